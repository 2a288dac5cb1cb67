/*
 * Holds the state of one library slot and the volume in it as a plain bean with snake_case
 * accessors. Nothing is computed, validated or kept in step here, so each setter replaces only its
 * own field.
 */
package com.emc.nw.comm.msg;

import java.util.Date;

public class SlotData {
    /**
     * Kept as a String rather than a boolean, so the value is stored exactly as given.
     */
    private String has_volume;
    private Date volume_access;
    /**
     * worm_volume, read_only and volume_scan_needed default to false until set.
     */
    private boolean worm_volume;
    private boolean read_only;
    private boolean volume_scan_needed;
    private String mode;
    /**
     * The used percentage is stored twice, as this int and as percent_used_as_float. Setting one
     * leaves the other unchanged, so the two agree only if a caller fills both.
     */
    private int percent_used_X10_as_int;
    private float percent_used_as_float;
    private String volume_pool;
    private LgUid volume_id;
    private String volume_name;
    /**
     * Exposed as getSTL_barcodes and setSTL_barcodes; the setter's parameter name differs from the
     * field, but the value is stored here unchanged.
     */
    private String STL_barcodes;
    private String slot_name;
    /**
     * Free-form status text; no status is derived from the other fields here.
     */
    private String status;

    public String getHas_volume() {
        return has_volume;
    }

    public void setHas_volume(String has_volume) {
        this.has_volume = has_volume;
    }

    public Date getVolume_access() {
        return volume_access;
    }

    public void setVolume_access(Date volume_access) {
        this.volume_access = volume_access;
    }

    public boolean isWorm_volume() {
        return worm_volume;
    }

    public void setWorm_volume(boolean worm_volume) {
        this.worm_volume = worm_volume;
    }

    public boolean isRead_only() {
        return read_only;
    }

    public void setRead_only(boolean read_only) {
        this.read_only = read_only;
    }

    public boolean isVolume_scan_needed() {
        return volume_scan_needed;
    }

    public void setVolume_scan_needed(boolean volume_scan_needed) {
        this.volume_scan_needed = volume_scan_needed;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getPercent_used_X10_as_int() {
        return percent_used_X10_as_int;
    }

    public void setPercent_used_X10_as_int(int percent_used_x10_as_int) {
        this.percent_used_X10_as_int = percent_used_x10_as_int;
    }

    public float getPercent_used_as_float() {
        return percent_used_as_float;
    }

    public void setPercent_used_as_float(float percent_used_as_float) {
        this.percent_used_as_float = percent_used_as_float;
    }

    public String getVolume_pool() {
        return volume_pool;
    }

    public void setVolume_pool(String volume_pool) {
        this.volume_pool = volume_pool;
    }

    public LgUid getVolume_id() {
        return volume_id;
    }

    public void setVolume_id(LgUid volume_id) {
        this.volume_id = volume_id;
    }

    public String getVolume_name() {
        return volume_name;
    }

    public void setVolume_name(String volume_name) {
        this.volume_name = volume_name;
    }

    public String getSTL_barcodes() {
        return STL_barcodes;
    }

    public void setSTL_barcodes(String positionN_barcode_X_100K) {
        this.STL_barcodes = positionN_barcode_X_100K;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
