/*
 * Holds one library's settings and state as a flat bean that JAXB turns into and out of XML;
 * @XmlRootElement lets it stand as a whole document. No access type is declared, so JAXB binds
 * each public getter/setter pair as a property and leaves the private fields alone, which means
 * element names come from the accessors. Single settings are strings, ints or booleans, and
 * device, drive, slot and volume data are held as lists of strings. Nothing is checked, parsed or
 * copied: each setter stores what it is given and each getter hands it back unchanged.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * JAXB builds instances through a no-argument constructor when unmarshalling; the class declares
 * no constructor, so the implicit one serves, and adding one with arguments means also adding a
 * no-argument constructor.
 */
@XmlRootElement
public class LibraryInfo {

		/**
		 * All String and List fields start as null and stay null unless a setter runs or the
		 * incoming XML carries that element, so callers must expect null from any reference
		 * getter.
		 */
		private String name;
		private String comment;
		private String description;
		private String model;
		private String status;
		private String controlPort;
		/**
		 * devices and drives are separate lists; the drives accessors are declared at the end of
		 * the class, but JAXB still binds them like the rest.
		 */
		private List<String> devices;
		private List<String> drives;
		/**
		 * Primitive ints default to 0 when the input omits them and are always written on marshal,
		 * so a reader of the XML cannot tell an unset value from a real 0; none of them has a
		 * range check, so negative values pass through.
		 */
		private int idleDeviceTimeout;
		private int mediaUpdateInterval;
		private List<String> availableSlots;
		private List<String> serialnumbers;
		private List<String> commands;
		/**
		 * The InSeconds suffix is only a name: the class stores whatever int it is given and does
		 * no unit conversion for these fields or for idleDeviceTimeout and mediaUpdateInterval.
		 */
		private int intervalAfterEjectInSeconds;
		private int cleaningDelayInSeconds;
		private int unloadSleepInSeconds;
		private int loadSleepInSeconds;
		private int depositTimeoutInSeconds;
		private int withdrawTimeoutInSeconds;
		private int portPollingPeriodInSeconds;
		private List<String> jukeboxFeatures;
		/**
		 * maxParalellism has no lower or upper bound here; 0 or a negative value is stored and
		 * marshalled as given.
		 */
		private int maxParalellism;
		private String operationVolumePool;
		private String operationSourcePool;
		private List<String> volumes;
		private List<String> volumeIds;
		private List<String> volumeCartridgeIds;
		private List<String> stlBarcodes;
		private List<String> rsmLibGuids;
		private List<String> rsmMediaType;
		private List<String> rsmDriveGuids;
		private List<String> rsmMediaGuids;
		/**
		 * The element name is taken from the accessor as spelled, alllocatedDevices, so renaming
		 * getAlllocatedDevices/setAlllocatedDevices renames the element, and senders that still
		 * use the current name would no longer fill this list.
		 */
		private List<String> alllocatedDevices;
		private List<String> loadedVolumes;
		private List<String> loadedBarcodes;
		private List<String> loadedSlots;
		private List<String> stlDeviceNames;
		private String stlDeviceSharing;
		private List<String> stlDeviceReservationStates;
		private String stlInterfaceLibrary;
		/**
		 * As with the other properties, the XML element is named stlIndentifer after its
		 * accessors, and evenTag on the next line likewise keeps its accessor spelling in the XML.
		 */
		private String stlIndentifer;
		private String evenTag;
		private String eventMessage;
		private String eventMessageI18N;
		/**
		 * minimumSpace is a single String while currentCapacity below is a list of strings;
		 * neither is parsed into a number, so any text, including an empty string, is accepted.
		 */
		private String minimumSpace;
		private List<String> currentCapacity;
		private int updateCapacityInterval;
		private String cleaningSlots;
		private String defaultCleanings;
		private String applicationName;
		private String applicationKey;
		private String readHostname;
		private String nsrjbRelease;
		/**
		 * A primitive boolean: it reads false when the element is missing from the input, and it
		 * is always present in marshalled output.
		 */
		private boolean ndmpJukebox;
		private String ndmpType;
		private String ndmpHostname;
		private String remoteUser;
		/**
		 * pwd is an ordinary bound property with no transient marking, so it is written into the
		 * XML whenever an instance is marshalled, like every other field.
		 */
		private String pwd;
		private String ndmpJukeboxHandle;
		private String ndmpBusNumber;
		private String serverNetworkInterface;
		private int debugLevel;
		private int operationLifespanInSeconds;
		private int operationTimeoutInSeconds;
		private String source;
		private List<String> libraryDriveAddresses;
		private List<String> unconfigureDevices;
		private List<String> existingDriveIds;
		private List<String> existingDriveAddresses;
		private List<String> unconfiguredDriveIds;
		private List<String> unconfiguredDriveAddresses;
		/**
		 * tenant is a plain String that the class never checks or uses itself; it only carries the
		 * value between XML and callers.
		 */
		private String tenant;
		private boolean ready;

