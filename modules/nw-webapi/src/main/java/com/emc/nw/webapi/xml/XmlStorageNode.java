package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Marshalled as the root element storageNode in the restapi namespace, with JSON properties sorted
 * alphabetically rather than in declaration order. Each getter carries two mappings: an XmlElement
 * name taken from the constants below, and a RapFieldInfo that names the backing resource
 * attribute and the RapConv conversion between that attribute and the Java type. Through its
 * interfaces the object is validated before create and update, identified by its name, and scoped
 * by its tenant.
 */
@XmlRootElement(name = "storageNode", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "StorageNode", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlStorageNode extends XmlLinkList implements InputValidationV2, ItemId, TenantId {

    // fields names
    private static final String AFTD_OBJSTR_ALLOW_DIRS = "aftdAllowedDirectories";
    /**
     * These constants are the element names that the XmlElement annotations on the getters use.
     * Changing one renames that element in every request and response body. The RapFieldInfo attr
     * strings on the same getters are separate literals, so they do not change with it.
     */
    private static final String CLONE_SNODES = "cloneStorageNodes";
    private static final String COMMENT = "comment";
    private static final String CONFIGURED = "storageNodeIsConfigured";
    private static final String DAEMON_VERSIONS = "daemonVersions";
    private static final String DEDICATED_SNODE = "dedicatedStorageNode";
    private static final String DEVCOUNT = "numberOfDevices";
    private static final String DEVLIST = "configuredDevices";
    private static final String DYNAMIC_MMDS = "dynamicNsrmmds";
    private static final String ENABLED = "enabled";
    private static final String JBCOUNT = "numberOfLibraries";
    private static final String JBLIST = "configuredLibraries";
    private static final String JBTYPES = "configuredLibraryTypes";
    private static final String LAST_ERRMSG = "lastErrorMessages";
    private static final String LAST_ERRNUM = "lastErrorNumber";
    private static final String LASTSCAN = "dateOfLastScan";
    private static final String MAX_ACTIVE_DEVS = "maxActiveDevices";
    private static final String NAME = "name";
    private static final String PASSWORD = "password";
    private static final String RCMDUSER = "remoteUser";
    private static final String REGDATE = "dateOfRegistration";
    private static final String RESOURCEID = "resourceId";
    private static final String SEARCHLUNS = "searchAllLuns";
    private static final String SHARED_DEV_CREATE = "sharedDeviceCreation";
    private static final String SHARE_MODE = "deviceSharingMode";
    private static final String SILOLIST = "configuredSilos";
    private static final String SILOTYPES = "configuredSiloTypes";
    private static final String SKIP_SCSI_TARGETS = "skipScsiTargets";
    private static final String SKIP_SCSI_TARGET_ADDRESSES = "skipScsiTargetAdresses";
    private static final String SNODE_READY = "ready";
    private static final String SNODE_TYPE = "typeOfStorageNode";
    private static final String TENANT = "tenant";
    private static final String USE_PERSISTENT = "usePersistentNames";
    private static final String VERSION = "version";
    private static final String SERVER_NETWORKER_INTERFACE = "serverNetworkInterface";
    private static final String CONNECTIVITY_CHECK_ENABLED = "connectivityCheckEnabled";
    private static final String CONNECTIVITY_CHECK_INTERVAL = "connectivityCheckInterval";

    /**
     * This group and the unconfig library and silo groups below are exactly the fields that
     * checkIfAnyReadOnlyAttrIsSet rejects on input. A client can only read them.
     */
    private static final String UNCONFIG_DEVICE_NAMES = "unconfigDeviceNames";
    private static final String UNCONFIG_DEVICE_DESCRIPTIONS = "unconfigDeviceDescriptions";
    private static final String UNCONFIG_DEVICE_MODEL_TYPES = "unconfigDeviceModelTypes";
    private static final String UNCONFIG_DEVICE_SERIAL_NUMBERS = "unconfigDeviceSerialNumbers";
    private static final String UNCONFIG_DEVICE_WORM_SUPPORT = "unconfigDeviceWormSupport";
    private static final String UNCONFIG_DEVICE_LIBRARY_NAMES = "unconfigDeviceLibraryNames";

    private static final String UNCONFIG_LIBRARY_NAMES = "unconfigLibraryNames";
    private static final String UNCONFIG_LIBRARY_REFERENCES = "unconfigLibraryReferences";
    private static final String UNCONFIG_LIBRARY_DESCRIPTIONS = "unconfigLibraryDescriptions";
    private static final String UNCONFIG_LIBRARY_MODELS = "unconfigLibraryModels";
    private static final String UNCONFIG_LIBRARY_SERIAL_NUMBERS = "unconfigLibrarySerialNumbers";
    private static final String UNCONFIG_LIBRARY_CONTROL_PORTS = "unconfigLibraryControlPorts";

    private static final String VISIBLE_SILO_CONTROLLERS = "visibleSiloControllers";
    private static final String SILO_CONTROLLER_TYPES = "siloControllerTypes";
    private static final String SILO_NAMES = "siloNames";
    private static final String SILO_DAS_CLINET_NAMES = "siloDasClientNames";
    private static final String SILO_CONNECTION_STATUS = "siloConnectionStatus";

    /**
     * Every field except connectivityCheckInterval is a reference or wrapper type, so null stands
     * for "not present". The read-only check relies on this: any non-null value, including an
     * empty array, counts as set.
     */
    private String[] aFTDAllowedDirectory;
    private String[] cloneStorageNode;
    private String comment;
    /**
     * With the YESNO conversion, null here is a third state meaning "not given", which is distinct
     * from false.
     */
    private Boolean storageNodeIsConfigured;
    private String[] daemonVersion;
    private Boolean dedicatedStorageNode;
    private Integer numberOfDevices;
    private String[] configuredDevice;
    private Boolean dynamicNsrmmds;
    private Boolean enabled;
    private Integer numberOfLibraries;
    private String[] configuredLibrary;
    private String[] configuredLibraryType;
    private String[] lastErrorMessage;
    private Integer lastErrorNumber;
    private Date dateOfLastScan;
    private Integer maxActiveDevices;
    /**
     * Stored as plain text in the bean and mapped with the PASSWORD conversion rather than STRING.
     */
    private String password;
    private String remoteUser;
    private Date dateOfRegistration;
    private String tenant;
    private Boolean searchAllLuns;
    private Boolean sharedDeviceCreation;
    /**
     * Enum-typed fields such as this one and typeOfStorageNode each use their own RapConv enum
     * converter instead of a string conversion.
     */
    private XmlEnumDeviceSharingMode deviceSharingMode;
    private String[] configuredSilo;
    private String[] configuredSiloType;
    private Boolean skipScsiTargets;
    private String[] skipScsiTargetAdresses;
    private Boolean ready;
    private XmlEnumStorageNodeType typeOfStorageNode;
    private Boolean usePersistentNames;
    private String name;
    private String version;
    private String serverNetworkInterface;

    private Boolean connectivityCheckEnabled;
    /**
     * Primitive int, unlike its wrapper-typed neighbours. It starts at 0 and the getter can never
     * return null, so a body that omits the interval and a body that sends 0 leave the same value
     * here.
     */
    private int connectivityCheckInterval;

    private String[] unconfigDeviceNames;
    private String[] unconfigDeviceDescriptions;
    private String[] unconfigDeviceModelTypes;
    private String[] unconfigDeviceSerialNumbers;
    /**
     * A single String, while the other unconfig device fields are arrays. It is mapped with
     * STRING, and the read-only check still treats any non-null value as set.
     */
    private String unconfigDeviceWormSupport;
    private String[] unconfigDeviceLibraryNames;

    private String[] unconfigLibraryNames;
    private String[] unconfigLibraryReferences;
    private String[] unconfigLibraryDescriptions;
    private String[] unconfigLibraryModels;
    private String[] unconfigLibrarySerialNumbers;
    private String[] unconfigLibraryControlPorts;

    private String[] visibleSiloControllers;
    private String[] siloControllerTypes;
    private String[] siloNames;
    private String[] siloDasClientNames;
    private String[] siloConnectionStatus;

    /**
     * Resource identifier. It has no attr name, uses the RESOURCEID conversion and is marked not
     * queryable.
     */
    private XmlResourceId resId;

    /**
     * STRING_ARRAY maps a multi-valued attribute onto a String array. The setter stores the
     * caller's array itself rather than a copy, so later changes to that array show through this
     * getter.
     */
    @XmlElement(name = AFTD_OBJSTR_ALLOW_DIRS)
    @RapFieldInfo(attr = "AFTD allowed directories", conv = RapConv.STRING_ARRAY)
    public String[] getRev1AFTDAllowedDirectory() {
        return aFTDAllowedDirectory;
    }

    public void setRev1AFTDAllowedDirectory(String[] aFTDAllowedDirectory) {
        this.aFTDAllowedDirectory = aFTDAllowedDirectory;
    }

    @XmlElement(name = CLONE_SNODES)
    @RapFieldInfo(attr = "clone storage nodes", conv = RapConv.STRING_ARRAY)
    public String[] getRev1CloneStorageNode() {
        return cloneStorageNode;
    }

    public void setRev1CloneStorageNode(String[] cloneStorageNode) {
        this.cloneStorageNode = cloneStorageNode;
    }

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    /**
     * YESNO conversion onto Boolean. A null result means the attribute was absent, not that it was
     * no.
     */
    @XmlElement(name = CONFIGURED)
    @RapFieldInfo(attr = "storage node is configured", conv = RapConv.YESNO)
    public Boolean getRev1StorageNodeIsConfigured() {
        return storageNodeIsConfigured;
    }

    public void setRev1StorageNodeIsConfigured(Boolean storageNodeIsConfigured) {
        this.storageNodeIsConfigured = storageNodeIsConfigured;
    }

    @XmlElement(name = DAEMON_VERSIONS)
    @RapFieldInfo(attr = "daemon versions", conv = RapConv.STRING_ARRAY)
    public String[] getRev1DaemonVersion() {
        return daemonVersion;
    }

    public void setRev1DaemonVersion(String[] daemonVersion) {
        this.daemonVersion = daemonVersion;
    }

    @XmlElement(name = DEDICATED_SNODE)
    @RapFieldInfo(attr = "dedicated storage node", conv = RapConv.YESNO)
    public Boolean getRev1DedicatedStorageNode() {
        return dedicatedStorageNode;
    }

    public void setRev1DedicatedStorageNode(Boolean dedicatedStorageNode) {
        this.dedicatedStorageNode = dedicatedStorageNode;
    }

    /**
     * INTEGER conversion onto a nullable Integer. Compare numberOfDevices with the length of
     * configuredDevice only if both are non-null.
     */
    @XmlElement(name = DEVCOUNT)
    @RapFieldInfo(attr = "number of devices", conv = RapConv.INTEGER)
    public Integer getRev1NumberOfDevices() {
        return numberOfDevices;
    }

    public void setRev1NumberOfDevices(Integer numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    /**
     * The number of devices and this device list are independent fields. Nothing in this class
     * keeps numberOfDevices equal to the array length.
     */
    @XmlElement(name = DEVLIST)
    @RapFieldInfo(attr = "list of configured devices", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ConfiguredDevice() {
        return configuredDevice;
    }

    public void setRev1ConfiguredDevice(String[] configuredDevice) {
        this.configuredDevice = configuredDevice;
    }

    @XmlElement(name = DYNAMIC_MMDS)
    @RapFieldInfo(attr = "dynamic nsrmmds", conv = RapConv.YESNO)
    public Boolean getRev1DynamicNsrmmds() {
        return dynamicNsrmmds;
    }

    public void setRev1DynamicNsrmmds(Boolean dynamicNsrmmds) {
        this.dynamicNsrmmds = dynamicNsrmmds;
    }

    @XmlElement(name = ENABLED)
    @RapFieldInfo(attr = "enabled", conv = RapConv.YESNO)
    public Boolean getRev1Enabled() {
        return enabled;
    }

    public void setRev1Enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @XmlElement(name = JBCOUNT)
    @RapFieldInfo(attr = "number of libraries", conv = RapConv.INTEGER)
    public Integer getRev1NumberOfLibraries() {
        return numberOfLibraries;
    }

    public void setRev1NumberOfLibraries(Integer numberOfLibraries) {
        this.numberOfLibraries = numberOfLibraries;
    }

    /**
     * Holds library names. The matching types are in configuredLibraryType, and nothing here ties
     * the two arrays' lengths together.
     */
    @XmlElement(name = JBLIST)
    @RapFieldInfo(attr = "list of configured libraries", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ConfiguredLibrary() {
        return configuredLibrary;
    }

    public void setRev1ConfiguredLibrary(String[] configuredLibrary) {
        this.configuredLibrary = configuredLibrary;
    }

    @XmlElement(name = JBTYPES)
    @RapFieldInfo(attr = "types of the configured libraries", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ConfiguredLibraryType() {
        return configuredLibraryType;
    }

    public void setRev1ConfiguredLibraryType(String[] configuredLibraryType) {
        this.configuredLibraryType = configuredLibraryType;
    }

    /**
     * Multi-valued even though the attr label is singular. lastErrorNumber below is a separate
     * single Integer.
     */
    @XmlElement(name = LAST_ERRMSG)
    @RapFieldInfo(attr = "last error message", conv = RapConv.STRING_ARRAY)
    public String[] getRev1LastErrorMessage() {
        return lastErrorMessage;
    }

    public void setRev1LastErrorMessage(String[] lastErrorMessage) {
        this.lastErrorMessage = lastErrorMessage;
    }

    @XmlElement(name = LAST_ERRNUM)
    @RapFieldInfo(attr = "last error number", conv = RapConv.INTEGER)
    public Integer getRev1LastErrorNumber() {
        return lastErrorNumber;
    }

    public void setRev1LastErrorNumber(Integer lastErrorNumber) {
        this.lastErrorNumber = lastErrorNumber;
    }

    /**
     * DATE_NSR conversion onto java.util.Date. The setter keeps the caller's Date instance, so
     * mutating it afterwards changes this bean.
     */
    @XmlElement(name = LASTSCAN)
    @RapFieldInfo(attr = "date of last scan", conv = RapConv.DATE_NSR)
    public Date getRev1DateOfLastScan() {
        return dateOfLastScan;
    }

    public void setRev1DateOfLastScan(Date dateOfLastScan) {
        this.dateOfLastScan = dateOfLastScan;
    }

    @XmlElement(name = MAX_ACTIVE_DEVS)
    @RapFieldInfo(attr = "max active devices", conv = RapConv.INTEGER)
    public Integer getRev1MaxActiveDevices() {
        return maxActiveDevices;
    }

    public void setRev1MaxActiveDevices(Integer maxActiveDevices) {
        this.maxActiveDevices = maxActiveDevices;
    }

    /**
     * The PASSWORD conversion is the only difference from a plain STRING field. The getter returns
     * the stored value unchanged, so whatever the setter received goes out to the marshaller.
     */
    @XmlElement(name = PASSWORD)
    @RapFieldInfo(attr = "password", conv = RapConv.PASSWORD)
    public String getRev1Password() {
        return password;
    }

    public void setRev1Password(String password) {
        this.password = password;
    }

    @XmlElement(name = RCMDUSER)
    @RapFieldInfo(attr = "remote user", conv = RapConv.STRING)
    public String getRev1RemoteUser() {
        return remoteUser;
    }

    public void setRev1RemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    @XmlElement(name = REGDATE)
    @RapFieldInfo(attr = "date of registration", conv = RapConv.DATE_NSR)
    public Date getRev1DateOfRegistration() {
        return dateOfRegistration;
    }

    public void setRev1DateOfRegistration(Date dateOfRegistration) {
        this.dateOfRegistration = dateOfRegistration;
    }

    /**
     * The tenant element maps to the "restricted data zone" attribute. getTenantId and setTenantId
     * read and write this same field, so the two accessor pairs can never disagree.
     */
    @XmlElement(name = TENANT)
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
        return tenant;
    }

    public void setRev1Tenant(String tenant) {
        this.tenant = tenant;
    }

    @XmlElement(name = SEARCHLUNS)
    @RapFieldInfo(attr = "search all luns", conv = RapConv.YESNO)
    public Boolean getRev1SearchAllLuns() {
        return searchAllLuns;
    }

    public void setRev1SearchAllLuns(Boolean searchAllLuns) {
        this.searchAllLuns = searchAllLuns;
    }

    @XmlElement(name = SHARED_DEV_CREATE)
    @RapFieldInfo(attr = "shared device creation", conv = RapConv.YESNO)
    public Boolean getRev1SharedDeviceCreation() {
        return sharedDeviceCreation;
    }

    public void setRev1SharedDeviceCreation(Boolean sharedDeviceCreation) {
        this.sharedDeviceCreation = sharedDeviceCreation;
    }

    /**
     * The sharing mode is an enum carried by the ENUM_DEVICE_SHARING_MODE converter. An unknown
     * value on the wire is handled by that converter and by JAXB, not here.
     */
    @XmlElement(name = SHARE_MODE)
    @RapFieldInfo(attr = "device sharing mode", conv = RapConv.ENUM_DEVICE_SHARING_MODE)
    public XmlEnumDeviceSharingMode getRev1DeviceSharingMode() {
        return deviceSharingMode;
    }

    public void setRev1DeviceSharingMode(XmlEnumDeviceSharingMode deviceSharingMode) {
        this.deviceSharingMode = deviceSharingMode;
    }

    /**
     * Silo names and their types live in two parallel arrays, configuredSilo and
     * configuredSiloType. The class does not check that they line up.
     */
    @XmlElement(name = SILOLIST)
    @RapFieldInfo(attr = "list of configured silos", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ConfiguredSilo() {
        return configuredSilo;
    }

    public void setRev1ConfiguredSilo(String[] configuredSilo) {
        this.configuredSilo = configuredSilo;
    }

    @XmlElement(name = SILOTYPES)
    @RapFieldInfo(attr = "types of configured silos", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ConfiguredSiloType() {
        return configuredSiloType;
    }

    public void setRev1ConfiguredSiloType(String[] configuredSiloType) {
        this.configuredSiloType = configuredSiloType;
    }

    /**
     * Deprecated together with its setter. It is still mapped to the skipScsiTargets element with
     * YESNO conversion, so bodies that carry it are still accepted and returned.
     */
    @Deprecated
    @XmlElement(name = SKIP_SCSI_TARGETS)
    @RapFieldInfo(attr = "skip scsi targets", conv = RapConv.YESNO)
    public Boolean getRev1SkipScsiTargets() {
        return skipScsiTargets;
    }

    @Deprecated
    public void setRev1SkipScsiTargets(Boolean skipScsiTargets) {
        this.skipScsiTargets = skipScsiTargets;
    }

    /**
     * Accessor pairs from here on have no Rev1 prefix. The element name and attribute mapping work
     * the same way as above.
     */
    @XmlElement(name = SKIP_SCSI_TARGET_ADDRESSES)
    @RapFieldInfo(attr = "skip scsi targets", conv = RapConv.STRING_ARRAY)
    public String[] getSkipScsiTargetAdresses() {
        return skipScsiTargetAdresses;
    }

    public void setSkipScsiTargetAdresses(String[] skipScsiTargetAdresses) {
        this.skipScsiTargetAdresses = skipScsiTargetAdresses;
    }

    @XmlElement(name = SNODE_READY)
    @RapFieldInfo(attr = "ready", conv = RapConv.YESNO)
    public Boolean getRev1Ready() {
        return ready;
    }

    public void setRev1Ready(Boolean ready) {
        this.ready = ready;
    }

    /**
     * ENUM_STORAGE_NODE conversion onto XmlEnumStorageNodeType. Null when the type is absent.
     */
    @XmlElement(name = SNODE_TYPE)
    @RapFieldInfo(attr = "type of storage node", conv = RapConv.ENUM_STORAGE_NODE)
    public XmlEnumStorageNodeType getRev1TypeOfStorageNode() {
        return typeOfStorageNode;
    }

    public void setRev1TypeOfStorageNode(XmlEnumStorageNodeType typeOfStorageNode) {
        this.typeOfStorageNode = typeOfStorageNode;
    }

    @XmlElement(name = USE_PERSISTENT)
    @RapFieldInfo(attr = "use persistent names", conv = RapConv.YESNO)
    public Boolean getRev1UsePersistentNames() {
        return usePersistentNames;
    }

    public void setRev1UsePersistentNames(Boolean usePersistentNames) {
        this.usePersistentNames = usePersistentNames;
    }

    /**
     * The name is this item's identifier. getItemId returns it, and validatePost requires it to be
     * non-null.
     */
    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    @XmlElement(name = VERSION)
    @RapFieldInfo(attr = "version", conv = RapConv.STRING)
    public String getRev1Version() {
        return version;
    }

    public void setRev1Version(String version) {
        this.version = version;
    }

    /**
     * The resource id is serialized like any other element but carries queryable = false in its
     * RapFieldInfo.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * The server network interface is a plain STRING attribute, writable through both POST and
     * PUT.
     */
    @XmlElement(name = SERVER_NETWORKER_INTERFACE)
    @RapFieldInfo(attr = "server network interface", conv = RapConv.STRING)
    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }

    public void setServerNetworkInterface(String serverNetworkInterface) {
        this.serverNetworkInterface = serverNetworkInterface;
    }

    @XmlElement(name = CONNECTIVITY_CHECK_ENABLED)
    @RapFieldInfo(attr = "snode device connectivity check enabled", conv = RapConv.YESNO)
    public Boolean getConnectivityCheckEnabled() {
        return connectivityCheckEnabled;
    }

    public void setConnectivityCheckEnabled(Boolean connectivityCheckEnabled) {
        this.connectivityCheckEnabled = connectivityCheckEnabled;
    }

    /**
     * Because the return type is int, this always yields a number, 0 when nothing was set.
     * Connectivity checking itself is controlled separately by connectivityCheckEnabled.
     */
    @XmlElement(name = CONNECTIVITY_CHECK_INTERVAL)
    @RapFieldInfo(attr = "snode device connectivity check interval", conv = RapConv.INTEGER)
    public int getConnectivityCheckInterval() {
        return connectivityCheckInterval;
    }

    public void setConnectivityCheckInterval(int connectivityCheckInterval) {
        this.connectivityCheckInterval = connectivityCheckInterval;
    }

    /**
     * Read-only on input. If this array is non-null, both validatePost and validatePut throw,
     * naming "unconfig device names".
     */
    @XmlElement(name = UNCONFIG_DEVICE_NAMES)
    @RapFieldInfo(attr = "unconfig device names", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigDeviceNames() {
        return unconfigDeviceNames;
    }

    public void setUnconfigDeviceNames(String[] unconfigDeviceNames) {
        this.unconfigDeviceNames = unconfigDeviceNames;
    }

    @XmlElement(name = UNCONFIG_DEVICE_DESCRIPTIONS)
    @RapFieldInfo(attr = "unconfig device descriptions", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigDeviceDescriptions() {
        return unconfigDeviceDescriptions;
    }

    public void setUnconfigDeviceDescriptions(String[] unconfigDeviceDescriptions) {
        this.unconfigDeviceDescriptions = unconfigDeviceDescriptions;
    }

    @XmlElement(name = UNCONFIG_DEVICE_MODEL_TYPES)
    @RapFieldInfo(attr = "unconfig device model types", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigDeviceModelTypes() {
        return unconfigDeviceModelTypes;
    }

    public void setUnconfigDeviceModelTypes(String[] unconfigDeviceModelTypes) {
        this.unconfigDeviceModelTypes = unconfigDeviceModelTypes;
    }

    @XmlElement(name = UNCONFIG_DEVICE_SERIAL_NUMBERS)
    @RapFieldInfo(attr = "unconfig device serial numbers", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigDeviceSerialNumbers() {
        return unconfigDeviceSerialNumbers;
    }

    public void setUnconfigDeviceSerialNumbers(String[] unconfigDeviceSerialNumbers) {
        this.unconfigDeviceSerialNumbers = unconfigDeviceSerialNumbers;
    }

    /**
     * The attr label here, "unconfig device WORM support", is the exact text the read-only check
     * reports when this field is set.
     */
    @XmlElement(name = UNCONFIG_DEVICE_WORM_SUPPORT)
    @RapFieldInfo(attr = "unconfig device WORM support", conv = RapConv.STRING)
    public String getUnconfigDeviceWormSupport() {
        return unconfigDeviceWormSupport;
    }

    public void setUnconfigDeviceWormSupport(String unconfigDeviceWormSupport) {
        this.unconfigDeviceWormSupport = unconfigDeviceWormSupport;
    }

    @XmlElement(name = UNCONFIG_DEVICE_LIBRARY_NAMES)
    @RapFieldInfo(attr = "unconfig device library names", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigDeviceLibraryNames() {
        return unconfigDeviceLibraryNames;
    }

    public void setUnconfigDeviceLibraryNames(String[] unconfigDeviceLibraryNames) {
        this.unconfigDeviceLibraryNames = unconfigDeviceLibraryNames;
    }

    /**
     * The unconfig library fields run from here to unconfigLibraryControlPorts. Each is rejected
     * on input by the same non-null rule.
     */
    @XmlElement(name = UNCONFIG_LIBRARY_NAMES)
    @RapFieldInfo(attr = "unconfig library names", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigLibraryNames() {
        return unconfigLibraryNames;
    }

    public void setUnconfigLibraryNames(String[] unconfigLibraryNames) {
        this.unconfigLibraryNames = unconfigLibraryNames;
    }

    @XmlElement(name = UNCONFIG_LIBRARY_REFERENCES)
    @RapFieldInfo(attr = "unconfig library reference names", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigLibraryReferences() {
        return unconfigLibraryReferences;
    }

    public void setUnconfigLibraryReferences(String[] unconfigLibraryReferences) {
        this.unconfigLibraryReferences = unconfigLibraryReferences;
    }

    @XmlElement(name = UNCONFIG_LIBRARY_DESCRIPTIONS)
    @RapFieldInfo(attr = "unconfig library descriptions", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigLibraryDescriptions() {
        return unconfigLibraryDescriptions;
    }

    public void setUnconfigLibraryDescriptions(String[] unconfigLibraryDescriptions) {
        this.unconfigLibraryDescriptions = unconfigLibraryDescriptions;
    }

    @XmlElement(name = UNCONFIG_LIBRARY_MODELS)
    @RapFieldInfo(attr = "unconfig library models", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigLibraryModels() {
        return unconfigLibraryModels;
    }

    /**
     * The parameter name is singular, but it fills unconfigLibraryModels, the same field the
     * getter and the read-only check use.
     */
    public void setUnconfigLibraryModels(String[] unconfigLibraryModel) {
        this.unconfigLibraryModels = unconfigLibraryModel;
    }

    @XmlElement(name = UNCONFIG_LIBRARY_SERIAL_NUMBERS)
    @RapFieldInfo(attr = "unconfig library serial numbers", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigLibrarySerialNumbers() {
        return unconfigLibrarySerialNumbers;
    }

    public void setUnconfigLibrarySerialNumbers(String[] unconfigLibrarySerialNumbers) {
        this.unconfigLibrarySerialNumbers = unconfigLibrarySerialNumbers;
    }

    @XmlElement(name = UNCONFIG_LIBRARY_CONTROL_PORTS)
    @RapFieldInfo(attr = "unconfig library control ports", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigLibraryControlPorts() {
        return unconfigLibraryControlPorts;
    }

    public void setUnconfigLibraryControlPorts(String[] unconfigLibraryControlPorts) {
        this.unconfigLibraryControlPorts = unconfigLibraryControlPorts;
    }

    /**
     * Silo discovery fields. Like the unconfig groups, each is reported by
     * checkIfAnyReadOnlyAttrIsSet when non-null.
     */
    @XmlElement(name = VISIBLE_SILO_CONTROLLERS)
    @RapFieldInfo(attr = "visible silo controllers", conv = RapConv.STRING_ARRAY)
    public String[] getVisibleSiloControllers() {
        return visibleSiloControllers;
    }

    public void setVisibleSiloControllers(String[] visibleSiloControllers) {
        this.visibleSiloControllers = visibleSiloControllers;
    }

    @XmlElement(name = SILO_CONTROLLER_TYPES)
    @RapFieldInfo(attr = "silo controller types", conv = RapConv.STRING_ARRAY)
    public String[] getSiloControllerTypes() {
        return siloControllerTypes;
    }

    public void setSiloControllerTypes(String[] siloControllerTypes) {
        this.siloControllerTypes = siloControllerTypes;
    }

    @XmlElement(name = SILO_NAMES)
    @RapFieldInfo(attr = "silo names", conv = RapConv.STRING_ARRAY)
    public String[] getSiloNames() {
        return siloNames;
    }

    public void setSiloNames(String[] siloNames) {
        this.siloNames = siloNames;
    }

    /**
     * The constant SILO_DAS_CLINET_NAMES resolves to the element siloDasClientNames. The read-only
     * label is "silo das client names".
     */
    @XmlElement(name = SILO_DAS_CLINET_NAMES)
    @RapFieldInfo(attr = "silo das client names", conv = RapConv.STRING_ARRAY)
    public String[] getSiloDasClientNames() {
        return siloDasClientNames;
    }

    public void setSiloDasClientNames(String[] siloDasClientNames) {
        this.siloDasClientNames = siloDasClientNames;
    }

    @XmlElement(name = SILO_CONNECTION_STATUS)
    @RapFieldInfo(attr = "silo connection status", conv = RapConv.STRING_ARRAY)
    public String[] getSiloConnectionStatus() {
        return siloConnectionStatus;
    }

    public void setSiloConnectionStatus(String[] siloConnectionStatus) {
        this.siloConnectionStatus = siloConnectionStatus;
    }

    /**
     * XmlTransient keeps this interface accessor out of the marshalled body. The tenant therefore
     * appears only once, under the tenant element produced by getRev1Tenant.
     */
    @Override
    @XmlTransient
    public String getTenantId() {
        return getRev1Tenant();
    }

    @Override
    public void setTenantId(String tenant) {
        // Delegates to setRev1Tenant, so code that sets the tenant through the TenantId interface
        // changes the same field the body carries.
        setRev1Tenant(tenant);

    }

    /**
     * The item is identified by its name. The result is null until a name is set, and only
     * validatePost guarantees it is present.
     */
    @Override
    public String getItemId() {
        return getRev1Name();
    }

    /**
     * Create validation runs two checks in order: the mandatory name, then the read-only fields.
     * Because the name check comes first, a body that lacks name and also carries, say, siloNames
     * fails with the missing-name message.
     */
    @Override
    public void validatePost() throws BadRequestException {
        // Only null fails here. An empty or blank name passes this check.
        if (name == null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Mandatory field {0} is not specified.", "name");
        }
        // The returned label doubles as the {0} argument of the error message. For example, a body
        // with unconfigLibraryModels set produces "unconfig library models is a read-only
        // attribute."
        String attribute = checkIfAnyReadOnlyAttrIsSet();
        if (attribute != null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "{0} is a read-only attribute.", attribute);
        }
    }

    /**
     * Update validation applies the same read-only rule but does not require a name, so a body
     * without name is accepted here.
     */
    @Override
    public void validatePut() throws BadRequestException {
        String attribute = checkIfAnyReadOnlyAttrIsSet();
        if (attribute != null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "{0} is a read-only attribute.", attribute);
        }
    }

    /**
     * Scans the read-only fields in the fixed order below and returns the label of the first
     * non-null one, or null if none is set. The order decides which field is named: a body with
     * both siloNames and unconfigDeviceNames yields "unconfig device names", and only that one
     * offender is reported per request. Fields such as ready, numberOfDevices and lastErrorNumber
     * are not in this list and are accepted on input.
     */
    private String checkIfAnyReadOnlyAttrIsSet() {
        // Device fields are checked first, ending with the single-valued WORM support string.
        if (unconfigDeviceNames != null) {
            return "unconfig device names";
        }
        if (unconfigDeviceDescriptions != null) {
            return "unconfig device descriptions";
        }
        if (unconfigDeviceModelTypes != null) {
            return "unconfig device model types";
        }
        if (unconfigDeviceSerialNumbers != null) {
            return "unconfig device serial numbers";
        }
        if (unconfigDeviceWormSupport != null) {
            return "unconfig device WORM support";
        }
        if (unconfigDeviceLibraryNames != null) {
            return "unconfig device library names";
        }
        // Library fields come next, in the same order as their declarations.
        if (unconfigLibraryNames != null) {
            return "unconfig library names";
        }
        if (unconfigLibraryReferences != null) {
            return "unconfig library reference names";
        }
        if (unconfigLibraryDescriptions != null) {
            return "unconfig library descriptions";
        }
        if (unconfigLibraryModels != null) {
            return "unconfig library models";
        }
        if (unconfigLibrarySerialNumbers != null) {
            return "unconfig library serial numbers";
        }
        if (unconfigLibraryControlPorts != null) {
            return "unconfig library control ports";
        }
        // Silo discovery fields are checked last, so they are reported only when no device or
        // library field is set.
        if (visibleSiloControllers != null) {
            return "visible silo controllers";
        }
        if (siloControllerTypes != null) {
            return "silo controller types";
        }
        if (siloNames != null) {
            return "silo names";
        }
        if (siloDasClientNames != null) {
            return "silo das client names";
        }
        if (siloConnectionStatus != null) {
            return "silo connection status";
        }
        // Null tells both validators that nothing read-only was supplied, and they then return
        // without throwing.
        return null;
    }
}
