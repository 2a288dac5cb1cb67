/*
 * Describes one storage system: capacities, stream counts and limits, model and OS details,
 * management connection and credentials, aliases, and a list of unreachable mtrees. Every value is
 * kept as a String, including numbers such as capacities, stream counts and the port, and nothing
 * is parsed, checked or computed here. Jackson binds fields through their annotations and ignores
 * unknown keys, while the JAXB annotations fix the XML element order. Each scalar has a plain
 * getter and setter pair. The two lists have only getters, which create the lists on demand.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access means JAXB reads and writes the fields directly rather than through the accessors.
 * propOrder sets the XML element order and must track any field change.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataDomainSystem", propOrder = {
    "availableCapacity",
    "cloudUnit",
    "comment",
    "exportPath",
    "fcHostName",
    "aliases",
    "inuseFilecopyStreams",
    "inuseReadStreams",
    "inuseReadWriteStreams",
    "inuseReplicationStreams",
    "managementCertificate",
    "managementHost",
    "managementPort",
    "managementUser",
    "maxReadStreams",
    "maxWriteStreams",
    "maxReplicationDestinationStreams",
    "maxReplicationSourceStreams",
    "model",
    "name",
    "osVersion",
    "serial",
    "snmpCommunityString",
    "storageNode",
    "totalCapacity",
    "totalMaxStreams",
    "totalMaxWriteStreams",
    "usedCapacity",
    "usedLogicalCapacity",
    "userName",
    "managementPwd",
    "pwd",
    "lastUpdateTime",
    "dccUnreachableMtrees"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataDomainSystem {

    // Capacities arrive as text, so "1024" stays the String "1024". Compare them numerically only
    // after parsing, and expect null when the key was absent.
    @JsonProperty("availableCapacity")
    protected String availableCapacity;
    @JsonProperty("cloudUnit")
    protected String cloudUnit;
    @JsonProperty("comment")
    protected String comment;
    @JsonProperty("exportPath")
    protected String exportPath;
    @JsonProperty("fcHostName")
    protected String fcHostName;
    // This list has no setter. Jackson fills the field directly through its annotation, and other
    // code adds aliases via getAliases().
    @JsonProperty("aliases")
    protected List<String> aliases;
    // Stream counts are text as well. A caller computing free streams, say a maximum of 20 minus 5
    // in use, must parse both values first and handle null.
    @JsonProperty("inuseFilecopyStreams")
    protected String inuseFilecopyStreams;
    @JsonProperty("inuseReadStreams")
    protected String inuseReadStreams;
    @JsonProperty("inuseReadWriteStreams")
    protected String inuseReadWriteStreams;
    @JsonProperty("inuseReplicationStreams")
    protected String inuseReplicationStreams;
    // The management fields (certificate, host, port, user, and managementPwd further down) are
    // stored independently. Nothing here checks that they are set together.
    @JsonProperty("managementCertificate")
    protected String managementCertificate;
    @JsonProperty("managementHost")
    protected String managementHost;
    // Kept as a String here, whereas DDSmartScaleSystem holds its port as an Integer, so moving a
    // port between the two needs explicit conversion.
    @JsonProperty("managementPort")
    protected String managementPort;
    @JsonProperty("managementUser")
    protected String managementUser;
    @JsonProperty("maxReadStreams")
    protected String maxReadStreams;
    @JsonProperty("maxWriteStreams")
    protected String maxWriteStreams;
    @JsonProperty("maxReplicationDestinationStreams")
    protected String maxReplicationDestinationStreams;
    @JsonProperty("maxReplicationSourceStreams")
    protected String maxReplicationSourceStreams;
    // Descriptive values such as model, OS version and serial are free text, stored as received.
    @JsonProperty("model")
    protected String model;
    @JsonProperty("name")
    protected String name;
    @JsonProperty("osVersion")
    protected String osVersion;
    @JsonProperty("serial")
    protected String serial;
    // Like the passwords below, this is held as a plain String and included whenever the object is
    // serialized.
    @JsonProperty("snmpCommunityString")
    protected String snmpCommunityString;
    @JsonProperty("storageNode")
    protected String storageNode;
    @JsonProperty("totalCapacity")
    protected String totalCapacity;
    @JsonProperty("totalMaxStreams")
    protected String totalMaxStreams;
    @JsonProperty("totalMaxWriteStreams")
    protected String totalMaxWriteStreams;
    // usedCapacity, usedLogicalCapacity and totalCapacity are separate strings. No relation
    // between them, such as used plus available equalling total, is enforced.
    @JsonProperty("usedCapacity")
    protected String usedCapacity;
    @JsonProperty("usedLogicalCapacity")
    protected String usedLogicalCapacity;
    @JsonProperty("userName")
    protected String userName;
    // The JSON key is "password" while the Java accessors are getPwd and setPwd. The annotation
    // fixes the JSON name, so renaming the field does not change it.
    @JsonProperty("password")
    protected String pwd;
    // Likewise, the key "managementPassword" maps to managementPwd.
    @JsonProperty("managementPassword")
    protected String managementPwd;
    // This field has no JsonProperty annotation, so Jackson names it from the
    // getLastUpdateTime/setLastUpdateTime pair, giving the key "lastUpdateTime". The XML schema
    // type is dateTime, but the Java value stays an unparsed String.
    @XmlSchemaType(name = "dateTime")
    protected String lastUpdateTime;
    // Like aliases, this list has no setter and is filled by deserialization or through the
    // getter's live list.
    @JsonProperty("dccUnreachableMtrees")
    protected List<String> dccUnreachableMtrees;

    public String getAvailableCapacity() {
        return availableCapacity;
    }

    // Setters store the value exactly as given, including null or an empty string, with no
    // trimming or validation.
    public void setAvailableCapacity(String value) {
        this.availableCapacity = value;
    }

    public String getCloudUnit() {
        return cloudUnit;
    }

    public void setCloudUnit(String value) {
        this.cloudUnit = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public String getExportPath() {
        return exportPath;
    }

    public void setExportPath(String value) {
        this.exportPath = value;
    }

    public String getFcHostName() {
        return fcHostName;
    }

    public void setFcHostName(String value) {
        this.fcHostName = value;
    }

    // Creates the list on the first call and returns the same instance afterwards, so it never
    // returns null. Changing the result changes this object.
    public List<String> getAliases() {
        if (aliases == null) {
            aliases = new ArrayList<>();
        }
        return this.aliases;
    }

    public String getInuseFilecopyStreams() {
        return inuseFilecopyStreams;
    }

    public void setInuseFilecopyStreams(String value) {
        this.inuseFilecopyStreams = value;
    }

    public String getInuseReadStreams() {
        return inuseReadStreams;
    }

    public void setInuseReadStreams(String value) {
        this.inuseReadStreams = value;
    }

    public String getInuseReadWriteStreams() {
        return inuseReadWriteStreams;
    }

    public void setInuseReadWriteStreams(String value) {
        this.inuseReadWriteStreams = value;
    }

    public String getInuseReplicationStreams() {
        return inuseReplicationStreams;
    }

    public void setInuseReplicationStreams(String value) {
        this.inuseReplicationStreams = value;
    }

    public String getManagementCertificate() {
        return managementCertificate;
    }

    public void setManagementCertificate(String value) {
        this.managementCertificate = value;
    }

    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String value) {
        this.managementHost = value;
    }

    public String getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(String value) {
        this.managementPort = value;
    }

    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String value) {
        this.managementUser = value;
    }

    public String getMaxReadStreams() {
        return maxReadStreams;
    }

    public void setMaxReadStreams(String value) {
        this.maxReadStreams = value;
    }

    public String getMaxWriteStreams() {
        return maxWriteStreams;
    }

    public void setMaxWriteStreams(String value) {
        this.maxWriteStreams = value;
    }

    public String getMaxReplicationDestinationStreams() {
        return maxReplicationDestinationStreams;
    }

    public void setMaxReplicationDestinationStreams(String value) {
        this.maxReplicationDestinationStreams = value;
    }

    public String getMaxReplicationSourceStreams() {
        return maxReplicationSourceStreams;
    }

    public void setMaxReplicationSourceStreams(String value) {
        this.maxReplicationSourceStreams = value;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String value) {
        this.model = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String value) {
        this.osVersion = value;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String value) {
        this.serial = value;
    }

    public String getSnmpCommunityString() {
        return snmpCommunityString;
    }

    public void setSnmpCommunityString(String value) {
        this.snmpCommunityString = value;
    }

    public String getStorageNode() {
        return storageNode;
    }

    public void setStorageNode(String value) {
        this.storageNode = value;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String value) {
        this.totalCapacity = value;
    }

    public String getTotalMaxStreams() {
        return totalMaxStreams;
    }

    public void setTotalMaxStreams(String value) {
        this.totalMaxStreams = value;
    }

    public String getTotalMaxWriteStreams() {
        return totalMaxWriteStreams;
    }

    public void setTotalMaxWriteStreams(String value) {
        this.totalMaxWriteStreams = value;
    }

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String value) {
        this.usedCapacity = value;
    }

    public String getUsedLogicalCapacity() {
        return usedLogicalCapacity;
    }

    public void setUsedLogicalCapacity(String value) {
        this.usedLogicalCapacity = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    // Returns the value bound to the "password" key.
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String value) {
        this.pwd = value;
    }

    public String getManagementPwd() {
        return managementPwd;
    }

    public void setManagementPwd(String value) {
        this.managementPwd = value;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String value) {
        this.lastUpdateTime = value;
    }

    // Uses the same pattern as getAliases: a null list is replaced by an empty one, which is kept.
    public List<String> getDccUnreachableMtrees() {
        if (dccUnreachableMtrees == null) {
            dccUnreachableMtrees = new ArrayList<>();
        }
        return this.dccUnreachableMtrees;
    }
}
