/*
 * Binds a client resource of the REST API. Scalar settings are held in String, Boolean and Integer
 * fields with get, is and set accessors; multi-valued settings are held in lists that have only
 * getters; and a catch-all list takes elements this class does not name. JAXB reads and writes the
 * fields directly in the propOrder sequence, so a field that is added, renamed or removed needs
 * the same change in that list. List getters allocate on first call, so a client read without a
 * given list element still returns an empty list, while every wrapper-typed getter can return
 * null.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the element order for XML output; JAXB also requires every mapped field, any included, to
 * appear here exactly once, so this list and the fields must be edited together.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "client", propOrder = {
    "aliases",
    "applicationInformation",
    "backupCommand",
    "backupType",
    "blockBasedBackup",
    "checkpointEnabled",
    "clientId",
    "comment",
    "directive",
    "executablePath",
    "hostname",
    "indexBackupContent",
    "nasDevice",
    "nasDeviceManagementName",
    "nasFileAccessPassword",
    "nasFileAccessUser",
    "nasManagementPassword",
    "nasManagementUser",
    "ndmp",
    "ndmpArrayName",
    "ndmpVendorInformation",
    "parallelSaveStreamsPerSaveSet",
    "parallelism",
    "password",
    "postCommand",
    "preCommand",
    "probeResourceName",
    "protectionGroups",
    "remoteAccessUsers",
    "remoteUser",
    "resourceId",
    "saveSets",
    "scheduledBackup",
    "storageReplicationPolicyName",
    "tags",
    "tenant",
    "any"
})
public class Client
    extends LinkList {

    // None of these fields carries an XmlElement or JsonProperty annotation, so each XML element
    // takes the field's own name.
    protected List<String> aliases;
    protected List<String> applicationInformation;
    protected String backupCommand;
    // Free text rather than a BackupType constant, so values outside that enum are kept without
    // error.
    protected String backupType;
    // Boolean flags in this class are wrappers, so each can be null, true or false; null means the
    // value was not given, and unboxing it, as in if (c.isBlockBasedBackup()), throws
    // NullPointerException.
    protected Boolean blockBasedBackup;
    protected Boolean checkpointEnabled;
    protected String clientId;
    protected String comment;
    protected String directive;
    protected String executablePath;
    protected String hostname;
    protected Boolean indexBackupContent;
    protected Boolean nasDevice;
    protected String nasDeviceManagementName;
    // Password fields are plain strings held exactly as set or received.
    protected String nasFileAccessPassword;
    protected String nasFileAccessUser;
    protected String nasManagementPassword;
    protected String nasManagementUser;
    protected Boolean ndmp;
    protected String ndmpArrayName;
    protected List<String> ndmpVendorInformation;
    protected Boolean parallelSaveStreamsPerSaveSet;
    // Integer, so an unset parallelism is null rather than 0; assigning getParallelism() to an int
    // while it is null throws NullPointerException.
    protected Integer parallelism;
    protected String password;
    protected String postCommand;
    protected String preCommand;
    protected String probeResourceName;
    protected List<String> protectionGroups;
    protected List<String> remoteAccessUsers;
    protected String remoteUser;
    // A single ResourceId object, not a list; null until it is set or read.
    protected ResourceId resourceId;
    protected List<String> saveSets;
    protected Boolean scheduledBackup;
    protected String storageReplicationPolicyName;
    protected List<String> tags;
    protected String tenant;
    // lax = true makes JAXB turn an unnamed child element into an object of a known bound class
    // when its name matches one, and otherwise keep it as a DOM Element, so such elements survive
    // a read and write cycle instead of being dropped.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the aliases property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aliases property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAliases().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAliases() {
        // The first call replaces a null field with a new ArrayList, and later calls hand back
        // that same list; an empty list writes no aliases elements, so calling the getter does not
        // change the XML output.
        if (aliases == null) {
            aliases = new ArrayList<String>();
        }
        return this.aliases;
    }

    /**
     * Gets the value of the applicationInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the applicationInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getApplicationInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getApplicationInformation() {
        // Same lazy creation as getAliases; the result is never null, so callers may iterate it
        // directly even for a client read without this element.
        if (applicationInformation == null) {
            applicationInformation = new ArrayList<String>();
        }
        return this.applicationInformation;
    }

    /**
     * Gets the value of the backupCommand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackupCommand() {
        // Returns null when no backup command was set or read.
        return backupCommand;
    }

    /**
     * Sets the value of the backupCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackupCommand(String value) {
        // Stores the reference as given; passing null clears the value so it is left out of XML
        // output.
        this.backupCommand = value;
    }

    /**
     * Gets the value of the backupType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBackupType() {
        // Returns the stored text unchanged; turning it into a constant takes
        // BackupType.fromValue, which throws IllegalArgumentException for text that matches no
        // constant.
        return backupType;
    }

    /**
     * Sets the value of the backupType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBackupType(String value) {
        this.backupType = value;
    }

    /**
     * Gets the value of the blockBasedBackup property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBlockBasedBackup() {
        // Returns the wrapper as stored; Boolean.TRUE.equals(...) treats null as false without
        // risking a NullPointerException.
        return blockBasedBackup;
    }

    /**
     * Sets the value of the blockBasedBackup property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBlockBasedBackup(Boolean value) {
        // Accepts null to mark the flag as not set, which is different from false.
        this.blockBasedBackup = value;
    }

    /**
     * Gets the value of the checkpointEnabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCheckpointEnabled() {
        return checkpointEnabled;
    }

    /**
     * Sets the value of the checkpointEnabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCheckpointEnabled(Boolean value) {
        this.checkpointEnabled = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId() {
        // Returns null until a client id is set or read; this class neither creates nor checks
        // ids.
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        // Returns the comment text as stored, or null when none was given.
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the directive property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDirective() {
        return directive;
    }

    /**
     * Sets the value of the directive property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDirective(String value) {
        // Replaces the directive text; null removes it from the next XML output.
        this.directive = value;
    }

    /**
     * Gets the value of the executablePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExecutablePath() {
        // Returns the executable path exactly as given; it is not resolved or checked against any
        // file system here.
        return executablePath;
    }

    /**
     * Sets the value of the executablePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExecutablePath(String value) {
        this.executablePath = value;
    }

    /**
     * Gets the value of the hostname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostname() {
        // The hostname is stored as given, with no case folding or trimming, so code that compares
        // hostnames must apply its own rule.
        return hostname;
    }

    /**
     * Sets the value of the hostname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostname(String value) {
        // Stores the new hostname without validation; an empty string is kept as is and not turned
        // into null.
        this.hostname = value;
    }

    /**
     * Gets the value of the indexBackupContent property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIndexBackupContent() {
        // Same three-state Boolean as the other flags; null here is not the same as false.
        return indexBackupContent;
    }

    /**
     * Sets the value of the indexBackupContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIndexBackupContent(Boolean value) {
        this.indexBackupContent = value;
    }

    /**
     * Gets the value of the nasDevice property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNasDevice() {
        return nasDevice;
    }

    /**
     * Sets the value of the nasDevice property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNasDevice(Boolean value) {
        // Accepts null, true or false; null leaves the flag unset in the output.
        this.nasDevice = value;
    }

    /**
     * Gets the value of the nasDeviceManagementName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasDeviceManagementName() {
        // Returns the management name as stored; it is only a string and this class does not tie
        // it to the nasDevice flag.
        return nasDeviceManagementName;
    }

    /**
     * Sets the value of the nasDeviceManagementName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasDeviceManagementName(String value) {
        this.nasDeviceManagementName = value;
    }

    /**
     * Gets the value of the nasFileAccessPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasFileAccessPassword() {
        return nasFileAccessPassword;
    }

    /**
     * Sets the value of the nasFileAccessPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasFileAccessPassword(String value) {
        // Overwrites the stored file access password with the given string, null included.
        this.nasFileAccessPassword = value;
    }

    /**
     * Gets the value of the nasFileAccessUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasFileAccessUser() {
        return nasFileAccessUser;
    }

    /**
     * Sets the value of the nasFileAccessUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasFileAccessUser(String value) {
        // Sets the user name that goes with the file access password; the two are stored
        // separately and either may be null.
        this.nasFileAccessUser = value;
    }

    /**
     * Gets the value of the nasManagementPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasManagementPassword() {
        return nasManagementPassword;
    }

    /**
     * Sets the value of the nasManagementPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasManagementPassword(String value) {
        this.nasManagementPassword = value;
    }

    /**
     * Gets the value of the nasManagementUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasManagementUser() {
        // Returns the management user, which this class keeps apart from the file access user.
        return nasManagementUser;
    }

    /**
     * Sets the value of the nasManagementUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasManagementUser(String value) {
        this.nasManagementUser = value;
    }

    /**
     * Gets the value of the ndmp property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNdmp() {
        // Returns the ndmp flag as stored; it is independent of ndmpArrayName and
        // ndmpVendorInformation, and nothing here keeps them consistent.
        return ndmp;
    }

    /**
     * Sets the value of the ndmp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNdmp(Boolean value) {
        // Changing this flag does not clear or set the other NDMP fields.
        this.ndmp = value;
    }

    /**
     * Gets the value of the ndmpArrayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNdmpArrayName() {
        return ndmpArrayName;
    }

    /**
     * Sets the value of the ndmpArrayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNdmpArrayName(String value) {
        // Stores the array name as given, null included.
        this.ndmpArrayName = value;
    }

    /**
     * Gets the value of the ndmpVendorInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the ndmpVendorInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNdmpVendorInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getNdmpVendorInformation() {
        // Created lazily like the other lists; after the first call the same instance is returned
        // every time, so a reference held and added to later still updates this client.
        if (ndmpVendorInformation == null) {
            ndmpVendorInformation = new ArrayList<String>();
        }
        return this.ndmpVendorInformation;
    }

    /**
     * Gets the value of the parallelSaveStreamsPerSaveSet property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isParallelSaveStreamsPerSaveSet() {
        return parallelSaveStreamsPerSaveSet;
    }

    /**
     * Sets the value of the parallelSaveStreamsPerSaveSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setParallelSaveStreamsPerSaveSet(Boolean value) {
        // Accepts null to leave the streams setting unspecified rather than false.
        this.parallelSaveStreamsPerSaveSet = value;
    }

    /**
     * Gets the value of the parallelism property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getParallelism() {
        return parallelism;
    }

    /**
     * Sets the value of the parallelism property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setParallelism(Integer value) {
        // No range check is made, so zero, negative numbers and null are all stored as given.
        this.parallelism = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        // Returns the client password string as held, or null if none was set or read.
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        // Replaces the stored client password; the previous value is simply dropped.
        this.password = value;
    }

    /**
     * Gets the value of the postCommand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPostCommand() {
        // Command text is kept verbatim; this class does not run, parse or split it.
        return postCommand;
    }

    /**
     * Sets the value of the postCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPostCommand(String value) {
        this.postCommand = value;
    }

    /**
     * Gets the value of the preCommand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPreCommand() {
        return preCommand;
    }

    /**
     * Sets the value of the preCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPreCommand(String value) {
        // Stored as one string; null removes any earlier pre command.
        this.preCommand = value;
    }

    /**
     * Gets the value of the probeResourceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProbeResourceName() {
        return probeResourceName;
    }

    /**
     * Sets the value of the probeResourceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProbeResourceName(String value) {
        // Stores the probe resource name; this class does not check that a resource of that name
        // exists.
        this.probeResourceName = value;
    }

    /**
     * Gets the value of the protectionGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protectionGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProtectionGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getProtectionGroups() {
        // Allocates on first call like the other list getters; group names are plain strings, and
        // duplicates are allowed because an ArrayList does not reject them.
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<String>();
        }
        return this.protectionGroups;
    }

    /**
     * Gets the value of the remoteAccessUsers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the remoteAccessUsers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRemoteAccessUsers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getRemoteAccessUsers() {
        // Same lazy creation; entries keep their insertion order and are neither checked nor
        // de-duplicated.
        if (remoteAccessUsers == null) {
            remoteAccessUsers = new ArrayList<String>();
        }
        return this.remoteAccessUsers;
    }

    /**
     * Gets the value of the remoteUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteUser() {
        // Returns the remote user, held apart from the remoteAccessUsers list and not kept in step
        // with it.
        return remoteUser;
    }

    /**
     * Sets the value of the remoteUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteUser(String value) {
        this.remoteUser = value;
    }

    /**
     * Gets the value of the resourceId property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceId }
     *     
     */
    public ResourceId getResourceId() {
        // Returns the stored reference, not a copy.
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceId }
     *     
     */
    public void setResourceId(ResourceId value) {
        // Keeps the given reference rather than a copy; null clears it.
        this.resourceId = value;
    }

    /**
     * Gets the value of the saveSets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the saveSets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSaveSets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSaveSets() {
        // Created on demand; entry order is kept, and JAXB writes the entries back in that order
        // as repeated saveSets elements.
        if (saveSets == null) {
            saveSets = new ArrayList<String>();
        }
        return this.saveSets;
    }

    /**
     * Gets the value of the scheduledBackup property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isScheduledBackup() {
        return scheduledBackup;
    }

    /**
     * Sets the value of the scheduledBackup property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setScheduledBackup(Boolean value) {
        // Null, true and false are all stored; null means not specified.
        this.scheduledBackup = value;
    }

    /**
     * Gets the value of the storageReplicationPolicyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStorageReplicationPolicyName() {
        return storageReplicationPolicyName;
    }

    /**
     * Sets the value of the storageReplicationPolicyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStorageReplicationPolicyName(String value) {
        // Stores the policy name as plain text; it is not resolved to any policy object here.
        this.storageReplicationPolicyName = value;
    }

    /**
     * Gets the value of the tags property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tags property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTags().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTags() {
        // Returns the live tag list, created empty on first call; removing an entry from it
        // removes that tag from this client.
        if (tags == null) {
            tags = new ArrayList<String>();
        }
        return this.tags;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        // Null when no tenant is given; no default is applied here.
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        // Replaces the tenant name; null clears it.
        this.tenant = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link org.w3c.dom.Element }
     * 
     * 
     */
    public List<Object> getAny() {
        // Created on demand; it holds whatever the unmarshaller could not map to a named field, so
        // entries may be DOM Element objects or instances of bound classes, and callers must check
        // each entry's type before casting.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
