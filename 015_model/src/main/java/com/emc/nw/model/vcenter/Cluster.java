/*
 * Models a cluster node in an inventory tree bound to XML. It holds identity strings, its VMs,
 * hosts, resource pools and virtual apps, plus two settings kept as strings. JAXB reads and writes
 * the fields directly, in propOrder sequence. The collection getters sort the stored array or list
 * in place by name, ignoring case, before returning it. Callers therefore see alphabetical order,
 * and so does JAXB if it marshals afterwards.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * With FIELD access, element names come from the fields or their XmlElement names, so accessor
 * names such as setHost do not affect the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster", propOrder = { "name", "path", "type",
		"morefId", "morefPath", "vm", "hosts", "drsConfigEnabled",
		"defaultVmBehavior", "resourcePools", "virtualApps" })
public class Cluster
{
	private String name;
	private String path;
	private String type;
	@XmlElement(name = "moref-id")
	private String morefId;
	@XmlElement(name = "moref-path")
	private String morefPath;
	// vm has no XmlElement name, so each array entry is written as a repeated vm element.
	private Vm[] vm;
	@XmlElement(name = "host")
	private List<Host> hosts;

	@XmlElement(name = "drs-config-enabled")
	private String drsConfigEnabled;
	@XmlElement(name = "default-vm-behavior")
	private String defaultVmBehavior;

	@XmlElement(name = "resource-pool")
	private List<ResourcePool> resourcePools;
	@XmlElement(name = "virtual-app")
	private List<VirtualApp> virtualApps;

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

	public String getMorefPath()
	{
		return morefPath;
	}

	public void setMorefPath(String morefPath)
	{
		this.morefPath = morefPath;
	}

	public Vm[] getVm()
	{
		Optional<Vm[]> op = Optional.ofNullable(vm);
		// Sorts the stored array itself on every call. The sort is stable, so names equal apart
		// from case keep their order, and every Vm must have a non-null name.
		op.ifPresent(g -> Arrays.sort(vm, (a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return vm;
	}

	public void setVm(Vm[] vm)
	{
		this.vm = vm;
	}

	public List<Host> getHosts()
	{
		Optional<List<Host>> op = Optional.ofNullable(hosts);
		// The same in-place sort; the list must be mutable, since List.sort on an unmodifiable
		// list throws.
		op.ifPresent(g -> hosts.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return hosts;
	}

	public void setHost(List<Host> hosts)
	{
		this.hosts = hosts;
	}

	public String getDrsConfigEnabled()
	{
		return drsConfigEnabled;
	}

	public void setDrsConfigEnabled(String drsConfigEnabled)
	{
		this.drsConfigEnabled = drsConfigEnabled;
	}

	public String getDefaultVmBehavior()
	{
		return defaultVmBehavior;
	}

	public void setDefaultVmBehavior(String defaultVmBehavior)
	{
		this.defaultVmBehavior = defaultVmBehavior;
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
		return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type
				+ ", morefId = " + morefId + ", morefPath = " + morefPath + ", vm = " + vm
				+ ", host = " + hosts + ", drsConfigEnabled = " + drsConfigEnabled
				+ ", defaultVmBehavior = " + defaultVmBehavior + "]";
	}

}
