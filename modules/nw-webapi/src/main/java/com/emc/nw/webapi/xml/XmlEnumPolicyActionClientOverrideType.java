/*
 * Maps the three client-override choices between JAXB XML names and attribute strings. The XML
 * name starts with an uppercase letter and the attribute string with a lowercase one, e.g.
 * ClientCanOverride and clientCanOverride. Both forms are stored per constant at class
 * initialization, and dict offers lookups over them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionClientOverrideType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionClientOverrideType implements EnumInterface {
    @XmlEnumValue("ClientCanNotOverride") CLIENT_CANNOT_OVERRIDE("clientCanNotOverride"),
    @XmlEnumValue("ClientCanOverride") CLIENT_CAN_OVERRIDE("clientCanOverride"),
    @XmlEnumValue("LegacyBackupRules") LEGACY_BACKUP_RULES("legacyBackupRules");

    public static final EnumDictionary<XmlEnumPolicyActionClientOverrideType> dict = new EnumDictionary<>(
            XmlEnumPolicyActionClientOverrideType.class);

    private String attrValue;
    private String xmlValue;

    XmlEnumPolicyActionClientOverrideType(String attrValue) {
        this.attrValue = attrValue;
        // Computed once per constant here, so getXmlValue never recomputes it.
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return this.attrValue;
    }

    @Override
    public String getXmlValue() {
        return this.xmlValue;
    }
}
