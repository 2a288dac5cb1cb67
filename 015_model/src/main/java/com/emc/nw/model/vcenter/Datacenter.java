/*
 * Models a datacenter node that holds identity strings and child hosts, clusters and folders, so
 * it nests with Folder and Cluster into a tree bound to XML by field. Each list getter sorts its
 * stored list in place by name, ignoring case, and returns that same list. A null list is returned
 * as null without sorting.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datacenter", propOrder = { "name", "path", "type", "morefId", "morefPath",
		"hosts", "clusters", "folders" })
public class Datacenter
{
	private String name;
	private String path;
	private String type;
	@XmlElement(name = "moref-id")
	private String morefId;
	@XmlElement(name = "moref-path")
	private String morefPath;
	// Each Host is written as its own repeated host element, with no wrapper element around the
	// list.
	@XmlElement(name = "host")
	private List<Host> hosts;
	@XmlElement(name = "cluster")
	private List<Cluster> clusters;
	@XmlElement(name = "folder")
	private List<Folder> folders;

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
		// For example, hosts named beta, Alpha and gamma come back as Alpha, beta, gamma, and the
		// field now holds that order too.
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

	// The singular setter name does not matter for XML, since binding goes through the clusters
	// field.
	public void setCluster(List<Cluster> clusters)
	{
		this.clusters = clusters;
	}

	public List<Folder> getFolders()
	{
		Optional<List<Folder>> op = Optional.ofNullable(folders);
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
		// Only the identity fields and hosts are printed; clusters and folders are left out.
		return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type
				+ ", moref-id = " + morefId + ", moref-path = " + morefPath + ", host = " + hosts
				+ "]";
	}
}
