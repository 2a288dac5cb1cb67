/*
 * Holds the settings and state of one jukebox as a plain mutable data object that JAXB and Jackson
 * fill from XML or JSON and write back out. Every member is a private field with a public accessor
 * pair, and no method reads or changes any field but its own, so there is no cross-field
 * validation, derived value or required call order. XML binding goes through the fields directly,
 * while JSON binding goes through the getters and setters, so wire names follow the field and
 * accessor names. Array and list values are shared by reference with callers, never copied.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Field access makes JAXB read and write the private fields directly, so logic placed in a setter
 * would run for Jackson, which calls the public setters, but be skipped when XML is unmarshalled.
 * The Jackson annotation makes JSON keys with no matching property get dropped instead of failing
 * the whole read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jukebox", propOrder = {
        "administrators",
        "allocatedDevices",
        "ascapi",
        "autoClean",
        "autoMediaManagement",
        "autodetectId",
        "availableSlots",
        "barCodeReader",
        "cleaningDelayInSeconds",
        "cleaningSlots",
        "command",
        "controlPort",
        "currentCapacity",
        "debugLevel",
        "defaultCleanings",
        "depositTimeoutInSeconds",
        "description",
        "deviceData",
        "deviceHardwareIds",
        "devices",
        "driveData",
        "driveTags",
        "enabledSlots",
        "enablerCode",
        "eventMessage",
        "eventMessageI18N",
        "eventTag",
        "existingDriveAddresses",
        "existingDriveIds",
        "hardwareId",
        "hostname",
        "idleDeviceTimeout",
        "intervalAfterEjectInSeconds",
        "jukeboxFeatures",
        "jukeboxOptions",
        "libraryDriveBaseAddress",
        "loadSleepInSeconds",
        "loadedBarcodes",
        "loadedSlots",
        "loadedVolumes",
        "matchBarCodeLabels",
        "maxParalellism",
        "mediaUpdateInterval",
        "messages",
        "messagesI18N",
        "model",
        "name",
        "ndmpJukebox",
        "nsrjbRelease",
        "numberOfDevices",
        "numberOfDrives",
        "operationBarcodes",
        "operationDevices",
        "operationDriveElementAddress",
        "operationIneligibles",
        "operationInitElement",
        "operationLifespanInSeconds",
        "operationSlots",
        "operationSourcePool",
        "operationTimeout",
        "operationTimeoutInSeconds",
        "operationVolumePool",
        "physicalSlots",
        "portPollingPeriodInSeconds",
        "portTags",
        "ready",
        "resetClass",
        "rsmDriveGuids",
        "rsmLibGuids",
        "rsmMediaGuids",
        "rsmMediaType",
        "serialnumbers",
        "slotData",
        "slotTags",
        "smartMediaUpdateIntervalInHours",
        "status",
        "stlBarcodes",
        "stlDeviceNames",
        "stlDeviceReservationStates",
        "unconfigureDevices",
        "unconfiguredDriveAddresses",
        "unconfiguredDriveIds",
        "unloadSleepInSeconds",
        "updateCapacityIntervalInMinutes",
        "verifyLabelOnUnload",
        "virtual",
        "volumeCartridgeIds",
        "volumeIds",
        "volumes",
        "withdrawTimeoutInSeconds"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Jukebox extends LinkList{

    // The propOrder list above sets the XML element order on output, whatever order the fields are
    // declared in here. Its entries are in case-sensitive character order, so autoMediaManagement
    // comes before autodetectId because 'M' sorts before 'd'.
    private String[] administrators;
    // Array fields start as null, not as empty arrays, and stay null when the input omits them, so
    // code that loops over one must check for null first.
    private String[] allocatedDevices;
    // Primitive booleans default to false, so a key missing from the input reads the same as an
    // explicit false; this object cannot tell the two apart.
    private boolean ascapi;
    private boolean autoClean;
    private boolean autoMediaManagement;
    // Stored as an opaque string; nothing in this class parses or checks its content.
    private String autodetectId;
    private String[] availableSlots;
    private boolean barCodeReader;
    // Integer wrappers, unlike the booleans, stay null when not supplied, so unboxing one into an
    // int without a check throws NullPointerException.
    private Integer cleaningDelayInSeconds;
    // A single string, unlike availableSlots and the other slot arrays; whatever format it carries
    // is left unparsed here.
    private String cleaningSlots;
    private String[] command;
    private String controlPort;
    private String[] currentCapacity;
    private Integer debugLevel;
    // Held as text rather than a number, so no numeric range or format is enforced on it.
    private String defaultCleanings;
    private Integer depositTimeoutInSeconds;
    private String description;
    // A typed list of DeviceDataItem objects rather than strings; its accessors sit at the end of
    // the class, and it stays null until a list is set.
    private List<DeviceDataItem> deviceData;
    private String[] deviceHardwareIds;
    private String[] devices;
    private String[] driveTags;
    private String enabledSlots;
    private String enablerCode;
    private String eventMessage;
    // Kept apart from eventMessage; setting either one never touches the other.
    private String eventMessageI18N;
    private String eventTag;
    private String[] existingDriveAddresses;
    private String[] existingDriveIds;
    private String hardwareId;
    private String hostname;
    // No unit appears in this name, unlike most timing fields here, and nothing in this class
    // converts or bounds the value.
    private Integer idleDeviceTimeout;
    private Integer intervalAfterEjectInSeconds;
    private String[] jukeboxFeatures;
    private String[] jukeboxOptions;
    private String[] libraryDriveBaseAddress;
    private Integer loadSleepInSeconds;
    private String[] loadedBarcodes;
    private String[] loadedSlots;
    private String[] loadedVolumes;
    private boolean matchBarCodeLabels;
    // The XML element and the JSON property both take this exact spelling from the field and
    // accessor names, so renaming the field or its methods changes the wire name and breaks
    // matching input.
    private Integer maxParalellism;
    private Integer mediaUpdateInterval;
    private String[] messages;
    private String[] messagesI18N;
    private String model;
    private String name;
    private boolean ndmpJukebox;
    private String nsrjbRelease;
    // Stored on its own and not computed from the length of the devices array, so the two can
    // disagree.
    private Integer numberOfDevices;
    private Integer numberOfDrives;
    private String[] operationBarcodes;
    private String[] operationDevices;
    private String[] operationDriveElementAddress;
    private String[] operationIneligibles;
    private boolean operationInitElement;
    private Integer operationLifespanInSeconds;
    private String[] operationSlots;
    private String operationSourcePool;
    // Independent of operationTimeoutInSeconds; both may be set at once, and nothing here keeps
    // them consistent or picks one over the other.
    private Integer operationTimeout;
    private Integer operationTimeoutInSeconds;
    private String operationVolumePool;
    private String[] physicalSlots;
    private Integer portPollingPeriodInSeconds;
    private String[] portTags;
    // Defaults to false on a new instance and after reading input that lacks it.
    private boolean ready;
    private String resetClass;
    private String[] rsmDriveGuids;
    private String[] rsmLibGuids;
    private String[] rsmMediaGuids;
    private String[] rsmMediaType;
    private String[] serialnumbers;
    // A List like deviceData and slotData rather than an array; it is declared between
    // serialnumbers and slotTags, but its accessors come last.
    private List<DriveData> driveData;
    private List<SlotDataItem> slotData;
    private String[] slotTags;
    private Integer smartMediaUpdateIntervalInHours;
    private String status;
    private String[] stlBarcodes;
    private String[] stlDeviceNames;
    private String[] stlDeviceReservationStates;
    private String[] unconfigureDevices;
    private String[] unconfiguredDriveAddresses;
    private String[] unconfiguredDriveIds;
    private Integer unloadSleepInSeconds;
    private Integer updateCapacityIntervalInMinutes;
    private boolean verifyLabelOnUnload;
    // Not a Java keyword, so it works as a field name; Jackson maps isVirtual and setVirtual to
    // the property virtual.
    private boolean virtual;
    private String[] volumeCartridgeIds;
    private String[] volumeIds;
    private String[] volumes;
    // Last declared field; like every Integer here it accepts null, zero and negative values with
    // no check.
    private Integer withdrawTimeoutInSeconds;

    /**
     *
     * @return
     *     The administrators
     */
    public String[] getAdministrators () {
        // Returns the stored array itself, so changing an element through the result changes this
        // object; null comes back when nothing was set.
        return administrators;
    }

    /**
     *
     * @param administrators
     *     The administrators
     */
    public void setAdministrators(String[] administrators) {
        // Keeps the caller's array reference without copying and accepts null, which clears the
        // value.
        this.administrators = administrators;
    }

    /**
     *
     * @return
     *     The allocatedDevices
     */
    public String[] getAllocatedDevices () {
        // Same shared-reference rule as getAdministrators: the caller and this object see the same
        // array.
        return allocatedDevices;
    }

    /**
     *
     * @param allocatedDevices
     *     The allocatedDevices
     */
    public void setAllocatedDevices(String[] allocatedDevices) {
        this.allocatedDevices = allocatedDevices;
    }

    /**
     *
     * @return
     *     The ascapi
     */
    public boolean isAscapi() {
        // Jackson reads this is-prefixed getter as the JSON property ascapi, which matches the
        // field name JAXB uses for XML.
        return ascapi;
    }

    /**
     *
     * @param ascapi
     *     The ascapi
     */
    public void setAscapi(boolean ascapi) {
        // Called by Jackson when the JSON carries ascapi; on the XML path JAXB writes the field
        // directly and bypasses this method.
        this.ascapi = ascapi;
    }

    /**
     *
     * @return
     *     The autoClean
     */
    public boolean isAutoClean() {
        // Returns false both when the flag was never set and when it was set to false.
        return autoClean;
    }

    /**
     *
     * @param autoClean
     *     The autoClean
     */
    public void setAutoClean(boolean autoClean) {
        this.autoClean = autoClean;
    }

    /**
     *
     * @return
     *     The autoMediaManagement
     */
    public boolean isAutoMediaManagement() {
        return autoMediaManagement;
    }

    /**
     *
     * @param autoMediaManagement
     *     The autoMediaManagement
     */
    public void setAutoMediaManagement(boolean autoMediaManagement) {
        this.autoMediaManagement = autoMediaManagement;
    }

    /**
     *
     * @return
     *     The autodetectId
     */
    public String getAutodetectId() {
        // Returns the string exactly as received, or null if it was never supplied.
        return autodetectId;
    }

    /**
     *
     * @param autodetectId
     *     The autodetectId
     */
    public void setAutodetectId(String autodetectId) {
        this.autodetectId = autodetectId;
    }

    /**
     *
     * @return
     *     The availableSlots
     */
    public String[] getAvailableSlots() {
        // Each element is a separate string; this class does not sort, merge or remove duplicates
        // among them.
        return availableSlots;
    }

    /**
     *
     * @param availableSlots
     *     The availableSlots
     */
    public void setAvailableSlots(String[] availableSlots) {
        this.availableSlots = availableSlots;
    }

    /**
     *
     * @return
     *     The barCodeReader
     */
    public boolean isBarCodeReader() {
        // Boolean getters here use the is prefix, which Jackson accepts for primitive boolean
        // only; changing the type to Boolean would need a get-prefixed getter to keep the
        // property.
        return barCodeReader;
    }

    /**
     *
     * @param barCodeReader
     *     The barCodeReader
     */
    public void setBarCodeReader(boolean barCodeReader) {
        this.barCodeReader = barCodeReader;
    }

    /**
     *
     * @return
     *     The cleaningDelayInSeconds
     */
    public Integer getCleaningDelayInSeconds() {
        // May return null; callers that need an int must handle that case before unboxing.
        return cleaningDelayInSeconds;
    }

    /**
     *
     * @param cleaningDelayInSeconds
     *     The cleaningDelayInSeconds
     */
    public void setCleaningDelayInSeconds(Integer cleaningDelayInSeconds) {
        // Accepts any Integer, including null, zero or negative; the unit in the name is not
        // checked or applied.
        this.cleaningDelayInSeconds = cleaningDelayInSeconds;
    }

    /**
     *
     * @return
     *     The cleaningSlots
     */
    public String getCleaningSlots() {
        return cleaningSlots;
    }

    /**
     *
     * @param cleaningSlots
     *     The cleaningSlots
     */
    public void setCleaningSlots(String cleaningSlots) {
        // Overwrites the whole string; nothing here appends to or merges with an earlier value.
        this.cleaningSlots = cleaningSlots;
    }

    /**
     *
     * @return
     *     The command
     */
    public String[] getCommand() {
        return command;
    }

    /**
     *
     * @param command
     *     The command
     */
    public void setCommand(String[] command) {
        // Stores the given array reference as-is, so later writes to the caller's array show
        // through this object.
        this.command = command;
    }

    /**
     *
     * @return
     *     The controlPort
     */
    public String getControlPort() {
        return controlPort;
    }

    /**
     *
     * @param controlPort
     *     The controlPort
     */
    public void setControlPort(String controlPort) {
        // Stored as text, so no host, port or numeric check is made here.
        this.controlPort = controlPort;
    }

    /**
     *
     * @return
     *     The currentCapacity
     */
    public String[] getCurrentCapacity() {
        // Returned as an array of strings, so any numeric meaning inside the elements must be
        // parsed by the caller.
        return currentCapacity;
    }

    /**
     *
     * @param currentCapacity
     *     The currentCapacity
     */
    public void setCurrentCapacity(String[] currentCapacity) {
        this.currentCapacity = currentCapacity;
    }


    /**
     *
     * @return
     *     The debugLevel
     */
    public Integer getDebugLevel() {
        // A plain Integer with no range enforced here; null means it was never supplied.
        return debugLevel;
    }

    /**
     *
     * @param debugLevel
     *     The debugLevel
     */
    public void setDebugLevel(Integer debugLevel) {
        this.debugLevel = debugLevel;
    }

    /**
     *
     * @return
     *     The defaultCleanings
     */
    public String getDefaultCleanings() {
        return defaultCleanings;
    }

    /**
     *
     * @param defaultCleanings
     *     The defaultCleanings
     */
    public void setDefaultCleanings(String defaultCleanings) {
        // No conversion to a number happens here, so a non-numeric string is accepted.
        this.defaultCleanings = defaultCleanings;
    }

    /**
     *
     * @return
     *     The depositTimeoutInSeconds
     */
    public Integer getDepositTimeoutInSeconds() {
        return depositTimeoutInSeconds;
    }

    /**
     *
     * @param depositTimeoutInSeconds
     *     The depositTimeoutInSeconds
     */
    public void setDepositTimeoutInSeconds(Integer depositTimeoutInSeconds) {
        // Replaces the value outright; null, zero or negative values are kept as given.
        this.depositTimeoutInSeconds = depositTimeoutInSeconds;
    }

    /**
     *
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        // Free text that is stored and returned unchanged, including an empty string.
        this.description = description;
    }

    /**
     *
     * @return
     *     The deviceHardwareIds
     */
    public String[] getDeviceHardwareIds() {
        // Independent of the devices array; nothing here keeps their lengths or element order
        // aligned.
        return deviceHardwareIds;
    }

    /**
     *
     * @param deviceHardwareIds
     *     The deviceHardwareIds
     */
    public void setDeviceHardwareIds(String[] deviceHardwareIds) {
        this.deviceHardwareIds = deviceHardwareIds;
    }

    /**
     *
     * @return
     *     The devices
     */
    public String[] getDevices() {
        // The array is shared with the caller; an element change made after this call is seen here
        // as well.
        return devices;
    }

    /**
     *
     * @param devices
     *     The devices
     */
    public void setDevices(String[] devices) {
        this.devices = devices;
    }

    /**
     *
     * @return
     *     The driveTags
     */
    public String[] getDriveTags() {
        // Same shared-reference rule as the other array getters; null when the input lacked the
        // key.
        return driveTags;
    }

    /**
     *
     * @param driveTags
     *     The driveTags
     */
    public void setDriveTags(String[] driveTags) {
        this.driveTags = driveTags;
    }

    /**
     *
     * @return
     *     The enabledSlots
     */
    public String getEnabledSlots() {
        // Returns the raw string; any slot numbers in it are not parsed here.
        return enabledSlots;
    }

    /**
     *
     * @param enabledSlots
     *     The enabledSlots
     */
    public void setEnabledSlots(String enabledSlots) {
        this.enabledSlots = enabledSlots;
    }

    /**
     *
     * @return
     *     The enablerCode
     */
    public String getEnablerCode() {
        // Returned as received; this class never checks or transforms it.
        return enablerCode;
    }

    /**
     *
     * @param enablerCode
     *     The enablerCode
     */
    public void setEnablerCode(String enablerCode) {
        this.enablerCode = enablerCode;
    }

    /**
     *
     * @return
     *     The eventMessage
     */
    public String getEventMessage() {
        // The plain message; its I18N counterpart is read through getEventMessageI18N and is not
        // derived from this value.
        return eventMessage;
    }

    /**
     *
     * @param eventMessage
     *     The eventMessage
     */
    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    /**
     *
     * @return
     *     The eventMessageI18N
     */
    public String getEventMessageI18N() {
        return eventMessageI18N;
    }

    /**
     *
     * @param eventMessageI18N
     *     The eventMessageI18N
     */
    public void setEventMessageI18N(String eventMessageI18N) {
        this.eventMessageI18N = eventMessageI18N;
    }

    /**
     *
     * @return
     *     The eventTag
     */
    public String getEventTag() {
        // Stored and returned unchanged; nothing here ties it to eventMessage.
        return eventTag;
    }

    /**
     *
     * @param eventTag
     *     The eventTag
     */
    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    /**
     *
     * @return
     *     The existingDriveAddresses
     */
    public String[] getExistingDriveAddresses() {
        // Independent of existingDriveIds; an address at one index is not guaranteed to match the
        // id at the same index of the other array.
        return existingDriveAddresses;
    }

    /**
     *
     * @param existingDriveAddresses
     *     The existingDriveAddresses
     */
    public void setExistingDriveAddresses(String[] existingDriveAddresses) {
        this.existingDriveAddresses = existingDriveAddresses;
    }

    /**
     *
     * @return
     *     The existingDriveIds
     */
    public String[] getExistingDriveIds() {
        // See getExistingDriveAddresses: the two arrays are stored and set separately.
        return existingDriveIds;
    }

    /**
     *
     * @param existingDriveIds
     *     The existingDriveIds
     */
    public void setExistingDriveIds(String[] existingDriveIds) {
        this.existingDriveIds = existingDriveIds;
    }

    /**
     *
     * @return
     *     The hardwareId
     */
    public String getHardwareId() {
        // Distinct from deviceHardwareIds; neither value is derived from the other.
        return hardwareId;
    }

    /**
     *
     * @param hardwareId
     *     The hardwareId
     */
    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    /**
     *
     * @return
     *     The hostname
     */
    public String getHostname() {
        // Stored as a plain string; no name lookup or format check takes place.
        return hostname;
    }

    /**
     *
     * @param hostname
     *     The hostname
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     *
     * @return
     *     The idleDeviceTimeout
     */
    public Integer getIdleDeviceTimeout() {
        // May be null; nothing here supplies a default when the value was not given.
        return idleDeviceTimeout;
    }

    /**
     *
     * @param idleDeviceTimeout
     *     The idleDeviceTimeout
     */
    public void setIdleDeviceTimeout(Integer idleDeviceTimeout) {
        this.idleDeviceTimeout = idleDeviceTimeout;
    }

    /**
     *
     * @return
     *     The intervalAfterEjectInSeconds
     */
    public Integer getIntervalAfterEjectInSeconds() {
        // Returns the Integer unchanged, so null means the value was never supplied.
        return intervalAfterEjectInSeconds;
    }

    /**
     *
     * @param intervalAfterEjectInSeconds
     *     The intervalAfterEjectInSeconds
     */
    public void setIntervalAfterEjectInSeconds(Integer intervalAfterEjectInSeconds) {
        this.intervalAfterEjectInSeconds = intervalAfterEjectInSeconds;
    }

    /**
     *
     * @return
     *     The jukeboxFeatures
     */
    public String[] getJukeboxFeatures() {
        // Feature and option names are separate arrays, and nothing here removes duplicates
        // between them.
        return jukeboxFeatures;
    }

    /**
     *
     * @param jukeboxFeatures
     *     The jukeboxFeatures
     */
    public void setJukeboxFeatures(String[] jukeboxFeatures) {
        this.jukeboxFeatures = jukeboxFeatures;
    }

    /**
     *
     * @return
     *     The jukeboxOptions
     */
    public String[] getJukeboxOptions() {
        return jukeboxOptions;
    }

    /**
     *
     * @param jukeboxOptions
     *     The jukeboxOptions
     */
    public void setJukeboxOptions(String[] jukeboxOptions) {
        this.jukeboxOptions = jukeboxOptions;
    }

    /**
     *
     * @return
     *     The libraryDriveBaseAddress
     */
    public String[] getLibraryDriveBaseAddress() {
        // Holds strings even though the name suggests addresses, so callers must parse any numeric
        // form themselves.
        return libraryDriveBaseAddress;
    }

    /**
     *
     * @param libraryDriveBaseAddress
     *     The libraryDriveBaseAddress
     */
    public void setLibraryDriveBaseAddress(String[] libraryDriveBaseAddress) {
        this.libraryDriveBaseAddress = libraryDriveBaseAddress;
    }

    /**
     *
     * @return
     *     The loadSleepInSeconds
     */
    public Integer getLoadSleepInSeconds() {
        // Load and unload sleep values are kept in separate fields, and setting one leaves the
        // other untouched.
        return loadSleepInSeconds;
    }

    /**
     *
     * @param loadSleepInSeconds
     *     The loadSleepInSeconds
     */
    public void setLoadSleepInSeconds(Integer loadSleepInSeconds) {
        this.loadSleepInSeconds = loadSleepInSeconds;
    }

    /**
     *
     * @return
     *     The loadedBarcodes
     */
    public String[] getLoadedBarcodes() {
        // loadedBarcodes, loadedSlots and loadedVolumes are three separate arrays; nothing here
        // keeps them the same length or in matching order.
        return loadedBarcodes;
    }

    /**
     *
     * @param loadedBarcodes
     *     The loadedBarcodes
     */
    public void setLoadedBarcodes(String[] loadedBarcodes) {
        this.loadedBarcodes = loadedBarcodes;
    }

    /**
     *
     * @return
     *     The loadedSlots
     */
    public String[] getLoadedSlots() {
        // Shares the array with the caller; see getLoadedBarcodes for how it relates to the other
        // loaded arrays.
        return loadedSlots;
    }

    /**
     *
     * @param loadedSlots
     *     The loadedSlots
     */
    public void setLoadedSlots(String[] loadedSlots) {
        this.loadedSlots = loadedSlots;
    }

    /**
     *
     * @return
     *     The loadedVolumes
     */
    public String[] getLoadedVolumes() {
        return loadedVolumes;
    }

    /**
     *
     * @param loadedVolumes
     *     The loadedVolumes
     */
    public void setLoadedVolumes(String[] loadedVolumes) {
        this.loadedVolumes = loadedVolumes;
    }

    /**
     *
     * @return
     *     The matchBarCodeLabels
     */
    public boolean isMatchBarCodeLabels() {
        // Returns false when the flag was missing from the input as well as when it was false.
        return matchBarCodeLabels;
    }

    /**
     *
     * @param matchBarCodeLabels
     *     The matchBarCodeLabels
     */
    public void setMatchBarCodeLabels(boolean matchBarCodeLabels) {
        this.matchBarCodeLabels = matchBarCodeLabels;
    }

    /**
     *
     * @return
     *     The maxParalellism
     */
    public Integer getMaxParalellism() {
        // Jackson derives the JSON property name from this getter, so its spelling must match the
        // field for the two bindings to agree.
        return maxParalellism;
    }

    /**
     *
     * @param maxParalellism
     *     The maxParalellism
     */
    public void setMaxParalellism(Integer maxParalellism) {
        this.maxParalellism = maxParalellism;
    }

    /**
     *
     * @return
     *     The mediaUpdateInterval
     */
    public Integer getMediaUpdateInterval() {
        // An Integer whose unit is not named; the value is stored and returned without scaling.
        return mediaUpdateInterval;
    }

    /**
     *
     * @param mediaUpdateInterval
     *     The mediaUpdateInterval
     */
    public void setMediaUpdateInterval(Integer mediaUpdateInterval) {
        this.mediaUpdateInterval = mediaUpdateInterval;
    }

    /**
     *
     * @return
     *     The messages
     */
    public String[] getMessages() {
        // The plain messages; messagesI18N is a separate array, and setting one does not update
        // the other.
        return messages;
    }

    /**
     *
     * @param messages
     *     The messages
     */
    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    /**
     *
     * @return
     *     The messagesI18N
     */
    public String[] getMessagesI18N() {
        // Independent of getMessages; the two arrays may differ in length.
        return messagesI18N;
    }

    /**
     *
     * @param messagesI18N
     *     The messagesI18N
     */
    public void setMessagesI18N(String[] messagesI18N) {
        this.messagesI18N = messagesI18N;
    }

    /**
     *
     * @return
     *     The model
     */
    public String getModel() {
        return model;
    }

    /**
     *
     * @param model
     *     The model
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     *
     * @return
     *     The name
     */
    public String getName() {
        // Stored as given; nothing here checks that it is non-empty or unique.
        return name;
    }

    /**
     *
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     *     The ndmpJukebox
     */
    public boolean isNdmpJukebox() {
        // Jackson maps this getter to the property ndmpJukebox, the same name JAXB takes from the
        // field.
        return ndmpJukebox;
    }

    /**
     *
     * @param ndmpJukebox
     *     The ndmpJukebox
     */
    public void setNdmpJukebox(boolean ndmpJukebox) {
        this.ndmpJukebox = ndmpJukebox;
    }

    /**
     *
     * @return
     *     The nsrjbRelease
     */
    public String getNsrjbRelease() {
        return nsrjbRelease;
    }

    /**
     *
     * @param nsrjbRelease
     *     The nsrjbRelease
     */
    public void setNsrjbRelease(String nsrjbRelease) {
        this.nsrjbRelease = nsrjbRelease;
    }

    /**
     *
     * @return
     *     The numberOfDevices
     */
    public Integer getNumberOfDevices() {
        // Not computed from the devices array; it holds only what was set or read from input.
        return numberOfDevices;
    }

    /**
     *
     * @param numberOfDevices
     *     The numberOfDevices
     */
    public void setNumberOfDevices(Integer numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    /**
     *
     * @return
     *     The numberOfDrives
     */
    public Integer getNumberOfDrives() {
        // Stored apart from existingDriveIds and the other drive arrays, so the count and those
        // arrays can disagree.
        return numberOfDrives;
    }

    /**
     *
     * @param numberOfDrives
     *     The numberOfDrives
     */
    public void setNumberOfDrives(Integer numberOfDrives) {
        this.numberOfDrives = numberOfDrives;
    }

    /**
     *
     * @return
     *     The operationBarcodes
     */
    public String[] getOperationBarcodes() {
        // The operation-prefixed arrays are independent of one another, and nothing here pairs an
        // element in one with an element in another.
        return operationBarcodes;
    }

    /**
     *
     * @param operationBarcodes
     *     The operationBarcodes
     */
    public void setOperationBarcodes(String[] operationBarcodes) {
        this.operationBarcodes = operationBarcodes;
    }

    /**
     *
     * @return
     *     The operationDevices
     */
    public String[] getOperationDevices() {
        return operationDevices;
    }

    /**
     *
     * @param operationDevices
     *     The operationDevices
     */
    public void setOperationDevices(String[] operationDevices) {
        this.operationDevices = operationDevices;
    }

    /**
     *
     * @return
     *     The operationDriveElementAddress
     */
    public String[] getOperationDriveElementAddress() {
        // Name is singular but the value is an array; each element is a separate string.
        return operationDriveElementAddress;
    }

    /**
     *
     * @param operationDriveElementAddress
     *     The operationDriveElementAddress
     */
    public void setOperationDriveElementAddress(String[] operationDriveElementAddress) {
        this.operationDriveElementAddress = operationDriveElementAddress;
    }

    /**
     *
     * @return
     *     The operationIneligibles
     */
    public String[] getOperationIneligibles() {
        return operationIneligibles;
    }

    /**
     *
     * @param operationIneligibles
     *     The operationIneligibles
     */
    public void setOperationIneligibles(String[] operationIneligibles) {
        this.operationIneligibles = operationIneligibles;
    }

    /**
     *
     * @return
     *     The operationInitElement
     */
    public boolean isOperationInitElement() {
        // Defaults to false, so a missing key and an explicit false look the same.
        return operationInitElement;
    }

    /**
     *
     * @param operationInitElement
     *     The operationInitElement
     */
    public void setOperationInitElement(boolean operationInitElement) {
        this.operationInitElement = operationInitElement;
    }

    /**
     *
     * @return
     *     The operationLifespanInSeconds
     */
    public Integer getOperationLifespanInSeconds() {
        // Null means not supplied; zero and negative values are kept as given.
        return operationLifespanInSeconds;
    }

    /**
     *
     * @param operationLifespanInSeconds
     *     The operationLifespanInSeconds
     */
    public void setOperationLifespanInSeconds(Integer operationLifespanInSeconds) {
        this.operationLifespanInSeconds = operationLifespanInSeconds;
    }

    /**
     *
     * @return
     *     The operationSlots
     */
    public String[] getOperationSlots() {
        return operationSlots;
    }

    /**
     *
     * @param operationSlots
     *     The operationSlots
     */
    public void setOperationSlots(String[] operationSlots) {
        this.operationSlots = operationSlots;
    }

    /**
     *
     * @return
     *     The operationSourcePool
     */
    public String getOperationSourcePool() {
        // Source and volume pool names are stored separately, and neither is checked against the
        // other.
        return operationSourcePool;
    }

    /**
     *
     * @param operationSourcePool
     *     The operationSourcePool
     */
    public void setOperationSourcePool(String operationSourcePool) {
        this.operationSourcePool = operationSourcePool;
    }

    /**
     *
     * @return
     *     The operationTimeout
     */
    public Integer getOperationTimeout() {
        // Returns only this field; it never falls back to operationTimeoutInSeconds when null.
        return operationTimeout;
    }

    /**
     *
     * @param operationTimeout
     *     The operationTimeout
     */
    public void setOperationTimeout(Integer operationTimeout) {
        this.operationTimeout = operationTimeout;
    }

    /**
     *
     * @return
     *     The operationTimeoutInSeconds
     */
    public Integer getOperationTimeoutInSeconds() {
        // Independent of getOperationTimeout; either one may be null while the other holds a
        // value.
        return operationTimeoutInSeconds;
    }

    /**
     *
     * @param operationTimeoutInSeconds
     *     The operationTimeoutInSeconds
     */
    public void setOperationTimeoutInSeconds(Integer operationTimeoutInSeconds) {
        this.operationTimeoutInSeconds = operationTimeoutInSeconds;
    }

    /**
     *
     * @return
     *     The operationVolumePool
     */
    public String getOperationVolumePool() {
        return operationVolumePool;
    }

    /**
     *
     * @param operationVolumePool
     *     The operationVolumePool
     */
    public void setOperationVolumePool(String operationVolumePool) {
        this.operationVolumePool = operationVolumePool;
    }

    /**
     *
     * @return
     *     The physicalSlots
     */
    public String[] getPhysicalSlots() {
        // Physical, available, enabled and loaded slot data are all kept separately, and none is
        // computed from another.
        return physicalSlots;
    }

    /**
     *
     * @param physicalSlots
     *     The physicalSlots
     */
    public void setPhysicalSlots(String[] physicalSlots) {
        this.physicalSlots = physicalSlots;
    }

    /**
     *
     * @return
     *     The portPollingPeriodInSeconds
     */
    public Integer getPortPollingPeriodInSeconds() {
        // No default is applied when the value is absent; the getter then returns null.
        return portPollingPeriodInSeconds;
    }

    /**
     *
     * @param portPollingPeriodInSeconds
     *     The portPollingPeriodInSeconds
     */
    public void setPortPollingPeriodInSeconds(Integer portPollingPeriodInSeconds) {
        this.portPollingPeriodInSeconds = portPollingPeriodInSeconds;
    }

    /**
     *
     * @return
     *     The portTags
     */
    public String[] getPortTags() {
        return portTags;
    }

    /**
     *
     * @param portTags
     *     The portTags
     */
    public void setPortTags(String[] portTags) {
        this.portTags = portTags;
    }

    /**
     *
     * @return
     *     The ready
     */
    public boolean isReady() {
        // Reflects only the stored flag; nothing in this class updates it from other fields.
        return ready;
    }

    /**
     *
     * @param ready
     *     The ready
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     *
     * @return
     *     The resetClass
     */
    public String getResetClass() {
        // Plain string with no mapping to a type or value set in this class.
        return resetClass;
    }

    /**
     *
     * @param resetClass
     *     The resetClass
     */
    public void setResetClass(String resetClass) {
        this.resetClass = resetClass;
    }

    /**
     *
     * @return
     *     The rsmDriveGuids
     */
    public String[] getRsmDriveGuids() {
        // The rsm-prefixed arrays are stored independently, with no link between their elements.
        return rsmDriveGuids;
    }

    /**
     *
     * @param rsmDriveGuids
     *     The rsmDriveGuids
     */
    public void setRsmDriveGuids(String[] rsmDriveGuids) {
        this.rsmDriveGuids = rsmDriveGuids;
    }

    /**
     *
     * @return
     *     The rsmLibGuids
     */
    public String[] getRsmLibGuids() {
        return rsmLibGuids;
    }

    /**
     *
     * @param rsmLibGuids
     *     The rsmLibGuids
     */
    public void setRsmLibGuids(String[] rsmLibGuids) {
        this.rsmLibGuids = rsmLibGuids;
    }

    /**
     *
     * @return
     *     The rsmMediaGuids
     */
    public String[] getRsmMediaGuids() {
        return rsmMediaGuids;
    }

    /**
     *
     * @param rsmMediaGuids
     *     The rsmMediaGuids
     */
    public void setRsmMediaGuids(String[] rsmMediaGuids) {
        this.rsmMediaGuids = rsmMediaGuids;
    }

    /**
     *
     * @return
     *     The rsmMediaType
     */
    public String[] getRsmMediaType() {
        // Name is singular but the value is an array of strings, like the other rsm fields.
        return rsmMediaType;
    }

    /**
     *
     * @param rsmMediaType
     *     The rsmMediaType
     */
    public void setRsmMediaType(String[] rsmMediaType) {
        this.rsmMediaType = rsmMediaType;
    }

    /**
     *
     * @return
     *     The serialnumbers
     */
    public String[] getSerialnumbers() {
        // Each element is a separate string; this class does not remove duplicates.
        return serialnumbers;
    }

    /**
     *
     * @param serialnumbers
     *     The serialnumbers
     */
    public void setSerialnumbers(String[] serialnumbers) {
        this.serialnumbers = serialnumbers;
    }

    /**
     *
     * @return
     *     The slotTags
     */
    public String[] getSlotTags() {
        return slotTags;
    }

    /**
     *
     * @param slotTags
     *     The slotTags
     */
    public void setSlotTags(String[] slotTags) {
        this.slotTags = slotTags;
    }

    /**
     *
     * @return
     *     The smartMediaUpdateIntervalInHours
     */
    public Integer getSmartMediaUpdateIntervalInHours() {
        // The unit is named only in the field name; nothing here converts between the fields named
        // for seconds, minutes and hours.
        return smartMediaUpdateIntervalInHours;
    }

    /**
     *
     * @param smartMediaUpdateIntervalInHours
     *     The smartMediaUpdateIntervalInHours
     */
    public void setSmartMediaUpdateIntervalInHours(Integer smartMediaUpdateIntervalInHours) {
        this.smartMediaUpdateIntervalInHours = smartMediaUpdateIntervalInHours;
    }

    /**
     *
     * @return
     *     The status
     */
    public String getStatus() {
        // Free-form string; this class defines no fixed set of status values.
        return status;
    }

    /**
     *
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     *
     * @return
     *     The stlBarcodes
     */
    public String[] getStlBarcodes() {
        // The stl-prefixed arrays are independent, so an element at one index need not match the
        // same index in the others.
        return stlBarcodes;
    }

    /**
     *
     * @param stlBarcodes
     *     The stlBarcodes
     */
    public void setStlBarcodes(String[] stlBarcodes) {
        this.stlBarcodes = stlBarcodes;
    }

    /**
     *
     * @return
     *     The stlDeviceNames
     */
    public String[] getStlDeviceNames() {
        return stlDeviceNames;
    }

    /**
     *
     * @param stlDeviceNames
     *     The stlDeviceNames
     */
    public void setStlDeviceNames(String[] stlDeviceNames) {
        this.stlDeviceNames = stlDeviceNames;
    }

    /**
     *
     * @return
     *     The stlDeviceReservationStates
     */
    public String[] getStlDeviceReservationStates() {
        return stlDeviceReservationStates;
    }

    /**
     *
     * @param stlDeviceReservationStates
     *     The stlDeviceReservationStates
     */
    public void setStlDeviceReservationStates(String[] stlDeviceReservationStates) {
        this.stlDeviceReservationStates = stlDeviceReservationStates;
    }

    /**
     *
     * @return
     *     The unconfigureDevices
     */
    public String[] getUnconfigureDevices() {
        // Stored apart from the unconfiguredDriveAddresses and unconfiguredDriveIds arrays, with
        // no link kept between them.
        return unconfigureDevices;
    }

    /**
     *
     * @param unconfigureDevices
     *     The unconfigureDevices
     */
    public void setUnconfigureDevices(String[] unconfigureDevices) {
        this.unconfigureDevices = unconfigureDevices;
    }

    /**
     *
     * @return
     *     The unconfiguredDriveAddresses
     */
    public String[] getUnconfiguredDriveAddresses() {
        // Addresses and ids of unconfigured drives are two arrays that nothing here keeps aligned.
        return unconfiguredDriveAddresses;
    }

    /**
     *
     * @param unconfiguredDriveAddresses
     *     The unconfiguredDriveAddresses
     */
    public void setUnconfiguredDriveAddresses(String[] unconfiguredDriveAddresses) {
        this.unconfiguredDriveAddresses = unconfiguredDriveAddresses;
    }

    /**
     *
     * @return
     *     The unconfiguredDriveIds
     */
    public String[] getUnconfiguredDriveIds() {
        return unconfiguredDriveIds;
    }

    /**
     *
     * @param unconfiguredDriveIds
     *     The unconfiguredDriveIds
     */
    public void setUnconfiguredDriveIds(String[] unconfiguredDriveIds) {
        this.unconfiguredDriveIds = unconfiguredDriveIds;
    }

    /**
     *
     * @return
     *     The unloadSleepInSeconds
     */
    public Integer getUnloadSleepInSeconds() {
        // May be null; it does not fall back to loadSleepInSeconds.
        return unloadSleepInSeconds;
    }

    /**
     *
     * @param unloadSleepInSeconds
     *     The unloadSleepInSeconds
     */
    public void setUnloadSleepInSeconds(Integer unloadSleepInSeconds) {
        this.unloadSleepInSeconds = unloadSleepInSeconds;
    }

    /**
     *
     * @return
     *     The updateCapacityIntervalInMinutes
     */
    public Integer getUpdateCapacityIntervalInMinutes() {
        // Units are not converted; a caller comparing this with a seconds-based field must scale
        // it first.
        return updateCapacityIntervalInMinutes;
    }

    /**
     *
     * @param updateCapacityIntervalInMinutes
     *     The updateCapacityIntervalInMinutes
     */
    public void setUpdateCapacityIntervalInMinutes(Integer updateCapacityIntervalInMinutes) {
        this.updateCapacityIntervalInMinutes = updateCapacityIntervalInMinutes;
    }

    /**
     *
     * @return
     *     The verifyLabelOnUnload
     */
    public boolean isVerifyLabelOnUnload() {
        // Defaults to false when the input omits it.
        return verifyLabelOnUnload;
    }

    /**
     *
     * @param verifyLabelOnUnload
     *     The verifyLabelOnUnload
     */
    public void setVerifyLabelOnUnload(boolean verifyLabelOnUnload) {
        this.verifyLabelOnUnload = verifyLabelOnUnload;
    }

    /**
     *
     * @return
     *     The virtual
     */
    public boolean isVirtual() {
        // Returns the stored flag only; it is not derived from model or any other field.
        return virtual;
    }

    /**
     *
     * @param virtual
     *     The virtual
     */
    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    /**
     *
     * @return
     *     The volumeCartridgeIds
     */
    public String[] getVolumeCartridgeIds() {
        // volumeCartridgeIds, volumeIds and volumes are three separate arrays with no enforced
        // pairing by index.
        return volumeCartridgeIds;
    }

    /**
     *
     * @param volumeCartridgeIds
     *     The volumeCartridgeIds
     */
    public void setVolumeCartridgeIds(String[] volumeCartridgeIds) {
        this.volumeCartridgeIds = volumeCartridgeIds;
    }

    /**
     *
     * @return
     *     The volumeIds
     */
    public String[] getVolumeIds() {
        return volumeIds;
    }

    /**
     *
     * @param volumeIds
     *     The volumeIds
     */
    public void setVolumeIds(String[] volumeIds) {
        this.volumeIds = volumeIds;
    }

    /**
     *
     * @return
     *     The volumes
     */
    public String[] getVolumes() {
        // Shares the stored array with the caller; null when never set.
        return volumes;
    }

    /**
     *
     * @param volumes
     *     The volumes
     */
    public void setVolumes(String[] volumes) {
        this.volumes = volumes;
    }

        /**
     *
     * @return
     *     The withdrawTimeoutInSeconds
     */
    public Integer getWithdrawTimeoutInSeconds() {
        // Returns null when absent; no default timeout is supplied here.
        return withdrawTimeoutInSeconds;
    }

    /**
     *
     * @param withdrawTimeoutInSeconds
     *     The withdrawTimeoutInSeconds
     */
    public void setWithdrawTimeoutInSeconds(Integer withdrawTimeoutInSeconds) {
        this.withdrawTimeoutInSeconds = withdrawTimeoutInSeconds;
    }

    /**
     *
     * @return
     *     The deviceData
     */
    public List<DeviceDataItem> getDeviceData() {
        // Unlike JukeboxList.getJukeboxes, this getter never creates an empty list, so it returns
        // null until a list is set.
        return deviceData;
    }

    /**
     *
     * @param deviceData
     *     The deviceData
     */
    public void setDeviceData(List<DeviceDataItem> deviceData) {
        // Stores the list reference itself, so later adds or removes made by the caller show here.
        this.deviceData = deviceData;
    }

    /**
     *
     * @return
     *     The slotData
     */
    public List<SlotDataItem> getSlotData() {
        // May return null; callers must check before iterating or adding.
        return slotData;
    }

    /**
     *
     * @param slotData
     *     The slotData
     */
    public void setSlotData(List<SlotDataItem> slotData) {
        // Replaces the whole list reference; there is no merge with earlier slot data.
        this.slotData = slotData;
    }

    /**
     *
     * @return
     *     The driveData
     */
    public List<DriveData> getDriveData() {
        // Returns the shared list or null, with the same null rule as getDeviceData.
        return driveData;
    }

    /**
     *
     * @param driveData
     *     The driveData
     */
    public void setDriveData(List<DriveData> driveData) {
        // Keeps the caller's list rather than a copy, as the other list setters do.
        this.driveData = driveData;
    }
}
