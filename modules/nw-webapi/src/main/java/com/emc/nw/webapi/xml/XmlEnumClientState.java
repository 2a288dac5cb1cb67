/*
 * Enumerates client lifecycle states. Each constant's attribute value is its lowercase name, the
 * same text as its annotation string, and its XML value is computed once in the constructor. dict
 * indexes the constants for lookups in either direction.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "clientState", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumClientState implements EnumInterface {
    @XmlEnumValue("active")        ACTIVE("active"),
    @XmlEnumValue("retired")       RETIRED("retired"),
    @XmlEnumValue("decommissioned") DECOMMISSIONED("decommissioned"),
    @XmlEnumValue("migrated")	MIGRATED("migrated"),
    @XmlEnumValue("scanned")		SCANNED("scanned"),
    @XmlEnumValue("replicated")	REPLICATED("replicated");

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumClientState> dict = new EnumDictionary<XmlEnumClientState>(XmlEnumClientState.class);

    /**
     * Given per constant, e.g. "retired" for RETIRED.
     */
    private String attrValue;
    private String xmlValue;
    
    XmlEnumClientState(String attrValue) {
        this.attrValue = attrValue;
        // Computed once when the class initializes, so getXmlValue only reads it.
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
