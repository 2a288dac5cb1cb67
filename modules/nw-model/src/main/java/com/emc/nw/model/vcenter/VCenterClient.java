/*
 * Extends BaseInfo with a recursive list of child clients and a few string attributes, and mirrors
 * two inherited setters into fields of its own.
 */
package com.emc.nw.model.vcenter;

import java.util.List;

public class VCenterClient extends BaseInfo {
	private List<VCenterClient> children;
	private String drsConfigEnabled;
	private String id;
	private String hostMorefId;
	private String lastKnownPath;
	private String uniqueId;

	public VCenterClient() {
		super();
	}

	public List<VCenterClient> getChildren() {
		return this.children;
	}

	public void setChildren(List<VCenterClient> children) {
		this.children = children;
	}

	public String getDrsConfigEnabled() {
		return this.drsConfigEnabled;
	}

	public void setDrsConfigEnabled(String drsConfigEnabled) {
		this.drsConfigEnabled = drsConfigEnabled;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHostMorefId() {
		return this.hostMorefId;
	}

	public void setHostMorefId(String hostMorefId) {
		this.hostMorefId = hostMorefId;
	}

	public String getLastKnownPath() {
		return this.lastKnownPath;
	}

	public String getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * After delegating to BaseInfo, copies the same path into lastKnownPath. That field has no
	 * setter, so it stays null until this method is called.
	 */
	@Override
	public void setPath(String path) {
		super.setPath(path);

		this.lastKnownPath = path;
	}

	/**
	 * In the same way, uniqueId tracks each morefId passed here; for example, setMorefId("x")
	 * makes getUniqueId() return "x".
	 */
	@Override
	public void setMorefId(String morefId) {
		super.setMorefId(morefId);

		this.uniqueId = morefId;
	}
}
