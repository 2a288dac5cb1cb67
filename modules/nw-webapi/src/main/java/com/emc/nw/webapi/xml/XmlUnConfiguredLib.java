/*
 * Holds one unconfigured library record as a JAXB/Jackson bean. Each property has an annotated
 * getter that sets its element name and RAP attribute mapping, plus a plain setter. getItemId
 * identifies each record by the library name. validatePut copies a fixed subset of the current
 * fields into a map kept per thread, and getImmutableAttributesForUnConfiguredLib returns
 * that map. It holds the values of whichever instance ran validatePut last on the calling thread.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This XML class contains the UnConfigured Library data to be displayed.
 * getItemId returns the library name as the value identifying each object.
 */
@XmlRootElement(name = "unconfiguredlib", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "unconfiguredlib", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlUnConfiguredLib extends XmlLinkList implements ItemId, InputValidationV2 {
    /**
     * These public key strings do two jobs: they name the XML elements on the getters, and they
     * key the validatePut snapshot map. Code that reads the map must use these exact strings. The
     * name and model properties have no constant here and use string literals instead.
     */
    public static final String DRIVEDATA = "driveData";
    public static final String LIBRARYTYPES = "libraryTypes";
    public static final String SILOLIBRARY = "siloLibrary";
    public static final String REFERENCENAMES = "referenceNames";
    public static final String STORAGENODES = "storageNodes";
    public static final String DESCRIPTIONS = "descriptions";
    public static final String CONTROL_PORTS = "controlPorts";
    public static final String HOSTNAME = "hostname";
    public static final String SERIALNUMBER = "serialNumber";
    public static final String DRIVE_COUNT = "driveCount";
    public static final String DRIVE_BASE = "driveBase";
    public static final String DRIVE_ADDRESSES = "driveAddresses";
    public static final String DRIVE_IDS = "driveIds";
    /**
     * The getter does not use this constant; it repeats the same literal as its element name. The
     * snapshot map uses the constant as its key, so changing only one of the two would make the
     * element name and the map key differ.
     */
    public static final String TO_BE_CONFIGURED_DEVICES = "toBeConfiguredDevices";
    public static final String UNCONFIGURED_DEVICES = "unConfiguredDevices";
    public static final String SLOT_COUNT = "slotCount";
    public static final String SLOT_BASE = "slotBase";
    public static final String IE_COUNT = "ieCount";
    public static final String IE_BASE = "ieBase";
    public static final String MEDIA_TRANSPORT_COUNT = "mediaTransportCount";
    public static final String MEDIA_TRANSPORT_BASE = "mediaTransportBase";
    public static final String FEATURES = "features";
    public static final String ADMINISTRATORS = "administrators";

    /**
     * The library name also serves as the item id from getItemId and fills the "name" entry of the
     * snapshot map.
     */
    private String name;
    /**
     * Unlike most properties here, this is a single enum value rather than an array; its getter
     * converts it with RapConv.ENUM_LIBRARY_TYPES.
     */
    private XmlEnumLibraryTypes libraryTypes;
    /**
     * Most properties are string arrays, including counts and bases such as driveCount and
     * slotBase, so the values are kept as text and nothing here parses them as numbers.
     */
    private String[] siloLibrary;
    private String[] referenceNames;
    private String[] storageNodes;
    private String[] descriptions;
    private String[] controlPorts;
    private String[] model;
    /**
     * hostname and name are the only plain String properties; every other text property is an
     * array.
     */
    private String hostname;
    private String[] serialNumber;
    private String[] driveCount;
    private String[] driveBase;
    private String[] driveAddresses;
    private String[] driveIds;
    private String[] toBeConfiguredDevices;
    private String[] unConfiguredDevices;
    private String[] slotCount;
    private String[] slotBase;
    private String[] ieCount;
    private String[] ieBase;
    private String[] mediaTransportCount;
    private String[] mediaTransportBase;
    /**
     * Features are an enum array and convert with RapConv.JUKEBOX_FEATURE rather than
     * STRING_ARRAY.
     */
    private XmlEnumJukeboxFeature[] features;
    private String[] administrators;
    /**
     * This is the only property whose getter has no RapFieldInfo annotation, so it is serialized
     * as driveData elements but has no RAP attribute mapping.
     */
    private List<XmlDriveData> driveData;
    //holds the immutable library attributes captured during PUT validation
    private static final ThreadLocal<Map<String, Object>> unmodifiableAttributes = new ThreadLocal<Map<String, Object>>();

    /**
     * Returns the same field as getName, so the item id is null until a name is set, and setName
     * changes the id.
     */
    @Override
    public String getItemId() {
        return name;
    }

    /**
     * The element name and RAP attribute here are literals, not constants, and must stay equal to
     * the "name" key written in getImmutableAttributesMap.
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
    @XmlElement(name = LIBRARYTYPES)
    @RapFieldInfo(attr = "library types", conv = RapConv.ENUM_LIBRARY_TYPES)
    public XmlEnumLibraryTypes getLibraryTypes() {
        return libraryTypes;
    }

    public void setLibraryTypes(XmlEnumLibraryTypes libraryTypes) {
        this.libraryTypes = libraryTypes;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = SILOLIBRARY)
    @RapFieldInfo(attr = "silo library", conv = RapConv.STRING_ARRAY)
    public String[] getSiloLibrary() {
        return siloLibrary;
    }

    public void setSiloLibrary(String[] siloLibrary) {
        this.siloLibrary = siloLibrary;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = REFERENCENAMES)
    @RapFieldInfo(attr = "reference names", conv = RapConv.STRING_ARRAY)
    public String[] getReferenceNames() {
        return referenceNames;
    }

    public void setReferenceNames(String[] referenceNames) {
        this.referenceNames = referenceNames;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = STORAGENODES)
    @RapFieldInfo(attr = "storage nodes", conv = RapConv.STRING_ARRAY)
    public String[] getStorageNodes() {
        return storageNodes;
    }

    public void setStorageNodes(String[] storageNodes) {
        this.storageNodes = storageNodes;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = CONTROL_PORTS)
    @RapFieldInfo(attr = "control ports", conv = RapConv.STRING_ARRAY)
    public String[] getControlPorts() {
        return controlPorts;
    }

    public void setControlPorts(String[] controlPorts) {
        this.controlPorts = controlPorts;
    }

    /**
     * Like name, model uses a literal element name that matches the literal "model" key in the
     * snapshot map.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "model")
    @RapFieldInfo(attr = "model", conv = RapConv.STRING_ARRAY)
    public String[] getModel() {
        return model;
    }

    public void setModel(String[] model) {
        this.model = model;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = HOSTNAME)
    @RapFieldInfo(attr = "hostname", conv = RapConv.STRING)
    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = SERIALNUMBER)
    @RapFieldInfo(attr = "serial number", conv = RapConv.STRING_ARRAY)
    public String[] getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String[] serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * The count is carried as a string array like every other drive, slot, ie and media transport
     * value, not as a number.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_COUNT)
    @RapFieldInfo(attr = "drive count", conv = RapConv.STRING_ARRAY)
    public String[] getDriveCount() {
        return driveCount;
    }

    public void setDriveCount(String[] driveCount) {
        this.driveCount = driveCount;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_BASE)
    @RapFieldInfo(attr = "drive base", conv = RapConv.STRING_ARRAY)
    public String[] getDriveBase() {
        return driveBase;
    }

    public void setDriveBase(String[] driveBase) {
        this.driveBase = driveBase;
    }

    /**
     * The RAP attribute is the short form "drive addrs", while the element name is driveAddresses.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_ADDRESSES)
    @RapFieldInfo(attr = "drive addrs", conv = RapConv.STRING_ARRAY)
    public String[] getDriveAddresses() {
        return driveAddresses;
    }

    public void setDriveAddresses(String[] driveAddresses) {
        this.driveAddresses = driveAddresses;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_IDS)
    @RapFieldInfo(attr = "drive ids", conv = RapConv.STRING_ARRAY)
    public String[] getDriveIds() {
        return driveIds;
    }

    public void setDriveIds(String[] driveIds) {
        this.driveIds = driveIds;
    }

    /**
     * The literal element name equals TO_BE_CONFIGURED_DEVICES, which getImmutableAttributesMap
     * uses as its map key.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "toBeConfiguredDevices")
    @RapFieldInfo(attr = "to be configured devices", conv = RapConv.STRING_ARRAY)
    public String[] getToBeConfiguredDevices() {
        return toBeConfiguredDevices;
    }

    public void setToBeConfiguredDevices(String[] toBeConfiguredDevices) {
        this.toBeConfiguredDevices = toBeConfiguredDevices;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "unConfiguredDevices")
    @RapFieldInfo(attr = "unconfigured devices", conv = RapConv.STRING_ARRAY)
    public String[] getUnConfiguredDevices() {
        return unConfiguredDevices;
    }

    public void setUnConfiguredDevices(String[] unConfiguredDevices) {
        this.unConfiguredDevices = unConfiguredDevices;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = SLOT_COUNT)
    @RapFieldInfo(attr = "slot count", conv = RapConv.STRING_ARRAY)
    public String[] getSlotCount() {
        return slotCount;
    }

    public void setSlotCount(String[] slotCount) {
        this.slotCount = slotCount;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = SLOT_BASE)
    @RapFieldInfo(attr = "slot base", conv = RapConv.STRING_ARRAY)
    public String[] getSlotBase() {
        return slotBase;
    }

    public void setSlotBase(String[] slotBase) {
        this.slotBase = slotBase;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = IE_COUNT)
    @RapFieldInfo(attr = "ie count", conv = RapConv.STRING_ARRAY)
    public String[] getIeCount() {
        return ieCount;
    }

    public void setIeCount(String[] ieCount) {
        this.ieCount = ieCount;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = IE_BASE)
    @RapFieldInfo(attr = "ie base", conv = RapConv.STRING_ARRAY)
    public String[] getIeBase() {
        return ieBase;
    }

    public void setIeBase(String[] ieBase) {
        this.ieBase = ieBase;
    }

    /**
     * mediaTransportCount and mediaTransportBase are serialized but are not included in the
     * validatePut snapshot.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MEDIA_TRANSPORT_COUNT)
    @RapFieldInfo(attr = "media transport count", conv = RapConv.STRING_ARRAY)
    public String[] getMediaTransportCount() {
        return mediaTransportCount;
    }

    public void setMediaTransportCount(String[] mediaTransportCount) {
        this.mediaTransportCount = mediaTransportCount;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MEDIA_TRANSPORT_BASE)
    @RapFieldInfo(attr = "media transport base", conv = RapConv.STRING_ARRAY)
    public String[] getMediaTransportBase() {
        return mediaTransportBase;
    }

    public void setMediaTransportBase(String[] mediaTransportBase) {
        this.mediaTransportBase = mediaTransportBase;
    }

    /**
     * The RAP attribute is "feature list" rather than the element name, and features are not part
     * of the validatePut snapshot.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = FEATURES)
    @RapFieldInfo(attr = "feature list", conv = RapConv.JUKEBOX_FEATURE)
    public XmlEnumJukeboxFeature[] getFeatures() {
        return features;
    }

    public void setFeatures(XmlEnumJukeboxFeature[] features) {
        this.features = features;
    }

    /**
     * The RAP attribute is singular ("administrator"), while the element and field are plural.
     */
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
     * Neither descriptions nor referenceNames goes into the validatePut snapshot.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DESCRIPTIONS)
    @RapFieldInfo(attr = "descriptions", conv = RapConv.STRING_ARRAY)
    public String[] getDescriptions() {
        return descriptions;
    }

    /**
     * The parameter is named description in the singular, but it replaces the whole descriptions
     * array.
     */
    public void setDescriptions(String[] description) {
        this.descriptions = description;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DRIVEDATA)
    public List<XmlDriveData> getDriveData() {
        return driveData;
    }

    public void setDriveData(List<XmlDriveData> driveData) {
        this.driveData = driveData;
    }

    /**
     * Makes no checks and never throws the declared BadRequestException. It only replaces the
     * calling thread's snapshot with this instance's values, so a later call to
     * getImmutableAttributesForUnConfiguredLib on that thread sees what this validatePut stored.
     */
    @Override
    public void validatePut() throws BadRequestException {
        unmodifiableAttributes.set(getImmutableAttributesMap());
    }

    /**
     * Builds a new HashMap on every call with nineteen entries. HashMap accepts null values, so an
     * unset field still shows up as a key mapped to null. Arrays go in by reference: changing an
     * element of driveIds after the snapshot is visible through the map, but a later setDriveIds
     * swaps the field and leaves the map's array as it was. The map leaves out descriptions,
     * referenceNames, features, mediaTransportCount, mediaTransportBase and driveData.
     */
    private Map<String, Object> getImmutableAttributesMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("model", model);
        map.put(LIBRARYTYPES, libraryTypes);
        map.put(SILOLIBRARY, siloLibrary);
        map.put(STORAGENODES, storageNodes);
        map.put(CONTROL_PORTS, controlPorts);
        map.put(HOSTNAME, hostname);
        map.put(SERIALNUMBER, serialNumber);
        map.put(DRIVE_COUNT, driveCount);
        map.put(DRIVE_BASE, driveBase);
        map.put(DRIVE_ADDRESSES, driveAddresses);
        map.put(DRIVE_IDS, driveIds);
        map.put(TO_BE_CONFIGURED_DEVICES, toBeConfiguredDevices);
        map.put(UNCONFIGURED_DEVICES, unConfiguredDevices);
        map.put(SLOT_COUNT, slotCount);
        map.put(SLOT_BASE, slotBase);
        map.put(IE_COUNT, ieCount);
        map.put(IE_BASE, ieBase);
        map.put(ADMINISTRATORS, administrators);
        return map;

    }

    /**
     * Returns the stored map itself, not a copy, or null if validatePut has never run on the
     * calling thread.
     */
    public static Map<String, Object> getImmutableAttributesForUnConfiguredLib() {
        return unmodifiableAttributes.get();
    }
}
