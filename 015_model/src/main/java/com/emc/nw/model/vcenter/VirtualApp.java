/*
 * Holds one virtual app node of the JAXB-bound inventory tree, with identifying strings and child
 * VMs, resource pools and nested virtual apps, so it and ResourcePool can nest inside each other
 * to any depth. Each collection getter sorts its stored list in place by name, ignoring case, and
 * returns that same list. With FIELD access JAXB never calls these getters, so output order
 * reflects a sort only if a getter ran first.
 */
package com.emc.nw.model.vcenter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;
import java.util.Optional;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "virtual-app", propOrder = { "name", "path", "type", "morefId", "morefPath", "resourcePools",
        "virtualApps", "vms" })
public class VirtualApp {

    private String name;
    private String path;
    private String type;
    @XmlElement(name = "moref-id")
    private String morefId;

    @XmlElement(name = "moref-path")
    private String morefPath;

    // Unlike the vm array in ResourcePool, this is a List bound to repeated vm elements.
    @XmlElement(name = "vm")
    private List<Vm> vms;

    @XmlElement(name = "resource-pool")
    private List<ResourcePool> resourcePools;

    @XmlElement(name = "virtual-app")
    private List<VirtualApp> virtualApps;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getMorefId() {
        return morefId;
    }

    public void setMorefId(final String morefId) {
        this.morefId = morefId;
    }

    public String getMorefPath() {
        return morefPath;
    }

    public void setMorefPath(final String morefPath) {
        this.morefPath = morefPath;
    }

    // A null list is returned as null without sorting. Otherwise every VM needs a non-null name
    // and the list must allow sort, or this call throws. Ties keep their order, so Web, web, app
    // come back as app, Web, web.
    public List<Vm> getVms() {
        final Optional<List<Vm>> op = Optional.ofNullable(vms);
        op.ifPresent(g -> vms.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return vms;
    }

    public void setVms(final List<Vm> vms) {
        this.vms = vms;
    }

    public List<ResourcePool> getResourcePools() {
        final Optional<List<ResourcePool>> op = Optional.ofNullable(resourcePools);
        op.ifPresent(g -> resourcePools.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return resourcePools;
    }

    public void setResourcePools(final List<ResourcePool> resourcePools) {
        this.resourcePools = resourcePools;
    }

    public List<VirtualApp> getVirtualApps() {
        final Optional<List<VirtualApp>> op = Optional.ofNullable(virtualApps);
        op.ifPresent(g -> virtualApps.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return virtualApps;
    }

    public void setVirtualApps(final List<VirtualApp> virtualApps) {
        this.virtualApps = virtualApps;
    }

    // Prints only the scalar fields; child collections are left out.
    @Override
    public String toString() {
        return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type + ", morefId = " + morefId
                + ", morefPath = " + morefPath + "]";
    }
}
