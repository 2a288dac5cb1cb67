/*
 * A folder node of a storage browse: a TreeModel with the entry's sub type, a status, and the
 * devices (and their volume pool) configured on the folder.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class FolderTreeModel extends TreeModel {
    private String subType;
    private String status;
    private String deviceVolumePool;
    private List<String> devices;

    public FolderTreeModel(String id, String name, String type, String subType, String path) {
        super(id, name, type, path);
        this.subType = subType;
    }

    public String getSubType() {
        return subType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceVolumePool() {
        return deviceVolumePool;
    }

    public void setDeviceVolumePool(String deviceVolumePool) {
        this.deviceVolumePool = deviceVolumePool;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }
}
