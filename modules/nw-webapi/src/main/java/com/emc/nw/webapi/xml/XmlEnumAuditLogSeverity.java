/*
 * Enumerates audit log severity levels from INFORMATION to CRITICAL. Each constant holds a
 * lowercase attribute value and an XML value computed once when the constant is built. dict
 * indexes the constants for converting between the two forms.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "auditLogSeverity", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumAuditLogSeverity implements EnumInterface {
    @XmlEnumValue("Information")    INFORMATION("information"),
    @XmlEnumValue("Notice")         NOTICE("notice"),
    @XmlEnumValue("Warning")        WARNING("warning"),
    @XmlEnumValue("Error")          ERROR("error"),
    @XmlEnumValue("Severe")         SEVERE("severe"),
    @XmlEnumValue("Critical")       CRITICAL("critical");

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumAuditLogSeverity> dict = new EnumDictionary<XmlEnumAuditLogSeverity>(XmlEnumAuditLogSeverity.class);

    /**
     * Fixed by the constant's argument, e.g. "warning" for WARNING.
     */
    private String attrValue;
    private String xmlValue;
    
    XmlEnumAuditLogSeverity(String attrValue) {
        this.attrValue = attrValue;
        // Filled at construction, so both getters are plain field reads with no lazy step.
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
