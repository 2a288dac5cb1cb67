/*
 * Describes one virtual disk of a backed-up VM: its datastore reference and name, disk mode, key,
 * display name, size and thin-provisioning flag. Instances appear in the disks array of
 * XmlVMwareVmBackupInfo. As there, XML uses the element names on the getters and JSON uses the
 * JsonFieldInfo keys, none queryable, with a converter for each value.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name="VMwareVmdkBackupInfo", namespace="urn:com.emc.nw.restapi")
@XmlType(name="VMwareVmdkBackupInfo", namespace="urn:com.emc.nw.restapi")
public class XmlVMwareVmdkBackupInfo {
    private String datastoreMoref;
    private String datastoreName;
    /**
     * Enum-typed, and read through the ENUM_XML_VMDK_DISK_MODE converter for JSON under the key
     * disk_mode.
     */
    private XmlEnumVmdkDiskMode diskMode;
    private String key;
    private String name;
    /**
     * Primitive fields: sizeInKb defaults to 0 and thinProvisioned to false, so an omitted element
     * cannot be told from an explicit 0 or false.
     */
    private long sizeInKb;
    private boolean thinProvisioned;
    
    @XmlElement(name="datastoreMoref")
    @JsonFieldInfo(key="datastore-moref", queryable=false, conv=JsonConv.STRING)
    public String getDatastoreMoref() {
        return datastoreMoref;
    }
    
    public void setDatastoreMoref(String datastoreMoref) {
        this.datastoreMoref = datastoreMoref;
    }
    
    @XmlElement(name="datastoreName")
    @JsonFieldInfo(key="datastore", queryable=false, conv=JsonConv.STRING)
    public String getDatastoreName() {
        return datastoreName;
    }
    
    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }
    
    @XmlElement(name="diskMode")
    @JsonFieldInfo(key="disk_mode", queryable=false, conv=JsonConv.ENUM_XML_VMDK_DISK_MODE)
    public XmlEnumVmdkDiskMode getDiskMode() {
        return diskMode;
    }
    
    public void setDiskMode(XmlEnumVmdkDiskMode diskMode) {
        this.diskMode = diskMode;
    }
    
    @XmlElement(name="key")
    @JsonFieldInfo(key="disk-key", queryable=false, conv=JsonConv.STRING)
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @XmlElement(name="name")
    @JsonFieldInfo(key="display-name", queryable=false, conv=JsonConv.STRING)
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    @XmlElement(name="sizeInKb")
    @JsonFieldInfo(key="size-kb", queryable=false, conv=JsonConv.LONG)
    public long getSizeInKb() {
        return sizeInKb;
    }
    
    public void setSizeInKb(long sizeInKb) {
        this.sizeInKb = sizeInKb;
    }
    
    @XmlElement(name="thinProvisioned")
    @JsonFieldInfo(key="thin", queryable=false, conv=JsonConv.STRING)
    public boolean isThinProvisioned() {
        return thinProvisioned;
    }


    public void setThinProvisioned(boolean thinProvisioned) {
        this.thinProvisioned = thinProvisioned;
    }
    
}
