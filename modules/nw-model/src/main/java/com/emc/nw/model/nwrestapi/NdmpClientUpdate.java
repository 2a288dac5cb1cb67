/*
 * Holds the settings of one backup client as a plain data object that is bound to JSON through
 * Jackson field annotations and to XML through JAXB field access. Each value sits in a protected
 * field. A getter reads it and usually a setter writes it, with no validation, conversion or
 * cross-field checks, so any mix of values, including nulls, can be stored. Scalars use boxed
 * types, so an unset value stays null and stays distinct from false or zero. Most list properties
 * have only a getter, which creates an empty list on first call and returns the live list, so
 * callers fill them by adding to it.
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

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB reads and writes the fields themselves rather than the getters and setters, so the is/get
 * naming of the accessors plays no part in XML binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "client", propOrder = { "aliases","archiveservicesEnabled","autoSelectStorageNodeEnabled","applicationInformation","backupCommand","backupType","blockBasedBackup", "backupRenamedDirectoriesEnabled", "backupTargetDisks", "centralizedLogsCollection","checkpointEnabled","checkPointGranularity","clientId","clientLevel","clientDirectEnabled","comment","cpu","dataDomainBackup","dataDomainInterface","directive","disableIPV6","enablerInUse","executablePath","fileInactivityThreshold","fileInactivityAlertThreshold","hardLinks","hostname","indexBackupContent","indexHostname","indexMessage","indexOperation","indexOperationStart","indexPath","indexProgress","indexSaveset","jobControl","licensedApplications","licensedPSPs","nasDevice","nasDeviceManagementName","nasFileAccessPassword","nasFileAccessUser","nasManagementPassword","nasManagementUser","ndmp","ndmpArrayName","ndmpMultiStreamsEnabled","ndmpLogSuccessfulFileRecov","networkerVersion","ownerNotification","clientOsType", "os", "parallelSaveStreamsPerSaveSet","parallelism","password","physicalClientParallelismEnabled","physicalHost", "pool","postCommand","preCommand","prepolicyGroup","priority","probeResourceName","protectionGroups","recoverStorageNodes","remoteAccessUsers","remoteUser","retentionPolicy","saveOperations","saveSetMbt","saveSessionDistribution","saveSets","schedule","scheduledBackup","serverNetworkInterface","shortFilenamesEnabled", "statistics", "storageNodes", "storageReplicationPolicyName", "tags", "tenant", "virtualClient", "clientState","backupConfigRaw","crossMountPointsEnabled" })
@JsonIgnoreProperties(ignoreUnknown = true)
public class NdmpClientUpdate extends LinkList {
	
	// Each @JsonProperty names the JSON key explicitly. Where the key differs from the field name,
	// as for the password fields further down, the key is what appears in JSON, not the field
	// name.
	@JsonProperty("aliases")
	protected List<String> aliases;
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
	// Integer rather than int, so an unset value can stay null; for example, a JSON payload that
	// omits cpu leaves getCpu returning null, not 0.
	@JsonProperty("cpu")
	protected Integer cpu;
	@JsonProperty("dataDomainBackup")
	protected Boolean dataDomainBackup;
	@JsonProperty("dataDomainInterface")
	protected String dataDomainInterface;
	@JsonProperty("directive")
	protected String directive;
	@JsonProperty("disableIPV6")
	protected Boolean disableIPV6;
	@JsonProperty("enablerInUse")
	protected Boolean enablerInUse;
	@JsonProperty("executablePath")
	protected String executablePath;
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
	@JsonProperty("indexMessage")
	protected String indexMessage;
	@JsonProperty("indexOperation")
	protected String indexOperation;
	// The only field without a @JsonProperty. @XmlSchemaType tells JAXB to write the calendar as
	// an XML Schema dateTime value.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar indexOperationStart;
	@JsonProperty("indexHostname")
	protected String indexHostname;
	@JsonProperty("indexPath")
	protected String indexPath;
	@JsonProperty("indexProgress")
	protected Integer indexProgress;
	@JsonProperty("indexSaveset")
	protected String indexSaveset;
	@JsonProperty("jobControl")
	protected List<String> jobControl;
	@JsonProperty("licensedApplications")
	protected String licensedApplications;
	@JsonProperty("licensedPSPs")
	protected String licensedPSPs;
	@JsonProperty("nasDevice")
	protected Boolean nasDevice;
	@JsonProperty("nasDeviceManagementName")
	protected String nasDeviceManagementName;
	// The JSON key nasFileAccessPassword is bound to a field named nasFileAccessPwd. Renaming the
	// field alone leaves the JSON key unchanged, and the accessors use the Pwd spelling.
	@JsonProperty("nasFileAccessPassword")
	protected String nasFileAccessPwd;
	@JsonProperty("nasFileAccessUser")
	protected String nasFileAccessUser;
	// Same split as the file-access password: the JSON key nasManagementPassword, the field and
	// accessors nasManagementPwd.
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
	@JsonProperty("networkerVersion")
	protected String networkerVersion;
	@JsonProperty("clientOsType")
	protected String clientOsType;
	@JsonProperty("os")
	protected String os;
	@JsonProperty("ownerNotification")
	protected String ownerNotification;
	@JsonProperty("parallelSaveStreamsPerSaveSet")
	protected Boolean parallelSaveStreamsPerSaveSet;
	@JsonProperty("parallelism")
	protected Integer parallelism;
	// The JSON key password maps to the field pwd, which is reached only through getPwd and
	// setPwd.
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
	// Typed as ResourceId. It is the only field here that is not a String, a List, a boxed number,
	// a Boolean or a calendar.
	@JsonProperty("resourceId")
	protected ResourceId resourceId; 
	@JsonProperty("retentionPolicy")
	protected String retentionPolicy;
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
	@JsonProperty("statistics")
	protected List<String> statistics;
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
	@JsonProperty("clientState")
	protected String clientState;
	@JsonProperty("backupConfigRaw")
	protected String backupConfigRaw;
	@JsonProperty("crossMountPointsEnabled")
	protected Boolean crossMountPointsEnabled;

    /**
     * Gets the value of the aliases property.
     * 
     */
    public List<String> getAliases() {
        // Lazy creation: the first call replaces a null with an empty ArrayList. The getter
        // therefore never returns null, and it changes the object as a side effect, so after any
        // call the field is no longer null.
        if (aliases == null) {
            aliases = new ArrayList<String>();
        }
        // The live list is returned, not a copy, so adding to or removing from the result changes
        // this object. Aliases has no setter, so this is the only way to fill it from code.
        return this.aliases;
    }

	
    // Returns the boxed value as stored, which is null when it was never set or was absent from
    // the input. Assigning it to a primitive boolean without a null check throws
    // NullPointerException.
    public Boolean isArchiveServicesEnabled() {
        return archiveServicesEnabled;
    }


    // Stores the argument exactly as given, null included, with no check.
    public void setArchiveServicesEnabled(Boolean value) {
        this.archiveServicesEnabled = value;
    }


    public Boolean isAutoSelectStorageNodeEnabled() {
        return autoSelectStorageNodeEnabled;
    }


    public void setAutoSelectStorageNodeEnabled(Boolean value) {
        this.autoSelectStorageNodeEnabled = value;
    }
	

    // Same lazy pattern as getAliases: it never returns null and hands back the live list.
    public List<String> getApplicationInformation() {
        if (applicationInformation == null) {
            applicationInformation = new ArrayList<String>();
        }
        return this.applicationInformation;
    }
    
    
    // Replaces the list reference with the caller's own list, so later changes the caller makes to
    // that list show through here. Passing null clears it, and the next getApplicationInformation
    // call then creates a fresh empty list.
    public void setApplicationInformation(List<String> applicationInformation) {
    	this.applicationInformation = applicationInformation;
    }


    // String properties carry no format check; whatever text is set is kept and serialized
    // unchanged.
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

	// Lazily created like getAliases. There is no setter, so code fills it through the returned
	// list.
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


    // The flags use is-prefixed getters but return boxed Boolean, so three states are possible:
    // true, false and null.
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


    // Can return null, because the field is boxed and nothing gives it a default.
    public Integer getCpu() {
        return cpu;
    }


    public void setCpu(Integer value) {
        this.cpu = value;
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


    public Boolean isEnablerInUse() {
        return enablerInUse;
    }


    public void setEnablerInUse(Boolean value) {
        this.enablerInUse = value;
    }


    public String getExecutablePath() {
        return executablePath;
    }


    public void setExecutablePath(String value) {
        this.executablePath = value;
    }


    // No range is enforced; zero or negative thresholds are stored unchanged.
    public Integer getFileInactivityThreshold() {
        return fileInactivityThreshold;
    }


    public void setFileInactivityThreshold(Integer value) {
        this.fileInactivityThreshold = value;
    }


    // Independent of getFileInactivityThreshold; nothing here ties the alert threshold to the
    // other threshold's value.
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

	
    public String getIndexHostname() {
        return indexHostname;
    }


    public void setIndexHostname(String value) {
        this.indexHostname = value;
    }

	
    public String getIndexMessage() {
        return indexMessage;
    }


    public void setIndexMessage(String value) {
        this.indexMessage = value;
    }


    public String getIndexOperation() {
        return indexOperation;
    }


    public void setIndexOperation(String value) {
        this.indexOperation = value;
    }


    // Returns the stored XMLGregorianCalendar object itself. That type is mutable, so changing the
    // result changes this object.
    public XMLGregorianCalendar getIndexOperationStart() {
        return indexOperationStart;
    }


    // Keeps the caller's calendar reference, so later changes the caller makes to it are seen
    // here.
    public void setIndexOperationStart(XMLGregorianCalendar value) {
        this.indexOperationStart = value;
    }


    public String getIndexPath() {
        return indexPath;
    }


    public void setIndexPath(String value) {
        this.indexPath = value;
    }


    // An Integer with no bounds check, so values below zero or above any expected maximum are kept
    // as given.
    public Integer getIndexProgress() {
        return indexProgress;
    }


    public void setIndexProgress(Integer value) {
        this.indexProgress = value;
    }


    public String getIndexSaveset() {
        return indexSaveset;
    }


    public void setIndexSaveset(String value) {
        this.indexSaveset = value;
    }


    // Lazily created and live like the other list getters. There is no setter, so entries are
    // added through the result.
    public List<String> getJobControl() {
        if (jobControl == null) {
            jobControl = new ArrayList<String>();
        }
        return this.jobControl;
    }

    

    public String getLicensedApplications() {
        return licensedApplications;
    }

    public void setLicensedApplications(String value) {
        this.licensedApplications = value;
    }

    public String getLicensedPSPs() {
        return licensedPSPs;
    }


    public void setLicensedPSPs(String value) {
        this.licensedPSPs = value;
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


    public void setNasDeviceManagementName(String value) {
        this.nasDeviceManagementName = value;
    }


    // The password is held as a plain String and is written out like any other field when the
    // object is serialized.
    public String getNasFileAccessPwd() {
        return nasFileAccessPwd;
    }


    public void setNasFileAccessPwd(String value) {
        this.nasFileAccessPwd = value;
    }


    public String getNasFileAccessUser() {
        return nasFileAccessUser;
    }


    public void setNasFileAccessUser(String value) {
        this.nasFileAccessUser = value;
    }


    // Returns the field bound to the JSON key nasManagementPassword.
    public String getNasManagementPwd() {
        return nasManagementPwd;
    }


    public void setNasManagementPwd(String value) {
        this.nasManagementPwd = value;
    }


    public String getNasManagementUser() {
        return nasManagementUser;
    }


    public void setNasManagementUser(String value) {
        this.nasManagementUser = value;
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


    public void setNdmpLogSuccessfulFileRecov(Boolean value) {
        this.ndmpLogSuccessfulFileRecov = value;
    }


    public String getNetworkerVersion() {
        return networkerVersion;
    }


    public void setNetworkerVersion(String value) {
        this.networkerVersion = value;
    }


    public String getOwnerNotification() {
        return ownerNotification;
    }

    public void setOwnerNotification(String value) {
        this.ownerNotification = value;
    }


    // The os and clientOsType values are separate fields with their own JSON keys. Setting one
    // does not change the other.
    public String getOs() {
        return os;
    }
    

    public void setOs(String os) {
        this.os = os;
    }


    public String getClientOsType() {
        return clientOsType;
    }


    public void setClientOsType(String clientOsType) {
        this.clientOsType = clientOsType;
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


    // Returns the value bound to the JSON key password. It is null until set or deserialized.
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


    public void setPool(String value) {
        this.pool = value;
    }


    public String getPostCommand() {
        return postCommand;
    }


    public void setPostCommand(String value) {
        this.postCommand = value;
    }


    public String getPreCommand() {
        return preCommand;
    }


    public void setPreCommand(String value) {
        this.preCommand = value;
    }


    // Unlike the lazily created lists, this getter returns the field as it is. It yields null
    // until setPrepolicyGroup is called or the input contains prepolicyGroup, so callers must
    // check for null before iterating.
    public List<String> getPrepolicyGroup() {
        return this.prepolicyGroup;
    }


    // Stores the reference directly with no copy, so the caller and this object share one list.
    public void setPrepolicyGroup(List<String> value) {
        this.prepolicyGroup = value;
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


    // Lazily created and live. With no setter, protection groups are added through the returned
    // list or filled by deserialization.
    public List<String> getProtectionGroups() {
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<String>();
        }
        return this.protectionGroups;
    }


    // The same pattern as getProtectionGroups: this getter never returns null.
    public List<String> getRecoverStorageNodes() {
        if (recoverStorageNodes == null) {
            recoverStorageNodes = new ArrayList<String>();
        }
        return this.recoverStorageNodes;
    }


    // Lazily created and live; callers append users to the returned list.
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


    public void setRetentionPolicy(String value) {
        this.retentionPolicy = value;
    }

	
    // Returns the ResourceId reference as stored, which may be null.
    public ResourceId getResourceId() {
        return resourceId;
    }

	
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }
	

    public String getSaveOperations() {
        return saveOperations;
    }


    public void setSaveOperations(String saveOperations) {
        this.saveOperations = saveOperations;
    }


    // Returns null when unset, unlike getSaveSets, which creates an empty list on demand.
    public List<String> getSaveSetMbt() {
        return saveSetMbt;
    }

    // Takes the caller's list reference directly; passing null makes getSaveSetMbt return null
    // again.
    public void setSaveSetMbt(List<String> saveSetMbt) {
        this.saveSetMbt = saveSetMbt;
    }


    public String getSaveSessionDistribution() {
        return saveSessionDistribution;
    }


    public void setSaveSessionDistribution(String value) {
        this.saveSessionDistribution = value;
    }


    // Lazily created and live. Save sets have no setter, so code adds entries to the returned
    // list.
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

    // Lazily created like the other lists. Statistics has no setter, so it is filled through the
    // returned list or by deserialization.
    public List<String> getStatistics() {
		if (statistics == null) {
			statistics = new ArrayList<String>();
		}
		return this.statistics;
    }
	
	
    public Boolean isShortFilenamesEnabled() {
        return shortFilenamesEnabled;
    }
	
	
    public void setShortFilenamesEnabled(Boolean value) {
        this.shortFilenamesEnabled = value;
    }

    // Never returns null; the first call on an unset field stores and returns a new empty list.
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

	
    // Tags follow the same lazy, live-list pattern and have no setter.
    public List<String> getTags() {
		if (tags == null) {
			tags = new ArrayList<String>();
		}
		return this.tags;
    }
    

    public String getTenant() {
        return tenant;
    }

	
    public void setTenant(String value) {
        this.tenant = value;
    }

	  
    // Boxed Boolean, so a caller that needs a definite answer must decide how to treat null.
    public Boolean isVirtualClient() {
        return virtualClient;
    }

	
    public void setVirtualClient(Boolean value) {
        this.virtualClient = value;
    }


	// The client state is a free-form String; this class enforces no set of allowed states.
	public String getClientState() {
		return clientState;
	}


	public void setClientState(String clientState) {
		this.clientState = clientState;
	}


	// Stored and returned unparsed; nothing in this class reads or checks the content of the raw
	// configuration text.
	public String getBackupConfigRaw() {
		return backupConfigRaw;
	}


	public void setBackupConfigRaw(String backupConfigRaw) {
		this.backupConfigRaw = backupConfigRaw;
	}


	// Boxed like the other flags, so null means not set.
	public Boolean isCrossMountPointsEnabled() {
		return crossMountPointsEnabled;
	}


	public void setCrossMountPointsEnabled(Boolean crossMountPointsEnabled) {
		this.crossMountPointsEnabled = crossMountPointsEnabled;
	}
}
