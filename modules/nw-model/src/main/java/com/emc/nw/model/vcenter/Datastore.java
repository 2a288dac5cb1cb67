/*
 * Binds a datastore element through its fields: identifiers, a parent reference, hosts, VM names
 * and a Summary object. Only getVms sorts, ordering the VM name strings in place while ignoring
 * case. getHosts returns the hosts list in whatever order it was stored or unmarshalled.
 */
package com.emc.nw.model.vcenter;

import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names every bound field, so a new field must be added here too, or JAXB rejects the
 * class when building its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "datastore", propOrder = {"name", "uniqueId", "morefId", "parentMorefId", "hosts", "vms", "summary"})

public class Datastore {
    @XmlElement(name = "moref-id")
    private String morefId;

    @XmlElement(name = "name")
    private String name;

    // The parent reference is bound to a plain parent element rather than one with a moref-based
    // name.
    @XmlElement(name = "parent")
    private String parentMorefId;

    @XmlElement(name = "host")
    private List<Host> hosts;

    // VM entries are plain strings, one vm element each.
    @XmlElement(name = "vm")
    private List<String> vms;

    @XmlElement(name = "unique-id")
    private String uniqueId;
    @XmlElement(name = "summary")
    private Summary summary;

    public String getMorefId() {
        return morefId;
    }

    public void setMorefId(String morefId) {
        this.morefId = morefId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentMorefId() {
        return parentMorefId;
    }

    public void setParentMorefId(String parentMorefId) {
        this.parentMorefId = parentMorefId;
    }

    // Unlike the other list getters in these classes, this one does no sorting.
    public List<Host> getHosts() {
        return hosts;
    }

    public void setHosts(List<Host> hosts) {
        this.hosts = hosts;
    }

    // Sorts the strings directly, so "web2", "DB1", "app" becomes "app", "DB1", "web2". A null
    // entry in the list throws NullPointerException during the sort.
    public List<String> getVms() {
        Optional.ofNullable(vms).ifPresent(g -> {
            vms.sort((a, b) -> {
                return a.compareToIgnoreCase(b);
            });
        });
        return vms;
    }

    public void setVms(List<String> vms) {
        this.vms = vms;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return "ClassPojo [name = " + name + "morefId = " + morefId + "parentMorefId = " + parentMorefId + "vms = " + vms + "host = "
                + hosts + "]";
    }
}
