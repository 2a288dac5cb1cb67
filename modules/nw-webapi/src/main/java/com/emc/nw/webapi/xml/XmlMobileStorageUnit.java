/*
 * Represents a mobile storage unit exchanged through the REST API, linking each property to a RAP
 * attribute and converter via @RapFieldInfo and to an XML or JSON element via @XmlElement. It
 * keeps two names apart: name, which also serves as the item id, and msuName, a separate
 * attribute. It holds two credential pairs, one for the unit and one for its management host,
 * whose passwords go through RapConv.PASSWORD instead of STRING. Link handling comes from
 * XmlLinkList.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * A mobile storage unit as serialized data.
 */
@XmlRootElement(name = "MobileStorageUnit", namespace = "urn:com.emc.nw.restapi")
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "MobileStorageUnit")
@JsonPropertyOrder(alphabetic = true)
public class XmlMobileStorageUnit extends XmlLinkList implements InputValidationV2, ItemId {

    /**
     * MSU_NAME and NAME are distinct elements backed by different fields; swapping them moves a
     * value to the other RAP attribute.
     */
    private static final String MSU_NAME = "mobileStorageUnitName";
    private static final String NAME = "name";
    private static final String COMMENT = "comment";
    private static final String MGMT_HOST = "managementHost";
    private static final String MGMT_USER = "managementUser";
    private static final String MGMT_PASSWD = "managementPassword";
    private static final String MGMT_CERT = "managementCertificate";
    private static final String MGMT_PORT = "managementPort";
    private static final String USER = "username";
    private static final String PASSWD = "password";
    private static final String STORAGE_NODE = "storageNode";
    private static final String NETWORK_GROUPS = "networkGroups";
    private static final String POOL_ACCESS_IPS = "poolAccessIPs";
    private static final String SYSTEM_POOL = "systemPool";
    private static final String MSU_STATE = "mobileStorageUnitState";

    private String name;
    private String msuName;
    private String comment;
    private String storageNode;
    /**
     * networkGroups and poolAccessIPs are arrays mapped with STRING_ARRAY, while systemPool
     * between them is a single STRING value.
     */
    private String[] networkGroups;
    private String systemPool;
    private String[] poolAccessIPs;
    /**
     * user and password form the unit's own credentials; managementUser and managementPassword
     * below are a second, separate pair.
     */
    private String user;
    private String password;
    private String managementHost;
    private String managementUser;
    private String managementPassword;
    private String managementCertificate;
    private Integer managementPort;
    private XmlEnumMSUState msuState;

    @XmlElement(name = MSU_NAME)
    @RapFieldInfo(attr = "MSU name", conv = RapConv.STRING)
    public String getMsuName() {
        return msuName;
    }

    /**
     * The parameter is called name, but this writes msuName, never the name field.
     */
    public void setMsuName(String name) {
        this.msuName = name;
    }

    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = STORAGE_NODE)
    @RapFieldInfo(attr = "storge node", conv = RapConv.STRING)
    public String getStorageNode() {
        return storageNode;
    }

    public void setStorageNode(String storageNode) {
        this.storageNode = storageNode;
    }

    @XmlElement(name = NETWORK_GROUPS)
    @RapFieldInfo(attr = "network group", conv = RapConv.STRING_ARRAY)
    public String[] getNetworkGroups() {
        return networkGroups;
    }

    public void setNetworkGroups(String[] networkGroups) {
        this.networkGroups = networkGroups;
    }

    @XmlElement(name = SYSTEM_POOL)
    @RapFieldInfo(attr = "system pool", conv = RapConv.STRING)
    public String getSystemPool() {
        return systemPool;
    }

    public void setSystemPool(String systemPool) {
        this.systemPool = systemPool;
    }

    @XmlElement(name = POOL_ACCESS_IPS)
    @RapFieldInfo(attr = "pool access IP", conv = RapConv.STRING_ARRAY)
    public String[] getPoolAccessIPs() {
        return poolAccessIPs;
    }

    public void setPoolAccessIPs(String[] poolAccessIPs) {
        this.poolAccessIPs = poolAccessIPs;
    }

    @XmlElement(name = USER)
    @RapFieldInfo(attr = "username", conv = RapConv.STRING)
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Converted with RapConv.PASSWORD, unlike the other strings, while the getter returns the
     * stored field as it is.
     */
    @XmlElement(name = PASSWD)
    @RapFieldInfo(attr = "password", conv = RapConv.PASSWORD)
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @XmlElement(name = MGMT_HOST)
    @RapFieldInfo(attr = "management host", conv = RapConv.STRING)
    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    @XmlElement(name = MGMT_USER)
    @RapFieldInfo(attr = "management user", conv = RapConv.STRING)
    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String managementUser) {
        this.managementUser = managementUser;
    }

    /**
     * Uses the same PASSWORD converter as the unit password; the two are not linked and each is
     * set on its own.
     */
    @XmlElement(name = MGMT_PASSWD)
    @RapFieldInfo(attr = "management password", conv = RapConv.PASSWORD)
    public String getManagementPassword() {
        return managementPassword;
    }

    public void setManagementPassword(String managementPassword) {
        this.managementPassword = managementPassword;
    }

    @XmlElement(name = MGMT_CERT)
    @RapFieldInfo(attr = "management certificate", conv = RapConv.STRING)
    public String getManagementCertificate() {
        return managementCertificate;
    }

    public void setManagementCertificate(String managementCertificate) {
        this.managementCertificate = managementCertificate;
    }

    /**
     * Integer so that an unset port stays null instead of reading as 0.
     */
    @XmlElement(name = MGMT_PORT)
    @RapFieldInfo(attr = "management port", conv = RapConv.INTEGER)
    public Integer getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(Integer managementPort) {
        this.managementPort = managementPort;
    }

    /**
     * Typed as XmlEnumMSUState and converted with RapConv.ENUM_MSU_STATE, so only values of that
     * enum can be carried.
     */
    @XmlElement(name = MSU_STATE)
    @RapFieldInfo(attr = "MSU State", conv = RapConv.ENUM_MSU_STATE)
    public XmlEnumMSUState getMsuState() {
        return msuState;
    }

    public void setMsuState(XmlEnumMSUState msuState) {
        this.msuState = msuState;
    }

    /**
     * The item id is name, not msuName, so lookups by id go through the name element.
     */
    @Override
    public String getItemId() {
        return this.name;
    }
}
