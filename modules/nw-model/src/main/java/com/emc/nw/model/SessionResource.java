/*
 * A running or finished session or job as the UI shows it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson serialize every field, including those from completed onward
 * that have setters but no getters. The isSessionFound getter and the field share the key
 * sessionFound, so they form one property.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SessionResource {
    private String clientName;
    private String endTime;
    /**
     * jobId, id and rootJobId are boxed Long and may be null; unboxing them without a check throws
     * NullPointerException.
     */
    private Long jobId;
    private String name;
    /**
     * A primitive int, so an unset session reports 0, and a missing value cannot be told apart
     * from zero progress. No 0 to 100 range is enforced.
     */
    private int percentage;
    private String saveSet;
    /**
     * Sizes are double and default to 0.0 when never set.
     */
    private double sizeInKb;
    private String sourceName;
    private String startTime;
    private String status;
    private double totalRecoverSizeInKb;
    private String type;
    private String vcName;
    /**
     * Primitive boolean, so it is false until setSessionFound(true) is called.
     */
    private boolean sessionFound;
    /**
     * A boxed Boolean, so unlike sessionFound it stays null until set.
     */
    private Boolean completed;
    /**
     * A boxed Double that stays null when unset, while transferRateInKbs below is a primitive that
     * reads 0.0.
     */
    private Double compressionRatio;
    private String device;
    private String deviceFamily;
    private String deviceType;
    private Long id;
    private String message;
    private String mode;
    private String pool;
    private String protectionGroup;
    private Long rootJobId;
    private String saveSetId;
    /**
     * Boxed Long, unlike totalRecoverSizeInKb, which is a primitive double.
     */
    private Long totalRecoverVolumesNeeded;
    private double transferRateInKbs;
    private String volume;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPercentage() {
        return percentage;
    }

    /**
     * Accepts any int, including negative values or values above 100.
     */
    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getSaveSet() {
        return saveSet;
    }

    public void setSaveSet(String saveSet) {
        this.saveSet = saveSet;
    }

    public double getSizeInKb() {
        return sizeInKb;
    }

    public void setSizeInKb(double sizeInKb) {
        this.sizeInKb = sizeInKb;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getTotalRecoverSizeInKb() {
        return totalRecoverSizeInKb;
    }

    public void setTotalRecoverSizeInKb(double totalRecoverSizeInKb) {
        this.totalRecoverSizeInKb = totalRecoverSizeInKb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVcName() {
        return vcName;
    }

    public void setVcName(String vcName) {
        this.vcName = vcName;
    }

    /**
     * The is prefix makes Jackson name this property sessionFound, the same as the field.
     */
    public boolean isSessionFound() {
        return sessionFound;
    }

    public void setSessionFound(boolean sessionFound) {
        this.sessionFound = sessionFound;
    }

    /**
     * This setter and the ones after it have no getters; their values are read only through
     * Jackson's field access.
     */
    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setCompressionRatio(Double compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public void setProtectionGroup(String protectionGroup) {
        this.protectionGroup = protectionGroup;
    }

    public void setRootJobId(Long rootJobId) {
        this.rootJobId = rootJobId;
    }

    public void setSaveSetId(String saveSetId) {
        this.saveSetId = saveSetId;
    }

    public void setTotalRecoverVolumesNeeded(Long totalRecoverVolumesNeeded) {
        this.totalRecoverVolumesNeeded = totalRecoverVolumesNeeded;
    }

    /**
     * Stores the rate as given; nothing here derives it from size and time.
     */
    public void setTransferRateInKbs(double transferRateInKbs) {
        this.transferRateInKbs = transferRateInKbs;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
