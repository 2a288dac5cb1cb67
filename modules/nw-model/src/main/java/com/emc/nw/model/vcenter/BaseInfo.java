/*
 * What every vCenter inventory entry shares: its name, its managed object type, its managed
 * object id and its inventory path.
 */
package com.emc.nw.model.vcenter;

public class BaseInfo {
	private String name;
	private String type;
	private String morefId;
	private String path;

	public BaseInfo() {
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMorefId() {
		return this.morefId;
	}

	public void setMorefId(String morefId) {
		this.morefId = morefId;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
