/*
 * Carries the attributes of one backup instance as a plain bean that JAXB can marshal as a root
 * element: identity, client, clone, volume and device, pool, mount state, browse contents and
 * VMware origin details. Almost every member is a direct field accessor. The few with logic are
 * toString, the equals and hashCode pair, the validating setClientTypeString and the creation-time
 * alias. Equality and hashing read only localId and localName, so those two fields alone define
 * identity in hash-based collections. Chunks of a PSS parent are nested as further Backup
 * instances in pssChunks.
 */
package com.emc.nw.model;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * No access annotation is given, so JAXB's default binding applies, which maps public
 * getter/setter pairs and public fields.
 */
@XmlRootElement
public class Backup {

    // Used only by setClientTypeString to report rejected client type names.
    private static final Log log = LogFactory.getLog(Backup.class);

    /**
     * String values for mountState. The field starts as "mountStateNotMounted", which equals
     * neither constant, so a new instance matches neither until setMountState stores one.
     */
    public static final String MOUNTED = "mounted";
    public static final String UNMOUNTED = "unmounted";

    private String localName;
    private String localId;
    private String localDescription;
    private Date localCreationTime;
    private Date localExpirationTime;
    private double size;
    private String clientUuid;
    private String clientName;
    private String clientFullyQualifiedName; // FQDN
    private boolean locked;
    private String clientCid;
    private String Availability;
    private String saveSetClone;
    private boolean Loading = false;
    private String precTime;
    private String origPrecTime;
    private String saveSetId;
    private String hostname;
    private String hostmoref;
    private String cloneId;
    private boolean isClone;
    private String volume;
    private boolean accessible;
    private String origVbaName;
    private String origClientName;
    private String origVCenter;
    private boolean onDD = false;
    private boolean appConsistent = false;

    private String status;
    private String labelNum;// No label or time of the cloned instance
    private String deviceName;// Device under which this instance lives
    private String volumeName;// Volume under which this instance lives
    private String volumeLocation;
    private String volumeId;
    private String volumeFamily;
    private List<String> volumeAvailabilityFlags;// Available flags for a specific volume

    private transient String mountState = "mountStateNotMounted"; // mounted, inProgress, unmounted, unmountInProgress,
                                                                  // failure
    private List<BrowseFile> items;
    private List<BrowseDisk> diskItems;
    private String deviceType; // Disk,ACD...

    // VM info attributes of the backup host, e.g. vba_name, dc_name, config_name, bios UUID
    private List<String> vmInfoAttrs;
    private String backupVolumePool;
    private boolean vbaBackup;
    private String clientPath;
    // Holds the enum constant's name; only the validated setClientTypeString writes it.
    private String clientType;
    private String origDataCenterMorefPath;
    private String origClusterComputeResource;
    private String origComputeResource;
    private String origDatastoreMoref;
    private String poolName;
    private String poolType;
    private String primaryBackupVolume;
    private String displayDeviceStr;
    private boolean blockBasedBackup;
    // A persistent-save-set (PSS) parent groups its chunks; mbsDependentList names the save set
    // ids of the chunks it depends on.
    private boolean pssParent;
    private boolean pssChild;
    private List<String> mbsDependentList;
    /**
     * Each chunk is itself a Backup and can carry its own fields and lists. The equals and
     * hashCode methods never look into this list.
     */
    private List<Backup> pssChunks;

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling. Every field
     * keeps its initialiser or Java default until a setter runs.
     */
    public Backup() {

    }

