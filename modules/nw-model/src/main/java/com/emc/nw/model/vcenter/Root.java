/*
 * Top-level JAXB element of the tree, holding lists of datacenters, folders and datastores that
 * are written in that order. Each getter sorts its list in place by case-insensitive name before
 * returning it and leaves a null list null.
 */
package com.emc.nw.model.vcenter;

import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "root", propOrder = { 
		"datacenters", 
		"folders", 
		"datastores" 
})
public class Root {
	@XmlElement(name = "datacenter")
	private List<Datacenter> datacenters;

	@XmlElement(name = "folder")
	private List<Folder> folders;

	@XmlElement(name = "datastore")
	private List<Datastore> datastores;

	// Every Folder, Datacenter and Datastore entry needs a non-null getName(), since the
	// comparator calls compareToIgnoreCase on it for each pair compared.
	public List<Folder> getFolders() {
		Optional<List<Folder>> op = Optional.ofNullable(this.folders);
		op.ifPresent(g -> this.folders.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return this.folders;
	}

	public void setFolders(List<Folder> folders) {
		this.folders = folders;
	}

	public List<Datacenter> getDatacenters() {
		Optional<List<Datacenter>> op = Optional.ofNullable(this.datacenters);
		op.ifPresent(g -> this.datacenters.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return this.datacenters;
	}

	public void setDatacenters(List<Datacenter> datacenters) {
		this.datacenters = datacenters;
	}

	public List<Datastore> getDatastores() {
		Optional<List<Datastore>> op = Optional.ofNullable(this.datastores);
		op.ifPresent(g -> this.datastores.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
		return this.datastores;
	}

	public void setDatastores(List<Datastore> datastores) {
		this.datastores = datastores;
	}

	@Override
	public String toString() {
		// Prints the three lists through their own toString and does not sort them first.
		return "ClassPojo [datacenter = " + this.datacenters + ", folders = " + this.folders + ", datastores = " + this.datastores + "]";
	}

}
