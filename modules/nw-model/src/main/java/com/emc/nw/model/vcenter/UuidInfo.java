/*
 * Plain holder, on top of BaseInfo, for a parent key and UUID, a list of child keys, a host moref
 * id and a virtual disk key and name; each accessor stores or returns its value unchanged.
 */
package com.emc.nw.model.vcenter;

import java.util.List;

public class UuidInfo extends BaseInfo {
	private String parentKey;
	private String parentUuid;
	/**
	 * The getter hands back the same list that was passed to setChildKeys, so a change made
	 * through either reference shows in both.
	 */
	private List<String> childKeys;
	private String hostMorefId;
	private String virtualDiskKey;
	private String virtualDiskName;
	
	public UuidInfo() {
		super();
	}

	public List<String> getChildKeys() {
		return this.childKeys;
	}

	public void setChildKeys(List<String> childKeys) {
		this.childKeys = childKeys;
	}

	public String getParentKey() {
		return this.parentKey;
	}

	public void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}

	public String getHostMorefId() {
		return this.hostMorefId;
	}

	public void setHostMorefId(String hostMorefId) {
		this.hostMorefId = hostMorefId;
	}

	public String getVirtualDiskKey() {
		return this.virtualDiskKey;
	}

	public void setVirtualDiskKey(String virtualDiskKey) {
		this.virtualDiskKey = virtualDiskKey;
	}

	public String getVirtualDiskName() {
		return this.virtualDiskName;
	}

	public void setVirtualDiskName(String virtualDiskName) {
		this.virtualDiskName = virtualDiskName;
	}

	public String getParentUuid() {
		return this.parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

}
