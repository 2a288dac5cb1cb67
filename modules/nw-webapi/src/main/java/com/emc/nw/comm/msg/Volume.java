/*
 * Models one backup volume as a bean whose long flags field carries the VL_ bit masks declared at
 * the top. The is* predicates test those bits on every call, so they always reflect the latest
 * setFlags value. isArchive instead asks NsrUtils.isForever about the expiration time. getLocation
 * and getBarcode turn empty strings into null, while every other getter returns exactly what was
 * set.
 */
package com.emc.nw.comm.msg;

import com.emc.nw.comm.util.NsrUtils;

import java.util.Date;

public class Volume {
    /**
     * Single-bit masks, each a distinct power of two, so several can be OR-ed into flags at once.
     * As ints they widen to long when ANDed with flags, so bits above 31 are never tested.
     */
    public static final int VL_FULL = 0x01;
    public static final int VL_DIRTY = 0x02;
    public static final int VL_POSTONEDONE = 0x04;
    public static final int VL_KBUNITS = 0x08;
    public static final int VL_ELIGIBLE = 0x10;
    public static final int VL_READONLY = 0x20;
    public static final int VL_WORM = 0x40;
    public static final int VL_SCAN_NEEDED = 0x80;
    public static final int VL_ENFORCECAP = 0x100;
    public static final int VL_MAN_RECYCLE = 0x200;
    public static final int VL_OFFSITE = 0x400;
    public static final int VL_RESERVE1 = 0x800;
    public static final int VL_OPAQUE_FRAG = 0x1000;
    public static final int VL_OPAQUE = 0x2000;
    public static final int VL_OPAQUE_CONT = 0x4000;

    /**
     * Attribute list kept alongside the typed fields; nothing here reads it to fill them.
     */
    private Attr[] attrs;
    private LgUid id;
    private String name;
    private String family;
    private String rdz;
    private String type;
    private String location;
    private String pool;
    private String barcode;
    private long capacity;
    private long used;
    private long recover;
    private long nfile;
    private long nrecord;
    private Date accessTime;
    private Date expirationTime;
    private Date originalLabelTime;
    private Date latestLabelTime;
    private Date saveSetExpirationTime;
    /**
     * Held as a long although the masks are ints; for example, 0x21 makes isReadOnly, isFull and
     * isReadOnlyOrFull all return true.
     */
    private long flags;
    private long mounts;
    private long recycled;
    private long avail;
    private long metric;
    /**
     * Stored as given; this class does not compute it from used and capacity.
     */
    private double percentUsed;
    /**
     * The array reference is stored and returned as is, so changes made through it show up in the
     * volume.
     */
    private LgUid[] saveSetIds;

    public Attr[] getAttrs() {
        return attrs;
    }

    public void setAttrs(Attr[] attrs) {
        this.attrs = attrs;
    }

    public LgUid getId() {
        return id;
    }

    public void setId(LgUid id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocation() {
        // An empty location is reported as null, so callers need only a null check; the field
        // itself keeps the empty string.
        return location != null && !location.isEmpty() ? location : null;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getBarcode() {
        // Turns an empty barcode into null, the same way getLocation does.
        return barcode != null && !barcode.isEmpty() ? barcode : null;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public long getRecover() {
        return recover;
    }

    public void setRecover(long recover) {
        this.recover = recover;
    }

    public long getNfile() {
        return nfile;
    }

    public void setNfile(long nfile) {
        this.nfile = nfile;
    }

    public long getNrecord() {
        return nrecord;
    }

    public void setNrecord(long nrecord) {
        this.nrecord = nrecord;
    }

    public Date getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public Date getOriginalLabelTime() {
        return originalLabelTime;
    }

    public void setOriginalLabelTime(Date originalLabelTime) {
        this.originalLabelTime = originalLabelTime;
    }

    public Date getLatestLabelTime() {
        return latestLabelTime;
    }

    public void setLatestLabelTime(Date latestLabelTime) {
        this.latestLabelTime = latestLabelTime;
    }

    public Date getSaveSetExpirationTime() {
        return saveSetExpirationTime;
    }

    public void setSaveSetExpirationTime(Date saveSetExpirationTime) {
        this.saveSetExpirationTime = saveSetExpirationTime;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public long getMounts() {
        return mounts;
    }

    public void setMounts(long mounts) {
        this.mounts = mounts;
    }

    public long getRecycled() {
        return recycled;
    }

    public void setRecycled(long recycled) {
        this.recycled = recycled;
    }

    public long getAvail() {
        return avail;
    }

    public void setAvail(long avail) {
        this.avail = avail;
    }

    public long getMetric() {
        return metric;
    }

    public void setMetric(long metric) {
        this.metric = metric;
    }

    public LgUid[] getSaveSetIds() {
        return saveSetIds;
    }

    public void setSaveSetIds(LgUid[] saveSetIds) {
        this.saveSetIds = saveSetIds;
    }

    public double getPercentUsed() {
        return percentUsed;
    }

    public void setPercentUsed(double percentUsed) {
        this.percentUsed = percentUsed;
    }

    /**
     * Tests VL_MAN_RECYCLE (0x200); for example, flags 0x210 gives true here and also from
     * isRecyclable.
     */
    public boolean isManualRecycle() {
        return (flags & VL_MAN_RECYCLE) != 0;
    }

    /**
     * Tests the same VL_ELIGIBLE bit as isEligible, so the two always return the same value.
     */
    public boolean isRecyclable() {
        return (flags & VL_ELIGIBLE) != 0;
    }

    /**
     * Decided by NsrUtils.isForever on expirationTime alone; flags play no part.
     */
    public boolean isArchive() {
        return NsrUtils.isForever(expirationTime);
    }

    public boolean isWorm() {
        return (flags & VL_WORM) != 0;
    }

    /**
     * Each single-bit test ignores all other bits, so flags 0x42, for example, is both dirty and
     * WORM.
     */
    public boolean isDirty() {
        return (flags & VL_DIRTY) != 0;
    }

    public boolean isReadOnly() {
        return (flags & VL_READONLY) != 0;
    }

    public boolean isScanNeeded() {
        return (flags & VL_SCAN_NEEDED) != 0;
    }

    public boolean isFull() {
        return (flags & VL_FULL) != 0;
    }

    public boolean isEligible() {
        return (flags & VL_ELIGIBLE) != 0;
    }

    /**
     * True when either 0x20 or 0x01 is set; for example, flags 0x01 alone gives true.
     */
    public boolean isReadOnlyOrFull() {
        return isReadOnly() || isFull();
    }
}
