/*
 * Models a host with identity strings, a connection state, and the resource pools, virtual apps
 * and VMs under it, bound to XML by field in propOrder sequence. Each list getter sorts its stored
 * list in place by case-insensitive name and returns that same list, or null when unset. Callers,
 * and any later marshalling, then see alphabetical order.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "host", propOrder = { "name", "path", "type", "morefId", "hostMorefId",
		"connectionState", "resourcePools", "virtualApps", "vms" })
public class Host
{
	private String name;
	private String path;
	private String type;
	@XmlElement(name = "moref-id")
	private String morefId;

	// Kept apart from morefId and written as its own host-moref-id element; the two values are not
	// tied together here.
	@XmlElement(name = "host-moref-id")
	private String hostMorefId;

	// The connection state is a free-form string; nothing here checks its value.
	@XmlElement(name = "connection-state")
	private String connectionState;

	@XmlElement(name = "resource-pool")
	private List<ResourcePool> resourcePools;
	@XmlElement(name = "virtual-app")
	private List<VirtualApp> virtualApps;

	@XmlElement(name = "vm")
	private List<Vm> vms;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getMorefId()
	{
		return morefId;
	}

	public void setMorefId(String morefId)
	{
		this.morefId = morefId;
	}

	public String getHostMorefId()
	{
		return hostMorefId;
	}

	public void setHostMorefId(String hostMorefId)
	{
		this.hostMorefId = hostMorefId;
	}

	public String getConnectionState()
	{
		return connectionState;
	}

	public void setConnectionState(String connectionState)
	{
		this.connectionState = connectionState;
	}

	public List<Vm> getVms()
	{
		Optional<List<Vm>> op = Optional.ofNullable(vms);
		// Every Vm in the list must have a non-null name, or the comparator throws
		// NullPointerException during the sort.
		op.ifPresent(g -> vms.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return vms;
	}

	public void setVms(List<Vm> vms)
	{
		this.vms = vms;
	}

	public List<ResourcePool> getResourcePools()
	{
		Optional<List<ResourcePool>> op = Optional.ofNullable(resourcePools);
		op.ifPresent(
				g -> resourcePools.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return resourcePools;
	}

	public void setResourcePools(List<ResourcePool> resourcePools)
	{
		this.resourcePools = resourcePools;
	}

	public List<VirtualApp> getVirtualApps()
	{
		Optional<List<VirtualApp>> op = Optional.ofNullable(virtualApps);
		op.ifPresent(
				g -> virtualApps.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return virtualApps;
	}

	public void setVirtualApps(List<VirtualApp> virtualApps)
	{
		this.virtualApps = virtualApps;
	}

	@Override
	public String toString()
	{
		// Only scalar fields are printed, so the output stays one short line however many VMs or
		// pools the host has.
		return "ClassPojo [name = " + name + ", path = " + path + ", type = " + type
				+ ", morefId = " + morefId + ", hostMorefId = " + hostMorefId
				+ ", connectionState = " + connectionState + "]";
	}
}
