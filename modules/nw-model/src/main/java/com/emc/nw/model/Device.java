/*
 * A backup device as the UI shows and edits it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Models one backup device for the UI as a bean that Jackson binds field by field, since field
 * visibility is ANY. Only comment, mountedVolumeName and name have getters. The other fields are
 * set by callers and leave the object only through JSON, where each appears under its own field
 * name. NASDevice builds on this class with the NAS management details.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Device {
    private String comment;
    private String mountedVolumeName;
    private String name;
    private String deviceAccessInfo;
    /**
     * Boolean wrappers here and for suspectedDevice stay null until set, so the JSON can carry
     * null rather than false.
     */
    private Boolean enabled;
    private String mediaFamily;
    private String mediaType;
    private String pathId;
    private String resId;
    private String status;
    private Boolean suspectedDevice;
    private String type;
    /**
     * volumeName and mountedVolumeName are separate fields, each set on its own; nothing here
     * keeps them in step.
     */
    private String volumeName;
    private String volumePool;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMountedVolumeName() {
        return mountedVolumeName;
    }

    public void setMountedVolumeName(String mountedVolumeName) {
        this.mountedVolumeName = mountedVolumeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDeviceAccessInfo(String deviceAccessInfo) {
        this.deviceAccessInfo = deviceAccessInfo;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMediaFamily(String mediaFamily) {
        this.mediaFamily = mediaFamily;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuspectedDevice(Boolean suspectedDevice) {
        this.suspectedDevice = suspectedDevice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }
}
