package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Device {
    private String mountedVolumeName;
    private String comment;
    private String deviceAccessInfo;
    private Boolean enabled;
    private String mediaFamily;
    private String mediaType;
    private String name;
    private String pathId;
    private String resId;
    private String status;
    private Boolean suspectedDevice;
    private String volumeName;
    private String volumePool;

    public String getMountedVolumeName() {
        return mountedVolumeName;
    }

    public void setMountedVolumeName(String mountedVolumeName) {
        this.mountedVolumeName = mountedVolumeName;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public void setName(String name) {
        this.name = name;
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

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }
}
