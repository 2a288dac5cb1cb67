/*
 * Holds backup-time details of one VMware virtual machine and its disks for both XML and JSON
 * output. JAXB takes the XmlElement names on the getters, while the JsonFieldInfo annotations give
 * separate JSON keys, none of them queryable, and name a converter for each value. The disks array
 * nests XmlVMwareVmdkBackupInfo entries, so one instance carries the VM's identity, its location
 * references and its per-disk layout.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name="VMwareVmBackupInfo", namespace="urn:com.emc.nw.restapi")
@XmlType(name="VMwareVmBackupInfo", namespace="urn:com.emc.nw.restapi")
public class XmlVMwareVmBackupInfo {
	private String datastoreMoref;
    private String hostMoref;
    /**
     * Stored as passed: null when no disks were set, and the setter keeps the caller's array
     * itself rather than a copy.
     */
    private XmlVMwareVmdkBackupInfo[] disks;
    private String morefPath;
    private String vCenterHostname;
    private String vmMoref;
    private String vmName;
    
    @XmlElement(name="datastoreMoref")
    @JsonFieldInfo(key="datastore-moref", queryable=false, conv=JsonConv.STRING)
    public String getDatastoreMoref() {
		return datastoreMoref;
	}

	public void setDatastoreMoref(String datastoreMoref) {
		this.datastoreMoref = datastoreMoref;
	}
	
	@XmlElement(name="hostMoref")
    @JsonFieldInfo(key="esxi-moref", queryable=false, conv=JsonConv.STRING)
	public String getHostMoref() {
		return hostMoref;
	}

	public void setHostMoref(String hostMoref) {
		this.hostMoref = hostMoref;
	}
	
	@XmlElement(name="disks")
    @JsonFieldInfo(key="disks", queryable=false, conv=JsonConv.XML_DISK_ARRAY)
	public XmlVMwareVmdkBackupInfo[] getDisks() {
		return this.disks;
	}
	
	public void setDisks(XmlVMwareVmdkBackupInfo disks[]) {
		this.disks = disks;
	}
	
	@XmlElement(name="morefPath")
    @JsonFieldInfo(key="moref-path", queryable=false, conv=JsonConv.STRING)
	public String getMorefPath() {
		return morefPath;
	}
	
	public void setMorefPath(String morefPath) {
		this.morefPath = morefPath;
	}
	
	@XmlElement(name="vCenterHostname")
    @JsonFieldInfo(key="vcenter-name", queryable=false, conv=JsonConv.STRING)
    public String getvCenterHostname() {
		return vCenterHostname;
	}

	public void setvCenterHostname(String vCenterHostname) {
		this.vCenterHostname = vCenterHostname;
	}

	@XmlElement(name="vmMoref")
    @JsonFieldInfo(key="moref-id", queryable=false, conv=JsonConv.STRING)
	public String getVmMoref() {
		return vmMoref;
	}

	public void setVmMoref(String vmMoref) {
		this.vmMoref = vmMoref;
	}

	@XmlElement(name="vmName")
    @JsonFieldInfo(key="name", queryable=false, conv=JsonConv.STRING)
	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}
}
