/*
 * Describes one virtual machine as a client: its uuids and moref, guest details, network
 * addresses, power state, disks, backups, and the vCenter and proxy fields. It is a plain JAXB
 * bean in which every property is a getter/setter pair with no validation or derived values.
 * getClientType fixes its kind to ClientType.VirtualMachine. type and backups are kept in this
 * class's own fields through overrides of the superclass accessors.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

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
	 * numDisks is set independently of virtualDisks, and nothing here keeps the count equal to the
	 * list size. An unset count reads 0.
	 */
	private int numDisks;
	private String vmPath;
	private String powerState;
	/**
	 * Both lists start null, not empty, and are stored and returned by reference, so changing a
	 * returned list changes this client.
	 */
	private List<Backup> backups;
	private List<VMDisk> virtualDisks;
	private String ipDnsAddress;
    private String vcenterName;
    private String OS;
    private String vmMoref;
    private String annotation;
    private String type;
    private String backupType;
    private String vproxyUsedForLastBackup;
    private String vcenterIp;
    private String vcenterFqn;
	
	public String getUuid() {
		return uuid;
	}
	
	public String getInstanceUuid() {
		return instanceUuid;
	}
	
	public String getHost() {
		return host;
	}
	
	public String getGuestId() {
		return guestId;
	}
	
	public String getGuestFullName() {
		return guestFullName;
	}
	
	public String getIpAddress() {
		return ipAddress;
	}
	
	public String getIpDnsAddress() {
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
	 * Reads this class's own type field, so a value held elsewhere by the superclass is not what
	 * callers of getType see.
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

    public String getVcenterIp() {
        return vcenterIp;
    }

    public void setVcenterIp(String vcenterIp) {
        this.vcenterIp = vcenterIp;
    }

    public String getVcenterFqn() {
        return vcenterFqn;
    }

    public void setVcenterFqn(String vcenterFqn) {
        this.vcenterFqn = vcenterFqn;
    }

    public String getVproxyUsedForLastBackup() {
        return vproxyUsedForLastBackup;
    }

    public void setVproxyUsedForLastBackup(String vproxyUsedForLastBackup) {
        this.vproxyUsedForLastBackup = vproxyUsedForLastBackup;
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
	
	/**
	 * Writes ipDnsAddress, not ipAddress. The two addresses are set independently and never copied
	 * into each other.
	 */
	public void setIpDnsAddress(String ipAddress) {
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

	public void setOS(String OS) {
		this.OS = OS;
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
		this.backups = someBackups;
	}
	
	public void setVirtualDisks(List<VMDisk> virtualDisks) {
		this.virtualDisks = virtualDisks;
	}

    public String getBackupType() {
        return backupType;
    }

    public void setBackupType(String backupType) {
        this.backupType = backupType;
    }

	/**
	 * Returns a constant, so every instance reports VirtualMachine whatever its type or backupType
	 * fields hold.
	 */
	@Override
	public ClientType getClientType() {
		return ClientType.VirtualMachine;
	}
}
