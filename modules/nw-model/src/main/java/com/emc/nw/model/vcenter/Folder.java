/*
 * Binds a folder element of vCenter inventory XML through its fields. A folder can contain further
 * folders, hosts, clusters and datacenters, so folders form a recursive tree that mirrors the
 * inventory. The host, cluster and folder getters sort their stored lists in place by name,
 * ignoring case, and return them, while getDatacenters returns its list unsorted. Sorting touches
 * only the direct children, so a nested folder's children are ordered only when that folder's own
 * getFolders is called.
 */
package com.emc.nw.model.vcenter;

import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "folder", propOrder = {"name", "path", "type", "morefId", "morefPath", "hosts", "clusters", "folders",
        "datacenters"})
public class Folder {

    private String name;
    private String path;
    private String type;

    // Shares its element name with this class, so nested folder elements unmarshal into child
    // Folder objects to any depth.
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
    // Datacenters placed under this folder, and each Datacenter can in turn hold its own folders.
    @XmlElement(name = "datacenter")
    private List<Datacenter> datacenters;


    // Returned in stored order, without the sort that the other list getters apply.
    public List<Datacenter> getDatacenters() {
        return datacenters;
    }


    public void setDatacenters(List<Datacenter> datacenters) {
        this.datacenters = datacenters;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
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

    public String getMorefId() {
        return morefId;
    }

    public void setMorefId(String morefId) {
        this.morefId = morefId;
    }

    public String getMorefPath() {
        return morefPath;
    }

    public void setMorefPath(String morefPath) {
        this.morefPath = morefPath;
    }

    public List<Host> getHosts() {
        Optional.ofNullable(hosts).ifPresent(g -> {
            hosts.sort((a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return hosts;
    }

    public void setHosts(List<Host> hosts) {
        this.hosts = hosts;
    }

    public List<Cluster> getClusters() {
        Optional.ofNullable(clusters).ifPresent(g -> {
            clusters.sort((a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return clusters;
    }

    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    // Children named "Zeta", "alpha", "Beta" come back as "alpha", "Beta", "Zeta". A child with a
    // null name makes the sort throw NullPointerException.
    public List<Folder> getFolders() {
        Optional.ofNullable(folders).ifPresent(g -> {
            folders.sort((a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return folders;
    }

    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    // Includes hosts, folders and clusters but not datacenters. For nested folders, the output
    // recurses through each child's own toString.
    @Override
    public String toString() {
        return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type + ", moref-id = " + morefId
                + ", moref-path = " + morefPath + ", host = " + hosts + ", folders = " + folders + ", clusters = "
                + clusters + "]";
    }

}
