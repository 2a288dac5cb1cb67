/*
 * Holds one virtual machine from the JAXB-bound inventory tree: many string attributes such as
 * state, power state, OS, network and host details, a single nested Datastore, and a list of
 * VirtualDisk children. Instances appear under ResourcePool and VirtualApp, which sort them by
 * getName, so each VM there needs a non-null name. Only getVirtualDisks has logic: it sorts disks
 * in place by name. FIELD access means JAXB reads the fields directly and never runs that sort
 * itself.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

/**
 * propOrder names Java fields and fixes the output order; it follows the field declarations,
 * ending with the disk list and changeVersion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vm", propOrder = { "name", "path", "type", "morefId", "morefPath", "esxiMoref", "state", "vmPath",
        "connectionState", "datastore", "network", "version", "annotation", "hostName", "datastores", "template",
        "ipAddress", "esxiName", "status", "powerState", "osName", "morefVmPath", "osIdentifier", "datastoreMoref",
        "uuid", "virtualDisks", "changeVersion" })
public class Vm {

    // With no XmlElement, name, path and type bind to elements of the same names, as on the other
    // inventory nodes.
    private String name;
    private String path;
    private String type;

    @XmlElement(name = "moref-id")
    private String morefId;

    @XmlElement(name = "moref-path")
    private String morefPath;

    @XmlElement(name = "esxi-moref")
    private String esxiMoref;

    // state, datastore, network, version, annotation, status and uuid have no XmlElement, so each
    // element shares its field's name.
    private String state;

    @XmlElement(name = "vm-path")
    private String vmPath;

    @XmlElement(name = "connection-state")
    private String connectionState;

    // This is a plain string, separate from the datastores field below, which holds a nested
    // object.
    private String datastore;

    private String network;

    private String version;

    private String annotation;

    @XmlElement(name = "host-name")
    private String hostName;

    // Despite the plural name this holds one Datastore, bound as a single nested element named
    // datastores.
    private Datastore datastores;

    // The explicit name matches the field name; the value is kept as text, not a boolean.
    @XmlElement(name = "template")
    private String template;

    @XmlElement(name = "ip-address")
    private String ipAddress;

    @XmlElement(name = "esxi-name")
    private String esxiName;

    // status is separate from state, connectionState and powerState; each is bound and stored on
    // its own, with no cross-checks.
    private String status;

    @XmlElement(name = "power-state")
    private String powerState;

    @XmlElement(name = "os-name")
    private String osName;

    @XmlElement(name = "moref-vm-path")
    private String morefVmPath;

    @XmlElement(name = "os-identifier")
    private String osIdentifier;

    @XmlElement(name = "datastore-moref")
    private String datastoreMoref;

    private String uuid;

    // Repeated virtual-disk elements fill this list in document order; the getter may later
    // reorder it.
    @XmlElement(name = "virtual-disk")
    private List<VirtualDisk> virtualDisks;

    // Stored as text, not a number; no code here compares or increments it.
    @XmlElement(name = "change-version")
    private String changeVersion;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getMorefPath() {
        return morefPath;
    }

    public String getMorefId() {
        return morefId;
    }

    public void setMorefId(final String morefId) {
        this.morefId = morefId;
    }

    public void setMorefPath(final String morefPath) {
        this.morefPath = morefPath;
    }

    public String getEsxiMoref() {
        return esxiMoref;
    }

    public void setEsxiMoref(final String esxiMoref) {
        this.esxiMoref = esxiMoref;
    }

    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public String getVmPath() {
        return vmPath;
    }

    public void setVmPath(final String vmPath) {
        this.vmPath = vmPath;
    }

    public String getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(final String connectionState) {
        this.connectionState = connectionState;
    }

    public String getDatastore() {
        return datastore;
    }

    public void setDatastore(final String datastore) {
        this.datastore = datastore;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(final String network) {
        this.network = network;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(final String annotation) {
        this.annotation = annotation;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(final String hostName) {
        this.hostName = hostName;
    }

    // Returns the nested Datastore object itself, so changes made through it alter this Vm's
    // state.
    public Datastore getDatastores() {
        return datastores;
    }

    public void setDatastores(final Datastore datastores) {
        this.datastores = datastores;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(final String template) {
        this.template = template;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(final String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getEsxiName() {
        return esxiName;
    }

    public void setEsxiName(final String esxiName) {
        this.esxiName = esxiName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String getPowerState() {
        return powerState;
    }

    public void setPowerState(final String powerState) {
        this.powerState = powerState;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(final String osName) {
        this.osName = osName;
    }

    public String getMorefVmPath() {
        return morefVmPath;
    }

    public void setMorefVmPath(final String morefVmPath) {
        this.morefVmPath = morefVmPath;
    }

    public String getOsIdentifier() {
        return osIdentifier;
    }

    public void setOsIdentifier(final String osIdentifier) {
        this.osIdentifier = osIdentifier;
    }

    public String getDatastoreMoref() {
        return datastoreMoref;
    }

    public void setDatastoreMoref(final String datastoreMoref) {
        this.datastoreMoref = datastoreMoref;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    // Sorts the stored list itself by name, ignoring case, then returns that same list, so callers
    // and later marshalling see the new order. Null stays null. The sort is stable: disks named
    // Hard disk 2, hard disk 1, Hard disk 1 come back as hard disk 1, Hard disk 1, Hard disk 2.
    // The list must support sort, and each disk needs a non-null name.
    public List<VirtualDisk> getVirtualDisks() {
        final Optional<List<VirtualDisk>> op = Optional.ofNullable(virtualDisks);
        op.ifPresent(g -> virtualDisks.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return virtualDisks;
    }

    // Stores the list as given; no sorting happens until getVirtualDisks is called.
    public void setVirtualDisks(final List<VirtualDisk> virtualDisks) {
        this.virtualDisks = virtualDisks;
    }

    public String getChangeVersion() {
        return changeVersion;
    }

    public void setChangeVersion(final String changeVersion) {
        this.changeVersion = changeVersion;
    }

    // Includes datastores and virtualDisks, so it calls the toString of Datastore and of each
    // VirtualDisk; the label for the disks reads virtualDisk.
    @Override
    public String toString() {
        return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type + ", morefId = " + morefId
                + ", morefPath = " + morefPath + ", esxiMoref = " + esxiMoref + ", state = " + state + ", vmPath = "
                + vmPath + ", connectionState = " + connectionState + ", datastore = " + datastore + ", network = "
                + network + ", version = " + version + ", annotation = " + annotation + ", hostName = " + hostName
                + ", datastores = " + datastores + ", template = " + template + ", ipAddress = " + ipAddress
                + ", esxiName = " + esxiName + ", status = " + status + ", powerState = " + powerState + ", osName = "
                + osName + ", morefVmPath = " + morefVmPath + ", osIdentifier = " + osIdentifier + ", datastoreMoref = "
                + datastoreMoref + ", uuid = " + uuid + ", virtualDisk = " + virtualDisks + ", changeVersion = "
                + changeVersion + "]";
    }
}
