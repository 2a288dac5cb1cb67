/*
 * Models one backup client as a bean that JAXB binds to the client element in the restapi
 * namespace, while each getter also carries a RapFieldInfo annotation naming a resource attribute
 * and a conversion. The accessors only store and return values. All checking happens in
 * validatePost and validatePut, which throw BadRequestException for values that are missing, too
 * long, read-only or inconsistent, and which may fill saveSets and saveSetMbt for SAP HANA
 * clients. getItemId and the tenant accessors serve the ItemId and TenantId interfaces, and
 * hideAttrValues clears chosen properties by calling their setters with null through reflection.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.util.ApplicationUtils;
import com.emc.nw.webapi.common.AttributeType;
import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An XmlClient describes a client resource.
 */
@XmlRootElement(name = "client", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Client", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlClient extends XmlLinkList implements InputValidationV2, ItemId, TenantId {

    public static final String ALIASES = "aliases";
    public static final String BACKUPCMD = "backupCommand";
    public static final String COMMENT = "comment";
    public static final String CLIENTID = "clientId";
    public static final String HOSTNAME = "hostname";
    public static final String PROTECTION_GROUPS = "protectionGroups";
    public static final String RESOURCEID = "resourceId";
    public static final String SAVESETS = "saveSets";
    public static final String SCHEDULED_BACKUP = "scheduledBackup";
    public static final String CLIENT_DIRECT = "clientDirectEnabled";
    public static final String POOL = "pool";
    public static final String SAVE_OPERATIONS = "saveOperations";
    public static final String JOB_CONTROL = "jobControl";
    public static final String DATA_DOMAIN_BACKUP = "dataDomainBackup";
    public static final String DATA_DOMAIN_INTERFACE = "dataDomainInterface";
    public static final String SERVER_NETWORK_INTERFACE = "serverNetworkInterface";
    public static final String NETWORKER_VERSION = "networkerVersion";
    public static final String NDMP_LOG_SUCCESSFUL_FILER_RECOV = "ndmpLogSuccessfulFileRecov";
    public static final String BACKUP_RENAMED_DIRECTORIES = "backupRenamedDirectoriesEnabled";
    public static final String AUTOSELECT_STORAGE_NODE_ENABLED = "autoSelectStorageNodeEnabled";
    public static final String CHECKPOINT_GRANULARITY = "checkPointGranularity";
    public static final String RECOVER_STORAGE_NODES = "recoverStorageNodes";
    public static final String BACKUP_TARGET_DISKS = "backupTargetDisks";
    public static final String PREPOLICY_GROUP = "prepolicyGroup";
    public static final String PHYSICAL_HOST = "physicalHost";
    public static final String SAVE_SET_MBT = "saveSetMbt";
    public static final String INDEX_PATH = "indexPath";
    public static final String INDEX_DB_HOSTNAME = "indexHostname";
    public static final String PRIORITY = "priority";
    public static final String VIRTUAL_CLIENT = "virtualClient";
    public static final String BACKUP_CONFIG = "backupConfig";
    public static final String BACKUP_CONFIG_RAW = "backupConfigRaw";
    public static final String HARD_LINKS = "hardLinks";
    public static final String DISABLE_IPV6 = "disableIPV6";
    public static final String CLIENT_DETERMINES_LEVEL = "clientLevel";
    public static final String BACKUPTYPE = "backupType";
    /**
     * Prefix that validateAndHandleSavesetsForSAPHANAClient joins with the SID of an
     * XmlSAPBackupConfig. For a SID of DB1 the only save set and save set MBT accepted is
     * SAPHANA:DB1.
     */
    public static final String SAPHANA_SAVESET_VALID_PREFEIX = "SAPHANA:";
    /**
     * Key searched for as a substring in each applicationInformation entry. Any entry containing
     * it must have the form key=value, with a whole number from 0 to 9 as the value.
     */
    public static final String APP_INFO_NSR_PS_DEBUG_LEVEL = "NSR_PS_DEBUG_LEVEL";
    public static final String CPUs = "cpu";
    public static final String ENABLER_IN_USE = "enablerInUse";
    public static final String LICENSED_APPLICATIONS = "licensedApplications";
    public static final String LICENSED_PSPs = "licensedPSPs";
    public static final String INDEX_MESSAGE = "indexMessage";
    public static final String INDEX_OPERATION = "indexOperation";
    public static final String INDEX_OPERATION_START = "indexOperationStart";
    public static final String INDEX_PROGRESS = "indexProgress";
    public static final String INDEX_SAVESET = "indexSaveset";
    public static final String STATISTICS = "statistics";
    public static final String CLIENT_STATE = "clientState";
    public static final String CROSS_MOUNT_POINTS_ENABLED = "crossMountPointsEnabled";

    /**
     * Applied only by validatePost. A hostname of 255 characters passes and one of 256 is
     * rejected. validatePut does not check length.
     */
    private static final int MAX_HOSTNAME_LEN = 255;

    /**
     * Used only by hideAttrValues, at debug level, when a setter cannot be invoked.
     */
    private final static Logger logger = LoggerFactory.getLogger(XmlClient.class);

    /**
     * Contract for a backup configuration value: a string form, updateBackupConfig taking a
     * configuration string, and a separate valueToString form. Redeclaring toString adds no
     * obligation, because every object inherits one. validatePost uses toString on whatever object
     * backupConfig holds to decide whether the configuration is empty.
     */
    public interface IBackupConfig {
        public String toString();

        public void updateBackupConfig (String backupConfig);

        public String valueToString();
    }

    /**
     * Arrays.asList returns a fixed-size list holding the single SAP HANA backup type value, so
     * add or remove on it throws UnsupportedOperationException. The validators in this class
     * compare against SAP_HANA.getAttrValue() directly rather than through this list.
     */
    public static final List<String> VALID_BACKUP_TYPES_FOR_BACKUPCONFIG_ATTR =
            Arrays.asList(XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue());

    /**
     * Every field is a reference or a boxed wrapper, so null means the attribute was not supplied.
     * The validators test for null to tell an absent attribute from a set one, and hideAttrValues
     * uses null to blank values.
     */
    private String[] aliases;
    private String comment;
    /**
     * validatePut sets this to null before any other check, so a client id sent with an update
     * never survives PUT validation.
     */
    private String clientId;
    /**
     * Required and length-limited on POST. On PUT it is checked only for SAP HANA clients, and
     * there it only has to be present when backupConfig is absent.
     */
    private String hostname;
    private XmlResourceId resId;
    /**
     * validateAndHandleSavesetsForSAPHANAClient can replace this with a one-element array when it
     * is null or empty.
     */
    private String[] saveSets;
    private Boolean scheduledBackup;
    private String[] protectionGroups;
    private String backupCmd;
    private String directive;
    private Boolean checkpointEnabled;
    private Integer cpu;
    private Boolean enablerInUse;
    private String indexMessage;
    private XmlEnumIndexOperation indexOperation;
    private Date indexOperationStart;
    private Integer indexProgress;
    private String indexSaveset;
    private String licensedApplications;
    private String licensedPSPs;
    private Boolean parallelSaveStreamsPerSaveSet;
    private String[] remoteAccess;
    private String remoteUser;
    private String password;
    private String nasManagementUser;
    private String nasManagementPassword;
    private String nasFileAccessUser;
    private String nasFileAccessPassword;
    private Boolean indexBackupContent;
    private String preCommand;
    private String postCommand;
    /**
     * Scanned by validateApplicationInformation on both POST and PUT for the debug-level entry.
     */
    private String[] applicationInformation;
    private Boolean ndmp;
    private Boolean ndmpMultiStreamsEnabled;
    /**
     * validatePut rejects any non-null value, even an empty array. validatePost does not look at
     * it.
     */
    private String[] ndmpVendorInformation;
    private Boolean nasDevice;
    private String ndmpArrayName;
    private String nasDeviceManagementName;
    private String storageReplicationPolicyName;
    private String os;
    private String osType;
    private String probeResourceName;
    private Boolean blockBasedBackup;
    private String executablePath;
    private Integer parallelism;
    /**
     * Free-form string that the validators compare with the attribute values of
     * XmlEnumRemoteAgentBackupType for SAP HANA, SQL VDI and Microsoft Exchange. A value matching
     * none of them skips every type-specific check.
     */
    private String backupType;
    private String[] tags;
    private String tenant;
    private String retentionPolicy;
    private String schedule;
    private String[] statistics;
    private String[] storageNodes;
    private Boolean clientDirect;
    private Boolean crossMountPointsEnabled;
    private String pool;
    private String saveOperations;
    private String[] jobControl;
    private Boolean dataDomainBackup;
    private XmlEnumClientDataDomainInterface dataDomainInterface;
    private String serverNetworkInterface;
    private String networkerVersion;
    /**
     * Typed as Object, so it can hold any value given to the setter. The SAP HANA save set checks
     * and validateBackupConfig act only when it is an XmlSAPBackupConfig and pass over any other
     * type without error.
     */
    private Object backupConfig;
    /**
     * validatePost rejects the request whenever this is non-null. validatePut does not check it.
     */
    private String backupConfigRaw;
    private Boolean ndmpLogSuccessfulFileRecov;
    private Boolean backupRenamedDirectories;
    private Boolean autoSelectStorageNodeEnabled;
    private XmlEnumClientCheckPointGranularity checkPointGranularity;
    private String[] recoverStorageNodes;
    private String[] backupTargetDisks;
    /**
     * validatePost treats this as read-only: it clears the field and rejects the request when a
     * value was given.
     */
    private String[] prepolicyGroup;
    private String physicalHost;
    /**
     * Subject to the same SAPHANA:<SID> rule and the same defaulting as saveSets during SAP HANA
     * validation.
     */
    private String[] saveSetMbt;
    private String indexPath;
    private String indexDbHostname;
    private String priority;
    private Boolean virtualClient;
    private Integer fileInactivityAlertThreshold;
    private Boolean physicalClientParallelismEnabled;
    private Boolean centralizedLogsCollection;
    private Integer fileInactivityThreshold;
    private Boolean archiveservicesEnabled;
    private Boolean shortFilenamesEnabled;
    private XmlEnumSaveSessionDistribution saveSessionDistribution;
    /**
     * Read-only on POST in the same way as prepolicyGroup.
     */
    private XmlEnumVbaHostType vbaHostType;
    private String ownerNotification;
    private Boolean clientLevel;
    private Boolean hardLink;
    private Boolean disableIPV6;
    private XmlEnumClientState clientState;

    /**
     * Returns the prepolicy group for a client.
     * @return the prepolicy group
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = PREPOLICY_GROUP)
    @RapFieldInfo(attr = "pre policy group", conv = RapConv.STRING_ARRAY)
    public String[] getPrepolicyGroup() {
        // Carries the version-3 advanced markings like its neighbours, yet validatePost refuses
        // any value, so a POST body passes only when this is absent.
        return prepolicyGroup;
    }

    /**
     * Sets the prepolicy group for the client in the request sent by the user.
     * @param prepolicyGroup the prepolicy group
     */
    public void setPrepolicyGroup(String[] prepolicyGroup) {
        // The array is stored by reference without a copy, so later changes to the caller's array
        // show through this object. No checks happen here.
        this.prepolicyGroup = prepolicyGroup;
    }

    /**
     * Returns the priority for a client.
     * @return the priority
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = PRIORITY)
    @RapFieldInfo(attr = "priority", conv = RapConv.STRING)
    public String getPriority() {
        // Priority is held as a string with STRING conversion, so nothing in this class checks
        // that it is numeric or within any range.
        return priority;
    }

    /**
     * Sets the priority for the client in the request sent by the user.
     * @param priority the priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Returns whether to log successful NDMP file recoveries for a client.
     * @return whether to log successful NDMP file recoveries
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_LOG_SUCCESSFUL_FILER_RECOV)
    @RapFieldInfo(attr = "NDMP log successful file recovery", conv = RapConv.YESNO)
    public Boolean getNdmpLogSuccessfulFileRecov() {
        // The element name comes from NDMP_LOG_SUCCESSFUL_FILER_RECOV, and the getter uses the
        // YESNO conversion, whereas the directory and storage node options next to it use ENABLED.
        return ndmpLogSuccessfulFileRecov;
    }

    /**
     * Sets whether to log successful NDMP file recoveries for the client in the request sent by the user.
     * @param ndmpLogSuccessfulFileRecov the option to log successful NDMP file recoveries
     */
    public void setNdmpLogSuccessfulFileRecov(Boolean ndmpLogSuccessfulFileRecov) {
        this.ndmpLogSuccessfulFileRecov = ndmpLogSuccessfulFileRecov;
    }

    /**
     * Returns whether to backup renamed directories for a client.
     * @return whether to backup renamed directories
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = BACKUP_RENAMED_DIRECTORIES)
    @RapFieldInfo(attr = "Backup renamed directories", conv = RapConv.ENABLED)
    public Boolean getBackupRenamedDirectories() {
        // The element is backupRenamedDirectoriesEnabled, which differs from the property name, so
        // clients must use the annotated name.
        return backupRenamedDirectories;
    }

    /**
     * Sets whether to backup renamed directories for the client in the request sent by the user.
     * @param backupRenamedDirectories the option to backup renamed directories
     */
    public void setBackupRenamedDirectories(Boolean backupRenamedDirectories) {
        this.backupRenamedDirectories = backupRenamedDirectories;
    }

    /**
     * Returns the option to autoselect storage node for a client.
     * @return the autoselect storage node option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = AUTOSELECT_STORAGE_NODE_ENABLED)
    @RapFieldInfo(attr = "autoselect storage node", conv = RapConv.ENABLED)
    public Boolean getAutoSelectStorageNodeEnabled() {
        // The element is autoSelectStorageNodeEnabled and the attribute is "autoselect storage
        // node", with ENABLED conversion.
        return autoSelectStorageNodeEnabled;
    }

    /**
     * Sets the autoselect storage node option for the client in the request sent by the user.
     * @param autoSelectStorageNodeEnabled the autoselect storage node option
     */
    public void setAutoSelectStorageNodeEnabled(Boolean autoSelectStorageNodeEnabled) {
        this.autoSelectStorageNodeEnabled = autoSelectStorageNodeEnabled;
    }

    /**
     * Returns the checkpoint granularity for a client.
     * @return the checkpoint granularity
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = CHECKPOINT_GRANULARITY)
    @RapFieldInfo(attr = "Checkpoint granularity", conv = RapConv.ENUM_CLIENT_CHECKPOINT_GRANULARITY)
    public XmlEnumClientCheckPointGranularity getCheckPointGranularity() {
        // Being enum-typed, the property can only hold a constant of
        // XmlEnumClientCheckPointGranularity or null. The resource side uses the
        // ENUM_CLIENT_CHECKPOINT_GRANULARITY conversion.
        return checkPointGranularity;
    }

    /**
     * Sets the checkpoint granularity for the client in the request sent by the user.
     * @param checkPointGranularity the checkpoint granularity
     */
    public void setCheckPointGranularity(XmlEnumClientCheckPointGranularity checkPointGranularity) {
        this.checkPointGranularity = checkPointGranularity;
    }

    /**
     * Returns the recover storage node for a client.
     * @return the recover storage node
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = RECOVER_STORAGE_NODES)
    @RapFieldInfo(attr = "recover storage nodes", conv = RapConv.STRING_ARRAY)
    public String[] getRecoverStorageNodes() {
        // Returns the stored array itself, so callers that modify it also change this object.
        return recoverStorageNodes;
    }

    /**
     * Sets the recover storage node for the client in the request sent by the user.
     * @param recoverStorageNodes the recover storage node
     */
    public void setRecoverStorageNodes(String[] recoverStorageNodes) {
        this.recoverStorageNodes = recoverStorageNodes;
    }

    /**
     * Returns backup config for a client in case of SAP HANA clients.
     * @return backup config
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = BACKUP_CONFIG)
    @RapFieldInfo(attr = "backup config", conv = RapConv.STRING_JSON)
    public Object getBackupConfig() {
        // Returns whatever object was stored, which may be an XmlSAPBackupConfig or another type.
        // The STRING_JSON conversion applies to the same "backup config" attribute that
        // getBackupConfigRaw maps as a plain string.
        return backupConfig;
    }

    /**
     * Sets backup config for a client of HANA type in case of SAP HANA clients.
     */
    public void setBackupConfig(Object backupConfig) {
        // No type check here. Both validators require backupType whenever this is non-null, and
        // the SAP HANA handling then branches on instanceof XmlSAPBackupConfig.
        this.backupConfig = backupConfig;
    }

    /**
     * Returns backup config in string format.
     * @return backup config
     */
    @XmlElement(name = BACKUP_CONFIG_RAW)
    @RapFieldInfo(attr = "backup config", conv = RapConv.STRING)
    public String getBackupConfigRaw() {
        // Maps the same "backup config" attribute as getBackupConfig, but with STRING conversion
        // and without the version or advanced markings.
        return backupConfigRaw;
    }

    /**
     * Sets backup config for a client in string format.
     */
    public void setBackupConfigRaw(String backupConfigRaw) {
        // Any non-null value makes validatePost throw. PUT leaves it unchecked.
        this.backupConfigRaw = backupConfigRaw;
    }

    /**
     * Returns backup target disks for a client.
     * @return backup target disks
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = BACKUP_TARGET_DISKS)
    @RapFieldInfo(attr = "backup target disks", conv = RapConv.STRING_ARRAY)
    public String[] getBackupTargetDisks() {
        // Returns the stored array reference unchanged.
        return backupTargetDisks;
    }

    /**
     * Sets backup target disks for a client in the request sent by the user.
     * @param backupTargetDisks the backup target disks
     */
    public void setBackupTargetDisks(String[] backupTargetDisks) {
        // Stored by reference, so the caller's array and this object share the same contents.
        this.backupTargetDisks = backupTargetDisks;
    }

    /**
     * Returns virtual client option for a client.
     * @return the virtual client option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = VIRTUAL_CLIENT)
    @RapFieldInfo(attr = "virtual client", conv = RapConv.YESNO)
    public Boolean getVirtualClient() {
        // Boolean held with YESNO conversion. Nothing in this class relates it to physicalHost.
        return virtualClient;
    }

    /**
     * Sets virtual client option for a client in the request sent by the user.
     * @param virtualClient the virtual client option
     */
    public void setVirtualClient(Boolean virtualClient) {
        this.virtualClient = virtualClient;
    }

    /**
     * Returns name of the physical host to which a client belongs.
     * @return name of the physical host
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = PHYSICAL_HOST)
    @RapFieldInfo(attr = "physical host", conv = RapConv.STRING)
    public String getPhysicalHost() {
        // Plain string with STRING conversion. No validation in this class reads it.
        return physicalHost;
    }

    /**
     * Sets the name of physical host for a client.
     * @param physicalHost the physical host
     */
    public void setPhysicalHost(String physicalHost) {
        this.physicalHost = physicalHost;
    }

    /**
     * Returns save set MBT for a client.
     * @return save set MBT
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = SAVE_SET_MBT)
    @RapFieldInfo(attr = "save set MBT", conv = RapConv.STRING_ARRAY)
    public String[] getSaveSetMbt() {
        // On SAP HANA validation this must be null, empty, or exactly the single entry
        // SAPHANA:<SID>.
        return saveSetMbt;
    }

    /**
     * Sets save set MBT for a client in the request sent by the user.
     * @param saveSetMbt the save set MBT
     */
    public void setSaveSetMbt(String[] saveSetMbt) {
        // After SAP HANA validation this may be the very array instance held by saveSets, because
        // both defaults are taken from one validSet array.
        this.saveSetMbt = saveSetMbt;
    }

    /**
     * Returns index path for a client.
     * @return the index path
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_PATH)
    @RapFieldInfo(attr = "index path", conv = RapConv.STRING)
    public String getIndexPath() {
        // Plain string with no path check in this class.
        return indexPath;
    }

    /**
     * Sets index path for a client in the request sent by the user.
     * @param indexPath the index path
     */
    public void setIndexPath(String indexPath) {
        this.indexPath = indexPath;
    }

    /**
     * Returns index hostname for a client.
     * @return the index hostname
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_DB_HOSTNAME)
    @RapFieldInfo(attr = "index hostname", conv = RapConv.STRING)
    public String getIndexDbHostname() {
        // Element indexHostname, taken from INDEX_DB_HOSTNAME, while the property is
        // indexDbHostname.
        return indexDbHostname;
    }

    /**
     * Sets index hostname for a client in the request sent by the user.
     * @param indexDbHostname the index hostname
     */
    public void setIndexDbHostname(String indexDbHostname) {
        this.indexDbHostname = indexDbHostname;
    }


    /**
     * Returns aliases for a client.
     * @return the aliases for a client
     */
    @XmlElement(name = ALIASES)
    @RapFieldInfo(attr = "aliases", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Aliases() {
        // The Rev1 part of the accessor names does not show up on the wire. The element is
        // aliases, because element names come only from the annotations.
        return aliases;
    }

    /**
     * Sets aliases for a client in the request sent by the user.
     * @param aliases the aliases for a client
     */
    public void setRev1Aliases(String[] aliases) {
        // Stored by reference, without a copy or any check for duplicates.
        this.aliases = aliases;
    }

    /**
     * Returns comment for a client.
     * @return the comment
     */
    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        // Free text with STRING conversion and no length limit in this class.
        return comment;
    }

    /**
     * Sets comment for a client in the request sent by the user.
     * @param comment the comment
     */
    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns client id for a client.
     * @return the client id
     */
    @XmlElement(name = CLIENTID)
    @RapFieldInfo(attr = "client id", conv = RapConv.STRING)
    public String getRev1ClientId() {
        // validatePut nulls clientId before checking anything else, so after a PUT has been
        // validated this returns null.
        return this.clientId;
    }

    /**
     * Sets client id for a client in the request sent by the user.
     * @param clientId the client id
     */
    public void setRev1ClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Returns hostname for a client.
     * @return the hostname
     */
    @XmlElement(name = HOSTNAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Hostname() {
        // Maps to the resource attribute "name", not "hostname". validatePost requires it and caps
        // it at MAX_HOSTNAME_LEN.
        return hostname;
    }

    /**
     * Sets hostname for a client in the request sent by the user.
     * @param hostname the hostname
     */
    public void setRev1Hostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Returns resource id for a client.
     * @return the resource id
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        // The annotation gives no attr and sets queryable to false. getItemId derives the item id
        // from this object.
        return resId;
    }

    /**
     * Sets resource id for a client in the request sent by the user.
     * @param resId the resource id
     */
    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * Returns save sets for a client.
     * @return the save sets
     */
    @XmlElement(name = SAVESETS)
    @RapFieldInfo(attr = "save set", conv = RapConv.STRING_ARRAY)
    public String[] getRev1SaveSets() {
        // May return the array that SAP HANA validation substituted for an absent or empty list.
        return saveSets;
    }

    /**
     * Sets save sets for a client in the request sent by the user.
     * @param saveSets the save sets
     */
    public void setRev1SaveSets(String[] saveSets) {
        // Stored by reference. SAP HANA validation may later replace the field with a different
        // array, leaving the caller's array untouched.
        this.saveSets = saveSets;
    }

    /**
     * Returns scheduled backup option for a client.
     * @return the scheduled backup option
     */
    @XmlElement(name = SCHEDULED_BACKUP)
    @RapFieldInfo(attr = "scheduled backup", conv = RapConv.ENABLED)
    public Boolean getRev1ScheduledBackup() {
        // Element scheduledBackup, attribute "scheduled backup", with ENABLED conversion.
        return scheduledBackup;
    }

    /**
     * Sets scheduled backup option for a client in the request sent by the user.
     * @param scheduledBackup the scheduled backup option
     */
    public void setRev1ScheduledBackup(Boolean scheduledBackup) {
        this.scheduledBackup = scheduledBackup;
    }

    /**
     * Returns protection groups for a client.
     * @return the protection groups
     */
    @XmlElement(name = PROTECTION_GROUPS)
    @RapFieldInfo(attr = "protection group list", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ProtectionGroups() {
        // Maps to the resource attribute "protection group list".
        return protectionGroups;
    }

    /**
     * Sets protection groups for a client in the request sent by the user.
     * @param protectionGroups the protection groups
     */
    public void setRev1ProtectionGroups(String[] protectionGroups) {
        this.protectionGroups = protectionGroups;
    }

    /**
     * Returns backup command for a client.
     * @return the backup command
     */
    @XmlElement(name = BACKUPCMD)
    @RapFieldInfo(attr = "backup command", conv = RapConv.STRING)
    public String getRev1BackupCommand() {
        // The element is backupCommand, taken from BACKUPCMD, while the field is backupCmd.
        return backupCmd;
    }

    /**
     * Sets backup command for a client in the request sent by the user.
     * @param backupCmd the backup command
     */
    public void setRev1BackupCommand(String backupCmd) {
        this.backupCmd = backupCmd;
    }

    /**
     * Returns directive for a client.
     * @return the directive
     */
    @XmlElement(name = "directive")
    @RapFieldInfo(attr = "directive", conv = RapConv.STRING)
    public String getRev1Directive() {
        // Element and attribute are both "directive". No content validation happens in this class.
        return directive;
    }

    /**
     * Sets directive for a client in the request sent by the user.
     * @param directive the directive
     */
    public void setRev1Directive(String directive) {
        this.directive = directive;
    }

    /**
     * Returns checkpoint enabled option for a client.
     * @return the checkpoint enabled option
     */
    @XmlElement(name = "checkpointEnabled")
    @RapFieldInfo(attr = "Checkpoint enabled", conv = RapConv.ENABLED)
    public Boolean getRev1CheckpointEnabled() {
        // This is the checkpointEnabled element and is separate from the checkPointGranularity
        // property, which differs only in case.
        return checkpointEnabled;
    }

    /**
     * Sets checkpoint enabled option for a client in the request sent by the user.
     * @param checkpointEnabled the checkpoint enabled option
     */
    public void setRev1CheckpointEnabled(Boolean checkpointEnabled) {
        this.checkpointEnabled = checkpointEnabled;
    }

    /**
     * Returns parallel save streams per save set for a client.
     * @return the parallel save streams per save set
     */
    @XmlElement(name = "parallelSaveStreamsPerSaveSet")
    @RapFieldInfo(attr = "Parallel save streams per save set", conv = RapConv.ENABLED)
    public Boolean getRev1ParallelSaveStreamsPerSaveSet() {
        // Held as a Boolean with ENABLED conversion, not as a stream count.
        return parallelSaveStreamsPerSaveSet;
    }

    /**
     * Sets parallel save streams per save set for a client in the request sent by the user.
     * @param parallelSaveStreamsPerSaveSet the parallel save streams per save set
     */
    public void setRev1ParallelSaveStreamsPerSaveSet(Boolean parallelSaveStreamsPerSaveSet) {
        this.parallelSaveStreamsPerSaveSet = parallelSaveStreamsPerSaveSet;
    }

    /**
     * Returns remote access for a client.
     * @return the remote access
     */
    @XmlElement(name = "remoteAccessUsers")
    @RapFieldInfo(attr = "remote access", conv = RapConv.STRING_ARRAY)
    public String[] getRev1RemoteAccess() {
        // The element is remoteAccessUsers and the attribute is "remote access", so the wire name
        // differs from the field name.
        return remoteAccess;
    }

    /**
     * Sets remote access for a client in the request sent by the user.
     * @param remoteAccess the remote access
     */
    public void setRev1RemoteAccess(String[] remoteAccess) {
        this.remoteAccess = remoteAccess;
    }

    /**
     * Returns remote user for a client.
     * @return the remote user
     */
    @XmlElement(name = "remoteUser")
    @RapFieldInfo(attr = "remote user", conv = RapConv.STRING)
    public String getRev1RemoteUser() {
        // Plain user name with STRING conversion, unlike the password getters that use PASSWORD
        // conversion.
        return remoteUser;
    }

    /**
     * Sets remote user for a client in the request sent by the user.
     * @param remoteUser the remote user
     */
    public void setRev1RemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    /**
     * Returns password for a client.
     * @return the password
     */
    @XmlElement(name = "password")
    @RapFieldInfo(attr = "password", conv = RapConv.PASSWORD)
    public String getRev1Password() {
        // This getter and the two NAS password getters use PASSWORD conversion, while the matching
        // user-name getters use STRING.
        return password;
    }

    /**
     * Sets password for a client in the request sent by the user.
     * @param password the password
     */
    public void setRev1Password(String password) {
        this.password = password;
    }

    /**
     * Returns NAS management user for a client.
     * @return the NAS management user
     */
    @XmlElement(name = "nasManagementUser")
    @RapFieldInfo(attr = "NAS management user", conv = RapConv.STRING)
    public String getRev1NasManagementUser() {
        // User name with STRING conversion. It is paired with the PASSWORD-converted
        // getRev1NasManagementPassword.
        return nasManagementUser;
    }

    /**
     * Sets NAS management user for a client in the request sent by the user.
     * @param nasManagementUser the NAS management user
     */
    public void setRev1NasManagementUser(String nasManagementUser) {
        this.nasManagementUser = nasManagementUser;
    }

    /**
     * Returns NAS management password for a client.
     * @return the NAS management password
     */
    @XmlElement(name = "nasManagementPassword")
    @RapFieldInfo(attr = "NAS management password", conv = RapConv.PASSWORD)
    public String getRev1NasManagementPassword() {
        // PASSWORD conversion, as for getRev1Password.
        return nasManagementPassword;
    }

    /**
     * Sets NAS management password for a client in the request sent by the user.
     * @param nasManagementPassword the NAS management password
     */
    public void setRev1NasManagementPassword(String nasManagementPassword) {
        this.nasManagementPassword = nasManagementPassword;
    }

    /**
     * Returns NAS file access user for a client.
     * @return the NAS file access user
     */
    @XmlElement(name = "nasFileAccessUser")
    @RapFieldInfo(attr = "NAS file access user", conv = RapConv.STRING)
    public String getRev1NasFileAccessUser() {
        // User name with STRING conversion.
        return nasFileAccessUser;
    }

    /**
     * Sets NAS file access user for a client in the request sent by the user.
     * @param nasFileAccessUser the NAS file access user
     */
    public void setRev1NasFileAccessUser(String nasFileAccessUser) {
        this.nasFileAccessUser = nasFileAccessUser;
    }

    /**
     * Returns NAS file access password for a client.
     * @return the NAS file access password
     */
    @XmlElement(name = "nasFileAccessPassword")
    @RapFieldInfo(attr = "NAS file access password", conv = RapConv.PASSWORD)
    public String getRev1NasFileAccessPassword() {
        // PASSWORD conversion, as for the other password getters.
        return nasFileAccessPassword;
    }

    /**
     * Sets NAS file access password for a client in the request sent by the user.
     * @param nasFileAccessPassword the NAS file access password
     */
    public void setRev1NasFileAccessPassword(String nasFileAccessPassword) {
        this.nasFileAccessPassword = nasFileAccessPassword;
    }

    /**
     * Returns index backup content for a client.
     * @return the index backup content
     */
    @XmlElement(name = "indexBackupContent")
    @RapFieldInfo(attr = "index backup content", conv = RapConv.YESNO)
    public Boolean getRev1IndexBackupContent() {
        // Boolean with YESNO conversion.
        return indexBackupContent;
    }

    /**
     * Sets index backup content for a client in the request sent by the user.
     * @param indexBackupContent the index backup content
     */
    public void setRev1IndexBackupContent(Boolean indexBackupContent) {
        this.indexBackupContent = indexBackupContent;
    }

    /**
     * Returns pre command for a client.
     * @return the pre command
     */
    @XmlElement(name = "preCommand")
    @RapFieldInfo(attr = "Pre command", conv = RapConv.STRING)
    public String getRev1PreCommand() {
        // Stored as an unchecked string. No validation in this class inspects command text.
        return preCommand;
    }

    /**
     * Sets pre command for a client in the request sent by the user.
     * @param preCommand the pre command
     */
    public void setRev1PreCommand(String preCommand) {
        this.preCommand = preCommand;
    }

    /**
     * Returns post command for a client.
     * @return the post command
     */
    @XmlElement(name = "postCommand")
    @RapFieldInfo(attr = "Post command", conv = RapConv.STRING)
    public String getRev1PostCommand() {
        // Stored as an unchecked string, like preCommand.
        return postCommand;
    }

    /**
     * Sets post command for a client in the request sent by the user.
     * @param postCommand the post command
     */
    public void setRev1PostCommand(String postCommand) {
        this.postCommand = postCommand;
    }

    /**
     * Returns application information for a client.
     * @return the application information
     */
    @XmlElement(name = "applicationInformation")
    @RapFieldInfo(attr = "application information", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ApplicationInformation() {
        // Entries are checked by validateApplicationInformation on POST and PUT. Only entries
        // mentioning NSR_PS_DEBUG_LEVEL are examined.
        return applicationInformation;
    }

    /**
     * Sets application information for a client in the request sent by the user.
     * @param applicationInformation the application information
     */
    public void setRev1ApplicationInformation(String[] applicationInformation) {
        // Stored by reference. The debug-level check runs later, during validation, not here.
        this.applicationInformation = applicationInformation;
    }

    /**
     * Returns NDMP vendor information for a client.
     * @return the NDMP vendor information
     */
    @XmlElement(name = "ndmpVendorInformation")
    @RapFieldInfo(attr = "ndmp vendor information", conv = RapConv.STRING_ARRAY)
    public String[] getRev1NdmpVendorInformation() {
        // validatePut refuses any non-null value. POST accepts it unchecked.
        return ndmpVendorInformation;
    }

    /**
     * Sets NDMP vendor information for a client in the request sent by the user.
     * @param ndmpVendorInformation the NDMP vendor information
     */
    public void setRev1NdmpVendorInformation(String[] ndmpVendorInformation) {
        this.ndmpVendorInformation = ndmpVendorInformation;
    }

    /**
     * Returns NDMP setting for a client.
     * @return the NDMP setting
     */
    @XmlElement(name = "ndmp")
    @RapFieldInfo(attr = "ndmp", conv = RapConv.YESNO)
    public Boolean getRev1Ndmp() {
        // Boolean with YESNO conversion. No cross-check with the NAS or NDMP fields happens in
        // this class.
        return ndmp;
    }

    /**
     * Sets NDMP setting for a client in the request sent by the user.
     * @param ndmp the NDMP setting
     */
    public void setRev1Ndmp(Boolean ndmp) {
        this.ndmp = ndmp;
    }

    /**
     * Returns NDMP multi streams enabled option for a client.
     * @return the NDMP multi streams enabled option
     */
    @XmlElement(name = "ndmpMultiStreamsEnabled")
    @RapFieldInfo(attr = "ndmp multi-streams enabled", conv = RapConv.YESNO)
    public Boolean getRev1NdmpMultiStreamsEnabled() {
        // The attribute name is "ndmp multi-streams enabled", with a hyphen that the element name
        // lacks.
        return ndmpMultiStreamsEnabled;
    }

    /**
     * Sets NDMP multi streams enabled option for a client in the request sent by the user.
     * @param ndmpMultiStreamsEnabled the NDMP multi streams enabled option
     */
    public void setRev1NdmpMultiStreamsEnabled(Boolean ndmpMultiStreamsEnabled) {
        this.ndmpMultiStreamsEnabled = ndmpMultiStreamsEnabled;
    }

    /**
     * Returns NAS device option for a client.
     * @return the NAS device option
     */
    @XmlElement(name = "nasDevice")
    @RapFieldInfo(attr = "NAS device", conv = RapConv.YESNO)
    public Boolean getRev1NasDevice() {
        // Boolean with YESNO conversion.
        return nasDevice;
    }

    /**
     * Sets NAS device option for a client in the request sent by the user.
     * @param nasDevice the NAS device option
     */
    public void setRev1NasDevice(Boolean nasDevice) {
        this.nasDevice = nasDevice;
    }

    /**
     * Returns NDMP array name for a client.
     * @return the NDMP array name
     */
    @XmlElement(name = "ndmpArrayName")
    @RapFieldInfo(attr = "NDMP array name", conv = RapConv.STRING)
    public String getRev1NdmpArrayName() {
        // Plain string with STRING conversion.
        return ndmpArrayName;
    }

    /**
     * Sets NDMP array name for a client in the request sent by the user.
     * @param ndmpArrayName the NDMP array name
     */
    public void setRev1NdmpArrayName(String ndmpArrayName) {
        this.ndmpArrayName = ndmpArrayName;
    }

    /**
     * Returns NAS device management name for a client.
     * @return the NAS device management name
     */
    @XmlElement(name = "nasDeviceManagementName")
    @RapFieldInfo(attr = "NAS device management name", conv = RapConv.STRING)
    public String getRev1NasDeviceManagementName() {
        // Plain string with STRING conversion.
        return nasDeviceManagementName;
    }

    /**
     * Sets NAS device management name for a client in the request sent by the user.
     * @param nasDeviceManagementName the NAS device management name
     */
    public void setRev1NasDeviceManagementName(String nasDeviceManagementName) {
        this.nasDeviceManagementName = nasDeviceManagementName;
    }

    /**
     * Returns storage replication policy name for a client.
     * @return the storage replication policy name
     */
    @XmlElement(name = "storageReplicationPolicyName")
    @RapFieldInfo(attr = "storage replication policy name", conv = RapConv.STRING)
    public String getRev1StorageReplicationPolicyName() {
        // Plain string with STRING conversion.
        return storageReplicationPolicyName;
    }

    /**
     * Sets storage replication policy name for a client in the request sent by the user.
     * @param storageReplicationPolicyName the storage replication policy name
     */
    public void setRev1StorageReplicationPolicyName(String storageReplicationPolicyName) {
        this.storageReplicationPolicyName = storageReplicationPolicyName;
    }

    /**
     * Returns probe resource name for a client.
     * @return the probe resource name
     */
    @XmlElement(name = "probeResourceName")
    @RapFieldInfo(attr = "Probe resource name", conv = RapConv.STRING)
    public String getRev1ProbeResourceName() {
        // Plain string with STRING conversion.
        return probeResourceName;
    }

    /**
     * Sets probe resource name for a client in the request sent by the user.
     * @param probeResourceName the probe resource name
     */
    public void setRev1ProbeResourceName(String probeResourceName) {
        this.probeResourceName = probeResourceName;
    }

    /**
     * Returns block based backup option for a client.
     * @return block based backup option
     */
    @XmlElement(name = "blockBasedBackup")
    @RapFieldInfo(attr = "Block based backup", conv = RapConv.YESNO)
    public Boolean getRev1BlockBasedBackup() {
        // For a Microsoft Exchange client on POST this must be true. Both null and false are
        // rejected.
        return blockBasedBackup;
    }

    /**
     * Sets block based backup option for a client in the request sent by the user.
     * @param blockBasedBackup block based backup option
     */
    public void setRev1BlockBasedBackup(Boolean blockBasedBackup) {
        this.blockBasedBackup = blockBasedBackup;
    }

    /**
     * Returns executable path for a client.
     * @return executable path
     */
    @XmlElement(name = "executablePath")
    @RapFieldInfo(attr = "executable path", conv = RapConv.STRING)
    public String getRev1ExecutablePath() {
        // Plain string. No path check happens in this class.
        return executablePath;
    }

    /**
     * Sets executable path for a client in the request sent by the user.
     * @param executablePath executable path
     */
    public void setRev1ExecutablePath(String executablePath) {
        this.executablePath = executablePath;
    }

    /**
     * Returns parallelism value for a client.
     * @return parallelism value
     */
    @XmlElement(name = "parallelism")
    @RapFieldInfo(attr = "parallelism", conv = RapConv.INTEGER)
    public Integer getRev1Parallelism() {
        // Integer with INTEGER conversion. No range check happens in this class, so zero or
        // negative values pass validation.
        return parallelism;
    }

    /**
     * Sets parallelism value for a client in the request sent by the user.
     * @param parallelism the parallelism value
     */
    public void setRev1Parallelism(Integer parallelism) {
        this.parallelism = parallelism;
    }

    /**
     * Returns backup type for a client.
     * @return backup type
     */
    @XmlElement(name = BACKUPTYPE)
    @RapFieldInfo(attr = "backup type", conv = RapConv.STRING)
    public String getRev1BackupType() {
        // The validators read the same field both directly and through this getter, and compare it
        // to XmlEnumRemoteAgentBackupType attribute values.
        return backupType;
    }

    /**
     * Sets backup type for a client in the request sent by the user.
     * @param backupType the backup type
     */
    public void setRev1BackupType(String backupType) {
        // Changing this after validation does not re-run the type-specific checks.
        this.backupType = backupType;
    }

    /**
     * Returns tags for a client.
     * @return tags
     */
    @XmlElement(name = "tags")
    @RapFieldInfo(attr = "tag", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Tag() {
        // The element is tags and the attribute is "tag", while the accessor names keep the
        // singular Tag.
        return tags;
    }

    /**
     * Sets tags for a client in the request sent by the user.
     * @param tags the tags
     */
    public void setRev1Tag(String[] tags) {
        this.tags = tags;
    }

    /**
     * Returns tenant for a client.
     * @return tenant
     */
    @XmlElement(name = "tenant")
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
        // Maps to the resource attribute "restricted data zone". getTenantId and setTenantId read
        // and write the same field through this pair.
        return tenant;
    }

    /**
     * Sets tenant for a client in the request sent by the user.
     * @param tenant the tenant
     */
    public void setRev1Tenant(String tenant) {
        this.tenant = tenant;
    }

    /**
     * Returns retention policy for a client.
     * @return the retention policy
     */
    @AvailableFromVersion(2)
    @XmlElement(name = "retentionPolicy")
    @RapFieldInfo(attr = "retention policy", conv = RapConv.STRING)
    public String getRetentionPolicy() {
        // Marked available from version 2, earlier than the version-3 attributes, and carries no
        // AttributeType marking.
        return retentionPolicy;
    }

    /**
     * Sets retention policy for a client in the request sent by the user.
     * @param retentionPolicy the retention policy
     */
    public void setRetentionPolicy(String retentionPolicy) {
        this.retentionPolicy = retentionPolicy;
    }

    /**
     * Returns schedule for a client.
     * @return the schedule
     */
    @AvailableFromVersion(2)
    @XmlElement(name = "schedule")
    @RapFieldInfo(attr = "schedule", conv = RapConv.STRING)
    public String getSchedule() {
        // Version 2 like retentionPolicy, with STRING conversion.
        return schedule;
    }

    /**
     * Sets schedule for a client in the request sent by the user.
     * @param schedule the schedule
     */
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    /**
     * Returns storage nodes for a client.
     * @return the storage nodes
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "storageNodes")
    @RapFieldInfo(attr = "storage nodes", conv = RapConv.STRING_ARRAY)
    public String[] getStorageNodes() {
        // Version 3 but without the ADVANCED marking that most neighbouring version-3 getters
        // carry.
        return storageNodes;
    }

    /**
     * Sets storage nodes for a client in the request sent by the user.
     * @param storageNodes the storage nodes
     */
    public void setStorageNodes(String[] storageNodes) {
        this.storageNodes = storageNodes;
    }

    /**
     * Returns client direct option for a client.
     * @return the client direct option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = CLIENT_DIRECT)
    @RapFieldInfo(attr = "Client direct", conv = RapConv.ENABLED)
    public Boolean getClientDirect() {
        // Must be true, together with blockBasedBackup, for a Microsoft Exchange client on POST.
        // null counts as not enabled.
        return clientDirect;
    }

    /**
     * Sets client direct option for a client in the request sent by the user.
     * @param clientDirect the client direct option
     */
    public void setClientDirect(Boolean clientDirect) {
        this.clientDirect = clientDirect;
    }

    /**
     * Returns enabled option for cross mount points for a client.
     * @return the enabled cross mount points option
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CROSS_MOUNT_POINTS_ENABLED)
    @RapFieldInfo(attr = "cross mount points enabled", conv = RapConv.YESNO)
    public Boolean getCrossMountPointsEnabled() {
        // Version 3 without an AttributeType marking, with YESNO conversion.
        return crossMountPointsEnabled;
    }

    /**
     * Sets enabled option for cross mount points for a client in the request sent by the user.
     * @param crossMountPointsEnabled the enabled cross mount points option
     */
    public void setCrossMountPointsEnabled(Boolean crossMountPointsEnabled) {
        this.crossMountPointsEnabled = crossMountPointsEnabled;
    }

    /**
     * Returns pool for a client.
     * @return pool
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = POOL)
    @RapFieldInfo(attr = "Pool", conv = RapConv.STRING)
    public String getPool() {
        // Pool name held as a string with no lookup or check in this class.
        return pool;
    }

    /**
     * Sets pool for a client in the request sent by the user.
     * @param pool the pool
     */
    public void setPool(String pool) {
        this.pool = pool;
    }

    /**
     * Returns save operations for a client.
     * @return the save operations
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = SAVE_OPERATIONS)
    @RapFieldInfo(attr = "Save operations", conv = RapConv.STRING)
    public String getSaveOperations() {
        // Single string with STRING conversion, not an array.
        return saveOperations;
    }

    /**
     * Sets save operations for a client in the request sent by the user.
     * @param saveOperations the save operations
     */
    public void setSaveOperations(String saveOperations) {
        this.saveOperations = saveOperations;
    }

    /**
     * Returns job control settings for a client.
     * @return the job control settings
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = JOB_CONTROL)
    @RapFieldInfo(attr = "job control", conv = RapConv.STRING_ARRAY)
    public String[] getJobControl() {
        // String array with STRING_ARRAY conversion, returned by reference.
        return jobControl;
    }

    /**
     * Sets job control settings for a client in the request sent by the user.
     * @param jobControl the job control settings
     */
    public void setJobControl(String[] jobControl) {
        this.jobControl = jobControl;
    }

    /**
     * Returns Data Domain backup option for a client.
     * @return the data domain backup option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = DATA_DOMAIN_BACKUP)
    @RapFieldInfo(attr = "Data Domain backup", conv = RapConv.YESNO)
    public Boolean getDataDomainBackup() {
        // Boolean with YESNO conversion.
        return dataDomainBackup;
    }

    /**
     * Sets Data Domain backup option for a client in the request sent by the user.
     * @param dataDomainBackup the data domain backup option
     */
    public void setDataDomainBackup(Boolean dataDomainBackup) {
        this.dataDomainBackup = dataDomainBackup;
    }

    /**
     * Returns Data Domain interface for a client.
     * @return the data domain interface
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = DATA_DOMAIN_INTERFACE)
    @RapFieldInfo(attr = "Data Domain interface", conv = RapConv.ENUM_DATA_DOMAIN_INTERFACE_TYPE)
    public XmlEnumClientDataDomainInterface getDataDomainInterface() {
        // Enum-typed with ENUM_DATA_DOMAIN_INTERFACE_TYPE conversion, so only constants of
        // XmlEnumClientDataDomainInterface or null can be held.
        return dataDomainInterface;
    }

    /**
     * Sets Data Domain interface for a client in the request sent by the user.
     * @param dataDomainInterface the data domain interface
     */
    public void setDataDomainInterface(XmlEnumClientDataDomainInterface dataDomainInterface) {
        this.dataDomainInterface = dataDomainInterface;
    }

    /**
     * Returns server network interface for a client.
     * @return the server network interface.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = SERVER_NETWORK_INTERFACE)
    @RapFieldInfo(attr = "server network interface", conv = RapConv.STRING)
    public String getServerNetworkInterface() {
        // Plain string with STRING conversion.
        return serverNetworkInterface;
    }

    /**
     * Sets server network interface for a client in the request sent by the user.
     * @param serverNetworkInterface the server network interface
     */
    public void setServerNetworkInterface(String serverNetworkInterface) {
        this.serverNetworkInterface = serverNetworkInterface;
    }

    /**
     * Returns NetWorker version for a client.
     * @return the NetWorker version
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = NETWORKER_VERSION)
    @RapFieldInfo(attr = "NetWorker version", conv = RapConv.STRING)
    public String getNetworkerVersion() {
        // Plain string with STRING conversion. No format check happens in this class.
        return networkerVersion;
    }

    /**
     * Sets NetWorker version for a client in the request sent by the user.
     * @param networkerVersion the NetWorker version
     */
    public void setNetworkerVersion(String networkerVersion) {
        this.networkerVersion = networkerVersion;
    }

    /**
     * Returns archive service option for a client.
     * @return the archive service option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "archiveServicesEnabled")
    @RapFieldInfo(attr = "archive services", conv = RapConv.ENABLED)
    public Boolean getArchiveservicesEnabled() {
        // The element name uses a capital S, archiveServicesEnabled, while the field and accessors
        // use archiveservices.
        return this.archiveservicesEnabled;
    }

    /**
     * Sets archive service option for a client in the request sent by the user.
     * @param archiveservicesEnabled the archive service option
     */
    public void setArchiveservicesEnabled(Boolean archiveservicesEnabled) {
        this.archiveservicesEnabled = archiveservicesEnabled;
    }

    /**
     * Returns the file inactivity alert threshold for a client.
     * @return the file inactivity alert threshold
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "fileInactivityAlertThreshold")
    @RapFieldInfo(attr = "File inactivity alert threshold", conv = RapConv.INTEGER)
    public Integer getFileInactivityAlertThreshold() {
        // Integer with INTEGER conversion and no range check in this class.
        return this.fileInactivityAlertThreshold;
    }

    /**
     * Sets the file inactivity alert threshold for a client in the request sent by the user.
     * @param fileInactivityAlertThreshold the file inactivity alert threshold
     */
    public void setFileInactivityAlertThreshold(Integer fileInactivityAlertThreshold) {
        this.fileInactivityAlertThreshold = fileInactivityAlertThreshold;
    }

    /**
     * Returns centralized logs collection option for a client.
     * @return the centralized logs collection option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "centralizedLogsCollection")
    @RapFieldInfo(attr = "centralized logs collection", conv = RapConv.YESNO)
    public Boolean getCentralizedLogsCollection() {
        // Boolean with YESNO conversion.
        return this.centralizedLogsCollection;
    }

    /**
     * Sets centralized logs collection option to a client in the request sent by the user.
     * @param centralizedLogsCollection the centralized logs collection option
     */
    public void setCentralizedLogsCollection(Boolean centralizedLogsCollection) {
        this.centralizedLogsCollection = centralizedLogsCollection;
    }

    /**
     * Returns the file inactivity threshold for a client.
     * @return the file inactivity threshold
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "fileInactivityThreshold")
    @RapFieldInfo(attr = "File inactivity threshold", conv = RapConv.INTEGER)
    public Integer getFileInactivityThreshold() {
        // Integer with no range check, and independent of fileInactivityAlertThreshold here:
        // nothing compares the two.
        return this.fileInactivityThreshold;
    }

    /**
     * Sets the file inactivity threshold for a client in the request sent by the user.
     * @param fileInactivityThreshold the file inactivity threshold
     */
    public void setFileInactivityThreshold(Integer fileInactivityThreshold) {
        this.fileInactivityThreshold = fileInactivityThreshold;
    }

    /**
     * Returns physical client parallelism enabled option for a client.
     * @return the physical client parallelism enabled option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "physicalClientParallelismEnabled")
    @RapFieldInfo(attr = "physical client parallelism", conv = RapConv.ENABLED)
    public Boolean getPhysicalClientParallelismEnabled() {
        // Boolean with ENABLED conversion.
        return this.physicalClientParallelismEnabled;
    }

    /**
     * Sets physical client parallelism enabled option for a client in the request sent by the user.
     * @param physicalClientParallelismEnabled the physical client parallelism enabled option
     */
    public void setPhysicalClientParallelismEnabled(Boolean physicalClientParallelismEnabled) {
        this.physicalClientParallelismEnabled = physicalClientParallelismEnabled;
    }

    /**
     * Returns save session distribution setting for a client.
     * @return the save session distribution setting
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "saveSessionDistribution")
    @RapFieldInfo(attr = "save session distribution", conv = RapConv.ENUM_SAVE_SESSION_DISTRIBUTION)
    public XmlEnumSaveSessionDistribution getSaveSessionDistribution() {
        // Enum-typed with ENUM_SAVE_SESSION_DISTRIBUTION conversion.
        return this.saveSessionDistribution;
    }

    /**
     * Sets save session distribution setting for a client in the request sent by the user.
     * @param saveSessionDistribution the save session distribution setting
     */
    public void setSaveSessionDistribution(XmlEnumSaveSessionDistribution saveSessionDistribution) {
        this.saveSessionDistribution = saveSessionDistribution;
    }

    /**
     * Returns short filenames enabled option for a client.
     * @return the short filenames enabled option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "shortFilenamesEnabled")
    @RapFieldInfo(attr = "short filenames", conv = RapConv.ENABLED)
    public Boolean getShortFilenamesEnabled() {
        // Boolean with ENABLED conversion.
        return this.shortFilenamesEnabled;
    }

    /**
     * Sets short filenames enabled option for a client in the request sent by the user.
     * @param shortFilenamesEnabled the short filenames enabled option
     */
    public void setShortFilenamesEnabled(Boolean shortFilenamesEnabled) {
        this.shortFilenamesEnabled = shortFilenamesEnabled;
    }

    /**
     * Returns the vba host type for a client.
     * @return the vba host type
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "vbaHostType")
    @RapFieldInfo(attr = "VBA Host type", conv = RapConv.ENUM_VBA_HOST_TYPE)
    public XmlEnumVbaHostType getVbaHostType() {
        // validatePost rejects any non-null value and clears the field before throwing.
        return this.vbaHostType;
    }

    /**
     * Sets the vba host type for a client in the request sent by the user.
     * @param vbaHostType  the vba host type
     */
    public void setVbaHostType(XmlEnumVbaHostType vbaHostType) {
        // No check happens here. Only POST validation refuses a value.
        this.vbaHostType = vbaHostType;
    }

    /**
     * Returns owner notification info for a client.
     * @return the owner notification info
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "ownerNotification")
    @RapFieldInfo(attr = "owner notification", conv = RapConv.STRING)
    public String getOwnerNotification() {
        // Plain string with STRING conversion.
        return this.ownerNotification;
    }

    /**
     * Sets owner notification info for a client in the request sent by the user.
     * @param ownerNotification the owner notification info
     */
    public void setOwnerNotification(String ownerNotification) {
        this.ownerNotification = ownerNotification;
    }

    /**
     * Returns client determines level option for a client.
     * @return client determines level option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = CLIENT_DETERMINES_LEVEL)
    @RapFieldInfo(attr = "Client determines level", conv = RapConv.ENABLED)
    public Boolean getClientLevel() {
        // The element is clientLevel, from CLIENT_DETERMINES_LEVEL, and the attribute is "Client
        // determines level".
        return clientLevel;
    }

    /**
     * Sets client determines level option for a client.
     * @param clientLevel client determines level option to set
     */
    public void setClientLevel(Boolean clientLevel) {
        this.clientLevel = clientLevel;
    }

    /**
     * Returns hard links option for a client.
     * @return hard links option
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = HARD_LINKS)
    @RapFieldInfo(attr = "hard links", conv = RapConv.ENABLED)
    public Boolean getHardLink() {
        // The element is hardLinks, from HARD_LINKS, while the field and accessors are singular.
        return hardLink;
    }

    /**
     * Sets hard links option for a client.
     * @param hardLink hard links enabled option to set
     */
    public void setHardLink(Boolean hardLink) {
        this.hardLink = hardLink;
    }

    /**
     * Returns DISABLE_IPV6 option for a client.
     * @return DISABLE_IPV6 option
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DISABLE_IPV6)
    @RapFieldInfo(attr = "Disable IPv6", conv = RapConv.YESNO)
    public Boolean getDisableIPV6() {
        // No AttributeType marking, unlike the advanced attributes around it.
        return disableIPV6;
    }

    /**
     * Sets DISABLE_IPV6 option for a client.
     * @param disableIPV6 DISABLE_IPV6 option
     */
    public void setDisableIPV6(Boolean disableIPV6) {
        this.disableIPV6 = disableIPV6;
    }

    /**
     * Get client OS type.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "clientOsType")
    @RapFieldInfo(attr = "client OS type", conv = RapConv.STRING)
    public String getOsType() {
        // The element is clientOsType while the accessors are named getOsType and setOsType.
        return osType;
    }

    /**
     * Set client OS type.
     *
     */
    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * Get client OS.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = "os")
    @RapFieldInfo(attr = "OS", conv = RapConv.STRING)
    public String getOs() {
        // Plain string with STRING conversion.
        return os;
    }

    /**
     * Set client OS.
     */
    public void setOs(String os) {
        this.os = os;
    }

    /**
     * CPUs in the client.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = CPUs)
    @RapFieldInfo(attr = "CPUs", conv = RapConv.INTEGER)
    public Integer getCpu() {
        // The element is cpu and the attribute is "CPUs", with INTEGER conversion.
        return cpu;
    }

    /**
     * Set number of CPUs in the client.
     */
    public void setCpu(Integer cpu) {
        this.cpu = cpu;
    }

    /**
     * Enabler in use.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = ENABLER_IN_USE)
    @RapFieldInfo(attr = "enabler in use", conv = RapConv.YESNO)
    public Boolean getEnablerInUse() {
        // Boolean with YESNO conversion.
        return enablerInUse;
    }

    /**
     * Set enabler in use
     */
    public void setEnablerInUse(Boolean enablerInUse) {
        this.enablerInUse = enablerInUse;
    }

    /**
     * Message on index operation.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_MESSAGE)
    @RapFieldInfo(attr = "index message", conv = RapConv.STRING)
    public String getIndexMessage() {
        // Plain string with STRING conversion.
        return indexMessage;
    }

    /**
     * Set index message
     */
    public void setIndexMessage(String indexMessage) {
        this.indexMessage = indexMessage;
    }

    /**
     * Get index operation.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_OPERATION)
    @RapFieldInfo(attr = "index operation", conv = RapConv.ENUM_INDEX_OPERATION)
    public XmlEnumIndexOperation getIndexOperation() {
        // Enum-typed with ENUM_INDEX_OPERATION conversion.
        return indexOperation;
    }

    /**
     * Set index operation
     */
    public void setIndexOperation(XmlEnumIndexOperation indexOperation) {
        this.indexOperation = indexOperation;
    }

    /**
     * Get index operation start time.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_OPERATION_START)
    @RapFieldInfo(attr = "index operation start", conv = RapConv.DATE_NSR)
    public Date getIndexOperationStart() {
        // Returns the stored Date reference itself. The resource side uses the DATE_NSR
        // conversion.
        return indexOperationStart;
    }

    /**
     * Set index operation start time
     */
    public void setIndexOperationStart(Date indexOperationStart) {
        // Stores the caller's Date without a copy, so later changes to that Date show here.
        this.indexOperationStart = indexOperationStart;
    }

    /**
     * Get index progress.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_PROGRESS)
    @RapFieldInfo(attr = "index progress", conv = RapConv.INTEGER)
    public Integer getIndexProgress() {
        // Integer with no range check in this class.
        return indexProgress;
    }

    /**
     * Set index progress
     */
    public void setIndexProgress(Integer indexProgress) {
        this.indexProgress = indexProgress;
    }

    /**
     * Get index saveset.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = INDEX_SAVESET)
    @RapFieldInfo(attr = "index save set", conv = RapConv.STRING)
    public String getIndexSaveset() {
        // Single string with STRING conversion, unlike the saveSets array.
        return indexSaveset;
    }

    /**
     * Set index save set
     */
    public void setIndexSaveset(String indexSaveset) {
        this.indexSaveset = indexSaveset;
    }

    /**
     * Get licensed applications.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = LICENSED_APPLICATIONS)
    @RapFieldInfo(attr = "licensed applications", conv = RapConv.STRING)
    public String getLicensedApplications() {
        // A single string with STRING conversion, not an array.
        return licensedApplications;
    }

    /**
     * Set licensed applications
     */
    public void setLicensedApplications(String licensedApplications) {
        this.licensedApplications = licensedApplications;
    }

    /**
     * Get licensed PSPs.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = LICENSED_PSPs)
    @RapFieldInfo(attr = "licensed PSPs", conv = RapConv.STRING)
    public String getLicensedPSPs() {
        // Single string with STRING conversion.
        return licensedPSPs;
    }

    /**
     * Set licensed PSPs
     */
    public void setLicensedPSPs(String licensedPSPs) {
        this.licensedPSPs = licensedPSPs;
    }

    /**
     * Return a list of client statistics
     *
     * @return the client statistics
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @AvailableFromVersion(3)
    @XmlElement(name = STATISTICS)
    @RapFieldInfo(attr = "statistics", conv = RapConv.STRING_ARRAY)
    public String[] getStatistics() {
        // Returns the stored array by reference.
        return statistics;
    }

    /**
     * Set statistics
     */
    public void setStatistics(String[] statistics) {
        this.statistics = statistics;
    }

    /**
     * Returns whether client backup enabled/disabled
     *
     * @return client backup state
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CLIENT_STATE)
    @RapFieldInfo(attr = "client state", conv = RapConv.ENUM_CLIENT_STATE)
    public XmlEnumClientState getClientState() {
        // No AttributeType marking, with ENUM_CLIENT_STATE conversion.
        return clientState;
    }

    /**
     * Sets the client state
     *
     * @param clientState
     *         client state
     */
    public void setClientState(XmlEnumClientState clientState) {
        this.clientState = clientState;
    }

    /**
     * Validates client info for POST operation.
     */
    @Override
    public void validatePost() throws WebApiException {
        String err = null;
        // Checked first so that the length test below never calls length() on null.
        if (hostname == null) {
            throw BadRequestException.create("i18n_webapi_0216",
                    "Mandatory field {0} is not specified.", HOSTNAME);
        }

        // Validate hostname length
        if (hostname.length() > MAX_HOSTNAME_LEN) {
            // Example: a hostname of 256 characters reaches this throw, while 255 characters
            // passes.
            throw BadRequestException.create("i18n_webapi_0359",
                    "The hostname cannot exceed {0} characters in length.",
                    MAX_HOSTNAME_LEN);
        }

        // Validate read-only attributes
        if (vbaHostType != null) {
            // The field is cleared before throwing, so the instance no longer holds the rejected
            // value after the exception.
            vbaHostType = null;
            throw BadRequestException.create("i18n_webapi_0360",
                    "The {0} attribute is read-only.", "vbaHostType");
        }
        // Same read-only handling as vbaHostType, reported under the PREPOLICY_GROUP element name.
        if (prepolicyGroup != null) {
            prepolicyGroup = null;
            throw BadRequestException.create("i18n_webapi_0360",
                    "The {0} attribute is read-only.", PREPOLICY_GROUP);
        }
        // A configuration without a backup type is refused because the type-specific checks below
        // are selected by backupType. A backup type without a configuration is allowed at this
        // point.
        if (backupConfig != null && backupType == null) {
            throw BadRequestException.create("i18n_webapi_0361",
                    "The {0} attribute is mandatory if backupConfig is specified.", BACKUPTYPE);
        }
        // A raw configuration is refused in a POST body whatever the backup type.
        if (backupConfigRaw != null) {
            throw BadRequestException.create("i18n_webapi_0202",
                    "Invalid attribute {0} in the request", BACKUP_CONFIG_RAW);
        }
        // Runs for every backup type, before any type-specific check.
        validateApplicationInformation();

        // Putting the constant on the left keeps the comparison null-safe when backupType is
        // absent.
        if (XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(backupType)) {
            // Emptiness is judged from the stored object's toString, so an object whose string
            // form is empty counts as missing configuration.
            if (backupConfig == null || backupConfig.toString().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0362",
                        "Provide backupConfig details for SAP HANA instance.");
            }
            // Runs only once backupConfig is known to be non-null. It acts only when that object
            // is an XmlSAPBackupConfig, and it may fill saveSets and saveSetMbt with the derived
            // name.
            validateAndHandleSavesetsForSAPHANAClient();
        }

        // getRev1BackupType returns the same backupType field tested above.
        if (XmlEnumRemoteAgentBackupType.SQL_VDI.getAttrValue().equals(getRev1BackupType())) {
            // The SQL VDI save set rules are applied by ApplicationUtils. saveSets may still be
            // null when it is passed.
            ApplicationUtils.validateSqlSaveset(this.getRev1SaveSets());
        }

        if (XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server.getAttrValue().equals(getRev1BackupType())) {
                // Arrays.asList accepts null elements, so an unset flag stays in the list as null
                // instead of failing.
                List<Boolean> enabledAttrs = Arrays.asList(getClientDirect(), getRev1BlockBasedBackup());
                // contains(false) autoboxes to Boolean.FALSE. Example: clientDirect true and
                // blockBasedBackup null give [true, null], which contains null and is rejected.
                // Only [true, true] passes.
                if (enabledAttrs.contains(null) || enabledAttrs.contains(false)) {
                    throw BadRequestException.create("i18n_webapi_0363",
                            "Enable blockBasedBackup and clientDirectEnabled for the Microsoft Exchange client.");
                }
            // Reached only when both flags are true. validatePut has no Exchange branch at all.
            ApplicationUtils.validateExchangeSaveset(this.getRev1SaveSets());
        }
    }

    /**
     * Validate client info received for PUT operation request.
     */
    @Override
    public void validatePut() throws WebApiException {
        // force to forbid clientId change
        this.clientId = null;
        String error = null;
        // Same pairing rule as POST: a configuration needs a backup type.
        if (backupConfig != null && backupType == null) {
            throw BadRequestException.create("i18n_webapi_0361",
                    "The {0} attribute is mandatory if backupConfig is specified.", BACKUPTYPE);
        }
        // Unlike POST, PUT does not require hostname and does not refuse backupConfigRaw,
        // vbaHostType or prepolicyGroup.
        validateApplicationInformation();
        // Any non-null array, even an empty one, is rejected.
        if (null != ndmpVendorInformation) {
            throw BadRequestException.create("i18n_webapi_0239",
                    "{0} is a read-only attribute.", "ndmpVendorInformation");
        }
        // Constant first, so a PUT without backupType skips this branch without a null error.
        if (XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(backupType)) {
            // Fails only when both values are absent. A PUT carrying either hostname or
            // backupConfig goes on to the checks below.
            if (backupConfig == null && hostname == null) {
                throw BadRequestException.create("i18n_webapi_0364",
                        "Provide the hostname and backup configuration details for the SAP HANA\tinstance.");
            }
            // The save set checks run before validateBackupConfig, so a save set error is reported
            // ahead of any configuration error.
            validateAndHandleSavesetsForSAPHANAClient();
            // Only PUT hands validation to the configuration object itself. POST relies on the
            // toString emptiness test instead.
            validateBackupConfig();
        }

        // Mirrors the SQL VDI save set check in validatePost.
        if (XmlEnumRemoteAgentBackupType.SQL_VDI.getAttrValue().equals(getRev1BackupType())) {
            ApplicationUtils.validateSqlSaveset(this.getRev1SaveSets());
        }
    }

    /**
     * Hands PUT validation to the configuration when backupConfig is an XmlSAPBackupConfig. A null
     * value or any other type is passed over without error.
     */
    private void validateBackupConfig() throws WebApiException {
        if (backupConfig != null && backupConfig instanceof XmlSAPBackupConfig) {
            XmlSAPBackupConfig config = (XmlSAPBackupConfig) backupConfig;
            config.validatePut();
        }
    }

    /**
     * Get id
     */
    @Override
    public String getItemId() {
        // Returns null when no resource id is held. Otherwise the item id is the resource number
        // taken from the id object.
        return resId != null ? resId.getRev1ResNum() : null;
    }

    /**
     * Get Tenant id
     */
    @Override
    @XmlTransient
    public String getTenantId() {
        // XmlTransient keeps this derived property out of JAXB binding, so the tenant is written
        // only through the tenant element.
        return getRev1Tenant();
    }

    /**
     * Set Tenant id
     */
    @Override
    public void setTenantId(String tenant) {
        // Writes the same field as setRev1Tenant, so both paths stay consistent.
        setRev1Tenant(tenant);
    }

    /**
     * For a SAP HANA client whose backupConfig is an XmlSAPBackupConfig, requires saveSets and
     * saveSetMbt to be either absent or exactly the single name SAPHANA:<SID>, and fills absent
     * ones with that name. Any other backupConfig type leaves both arrays untouched.
     */
    private void validateAndHandleSavesetsForSAPHANAClient() throws BadRequestException {
        if (backupConfig != null && backupConfig instanceof XmlSAPBackupConfig) {
            XmlSAPBackupConfig config = (XmlSAPBackupConfig) backupConfig;
            // Example: getSid() returning DB1 gives SAPHANA:DB1. String concatenation turns a null
            // SID into the text null rather than throwing.
            String validSAPHANASaveSetName = SAPHANA_SAVESET_VALID_PREFEIX + config.getSid();
            // One array serves as the default for both lists, so when both are absent they end up
            // sharing the same instance.
            String[] validSet = new String[1];
            validSet[0] = validSAPHANASaveSetName;
            // Null and zero-length arrays both count as not given and receive the default.
            if (saveSets != null && saveSets.length > 0) {
                // Rejects more than one entry, a null entry, or any other name. Because equals is
                // case-sensitive, both [SAPHANA:DB1, x] and [SAPHANA:db1] fail for SID DB1.
                if (saveSets.length > 1 || saveSets[0] == null
                        || (saveSets[0] != null && !validSAPHANASaveSetName
                                .equals(saveSets[0]))) {
                    throw BadRequestException
                            .create("i18n_webapi_0365",
                            "The save set name for the SAP HANA client must have the format SAPHANA:<SID>.");
                }
            } else {
                // This changes the request object itself, so later use of the bean carries the
                // derived save set name.
                saveSets = validSet;
            }

            // The same single-name rule is applied to the save set MBT list.
            if (saveSetMbt != null && saveSetMbt.length > 0) {
                if (saveSetMbt.length > 1 || saveSetMbt[0] == null
                        || (saveSetMbt[0] != null && !validSAPHANASaveSetName
                                .equals(saveSetMbt[0]))) {
                    throw BadRequestException
                            .create("i18n_webapi_0365",
                            "The save set name for the SAP HANA client must have the format SAPHANA:<SID>.");
                }
            } else {
                // This is the same array instance as saveSets when that list was also defaulted
                // above.
                saveSetMbt = validSet;
            }
        }
    }

    /**
     * Checks each applicationInformation entry that mentions NSR_PS_DEBUG_LEVEL. Null entries and
     * entries without that text pass unchecked.
     */
    private void validateApplicationInformation() throws WebApiException {
        // A null or empty array leaves nothing to check.
        if (applicationInformation != null && applicationInformation.length > 0) {
            for (String appInfo : applicationInformation) {
                // The flag is reset for each entry, so one bad entry fails the whole call at that
                // entry.
                boolean valid = true;
                // contains matches anywhere in the entry, so a longer key that includes this text
                // is validated too.
                if (appInfo != null && appInfo.contains(APP_INFO_NSR_PS_DEBUG_LEVEL)) {
                    // String.split drops trailing empty parts. NSR_PS_DEBUG_LEVEL= therefore
                    // yields one part and fails, and a=b=c yields three parts and fails.
                    if (appInfo.split("=").length == 2) {
                        // The split is repeated here. The value is the text after the only equals
                        // sign.
                        String debugLevelString = appInfo.split("=")[1];
                        // Starts at -1 so that a blank value, which skips parsing, still fails the
                        // range check below.
                        int debugLevel = -1;
                        // A blank value such as a single space makes the trim empty, so parsing is
                        // skipped and the value stays -1.
                        if (debugLevelString != null && !debugLevelString.trim().equals("")) {
                            try {
                                // parseInt does not trim, so a value such as " 5" throws here and
                                // is rejected.
                                debugLevel = Integer.parseInt(debugLevelString);
                            } catch (NumberFormatException exception) {
                                valid = false;
                            }
                        }
                        // Example: 0 and 9 pass, while 10 or a value left at -1 fails.
                        if (debugLevel < 0 || debugLevel > 9) {
                            valid = false;
                        }
                    } else {
                        // Reached when the entry does not split into exactly two parts.
                        valid = false;
                    }

                    // Every failure path uses this one message about the 0 to 9 range, including
                    // entries that are merely malformed.
                    if (!valid) {
                        throw BadRequestException.create("i18n_webapi_0366",
                                "Accepted range of values for {0} is 0 to 9.", APP_INFO_NSR_PS_DEBUG_LEVEL);
                    }
                }
            }
        }
    }

    /**
     * Clears each named property by calling its setter with null through reflection. Keys are
     * setter method names and values are their single parameter types; for example,
     * setRev1Password mapped to String.class blanks the password.
     */
    public void hideAttrValues(Map<String, Class<?>> setterMethodMappings) {
        // A failure on one entry does not stop the loop. Every entry is tried on its own.
        for (Map.Entry<String, Class<?>> setterMethod : setterMethodMappings.entrySet()) {
            try {
                // getDeclaredMethod searches only the methods declared by the runtime class
                // itself, so setters inherited from a superclass are not found. Wrapping null in
                // an array makes invoke pass one null argument instead of no arguments, and a
                // primitive parameter type makes invoke throw IllegalArgumentException.
                getClass().getDeclaredMethod(setterMethod.getKey(), setterMethod.getValue()).invoke(this, new Object[]{null});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                // The message lists every key in the map, not only the one that failed, and the
                // caught exception itself is not logged.
                logger.debug("The setters of the attributes that are unable to be hidden are : " +
                        setterMethodMappings.keySet());
            }
        }
    }
}
