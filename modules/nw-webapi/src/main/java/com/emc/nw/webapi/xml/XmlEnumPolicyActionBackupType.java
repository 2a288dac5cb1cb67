/*
 * Maps the four backup kinds between JAXB XML names and lowercase attribute strings, for example
 * XML VMwareVProxy and attribute vmware-vproxy. Both strings are stored per constant at class
 * initialization, and dict offers lookups over the constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionBackupType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionBackupType implements EnumInterface {
    @XmlEnumValue("Traditional") TRADITIONAL("traditional"),
    @XmlEnumValue("Snapshot") SNAPSHOT("snapshot"),
    @XmlEnumValue("VMware") VMWARE("vmware"),
    @XmlEnumValue("VMwareVProxy") VMWARE_VPROXY("vmware-vproxy");

    /**
     * Declared before the instance fields but still initialized after every constant, as Java does
     * for all enum statics.
     */
    public static final EnumDictionary<XmlEnumPolicyActionBackupType> dict = new EnumDictionary<>(
            XmlEnumPolicyActionBackupType.class);

    private String attrValue;
    private String xmlValue;

    XmlEnumPolicyActionBackupType(String attrValue) {
        this.attrValue = attrValue;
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
