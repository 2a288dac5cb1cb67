/*
 * Describes a virtual disk as a browse file entry. Label, backing file name and capacity go
 * through the inherited name, path and size accessors rather than fields of this class.
 * Disk-specific settings such as mode, key, ordinals, provisioning, and controller and unit
 * numbers live in their own fields with plain getter and setter pairs.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BrowseDisk extends BrowseFile {
    private boolean can_backup;
    private String compatibility_mode;
    private String datastore_url;
    private String disk_mode;
    private String key;
    private int ordinal;
    private boolean skipped;
    private int src_ordinal;
    private boolean thin_provisioned;
    private int disk_controller_unit_no;
    private int disk_unit_no;

    public BrowseDisk() {}

    /**
     * The base call fixes parent path, user, group and permissions to null, date to 0 and
     * selectable to true. Beyond label and backing file, only the type and capacity come from the
     * arguments.
     */
    public BrowseDisk(String diskLabel, String diskBackingFilename,
                      String diskType, boolean canBackup, long capacityInKb,
                      String compatibilityMode, String datastoreUrl,
                      String diskMode, String key, int ordinal,
                      boolean skipped, int srcOrdinal, boolean thinProvisioned,
                      int diskControllerUnitNumber, int diskUnitNumber) {
        super( diskLabel, diskBackingFilename, null, diskType,
               0, capacityInKb, null, null, true, null );

        // Plain field copies with no range checks, so negative ordinals or unit numbers are stored
        // exactly as given.
        this.can_backup= canBackup;
        this.compatibility_mode = compatibilityMode;
        this.datastore_url = datastoreUrl;
        this.disk_mode = diskMode;
        this.key = key;
        this.ordinal = ordinal;
        this.skipped = skipped;
        this.src_ordinal = srcOrdinal;
        this.thin_provisioned = thinProvisioned;
        this.disk_controller_unit_no = diskControllerUnitNumber;
        this.disk_unit_no = diskUnitNumber;
    }

    /**
     * Reads through getName, and setDiskLabel writes through setName, so the label has no field of
     * its own in this class.
     */
    public String getDiskLabel() {
        return getName();
    }

    public void setDiskLabel(String diskLabel) {
        setName(diskLabel);
    }

    public String getBackingFilename() {
        return getPath();
    }

    public void setBackingFilename(String diskBackingFilename) {
        setPath(diskBackingFilename);
    }

    public boolean getCanBackup() {
        return this.can_backup;
    }

    public void setCanBackup(boolean canBackup) {
        this.can_backup = canBackup;
    }

    /**
     * Reads through the inherited getSize, the same accessor pair that setCapacityInKb writes with
     * setSize; the constructor passes capacityInKb into the base size argument.
     */
    public long getCapacityInKb() {
        return getSize();
    }

    public void setCapacityInKb(long capacityInKb) {
        setSize(capacityInKb);
    }

    public String getCompatibilityMode() {
        return this.compatibility_mode;
    }

    public void setCompatibilityMode(String compatibilityMode) {
        this.compatibility_mode = compatibilityMode;
    }

    public String getDatastoreUrl() {
        return this.datastore_url;
    }

    public void setDatastoreUrl(String datastoreUrl) {
        this.datastore_url = datastoreUrl;
    }

    public String getDiskMode() {
        return this.disk_mode;
    }

    public void setDiskMode(String diskMode) {
        this.disk_mode = diskMode;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getOrdinal() {
        return this.ordinal;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public boolean getSkipped() {
        return this.skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public int getSrcOrdinal() {
        return this.src_ordinal;
    }

    public void setSrcOrdinal(int srcOrdinal) {
        this.src_ordinal = srcOrdinal;
    }

    public boolean getThinProvisioned() {
        return this.thin_provisioned;
    }

    public void setThinProvisioned(boolean thinProvisioned) {
        this.thin_provisioned = thinProvisioned;
    }

    /**
     * The controller unit number and the disk unit number are separate ints, and neither setter
     * touches the other.
     */
    public int getDiskControllerUnitNumber() {
        return this.disk_controller_unit_no;
    }

    public void setDiskControllerUnitNumber(int diskControllerUnitNumber) {
        this.disk_controller_unit_no = diskControllerUnitNumber;
    }

    public int getDiskUnitNumber() {
        return this.disk_unit_no;
    }

    public void setDiskUnitNumber(int diskUnitNumber) {
        this.disk_unit_no = diskUnitNumber;
    }

}
