/*
 * Describes one library that has not yet been configured, as a plain data holder that JAXB binds
 * to XML and Jackson binds to JSON. Almost every attribute is held as an array of strings,
 * including counts and base addresses, so no numeric parsing or checking happens here. Accessors
 * read and write the fields directly and add no logic, and any members beyond these come from
 * LinkList. UnconfiguredLibraryList gathers a list of these objects.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * FIELD access makes JAXB read and write the fields themselves rather than the getters, and
 * propOrder fixes the order of child elements on output; ignoreUnknown lets Jackson skip JSON
 * properties that match no member instead of failing the whole read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unconfiguredlibrary", propOrder = { "administrators", "controlPorts", "descriptions", "driveAddresses",
		"driveBase", "driveCount", "driveIds", "features", "hostname", "ieBase", "ieCount", "libraryTypes",
		"mediaTransportBase", "mediaTransportCount", "model", "name", "referenceNames", "serialNumber",
		"siloLibrary", "slotBase", "slotCount", "storageNodes", "toBeConfiguredDevices", "unConfiguredDevices",
		"driveData" })
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnconfiguredLibrary extends LinkList {

	String administrators[];
	String controlPorts[];
	String descriptions[];
	String driveAddresses[];
	// Bases and counts are kept as text, so a value such as "4" passes through unchanged and any
	// arithmetic on it is left to the caller.
	String driveBase[];
	String driveCount[];
	String driveIds[];
	String features[];
	String hostname;
	String ieBase[];
	String ieCount[];
	// Unlike most neighbours, libraryTypes, hostname and name each hold a single string rather
	// than an array.
	String libraryTypes;
	String mediaTransportBase[];
	String mediaTransportCount[];
	String model[];
	String name;
	String referenceNames[];
	String serialNumber[];
	String siloLibrary[];
	String slotBase[];
	String slotCount[];
	String storageNodes[];
	String toBeConfiguredDevices[];
	String unConfiguredDevices[];
	// The only structured field: each entry is a DriveData object, and the list stays null until
	// it is set, since nothing here creates it.
	List<DriveData> driveData;

	// Getters hand back the stored array itself, not a copy, so changing an element through the
	// returned array also changes this object.
	public String[] getAdministrators() {
		return administrators;
	}

	// Setters keep the caller's array reference exactly as given; null is accepted and simply
	// stored.
	public void setAdministrators(String[] administrators) {
		this.administrators = administrators;
	}

	public String[] getControlPorts() {
		return controlPorts;
	}

	public void setControlPorts(String[] controlPorts) {
		this.controlPorts = controlPorts;
	}

	public String[] getDriveAddresses() {
		return driveAddresses;
	}

	public void setDriveAddresses(String[] driveAddresses) {
		this.driveAddresses = driveAddresses;
	}

	public String[] getDriveBase() {
		return driveBase;
	}

	public void setDriveBase(String[] driveBase) {
		this.driveBase = driveBase;
	}

	public String[] getDriveCount() {
		return driveCount;
	}

	public void setDriveCount(String[] driveCount) {
		this.driveCount = driveCount;
	}

	public String[] getDriveIds() {
		return driveIds;
	}

	public void setDriveIds(String[] driveIds) {
		this.driveIds = driveIds;
	}

	public String[] getFeatures() {
		return features;
	}

	public void setFeatures(String[] features) {
		this.features = features;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String[] getIeBase() {
		return ieBase;
	}

	public void setIeBase(String[] ieBase) {
		this.ieBase = ieBase;
	}

	public String[] getIeCount() {
		return ieCount;
	}

	public void setIeCount(String[] ieCount) {
		this.ieCount = ieCount;
	}

	public String getLibraryTypes() {
		return libraryTypes;
	}

	public void setLibraryTypes(String libraryTypes) {
		this.libraryTypes = libraryTypes;
	}

	public String[] getMediaTransportBase() {
		return mediaTransportBase;
	}

	public void setMediaTransportBase(String[] mediaTransportBase) {
		this.mediaTransportBase = mediaTransportBase;
	}

	public String[] getMediaTransportCount() {
		return mediaTransportCount;
	}

	public void setMediaTransportCount(String[] mediaTransportCount) {
		this.mediaTransportCount = mediaTransportCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getReferenceNames() {
		return referenceNames;
	}

	public void setReferenceNames(String[] referenceNames) {
		this.referenceNames = referenceNames;
	}

	public String[] getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String[] serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String[] getSiloLibrary() {
		return siloLibrary;
	}

	public void setSiloLibrary(String[] siloLibrary) {
		this.siloLibrary = siloLibrary;
	}

	public String[] getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String[] descriptions) {
		this.descriptions = descriptions;
	}

	public String[] getModel() {
		return model;
	}

	public void setModel(String[] model) {
		this.model = model;
	}

	public String[] getSlotBase() {
		return slotBase;
	}

	public void setSlotBase(String[] slotBase) {
		this.slotBase = slotBase;
	}

	public String[] getSlotCount() {
		return slotCount;
	}

	public void setSlotCount(String[] slotCount) {
		this.slotCount = slotCount;
	}

	public String[] getStorageNodes() {
		return storageNodes;
	}

	public void setStorageNodes(String[] storageNodes) {
		this.storageNodes = storageNodes;
	}

	public String[] getToBeConfiguredDevices() {
		return toBeConfiguredDevices;
	}

	public void setToBeConfiguredDevices(String[] toBeConfiguredDevices) {
		this.toBeConfiguredDevices = toBeConfiguredDevices;
	}

	public String[] getUnConfiguredDevices() {
		return unConfiguredDevices;
	}

	public void setUnConfiguredDevices(String[] unConfiguredDevices) {
		this.unConfiguredDevices = unConfiguredDevices;
	}

	// Returns null when no drive data was ever set, unlike the list wrappers in this package that
	// create an empty list on first access.
	public List<DriveData> getDriveData() {
		return driveData;
	}

	public void setDriveData(List<DriveData> driveData) {
		this.driveData = driveData;
	}
}
