/*
 * Describes one stored backup as a JAXB root element: its identity (localId, localName), times,
 * size, owning client, plugin, clone and volume details, the original placement of the source, and
 * optional file and disk listings for browsing. Almost every member is a plain accessor pair, so
 * the class does no lookups or checks except for the client type, which is kept as an enum name
 * string and validated by the string setter. Equality and hashing use only localId and localName,
 * so two instances with the same id and name count as one in sets and maps whatever their other
 * fields hold.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.beans.Transient;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@XmlRootElement
@XmlSeeAlso({ GsanBackupDestination.class, DdrBackupDestination.class })
public class Backup {

    // Used only by setClientTypeString to report rejected client type names.
    private static final Log log = LogFactory.getLog(Backup.class);

	public static final String MOUNTED = "mounted";
	public static final String UNMOUNTED = "unmounted";

	private String localName;
	private String localId;
	private String localDescription;
	// Both times are mutable Dates stored and returned by reference, so altering one through a
	// getter changes this backup.
	private Date localCreationTime;
	private Date localExpirationTime;
	// Kept as a double; this class applies no unit or rounding, so the caller of setSize decides
	// what the number means.
	private double size;
	private String clientUuid;
	private String clientName;
	private String clientPath;
	private String clientFullyQualifiedName;
	private boolean locked;
	private ClientPlugin plugin;
    private String clientCid;
	// Holds the enum constant's name rather than the enum, so it travels as plain text; only
	// setClientType and the validated setClientTypeString write it, which keeps getClientType from
	// failing on a stored value.
	private String clientType;
	private String Availability;
	private String saveSetClone;
	private boolean Loading = false;
	// Kept as text with no parsing or format check.
	private String precTime;
	private String origPrecTime;
	private String saveSetId;
	private String hostname;
	private String hostmoref;
	// cloneId and isClone are set separately; nothing here keeps them in step, so a clone id may
	// be present while isClone is false.
	private String cloneId;
	private boolean isClone;
	private String volume;
	private boolean accessible;
	private String origVbaName;
	private String origClientName;
	private String origVCenter;
	private boolean onDD = false;
	private boolean appConsistent = false;
	private String origDataCenterMorefPath;
	private String origClusterComputeResource;
	private String origComputeResource;
	private String origDatastoreMoref;
	private String status;
	private String labelNum;
	private String deviceName;
	private String deviceType;
	private String volumeName;
	private String volumeLocation;
	private String volumeId;
	private String volumeFamily;
	private List<String> volumeAvailabilityFlags;
	// Starts as mountStateNotMounted, which equals neither MOUNTED nor UNMOUNTED above, so a
	// comparison with those constants is false until setMountState runs. The transient modifier
	// keeps it out of Java serialization.
	private transient String mountState = "mountStateNotMounted";
	private String poolName;
	private String poolType;
    private String primaryBackupVolume;
	// Declared as the base type; the XmlSeeAlso annotation on the class lets JAXB carry the Gsan
	// and Ddr subclasses through this field.
	private BackupDestination backupDestination;
	// Both browse listings are stored and returned as the same list reference and stay null unless
	// set.
	private List<BrowseFile> items;
	private List<BrowseDisk> diskItems;

	// Joins client name, local name and creation time, as in vm1:bk1 followed by the Date text; a
	// null localCreationTime throws NullPointerException here, while null names print as null.
	@Override
	public String toString() {
		return getClientName() + ":" + getLocalName() + " " + getLocalCreationTime().toString();
	}

	public String getLocalName() {
		return localName;
	}

	public String getLocalId() {
		return localId;
	}

	public String getLocalDescription() {
		return localDescription;
	}

	public Date getLocalCreationTime() {
		return localCreationTime;
	}

	public Date getLocalExpirationTime() {
		return localExpirationTime;
	}

	public double getSize() {
		return size;
	}

	public String getClientUuid() {
		return clientUuid;
	}

	public String getClientCid() {
        return clientCid;
    }

	public String getClientName() {
		return clientName;
	}

	public String getClientPath() {
		return clientPath;
	}

	public void setClientPath(String clientPath) {
		this.clientPath = clientPath;
	}

	// Rebuilds the enum from the stored name and returns null when none is set; the java.beans
	// Transient annotation tells bean introspection tools to skip this property, leaving
	// getClientTypeString as the persisted form.
	@Transient
	public ClientBaseObject.ClientType getClientType() {
		return clientType == null ? null : Enum.valueOf(ClientBaseObject.ClientType.class, clientType);
	}

	public String getClientTypeString() {
		return clientType;
	}

	public String getClientFullyQualifiedName() {
		return clientFullyQualifiedName;
	}

	public ClientPlugin getPlugin() {
		return plugin;
	}

	public List<BrowseFile> getItems() {
		return items;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocalName(String aName) {
		localName = aName;
	}

	public void setLocalId(String anId) {
		localId = anId;
	}

	public void setLocalDescription(String aDescription) {
		localDescription = aDescription;
	}

	public void setLocalCreationTime(Date aTime) {
		localCreationTime = aTime;
	}

	public void setLocalExpirationTime(Date aTime) {
		localExpirationTime = aTime;
	}

	public void setSize(double aSize) {
		size = aSize;
	}

	public void setClientUuid(String anId) {
		clientUuid = anId;
	}

	public void setClientCid(String anId) {
        clientCid = anId;
    }

	public void setClientName(String aName) {
		clientName = aName;
	}

	// Stores the constant's name, so setClientType(Normal) keeps the string Normal; null clears
	// the type.
	public void setClientType(ClientBaseObject.ClientType newOne) {
		clientType = newOne == null ? null : newOne.name();
	}

	// Validates before storing: Enum.valueOf throws for an unknown name and for null, the catch
	// logs the name and returns, and the previous type stays in place. So
	// setClientTypeString("Normal") stores it, an unknown name leaves the old value, and clearing
	// must go through setClientType(null).
	public void setClientTypeString(String newClientType) {
		try {
			Enum.valueOf(ClientBaseObject.ClientType.class, newClientType);
		} catch (Exception e) {
			log.error("ERROR: Unknown client type '" + newClientType + "'");
			return;
		}
		clientType = newClientType;
	}

	public void setClientFullyQualifiedName(String fqdn) {
		clientFullyQualifiedName = fqdn;
	}

	public List<BrowseDisk> getDiskItems() {
		return diskItems;
	}

	public void setDiskItems(List<BrowseDisk> diskItems) {
		this.diskItems = diskItems;
	}

	public void setPlugin(ClientPlugin aPlugin) {
		plugin = aPlugin;
	}

	public void setLocked(boolean lock) {
		locked = lock;
	}

	public void setItems(List<BrowseFile> someItems) {
		items = someItems;
	}

	public String getHostname() {
	   return hostname;
	}

	public void setHostname(String hostname) {
	   this.hostname = hostname;
	}

	public String getHostMoref() {
       return hostmoref;
    }

	public void setHostMoref(String hostmoref) {
       this.hostmoref = hostmoref;
    }

	public String getCloneId() {
        return cloneId;
    }

    public void setCloneId(String cloneId) {
        this.cloneId = cloneId;
    }

    public boolean isClone() {
        return isClone;
    }

    public void setIsClone(boolean isClone) {
        this.isClone = isClone;
    }

    public String getOrigVbaName() {
        return origVbaName;
    }

    public void setOrigVbaName(String origVbaName) {
        this.origVbaName = origVbaName;
    }

    public String getOrigClientName() {
        return origClientName;
    }

    public void setOrigClientName(String origClientName) {
        this.origClientName = origClientName;
    }

    public String getOrigVCenter() {
        return origVCenter;
    }

    public void setOrigVCenter(String origVCenter) {
        this.origVCenter = origVCenter;
    }

    public String getOrigDataCenterMorefPath() {
        return origDataCenterMorefPath;
    }

    public void setOrigDataCenterMorefPath(String origDataCenterMorefPath) {
        this.origDataCenterMorefPath = origDataCenterMorefPath;
    }

    public String getOrigClusterComputeResource() {
        return origClusterComputeResource;
    }

    public void setOrigClusterComputeResource(String origClusterComputeResource) {
        this.origClusterComputeResource = origClusterComputeResource;
    }

    public String getOrigComputeResource() {
        return origComputeResource;
    }

    public void setOrigComputeResource(String origComputeResource) {
        this.origComputeResource = origComputeResource;
    }

    public String getOrigDatastoreMoref() {
        return origDatastoreMoref;
    }

    public void setOrigDatastoreMoref(String origDatastoreMoref) {
        this.origDatastoreMoref = origDatastoreMoref;
    }

    public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public boolean isAccessible() {
		return accessible;
	}

	public void setAccessible(boolean accessible) {
		this.accessible = accessible;
	}

	public boolean isLoading() {
		return Loading;
	}

	public void setLoading(boolean loading) {
		Loading = loading;
	}

	public String getAvailability() {
		return Availability;
	}

	public void setAvailability(String availability) {
		Availability = availability;
	}

	public String getPrecTime() {
		return precTime;
	}

	public void setPrecTime(String precTime) {
		this.precTime = precTime;
	}

	public String getOrigPrecTime() {
		return origPrecTime;
	}

	public void setOrigPrecTime(String origPrecTime) {
		this.origPrecTime = origPrecTime;
	}

	public String getSaveSetId() {
		return saveSetId;
	}

	public void setSaveSetId(String saveSetId) {
		this.saveSetId = saveSetId;
	}

	public BackupDestination getBackupDestination() {
		return backupDestination;
	}

	public void setBackupDestination(BackupDestination backupDestination) {
		this.backupDestination = backupDestination;
	}

	public String getSaveSetClone() {
		return saveSetClone;
	}

	public void setSaveSetClone(String saveSetClone) {
		this.saveSetClone = saveSetClone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLabelNum() {
		return labelNum;
	}

	public void setLabelNum(String labelNum) {
		this.labelNum = labelNum;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}

	public String getVolumeLocation() {
		return volumeLocation;
	}

	public void setVolumeLocation(String volumeLocation) {
		this.volumeLocation = volumeLocation;
	}

	public String getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

	public String getVolumeFamily() {
		return volumeFamily;
	}

	public void setVolumeFamily(String volumeFamily) {
		this.volumeFamily = volumeFamily;
	}

	public String getMountState() {
		return mountState;
	}

	public void setMountState(String mountState) {
		this.mountState = mountState;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public String getPoolType() {
		return poolType;
	}

	public void setPoolType(String poolType) {
		this.poolType = poolType;
	}

	// Uses only localId and localName, the same fields equals compares, so equal backups hash
	// alike. With both null the result is 31 * (31 * 1 + 0) + 0 = 961.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((localId == null) ? 0 : localId.hashCode());
		result = prime * result + ((localName == null) ? 0 : localName.hashCode());
		return result;
	}

	// Requires the exact same runtime class, so a subclass instance never equals a plain Backup,
	// then compares localId and localName, with null matching only null. Changing either field
	// while the object is in a HashSet or is a HashMap key leaves it filed under its old hash.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Backup other = (Backup) obj;
		if (localId == null) {
			if (other.localId != null)
				return false;
		} else if (!localId.equals(other.localId))
			return false;
		if (localName == null) {
			if (other.localName != null)
				return false;
		} else if (!localName.equals(other.localName))
			return false;
		return true;
	}

	public boolean isOnDD() {
		return onDD;
	}

	public void setOnDD(boolean onDD) {
		this.onDD = onDD;
	}

	public boolean isAppConsistent() {
		return appConsistent;
	}

	public void setAppConsistent(boolean appConsistent) {
		this.appConsistent = appConsistent;
	}

	// Returns the stored list itself, null until set, so changes made through it alter this
	// backup.
	public List<String> getVolumeAvailabilityFlags() {
		return volumeAvailabilityFlags;
	}

	public void setVolumeAvailabilityFlags(List<String> volumeAvailabilityFlags) {
		this.volumeAvailabilityFlags = volumeAvailabilityFlags;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

    public String getPrimaryBackupVolume() {
        return primaryBackupVolume;
    }

    public void setPrimaryBackupVolume(String backupVolumePool) {
        this.primaryBackupVolume = backupVolumePool;
    }

}
