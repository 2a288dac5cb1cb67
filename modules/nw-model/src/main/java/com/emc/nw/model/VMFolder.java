/*
 * Folder node with a root flag, false by default, and a vCenter name string. VMDataCenterFolder
 * inherits both.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMFolder extends VMBaseObject {
	
	private boolean isRootFolder;
	private String vcenterName;
	
	public VMFolder() {
	}

	public boolean isRootFolder() {
		return isRootFolder;
	}
	
	public String getVcenterName() {
		return vcenterName;
	}
	
	public void setRootFolder(boolean isRoot) {
		this.isRootFolder = isRoot;
	}
	
	public void setVcenterName(String name) {
		this.vcenterName = name;
	}
}
