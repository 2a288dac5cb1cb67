/*
 * A storage node as the UI shows and edits it.
 */
package com.emc.nw.model;

import com.emc.nw.model.nwrestapi.DeviceSharingMode;
import com.emc.nw.model.nwrestapi.StorageNodeType;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Field visibility ANY lets Jackson read and write every private field. So the many setter-only
 * fields from configuredDevices onward still appear in serialized JSON, and renaming any field,
 * including skipScsiTargetAdresses, changes its key. Each setter stores the caller's value or list
 * reference unchanged and each getter returns it, so lists are shared rather than copied.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class StorageNode {
    /**
     * Allowed directories are kept as given; duplicates, empty strings and path form are not
     * checked here.
     */
    private List<String> aftdAllowedDirectories;
    private List<String> cloneStorageNodes;
    private String comment;
    /**
     * Boxed Boolean flags can stay null, which keeps a never-set flag apart from an explicit
     * false; callers that unbox them must handle null.
     */
    private Boolean connectivityCheckEnabled;
    /**
     * An Integer interval with no unit or range check in this class; it is null when unset.
     */
    private Integer connectivityCheckInterval;
    private Boolean dedicatedStorageNode;
    /**
     * Typed with DeviceSharingMode from the nwrestapi package rather than as a string, so Jackson
     * converts the JSON value into that type during mapping.
     */
    private DeviceSharingMode deviceSharingMode;
    private Boolean dynamicNsrmmds;
    private Boolean enabled;
    /**
     * lastErrorNumber and lastErrorMessages are separate fields; nothing here ties the number to
     * the messages list.
     */
    private Integer lastErrorNumber;
    /**
     * An Integer with no range check; zero, negative and null are all accepted.
     */
    private Integer maxActiveDevices;
    private String name;
    /**
     * numberOfDevices and numberOfLibraries are stored on their own and are not derived from
     * configuredDevices or configuredLibraries, so the counts and the lists can differ.
     */
    private Integer numberOfDevices;
    private Integer numberOfLibraries;
    /**
     * A plain String field. getPwd returns it as stored, and field visibility puts it into
     * serialized JSON like every other field.
     */
    private String pwd;
    /**
     * ready and storageNodeIsConfigured are independent flags; setting one does not change the
     * other.
     */
    private Boolean ready;
    private String remoteUser;
    private Boolean searchAllLuns;
    private String serverNetworkInterface;
    private Boolean sharedDeviceCreation;
    /**
     * The field and accessor names keep this spelling. Because the JSON key follows the field
     * name, changing the spelling would change the key.
     */
    private List<String> skipScsiTargetAdresses;
    private Boolean storageNodeIsConfigured;
    private String tenant;
    /**
     * Also typed from the nwrestapi package, and null when unset like the other reference fields.
     */
    private StorageNodeType typeOfStorageNode;
    private Boolean usePersistentNames;
    /**
     * version is a single string, while daemonVersions further down is a list; they are set
     * independently.
     */
    private String version;
    private List<String> configuredDevices;
    private List<String> configuredLibraries;
    private List<String> configuredLibraryTypes;
    private List<String> configuredSiloTypes;
    private List<String> configuredSilos;
    /**
     * Has a setter only and is read back only through field serialization.
     */
    private List<String> daemonVersions;
    /**
     * Scan and registration dates are plain strings, kept as set with no parsing.
     */
    private String dateOfLastScan;
    private String dateOfRegistration;
    private List<String> lastErrorMessages;
    /**
     * The silo fields are separate lists; this class does not check that they have matching
     * lengths or order.
     */
    private List<String> siloConnectionStatus;
    private List<String> siloControllerTypes;
    private List<String> siloDasClientNames;
    private List<String> siloNames;
    /**
     * The unconfigDevice lists are stored independently. Nothing here checks that entries at the
     * same index belong together or that the lists are the same length.
     */
    private List<String> unconfigDeviceDescriptions;
    private List<String> unconfigDeviceLibraryNames;
    private List<String> unconfigDeviceModelTypes;
    private List<String> unconfigDeviceNames;
    private List<String> unconfigDeviceSerialNumbers;
    /**
     * Unlike the neighbouring unconfigDevice lists, WORM support is held as one string.
     */
    private String unconfigDeviceWormSupport;
    /**
     * The unconfigLibrary lists, like the device ones, are independent and setter-only.
     */
    private List<String> unconfigLibraryControlPorts;
    private List<String> unconfigLibraryDescriptions;
    private List<String> unconfigLibraryModels;
    private List<String> unconfigLibraryReferences;
    private List<String> unconfigLibrarySerialNumbers;
    private List<String> visibleSiloControllers;

    /**
     * Returns the stored list itself, not a copy, or null if nothing was set.
     */
    public List<String> getAftdAllowedDirectories() {
        return aftdAllowedDirectories;
    }

    public void setAftdAllowedDirectories(List<String> aftdAllowedDirectories) {
        this.aftdAllowedDirectories = aftdAllowedDirectories;
    }

    public List<String> getCloneStorageNodes() {
        return cloneStorageNodes;
    }

    /**
     * Keeps the caller's list, so later changes to that list show through getCloneStorageNodes.
     */
    public void setCloneStorageNodes(List<String> cloneStorageNodes) {
        this.cloneStorageNodes = cloneStorageNodes;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getConnectivityCheckEnabled() {
        return connectivityCheckEnabled;
    }

    public void setConnectivityCheckEnabled(Boolean connectivityCheckEnabled) {
        this.connectivityCheckEnabled = connectivityCheckEnabled;
    }

    public Integer getConnectivityCheckInterval() {
        return connectivityCheckInterval;
    }

    public void setConnectivityCheckInterval(Integer connectivityCheckInterval) {
        this.connectivityCheckInterval = connectivityCheckInterval;
    }

    public Boolean getDedicatedStorageNode() {
        return dedicatedStorageNode;
    }

    public void setDedicatedStorageNode(Boolean dedicatedStorageNode) {
        this.dedicatedStorageNode = dedicatedStorageNode;
    }

    public DeviceSharingMode getDeviceSharingMode() {
        return deviceSharingMode;
    }

    public void setDeviceSharingMode(DeviceSharingMode deviceSharingMode) {
        this.deviceSharingMode = deviceSharingMode;
    }

    public Boolean getDynamicNsrmmds() {
        return dynamicNsrmmds;
    }

    public void setDynamicNsrmmds(Boolean dynamicNsrmmds) {
        this.dynamicNsrmmds = dynamicNsrmmds;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getLastErrorNumber() {
        return lastErrorNumber;
    }

    public void setLastErrorNumber(Integer lastErrorNumber) {
        this.lastErrorNumber = lastErrorNumber;
    }

    public Integer getMaxActiveDevices() {
        return maxActiveDevices;
    }

    public void setMaxActiveDevices(Integer maxActiveDevices) {
        this.maxActiveDevices = maxActiveDevices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumberOfDevices() {
        return numberOfDevices;
    }

    public void setNumberOfDevices(Integer numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    public Integer getNumberOfLibraries() {
        return numberOfLibraries;
    }

    public void setNumberOfLibraries(Integer numberOfLibraries) {
        this.numberOfLibraries = numberOfLibraries;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * Stores the string exactly as given.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    public Boolean getSearchAllLuns() {
        return searchAllLuns;
    }

    public void setSearchAllLuns(Boolean searchAllLuns) {
        this.searchAllLuns = searchAllLuns;
    }

    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }

    public void setServerNetworkInterface(String serverNetworkInterface) {
        this.serverNetworkInterface = serverNetworkInterface;
    }

    public Boolean getSharedDeviceCreation() {
        return sharedDeviceCreation;
    }

    public void setSharedDeviceCreation(Boolean sharedDeviceCreation) {
        this.sharedDeviceCreation = sharedDeviceCreation;
    }

    public List<String> getSkipScsiTargetAdresses() {
        return skipScsiTargetAdresses;
    }

    /**
     * Replaces the whole list reference; there is no method to add or remove a single address.
     */
    public void setSkipScsiTargetAdresses(List<String> skipScsiTargetAdresses) {
        this.skipScsiTargetAdresses = skipScsiTargetAdresses;
    }

    public Boolean getStorageNodeIsConfigured() {
        return storageNodeIsConfigured;
    }

    public void setStorageNodeIsConfigured(Boolean storageNodeIsConfigured) {
        this.storageNodeIsConfigured = storageNodeIsConfigured;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public StorageNodeType getTypeOfStorageNode() {
        return typeOfStorageNode;
    }

    /**
     * Accepts null, which leaves the storage node type unset.
     */
    public void setTypeOfStorageNode(StorageNodeType typeOfStorageNode) {
        this.typeOfStorageNode = typeOfStorageNode;
    }

    public Boolean getUsePersistentNames() {
        return usePersistentNames;
    }

    public void setUsePersistentNames(Boolean usePersistentNames) {
        this.usePersistentNames = usePersistentNames;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This setter and all the ones below it are the only accessors for their fields; no getter in
     * this class reads these values back.
     */
    public void setConfiguredDevices(List<String> configuredDevices) {
        this.configuredDevices = configuredDevices;
    }

    public void setConfiguredLibraries(List<String> configuredLibraries) {
        this.configuredLibraries = configuredLibraries;
    }

    public void setConfiguredLibraryTypes(List<String> configuredLibraryTypes) {
        this.configuredLibraryTypes = configuredLibraryTypes;
    }

    public void setConfiguredSiloTypes(List<String> configuredSiloTypes) {
        this.configuredSiloTypes = configuredSiloTypes;
    }

    public void setConfiguredSilos(List<String> configuredSilos) {
        this.configuredSilos = configuredSilos;
    }

    public void setDaemonVersions(List<String> daemonVersions) {
        this.daemonVersions = daemonVersions;
    }

    /**
     * Stores the date string as given; no format is enforced.
     */
    public void setDateOfLastScan(String dateOfLastScan) {
        this.dateOfLastScan = dateOfLastScan;
    }

    public void setDateOfRegistration(String dateOfRegistration) {
        this.dateOfRegistration = dateOfRegistration;
    }

    /**
     * Replaces the message list reference and leaves lastErrorNumber unchanged.
     */
    public void setLastErrorMessages(List<String> lastErrorMessages) {
        this.lastErrorMessages = lastErrorMessages;
    }

    public void setSiloConnectionStatus(List<String> siloConnectionStatus) {
        this.siloConnectionStatus = siloConnectionStatus;
    }

    public void setSiloControllerTypes(List<String> siloControllerTypes) {
        this.siloControllerTypes = siloControllerTypes;
    }

    public void setSiloDasClientNames(List<String> siloDasClientNames) {
        this.siloDasClientNames = siloDasClientNames;
    }

    public void setSiloNames(List<String> siloNames) {
        this.siloNames = siloNames;
    }

    public void setUnconfigDeviceDescriptions(List<String> unconfigDeviceDescriptions) {
        this.unconfigDeviceDescriptions = unconfigDeviceDescriptions;
    }

    public void setUnconfigDeviceLibraryNames(List<String> unconfigDeviceLibraryNames) {
        this.unconfigDeviceLibraryNames = unconfigDeviceLibraryNames;
    }

    public void setUnconfigDeviceModelTypes(List<String> unconfigDeviceModelTypes) {
        this.unconfigDeviceModelTypes = unconfigDeviceModelTypes;
    }

    public void setUnconfigDeviceNames(List<String> unconfigDeviceNames) {
        this.unconfigDeviceNames = unconfigDeviceNames;
    }

    public void setUnconfigDeviceSerialNumbers(List<String> unconfigDeviceSerialNumbers) {
        this.unconfigDeviceSerialNumbers = unconfigDeviceSerialNumbers;
    }

    /**
     * Sets the single WORM support string, not a list.
     */
    public void setUnconfigDeviceWormSupport(String unconfigDeviceWormSupport) {
        this.unconfigDeviceWormSupport = unconfigDeviceWormSupport;
    }

    public void setUnconfigLibraryControlPorts(List<String> unconfigLibraryControlPorts) {
        this.unconfigLibraryControlPorts = unconfigLibraryControlPorts;
    }

    public void setUnconfigLibraryDescriptions(List<String> unconfigLibraryDescriptions) {
        this.unconfigLibraryDescriptions = unconfigLibraryDescriptions;
    }

    public void setUnconfigLibraryModels(List<String> unconfigLibraryModels) {
        this.unconfigLibraryModels = unconfigLibraryModels;
    }

    public void setUnconfigLibraryReferences(List<String> unconfigLibraryReferences) {
        this.unconfigLibraryReferences = unconfigLibraryReferences;
    }

    public void setUnconfigLibrarySerialNumbers(List<String> unconfigLibrarySerialNumbers) {
        this.unconfigLibrarySerialNumbers = unconfigLibrarySerialNumbers;
    }

    /**
     * The last setter-only list; like the others, it keeps the caller's list reference.
     */
    public void setVisibleSiloControllers(List<String> visibleSiloControllers) {
        this.visibleSiloControllers = visibleSiloControllers;
    }
}
