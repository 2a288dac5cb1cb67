/*
 * Holds one storage system's description as a mutable bean that JAXB can marshal to and unmarshal
 * from XML. Capacities, stream counts, port and timestamp are all kept as text exactly as
 * supplied, so callers parse them. The lists of hosts, devices and unreachable mtrees are stored
 * by reference, and the credentials sit beside separate boolean change flags. Every member is a
 * plain field with a getter and setter pair, with no validation, defaulting or cross-field logic,
 * so any order of setter calls gives the same result.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * With no arguments the annotation lets JAXB derive the element name from the class name, and
 * since no access type is set, the public getter and setter pairs define the bound properties.
 */
@XmlRootElement()
public class DataDomainSystem {

    /**
     * Capacity figures here and below are text, not numbers, so a value such as 1024 is held as
     * the string and is never checked or converted by this class; null means it was never set.
     */
    private String availableCapacity;
    private String cloudUnit;
    private String comment;
    private String exportPath;
    private String fcHostName;
    /**
     * Null until setHosts is called, not an empty list, so callers that iterate must guard against
     * null.
     */
    private List<String> hosts;
    /**
     * In-use and maximum stream counts are strings, and nothing here checks that an in-use count
     * stays at or below its maximum.
     */
    private String inuseFilecopyStreams;
    private String inuseReadStreams;
    private String inuseReadWriteStreams;
    private String inuseReplicationStreams;
    private String managementCertificate;
    private String managementHost;
    /**
     * The port is stored as text, so no range check applies, and a value outside 0 to 65535 is
     * kept unchanged.
     */
    private String managementPort;
    private String managementUser;
    private String maxReadStreams;
    private String maxWriteStreams;
    private String maxReplicationDestinationStreams;
    private String maxReplicationSourceStreams;
    private String model;
    private String name;
    private String osVersion;
    private String serial;
    private String snmpCommunityString;
    private String storageNode;
    private String totalCapacity;
    private String totalMaxStreams;
    private String totalMaxWriteStreams;
    private String usedCapacity;
    private String usedLogicalCapacity;
    private String userName;
    private List<String> ddDevices;
    private List<String> ddCtDevices;
    /**
     * Both passwords are held in plain String fields and go wherever the object is marshalled,
     * because JAXB binds every public getter and setter pair that is not annotated otherwise.
     */
    private String pwd;
    private String managementPwd;
    /**
     * The change flags default to false and are independent of the password fields: setting pwd or
     * managementPwd does not touch them, so a flag only changes through its own setter.
     */
    private boolean pwdChange;
    private boolean managementPwdChange;
    /**
     * Kept as a free-form string with no time format or zone imposed, so any comparison must parse
     * it first.
     */
    private String lastUpdateTime;
    private List<String> dccUnreachableMtrees;
    /**
     * Defaults to false when the element is absent from the XML, since a primitive boolean cannot
     * be null.
     */
    private boolean fetchCertificates;

    public String getAvailableCapacity() {
        return availableCapacity;
    }

