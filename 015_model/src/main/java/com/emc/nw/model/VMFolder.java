/*
 * Folder node that adds a root-folder flag, false until set, and a vcenterName string;
 * VMDataCenterFolder inherits both.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMFolder extends VMBaseObject {
	private boolean isRootFolder;
	private String vcenterName;
	public boolean isRootFolder() {
		return isRootFolder;
	}
	public String getVcenterName() {
		return vcenterName;
	}
	public void setRootFolder(boolean isRootFolder) {
		this.isRootFolder = isRootFolder;
	}
	public void setVcenterName(String vcenterName) {
		this.vcenterName = vcenterName;
	}
	
}
