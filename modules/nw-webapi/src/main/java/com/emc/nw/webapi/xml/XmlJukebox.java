/*
 * Holds one jukebox resource as a flat bean that JAXB and Jackson both read and write through its
 * getter and setter pairs. Each bound getter also carries RapFieldInfo, which pairs the property
 * with an attribute name and a RapConv converter kind. Nearly every property is a wrapper type,
 * array or list, so null means the value was not given. validatePut checks one rule across two
 * fields for updates. Before that check it snapshots a fixed set of properties into a static map,
 * which getImmutableAttributesForJukebox hands out later, so that map exists only after
 * validatePut has run on some instance.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marshals as the root element "jukebox" of type "JukeBox" in the urn:com.emc.nw.restapi
 * namespace, and Jackson writes its JSON properties in alphabetical order rather than in
 * declaration order. Renaming or removing a setter stops that property from being read from
 * requests, because both binders pair it with its getter by name. The ItemId identity is the name,
 * and the InputValidationV2 hook is validatePut.
 */
@XmlRootElement(name = "jukebox", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JukeBox", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlJukebox extends XmlLinkList implements ItemId, InputValidationV2{

    // start of JSON readable constants
    private static final String STATUS = "status";
	/**
	 * STATUS and CONTROL_PORT are private because they are only used as element names inside this
	 * class. The constants below are public, so outside code can name the same properties without
	 * retyping the strings.
	 */
	private static final String CONTROL_PORT = "controlPort";
    /**
     * Each value serves as the XmlElement name of its getter, and most values also appear as a key
     * in getImmutableAttributesMap. That map writes its keys as string literals, not through these
     * constants, so renaming a value here must be repeated there or the two will disagree.
     */
    public static final String SERIALNUMBERS = "serialnumbers";
    public static final String OPERATION_VOLUME_POOL = "operationVolumePool";
    public static final String OPERATION_SOURCE_POOL = "operationSourcePool";
    public static final String VOLUME_IDS = "volumeIds";
    public static final String VOLUME_CARTRIDGE_IDS = "volumeCartridgeIds";
    public static final String STLBARCODES = "stlBarcodes";
    public static final String RSMLIBGUIDS = "rsmLibGuids";
    public static final String RSMMEDIATYPE = "rsmMediaType";
    public static final String RSMDRIVEGUIDS = "rsmDriveGuids";
    public static final String RSMMEDIAGUIDS = "rsmMediaGuids";
    /**
     * The constant value is spelled "allocatedDevices", while the field and its getter keep the
     * triple-l spelling alllocatedDevices. The map key follows the constant, not the field.
     */
    public static final String ALLLOCATED_DEVICES= "allocatedDevices";
    public static final String LOADED_VOLUMES = "loadedVolumes";
    public static final String LOADED_BARCODES = "loadedBarcodes";
    public static final String LOADED_SLOTS = "loadedSlots";
    public static final String STLDEVICE_NAMES = "stlDeviceNames";
    /**
     * The value "evenTag" is the element name used on the wire, while the RapFieldInfo attribute
     * paired with it reads "event tag".
     */
    public static final String EVEN_TAG = "evenTag";
    /**
     * getEventMessage names its element with the literal "eventMessage", which has the same text
     * as this constant, so both must change together.
     */
    public static final String EVENT_MESSAGE = "eventMessage";
    public static final String EVENT_MESSAGEI18N = "eventMessageI18N";
    public static final String CURRENT_CAPACITY = "currentCapacity";
    public static final String NDMP_JUKEBOX = "ndmpJukebox";
    public static final String NDMP_TYPE = "ndmpType";
    public static final String NDMP_HOSTNAME = "ndmpHostname";
    public static final String REMOTEUSER = "remoteUser";
    public static final String NDMP_JUKEBOX_HANDLE = "ndmpJukeboxHandle";
    public static final String NDMP_BUSNUMBER = "ndmpBusNumber";
    public static final String UNCONFIGURE_DEVICES = "unconfigureDevices";
    public static final String EXISTING_DRIVE_IDS = "existingDriveIds";
    public static final String EXISTING_DRIVE_ADDRESSES = "existingDriveAddresses";
    public static final String UNCONFIGURED_DRIVE_IDS = "unconfiguredDriveIds";
    public static final String UNCONFIGURED_DRIVE_ADDRESSES = "unconfiguredDriveAddresses";
    public static final String NUMBER_OF_DEVICES = "numberOfDevices";
    public static final String NUMBER_OF_DRIVES = "numberOfDrives";
    public static final String OPERATION_HOSTNAME = "operationHostname";
    public static final String OPERATION_DEV_HOSTNAME = "operationDevHostname";
    public static final String ENABLER_CODE = "enablerCode";
    public static final String ENABLED_SLOTS = "enabledSlots";
    public static final String VIRTUAL = "virtual";
    public static final String READY = "ready";
    public static final String OPERATION_INITELEMENT= "operationInitElement";
    public static final String BARCODE_READER = "barCodeReader";
    public static final String MATCH_BARCODE_LABELS = "matchBarCodeLabels";
    public static final String VERIFY_LABELONUNLOAD = "verifyLabelOnUnload";
    public static final String PHYSICAL_SLOTS = "physicalSlots";
    public static final String SLOT_TAGS = "slotTags";
    public static final String DRIVE_TAGS = "driveTags";
    public static final String PORT_TAGS = "portTags";
    public static final String OPERATIONAL_VOLUMETYPE = "operationalVolumeType";
	public static final String MOUNT_TYPE = "mountType";
    public static final String OPERATIONAL_REPORTMODE = "operationalReportMode";
    public static final String OPERATIONAL_LABEL_STATE = "operationalLabelState";
    public static final String OPERATION_RESPONSE = "operationResponse";
    /**
     * The value is all lowercase after "operation", matching the field operationtask and its map
     * key, and unlike the camel case of its neighbours.
     */
    public static final String OPERATION_TASK = "operationtask";
    public static final String HARDWARE_ID = "hardwareId";
    public static final String AUTO_DETECTID = "autodetectId";
    public static final String VIRTUAL_JB_FRAMEID = "virtualJbFrameId";
    public static final String LIBRARY_DRIVE_BASE_ADDRESS = "libraryDriveBaseAddress";
    public static final String OPERATION_MESSAGE = "operationMessage";
    /**
     * The lowercase "message" in this value matches the field operationmessageI18N and the getter
     * name exactly; JSON clients must use this spelling.
     */
    public static final String OPERATION_MESSAGEI18N = "operationmessageI18N";
    public static final String OPERATION_DEVICES = "operationDevices";
    public static final String OPERATION_DRIVE_ELEMENT_ADDRESS = "operationDriveElementAddress";
    public static final String OPERATION_SLOTS = "operationSlots";
    public static final String OPERATION_OPTIONS = "operationOptions";
    public static final String OPERATION_PORTS = "operationPorts";
    public static final String OPERATION_VOLUME_CAPACITY = "operationVolumeCapacity";
    public static final String OPERATION_INELIGIBLES = "operationIneligibles";
    public static final String OPERATION_TEMPLATES = "operationTemplates";
    /**
     * The value is a plain string name, although the property it names holds a count-like value
     * typed as String rather than Integer.
     */
    public static final String OPERATION_NUMBERUSES = "operationNumberUses"; 
    public static final String ADMINISTRATORS = "administrators";
    public static final String VOLUME_EXPIRATION = "volumeExpiration";
    public static final String HOSTNAME = "hostname";
    public static final String DEVICEHARDWARE_IDS = "deviceHardwareIds";
    public static final String OPERATION_BARCODES = "operationBarcodes";
    public static final String OPERATION = "operation";
	/**
	 * SLOT_DATA, DEVICE_DATA and DRIVEDATA name list properties that carry no RapFieldInfo, so
	 * they bind to XML and JSON only.
	 */
	public static final String SLOT_DATA = "slotData";
	public static final String DEVICE_DATA = "deviceData";
	/**
	 * Names the nsrjbRelease element, which is read and written as a plain string.
	 */
	public static final String NSR_JB_RELEASE = "nsrjbRelease";
	/**
	 * The constant is singular, JUKEBOX_OPTION, but its value and the property it names are the
	 * plural "jukeboxOptions".
	 */
	public static final String JUKEBOX_OPTION = "jukeboxOptions";
	public static final String DRIVEDATA = "driveData";

	// end of JSON readable constants


    private String name;
    /**
     * Free-text fields such as comment and description are absent from the immutable-attributes
     * map, unlike name and model.
     */
    private String comment;
    private String description;
    private String model;
    /**
     * The status enum is exposed as the element "status" but paired with the attribute "enabled"
     * through the ENUM_DEVICE_STATUS converter.
     */
    private XmlEnumDeviceStatus status;
    private String controlPort;  
    /**
     * Array fields are stored and returned by reference with no copy, so a caller that changes an
     * element changes this bean as well.
     */
    private String[] devices;
    /**
     * Timeout and interval fields are Integer, not int, so null can be told apart from an explicit
     * zero.
     */
    private Integer idleDeviceTimeout;
    private Integer mediaUpdateInterval;
    private String[] availableSlots;
    private String[] serialnumbers;
    private String[] commands;
    private Integer intervalAfterEjectInSeconds;
    private Integer cleaningDelayInSeconds;
    private Integer unloadSleepInSeconds;
    private Integer loadSleepInSeconds;
    private Integer depositTimeoutInSeconds;
    private Integer withdrawTimeoutInSeconds;
    private Integer portPollingPeriodInSeconds;
    private XmlEnumJukeboxFeature[] jukeboxFeatures;
    /**
     * The field keeps the spelling maxParalellism, which also fixes the getter name and the XML
     * element name.
     */
    private Integer maxParalellism;
    private String operationVolumePool;
    private String operationSourcePool;
    private String[] volumes;
    private String[] volumeIds;
    private String[] volumeCartridgeIds;
    private String[] stlBarcodes;
    private String[] rsmLibGuids;
    private String[] rsmMediaType;
    private String[] rsmDriveGuids;
    private String[] rsmMediaGuids;
    /**
     * The field name has three l's; its element and map key are both "allocatedDevices".
     */
    private String[] alllocatedDevices;
    private String[] loadedVolumes;
    private String[] loadedBarcodes;
    private String[] loadedSlots;
    private String[] stlDeviceNames;
    private String stlDeviceSharing;
    private String[] stlDeviceReservationStates;
    private String stlInterfaceLibrary;
    /**
     * The spelling stlIndentifer is also used as the element name, so clients must send it exactly
     * as written.
     */
    private String stlIndentifer;
    private String evenTag;
    private String eventMessage;
    private String eventMessageI18N;
    private String minimumSpace;
    private String[] currentCapacity;
    private Integer updateCapacityInterval;
    private String cleaningSlots;
    private String defaultCleanings;
    private String applicationName;
    private String applicationKey;
    //hostname: nsr jukebox
    private String readHostname;
    private String nsrjbRelease;
    private Boolean ndmpJukebox;
    private XmlEnumNdmpType ndmpType;
    private String ndmpHostname;
    private String remoteUser;
    /**
     * The password never appears in JSON output, because its getter is ignored by Jackson. It is
     * still placed into the immutable-attributes map.
     */
    private String password;
    private String ndmpJukeboxHandle;
    private String ndmpBusNumber;
    private String serverNetworkInterface;
    private Integer debugLevel;
    private Integer operationLifespanInSeconds;
    private Integer operationTimeoutInSeconds;
    private String source;
    private String[] unconfigureDevices;
    private String[] existingDriveIds;
    private String[] existingDriveAddresses;
    private String[] unconfiguredDriveIds;
	private String[] unconfiguredDriveAddresses;
	private String tenant;
	private Integer numberOfDevices;
	private Integer numberOfDrives;
	private String[] messages;
	private String[] messagesI18N;
	private String operationHostname;
	private String operationDevHostname;
	private String enablerCode;
	private String enabledSlots;
	/**
	 * Boolean flags such as ascapi, virtual and ready are wrapper types, so an unset flag stays
	 * null rather than false.
	 */
	private Boolean ascapi;
	private Boolean virtual;
	private Boolean ready;
	private Boolean operationInitElement;
	private Boolean barCodeReader;
	private Boolean matchBarCodeLabels;
	private Boolean verifyLabelOnUnload;
	private String[] physicalSlots;
	private String[] slotTags;
	private String[] driveTags;
	private String[] portTags;
	private XmlEnumOperationVolumeType operationalVolumeType;
	private XmlEnumResetClassType resetClass;
	private XmlEnumMountType mountType;
	private XmlEnumOpReportMode operationalReportMode;
	private XmlEnumOpLabelState operationalLabelState;
	private XmlEnumOperationResponse operationResponse;
	private XmlEnumOperationTask operationtask;
	private String hardwareId;
	private String autodetectId;
	private String virtualJbFrameId;
	private String[] libraryDriveBaseAddress;
	private String operationMessage;
	private String operationmessageI18N;
	private String[] operationDevices;
	private String[] operationDriveElementAddress;
	private String[] operationSlots;
	private String operationOptions;
	private String operationPorts;
	private String operationVolumeCapacity;
	private String[] operationIneligibles;
	private String[] operationTemplates;
	private String operationNumberUses;
	private String[] administrators;
	private String[] jukeboxOptions;
	/**
	 * autoMediaManagement and autoClean are primitive booleans, so they read false when never set
	 * and can never be null, unlike the Boolean flags above.
	 */
	private boolean autoMediaManagement;
	private boolean autoClean;
	private Integer smartMediaUpdateInterval;
	/**
	 * The expiration is held as a java.util.Date and paired with the DATE_NSR converter.
	 */
	private Date  volumeExpiration;	
	private String hostname;
	private Integer operationTimeout;
	private String[] deviceHardwareIds;
	private String[] operationBarcodes;
	private XmlEnumOperationType operation;
	/**
	 * The slot, device and drive data lists have no RapFieldInfo, so they bind only to XML and
	 * JSON, and they are stored without copying.
	 */
	private List<XmlSlotData> slotData;
	private List<XmlDeviceData> deviceData;
	private List<XmlDriveData> driveData;
	
	/**
	 * Kept per thread and replaced on each validatePut call, so it holds the snapshot from the
	 * last instance validated on that thread. It stays null until validatePut has run there.
	 */
	private static final ThreadLocal<Map<String, Object>> unmodifiableAttributes = new ThreadLocal<Map<String, Object>>();
	
    /**
     * The resource identity is its name, so a bean whose name was never set reports a null item
     * id.
     */
    @Override
    public String getItemId() {
        return name;
    }

    /**
     * Every bound getter here is marked AvailableFromVersion(3). Its XmlElement name and its
     * RapFieldInfo attribute are both "name", with plain STRING conversion.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "name")
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = "comment")
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    @AvailableFromVersion(3)
    @XmlElement(name = "description")
    @RapFieldInfo(attr = "description", conv = RapConv.STRING)
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "model")
    @RapFieldInfo(attr = "model", conv = RapConv.STRING)
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
    
    /**
     * The element is called "status", but the value is paired with the attribute "enabled" and
     * converted by ENUM_DEVICE_STATUS, so the wire name and the attribute name differ.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = STATUS)
    @RapFieldInfo(attr = "enabled", conv = RapConv.ENUM_DEVICE_STATUS)
    public XmlEnumDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(XmlEnumDeviceStatus status) {
        this.status = status;
    }
    
    /**
     * The element name comes from the private CONTROL_PORT constant, and the paired attribute is
     * "control port", which contains a space.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CONTROL_PORT)
    @RapFieldInfo(attr = "control port", conv = RapConv.STRING)    
    public String getControlPort() {
        return controlPort;
    }

    public void setControlPort(String controlPort) {
        this.controlPort = controlPort;
    }

    /**
     * The stored array is returned as it is, so a null field yields null rather than an empty
     * array.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "devices")        // multiple values possible
    @RapFieldInfo(attr = "devices", conv = RapConv.STRING_ARRAY)    
    public String[] getDevices() {
        return devices;
    }

    public void setDevices(String[] devices) {
        this.devices = devices;
    }
    
    /**
     * Uses STRING_ARRAY_TRIM where most arrays here use STRING_ARRAY; the loaded volumes, barcodes
     * and slots arrays use the trimming kind as well.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DEVICEHARDWARE_IDS)        // multiple values possible
    @RapFieldInfo(attr = "device hardware ids", conv = RapConv.STRING_ARRAY_TRIM)    
    public String[] getDeviceHardwareIds() {
        return deviceHardwareIds;
    }

    public void setDeviceHardwareIds(String[] deviceHardwareIds) {
        this.deviceHardwareIds = deviceHardwareIds;
    }

    /**
     * No unit appears in this name, unlike the timeouts further down whose names end in InSeconds.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "idleDeviceTimeout")
    @RapFieldInfo(attr = "idle device timeout", conv = RapConv.INTEGER)    
    public Integer getIdleDeviceTimeout() {
        return idleDeviceTimeout;
    }

    public void setIdleDeviceTimeout(Integer idleDeviceTimeout) {
        this.idleDeviceTimeout = idleDeviceTimeout;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "mediaUpdateInterval")
    @RapFieldInfo(attr = "update capacity interval", conv = RapConv.INTEGER)    
    public Integer getMediaUpdateInterval() {
        return mediaUpdateInterval;
    }

    public void setMediaUpdateInterval(Integer mediaUpdateInterval) {
        this.mediaUpdateInterval = mediaUpdateInterval;
    }

    /**
     * The available slots are kept as strings, not numbers, so each entry may hold any text the
     * converter gives, such as a range.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "availableSlots") // multiple values possible
    @RapFieldInfo(attr = "available slots", conv = RapConv.STRING_ARRAY)    
    public String[] getAvailableSlots() {
        return availableSlots;
    }

    public void setAvailableSlots(String[] availableSlots) {
        this.availableSlots = availableSlots;
    }

    /**
     * The attribute is the singular "jukebox serial number", but the property is an array that may
     * hold several serial numbers.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = SERIALNUMBERS)                // multiple values possible
    @RapFieldInfo(attr = "jukebox serial number", conv = RapConv.STRING_ARRAY)    
    public String[] getSerialnumbers() {
        return serialnumbers;
    }

    public void setSerialnumbers(String[] serialnumbers) {
        this.serialnumbers = serialnumbers;
    }
    /**
     * The element name is the singular "command", while the property is the array commands. JAXB
     * writes one "command" element per entry, so three commands become three sibling elements.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "command")                // multiple values possible
    @RapFieldInfo(attr = "command", conv = RapConv.STRING_ARRAY)    
    public String[] getCommands() {
        return commands;
    }
    public void setCommands(String[] commands) {
        this.commands = commands;
    }

    /**
     * The seconds unit lives in the property name only. The paired attribute is "eject sleep", and
     * the value is a bare Integer with no unit of its own.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "intervalAfterEjectInSeconds")
    @RapFieldInfo(attr = "eject sleep", conv = RapConv.INTEGER)    
    public Integer getIntervalAfterEjectInSeconds() {
        return intervalAfterEjectInSeconds;
    }

    public void setIntervalAfterEjectInSeconds(Integer intervalAfterEjectInSeconds) {
        this.intervalAfterEjectInSeconds = intervalAfterEjectInSeconds;
    }
    @AvailableFromVersion(3)
    @XmlElement(name = "cleaningDelayInSeconds")
    @RapFieldInfo(attr = "cleaning delay", conv = RapConv.INTEGER)    
    public Integer getCleaningDelayInSeconds() {
        return cleaningDelayInSeconds;
    }

    public void setCleaningDelayInSeconds(Integer cleaningDelayInSeconds) {
        this.cleaningDelayInSeconds = cleaningDelayInSeconds;
    }

    /**
     * Paired with the attribute "unload sleep". The element name adds the InSeconds suffix that
     * the attribute lacks.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "unloadSleepInSeconds")
    @RapFieldInfo(attr = "unload sleep", conv = RapConv.INTEGER)    
    public Integer getUnloadSleepInSeconds() {
        return unloadSleepInSeconds;
    }

    public void setUnloadSleepInSeconds(Integer unloadSleepInSeconds) {
        this.unloadSleepInSeconds = unloadSleepInSeconds;
    }

    /**
     * Paired with the attribute "load sleep", with the seconds unit carried in the element name.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "loadSleepInSeconds")
    @RapFieldInfo(attr = "load sleep", conv = RapConv.INTEGER)    
    public Integer getLoadSleepInSeconds() {
        return loadSleepInSeconds;
    }

    public void setLoadSleepInSeconds(Integer loadSleepInSeconds) {
        this.loadSleepInSeconds = loadSleepInSeconds;
    }

    /**
     * The deposit and withdraw timeouts below both use INTEGER conversion and keep the unit in
     * their element names.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "depositTimeoutInSeconds")
    @RapFieldInfo(attr = "deposit timeout", conv = RapConv.INTEGER)    
    public Integer getDepositTimeoutInSeconds() {
        return depositTimeoutInSeconds;
    }

    public void setDepositTimeoutInSeconds(Integer depositTimeoutInSeconds) {
        this.depositTimeoutInSeconds = depositTimeoutInSeconds;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "withdrawTimeoutInSeconds")
    @RapFieldInfo(attr = "withdraw timeout", conv = RapConv.INTEGER)    
    public Integer getWithdrawTimeoutInSeconds() {
        return withdrawTimeoutInSeconds;
    }

    public void setWithdrawTimeoutInSeconds(Integer withdrawTimeoutInSeconds) {
        this.withdrawTimeoutInSeconds = withdrawTimeoutInSeconds;
    }

    /**
     * The polling period is in seconds by its element name and is paired with the attribute "port
     * polling period".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "portPollingPeriodInSeconds")
    @RapFieldInfo(attr = "port polling period", conv = RapConv.INTEGER)    
    public Integer getPortPollingPeriodInSeconds() {
        return portPollingPeriodInSeconds;
    }

    public void setPortPollingPeriodInSeconds(Integer portPollingPeriodInSeconds) {
        this.portPollingPeriodInSeconds = portPollingPeriodInSeconds;
    }

    /**
     * An array of enum values, converted through the JUKEBOX_FEATURE converter rather than a plain
     * array kind.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "jukeboxFeatures")
    @RapFieldInfo(attr = "jukebox features", conv = RapConv.JUKEBOX_FEATURE)    
    public XmlEnumJukeboxFeature[] getJukeboxFeatures() {
        return jukeboxFeatures;
    }

    public void setJukeboxFeatures(XmlEnumJukeboxFeature[] jukeboxFeatures) {
        this.jukeboxFeatures = jukeboxFeatures;
    }

    /**
     * The element uses the spelling maxParalellism, while the paired attribute is spelled "max
     * parallelism".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "maxParalellism")
    @RapFieldInfo(attr = "max parallelism", conv = RapConv.INTEGER)    
    public Integer getMaxParalellism() {
        return maxParalellism;
    }

    public void setMaxParalellism(Integer maxParalellism) {
        this.maxParalellism = maxParalellism;
    }
    /**
     * The operation properties that follow are all part of the immutable-attributes map built in
     * getImmutableAttributesMap.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_VOLUME_POOL)
    @RapFieldInfo(attr = "operation volume pool", conv = RapConv.STRING)    
    public String getOperationVolumePool() {
        return operationVolumePool;
    }

    public void setOperationVolumePool(String operationVolumePool) {
        this.operationVolumePool = operationVolumePool;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_SOURCE_POOL)
    @RapFieldInfo(attr = "operation source pool", conv = RapConv.STRING)    
    public String getOperationSourcePool() {
        return operationSourcePool;
    }

    public void setOperationSourcePool(String operationSourcePool) {
        this.operationSourcePool = operationSourcePool;
    }

    /**
     * The XmlElement annotation here spans two lines, and its existing comment sits inside the
     * annotation's parentheses.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "volumes"            // multiple values possible
            )
    @RapFieldInfo(attr = "volumes", conv = RapConv.STRING_ARRAY)    
    public String[] getVolumes() {
        return volumes;
    }
    public void setVolumes(String[] volumes) {
        this.volumes = volumes;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = VOLUME_IDS)                    
    @RapFieldInfo(attr = "volume ids", conv = RapConv.STRING_ARRAY)    
    public String[] getVolumeIds() {
        return volumeIds;
    }
    public void setVolumeIds(String[] volumeIds) {
        this.volumeIds = volumeIds;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = VOLUME_CARTRIDGE_IDS)            
    @RapFieldInfo(attr = "volume cartridge ids", conv = RapConv.STRING_ARRAY)    
    public String[] getVolumeCartridgeIds() {
        return volumeCartridgeIds;
    }
    public void setVolumeCartridgeIds(String[] volumeCartridgeIds) {
        this.volumeCartridgeIds = volumeCartridgeIds;
    }

    /**
     * The slot, drive and port tag arrays are all paired with STRING_ARRAY conversion and all
     * appear in the immutable-attributes map.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = SLOT_TAGS)                    
    @RapFieldInfo(attr = "slot tags", conv = RapConv.STRING_ARRAY)    
    public String[] getSlotTags() {
        return slotTags;
    }
    public void setSlotTags(String[] tags) {
        this.slotTags = tags;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_TAGS)                    
    @RapFieldInfo(attr = "drive tags", conv = RapConv.STRING_ARRAY)    
    public String[] getDriveTags() {
        return driveTags;
    }
    public void setDriveTags(String[] volumeCartridgeIds) {
        this.driveTags = volumeCartridgeIds;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = PORT_TAGS)                    
    @RapFieldInfo(attr = "port tags", conv = RapConv.STRING_ARRAY)    
    public String[] getPortTags() {
        return portTags;
    }
    public void setPortTags(String[] tags) {
        this.portTags = tags;
    }

    /**
     * Converted by ENUM_OP_VOLUME_TYPE; the element is "operationalVolumeType", while the
     * attribute reads "operation volume type".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATIONAL_VOLUMETYPE)
    @RapFieldInfo(attr = "operation volume type", conv = RapConv.ENUM_OP_VOLUME_TYPE)    
    public XmlEnumOperationVolumeType getOperationalVolumeType() {
        return operationalVolumeType;
    }
    public void setOperationalVolumeType(XmlEnumOperationVolumeType operationalVolumeType) {
        this.operationalVolumeType = operationalVolumeType;
    }

    /**
     * The element "operation" holds an XmlEnumOperationType, converted by ENUM_OPERATION.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION)
    @RapFieldInfo(attr = "operation", conv = RapConv.ENUM_OPERATION)    
    public XmlEnumOperationType getOperation() {
        return operation;
    }
    public void setOperation(XmlEnumOperationType operationalVolumeType) {
        this.operation = operationalVolumeType;
    }
    
    /**
     * Converted by ENUM_MOUNT_TYPE; the element name comes from MOUNT_TYPE.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MOUNT_TYPE)
    @RapFieldInfo(attr = "mount type", conv = RapConv.ENUM_MOUNT_TYPE)
    public XmlEnumMountType getMountType() {
        return mountType;
    }
    public void setMountType(XmlEnumMountType mountType) {
        this.mountType = mountType;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = HARDWARE_ID)
    @RapFieldInfo(attr = "hardware id", conv = RapConv.STRING)    
    public String getHardwareId() {
        return hardwareId;
    }
    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = AUTO_DETECTID)
    @RapFieldInfo(attr = "autodetect id", conv = RapConv.STRING)    
    public String getAutodetectId() {
        return autodetectId;
    }
    public void setAutodetectId(String autodetectId) {
        this.autodetectId = autodetectId;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = VIRTUAL_JB_FRAMEID)
    @RapFieldInfo(attr = "virtual jukebox frameid", conv = RapConv.STRING)    
    public String getVirtualJbFrameId() {
        return virtualJbFrameId;
    }
    public void setVirtualJbFrameId(String virtualJbFrameId) {
        this.virtualJbFrameId = virtualJbFrameId;
    }
    
    /**
     * The name is singular, but the property holds an array of addresses with STRING_ARRAY
     * conversion.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = LIBRARY_DRIVE_BASE_ADDRESS)
    @RapFieldInfo(attr = "library drive base address", conv = RapConv.STRING_ARRAY)    
    public String[] getLibraryDriveBaseAddress() {
        return libraryDriveBaseAddress;
    }
    public void setLibraryDriveBaseAddress(String[] libraryDriveBaseAddress) {
        this.libraryDriveBaseAddress = libraryDriveBaseAddress;
    }

    /**
     * The STL, RSM and operation barcode arrays below use plain STRING_ARRAY conversion, with no
     * trimming.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = STLBARCODES)
    @RapFieldInfo(attr = "STL barcodes", conv = RapConv.STRING_ARRAY)    
    public String[] getStlBarcodes() {
        return stlBarcodes;
    }
    public void setStlBarcodes(String[] stlBarcodes) {
        this.stlBarcodes = stlBarcodes;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = RSMLIBGUIDS)
    @RapFieldInfo(attr = "RSM Library GUID", conv = RapConv.STRING_ARRAY)    
    public String[] getRsmLibGuids() {
        return rsmLibGuids;
    }
    public void setRsmLibGuids(String[] rsmLibGuids) {
        this.rsmLibGuids = rsmLibGuids;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = RSMMEDIATYPE)
    @RapFieldInfo(attr = "RSM Media Type", conv = RapConv.STRING_ARRAY)    
    public String[] getRsmMediaType() {
        return rsmMediaType;
    }
    public void setRsmMediaType(String[] rsmMediaType) {
        this.rsmMediaType = rsmMediaType;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = RSMDRIVEGUIDS)
    @RapFieldInfo(attr = "RSM Drive GUIDs", conv = RapConv.STRING_ARRAY)    
    public String[] getRsmDriveGuids() {
        return rsmDriveGuids;
    }
    public void setRsmDriveGuids(String[] rsmDriveGuids) {
        this.rsmDriveGuids = rsmDriveGuids;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = RSMMEDIAGUIDS)
    @RapFieldInfo(attr = "RSM Media GUIDs", conv = RapConv.STRING_ARRAY)    
    public String[] getRsmMediaGuids() {
        return rsmMediaGuids;
    }
    public void setRsmMediaGuids(String[] rsmMediaGuids) {
        this.rsmMediaGuids = rsmMediaGuids;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_BARCODES)
    @RapFieldInfo(attr = "operation barcodes", conv = RapConv.STRING_ARRAY)    
    public String[] getOperationBarcodes() {
        return operationBarcodes;
    }
    public void setOperationBarcodes(String[] operationBarcodes) {
        this.operationBarcodes = operationBarcodes;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = ALLLOCATED_DEVICES)
    @RapFieldInfo(attr = "allocated devices", conv = RapConv.STRING_ARRAY)    
    public String[] getAlllocatedDevices() {
        return alllocatedDevices;
    }
    public void setAlllocatedDevices(String[] alllocatedDevices) {
        this.alllocatedDevices = alllocatedDevices;
    }

    /**
     * STRING_ARRAY_TRIM conversion is used here, as it is for the loaded barcodes and loaded slots
     * below.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = LOADED_VOLUMES)
    @RapFieldInfo(attr = "loaded volumes", conv = RapConv.STRING_ARRAY_TRIM)    
    public String[] getLoadedVolumes() {
        return loadedVolumes;
    }
    public void setLoadedVolumes(String[] loadedVolumes) {
        this.loadedVolumes = loadedVolumes;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = LOADED_BARCODES)
    @RapFieldInfo(attr = "loaded barcodes", conv = RapConv.STRING_ARRAY_TRIM)    
    public String[] getLoadedBarcodes() {
        return loadedBarcodes;
    }
    public void setLoadedBarcodes(String[] loadedBarcodes) {
        this.loadedBarcodes = loadedBarcodes;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = LOADED_SLOTS)
    @RapFieldInfo(attr = "loaded slots", conv = RapConv.STRING_ARRAY_TRIM)    
    public String[] getLoadedSlots() {
        return loadedSlots;
    }
    public void setLoadedSlots(String[] loadedSlots) {
        this.loadedSlots = loadedSlots;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = STLDEVICE_NAMES)
    @RapFieldInfo(attr = "STL device names", conv = RapConv.STRING_ARRAY)    
    public String[] getStlDeviceNames() {
        return stlDeviceNames;
    }
    public void setStlDeviceNames(String[] stlDeviceNames) {
        this.stlDeviceNames = stlDeviceNames;
    }

    /**
     * Device sharing is one string, while the reservation states below form an array.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "stlDeviceSharing")
    @RapFieldInfo(attr = "STL device sharing", conv = RapConv.STRING)    
    public String getStlDeviceSharing() {
        return stlDeviceSharing;
    }
    public void setStlDeviceSharing(String stlDeviceSharing) {
        this.stlDeviceSharing = stlDeviceSharing;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "stlDeviceReservationStates")
    @RapFieldInfo(attr = "STL device reservation", conv = RapConv.STRING_ARRAY)    
    public String[] getStlDeviceReservationStates() {
        return stlDeviceReservationStates;
    }
    public void setStlDeviceReservationStates(String[] stlDeviceReservationStates) {
        this.stlDeviceReservationStates = stlDeviceReservationStates;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "stlInterfaceLibrary")
    @RapFieldInfo(attr = "STL interface lib", conv = RapConv.STRING)    
    public String getStlInterfaceLibrary() {
        return stlInterfaceLibrary;
    }
    public void setStlInterfaceLibrary(String stlInterfaceLibrary) {
        this.stlInterfaceLibrary = stlInterfaceLibrary;
    }

    /**
     * The element name keeps the spelling stlIndentifer, while the attribute reads "STL
     * identifier".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "stlIndentifer")
    @RapFieldInfo(attr = "STL identifier", conv = RapConv.STRING)    
    public String getStlIndentifer() {
        return stlIndentifer;
    }
    public void setStlIndentifer(String stlIndentifer) {
        this.stlIndentifer = stlIndentifer;
    }

    /**
     * The element name is "evenTag", taken from EVEN_TAG, while the attribute reads "event tag".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = EVEN_TAG)
    @RapFieldInfo(attr = "event tag", conv = RapConv.STRING)    
    public String getEvenTag() {
        return evenTag;
    }
    public void setEvenTag(String evenTag) {
        this.evenTag = evenTag;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "eventMessage")
    @RapFieldInfo(attr = "event message", conv = RapConv.STRING)    
    public String getEventMessage() {
        return eventMessage;
    }
    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }
    
    /**
     * Uses the JUKEBOX_MESSAGE converter, where the plain event message above uses STRING.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = EVENT_MESSAGEI18N)
    @RapFieldInfo(attr = "event message_I18N", conv = RapConv.JUKEBOX_MESSAGE)    
    public String getEventMessageI18N() {
        return eventMessageI18N;
    }
    public void setEventMessageI18N(String eventMessageI18N) {
        this.eventMessageI18N = eventMessageI18N;
    }

	/**
	 * A single-line getter and setter pair. Plain messages use STRING_ARRAY, while the I18N
	 * variant below uses JUKEBOX_MESSAGE_ARRAY.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = "messages")
	@RapFieldInfo(attr = "messages", conv = RapConv.STRING_ARRAY)
	public String[] getMessages() { return messages; }
	public void setMessages(String[] messages) { this.messages = messages; }

	/**
	 * The element name "messages_I18N" contains an underscore and comes from a literal, not a
	 * constant.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = "messages_I18N")
	@RapFieldInfo(attr = "messages_I18N", conv = RapConv.JUKEBOX_MESSAGE_ARRAY)
	public String[] getMessagesI18N() { return messagesI18N; }
	public void setMessagesI18N(String[] messagesI18N) { this.messagesI18N = messagesI18N; }

	/**
	 * The minimum space is kept as a string, so any unit suffix stays inside the value.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = "minimumSpace")
    @RapFieldInfo(attr = "minimum space", conv = RapConv.STRING)    
    public String getMinimumSpace() {
        return minimumSpace;
    }
    public void setMinimumSpace(String minimumSpace) {
        this.minimumSpace = minimumSpace;
    }

    /**
     * The current capacity is an array of strings, not a single figure, and it is part of the
     * immutable map.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CURRENT_CAPACITY)
    @RapFieldInfo(attr = "current capacity", conv = RapConv.STRING_ARRAY)    
    public String[] getCurrentCapacity() {
        return currentCapacity;
    }
    public void setCurrentCapacity(String[] currentCapacity) {
        this.currentCapacity = currentCapacity;
    }

    /**
     * The unit appears only in the element name "updateCapacityIntervalInMinutes"; the Java
     * property name carries no unit.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "updateCapacityIntervalInMinutes")
    @RapFieldInfo(attr = "update capacity interval", conv = RapConv.INTEGER)    
    public Integer getUpdateCapacityInterval() {
        return updateCapacityInterval;
    }
    public void setUpdateCapacityInterval(Integer updateCapacityInterval) {
        this.updateCapacityInterval = updateCapacityInterval;
    }

    /**
     * The element name gives the unit in hours, and the paired attribute is "SmartMedia update
     * interval".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "smartMediaUpdateIntervalInHours")
    @RapFieldInfo(attr = "SmartMedia update interval", conv = RapConv.INTEGER)    
    public Integer getSmartMediaUpdateInterval() {
        return smartMediaUpdateInterval;
    }
    public void setSmartMediaUpdateInterval(Integer smartMediaUpdateInterval) {
        this.smartMediaUpdateInterval = smartMediaUpdateInterval;
    }

    /**
     * The cleaning slots are one string, not an array, so any list or range stays encoded inside
     * that single value.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "cleaningSlots")
    @RapFieldInfo(attr = "cleaning slots", conv = RapConv.STRING)    
    public String getCleaningSlots() {
        return cleaningSlots;
    }
    public void setCleaningSlots(String cleaningSlots) {
        this.cleaningSlots = cleaningSlots;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "defaultCleanings")
    @RapFieldInfo(attr = "default cleanings", conv = RapConv.STRING)    
    public String getDefaultCleanings() {
        return defaultCleanings;
    }
    public void setDefaultCleanings(String defaultCleanings) {
        this.defaultCleanings = defaultCleanings;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "applicationName")
    @RapFieldInfo(attr = "application name", conv = RapConv.STRING)    
    public String getApplicationName() {
        return applicationName;
    }
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * The application key is bound like any other string and is not part of the
     * immutable-attributes map.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "applicationKey")
    @RapFieldInfo(attr = "application key", conv = RapConv.STRING)    
    public String getApplicationKey() {
        return applicationKey;
    }
    public void setApplicationKey(String applicationKey) {
        this.applicationKey = applicationKey;
    }

    /**
     * Uses the literal "hostname", which has the same text as the HOSTNAME constant.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "hostname")
    @RapFieldInfo(attr = "hostname", conv = RapConv.STRING)
    public String getHostname() {
        return hostname;
    }
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * The element and the attribute are both named after reading, "readHostname" and "read
     * hostname".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "readHostname")
    @RapFieldInfo(attr = "read hostname", conv = RapConv.STRING)    
    public String getReadHostname() {
        return readHostname;
    }
    public void setReadHostname(String readHostname) {
        this.readHostname = readHostname;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = NSR_JB_RELEASE)
    @RapFieldInfo(attr = "nsrjb release", conv = RapConv.STRING)    
    public String getNsrjbRelease() {
        return nsrjbRelease;
    }
    public void setNsrjbRelease(String nsrjbRelease) {
        this.nsrjbRelease = nsrjbRelease;
    }
    

    /**
     * Boolean flags here use the YESNO converter and stay null when unset.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "ascapi")
    @RapFieldInfo(attr = "ASCAPI", conv = RapConv.YESNO)
    public Boolean getAscapi() {
        return ascapi;
    }
    public void setAscapi(Boolean ascapi) {
        this.ascapi = ascapi;
    }

    /**
     * validatePut reads this flag. A null or false value here blocks a true matchBarCodeLabels.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = BARCODE_READER)
    @RapFieldInfo(attr = "bar code reader", conv = RapConv.YESNO)
    public Boolean getBarCodeReader() {
        return barCodeReader;
    }
    public void setBarCodeReader(Boolean barCodeReader) {
        this.barCodeReader = barCodeReader;
    }
    
    /**
     * This flag may be true only while barCodeReader is true. validatePut enforces that rule on
     * update.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MATCH_BARCODE_LABELS)
    @RapFieldInfo(attr = "match bar code labels", conv = RapConv.YESNO)
    public Boolean getMatchBarCodeLabels() {
        return matchBarCodeLabels;
    }
 
    public void setMatchBarCodeLabels(Boolean barCodeReader) {
        this.matchBarCodeLabels = barCodeReader;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_INITELEMENT)
    @RapFieldInfo(attr = "operation init element", conv = RapConv.YESNO)
    public Boolean getOperationInitElement() {
        return operationInitElement;
    }
    public void setOperationInitElement(Boolean operationInitElement) {
        this.operationInitElement = operationInitElement;
    }
    
    /**
     * Paired with the attribute "virtual jukebox" through YESNO conversion.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = VIRTUAL)
    @RapFieldInfo(attr = "virtual jukebox", conv = RapConv.YESNO)
    public Boolean getVirtual() {
        return virtual;
    }
    public void setVirtual(Boolean virtual) {
        this.virtual = virtual;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = READY)
    @RapFieldInfo(attr = "ready", conv = RapConv.YESNO)
    public Boolean getReady() {
        return ready;
    }
    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    /**
     * The NDMP properties that follow are all members of the immutable-attributes map.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_JUKEBOX)
    @RapFieldInfo(attr = "NDMP jukebox", conv = RapConv.YESNO)
    public Boolean getNdmpJukebox() {
        return ndmpJukebox;
    }
    public void setNdmpJukebox(Boolean ndmpJukebox) {
        this.ndmpJukebox = ndmpJukebox;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_TYPE)
    @RapFieldInfo(attr = "NDMP Type", conv = RapConv.ENUM_NDMP_TYPE)
    public XmlEnumNdmpType getNdmpType() {
        return ndmpType;
    }
    public void setNdmpType(XmlEnumNdmpType ndmpType) {
        this.ndmpType = ndmpType;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_HOSTNAME)
    @RapFieldInfo(attr = "NDMP hostname", conv = RapConv.STRING)    
    public String getNdmpHostname() {
        return ndmpHostname;
    }
    public void setNdmpHostname(String ndmpHostname) {
        this.ndmpHostname = ndmpHostname;
    }
    

    @AvailableFromVersion(3)
    @XmlElement(name = ENABLER_CODE)
    @RapFieldInfo(attr = "enabler code", conv = RapConv.STRING)    
    public String getEnablerCode() {
        return enablerCode;
    }
    public void setEnablerCode(String enablerCode) {
        this.enablerCode = enablerCode;
    }
    

    @AvailableFromVersion(3)
    @XmlElement(name = ENABLED_SLOTS)
    @RapFieldInfo(attr = "enabled slots", conv = RapConv.STRING)    
    public String getEnabledSlots() {
        return enabledSlots;
    }
    public void setEnabledSlots(String enabledSlots) {
        this.enabledSlots = enabledSlots;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = REMOTEUSER)
    @RapFieldInfo(attr = "remote user", conv = RapConv.STRING)    
    public String getRemoteUser() {
        return remoteUser;
    }
    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }
    
    /**
     * JsonIgnore on the getter keeps the password out of JSON output. XmlElement still binds it
     * for XML, and the PASSWORD converter pairs it with the attribute "password".
     */
    @JsonIgnore
    @AvailableFromVersion(3)
    @XmlElement(name = "password")
    @RapFieldInfo(attr = "password", conv = RapConv.PASSWORD)    
    public String getPassword() {
		return password;
	}
    
    /**
     * JsonSetter lets JSON input still set the password even though the getter is ignored, so the
     * property can be written but not read back over JSON.
     */
    @JsonSetter
	public void setPassword(String password) {
		this.password = password;
	}

    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_JUKEBOX_HANDLE)
    @RapFieldInfo(attr = "NDMP jukebox handle", conv = RapConv.STRING)    
    public String getNdmpJukeboxHandle() {
        return ndmpJukeboxHandle;
    }
    public void setNdmpJukeboxHandle(String ndmpJukeboxHandle) {
        this.ndmpJukeboxHandle = ndmpJukeboxHandle;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_BUSNUMBER)
    @RapFieldInfo(attr = "NDMP bus number", conv = RapConv.STRING)    
    public String getNdmpBusNumber() {
        return ndmpBusNumber;
    }
    public void setNdmpBusNumber(String ndmpBusNumber) {
        this.ndmpBusNumber = ndmpBusNumber;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = "serverNetworkInterface")
    @RapFieldInfo(attr = "server network interface", conv = RapConv.STRING)    
    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }
    public void setServerNetworkInterface(String serverNetworkInterface) {
        this.serverNetworkInterface = serverNetworkInterface;
    }

    /**
     * The element "debugLevel" is paired with the attribute "debug trace level".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "debugLevel")
    @RapFieldInfo(attr = "debug trace level", conv = RapConv.INTEGER)    
    public Integer getDebugLevel() {
        return debugLevel;
    }
    public void setDebugLevel(Integer debugLevel) {
        this.debugLevel = debugLevel;
    }
    

    /**
     * The lifespan and timeout carry the seconds unit in their element names, unlike
     * operationTimeout further down.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "operationLifespanInSeconds")
    @RapFieldInfo(attr = "operation lifespan", conv = RapConv.INTEGER)    
    public Integer getOperationLifespanInSeconds() {
        return operationLifespanInSeconds;
    }
    public void setOperationLifespanInSeconds(Integer operationLifespanInSeconds) {
        this.operationLifespanInSeconds = operationLifespanInSeconds;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = "operationTimeoutInSeconds")
    @RapFieldInfo(attr = "operation timeout", conv = RapConv.INTEGER)    
    public Integer getOperationTimeoutInSeconds() {
        return operationTimeoutInSeconds;
    }
    public void setOperationTimeoutInSeconds(Integer operationTimeoutInSeconds) {
        this.operationTimeoutInSeconds = operationTimeoutInSeconds;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_HOSTNAME)
    @RapFieldInfo(attr = "operation hostname", conv = RapConv.STRING)    
    public String getOperationHostname() {
        return operationHostname;
    }
    public void setOperationHostname(String operationHostname) {
        this.operationHostname = operationHostname;
    }
    
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_DEV_HOSTNAME)
    @RapFieldInfo(attr = "operation dev hostname", conv = RapConv.STRING)
    public String getOperationDevHostname() {
        return operationDevHostname;
    }
    public void setOperationDevHostname(String operationDevHostname) {
        this.operationDevHostname = operationDevHostname;
    }

    /**
     * The source is one string, bound under the element and attribute "source".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "source")
    @RapFieldInfo(attr = "source", conv = RapConv.STRING)
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The property is named unconfigureDevices, while the attribute it is paired with reads
     * "unconfigured devices".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = UNCONFIGURE_DEVICES)
    @RapFieldInfo(attr = "unconfigured devices", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfigureDevices() {
        return unconfigureDevices;
    }

    public void setUnconfigureDevices(String[] unconfigureDevices) {
        this.unconfigureDevices = unconfigureDevices;
    }

    /**
     * The existing and unconfigured drive ids and addresses that follow are four separate arrays,
     * each converted with STRING_ARRAY.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = EXISTING_DRIVE_IDS)
    @RapFieldInfo(attr = "existing drive ids", conv = RapConv.STRING_ARRAY)
    public String[] getExistingDriveIds() {
        return existingDriveIds;
    }
    public void setExistingDriveIds(String[] existingDriveIds) {
        this.existingDriveIds = existingDriveIds;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = EXISTING_DRIVE_ADDRESSES)
    @RapFieldInfo(attr = "existing drive addresses", conv = RapConv.STRING_ARRAY)
    public String[] getExistingDriveAddresses() {
        return existingDriveAddresses;
    }
    public void setExistingDriveAddresses(String[] existingDriveAddresses) {
        this.existingDriveAddresses = existingDriveAddresses;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = UNCONFIGURED_DRIVE_IDS)
    @RapFieldInfo(attr = "unconfigured drive ids", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfiguredDriveIds() {
        return unconfiguredDriveIds;
    }
    public void setUnconfiguredDriveIds(String[] unconfiguredDriveIds) {
        this.unconfiguredDriveIds = unconfiguredDriveIds;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = UNCONFIGURED_DRIVE_ADDRESSES)
    @RapFieldInfo(attr = "unconfigured drive addresses", conv = RapConv.STRING_ARRAY)
    public String[] getUnconfiguredDriveAddresses() { return unconfiguredDriveAddresses; }
	public void setUnconfiguredDriveAddresses(String[] unconfiguredDriveAddresses) {
		this.unconfiguredDriveAddresses = unconfiguredDriveAddresses;
	}
	
	/**
	 * The element is "tenant", but the paired attribute is "restricted data zone".
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = "tenant")
	@RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
	public String getTenant() { return tenant; }
	public void setTenant(String tenant) { this.tenant = tenant; }
	
	
	/**
	 * Converted by ENUM_OP_REPORT_MODE, and the label state below is converted by
	 * ENUM_OP_LABEL_STATE.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATIONAL_REPORTMODE)
    @RapFieldInfo(attr = "operation report mode", conv = RapConv.ENUM_OP_REPORT_MODE)    
    public XmlEnumOpReportMode getOperationalReportMode() {
        return operationalReportMode;
    }

    public void setOperationalReportMode(XmlEnumOpReportMode operationalReportMode) {
        this.operationalReportMode = operationalReportMode;
    }
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATIONAL_LABEL_STATE)
    @RapFieldInfo(attr = "operation label state", conv = RapConv.ENUM_OP_LABEL_STATE)    
    public XmlEnumOpLabelState getOperationalLabelState() {
        return operationalLabelState;
    }

    public void setOperationalLabelState(XmlEnumOpLabelState operationalLabelState) {
        this.operationalLabelState = operationalLabelState;
    }
    
	/**
	 * Converted by ENUM_OP_RESPONSE; the element name comes from OPERATION_RESPONSE.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = OPERATION_RESPONSE)
	@RapFieldInfo(attr = "operation response", conv = RapConv.ENUM_OP_RESPONSE)
	public XmlEnumOperationResponse getOperationResponse() {
		return operationResponse;
	}
	public void setOperationResponse(XmlEnumOperationResponse operationResponse) {
		this.operationResponse = operationResponse;
	}
	
	/**
	 * Converted by ENUM_OP_TASK; the getter keeps the lowercase "task" spelling of the field.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = OPERATION_TASK)
	@RapFieldInfo(attr = "operation task", conv = RapConv.ENUM_OP_TASK)
	public XmlEnumOperationTask getOperationtask() {
		return operationtask;
	}
	
	public void setOperationtask(XmlEnumOperationTask operationtask) {
		this.operationtask = operationtask;
	}
	
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_MESSAGE)
    @RapFieldInfo(attr = "operation message", conv = RapConv.STRING)    
    public String getOperationMessage() {
        return operationMessage;
    }
	public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }
	
	/**
	 * The I18N message uses JUKEBOX_MESSAGE conversion, where the plain operation message above
	 * uses STRING.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_MESSAGEI18N)
    @RapFieldInfo(attr = "operation message_I18N", conv = RapConv.JUKEBOX_MESSAGE)    
    public String getOperationmessageI18N() {
        return operationmessageI18N;
    }
	public void setOperationmessageI18N(String operationmessageI18N) {
        this.operationmessageI18N = operationmessageI18N;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_DEVICES)
    @RapFieldInfo(attr = "operation device", conv = RapConv.STRING_ARRAY)    
    public String[] getOperationDevices() {
        return operationDevices;
    }
	public void setOperationDevices(String[] operationDevices) {
        this.operationDevices = operationDevices;
    }

	/**
	 * The drive element addresses form an array, paired with the attribute "operation drive
	 * element address".
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = OPERATION_DRIVE_ELEMENT_ADDRESS)
	@RapFieldInfo(attr = "operation drive element address", conv = RapConv.STRING_ARRAY)
	public String[] getOperationDriveElementAddress() {
		return operationDriveElementAddress;
	}
	public void setOperationDriveElementAddress(String[] operationDriveElementAddress) {
		this.operationDriveElementAddress = operationDriveElementAddress;
	}
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_SLOTS)
    @RapFieldInfo(attr = "operation slots", conv = RapConv.STRING_ARRAY)    
    public String[] getOperationSlots() {
        return operationSlots;
    }
	public void setOperationSlots(String[] operationSlots) {
        this.operationSlots = operationSlots;
    }
	
	/**
	 * Jukebox options form an array, while operationOptions below is a single string.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = JUKEBOX_OPTION)
    @RapFieldInfo(attr = "jukebox options", conv = RapConv.STRING_ARRAY)    
    public String[] getJukeboxOptions() {
        return jukeboxOptions;
    }
	public void setJukeboxOptions(String[] jukeboxOptions) {
        this.jukeboxOptions = jukeboxOptions;
    }
	
	
	/**
	 * The operation options, ports and volume capacity are each one string, so any list inside
	 * them is not split by this bean.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_OPTIONS)
    @RapFieldInfo(attr = "operation options", conv = RapConv.STRING)    
    public String getOperationOptions() {
        return operationOptions;
    }
	public void setOperationOptions(String operationOptions) {
        this.operationOptions = operationOptions;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_PORTS)
    @RapFieldInfo(attr = "operation ports", conv = RapConv.STRING)    
    public String getOperationPorts() {
        return operationPorts;
    }
	public void setOperationPorts(String operationPorts) {
        this.operationPorts = operationPorts;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_VOLUME_CAPACITY)
    @RapFieldInfo(attr = "operation volume capacity", conv = RapConv.STRING)    
    public String getOperationVolumeCapacity() {
        return operationVolumeCapacity;
    }
	public void setOperationVolumeCapacity(String operationVolumeCapacity) {
        this.operationVolumeCapacity = operationVolumeCapacity;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_INELIGIBLES)
    @RapFieldInfo(attr = "operation ineligible", conv = RapConv.STRING_ARRAY)    
    public String[] getOperationIneligibles() {
        return operationIneligibles;
    }
	/**
	 * The parameter is named ineligibleOperations but is stored into operationIneligibles.
	 */
	public void setOperationIneligibles(String[] ineligibleOperations) {
        this.operationIneligibles = ineligibleOperations;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_TEMPLATES)
    @RapFieldInfo(attr = "operation templates", conv = RapConv.STRING_ARRAY)    
    public String[] getOperationTemplates() {
        return operationTemplates;
    }
	public void setOperationTemplates(String[] operationTemplates) {
        this.operationTemplates = operationTemplates;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = OPERATION_NUMBERUSES)
    @RapFieldInfo(attr = "operation number uses", conv = RapConv.STRING)    
    public String getOperationNumberUses() {
        return operationNumberUses;
    }
	public void setOperationNumberUses(String operationNumberUses) {
        this.operationNumberUses = operationNumberUses;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = ADMINISTRATORS)
    @RapFieldInfo(attr = "administrator", conv = RapConv.STRING_ARRAY)    
    public String[] getAdministrators() {
        return administrators;
    }
	public void setAdministrators(String[] administrators) {
        this.administrators = administrators;
    }
	
	/**
	 * Converted by ENUM_RESET_CLASS_TYPE and not part of the immutable-attributes map.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = "resetClass")
	@RapFieldInfo(attr = "reset class", conv = RapConv.ENUM_RESET_CLASS_TYPE)
	public XmlEnumResetClassType getResetClass() {
		return resetClass;
	}
	public void setResetClass(XmlEnumResetClassType resetClass) {
		this.resetClass = resetClass;
	}
    
	/**
	 * numberOfDrives is left out of the immutable-attributes map, while numberOfDevices below is
	 * included.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = NUMBER_OF_DRIVES)
    @RapFieldInfo(attr = "number drives", conv = RapConv.INTEGER)    
    public Integer getNumberOfDrives() {
        return numberOfDrives;
    }
	public void setNumberOfDrives(Integer numberOfDrives) {
        this.numberOfDrives = numberOfDrives;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = NUMBER_OF_DEVICES)
    @RapFieldInfo(attr = "number devices", conv = RapConv.INTEGER)    
    public Integer getNumberOfDevices() {
        return numberOfDevices;
    }
	public void setNumberOfDevices(Integer numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }
	
	/**
	 * The getter returns a primitive boolean, so it reads false when the flag is unset or missing
	 * from the request.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = "autoClean")
	@RapFieldInfo(attr = "auto clean", conv = RapConv.YESNO)
	public boolean getAutoClean() {
		return autoClean;
	}
	public void setAutoClean(boolean autoClean) {
		this.autoClean = autoClean;
	}
	
	/**
	 * Also primitive, so a request that omits it yields false, not null.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = "autoMediaManagement")
	@RapFieldInfo(attr = "auto media management", conv = RapConv.YESNO)
	public boolean getAutoMediaManagement() {
		return autoMediaManagement;
	}
	public void setAutoMediaManagement(boolean autoMediaManagement) {
		this.autoMediaManagement = autoMediaManagement;
	}
	
	/**
	 * Converted by DATE_NSR and included in the immutable map as the Date reference itself.
	 */
	@AvailableFromVersion(3)
	@XmlElement(name = VOLUME_EXPIRATION)
	@RapFieldInfo(attr = "volume expiration", conv = RapConv.DATE_NSR)
	public Date getVolumeExpiration() {
		return volumeExpiration;
	}
	public void setVolumeExpiration(Date volumeExpiration) {
		this.volumeExpiration = volumeExpiration;
	}
	
	/**
	 * The element is "operationTimeout", with no unit in its name.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = "operationTimeout")
    @RapFieldInfo(attr = "operation timeout", conv = RapConv.INTEGER)    
	public Integer getOperationTimeout() {
		return operationTimeout;
	}
	public void setOperationTimeout(Integer operationTimeout) {
		this.operationTimeout = operationTimeout;
	}
	
	/**
	 * verifyLabelOnUnload is Boolean and included in the immutable map, unlike barCodeReader and
	 * matchBarCodeLabels.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = VERIFY_LABELONUNLOAD)
    @RapFieldInfo(attr = "verify label on unload", conv = RapConv.YESNO)    
    public Boolean getVerifyLabelOnUnload() {
        return verifyLabelOnUnload;
    }


    public void setVerifyLabelOnUnload(Boolean verifyLabelOnUnload) {
        this.verifyLabelOnUnload = verifyLabelOnUnload;
    }
	
	@AvailableFromVersion(3)
    @XmlElement(name = PHYSICAL_SLOTS)   
    @RapFieldInfo(attr = "physical slots", conv = RapConv.STRING_ARRAY)    
    public String[] getPhysicalSlots() {
        return physicalSlots;
    }
	public void setPhysicalSlots(String[] physicalSlots) {
        this.physicalSlots = physicalSlots;
    }
	
	/**
	 * The slot data list has no RapFieldInfo and is returned without copying, so a caller's
	 * changes to the list reach this bean.
	 */
	@AvailableFromVersion(3)
    @XmlElement(name = SLOT_DATA)     
    public List<XmlSlotData> getSlotData() {
        return slotData;
    }

    public void setSlotData(List<XmlSlotData> slotData) {
        this.slotData = slotData;
    }
    
    /**
     * Binds the device data list under DEVICE_DATA and returns it by reference, the same as the
     * slot data list.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DEVICE_DATA)     
    public List<XmlDeviceData> getDeviceData() {
        return deviceData;
    }
    public void setDeviceData(List<XmlDeviceData> deviceData) {
        this.deviceData = deviceData;
    }
    
    /**
     * Binds the drive data list under DRIVEDATA, with no RapFieldInfo, and returns it as stored.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DRIVEDATA)     
    public List<XmlDriveData> getDriveData() {
        return driveData;
    }
    public void setDriveData(List<XmlDriveData> driveData) {
        this.driveData = driveData;
    }

  	 
	/**
	 * Runs two steps for a PUT. It first publishes the current immutable-attributes snapshot to
	 * the static field. It then rejects a request that asks for barcode label matching without a
	 * barcode reader. Nothing else is checked, and the other fields are not changed.
	 */
	@Override
	public void validatePut() throws BadRequestException {	
		
		// This runs before the check, so the snapshot is stored even when the request is about to
		// be rejected. It also replaces any snapshot left earlier on this thread.
		unmodifiableAttributes.set(getImmutableAttributesMap());
		// The null test comes first, so the unboxing in the comparison cannot throw. For example,
		// a null matchBarCodeLabels or a false one skips the rule entirely.
		if(matchBarCodeLabels!=null && matchBarCodeLabels==true){
			// Null counts as not true. For example, matchBarCodeLabels true with barCodeReader
			// null throws, while matchBarCodeLabels true with barCodeReader true passes.
			if(barCodeReader==null || barCodeReader==false) {
				// The message key is passed with a default template whose placeholders {0} and {1}
				// are filled with the two property names, in that order.
				throw BadRequestException.create( "i18n_webapi_0505","To set the {0} to true, the attribute {1} needs to be true.",  "matchBarCodeLabels", "barCodeReader");
			}
		}
	}
	
	/**
	 * Builds a new HashMap on every call, keyed by the JSON property names. The values are the
	 * current field values, and nulls are kept as nulls. Arrays, lists and the Date are stored by
	 * reference, not copied. A field reassigned later does not change the map, but changing one of
	 * its arrays in place does. Properties not listed here, such as comment, description, status,
	 * timeouts, barCodeReader and tenant, are absent.
	 */
	private Map<String, Object> getImmutableAttributesMap(){
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		map.put("model", model);
		map.put("devices", devices);
		map.put("serialnumbers", serialnumbers);
		map.put("operationVolumePool", operationVolumePool);
		map.put("operationSourcePool", operationSourcePool);
		map.put("volumes", volumes);
		map.put("volumeIds", volumeIds);
		map.put("volumeCartridgeIds", volumeCartridgeIds);
		map.put("stlBarcodes", stlBarcodes);
		map.put("rsmLibGuids", rsmLibGuids);
		map.put("rsmMediaType", rsmMediaType);
		map.put("rsmDriveGuids", rsmDriveGuids);
		map.put("rsmMediaGuids", rsmMediaGuids);
		// The key uses the constant's spelling "allocatedDevices", while the value comes from the
		// triple-l field.
		map.put("allocatedDevices", alllocatedDevices);
		map.put("loadedVolumes", loadedVolumes);
		map.put("loadedBarcodes", loadedBarcodes);
		map.put("loadedSlots", loadedSlots);
		map.put("stlDeviceNames", stlDeviceNames);
		map.put("evenTag", evenTag);
		map.put("eventMessage", eventMessage);
		map.put("eventMessageI18N", eventMessageI18N);
		map.put("currentCapacity", currentCapacity);
		map.put("nsrjbRelease", nsrjbRelease);
		map.put("ndmpJukebox", ndmpJukebox);
		map.put("ndmpType", ndmpType);
		map.put("ndmpHostname", ndmpHostname);
		map.put("remoteUser", remoteUser);
		// The password is placed into the map, so anyone holding the map can read it.
		map.put("password", password);
		map.put("ndmpJukeboxHandle", ndmpJukeboxHandle);
		map.put("ndmpBusNumber", ndmpBusNumber);
		map.put("unconfigureDevices", unconfigureDevices);
		map.put("existingDriveIds", existingDriveIds);
		map.put("existingDriveAddresses", existingDriveAddresses);
		map.put("unconfiguredDriveIds", unconfiguredDriveIds);
		map.put("unconfiguredDriveAddresses", unconfiguredDriveAddresses);
		map.put("numberOfDevices", numberOfDevices);
		map.put("operationHostname", operationHostname);
		map.put("operationDevHostname", operationDevHostname);
		map.put("enablerCode", enablerCode);
		map.put("enabledSlots", enabledSlots);
		map.put("virtual", virtual);
		map.put("ready", ready);
		map.put("operationInitElement", operationInitElement);
		map.put("verifyLabelOnUnload", verifyLabelOnUnload);
		map.put("physicalSlots", physicalSlots);
		map.put("slotTags", slotTags);
		map.put("driveTags", driveTags);
		map.put("portTags", portTags);
		map.put("operationalVolumeType", operationalVolumeType);
		map.put("mountType", mountType);
		map.put("operationalReportMode", operationalReportMode);
		map.put("operationalLabelState", operationalLabelState);
		map.put("operationResponse", operationResponse);
		map.put("operationtask", operationtask);
		map.put("hardwareId", hardwareId);
		map.put("autodetectId", autodetectId);
		map.put("virtualJbFrameId", virtualJbFrameId);
		map.put("libraryDriveBaseAddress", libraryDriveBaseAddress);
		map.put("operationMessage", operationMessage);
		map.put("operationmessageI18N", operationmessageI18N);
		map.put("operationDevices", operationDevices);
		map.put("operationDriveElementAddress", operationDriveElementAddress);
		map.put("operationSlots", operationSlots);
		map.put("operationOptions", operationOptions);
		map.put("operationPorts", operationPorts);
		map.put("operationVolumeCapacity", operationVolumeCapacity);
		map.put("operationIneligibles", operationIneligibles);
		map.put("operationTemplates", operationTemplates);
		map.put("operationNumberUses", operationNumberUses);
		map.put("administrators", administrators);
		map.put("volumeExpiration", volumeExpiration);
		map.put("hostname", hostname);
		map.put("deviceHardwareIds", deviceHardwareIds);
		map.put("operationBarcodes", operationBarcodes);
		map.put("operation", operation);
		map.put("slotData", slotData);
		map.put("deviceData", deviceData);
		map.put("jukeboxOptions", jukeboxOptions);
		map.put("driveData", driveData);	
 		
		return map;
	}
	
	/**
	 * Static, and returns exactly what the last validatePut call on the calling thread stored. It
	 * returns null if validatePut has never run on that thread. The same HashMap instance is handed
	 * to every caller on that thread until the next validatePut there replaces it.
	 */
	public static Map<String, Object> getImmutableAttributesForJukebox(){				
		
		return unmodifiableAttributes.get();
	}
	
	
}
