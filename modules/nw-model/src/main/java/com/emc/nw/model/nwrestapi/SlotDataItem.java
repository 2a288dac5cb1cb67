/*
 * Holds the state of one slot and the volume in it, which Jackson reads from and writes to JSON
 * using field-level property names. Every field has a plain getter and setter with no checks, and
 * the class keeps no relation between fields. For example, the two percent values are stored
 * separately and neither is computed from the other. The empty public constructor lets Jackson
 * create the object before filling it.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * Unlike Recover and RestoreData, this class does not ask Jackson to ignore unknown keys.
 */
public class SlotDataItem {
    /**
     * hasVolume is a string, not a boolean, so its text is passed through without conversion.
     */
    @JsonProperty("hasVolume")
    private String hasVolume;
    /**
     * Without this annotation Jackson would name the property after the isReadOnly accessor, which
     * gives the key readOnly. The annotation keeps the key as isReadOnly, and the same applies to
     * isWormVolume.
     */
    @JsonProperty(
        "isReadOnly"
    )
    private boolean isReadOnly;
    @JsonProperty(
        "isWormVolume"
    )
    private boolean isWormVolume;
    /**
     * A java.util.Date whose JSON form depends on how the Jackson mapper handles dates, since this
     * class sets no format.
     */
    @JsonProperty("lastAccessTime")
    private Date lastAccessTime;
    @JsonProperty("mode")
    private String mode;
    /**
     * Primitive number and boolean fields default to 0, 0.0 and false. A key missing from the JSON
     * therefore cannot be told apart from a zero or false value.
     */
    @JsonProperty(
        "percentUsedAsFloat"
    )
    private double percentUsedAsFloat;
    @JsonProperty(
        "percentUsedX10AsInt"
    )
    private int percentUsedX10AsInt;
    @JsonProperty("slotName")
    private String slotName;
    @JsonProperty("status")
    private String status;
    @JsonProperty("stlBarcodes")
    private String stlBarcodes;
    @JsonProperty("volumeId")
    private String volumeId;
    @JsonProperty("volumeName")
    private String volumeName;
    @JsonProperty("volumePool")
    private String volumePool;
    @JsonProperty(
        "volumeScanNeeded"
    )
    private boolean volumeScanNeeded;

    public SlotDataItem() {
    }

    public String getHasVolume() {
        return this.hasVolume;
    }

    public boolean isReadOnly() {
        return this.isReadOnly;
    }

    public boolean isWormVolume() {
        return this.isWormVolume;
    }

    public Date getLastAccessTime() {
        return this.lastAccessTime;
    }

    public String getMode() {
        return this.mode;
    }

    public double getPercentUsedAsFloat() {
        return this.percentUsedAsFloat;
    }

    public int getPercentUsedX10AsInt() {
        return this.percentUsedX10AsInt;
    }

    public String getSlotName() {
        return this.slotName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStlBarcodes() {
        return this.stlBarcodes;
    }

    public String getVolumeId() {
        return this.volumeId;
    }

    public String getVolumeName() {
        return this.volumeName;
    }

    public String getVolumePool() {
        return this.volumePool;
    }

    public boolean isVolumeScanNeeded() {
        return this.volumeScanNeeded;
    }

    public void setHasVolume(final String hasVolume) {
        this.hasVolume = hasVolume;
    }

    public void setReadOnly(final boolean readOnly) {
        this.isReadOnly = readOnly;
    }

    public void setWormVolume(final boolean wormVolume) {
        this.isWormVolume = wormVolume;
    }

    public void setLastAccessTime(final Date lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public void setMode(final String mode) {
        this.mode = mode;
    }

    public void setPercentUsedAsFloat(final double percentUsedAsFloat) {
        this.percentUsedAsFloat = percentUsedAsFloat;
    }

    public void setPercentUsedX10AsInt(final int percentUsedX10AsInt) {
        this.percentUsedX10AsInt = percentUsedX10AsInt;
    }

    public void setSlotName(final String slotName) {
        this.slotName = slotName;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setStlBarcodes(final String stlBarcodes) {
        this.stlBarcodes = stlBarcodes;
    }

    public void setVolumeId(final String volumeId) {
        this.volumeId = volumeId;
    }

    public void setVolumeName(final String volumeName) {
        this.volumeName = volumeName;
    }

    public void setVolumePool(final String volumePool) {
        this.volumePool = volumePool;
    }

    public void setVolumeScanNeeded(final boolean volumeScanNeeded) {
        this.volumeScanNeeded = volumeScanNeeded;
    }
}
