/*
 * Flat JAXB mapping for a virtual-disk element: sixteen string properties with no child
 * collections and no logic in the accessors, written in the order given by propOrder. Values such
 * as size-kb and thin are held as raw strings, so any parsing is left to callers.
 */
package com.emc.nw.model.vcenter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "virtual-disk", propOrder = { "name",
		"path",
		"type",
		"vmMorefId",
		"morefPath",
		"summary",
		"displayName",
		"diskMode",
		"filename",
		"datastoreMoref",
		"thin",
		"uuid",
		"datastore",
		"sizeKb",
		"key",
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

	// This tag uses an underscore, display_name, unlike the hyphenated names around it, so input
	// carrying display-name instead would leave the field null.
	@XmlElement(name = "display_name")
	private String displayName;

	@XmlElement(name = "disk-mode")
	private String diskMode;
	
	private String filename;
	
	@XmlElement(name = "datastore-moref")
	private String datastoreMoref;
	
	// Holds the element's raw text, for example "true", with no conversion to boolean.
	private String thin;
	
	private String uuid;
	
	private String datastore;
	
	// The size stays text: a size-kb of "1048576" must be parsed by the caller, and no unit
	// conversion takes place here.
	@XmlElement(name = "size-kb")
	private String sizeKb; 
	
	private String key;
	
	private String vmUuid;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVmMorefId() {
		return this.vmMorefId;
	}

	public void setVmMorefId(String vmMorefId) {
		this.vmMorefId = vmMorefId;
	}

	public String getMorefPath() {
		return this.morefPath;
	}

	public void setMorefPath(String morefPath) {
		this.morefPath = morefPath;
	}

	public String getSummary() {
		return this.summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDiskMode() {
		return this.diskMode;
	}

	public void setDiskMode(String diskMode) {
		this.diskMode = diskMode;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getDatastoreMoref() {
		return this.datastoreMoref;
	}

	public void setDatastoreMoref(String datastoreMoref) {
		this.datastoreMoref = datastoreMoref;
	}

	public String getThin() {
		return this.thin;
	}

	public void setThin(String thin) {
		this.thin = thin;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getDatastore() {
		return this.datastore;
	}

	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	public String getSizeKb() {
		return this.sizeKb;
	}

	public void setSizeKb(String sizeKb) {
		this.sizeKb = sizeKb;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVmUuid() {
		return this.vmUuid;
	}

	public void setVmUuid(String vmUuid) {
		this.vmUuid = vmUuid;
	}

	@Override
	public String toString() {
		// Prints every field, with the labels display_name and vmMorefid rather than the field
		// names.
		return "ClassPojo [ name = " + this.name + ", path = " + this.path + ", type = " + this.type + ", vmMorefid = " + this.vmMorefId
				+ ", morefPath = " + this.morefPath + ", summary = "
				+ this.summary + ", display_name = " + this.displayName + ", diskMode = " + this.diskMode + ", filename = " + this.filename
				+ ", datastoreMoref = " + this.datastoreMoref + ", thin = " + this.thin + ", uuid = " + this.uuid +
				", datastore = " + this.datastore + ", sizeKb = " + this.sizeKb + ", key = " + this.key + ", vmUuid = " + this.vmUuid
				+ "]";
	}
}
