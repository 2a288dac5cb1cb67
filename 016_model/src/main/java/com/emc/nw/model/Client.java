/*
 * A backup client as the UI shows and edits it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Client {
    private List<String> aliases;
    private Map<String,String> applicationInformation;
    private Boolean archiveservicesEnabled;
    private Boolean autoSelectStorageNodeEnabled;
    private String backupCommand;
    private String backupConfigRaw;
    private Boolean backupRenamedDirectoriesEnabled;
    private List<String> backupTargetDisks;
    private String backupType;
    private Boolean blockBasedBackup;
    private Boolean centralizedLogsCollection;
    private String checkPointGranularity;
    private Boolean checkpointEnabled;
    private Boolean clientDirect;
    private Boolean clientLevel;
    private String clientOsType;
    private String clientState;
    private String comment;
    private Boolean crossMountPointsEnabled;
    private Boolean dataDomainBackup;
    private String dataDomainInterface;
    private String directive;
    private Boolean disableIPV6;
    private String executablePath;
    private Integer fileInactivityAlertThreshold;
    private Integer fileInactivityThreshold;
    private List<String> groups;
    private Boolean hardLinks;
    private String id;
    private Boolean indexBackupContent;
    private String indexHostname;
    private String indexOperation;
    private String indexPath;
    private String indexSaveset;
    private List<String> jobControl;
    private String name;
    private Boolean nasDevice;
    private String nasDeviceManagementName;
    private String nasFileAccessPwd;
    private String nasFileAccessUser;
    private String nasManagementPwd;
    private String nasManagementUser;
    private Boolean ndmp;
    private String ndmpArrayName;
    private Boolean ndmpLogSuccessfulFileRecov;
    private Boolean ndmpMultiStreamsEnabled;
    private List<String> ndmpVendorInformation;
    private String networkerVersion;
    private String os;
    private String ownerNotification;
    private Boolean parallelSaveStreamsPerSaveSet;
    private Integer parallelism;
    private Boolean physicalClientParallelismEnabled;
    private String pool;
    private String postCommand;
    private String preCommand;
    private List<String> prepolicyGroup;
    private String priority;
    private String probeResourceName;
    private String pwd;
    private String rdz;
    private List<String> recoverStorageNodes;
    private List<String> remoteAccessUsers;
    private String remoteUser;
    private String retentionPolicy;
    private String saveOperations;
    private String saveSessionDistribution;
    private List<String> saveSetMbt;
    private List<String> savesets;
    private String schedule;
    private Boolean scheduledBackup;
    private String serverNetworkInterface;
    private Boolean shortFilenamesEnabled;
    private List<String> storageNodes;
    private List<String> tags;
    private Integer cpu;
    private Boolean enablerInUse;
    private String indexMessage;
    private String indexOperationStart;
    private Integer indexProgress;
    private String licensedApplications;
    private String licensedPSPs;
    private boolean protectedOrNot;
    private List<String> statistics;

    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public Map<String,String> getApplicationInformation() {
        return applicationInformation;
    }

    public void setApplicationInformation(Map<String,String> applicationInformation) {
        this.applicationInformation = applicationInformation;
    }

    public Boolean getArchiveservicesEnabled() {
        return archiveservicesEnabled;
    }

    public void setArchiveservicesEnabled(Boolean archiveservicesEnabled) {
        this.archiveservicesEnabled = archiveservicesEnabled;
    }

    public Boolean getAutoSelectStorageNodeEnabled() {
        return autoSelectStorageNodeEnabled;
    }

    public void setAutoSelectStorageNodeEnabled(Boolean autoSelectStorageNodeEnabled) {
        this.autoSelectStorageNodeEnabled = autoSelectStorageNodeEnabled;
    }

    public String getBackupCommand() {
        return backupCommand;
    }

    public void setBackupCommand(String backupCommand) {
        this.backupCommand = backupCommand;
    }

    public String getBackupConfigRaw() {
        return backupConfigRaw;
    }

    public void setBackupConfigRaw(String backupConfigRaw) {
        this.backupConfigRaw = backupConfigRaw;
    }

    public Boolean getBackupRenamedDirectoriesEnabled() {
        return backupRenamedDirectoriesEnabled;
    }

    public void setBackupRenamedDirectoriesEnabled(Boolean backupRenamedDirectoriesEnabled) {
        this.backupRenamedDirectoriesEnabled = backupRenamedDirectoriesEnabled;
    }

    public List<String> getBackupTargetDisks() {
        return backupTargetDisks;
    }

    public void setBackupTargetDisks(List<String> backupTargetDisks) {
        this.backupTargetDisks = backupTargetDisks;
    }

    public String getBackupType() {
        return backupType;
    }

    public void setBackupType(String backupType) {
        this.backupType = backupType;
    }

    public Boolean getBlockBasedBackup() {
        return blockBasedBackup;
    }

    public void setBlockBasedBackup(Boolean blockBasedBackup) {
        this.blockBasedBackup = blockBasedBackup;
    }

    public Boolean getCentralizedLogsCollection() {
        return centralizedLogsCollection;
    }

    public void setCentralizedLogsCollection(Boolean centralizedLogsCollection) {
        this.centralizedLogsCollection = centralizedLogsCollection;
    }

    public String getCheckPointGranularity() {
        return checkPointGranularity;
    }

    public void setCheckPointGranularity(String checkPointGranularity) {
        this.checkPointGranularity = checkPointGranularity;
    }

    public Boolean getCheckpointEnabled() {
        return checkpointEnabled;
    }

    public void setCheckpointEnabled(Boolean checkpointEnabled) {
        this.checkpointEnabled = checkpointEnabled;
    }

    public Boolean getClientDirect() {
        return clientDirect;
    }

    public void setClientDirect(Boolean clientDirect) {
        this.clientDirect = clientDirect;
    }

    public Boolean getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(Boolean clientLevel) {
        this.clientLevel = clientLevel;
    }

    public String getClientOsType() {
        return clientOsType;
    }

    public void setClientOsType(String clientOsType) {
        this.clientOsType = clientOsType;
    }

    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getCrossMountPointsEnabled() {
        return crossMountPointsEnabled;
    }

    public void setCrossMountPointsEnabled(Boolean crossMountPointsEnabled) {
        this.crossMountPointsEnabled = crossMountPointsEnabled;
    }

    public Boolean getDataDomainBackup() {
        return dataDomainBackup;
    }

    public void setDataDomainBackup(Boolean dataDomainBackup) {
        this.dataDomainBackup = dataDomainBackup;
    }

    public String getDataDomainInterface() {
        return dataDomainInterface;
    }

    public void setDataDomainInterface(String dataDomainInterface) {
        this.dataDomainInterface = dataDomainInterface;
    }

    public String getDirective() {
        return directive;
    }

    public void setDirective(String directive) {
        this.directive = directive;
    }

    public Boolean getDisableIPV6() {
        return disableIPV6;
    }

    public void setDisableIPV6(Boolean disableIPV6) {
        this.disableIPV6 = disableIPV6;
    }

    public String getExecutablePath() {
        return executablePath;
    }

    public void setExecutablePath(String executablePath) {
        this.executablePath = executablePath;
    }

    public Integer getFileInactivityAlertThreshold() {
        return fileInactivityAlertThreshold;
    }

    public void setFileInactivityAlertThreshold(Integer fileInactivityAlertThreshold) {
        this.fileInactivityAlertThreshold = fileInactivityAlertThreshold;
    }

    public Integer getFileInactivityThreshold() {
        return fileInactivityThreshold;
    }

    public void setFileInactivityThreshold(Integer fileInactivityThreshold) {
        this.fileInactivityThreshold = fileInactivityThreshold;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public Boolean getHardLinks() {
        return hardLinks;
    }

    public void setHardLinks(Boolean hardLinks) {
        this.hardLinks = hardLinks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIndexBackupContent() {
        return indexBackupContent;
    }

    public void setIndexBackupContent(Boolean indexBackupContent) {
        this.indexBackupContent = indexBackupContent;
    }

    public String getIndexHostname() {
        return indexHostname;
    }

    public void setIndexHostname(String indexHostname) {
        this.indexHostname = indexHostname;
    }

    public String getIndexOperation() {
        return indexOperation;
    }

    public void setIndexOperation(String indexOperation) {
        this.indexOperation = indexOperation;
    }

    public String getIndexPath() {
        return indexPath;
    }

    public void setIndexPath(String indexPath) {
        this.indexPath = indexPath;
    }

    public String getIndexSaveset() {
        return indexSaveset;
    }

    public void setIndexSaveset(String indexSaveset) {
        this.indexSaveset = indexSaveset;
    }

    public List<String> getJobControl() {
        return jobControl;
    }

    public void setJobControl(List<String> jobControl) {
        this.jobControl = jobControl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getNasDevice() {
        return nasDevice;
    }

    public void setNasDevice(Boolean nasDevice) {
        this.nasDevice = nasDevice;
    }

    public String getNasDeviceManagementName() {
        return nasDeviceManagementName;
    }

    public void setNasDeviceManagementName(String nasDeviceManagementName) {
        this.nasDeviceManagementName = nasDeviceManagementName;
    }

    public String getNasFileAccessPwd() {
        return nasFileAccessPwd;
    }

    public void setNasFileAccessPwd(String nasFileAccessPwd) {
        this.nasFileAccessPwd = nasFileAccessPwd;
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

    public Boolean getNdmp() {
        return ndmp;
    }

    public void setNdmp(Boolean ndmp) {
        this.ndmp = ndmp;
    }

    public String getNdmpArrayName() {
        return ndmpArrayName;
    }

    public void setNdmpArrayName(String ndmpArrayName) {
        this.ndmpArrayName = ndmpArrayName;
    }

    public Boolean getNdmpLogSuccessfulFileRecov() {
        return ndmpLogSuccessfulFileRecov;
    }

    public void setNdmpLogSuccessfulFileRecov(Boolean ndmpLogSuccessfulFileRecov) {
        this.ndmpLogSuccessfulFileRecov = ndmpLogSuccessfulFileRecov;
    }

    public Boolean getNdmpMultiStreamsEnabled() {
        return ndmpMultiStreamsEnabled;
    }

    public void setNdmpMultiStreamsEnabled(Boolean ndmpMultiStreamsEnabled) {
        this.ndmpMultiStreamsEnabled = ndmpMultiStreamsEnabled;
    }

    public List<String> getNdmpVendorInformation() {
        return ndmpVendorInformation;
    }

    public void setNdmpVendorInformation(List<String> ndmpVendorInformation) {
        this.ndmpVendorInformation = ndmpVendorInformation;
    }

    public String getNetworkerVersion() {
        return networkerVersion;
    }

    public void setNetworkerVersion(String networkerVersion) {
        this.networkerVersion = networkerVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOwnerNotification() {
        return ownerNotification;
    }

    public void setOwnerNotification(String ownerNotification) {
        this.ownerNotification = ownerNotification;
    }

    public Boolean getParallelSaveStreamsPerSaveSet() {
        return parallelSaveStreamsPerSaveSet;
    }

    public void setParallelSaveStreamsPerSaveSet(Boolean parallelSaveStreamsPerSaveSet) {
        this.parallelSaveStreamsPerSaveSet = parallelSaveStreamsPerSaveSet;
    }

    public Integer getParallelism() {
        return parallelism;
    }

    public void setParallelism(Integer parallelism) {
        this.parallelism = parallelism;
    }

    public Boolean getPhysicalClientParallelismEnabled() {
        return physicalClientParallelismEnabled;
    }

    public void setPhysicalClientParallelismEnabled(Boolean physicalClientParallelismEnabled) {
        this.physicalClientParallelismEnabled = physicalClientParallelismEnabled;
    }

    public String getPool() {
        return pool;
    }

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

    public List<String> getPrepolicyGroup() {
        return prepolicyGroup;
    }

    public void setPrepolicyGroup(List<String> prepolicyGroup) {
        this.prepolicyGroup = prepolicyGroup;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProbeResourceName() {
        return probeResourceName;
    }

    public void setProbeResourceName(String probeResourceName) {
        this.probeResourceName = probeResourceName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }

    public List<String> getRecoverStorageNodes() {
        return recoverStorageNodes;
    }

    public void setRecoverStorageNodes(List<String> recoverStorageNodes) {
        this.recoverStorageNodes = recoverStorageNodes;
    }

    public List<String> getRemoteAccessUsers() {
        return remoteAccessUsers;
    }

    public void setRemoteAccessUsers(List<String> remoteAccessUsers) {
        this.remoteAccessUsers = remoteAccessUsers;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    public String getRetentionPolicy() {
        return retentionPolicy;
    }

    public void setRetentionPolicy(String retentionPolicy) {
        this.retentionPolicy = retentionPolicy;
    }

    public String getSaveOperations() {
        return saveOperations;
    }

    public void setSaveOperations(String saveOperations) {
        this.saveOperations = saveOperations;
    }

    public String getSaveSessionDistribution() {
        return saveSessionDistribution;
    }

    public void setSaveSessionDistribution(String saveSessionDistribution) {
        this.saveSessionDistribution = saveSessionDistribution;
    }

    public List<String> getSaveSetMbt() {
        return saveSetMbt;
    }

    public void setSaveSetMbt(List<String> saveSetMbt) {
        this.saveSetMbt = saveSetMbt;
    }

    public List<String> getSavesets() {
        return savesets;
    }

    public void setSavesets(List<String> savesets) {
        this.savesets = savesets;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public Boolean getScheduledBackup() {
        return scheduledBackup;
    }

    public void setScheduledBackup(Boolean scheduledBackup) {
        this.scheduledBackup = scheduledBackup;
    }

    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }

    public void setServerNetworkInterface(String serverNetworkInterface) {
        this.serverNetworkInterface = serverNetworkInterface;
    }

    public Boolean getShortFilenamesEnabled() {
        return shortFilenamesEnabled;
    }

    public void setShortFilenamesEnabled(Boolean shortFilenamesEnabled) {
        this.shortFilenamesEnabled = shortFilenamesEnabled;
    }

    public List<String> getStorageNodes() {
        return storageNodes;
    }

    public void setStorageNodes(List<String> storageNodes) {
        this.storageNodes = storageNodes;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setCpu(Integer cpu) {
        this.cpu = cpu;
    }

    public void setEnablerInUse(Boolean enablerInUse) {
        this.enablerInUse = enablerInUse;
    }

    public void setIndexMessage(String indexMessage) {
        this.indexMessage = indexMessage;
    }

    public void setIndexOperationStart(String indexOperationStart) {
        this.indexOperationStart = indexOperationStart;
    }

    public void setIndexProgress(Integer indexProgress) {
        this.indexProgress = indexProgress;
    }

    public void setLicensedApplications(String licensedApplications) {
        this.licensedApplications = licensedApplications;
    }

    public void setLicensedPSPs(String licensedPSPs) {
        this.licensedPSPs = licensedPSPs;
    }

    public void setProtectedOrNot(boolean protectedOrNot) {
        this.protectedOrNot = protectedOrNot;
    }

    public void setStatistics(List<String> statistics) {
        this.statistics = statistics;
    }
}
