/*
 * A backup client as the UI shows and edits it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;
import java.util.Map;

/**
 * With field visibility ANY, Jackson reads and writes every private field directly, not only those
 * that have getters and setters. The fields near the end that have setters but no getters are
 * therefore still written out, and a JSON key that matches a field name binds to that field.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Client {
    /**
     * List fields hold the list passed to their setter, and the getters return that same
     * reference, so a caller that edits a returned list edits this client. A list absent from the
     * payload stays null, not empty.
     */
    private List<String> aliases;
    /**
     * Keys and values are both strings, so any structured value has to arrive already flattened.
     * The map is stored by reference with no defensive copy.
     */
    private Map<String,String> applicationInformation;
    private boolean archiveservicesEnabled;
    private boolean autoSelectStorageNodeEnabled;
    private String backupCommand;
    /**
     * Kept as a single unparsed string; nothing in the class splits or checks it.
     */
    private String backupConfigRaw;
    private boolean backupRenamedDirectoriesEnabled;
    /**
     * backupTargetDisks, recoverStorageNodes and storageNodes are independent lists; nothing here
     * checks that an entry in one appears in another.
     */
    private List<String> backupTargetDisks;
    private String backupType;
    /**
     * Boolean flags use getX rather than isX, and Jackson still maps getBlockBasedBackup to the
     * property blockBasedBackup. Each flag defaults to false when the payload omits it, which
     * looks the same as an explicit false.
     */
    private boolean blockBasedBackup;
    private boolean centralizedLogsCollection;
    private String checkPointGranularity;
    private boolean checkpointEnabled;
    private boolean clientDirect;
    private boolean clientLevel;
    private String clientOsType;
    private String clientState;
    private String comment;
    private boolean crossMountPointsEnabled;
    private boolean dataDomainBackup;
    private String dataDomainInterface;
    private String directive;
    private boolean disableIPV6;
    private String executablePath;
    /**
     * Both threshold ints default to 0 when absent and have no range check, so a negative value is
     * stored unchanged.
     */
    private int fileInactivityAlertThreshold;
    private int fileInactivityThreshold;
    /**
     * groups holds plain strings, not Group objects, so no link to a ClientGroup is kept here.
     */
    private List<String> groups;
    private boolean hardLinks;
    /**
     * id and name are separate strings; no method keeps them in step or checks that either is
     * unique.
     */
    private String id;
    private boolean indexBackupContent;
    private String indexHostname;
    private String indexOperation;
    private String indexPath;
    private String indexSaveset;
    private List<String> jobControl;
    private String name;
    private boolean nasDevice;
    private String nasDeviceManagementName;
    /**
     * The NAS access and management credentials are plain strings with public getters. With the
     * class's Jackson settings they appear in any JSON serialized from a Client, so code that
     * sends a Client out decides which of these values stay filled.
     */
    private String nasFileAccessPwd;
    private String nasFileAccessUser;
    private String nasManagementPwd;
    private String nasManagementUser;
    /**
     * The ndmp-prefixed fields are independent of each other; for example, setting
     * ndmpMultiStreamsEnabled does not set ndmp.
     */
    private boolean ndmp;
    private String ndmpArrayName;
    private boolean ndmpLogSuccessfulFileRecov;
    private boolean ndmpMultiStreamsEnabled;
    private List<String> ndmpVendorInformation;
    private String networkerVersion;
    private String os;
    private String ownerNotification;
    private boolean parallelSaveStreamsPerSaveSet;
    /**
     * A plain int copied as given: a payload with "parallelism": 12 stores 12, and an absent key
     * leaves 0. No cap or floor is applied here, and physicalClientParallelismEnabled is stored
     * separately without affecting this value.
     */
    private int parallelism;
    private boolean physicalClientParallelismEnabled;
    private String pool;
    private String postCommand;
    private String preCommand;
    private List<String> prepolicyGroup;
    /**
     * priority is a string, not a number, so ordering of priorities is left to whoever reads it.
     */
    private String priority;
    private String probeResourceName;
    /**
     * Like the NAS credentials, pwd is held as a plain string and is included in serialized output
     * through both its getter and field visibility.
     */
    private String pwd;
    private String rdz;
    private List<String> recoverStorageNodes;
    private List<String> remoteAccessUsers;
    private String remoteUser;
    private String retentionPolicy;
    private String saveOperations;
    private String saveSessionDistribution;
    /**
     * saveSetMbt and savesets are separate lists; nothing here pairs an entry in one with an entry
     * in the other or keeps their lengths equal.
     */
    private List<String> saveSetMbt;
    private List<String> savesets;
    private String schedule;
    private boolean scheduledBackup;
    private String serverNetworkInterface;
    private boolean shortFilenamesEnabled;
    private List<String> storageNodes;
    private List<String> tags;
    /**
     * The boxed Integer and Boolean types let these fields be null, so an omitted cpu or
     * enablerInUse stays null rather than becoming 0 or false as the primitive fields do.
     */
    private Integer cpu;
    private Boolean enablerInUse;
    private String indexMessage;
    private String indexOperationStart;
    /**
     * indexProgress is stored as given with no range check, so any int, including a negative one,
     * passes through.
     */
    private Integer indexProgress;
    private String licensedApplications;
    private String licensedPSPs;
    /**
     * Unlike the boxed fields beside it, protectedOrNot is primitive and reads false when absent.
     */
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

    public boolean getArchiveservicesEnabled() {
        return archiveservicesEnabled;
    }

    public void setArchiveservicesEnabled(boolean archiveservicesEnabled) {
        this.archiveservicesEnabled = archiveservicesEnabled;
    }

    public boolean getAutoSelectStorageNodeEnabled() {
        return autoSelectStorageNodeEnabled;
    }

    public void setAutoSelectStorageNodeEnabled(boolean autoSelectStorageNodeEnabled) {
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

    public boolean getBackupRenamedDirectoriesEnabled() {
        return backupRenamedDirectoriesEnabled;
    }

    public void setBackupRenamedDirectoriesEnabled(boolean backupRenamedDirectoriesEnabled) {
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

    public boolean getBlockBasedBackup() {
        return blockBasedBackup;
    }

    public void setBlockBasedBackup(boolean blockBasedBackup) {
        this.blockBasedBackup = blockBasedBackup;
    }

    public boolean getCentralizedLogsCollection() {
        return centralizedLogsCollection;
    }

    public void setCentralizedLogsCollection(boolean centralizedLogsCollection) {
        this.centralizedLogsCollection = centralizedLogsCollection;
    }

    public String getCheckPointGranularity() {
        return checkPointGranularity;
    }

    public void setCheckPointGranularity(String checkPointGranularity) {
        this.checkPointGranularity = checkPointGranularity;
    }

    public boolean getCheckpointEnabled() {
        return checkpointEnabled;
    }

    public void setCheckpointEnabled(boolean checkpointEnabled) {
        this.checkpointEnabled = checkpointEnabled;
    }

    public boolean getClientDirect() {
        return clientDirect;
    }

    public void setClientDirect(boolean clientDirect) {
        this.clientDirect = clientDirect;
    }

    public boolean getClientLevel() {
        return clientLevel;
    }

    public void setClientLevel(boolean clientLevel) {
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

    public boolean getCrossMountPointsEnabled() {
        return crossMountPointsEnabled;
    }

    public void setCrossMountPointsEnabled(boolean crossMountPointsEnabled) {
        this.crossMountPointsEnabled = crossMountPointsEnabled;
    }

    public boolean getDataDomainBackup() {
        return dataDomainBackup;
    }

    public void setDataDomainBackup(boolean dataDomainBackup) {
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

    public boolean getDisableIPV6() {
        return disableIPV6;
    }

    public void setDisableIPV6(boolean disableIPV6) {
        this.disableIPV6 = disableIPV6;
    }

    public String getExecutablePath() {
        return executablePath;
    }

    public void setExecutablePath(String executablePath) {
        this.executablePath = executablePath;
    }

    public int getFileInactivityAlertThreshold() {
        return fileInactivityAlertThreshold;
    }

    public void setFileInactivityAlertThreshold(int fileInactivityAlertThreshold) {
        this.fileInactivityAlertThreshold = fileInactivityAlertThreshold;
    }

    public int getFileInactivityThreshold() {
        return fileInactivityThreshold;
    }

    public void setFileInactivityThreshold(int fileInactivityThreshold) {
        this.fileInactivityThreshold = fileInactivityThreshold;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public boolean getHardLinks() {
        return hardLinks;
    }

    public void setHardLinks(boolean hardLinks) {
        this.hardLinks = hardLinks;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getIndexBackupContent() {
        return indexBackupContent;
    }

    public void setIndexBackupContent(boolean indexBackupContent) {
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

    public boolean getNasDevice() {
        return nasDevice;
    }

    public void setNasDevice(boolean nasDevice) {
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

    public boolean getNdmp() {
        return ndmp;
    }

    public void setNdmp(boolean ndmp) {
        this.ndmp = ndmp;
    }

    public String getNdmpArrayName() {
        return ndmpArrayName;
    }

    public void setNdmpArrayName(String ndmpArrayName) {
        this.ndmpArrayName = ndmpArrayName;
    }

    public boolean getNdmpLogSuccessfulFileRecov() {
        return ndmpLogSuccessfulFileRecov;
    }

    public void setNdmpLogSuccessfulFileRecov(boolean ndmpLogSuccessfulFileRecov) {
        this.ndmpLogSuccessfulFileRecov = ndmpLogSuccessfulFileRecov;
    }

    public boolean getNdmpMultiStreamsEnabled() {
        return ndmpMultiStreamsEnabled;
    }

    public void setNdmpMultiStreamsEnabled(boolean ndmpMultiStreamsEnabled) {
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

    public boolean getParallelSaveStreamsPerSaveSet() {
        return parallelSaveStreamsPerSaveSet;
    }

    public void setParallelSaveStreamsPerSaveSet(boolean parallelSaveStreamsPerSaveSet) {
        this.parallelSaveStreamsPerSaveSet = parallelSaveStreamsPerSaveSet;
    }

    public int getParallelism() {
        return parallelism;
    }

    public void setParallelism(int parallelism) {
        this.parallelism = parallelism;
    }

    public boolean getPhysicalClientParallelismEnabled() {
        return physicalClientParallelismEnabled;
    }

    public void setPhysicalClientParallelismEnabled(boolean physicalClientParallelismEnabled) {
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

    public boolean getScheduledBackup() {
        return scheduledBackup;
    }

    public void setScheduledBackup(boolean scheduledBackup) {
        this.scheduledBackup = scheduledBackup;
    }

    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }

    public void setServerNetworkInterface(String serverNetworkInterface) {
        this.serverNetworkInterface = serverNetworkInterface;
    }

    public boolean getShortFilenamesEnabled() {
        return shortFilenamesEnabled;
    }

    public void setShortFilenamesEnabled(boolean shortFilenamesEnabled) {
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

    /**
     * This tags list belongs to the client itself; ClientGroup keeps its own separate tags list,
     * and nothing here links the two.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * This setter and each one after it have no matching getter. Their values still reach JSON
     * output through field visibility, but other Java code cannot read them back through a method
     * on this class.
     */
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

    /**
     * A caller holding a null Integer can pass it here and clear the field, unlike the primitive
     * int setters above.
     */
    public void setIndexProgress(Integer indexProgress) {
        this.indexProgress = indexProgress;
    }

    public void setLicensedApplications(String licensedApplications) {
        this.licensedApplications = licensedApplications;
    }

    public void setLicensedPSPs(String licensedPSPs) {
        this.licensedPSPs = licensedPSPs;
    }

    /**
     * The parameter is a primitive boolean, so a caller passing a null Boolean throws
     * NullPointerException on unboxing before this line runs.
     */
    public void setProtectedOrNot(boolean protectedOrNot) {
        this.protectedOrNot = protectedOrNot;
    }

    /**
     * The list is kept by reference, like the other list fields.
     */
    public void setStatistics(List<String> statistics) {
        this.statistics = statistics;
    }
}
