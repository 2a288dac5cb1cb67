/*
 * Holds the description of one virtual disk as read from or written to XML by JAXB, entirely as
 * strings: names and paths, the owning VM's id and uuid, datastore references, mode, file name,
 * thin flag and size. It has no child collections and no logic beyond accessors. Vm keeps a list
 * of these and sorts it by getName, so a disk placed in that list needs a name.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder uses Java field names, not element names, and fixes the output order, which here
 * follows the field declarations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "virtual-disk", propOrder = { "name", "path", "type", "vmMorefId", "morefPath", "summary",
        "displayName", "diskMode", "filename", "datastoreMoref", "thin", "uuid", "datastore", "sizeKb", "key",
        "vmUuid" })
public class VirtualDisk {

    private String name;
    private String path;
    private String type;

    @XmlElement(name = "vm-moref-id")
    private String vmMorefId;

    @XmlElement(name = "moref-path")
    private String morefPath;

    private String summary;

    // Bound with an underscore, display_name, while the other multi-word elements here use
    // hyphens.
    @XmlElement(name = "display_name")
    private String displayName;

    @XmlElement(name = "disk-mode")
    private String diskMode;

    private String filename;

    @XmlElement(name = "datastore-moref")
    private String datastoreMoref;

    // Kept as raw text; nothing here turns it into a boolean, so callers compare or parse the
    // string themselves.
    private String thin;

    private String uuid;

    private String datastore;

    // Also text: a caller needing a number must parse it and handle blank or non-numeric values.
    @XmlElement(name = "size-kb")
    private String sizeKb;

    private String key;

    // Has no XmlElement, so the element is named vmUuid in camel case, unlike the hyphenated
    // vm-moref-id above.
    private String vmUuid;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getVmMorefId() {
        return vmMorefId;
    }

    // The parameter is spelled vmMorefid, but it sets vmMorefId, the field bound to vm-moref-id.
    public void setVmMorefId(final String vmMorefid) {
        this.vmMorefId = vmMorefid;
    }

    public String getMorefPath() {
        return morefPath;
    }

    public void setMorefPath(final String morefPath) {
        this.morefPath = morefPath;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getDiskMode() {
        return diskMode;
    }

    public void setDiskMode(final String diskMode) {
        this.diskMode = diskMode;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }

    public String getDatastoreMoref() {
        return datastoreMoref;
    }

    public void setDatastoreMoref(final String datastoreMoref) {
        this.datastoreMoref = datastoreMoref;
    }

    public String getThin() {
        return thin;
    }

    public void setThin(final String thin) {
        this.thin = thin;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public String getDatastore() {
        return datastore;
    }

    public void setDatastore(final String datastore) {
        this.datastore = datastore;
    }

    public String getSizeKb() {
        return sizeKb;
    }

    public void setSizeKb(final String sizeKb) {
        this.sizeKb = sizeKb;
    }

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(final String vmUuid) {
        this.vmUuid = vmUuid;
    }

    // Lists every field; the label for displayName reads display_name, matching the XML name
    // rather than the field.
    @Override
    public String toString() {
        return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type + ", vmMorefid = " + vmMorefId
                + ", morefPath = " + morefPath + ", summary = " + summary + ", display_name = " + displayName
                + ", diskMode = " + diskMode + ", filename = " + filename + ", datastoreMoref = " + datastoreMoref
                + ", thin = " + thin + ", uuid = " + uuid + ", datastore = " + datastore + ", sizeKb = " + sizeKb
                + ", key = " + key + ", vmUuid = " + vmUuid + "]";
    }
}
