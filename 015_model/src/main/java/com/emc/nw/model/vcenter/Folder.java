/*
 * Models a folder node that can hold hosts, clusters, datacenters and further folders. Folders
 * therefore nest recursively and, through Datacenter, alternate with datacenters in the XML tree.
 * Fields bind directly to elements in propOrder sequence. The host, cluster and folder getters
 * sort their stored lists in place by name, ignoring case; the datacenter getter leaves its list
 * in the order it was set.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "folder", propOrder = { "name", "path", "type", "morefId", "morefPath", "hosts",
		"clusters", "folders", "datacenters" })
public class Folder
{
	private String name;
	private String path;
	private String type;
	// Although this field is declared before the identity fields, propOrder still writes nested
	// folders after clusters.
	@XmlElement(name = "folder")
	private List<Folder> folders;
	@XmlElement(name = "moref-id")
	private String morefId;
	@XmlElement(name = "moref-path")
	private String morefPath;
	@XmlElement(name = "host")
	private List<Host> hosts;
	@XmlElement(name = "cluster")
	private List<Cluster> clusters;
	@XmlElement(name = "datacenter")
	private List<Datacenter> datacenters;

	public List<Datacenter> getDatacenters()
	{
		return datacenters;
	}

	public void setDatacenters(List<Datacenter> datacenters)
	{
		this.datacenters = datacenters;
	}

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

	public List<Host> getHosts()
	{
		Optional<List<Host>> op = Optional.ofNullable(hosts);
		op.ifPresent(g -> hosts.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return hosts;
	}

	public void setHosts(List<Host> hosts)
	{
		this.hosts = hosts;
	}

	public List<Cluster> getClusters()
	{
		Optional<List<Cluster>> op = Optional.ofNullable(clusters);
		op.ifPresent(g -> clusters.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return clusters;
	}

	public void setClusters(List<Cluster> clusters)
	{
		this.clusters = clusters;
	}

	public List<Folder> getFolders()
	{
		Optional<List<Folder>> op = Optional.ofNullable(folders);
		// Sorting touches only this level; a child folder's own lists are sorted only when that
		// child's getters are called.
		op.ifPresent(g -> folders.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return folders;
	}

	public void setFolders(List<Folder> folders)
	{
		this.folders = folders;
	}

	@Override
	public String toString()
	{
		// Prints nested folders and clusters through their own toString, so the output grows with
		// the depth of the tree; datacenters are left out.
		return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type
				+ ", moref-id = " + morefId + ", moref-path = " + morefPath + ", host = " + hosts
				+ ", folders = " + folders + ", clusters = " + clusters + "]";
	}
}
