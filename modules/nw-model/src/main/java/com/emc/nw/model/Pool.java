/*
 * A media pool as the UI shows and edits it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Jackson reads and writes the private fields directly because of field visibility ANY. So
 * archiveOnly and recycleLastStart, which have setters but no getters, still travel in the JSON,
 * and renaming any field also renames its JSON key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Pool {
    /**
     * Flags here are boxed Boolean rather than boolean, so each can stay null and a value never
     * sent is kept apart from an explicit false. Callers that unbox one without a null check throw
     * NullPointerException.
     */
    private Boolean autoMediaVerify;
    private String barcodePrefix;
    private String comment;
    private Boolean createDltWorm;
    /**
     * The setter keeps the caller's list itself and the getter hands that same list back, so edits
     * made through either reference show up in this pool.
     */
    private List<String> devices;
    private Boolean enabled;
    private String labelTemplate;
    /**
     * Integer, so it is null when unset, and unboxing it into an int without a check throws rather
     * than giving 0. Callers that want a default must supply it themselves.
     */
    private Integer maxParallelism;
    private Integer maxVolumesToRecycle;
    private String mediaType;
    private String name;
    private String nextLabel;
    private Boolean recycleFromOtherPools;
    /**
     * Recycle interval and recycle start are kept as raw strings. No parsing or format check
     * happens in this class, so whatever the caller sets is what gets serialized.
     */
    private String recycleInterval;
    private String recycleStart;
    private Boolean recycleStartNow;
    private Boolean recycleToOtherPools;
    private Boolean storeIndexEntries;
    private String tenant;
    private String type;
    private String volumeTypePreference;
    private Boolean wormPool;
    /**
     * No getter exists for this field in this class; Jackson still writes it out through field
     * access.
     */
    private Boolean archiveOnly;
    /**
     * Also setter-only and a plain string; like archiveOnly it reaches JSON only through field
     * access.
     */
    private String recycleLastStart;

    public Boolean getAutoMediaVerify() {
        return autoMediaVerify;
    }

    public void setAutoMediaVerify(Boolean autoMediaVerify) {
        this.autoMediaVerify = autoMediaVerify;
    }

    public String getBarcodePrefix() {
        return barcodePrefix;
    }

    public void setBarcodePrefix(String barcodePrefix) {
        this.barcodePrefix = barcodePrefix;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getCreateDltWorm() {
        return createDltWorm;
    }

    public void setCreateDltWorm(Boolean createDltWorm) {
        this.createDltWorm = createDltWorm;
    }

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLabelTemplate() {
        return labelTemplate;
    }

    public void setLabelTemplate(String labelTemplate) {
        this.labelTemplate = labelTemplate;
    }

    public Integer getMaxParallelism() {
        return maxParallelism;
    }

    public void setMaxParallelism(Integer maxParallelism) {
        this.maxParallelism = maxParallelism;
    }

    public Integer getMaxVolumesToRecycle() {
        return maxVolumesToRecycle;
    }

    public void setMaxVolumesToRecycle(Integer maxVolumesToRecycle) {
        this.maxVolumesToRecycle = maxVolumesToRecycle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns whatever was last set; no trimming or uniqueness is enforced here.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextLabel() {
        return nextLabel;
    }

    public void setNextLabel(String nextLabel) {
        this.nextLabel = nextLabel;
    }

    public Boolean getRecycleFromOtherPools() {
        return recycleFromOtherPools;
    }

    public void setRecycleFromOtherPools(Boolean recycleFromOtherPools) {
        this.recycleFromOtherPools = recycleFromOtherPools;
    }

    public String getRecycleInterval() {
        return recycleInterval;
    }

    public void setRecycleInterval(String recycleInterval) {
        this.recycleInterval = recycleInterval;
    }

    public String getRecycleStart() {
        return recycleStart;
    }

    public void setRecycleStart(String recycleStart) {
        this.recycleStart = recycleStart;
    }

    public Boolean getRecycleStartNow() {
        return recycleStartNow;
    }

    public void setRecycleStartNow(Boolean recycleStartNow) {
        this.recycleStartNow = recycleStartNow;
    }

    public Boolean getRecycleToOtherPools() {
        return recycleToOtherPools;
    }

    public void setRecycleToOtherPools(Boolean recycleToOtherPools) {
        this.recycleToOtherPools = recycleToOtherPools;
    }

    public Boolean getStoreIndexEntries() {
        return storeIndexEntries;
    }

    public void setStoreIndexEntries(Boolean storeIndexEntries) {
        this.storeIndexEntries = storeIndexEntries;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVolumeTypePreference() {
        return volumeTypePreference;
    }

    public void setVolumeTypePreference(String volumeTypePreference) {
        this.volumeTypePreference = volumeTypePreference;
    }

    public Boolean getWormPool() {
        return wormPool;
    }

    public void setWormPool(Boolean wormPool) {
        this.wormPool = wormPool;
    }

    /**
     * This is the only accessor for archiveOnly; the annotation on the class is what lets the
     * stored value be serialized.
     */
    public void setArchiveOnly(Boolean archiveOnly) {
        this.archiveOnly = archiveOnly;
    }

    /**
     * Stores the string as given, null included; no accessor in this class reads it back.
     */
    public void setRecycleLastStart(String recycleLastStart) {
        this.recycleLastStart = recycleLastStart;
    }
}
