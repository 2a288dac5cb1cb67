/*
 * Reports one device's current state as a JAXB-bindable bean of seven text fields, each read and
 * written through a plain getter and setter pair. Status is free text rather than an enumeration,
 * so any value is accepted and callers must compare strings.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
public class DeviceMonitor {

    private String name;
    private String mediaType;
    /**
     * Unset fields stay null, and JAXB omits null elements when marshalling, so they read back as
     * null after a round trip.
     */
    private String mountedVolumeName;
    private String status;
    private String volumePool;
    private String message;
    private String library;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMountedVolumeName() {
        return mountedVolumeName;
    }

    public void setMountedVolumeName(String mountedVolumeName) {
        this.mountedVolumeName = mountedVolumeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVolumePool() {
        return volumePool;
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLibrary() {
        return library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

}