    public void setAvailableCapacity(String availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public String getCloudUnit() {
        return cloudUnit;
    }

    public void setCloudUnit(String cloudUnit) {
        this.cloudUnit = cloudUnit;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getExportPath() {
        return exportPath;
    }

    public void setExportPath(String exportPath) {
        this.exportPath = exportPath;
    }

    public String getFcHostName() {
        return fcHostName;
    }

    public void setFcHostName(String fcHostName) {
        this.fcHostName = fcHostName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the result alter
     * this object's state.
     */
    public List<String> getHosts() {
        return hosts;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show up here, and passing
     * null clears the value.
     */
    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public String getInuseFilecopyStreams() {
        return inuseFilecopyStreams;
    }

    public void setInuseFilecopyStreams(String inuseFilecopyStreams) {
        this.inuseFilecopyStreams = inuseFilecopyStreams;
    }

    public String getInuseReadStreams() {
        return inuseReadStreams;
    }

    public void setInuseReadStreams(String inuseReadStreams) {
        this.inuseReadStreams = inuseReadStreams;
    }

    public String getInuseReadWriteStreams() {
        return inuseReadWriteStreams;
    }

    public void setInuseReadWriteStreams(String inuseReadWriteStreams) {
        this.inuseReadWriteStreams = inuseReadWriteStreams;
    }

    public String getInuseReplicationStreams() {
        return inuseReplicationStreams;
    }

    public void setInuseReplicationStreams(String inuseReplicationStreams) {
        this.inuseReplicationStreams = inuseReplicationStreams;
    }

    public String getManagementCertificate() {
        return managementCertificate;
    }

    public void setManagementCertificate(String managementCertificate) {
        this.managementCertificate = managementCertificate;
    }

    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    public String getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(String managementPort) {
        this.managementPort = managementPort;
    }

    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String managementUser) {
        this.managementUser = managementUser;
    }

    public String getMaxReadStreams() {
        return maxReadStreams;
    }

    public void setMaxReadStreams(String maxReadStreams) {
        this.maxReadStreams = maxReadStreams;
    }

    public String getMaxWriteStreams() {
        return maxWriteStreams;
    }

    public void setMaxWriteStreams(String maxWriteStreams) {
        this.maxWriteStreams = maxWriteStreams;
    }

    public String getMaxReplicationDestinationStreams() {
        return maxReplicationDestinationStreams;
    }

    public void setMaxReplicationDestinationStreams(String maxReplicationDestinationStreams) {
        this.maxReplicationDestinationStreams = maxReplicationDestinationStreams;
    }

    public String getMaxReplicationSourceStreams() {
        return maxReplicationSourceStreams;
    }

    public void setMaxReplicationSourceStreams(String maxReplicationSourceStreams) {
        this.maxReplicationSourceStreams = maxReplicationSourceStreams;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSnmpCommunityString() {
        return snmpCommunityString;
    }

    public void setSnmpCommunityString(String snmpCommunityString) {
        this.snmpCommunityString = snmpCommunityString;
    }

    public String getStorageNode() {
        return storageNode;
    }

    public void setStorageNode(String storageNode) {
        this.storageNode = storageNode;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public String getTotalMaxStreams() {
        return totalMaxStreams;
    }

    public void setTotalMaxStreams(String totalMaxStreams) {
        this.totalMaxStreams = totalMaxStreams;
    }

    public String getTotalMaxWriteStreams() {
        return totalMaxWriteStreams;
    }

    public void setTotalMaxWriteStreams(String totalMaxWriteStreams) {
        this.totalMaxWriteStreams = totalMaxWriteStreams;
    }

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public String getUsedLogicalCapacity() {
        return usedLogicalCapacity;
    }

    public void setUsedLogicalCapacity(String usedLogicalCapacity) {
        this.usedLogicalCapacity = usedLogicalCapacity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<String> getDdDevices() {
        return ddDevices;
    }

    public void setDdDevices(List<String> ddDevices) {
        this.ddDevices = ddDevices;
    }

    /**
     * Like the other list getters, this hands out the live list, or null if it was never set.
     */
    public List<String> getDdCtDevices() {
        return ddCtDevices;
    }

    public void setDdCtDevices(List<String> ddCtCevices) {
        this.ddCtDevices = ddCtCevices;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getManagementPwd() {
        return managementPwd;
    }

    public void setManagementPwd(String managementPwd) {
        this.managementPwd = managementPwd;
    }

    /**
     * Uses the get prefix rather than is for a primitive boolean, which JavaBeans introspection
     * still accepts, so the property binds as pwdChange.
     */
    public boolean getPwdChange() {
        return pwdChange;
    }

    public void setPwdChange(boolean pwdChange) {
        this.pwdChange = pwdChange;
    }

    public boolean getManagementPwdChange() {
        return managementPwdChange;
    }

    public void setManagementPwdChange(boolean managementPwdChange) {
        this.managementPwdChange = managementPwdChange;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Returns the live list or null; this class never creates the list itself.
     */
    public List<String> getDccUnreachableMtrees() {
        return dccUnreachableMtrees;
    }

    public void setDccUnreachableMtrees(List<String> dccUnreachableMtrees) {
        this.dccUnreachableMtrees = dccUnreachableMtrees;
    }

    /**
     * Reports only the stored flag value; this class performs no certificate fetch of its own.
     */
    public boolean getFetchCertificates() {
        return fetchCertificates;
    }

    public void setFetchCertificates(boolean fetchCertificates) {
        this.fetchCertificates = fetchCertificates;
    }

}
