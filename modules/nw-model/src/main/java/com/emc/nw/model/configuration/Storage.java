/*
 * Holds storage and appliance sizing settings for a vdp-storage XML document. Defaults come from
 * the field initializers, so a new instance, or a document that omits elements, still yields a
 * complete configuration. Sizes and counts are kept as strings and are never parsed or
 * range-checked. Only method, type and provisioning are restricted: their setters lowercase the
 * input and silently keep the previous value when it is not an accepted word. equals and hashCode
 * cover every field, including modified.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vdp-storage")
@XmlType(propOrder = {
		"method",
		"type",
		"capacityInTiB",
		"diskSizeInGB",
		"cpuInSockets",
		"memoryInMiB",
		"createVmdk_storeWithAppliance",
		"createVmdk_provision",
		"runDat",
		"restartAfterDatSuccess",
		"numberOfDisk" })
public class Storage {

	// This public field is annotated directly, so JAXB maps it as an optional modified attribute
	// next to the getter-based elements. It is text rather than a boolean and is compared as text
	// in equals.
	@XmlAttribute(required = false)
	public String modified = "false";
	// These initial values are what a marshalled instance reports for any setting that was never
	// set. Unmarshalling also leaves them in place when the matching element is absent.
	private String method = "create";
	private String type = "vmdk";
	private String capacityInTiB = "1";
	private String diskSizeInGB = "512";
	private String cpuInSockets = "4";
	private String memoryInMiB = "8";
	private boolean runDat = false;
	private boolean restartAfterDatSuccess = false;
	private String numberOfDisk= "3";
	private boolean createVmdk_storeWithAppliance = true;
	private String createVmdk_provision = "thick-lazy-zeroed";
	
	@XmlElement(name = "method")
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		// Matching ignores case. setMethod("IMPORT") stores import, while setMethod("copy") leaves
		// the current value unchanged and raises no error. A null argument throws
		// NullPointerException here.
		String methodLowCase = method.toLowerCase();
		if (methodLowCase.equals("create") || methodLowCase.equals("import"))
			this.method = methodLowCase;
	}
	
	@XmlElement(name="type")
	public  String getType() {
		return type;
	}
	public  void setType(String type) {
		// Same rule as setMethod, with vmdk and nfs as the accepted values: setType("NFS") stores
		// nfs.
		String typeLowCase = type.toLowerCase();
		if (typeLowCase.equals("vmdk") || typeLowCase.equals("nfs"))
			this.type = typeLowCase;
	}
	
	@XmlElement(name = "capacityInTiB")
	public String getCapacityInTiB() {
		return capacityInTiB;
	}
	public void setCapacityInTiB(String capacityInTiB) {
		// Stored verbatim, like the other size and count setters. Nothing checks that the text is
		// a number.
		this.capacityInTiB = capacityInTiB;
	}
	
	@XmlElement(name = "diskSizeInGB")
	public String getDiskSizeInGB() {
		return diskSizeInGB;
	}
	public void setDiskSizeInGB(String diskSizeInGB) {
		this.diskSizeInGB = diskSizeInGB;
	}
	
	@XmlElement(name = "cpuInSockets")
	public String getCpuInSockets() {
		return cpuInSockets;
	}
	public void setCpuInSockets(String cpuInSockets) {
		this.cpuInSockets = cpuInSockets;
	}
	
	@XmlElement(name = "memoryInMiB")
	public String getMemoryInMiB() {
		return memoryInMiB;
	}
	public void setMemoryInMiB(String memoryInMiB) {
		this.memoryInMiB = memoryInMiB;
	}
	
	// The element name uses hyphens while the property name keeps the underscore. This is why
	// propOrder lists createVmdk_storeWithAppliance, not the XML name.
	@XmlElement(name = "create-vmdk-storeWithAppliance")
	public boolean isCreateVmdk_storeWithAppliance() {
		return createVmdk_storeWithAppliance;
	}
	public void setCreateVmdk_storeWithAppliance(
			boolean createVmdk_storeWithAppliance) {
		this.createVmdk_storeWithAppliance = createVmdk_storeWithAppliance;
	}
	
	@XmlElement(name = "create-vmdk-provision")
	public String getCreateVmdk_provision() {
		return createVmdk_provision;
	}
	public void setCreateVmdk_provision(String createVmdk_provision) {
		// Accepts thin, thick-eager-zeroed or thick-lazy-zeroed in any case. For example, THIN is
		// stored as thin, while an unrecognised value keeps whatever was there, initially
		// thick-lazy-zeroed.
		String createVmdkProvisionLowCase = createVmdk_provision.toLowerCase();
		if (createVmdkProvisionLowCase.equals("thin") || createVmdkProvisionLowCase.equals("thick-eager-zeroed") 
			|| createVmdkProvisionLowCase.equals("thick-lazy-zeroed"))
			this.createVmdk_provision = createVmdkProvisionLowCase;
	}
	
	@XmlElement(name = "runDat")
	public boolean isRunDat() {
		return runDat;
	}
	public void setRunDat(boolean runDat) {
		this.runDat = runDat;
	}
	
	@XmlElement(name = "restartAfterDatSuccess")
	public boolean isRestartAfterDatSuccess() {
		return restartAfterDatSuccess;
	}
	public void setRestartAfterDatSuccess(
			boolean restartAfterDatSuccess) {
		this.restartAfterDatSuccess = restartAfterDatSuccess;
	}
	
	@XmlElement(name = "numberOfDisk")
	public  String getNumberOfDisk() {
		return numberOfDisk;
	}
	public  void setNumberOfDisk(String numberOfDisk) {
		this.numberOfDisk = numberOfDisk;
	}

	// JAXB needs a no-argument constructor to create instances while unmarshalling. All defaults
	// come from the field initializers.
	public Storage(){
		
	}

	@Override
	public String toString(){
		// Appends every field, modified included, as label and value pairs in a single string.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Modified: ").append(modified)
					 .append("Method: ").append(method)
					 .append("Type: ").append(type)
					 .append("Capacity in TB: ").append(capacityInTiB)
					 .append("Disk size in GB: ").append(diskSizeInGB)
					 .append("CPU in sockets: ").append(cpuInSockets)
					 .append("Memory in MB: ").append(memoryInMiB)
					 .append("Create VMDK: Store with appliance: ").append(createVmdk_storeWithAppliance)
					 .append("Create VMDK: Provision: ").append(createVmdk_provision)
					 .append("Run DAT tool: ").append(runDat)
					 .append("Restart after DAT success: ").append(restartAfterDatSuccess)
					 .append("Number of disks:").append(numberOfDisk);					 
		return stringBuilder.toString();
	}

	@Override
	public int hashCode() {
		// Combines the same fields that equals compares using the usual multiply-by-31 scheme, so
		// equal instances get equal hash codes. Null strings add 0 and booleans add 1 or 0. The
		// fields are mutable, so changing one after the instance is placed in a hash-based
		// collection changes its hash.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((modified == null) ? 0 : modified.hashCode());
		result = prime * result + ((method == null) ? 0 : method.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result
				+ ((capacityInTiB == null) ? 0 : capacityInTiB.hashCode());
		result = prime * result
				+ ((diskSizeInGB == null) ? 0 : diskSizeInGB.hashCode());
		result = prime * result
				+ ((cpuInSockets == null) ? 0 : cpuInSockets.hashCode());
		result = prime * result
				+ ((memoryInMiB == null) ? 0 : memoryInMiB.hashCode());
		result = prime * result
				+ (createVmdk_storeWithAppliance ? 1 : 0);
		result = prime
				* result
				+ ((createVmdk_provision == null) ? 0 : createVmdk_provision
						.hashCode());
		result = prime * result + (runDat ? 1 : 0);
		result = prime * result
				+ (restartAfterDatSuccess ? 1 : 0);
		result = prime * result
				+ ((numberOfDisk == null) ? 0 : numberOfDisk.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Requires exactly the same class, so a subclass instance never equals a Storage. It then
		// compares every field, treating two nulls as equal and comparing strings
		// case-sensitively. Setters lowercase only method, type and provisioning, so other strings
		// compare as given: a capacity of "1" differs from "1.0".
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Storage other = (Storage) obj;
		if (modified == null) {
			if (other.modified != null)
				return false;
		} else if (!modified.equals(other.modified))
			return false;
		if (method == null) {
			if (other.method != null)
				return false;
		} else if (!method.equals(other.method))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		if (capacityInTiB == null) {
			if (other.capacityInTiB != null)
				return false;
		} else if (!capacityInTiB.equals(other.capacityInTiB))
			return false;
		if (diskSizeInGB == null) {
			if (other.diskSizeInGB != null)
				return false;
		} else if (!diskSizeInGB.equals(other.diskSizeInGB))
			return false;
		if (cpuInSockets == null) {
			if (other.cpuInSockets != null)
				return false;
		} else if (!cpuInSockets.equals(other.cpuInSockets))
			return false;
		if (memoryInMiB == null) {
			if (other.memoryInMiB != null)
				return false;
		} else if (!memoryInMiB.equals(other.memoryInMiB))
			return false;
		if (createVmdk_storeWithAppliance != other.createVmdk_storeWithAppliance)
			return false;
		if (createVmdk_provision == null) {
			if (other.createVmdk_provision != null)
				return false;
		} else if (!createVmdk_provision.equals(other.createVmdk_provision))
			return false;
		if (runDat != other.runDat)
			return false;
		if (restartAfterDatSuccess != other.restartAfterDatSuccess)
			return false;
		if (numberOfDisk == null) {
			if (other.numberOfDisk != null)
				return false;
		} else if (!numberOfDisk.equals(other.numberOfDisk))
			return false;
		return true;
	}
	


}