		public String getName() {
			return name;
		}
		public void setName(String name ) {
			this.name = name;
		}
		public String getComment() {
			return comment;
		}
		public void setComment(String comment) {
			this.comment = comment;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getModel() {
			return model;
		}
		public void setModel(String model) {
			this.model = model;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getControlPort() {
			return controlPort;
		}
		public void setControlPort(String controlPort) {
			this.controlPort = controlPort;
		}
		public List<String> getDevices() {
			return devices;
		}
		/**
		 * The setter keeps the caller's list reference, so later changes to that list show through
		 * getDevices, and changes made through the returned list alter this object; every List
		 * setter in the class behaves this way.
		 */
		public void setDevices(List<String> devices) {
			this.devices = devices;
		}
		public int getIdleDeviceTimeout() {
			return idleDeviceTimeout;
		}
		public void setIdleDeviceTimeout(int idleDeviceTimeout) {
			this.idleDeviceTimeout = idleDeviceTimeout;
		}
		
		public int getMediaUpdateInterval() {
			return mediaUpdateInterval;
		}
		public void setMediaUpdateInterval(int mediaUpdateInterval) {
			this.mediaUpdateInterval = mediaUpdateInterval;
		}
		public List<String> getAvailableSlots() {
			return availableSlots;
		}
		/**
		 * Passing null clears the property; JAXB then writes no elements for it, which on the
		 * reading side looks the same as an empty list.
		 */
		public void setAvailableSlots(List<String>availableSlots) {
			this.availableSlots = availableSlots;
		}
		public List<String> getSerialnumbers() {
			return serialnumbers;
		}
		public void setSerialnumbers(List<String>serialnumbers) {
			this.serialnumbers = serialnumbers;
		}
		public List<String> getCommands() {
			return commands;
		}
		public void setCommands(List<String> commands) {
			this.commands = commands;
		}
		
		public int getIntervalAfterEjectInSeconds() {
			return intervalAfterEjectInSeconds;
		}
		public void setIntervalAfterEjectInSeconds(int intervalAfterEjectInSeconds) {
			this.intervalAfterEjectInSeconds = intervalAfterEjectInSeconds;
		}
		
		public int getCleaningDelayInSeconds() {
			return cleaningDelayInSeconds;
		}
		public void setCleaningDelayInSeconds(int cleaningDelayInSeconds) {
			this.cleaningDelayInSeconds = cleaningDelayInSeconds;
		}
		
		public int getUnloadSleepInSeconds() {
			return unloadSleepInSeconds;
		}
		public void setUnloadSleepInSeconds(int unloadSleepInSeconds) {
			this.unloadSleepInSeconds = unloadSleepInSeconds;
		}
		
		public int getLoadSleepInSeconds() {
			return loadSleepInSeconds;
		}
		public void setLoadSleepInSeconds(int loadSleepInSeconds) {
			this.loadSleepInSeconds = loadSleepInSeconds;
		}

		
		public int getDepositTimeoutInSeconds() {
			return depositTimeoutInSeconds;
		}
		public void setDepositTimeoutInSeconds(int depositTimeoutInSeconds) {
			this.depositTimeoutInSeconds = depositTimeoutInSeconds;
		}
		public int getWithdrawTimeoutInSeconds() {
			return withdrawTimeoutInSeconds;
		}
		public void setWithdrawTimeoutInSeconds(int withdrawTimeoutInSeconds) {
			this.withdrawTimeoutInSeconds = withdrawTimeoutInSeconds;
		}
		public int getPortPollingPeriodInSeconds() {
			return portPollingPeriodInSeconds;
		}
		public void setPortPollingPeriodInSeconds(int portPollingPeriodInSeconds) {
			this.portPollingPeriodInSeconds = portPollingPeriodInSeconds;
		}
		public List<String> getJukeboxFeatures() {
			return jukeboxFeatures;
		}
		public void setJukeboxFeatures(List<String> jukeboxFeatures) {
			this.jukeboxFeatures = jukeboxFeatures;
		}
		public int getMaxParalellism() {
			return maxParalellism;
		}
		public void setMaxParalellism(int maxParalellism) {
			this.maxParalellism = maxParalellism;
		}
		public String getOperationVolumePool() {
			return operationVolumePool;
		}
		public void setOperationVolumePool(String operationVolumePool) {
			this.operationVolumePool = operationVolumePool;
		}
		
		public String getOperationSourcePool() {
			return operationSourcePool;
		}
		public void setOperationSourcePool(String operationSourcePool) {
			this.operationSourcePool = operationSourcePool;
		}
		public List<String> getVolumes() {
			return volumes;
		}
		public void setVolumes(List<String> volumes) {
			this.volumes = volumes;
		}

		public List<String> getVolumeIds() {
			return volumeIds;
		}
		public void setVolumeIds(List<String> volumeIds) {
			this.volumeIds = volumeIds;
		}

		public List<String> getVolumeCartridgeIds() {
			return volumeCartridgeIds;
		}
		public void setVolumeCartridgeIds(List<String> volumeCartridgeIds) {
			this.volumeCartridgeIds = volumeCartridgeIds;
		}


		public List<String> getStlBarcodes() {
			return stlBarcodes;
		}
		public void setStlBarcodes(List<String> stlBarcodes) {
			this.stlBarcodes = stlBarcodes;
		}

		public List<String> getRsmLibGuids() {
			return rsmLibGuids;
		}
		public void setRsmLibGuids(List<String> rsmLibGuids) {
			this.rsmLibGuids = rsmLibGuids;
		}
		public List<String> getRsmMediaType() {
			return rsmMediaType;
		}
		public void setRsmMediaType(List<String> rsmMediaType) {
			this.rsmMediaType = rsmMediaType;
		}

		public List<String> getRsmDriveGuids() {
			return rsmDriveGuids;
		}
		public void setRsmDriveGuids(List<String> rsmDriveGuids) {
			this.rsmDriveGuids = rsmDriveGuids;
		}

		public List<String> getRsmMediaGuids() {
			return rsmMediaGuids;
		}
		public void setRsmMediaGuids(List<String> rsmMediaGuids) {
			this.rsmMediaGuids = rsmMediaGuids;
		}
		
		public List<String> getAlllocatedDevices() {
			return alllocatedDevices;
		}
		public void setAlllocatedDevices(List<String> alllocatedDevices) {
			this.alllocatedDevices = alllocatedDevices;
		}

		public List<String> getLoadedVolumes() {
			return loadedVolumes;
		}
		public void setLoadedVolumes(List<String> loadedVolumes) {
			this.loadedVolumes = loadedVolumes;
		}

		public List<String> getLoadedBarcodes() {
			return loadedBarcodes;
		}
		public void setLoadedBarcodes(List<String> loadedBarcodes) {
			this.loadedBarcodes = loadedBarcodes;
		}
		
		public List<String> getLoadedSlots() {
			return loadedSlots;
		}
		public void setLoadedSlots(List<String> loadedSlots) {
			this.loadedSlots = loadedSlots;
		}
		
		public List<String> getStlDeviceNames() {
			return stlDeviceNames;
		}
		public void setStlDeviceNames(List<String> stlDeviceNames) {
			this.stlDeviceNames = stlDeviceNames;
		}
		
		public String getStlDeviceSharing() {
			return stlDeviceSharing;
		}
		public void setStlDeviceSharing(String stlDeviceSharing) {
			this.stlDeviceSharing = stlDeviceSharing;
		}

		
		public List<String> getStlDeviceReservationStates() {
			return stlDeviceReservationStates;
		}
		public void setStlDeviceReservationStates(List<String> stlDeviceReservationStates) {
			this.stlDeviceReservationStates = stlDeviceReservationStates;
		}
		public String getStlInterfaceLibrary() {
			return stlInterfaceLibrary;
		}
		public void setStlInterfaceLibrary(String stlInterfaceLibrary) {
			this.stlInterfaceLibrary = stlInterfaceLibrary;
		}
		
		public String getStlIndentifer() {
			return stlIndentifer;
		}
		public void setStlIndentifer(String stlIndentifer) {
			this.stlIndentifer = stlIndentifer;
		}
		
		public String getEvenTag() {
			return evenTag;
		}
		public void setEvenTag(String evenTag) {
			this.evenTag = evenTag;
		}
		
		public String getEventMessage() {
			return eventMessage;
		}
		public void setEventMessage(String eventMessage) {
			this.eventMessage = eventMessage;
		}
		
		public String getEventMessageI18N() {
			return eventMessageI18N;
		}
		public void setEventMessageI18N(String eventMessageI18N) {
			this.eventMessageI18N = eventMessageI18N;
		}
		
		public String getMinimumSpace() {
			return minimumSpace;
		}
		public void setMinimumSpace(String minimumSpace) {
			this.minimumSpace = minimumSpace;
		}

		public List<String> getCurrentCapacity() {
			return currentCapacity;
		}
		public void setCurrentCapacity(List<String> currentCapacity) {
			this.currentCapacity = currentCapacity;
		}
		
		public int getUpdateCapacityInterval() {
			return updateCapacityInterval;
		}
		public void setUpdateCapacityInterval(int updateCapacityInterval) {
			this.updateCapacityInterval = updateCapacityInterval;
		}
		
		public String getCleaningSlots() {
			return cleaningSlots;
		}
		public void setCleaningSlots(String cleaningSlots) {
			this.cleaningSlots = cleaningSlots;
		}
		
		public String getDefaultCleanings() {
			return defaultCleanings;
		}
		public void setDefaultCleanings(String defaultCleanings) {
			this.defaultCleanings = defaultCleanings;
		}

		

		public String getApplicationName() {
			return applicationName;
		}
		public void setApplicationName(String applicationName) {
			this.applicationName = applicationName;
		}

		public String getApplicationKey() {
			return applicationKey;
		}
		public void setApplicationKey(String applicationKey) {
			this.applicationKey = applicationKey;
		}

		public String getReadHostname() {
			return readHostname;
		}
		public void setReadHostname(String readHostname) {
			this.readHostname = readHostname;
		}

		public String getNsrjbRelease() {
			return nsrjbRelease;
		}
		public void setNsrjbRelease(String nsrjbRelease) {
			this.nsrjbRelease = nsrjbRelease;
		}
		
		
		/**
		 * The accessor uses the get prefix for a boolean; JavaBeans and JAXB accept that, so the
		 * property and its element are named ndmpJukebox.
		 */
		public boolean getNdmpJukebox() {
			return ndmpJukebox;
		}
		public void setNdmpJukebox(boolean ndmpJukebox) {
			this.ndmpJukebox = ndmpJukebox;
		}
		
		public String getNdmpType() {
			return ndmpType;
		}
		public void setNdmpType(String ndmpType) {
			this.ndmpType = ndmpType;
		}
		
		public String getNdmpHostname() {
			return ndmpHostname;
		}
		public void setNdmpHostname(String ndmpHostname) {
			this.ndmpHostname = ndmpHostname;
		}

		public String getRemoteUser() {
			return remoteUser;
		}
		public void setRemoteUser(String remoteUser) {
			this.remoteUser = remoteUser;
		}
		
		/**
		 * Returns the stored value exactly as set, with no masking.
		 */
		public String getPwd() {
			return pwd;
		}
		public void setPwd(String pwd) {
			this.pwd = pwd;
		}
		
		public String getNdmpJukeboxHandle() {
			return ndmpJukeboxHandle;
		}
		public void setNdmpJukeboxHandle(String ndmpJukeboxHandle) {
			this.ndmpJukeboxHandle = ndmpJukeboxHandle;
		}
		
		public String getNdmpBusNumber() {
			return ndmpBusNumber;
		}
		public void setNdmpBusNumber(String ndmpBusNumber) {
			this.ndmpBusNumber = ndmpBusNumber;
		}
		
		public String getServerNetworkInterface() {
			return serverNetworkInterface;
		}
		public void setServerNetworkInterface(String serverNetworkInterface) {
			this.serverNetworkInterface = serverNetworkInterface;
		}
		
		
		public int getDebugLevel() {
			return debugLevel;
		}
		public void setDebugLevel(int debugLevel) {
			this.debugLevel = debugLevel;
		}
		
		public int getOperationLifespanInSeconds() {
			return operationLifespanInSeconds;
		}
		public void setOperationLifespanInSeconds(int operationLifespanInSeconds) {
			this.operationLifespanInSeconds = operationLifespanInSeconds;
		}
		
		public int getOperationTimeoutInSeconds() {
			return operationTimeoutInSeconds;
		}
		public void setOperationTimeoutInSeconds(int operationTimeoutInSeconds) {
			this.operationTimeoutInSeconds = operationTimeoutInSeconds;
		}
		
		
		
		public String getSource() {
			return source;
		}
		public void setSource(String source) {
			this.source = source;
		}
		
		public List<String> getLibraryDriveAddresses() {
			return libraryDriveAddresses;
		}
		public void setLibraryDriveAddresses(List<String> libraryDriveAddresses) {
			this.libraryDriveAddresses = libraryDriveAddresses;
		}

		public List<String> getUnconfigureDevices() {
			return unconfigureDevices;
		}
		public void setUnconfigureDevices(List<String> unconfigureDevices) {
			this.unconfigureDevices = unconfigureDevices;
		}

		public List<String> getExistingDriveIds() {
			return existingDriveIds;
		}
		public void setExistingDriveIds(List<String> existingDriveIds) {
			this.existingDriveIds = existingDriveIds;
		}

		public List<String> getExistingDriveAddresses() {
			return existingDriveAddresses;
		}
		public void setExistingDriveAddresses(List<String> existingDriveAddresses) {
			this.existingDriveAddresses = existingDriveAddresses;
		}

		public List<String> getUnconfiguredDriveIds() {
			return unconfiguredDriveIds;
		}
		public void setUnconfiguredDriveIds(List<String> unconfiguredDriveIds) {
			// Stores the given reference for unconfiguredDriveIds; unconfiguredDriveAddresses
			// below is a separate list, and nothing here keeps the two the same length.
			this.unconfiguredDriveIds =unconfiguredDriveIds;
		}

		public List<String> getUnconfiguredDriveAddresses() {
			return unconfiguredDriveAddresses;
		}
		public void setUnconfiguredDriveAddresses(List<String> unconfiguredDriveAddresses) {
			this.unconfiguredDriveAddresses = unconfiguredDriveAddresses;
		}

		public String getTenant() {
			return tenant;
		}
		public void setTenant(String tenant) {
			this.tenant = tenant;
		}

		public List<String> getDrives() {
			return drives;
		}
		public void setDrives(List<String> drives) {
			this.drives = drives;
		}		

		/**
		 * Like getNdmpJukebox, this boolean getter uses the get prefix, giving a property named
		 * ready that defaults to false when absent from the input.
		 */
		public boolean getReady() {
			return ready;
		}
		public void setReady(boolean ready) {
			this.ready = ready;
		}		
		
}
