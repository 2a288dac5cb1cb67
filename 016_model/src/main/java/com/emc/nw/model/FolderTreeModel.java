/*
 * A folder node of a storage browse: a TreeModel with the entry's sub type, a status, and the
 * devices (and their volume pool) configured on the folder.
 */
package com.emc.nw.model;

import java.util.List;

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

    public String getStatus() {
        return status;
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

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }
}
