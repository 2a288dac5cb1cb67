/*
 * Models a datastore with its name, identifiers, its parent's identifier, the hosts attached to it
 * and the names of VMs on it, bound to XML field by field. Only getVms sorts, in place and by
 * case-insensitive string order. getHosts returns the list in whatever order it was set.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datastore", propOrder = { "name", "uniqueId", "morefId", "parentMorefId", "hosts",
		"vms" })
public class Datastore
{
	@XmlElement(name = "moref-id")
	private String morefId;

	@XmlElement(name = "name")
	private String name;

	// The parent identifier is written under the element name parent, not under the field name.
	@XmlElement(name = "parent")
	private String parentMorefId;

	@XmlElement(name = "host")
	private List<Host> hosts;

	// VMs are held as plain strings, not Vm objects, so they sort by the strings themselves and no
	// entry may be null.
	@XmlElement(name = "vm")
	private List<String> vms;

	@XmlElement(name = "unique-id")
	private String uniqueId;

	public String getMorefId()
	{
		return morefId;
	}

	public void setMorefId(String morefId)
	{
		this.morefId = morefId;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getParentMorefId()
	{
		return parentMorefId;
	}

	public void setParentMorefId(String parentMorefId)
	{
		this.parentMorefId = parentMorefId;
	}

	public List<Host> getHosts()
	{
		return hosts;
	}

	public void setHosts(List<Host> hosts)
	{
		this.hosts = hosts;
	}

	public List<String> getVms()
	{
		Optional<List<String>> op = Optional.ofNullable(vms);
		op.ifPresent(g -> vms.sort((a, b) -> a.compareToIgnoreCase(b)));
		return vms;
	}

	public void setVms(List<String> vms)
	{
		this.vms = vms;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(String uniqueId)
	{
		this.uniqueId = uniqueId;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [name = " + name + "morefId = " + morefId + "parentMorefId = "
				+ parentMorefId + "vms = " + vms + "host = " + hosts + "]";
	}

}
