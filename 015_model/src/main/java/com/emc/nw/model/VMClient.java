/*
 * Describes one virtual-machine client as a JAXB root element: identity, guest, network, placement
 * and power fields, plus its backups and virtual disks, each held in a plain field with a getter
 * and setter. It overrides the type and backups accessors of ClientBaseObject and fixes
 * getClientType to VirtualMachine. Nothing validates or links the fields, so callers may fill them
 * in any order and read back exactly what they stored.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class VMClient extends ClientBaseObject {
	
	private String uuid;
	private String instanceUuid;
	private String guestId;
	private String guestFullName;
	private String ipAddress;
	private String host;
	private String macAddress;
	/**
	 * Kept apart from virtualDisks, and setVirtualDisks never updates it, so this count and the
	 * list size can differ.
	 */
	private int numDisks;
	private String vmPath;
	private String powerState;
	private List<Backup> backups;
	private List<VMDisk> virtualDisks;
	/**
	 * Set through setIpDnsAddress, whose parameter is named ipAddress but which writes only this
	 * field and leaves ipAddress untouched.
	 */
	private String ipDnsAddress;
	private String vcenterName;
	private String type;
	private String OS;
	private String vmMoref;
	private String annotation;
	public String getUuid() {
		return uuid;
	}
	public String getInstanceUuid() {
		return instanceUuid;
	}
	public String getHost() { return host; }
	public String getGuestId() {
		return guestId;
	}
	public String getGuestFullName() {
		return guestFullName;
	}
	public String getIpAddress() {
		return ipAddress;
	}

	public String getIpDnsAddress(){
		return ipDnsAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}
	public int getNumDisks() {
		return numDisks;
	}
	public String getVmPath() {
		return vmPath;
	}
	public String getPowerState() {
		return powerState;
	}
	public String getOS() {
		return OS;
	}
	public String getVmMoref() {
		return vmMoref;
	}
	public String getAnnotation() {
		return annotation;
	}
	/**
	 * Overrides the base accessor with this class's own field, which has no effect on
	 * getClientType.
	 */
	@Override
	public String getType() {
		return type;
	}
	@Override
	public List<Backup> getBackups() {
		return backups;
	}
	public List<VMDisk> getVirtualDisks() {
		return virtualDisks;
	}
	public String getVcenterName() {
		return vcenterName;
	}
	public void setVcenterName(String vcenterName) {
		this.vcenterName = vcenterName;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setInstanceUuid(String instanceUuid) {
		this.instanceUuid = instanceUuid;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setGuestId(String guestId) {
		this.guestId = guestId;
	}
	public void setGuestFullName(String guestFullName) {
		this.guestFullName = guestFullName;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setIpDnsAddress(String ipAddress){
		this.ipDnsAddress = ipAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public void setNumDisks(int numDisks) {
		this.numDisks = numDisks;
	}
	public void setPowerState(String powerState) {
		this.powerState = powerState;
	}
	public void setVmPath(String vmPath) {
		this.vmPath = vmPath;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public void setVmMoref(String vmMoref) {
		this.vmMoref = vmMoref;
	}
	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}
	@Override
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public void setBackups(List<Backup> someBackups) {
		// Keeps the caller's list itself rather than a copy, so later changes to that list show
		// through getBackups.
		this.backups = someBackups;
		
	}
	public void setVirtualDisks(List<VMDisk> virtualDisks) {
		this.virtualDisks = virtualDisks;
	}
	/**
	 * Always returns VirtualMachine, whatever was passed to setType.
	 */
	@Override
	public ClientType getClientType() {
		return ClientBaseObject.ClientType.VirtualMachine;
	}
}
