/*
 * Models one virtual machine record for JAXB XML binding. Every property is a field that JAXB
 * reads and writes directly. Element names come from the field name or from its @XmlElement name,
 * and elements are written in the fixed propOrder sequence. Each value is kept as the raw string
 * from the XML, except the nested Datastore and the VirtualDisk list. The getters and setters pass
 * values straight through, except getVirtualDisks, which sorts the disk list in place before
 * returning it; toString prints every field on one line.
 */
package com.emc.nw.model.vcenter;

import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Because propOrder is given, JAXB requires it to name every mapped field, so a new field must be
 * added to this list as well or building the JAXB context fails. The list also fixes the order in
 * which elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vm", propOrder = {
		"name",
		"path",
		"type",
		"morefId",
		"morefPath",
		"esxiMoref",
		"state",
		"vmPath",
		"connectionState",
		"datastore",
		"network",
		"version",
		"annotation",
		"hostName",
		"datastores",
		"template",
		"ipAddress",
		"esxiName",
		"status",
		"powerState",
		"osName",
		"morefVmPath",
		"osIdentifier",
		"datastoreMoref",
		"uuid",
		"virtualDisks",
		"changeVersion"
})
public class Vm {

    // With FIELD access JAXB sets these fields directly and does not call the setters, so logic
    // added to a setter does not run while XML is read. A missing element leaves its field null.
    private String name; 	
    private String path;	
    private String type; 	
    @XmlElement(name = "moref-id")
    private String morefId; 
    @XmlElement(name = "moref-path")
    private String morefPath;	
    @XmlElement(name = "esxi-moref")
    private String esxiMoref;	
    private String state;
    @XmlElement(name = "vm-path")
    private String vmPath;	
    @XmlElement(name = "connection-state")
    private String connectionState; 	
    private String datastore;
    private String network;	
    private String version;
    private String annotation;
    @XmlElement(name = "host-name")
    private String hostName;
    // Holds one nested Datastore object, bound to an element named datastores because no
    // @XmlElement name is set.
    private Datastore datastores;
    @XmlElement(name = "template")
    private String template;
    @XmlElement(name = "ip-address")
    private String ipAddress; 
    @XmlElement(name = "esxi-name")
    private String esxiName;
    private String status;
    @XmlElement(name = "power-state")
    private String powerState;
    @XmlElement(name = "os-name")
    private String osName;
    @XmlElement(name = "moref-vm-path")
    private	String morefVmPath;
    @XmlElement(name = "os-identifier")
    private String osIdentifier;
    @XmlElement(name = "datastore-moref")
    private String datastoreMoref;
    private String uuid;
    // With no wrapper annotation, each repeated virtual-disk element becomes one list entry
    // directly under the vm element; the list stays null when none appear.
    @XmlElement(name = "virtual-disk")
    private List<VirtualDisk> virtualDisks;
    @XmlElement(name = "change-version")
    private String changeVersion;
	
    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
    public String getMorefPath() {
		return morefPath;
	}

	public String getMorefId() {
		return morefId;
	}

	public void setMorefId(String morefId) {
		this.morefId = morefId;
	}
	
	public void setMorefPath(String morefPath) {
		this.morefPath = morefPath;
	}

	public String getEsxiMoref() {
		return esxiMoref;
	}

	public void setEsxiMoref(String esxiMoref) {
		this.esxiMoref = esxiMoref;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getVmPath() {
		return vmPath;
	}

	public void setVmPath(String vmPath) {
		this.vmPath = vmPath;
	}

	public String getConnectionState() {
		return connectionState;
	}

	public void setConnectionState(String connectionState) {
		this.connectionState = connectionState;
	}

	public String getDatastore() {
		return datastore;
	}

	public void setDatastore(String datastore) {
		this.datastore = datastore;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAnnotation() {
		return annotation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public Datastore getDatastores() {
		return datastores;
	}

	public void setDatastores(Datastore datastores) {
		this.datastores = datastores;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getEsxiName() {
		return esxiName;
	}

	public void setEsxiName(String esxiName) {
		this.esxiName = esxiName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPowerState() {
		return powerState;
	}

	public void setPowerState(String powerState) {
		this.powerState = powerState;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getMorefVmPath() {
		return morefVmPath;
	}

	public void setMorefVmPath(String morefVmPath) {
		this.morefVmPath = morefVmPath;
	}

	public String getOsIdentifier() {
		return osIdentifier;
	}

	public void setOsIdentifier(String osIdentifier) {
		this.osIdentifier = osIdentifier;
	}

	public String getDatastoreMoref() {
		return datastoreMoref;
	}

	public void setDatastoreMoref(String datastoreMoref) {
		this.datastoreMoref = datastoreMoref;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	// Sorts the stored list itself, not a copy, by disk name ignoring case on every call, then
	// returns that same list; for names disk2 and Disk1 the result is Disk1, disk2. Since the
	// setter keeps the caller's list reference, that caller's list is reordered too. A null list
	// is returned as null, and a disk with a null name makes the comparison throw
	// NullPointerException.
	public List<VirtualDisk> getVirtualDisks() {
		// The Optional only skips the sort when the field is null; the lambda ignores its argument
		// and sorts the field.
		Optional<List<VirtualDisk>> op = Optional.ofNullable(virtualDisks);
        op.ifPresent(g -> virtualDisks.sort((a,b) -> a.getName().compareToIgnoreCase(b.getName())));
		return virtualDisks;
	}

	public void setVirtualDisks(List<VirtualDisk> virtualDisks) {
		this.virtualDisks = virtualDisks;
	}

	public String getChangeVersion() {
		return changeVersion;
	}

	public void setChangeVersion(String changeVersion) {
		this.changeVersion = changeVersion;
	}

	// Reads virtualDisks directly, so disks appear in stored order, sorted only if getVirtualDisks
	// ran earlier; nested objects print through their own toString and null fields print as null.
	@Override
    public String toString()
    {
        return "ClassPojo [ name = "+ name +", path = "+ path +", type = "+ type +", morefId = "+ morefId +", morefPath = "+ morefPath +", esxiMoref = "+ esxiMoref +", state = "+ state +", vmPath = "+ vmPath +", "
                + "connectionState = "+ connectionState +", datastore = "+ datastore +", network = "+ network +", version = "+ version +", annotation = "+ annotation +", hostName = "+ hostName +", datastores = "+ datastores +", template = "+ template +", ipAddress = "+ipAddress +","
                + " esxiName = "+ esxiName +", status = "+ status +", powerState = "+ powerState +", osName = "+ osName +", morefVmPath = "+ morefVmPath +", osIdentifier = "+ osIdentifier +", datastoreMoref = "+ datastoreMoref +", uuid = "+ uuid +", virtualDisk = "+ virtualDisks +", changeVersion = "+ changeVersion +"]";
    }

}
