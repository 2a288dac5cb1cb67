/*
 * Forms the top of the JAXB-bound inventory tree: a root element holding lists of datacenters,
 * folders and datastores, each bound as repeated elements. Each getter sorts its list in place by
 * name, ignoring case, and returns the same list. Because access is FIELD, marshalling reads the
 * fields and sees that order only after a getter has run.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

/**
 * With no name given, the root element name comes from the class name, giving root.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "root", propOrder = { "datacenters", "folders", "datastores" })
public class Root {

    @XmlElement(name = "datacenter")
    private List<Datacenter> datacenters;

    @XmlElement(name = "folder")
    private List<Folder> folders;

    @XmlElement(name = "datastore")
    private List<Datastore> datastores;

    // A null list is returned untouched. Otherwise List.sort needs a modifiable list, and every
    // entry must have a non-null name.
    public List<Folder> getFolders() {
        final Optional<List<Folder>> op = Optional.ofNullable(folders);
        op.ifPresent(g -> folders.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return folders;
    }

    public void setFolders(final List<Folder> folders) {
        this.folders = folders;
    }

    public List<Datacenter> getDatacenters() {
        final Optional<List<Datacenter>> op = Optional.ofNullable(datacenters);
        op.ifPresent(g -> datacenters.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return datacenters;
    }

    public void setDatacenters(final List<Datacenter> datacenters) {
        this.datacenters = datacenters;
    }

    public List<Datastore> getDatastores() {
        final Optional<List<Datastore>> op = Optional.ofNullable(datastores);
        op.ifPresent(g -> datastores.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return datastores;
    }

    public void setDatastores(final List<Datastore> datastores) {
        this.datastores = datastores;
    }

    @Override
    public String toString() {
        return "ClassPojo [datacenter = " + datacenters + ", folders = " + folders + ", datastores = " + datastores
                + "]";
    }
}
