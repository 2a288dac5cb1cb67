/*
 * Represents a virtual-app element that can contain Vm entries, nested resource pools and further
 * virtual apps, so it forms a recursive tree with ResourcePool when unmarshalled by JAXB. Unlike
 * ResourcePool, it keeps its Vm entries in a List. Its list getters reorder the stored list by
 * case-insensitive name on every call.
 */
package com.emc.nw.model.vcenter;

import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "virtual-app", propOrder = { 
		"name", 
		"path", 
		"type", 
		"morefId", 
		"morefPath",
		"resourcePools", 
		"virtualApps", 
		"vms" 
})
public class VirtualApp {
	private String name;

	private String path;

	private String type;

	@XmlElement(name = "moref-id")
	private String morefId;

	@XmlElement(name = "moref-path")
	private String morefPath;

	// The field order here differs from propOrder, and JAXB writes elements in the propOrder
	// sequence, so the vm elements come after the nested pools and apps.
	@XmlElement(name = "vm")
	private List<Vm> vms;

	@XmlElement(name = "resource-pool")
	private List<ResourcePool> resourcePools;

	@XmlElement(name = "virtual-app")
	private List<VirtualApp> virtualApps;

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String path) {
		this.path = path;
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

	public String getMorefPath() {
		return this.morefPath;
	}

	public void setMorefPath(String morefPath) {
		this.morefPath = morefPath;
	}

	// Sorting runs on every call. It is cheap when the list is already ordered, but it still needs
	// a modifiable list, since an immutable list makes sort throw UnsupportedOperationException.
	public List<Vm> getVms() {
		Optional<List<Vm>> op = Optional.ofNullable(this.vms);
		op.ifPresent(g -> this.vms.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return this.vms;
	}

	public void setVms(List<Vm> vms) {
		this.vms = vms;
	}

	public List<ResourcePool> getResourcePools() {
		Optional<List<ResourcePool>> op = Optional.ofNullable(this.resourcePools);
		op.ifPresent(g -> this.resourcePools.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return this.resourcePools;
	}

	public void setResourcePools(List<ResourcePool> resourcePools) {
		this.resourcePools = resourcePools;
	}

	public List<VirtualApp> getVirtualApps() {
		Optional<List<VirtualApp>> op = Optional.ofNullable(this.virtualApps);
		op.ifPresent(g -> this.virtualApps.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return this.virtualApps;
	}

	public void setVirtualApps(List<VirtualApp> virtualApps) {
		this.virtualApps = virtualApps;
	}

	@Override
	public String toString() {
		// Prints only the scalar fields and leaves the child lists out of the string.
		return "ClassPojo [ name = " + this.name + ", path = " + this.path + ", type = " + this.type + ", morefId = " + this.morefId + ", morefPath = "
				+ this.morefPath + "]";
	}
}
