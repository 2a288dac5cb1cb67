/*
 * Enumerates cloud compression settings, from none through four speed levels. Each attribute value
 * is a descriptive phrase, and the XML value is computed once in the constructor. dict indexes the
 * constants for conversion between the two forms.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "cloudCompression", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumCloudCompression implements EnumInterface {
    @XmlEnumValue("None")
    NONE("none"),
    /**
     * The attribute value "Compression Speed Very Slow" and the annotation string "SpeedVerySlow"
     * differ, so the two forms are not interchangeable text.
     */
    @XmlEnumValue("SpeedVerySlow")
    SPEED_VERY_SLOW("Compression Speed Very Slow"),
    @XmlEnumValue("SpeedSlow")
    SPEED_SLOW("Compression Speed Slow"),
    @XmlEnumValue("SpeedMedium")
    SPEED_MEDIUM("Compression Speed Medium"),
    @XmlEnumValue("SpeedFast")
    SPEED_FAST("Compression Speed Fast");

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumCloudCompression> dict = new EnumDictionary<XmlEnumCloudCompression>(XmlEnumCloudCompression.class);

    private String attrValue;
    private String xmlValue;

    XmlEnumCloudCompression(String attrValue) {
    	this.attrValue = attrValue;
    	// Filled at construction, so getXmlValue needs no lazy step.
    	this.xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }
}