    /**
     * Prints the client name, a colon, the local name, a space and the creation time, with any
     * null part printed as "null". For example, client "vm1", name "job" and no creation time give
     * "vm1:job null".
     */
    @Override
    public String toString() {

        return getClientName() + ":" + getLocalName() + " " + String.valueOf(getLocalCreationTime());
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

    /**
     * Returns the stored Date object itself, so mutating it changes this backup's creation time.
     */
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

    public String getClientFullyQualifiedName() {

        return clientFullyQualifiedName;
    }

    public List<BrowseFile> getItems() {

        return items;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The localName and localId fields are the identity fields for equals and hashCode. Set them
     * before the backup goes into a HashSet or becomes a HashMap key, because changing either one
     * afterwards leaves the entry in the wrong bucket.
     */
    public void setLocalName(String aName) {

        this.localName = aName;
    }

    public void setLocalId(String anId) {

        this.localId = anId;
    }

    public void setLocalDescription(String aDescription) {

        this.localDescription = aDescription;
    }

    public void setLocalCreationTime(Date aTime) {

        this.localCreationTime = aTime;
    }

    public void setLocalExpirationTime(Date aTime) {

        this.localExpirationTime = aTime;
    }

    public void setSize(double aSize) {

        this.size = aSize;
    }

    public void setClientUuid(String anId) {

        this.clientUuid = anId;
    }

    public void setClientCid(String anId) {

        this.clientCid = anId;
    }

    public void setClientName(String aName) {

        this.clientName = aName;
    }

    public void setClientFullyQualifiedName(String fqdn) {

        this.clientFullyQualifiedName = fqdn;
    }

    public List<BrowseDisk> getDiskItems() {
        return diskItems;
    }

    public void setDiskItems(List<BrowseDisk> diskItems) {
        this.diskItems = diskItems;
    }

    public void setLocked(boolean lock) {

        this.locked = lock;
    }

    public void setItems(List<BrowseFile> someItems) {

        this.items = someItems;
    }

    public String getHostname() {

        return this.hostname;
    }

    public void setHostname(String hostname) {

        this.hostname = hostname;

    }

    public String getHostMoref() {

        return this.hostmoref;
    }

    public void setHostMoref(String hostmoref) {

        this.hostmoref = hostmoref;

    }

    public String getCloneId() {

        return this.cloneId;
    }

    public void setCloneId(String cloneId) {

        this.cloneId = cloneId;
    }

    public boolean isClone() {

        return this.isClone;
    }

    public void setIsClone(boolean isClone) {

        this.isClone = isClone;
    }

    public String getOrigVbaName() {

        return this.origVbaName;
    }

    public void setOrigVbaName(String vbaName) {

        this.origVbaName = vbaName;
    }

    public String getOrigClientName() {

        return this.origClientName;
    }

    public void setOrigClientName(String clientName) {

        this.origClientName = clientName;
    }

    public String getOrigVCenter() {

        return this.origVCenter;
    }

    public void setOrigVCenter(String vcenter) {

        this.origVCenter = vcenter;
    }

    public String getVolume() {

        return this.volume;
    }

    public void setVolume(String volume) {

        this.volume = volume;

    }

    public boolean isAccessible() {

        return this.accessible;

    }

    public void setAccessible(boolean status) {

        this.accessible = status;
    }

    public boolean isLoading() {

        return this.Loading;

    }

    public void setLoading(boolean isLoading) {

        this.Loading = isLoading;

    }

    public String getAvailability() {

        return this.Availability;
    }

    public void setAvailability(String Availability) {

        this.Availability = Availability;
    }

    public String getPrecTime() {

        return this.precTime;
    }

    public void setPrecTime(String PrecTime) {

        this.precTime = PrecTime;
    }

    public String getOrigPrecTime() {

        return this.origPrecTime;

    }

    public void setOrigPrecTime(String sPT) {

        this.origPrecTime = sPT;
    }

    public String getSaveSetId() {

        return this.saveSetId;
    }

    public void setSaveSetId(String saveSetId) {

        this.saveSetId = saveSetId;

    }

    public String getSaveSetClone() {
        return saveSetClone;
    }

    public void setSaveSetClone(String saveSetClone) {
        this.saveSetClone = saveSetClone;
    }

    public String getStatus() {

        return this.status;

    }

    public void setStatus(String aStatus) {

        this.status = aStatus;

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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String type) {
        this.deviceType = type;

    }

    public List<String> getVmInfoAttrs() {
        return vmInfoAttrs;
    }

    public void setVmInfoAttrs(List<String> vmInfoAttrs) {
        this.vmInfoAttrs = vmInfoAttrs;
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

    /**
     * Stores any string unchecked. Unlike setClientTypeString, nothing here restricts the value to
     * the states listed on the field.
     */
    public void setMountState(String state) {

        this.mountState = state;

    }

    /**
     * Hashes the same two fields that equals compares, so equal backups always hash alike. With
     * both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        result = prime * result + ((localId == null) ? 0 : localId.hashCode());
        result = prime * result + ((localName == null) ? 0 : localName.hashCode());

        return result;
    }

    /**
     * Size, dates, client and every other field are ignored here, so two backups with the same
     * localId and localName are equal even if everything else differs.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        // Null never equals a Backup, as the equals contract requires.
        if (obj == null)
            return false;
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a plain Backup, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        Backup other = (Backup) obj;
        // A null localId matches only another null localId; otherwise String.equals decides. The
        // localName check below follows the same pattern.
        if (localId == null) {
            if (other.localId != null)
                return false;
        }
        else if (!localId.equals(other.localId))
            return false;
        if (localName == null) {
            if (other.localName != null)
                return false;
        }
        else if (!localName.equals(other.localName))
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

    public List<String> getVolumeAvailabilityFlags() {
        return volumeAvailabilityFlags;
    }

    public void setVolumeAvailabilityFlags(List<String> volumeAvailabilityFlags) {
        this.volumeAvailabilityFlags = volumeAvailabilityFlags;
    }

    public String getBackupVolumePool() {
        return backupVolumePool;
    }

    public void setBackupVolumePool(String backupVolumePool) {
        this.backupVolumePool = backupVolumePool;
    }

    public boolean isVbaBackup() {
        return vbaBackup;
    }

    public void setVbaBackup(boolean vbaBackup) {
        this.vbaBackup = vbaBackup;
    }

    public void setClientPath(String clientPath) {
        this.clientPath = clientPath;
    }

    // Validates before storing: Enum.valueOf throws for an unknown name and for null, the catch
    // logs the name and returns, and the previous type stays in place.
    public void setClientTypeString(String newClientType) {
        try {
            // The returned constant is discarded, because the call serves only as a check.
            // Matching is case-sensitive, so a differently cased spelling of a constant's name is
            // rejected.
            Enum.valueOf(ClientBaseObject.ClientType.class, newClientType);
        } catch (Exception e) {
            // A null argument is logged with the word null inside the quotes.
            log.error("ERROR: Unknown client type '" + newClientType + "'");
            return;
        }
        clientType = newClientType;
    }

    public void setOrigDataCenterMorefPath(String origDataCenterMorefPath) {
        this.origDataCenterMorefPath = origDataCenterMorefPath;
    }

    public void setOrigClusterComputeResource(String origClusterComputeResource) {
        this.origClusterComputeResource = origClusterComputeResource;
    }

    public void setOrigComputeResource(String origComputeResource) {
        this.origComputeResource = origComputeResource;
    }

    public void setOrigDatastoreMoref(String origDatastoreMoref) {
        this.origDatastoreMoref = origDatastoreMoref;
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

    public void setPrimaryBackupVolume(String primaryBackupVolume) {
        this.primaryBackupVolume = primaryBackupVolume;
    }

    public String getDisplayDeviceStr() {
        return displayDeviceStr;
    }

    public void setDisplayDeviceStr(String displayDeviceStr) {
        this.displayDeviceStr = displayDeviceStr;
    }

    // The creation time is the local creation time under another name.
    public Date getCreationTime() {
        return localCreationTime;
    }

    /**
     * Writes the same field as setLocalCreationTime, so whichever setter runs last wins. The value
     * also appears in toString.
     */
    public void setCreationTime(Date creationTime) {
        this.localCreationTime = creationTime;
    }

    public boolean isBlockBasedBackup() {
        return blockBasedBackup;
    }

    public void setBlockBasedBackup(boolean blockBasedBackup) {
        this.blockBasedBackup = blockBasedBackup;
    }

    public boolean isPssParent() {
        return pssParent;
    }

    public void setPssParent(boolean pssParent) {
        this.pssParent = pssParent;
    }

    public boolean isPssChild() {
        return pssChild;
    }

    public List<String> getMbsDependentList() {
        return mbsDependentList;
    }

    /**
     * Returns the stored list itself, or null when no chunks were set.
     */
    public List<Backup> getPssChunks() {
        return pssChunks;
    }

    public void setPssChunks(List<Backup> pssChunks) {
        this.pssChunks = pssChunks;
    }
}
