/*
 * Carries the six text settings of a DD replication policy action. Each is a plain String bound to
 * an XML element of the same name and to an adr-prefixed JSON key, all tagged STRING. The action
 * type is fixed as DD_REPLICATION and is kept out of XML. Unlike the clone and server backup
 * actions, this class implements no validation, defaulting or version interface, so values pass
 * through exactly as set and null means the setting is absent.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionDDReplication", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionDDReplication {

    /**
     * These key constants are private here, unlike the public ones in the sibling action classes,
     * so no other class can refer to them.
     */
    private static final String ACTION_TYPE = "actionType";
    private static final String DEVICE_LIST = "adrDeviceList";
    private static final String REPLICATION_MODE = "adrReplicationMode";
    private static final String SOURCE_DD = "adrSourceDD";
    private static final String SOURCE_MTREE = "adrSourceMtree";
    private static final String TARGET_DD = "adrTargetDD";
    private static final String TARGET_MTREE = "adrTargetMtree";

    /**
     * Each field is named after its JSON key and XML element. It starts as null and stays null
     * unless its setter is called.
     */
    private String adrDeviceList;
    private String adrReplicationMode;
    private String adrSourceDD;
    private String adrSourceMtree;
    private String adrTargetDD;
    private String adrTargetMtree;

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.DD_REPLICATION;
    }

    /**
     * @return the adrDeviceList
     */
    @XmlElement(name = "adrDeviceList")
    @JsonFieldInfo(key = DEVICE_LIST, queryable = true, conv = JsonConv.STRING)
    public String getAdrDeviceList() {
        return adrDeviceList;
    }

    /**
     * @param adrDeviceList the adrDeviceList to set
     */
    public void setAdrDeviceList(String adrDeviceList) {
        this.adrDeviceList = adrDeviceList;
    }

    /**
     * @return the adrReplicationMode
     */
    @XmlElement(name = "adrReplicationMode")
    @JsonFieldInfo(key = REPLICATION_MODE, queryable = true, conv = JsonConv.STRING)
    public String getAdrReplicationMode() {
        // The mode is stored as free text; nothing here checks it against a fixed set of values.
        return adrReplicationMode;
    }

    /**
     * @param adrReplicationMode the adrReplicationMode to set
     */
    public void setAdrReplicationMode(String adrReplicationMode) {
        this.adrReplicationMode = adrReplicationMode;
    }

    /**
     * @return the adrSourceDD
     */
    @XmlElement(name = "adrSourceDD")
    @JsonFieldInfo(key = SOURCE_DD, queryable = true, conv = JsonConv.STRING)
    public String getAdrSourceDD() {
        // Source and target are independent fields. Nothing here checks that they differ or that a
        // DD is set together with its mtree.
        return adrSourceDD;
    }

    /**
     * @param adrSourceDD the adrSourceDD to set
     */
    public void setAdrSourceDD(String adrSourceDD) {
        this.adrSourceDD = adrSourceDD;
    }

    /**
     * @return the adrSourceMtree
     */
    @XmlElement(name = "adrSourceMtree")
    @JsonFieldInfo(key = SOURCE_MTREE, queryable = true, conv = JsonConv.STRING)
    public String getAdrSourceMtree() {
        return adrSourceMtree;
    }

    /**
     * @param adrSourceMtree the adrSourceMtree to set
     */
    public void setAdrSourceMtree(String adrSourceMtree) {
        this.adrSourceMtree = adrSourceMtree;
    }

    /**
     * @return the adrTargetDD
     */
    @XmlElement(name = "adrTargetDD")
    @JsonFieldInfo(key = TARGET_DD, queryable = true, conv = JsonConv.STRING)
    public String getAdrTargetDD() {
        return adrTargetDD;
    }

    /**
     * @param adrTargetDD the adrTargetDD to set
     */
    public void setAdrTargetDD(String adrTargetDD) {
        this.adrTargetDD = adrTargetDD;
    }

    /**
     * @return the adrTargetMtree
     */
    @XmlElement(name = "adrTargetMtree")
    @JsonFieldInfo(key = TARGET_MTREE, queryable = true, conv = JsonConv.STRING)
    public String getAdrTargetMtree() {
        return adrTargetMtree;
    }

    /**
     * @param adrTargetMtree the adrTargetMtree to set
     */
    public void setAdrTargetMtree(String adrTargetMtree) {
        this.adrTargetMtree = adrTargetMtree;
    }

}
