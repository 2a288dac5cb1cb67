/*
 * Maps the twelve policy action kinds between camel-case JAXB XML names and lowercase spaced
 * attribute strings, for example GenerateIndex and generate index. Each constant stores both
 * strings during class initialization, and dict offers lookups over all of them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyActionType implements EnumInterface {
    @XmlEnumValue("Backup") BACKUP("backup"),
    @XmlEnumValue("CheckConnectivity") CHECK_CONNECTIVITY("check connectivity"),
    @XmlEnumValue("Clone") CLONE("clone"),
    @XmlEnumValue("Discover") DISCOVER("discover"),
    @XmlEnumValue("Expire") EXPIRE("expire"),
    @XmlEnumValue("Exercise") EXERCISE("exercise"),
    @XmlEnumValue("GenerateIndex") GENERATE_INDEX("generate index"),
    @XmlEnumValue("Probe") PROBE("probe"),
    @XmlEnumValue("ServerBackup") SERVER_BACKUP("server backup"),
    /**
     * The VBA and DD prefixes keep their capitals in the XML names but not consistently in the
     * attribute strings. VBA stays uppercase in VBA checkpoint discover, while DD becomes
     * lowercase in dd replication, so no single case rule derives one form from the other.
     */
    @XmlEnumValue("VbaCheckpointDiscover") VBA_CHECKPOINT_DISCOVER("VBA checkpoint discover"),
    @XmlEnumValue("VbaCheckpointBackup") VBA_CHECKPOINT_BACKUP("VBA checkpoint backup"),
    @XmlEnumValue("DDReplication") DD_REPLICATION("dd replication");

    public static final EnumDictionary<XmlEnumPolicyActionType> dict = new EnumDictionary<>(
            XmlEnumPolicyActionType.class);

    private String attrValue;
    private String xmlValue;

    XmlEnumPolicyActionType(String attrValue) {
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
