/*
 * Holds one resource pool node of a JAXB-bound inventory tree, with identifying strings and child
 * VMs, nested resource pools and virtual apps, so pools can nest to any depth. FIELD access makes
 * JAXB read and write the fields directly, so the getters never run during marshalling. A getter's
 * name sort happens only when code calls it, and because it reorders the stored collection in
 * place, later marshalling sees that order too.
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
 * propOrder lists Java field names and fixes the element order on output: scalar fields first,
 * then child pools, virtual apps, and vm entries last, even though vm is declared earlier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource-pool", propOrder = { "name", "path", "type", "morefId", "morefPath", "resourcePools",
        "virtualApps", "vm" })
public class ResourcePool {

    private String name;
    private String path;
    private String type;
    @XmlElement(name = "moref-id")
    private String morefId;

    @XmlElement(name = "moref-path")
    private String morefPath;

    // Each array entry becomes a repeated vm element; with no XmlElement the element name is the
    // field name.
    private Vm[] vm;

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

    // Sorts the array itself by name, ignoring case, and returns that same array; a null array
    // comes back as null. The sort is stable, so beta, Alpha, alpha come back as Alpha, alpha,
    // beta. Every entry needs a non-null name, as the comparator calls getName on both sides.
    public Vm[] getVm() {
        final Optional<Vm[]> op = Optional.ofNullable(vm);
        op.ifPresent(g -> Arrays.sort(vm, (a, b) -> a.getName().compareToIgnoreCase(b.getName())));
        return vm;
    }

    public void setVm(final Vm[] vm) {
        this.vm = vm;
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

    @Override
    public String toString() {
        return "ClassPojo [name = " + name + ", path = " + path + ", type = " + type + ", morefId = " + morefId
                + ", morefPath = " + morefPath + ", vm = " + vm + "]";
    }
}
