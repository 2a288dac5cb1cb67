/*
 * Request to edit a backup job: its name, group, description, clients and disks, and the
 * connection to use.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.base.NwBase;
import com.emc.nw.model.vcenter.VirtualDisk;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * Field access makes JAXB bind every private field directly. Description and uniqueId can be set
 * but have no getter in this class, yet they are still written to XML through their fields.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupJobEditInput extends NwBase {
    /**
     * The setter stores the caller's object itself, not a copy.
     */
    private NwRestApiInfo connInfo;
    /**
     * Stored by reference and not created on demand, so this and the items list stay null unless
     * they are set.
     */
    private List<VirtualDisk> diskItems;
    private String groupName;
    private List<String> items;
    private String name;
    private String description;
    /**
     * Settable only; no method in this class reads it back.
     */
    private String uniqueId;

    public NwRestApiInfo getConnInfo() {
        return connInfo;
    }

    public void setConnInfo(NwRestApiInfo connInfo) {
        this.connInfo = connInfo;
    }

    public List<VirtualDisk> getDiskItems() {
        return diskItems;
    }

    public void setDiskItems(List<VirtualDisk> diskItems) {
        this.diskItems = diskItems;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
