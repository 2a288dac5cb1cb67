/*
 * Maps one client resource between JSON (Jackson 1 annotations) and XML (javax JAXB with field
 * access), on top of the members LinkList contributes. Every field is a wrapper or reference type,
 * so an absent value stays null instead of defaulting to false or 0. Most list properties use a
 * lazy getter with no setter: the first call creates an empty ArrayList, and callers then fill
 * that live list. Several fields near the end have getters only, so Java code can read them but
 * only deserialization fills them. JSON keys with no matching field are skipped instead of failing
 * the read.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>Java class for NetWorker Client.
 * 
 * */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "client", propOrder = {
    "aliases",
    "archiveServicesEnabled",
    "autoSelectStorageNodeEnabled",
    "applicationInformation",
    "backupCommand",
    "backupType",
    "blockBasedBackup",
    "backupRenamedDirectoriesEnabled",
    "backupTargetDisks",
    "centralizedLogsCollection",
    "checkpointEnabled",
    "checkPointGranularity",
    "clientId",
    "clientLevel",
    "clientDirectEnabled",
    "comment",
    "dataDomainBackup",
    "dataDomainInterface",
    "directive",
    "disableIPV6",
    "executablePath",
    "fileInactivityThreshold",
    "fileInactivityAlertThreshold",
    "hardLinks",
    "hostname",
    "indexBackupContent",
    "indexPath",
    "jobControl",
    "nasDevice",
    "nasDeviceManagementName",
    "nasFileAccessPwd",
    "nasFileAccessUser",
    "nasManagementPwd",
    "nasManagementUser",
    "ndmp",
    "ndmpArrayName",
    "ndmpMultiStreamsEnabled",
    "ndmpLogSuccessfulFileRecov",
    "ndmpVendorInformation",
    "networkerVersion",
    "ownerNotification",
    "parallelSaveStreamsPerSaveSet",
    "parallelism",
    "pwd",
    "physicalClientParallelismEnabled",
    "physicalHost",
    "pool",
    "postCommand",
    "preCommand",
    "prepolicyGroup",
    "priority",
    "probeResourceName",
    "protectionGroups",
    "recoverStorageNodes",
    "remoteAccessUsers",
    "remoteUser",
    "resourceId",
    "retentionPolicy",
    "saveOperations",
    "saveSetMbt",
    "saveSessionDistribution",
    "saveSets",
    "schedule",
    "scheduledBackup",
    "serverNetworkInterface",
    "shortFilenamesEnabled",
    "storageNodes",
    "storageReplicationPolicyName",
    "tags",
    "tenant",
    "virtualClient",
        "backupConfigRaw",
        "indexHostname",
        "crossMountPointsEnabled",
        "clientOsType",
        "os",
        "cpu",
        "enablerInUse",
        "indexMessage",
        "indexOperation",
        "indexOperationStart",
        "indexProgress",
        "indexSaveset",
        "licensedApplications",
        "licensedPSPs",
        "statistics",
        "clientState"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Client extends LinkList{
    
    // Each name in the propOrder list must equal a field name here, because JAXB uses field
    // access; if a field is renamed without updating propOrder, JAXB rejects the class when its
    // context is built. The JSON key comes from @JsonProperty and is independent of the XML name.
    @JsonProperty("aliases")
    protected List<String> aliases;
    // Boolean wrapper fields like this one have three states: true, false, and null when the
    // payload left them out.
    @JsonProperty("archiveServicesEnabled")
    protected Boolean archiveServicesEnabled;
    @JsonProperty("autoSelectStorageNodeEnabled")
    protected Boolean autoSelectStorageNodeEnabled;
    @JsonProperty("applicationInformation")
    protected List<String> applicationInformation;
    @JsonProperty("backupCommand")
    protected String backupCommand;
    @JsonProperty("backupType")
    protected String backupType;
    @JsonProperty("blockBasedBackup")
    protected Boolean blockBasedBackup;
    @JsonProperty("backupRenamedDirectoriesEnabled")
    protected Boolean backupRenamedDirectoriesEnabled;
    @JsonProperty("backupTargetDisks")
    protected List<String> backupTargetDisks;
    @JsonProperty("centralizedLogsCollection")
    protected Boolean centralizedLogsCollection;
    @JsonProperty("checkpointEnabled")
    protected Boolean checkpointEnabled;
    @JsonProperty("checkPointGranularity")
    protected String checkPointGranularity;
    @JsonProperty("clientId")
    protected String clientId;
    @JsonProperty("clientLevel")
    protected Boolean clientLevel;
    @JsonProperty("clientDirectEnabled")
    protected Boolean clientDirectEnabled;
    @JsonProperty("comment")
    protected String comment;
    @JsonProperty("dataDomainBackup")
    protected Boolean dataDomainBackup;
    @JsonProperty("dataDomainInterface")
    protected String dataDomainInterface;
    @JsonProperty("directive")
    protected String directive;
    @JsonProperty("disableIPV6")
    protected Boolean disableIPV6;
    @JsonProperty("executablePath")
    protected String executablePath;
    // Integer rather than int, so null means the value was absent, which differs from an explicit
    // 0.
    @JsonProperty("fileInactivityThreshold")
    protected Integer fileInactivityThreshold;
    @JsonProperty("fileInactivityAlertThreshold")
    protected Integer fileInactivityAlertThreshold;
    @JsonProperty("hardLinks")
    protected Boolean hardLinks;
    @JsonProperty("hostname")
    protected String hostname;
    @JsonProperty("indexBackupContent")
    protected Boolean indexBackupContent;
    @JsonProperty("indexPath")
    protected String indexPath;
    @JsonProperty("jobControl")
    protected List<String> jobControl;
    @JsonProperty("nasDevice")
    protected Boolean nasDevice;
    @JsonProperty("nasDeviceManagementName")
    protected String nasDeviceManagementName;
    // The JSON key is nasFileAccessPassword, but the field name, and so the JAXB XML element and
    // propOrder entry, is nasFileAccessPwd; the two formats name this value differently.
    @JsonProperty("nasFileAccessPassword")
    protected String nasFileAccessPwd;
    @JsonProperty("nasFileAccessUser")
    protected String nasFileAccessUser;
    // Same split as above: the JSON key is nasManagementPassword, while the XML element and
    // propOrder name is nasManagementPwd.
    @JsonProperty("nasManagementPassword")
    protected String nasManagementPwd;
    @JsonProperty("nasManagementUser")
    protected String nasManagementUser;
    @JsonProperty("ndmp")
    protected Boolean ndmp;
    @JsonProperty("ndmpArrayName")
    protected String ndmpArrayName;
    @JsonProperty("ndmpMultiStreamsEnabled")
    protected Boolean ndmpMultiStreamsEnabled;
    @JsonProperty("ndmpLogSuccessfulFileRecov")
    protected Boolean ndmpLogSuccessfulFileRecov;
    @JsonProperty("ndmpVendorInformation")
    protected List<String> ndmpVendorInformation;
    @JsonProperty("networkerVersion")
    protected String networkerVersion;
    @JsonProperty("ownerNotification")
    protected String ownerNotification;
    @JsonProperty("parallelSaveStreamsPerSaveSet")
    protected Boolean parallelSaveStreamsPerSaveSet;
    // Null when the payload omits it; code that unboxes it into an int must check for null first
    // or get a NullPointerException.
    @JsonProperty("parallelism")
    protected Integer parallelism;
    // JSON key "password", XML element "pwd". Renaming the field changes the XML name and requires
    // a matching propOrder change, but leaves the JSON key as it is.
    @JsonProperty("password")
    protected String pwd;
    @JsonProperty("physicalClientParallelismEnabled")
    protected Boolean physicalClientParallelismEnabled;
    @JsonProperty("physicalHost")
    protected String physicalHost;
    @JsonProperty("pool")
    protected String pool;
    @JsonProperty("postCommand")
    protected String postCommand;
    @JsonProperty("preCommand")
    protected String preCommand;
    @JsonProperty("prepolicyGroup")
    protected List<String> prepolicyGroup;
    @JsonProperty("priority")
    protected String priority;
    @JsonProperty("probeResourceName")
    protected String probeResourceName;
    @JsonProperty("protectionGroups")
    protected List<String> protectionGroups;
    @JsonProperty("recoverStorageNodes")
    protected List<String> recoverStorageNodes;
    @JsonProperty("remoteAccessUsers")
    protected List<String> remoteAccessUsers;
    @JsonProperty("remoteUser")
    protected String remoteUser;
    // A nested ResourceId object, deserialized as its own structure rather than as a string; null
    // when the payload has none.
    @JsonProperty("resourceId")
    protected ResourceId resourceId;
    // Written as java.lang.String, which is the same type as the other String fields.
    @JsonProperty("retentionPolicy")
    protected java.lang.String retentionPolicy;
    @JsonProperty("saveOperations")
    protected String saveOperations;
    @JsonProperty("saveSetMbt")
    protected List<String> saveSetMbt;
    @JsonProperty("saveSessionDistribution")
    protected String saveSessionDistribution;
    @JsonProperty("saveSets")
    protected List<String> saveSets;
    @JsonProperty("schedule")
    protected String schedule;
    @JsonProperty("scheduledBackup")
    protected Boolean scheduledBackup;
    @JsonProperty("serverNetworkInterface")
    protected String serverNetworkInterface;
    @JsonProperty("shortFilenamesEnabled")
    protected Boolean shortFilenamesEnabled;
    @JsonProperty("storageNodes")
    protected List<String> storageNodes;
    @JsonProperty("storageReplicationPolicyName")
    protected String storageReplicationPolicyName;
    @JsonProperty("tags")
    protected List<String> tags;
    @JsonProperty("tenant")
    protected String tenant;
    @JsonProperty("virtualClient")
    protected Boolean virtualClient;
    @JsonProperty("backupConfigRaw")
    protected String backupConfigRaw;
    @JsonProperty("indexHostname")
    protected String indexHostname;
    @JsonProperty("crossMountPointsEnabled")
    protected Boolean crossMountPointsEnabled;
    @JsonProperty("clientOsType")
    protected String clientOsType;
    @JsonProperty("os")
    protected String os;
    @JsonProperty("cpu")
    protected Integer cpu;
    @JsonProperty("enablerInUse")
    protected Boolean enablerInUse;
    @JsonProperty("indexMessage")
    protected String indexMessage;
    @JsonProperty("indexOperation")
    protected String indexOperation;
    // Held as an XMLGregorianCalendar rather than a raw string, and it has no setter.
    @JsonProperty("indexOperationStart")
    protected XMLGregorianCalendar indexOperationStart;
    @JsonProperty("indexProgress")
    protected Integer indexProgress;
    @JsonProperty("indexSaveset")
    protected String indexSaveset;
    @JsonProperty("licensedApplications")
    protected String licensedApplications;
    @JsonProperty("licensedPSPs")
    protected String licensedPSPs;
    @JsonProperty("statistics")
    protected List<String> statistics;
    @JsonProperty("clientState")
    protected String clientState;


    // Creates an empty ArrayList when the field is null and returns that same instance on every
    // call, so adding to the result changes this client. Because there is no setter, this is the
    // only way to fill aliases from Java.
    public List<String> getAliases() {
        if (aliases == null) {
            aliases = new ArrayList<String>();
        }
        return this.aliases;
    }


    // Returns the Boolean wrapper, which is null when the payload had no such flag; writing if
    // (client.isArchiveServicesEnabled()) then throws NullPointerException. The same applies to
    // every is-getter in this class.
    public Boolean isArchiveServicesEnabled() {
        return archiveServicesEnabled;
    }


    // Passing null puts the flag back into the absent state, which is not the same as false.
    public void setArchiveServicesEnabled(Boolean value) {
        this.archiveServicesEnabled = value;
    }

    // JavaBeans introspection accepts is-prefixed getters only for primitive boolean, so tools
    // that rely on it may not list this as a readable property. Jackson still binds the value
    // through the annotated field.
    public Boolean isAutoSelectStorageNodeEnabled() {
        return autoSelectStorageNodeEnabled;
    }

    public void setAutoSelectStorageNodeEnabled(Boolean value) {
        this.autoSelectStorageNodeEnabled = value;
    }


    // Uses the same lazy creation as getAliases, so an empty list appears even if the JSON had no
    // such key; an empty result does not distinguish an absent key from an empty array.
    public List<String> getApplicationInformation() {
        if (applicationInformation == null) {
            applicationInformation = new ArrayList<String>();
        }
        return this.applicationInformation;
    }

    public String getBackupCommand() {
        return backupCommand;
    }


    public void setBackupCommand(String value) {
        this.backupCommand = value;
    }



    public String getBackupType() {
        return backupType;
    }


    public void setBackupType(String value) {
        this.backupType = value;
    }


    public Boolean isBlockBasedBackup() {
        return blockBasedBackup;
    }

    public void setBlockBasedBackup(Boolean value) {
        this.blockBasedBackup = value;
    }


    public Boolean isBackupRenamedDirectoriesEnabled() {
        return backupRenamedDirectoriesEnabled;
    }

    public void setBackupRenamedDirectoriesEnabled(Boolean value) {
        this.backupRenamedDirectoriesEnabled = value;
    }

    // Lazy live list. Because the getter replaces null with an empty list, serializing afterwards
    // can emit an empty array where the field was absent before.
    public List<String> getBackupTargetDisks() {
        if (backupTargetDisks == null) {
            backupTargetDisks = new ArrayList<String>();
        }
        return this.backupTargetDisks;
    }

    public Boolean isCentralizedLogsCollection() {
        return centralizedLogsCollection;
    }


    public void setCentralizedLogsCollection(Boolean value) {
        this.centralizedLogsCollection = value;
    }


    public Boolean isCheckpointEnabled() {
        return checkpointEnabled;
    }


    public void setCheckpointEnabled(Boolean value) {
        this.checkpointEnabled = value;
    }


    public String getCheckPointGranularity() {
        return checkPointGranularity;
    }


    public void setCheckPointGranularity(String value) {
        this.checkPointGranularity = value;
    }


    public String getClientId() {
        return clientId;
    }


    public void setClientId(String value) {
        this.clientId = value;
    }


    public Boolean isClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(Boolean value) {
        this.clientLevel = value;
    }

    public Boolean isClientDirectEnabled() {
        return clientDirectEnabled;
    }

    public void setClientDirectEnabled(Boolean value) {
        this.clientDirectEnabled = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }


    public Boolean isDataDomainBackup() {
        return dataDomainBackup;
    }

    public void setDataDomainBackup(Boolean value) {
        this.dataDomainBackup = value;
    }


    public String getDataDomainInterface() {
        return dataDomainInterface;
    }


    public void setDataDomainInterface(String value) {
        this.dataDomainInterface = value;
    }


    public String getDirective() {
        return directive;
    }

    public void setDirective(String value) {
        this.directive = value;
    }


    public Boolean isDisableIPV6() {
        return disableIPV6;
    }

    public void setDisableIPV6(Boolean value) {
        this.disableIPV6 = value;
    }




    public String getExecutablePath() {
        return executablePath;
    }


    public void setExecutablePath(String value) {
        this.executablePath = value;
    }



    public Integer getFileInactivityThreshold() {
        return fileInactivityThreshold;
    }

    public void setFileInactivityThreshold(Integer value) {
        this.fileInactivityThreshold = value;
    }


    public Integer getFileInactivityAlertThreshold() {
        return fileInactivityAlertThreshold;
    }


    public void setFileInactivityAlertThreshold(Integer value) {
        this.fileInactivityAlertThreshold = value;
    }


    public Boolean isHardLinks() {
        return hardLinks;
    }

    public void setHardLinks(Boolean value) {
        this.hardLinks = value;
    }


    public String getHostname() {
        return hostname;
    }


    public void setHostname(String value) {
        this.hostname = value;
    }




    public Boolean isIndexBackupContent() {
        return indexBackupContent;
    }


    public void setIndexBackupContent(Boolean value) {
        this.indexBackupContent = value;
    }


    public String getIndexPath() {
        return indexPath;
    }


    public void setIndexPath(String value) {
        this.indexPath = value;
    }



    // The returned list is the field itself, so clearing it clears this client's job control
    // entries.
    public List<String> getJobControl() {
        if (jobControl == null) {
            jobControl = new ArrayList<String>();
        }
        return this.jobControl;
    }




    public Boolean isNasDevice() {
        return nasDevice;
    }

    public void setNasDevice(Boolean value) {
        this.nasDevice = value;
    }



    public String getNasDeviceManagementName() {
        return nasDeviceManagementName;
    }


    // The parameter shadows the field, so the this. qualifier is required; without it the value
    // would only be assigned to the parameter and the field would stay unchanged.
    public void setNasDeviceManagementName(String nasDeviceManagementName) {
        this.nasDeviceManagementName = nasDeviceManagementName;
    }


    public String getNasFileAccessPwd() {
        return nasFileAccessPwd;
    }


    public void setNasFileAccessPwd(String value) {
        this.nasFileAccessPwd = value;
    }



    public String getNasFileAccessUser() {
        return nasFileAccessUser;
    }


    public void setNasFileAccessUser(String nasFileAccessUser) {
        this.nasFileAccessUser = nasFileAccessUser;
    }


    public String getNasManagementPwd() {
        return nasManagementPwd;
    }

    public void setNasManagementPwd(String nasManagementPwd) {
        this.nasManagementPwd = nasManagementPwd;
    }


    public String getNasManagementUser() {
        return nasManagementUser;
    }


    public void setNasManagementUser(String nasManagementUser) {
        this.nasManagementUser = nasManagementUser;
    }




    public Boolean isNdmp() {
        return ndmp;
    }


    public void setNdmp(Boolean value) {
        this.ndmp = value;
    }


    public String getNdmpArrayName() {
        return ndmpArrayName;
    }


    public void setNdmpArrayName(String value) {
        this.ndmpArrayName = value;
    }


    public Boolean isNdmpMultiStreamsEnabled() {
        return ndmpMultiStreamsEnabled;
    }


    public void setNdmpMultiStreamsEnabled(Boolean value) {
        this.ndmpMultiStreamsEnabled = value;
    }


    public Boolean isNdmpLogSuccessfulFileRecov() {
        return ndmpLogSuccessfulFileRecov;
    }


    public void setNdmpLogSuccessfulFileRecov(Boolean ndmpLogSuccessfulFileRecov) {
        this.ndmpLogSuccessfulFileRecov = ndmpLogSuccessfulFileRecov;
    }


    // Lazy live list, like getAliases; there is no setter.
    public List<String> getNdmpVendorInformation() {
        if (ndmpVendorInformation == null) {
            ndmpVendorInformation = new ArrayList<String>();
        }
        return this.ndmpVendorInformation;
    }


    public String getNetworkerVersion() {
        return networkerVersion;
    }


    public void setNetworkerVersion(String networkerVersion) {
        this.networkerVersion = networkerVersion;
    }


    public String getOwnerNotification() {
        return ownerNotification;
    }


    public void setOwnerNotification(String ownerNotification) {
        this.ownerNotification = ownerNotification;
    }


    public Boolean isParallelSaveStreamsPerSaveSet() {
        return parallelSaveStreamsPerSaveSet;
    }


    public void setParallelSaveStreamsPerSaveSet(Boolean value) {
        this.parallelSaveStreamsPerSaveSet = value;
    }


    public Integer getParallelism() {
        return parallelism;
    }

    public void setParallelism(Integer value) {
        this.parallelism = value;
    }


    public String getPwd() {
        return pwd;
    }


    public void setPwd(String value) {
        this.pwd = value;
    }


    public Boolean isPhysicalClientParallelismEnabled() {
        return physicalClientParallelismEnabled;
    }


    public void setPhysicalClientParallelismEnabled(Boolean value) {
        this.physicalClientParallelismEnabled = value;
    }


    public String getPhysicalHost() {
        return physicalHost;
    }

    public void setPhysicalHost(String value) {
        this.physicalHost = value;
    }


    public String getPool() {
        return pool;
    }


    // Same shadowing as setNasDeviceManagementName; the this. qualifier must stay.
    public void setPool(String pool) {
        this.pool = pool;
    }


    public String getPostCommand() {
        return postCommand;
    }


    public void setPostCommand(String postCommand) {
        this.postCommand = postCommand;
    }




    public String getPreCommand() {
        return preCommand;
    }


    public void setPreCommand(String preCommand) {
        this.preCommand = preCommand;
    }


    // Unlike the lazy list getters, this returns the field unchanged, so it is null until
    // deserialization or setPrepolicyGroup assigns a list; check for null before iterating.
    public List<String> getPrepolicyGroup() {
        return prepolicyGroup;
    }


    // Stores the caller's list reference without copying it, so later changes to that list are
    // visible through this client.
    public void setPrepolicyGroup(List<String> prepolicyGroup) {
        this.prepolicyGroup = prepolicyGroup;
    }


    public String getPriority() {
        return priority;
    }


    public void setPriority(String value) {
        this.priority = value;
    }



    public String getProbeResourceName() {
        return probeResourceName;
    }


    public void setProbeResourceName(String value) {
        this.probeResourceName = value;
    }



    // Lazy live list with no setter; add group names to the returned list to change this client.
    public List<String> getProtectionGroups() {
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<String>();
        }
        return this.protectionGroups;
    }



    // Lazy live list, created empty on first call, like getAliases.
    public List<String> getRecoverStorageNodes() {
        if (recoverStorageNodes == null) {
            recoverStorageNodes = new ArrayList<String>();
        }
        return this.recoverStorageNodes;
    }


    // Lazy live list; an absent remoteAccessUsers key reads as an empty list here, not as null.
    public List<String> getRemoteAccessUsers() {
        if (remoteAccessUsers == null) {
            remoteAccessUsers = new ArrayList<String>();
        }
        return this.remoteAccessUsers;
    }


    public String getRemoteUser() {
        return remoteUser;
    }


    public void setRemoteUser(String value) {
        this.remoteUser = value;
    }


    public String getRetentionPolicy() {
        return retentionPolicy;
    }

    public void setRetentionPolicy(String retentionPolicy) {
        this.retentionPolicy = retentionPolicy;
    }


    // May return null when the payload had no resourceId object.
    public ResourceId getResourceId() {
        return resourceId;
    }

    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }



    public String getSaveOperations() {
        return saveOperations;
    }


    public void setSaveOperations(String value) {
        this.saveOperations = value;
    }



    // Same nullable, non-lazy pattern as getPrepolicyGroup.
    public List<String> getSaveSetMbt() {
        return saveSetMbt;
    }


    // Keeps the given reference. Passing null clears it, and getSaveSetMbt then returns null.
    public void setSaveSetMbt(List<String> saveSetMbt) {
        this.saveSetMbt = saveSetMbt;
    }


    public String getSaveSessionDistribution() {
        return saveSessionDistribution;
    }


    public void setSaveSessionDistribution(String saveSessionDistribution) {
        this.saveSessionDistribution = saveSessionDistribution;
    }


    // Lazy live list with no setter; a client read from JSON without saveSets gives an empty list
    // here, not null.
    public List<String> getSaveSets() {
        if (saveSets == null) {
            saveSets = new ArrayList<String>();
        }
        return this.saveSets;
    }



    public String getSchedule() {
        return schedule;
    }


    public void setSchedule(String value) {
        this.schedule = value;
    }


    public Boolean isScheduledBackup() {
        return scheduledBackup;
    }

    public void setScheduledBackup(Boolean value) {
        this.scheduledBackup = value;
    }


    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }


    public void setServerNetworkInterface(String value) {
        this.serverNetworkInterface = value;
    }


    public Boolean isShortFilenamesEnabled() {
        return shortFilenamesEnabled;
    }


    public void setShortFilenamesEnabled(Boolean shortFilenamesEnabled) {
        this.shortFilenamesEnabled = shortFilenamesEnabled;
    }


    // Lazy live list, created on first call; edits to it change this client.
    public List<String> getStorageNodes() {
        if (storageNodes == null) {
            storageNodes = new ArrayList<String>();
        }
        return this.storageNodes;
    }

    public String getStorageReplicationPolicyName() {
        return storageReplicationPolicyName;
    }

    public void setStorageReplicationPolicyName(String value) {
        this.storageReplicationPolicyName = value;
    }



    // Lazy live list with no setter; tags are plain strings and no duplicate or format checks
    // happen here.
    public List<String> getTags() {
        if (tags == null) {
            tags = new ArrayList<String>();
        }
        return this.tags;
    }


    public String getTenant() {
        return tenant;
    }


    public void setTenant(String tenant) {
        this.tenant = tenant;
    }


    public Boolean isVirtualClient() {
        return virtualClient;
    }

    public void setVirtualClient(Boolean virtualClient) {
        this.virtualClient = virtualClient;
    }

    // Among the fields from here to the end, only backupConfigRaw, indexHostname,
    // crossMountPointsEnabled, indexOperation, indexSaveset and clientState have setters.
    public String getBackupConfigRaw() {
        return backupConfigRaw;
    }

    public void setBackupConfigRaw(String value) {
        this.backupConfigRaw = value;
    }

    public String getIndexHostname() {
        return indexHostname;
    }

    public void setIndexHostname(String value) {
        this.indexHostname = value;
    }

    public Boolean isCrossMountPointsEnabled() {
        return crossMountPointsEnabled;
    }

    public void setCrossMountPointsEnabled(Boolean value) {
        this.crossMountPointsEnabled = value;
    }

    // This field and os, cpu, enablerInUse, indexMessage, indexOperationStart, indexProgress,
    // licensedApplications, licensedPSPs and statistics have getters but no setters. From Java
    // they are read-only, and their values arrive only through deserialization or subclasses.
    public String getClientOsType() {
        return clientOsType;
    }

    public String getOs() {
        return os;
    }

    // Returns an Integer that is null when the value is absent; unboxing it needs a null check.
    public Integer getCpu() {
        return cpu;
    }

    public Boolean isEnablerInUse() {
        return enablerInUse;
    }

    public String getIndexMessage() {
        return indexMessage;
    }

    public String getIndexOperation() {
        return indexOperation;
    }

    public void setIndexOperation(String value) {
        this.indexOperation = value;
    }

    // Returns the stored calendar object itself, not a copy, and XMLGregorianCalendar is mutable,
    // so calling, for example, setYear on the result changes this client's value.
    public XMLGregorianCalendar getIndexOperationStart() {
        return indexOperationStart;
    }

    // Null when absent; no range is enforced here, so the value is exactly what the payload sent.
    public Integer getIndexProgress() {
        return indexProgress;
    }

    public String getIndexSaveset() {
        return indexSaveset;
    }

    public void setIndexSaveset(String value) {
        this.indexSaveset = value;
    }

    public String getLicensedApplications() {
        return licensedApplications;
    }

    public String getLicensedPSPs() {
        return licensedPSPs;
    }

    // Lazy like the other list getters, so a client with no statistics key returns an empty list;
    // the entries stay plain strings and are not parsed here.
    public List<String> getStatistics() {
        if (statistics == null) {
            statistics = new ArrayList<String>();
        }
        return this.statistics;
    }

    // Plain string; no set of allowed values is checked here.
    public String getClientState() {
        return clientState;
    }

    public void setClientState(String value) {
        this.clientState = value;
    }

}
