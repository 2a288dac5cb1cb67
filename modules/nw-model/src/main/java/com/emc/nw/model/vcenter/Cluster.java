/*
 * Maps a cluster element of vCenter inventory XML onto fields, and JAXB writes elements in the
 * propOrder sequence. Its child collections hold VMs, hosts, resource pools and virtual apps. Each
 * collection getter sorts its stored array or list in place by name, ignoring case, before
 * returning it. Reading a getter therefore reorders the field itself, and later iteration sees the
 * sorted order. The comparators call getName on every element, so an element with a null name
 * makes the getter throw NullPointerException.
 */
package com.emc.nw.model.vcenter;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields themselves. JAXB therefore ignores setter names such as setHost,
 * and the getters' sorting does not run during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster", propOrder = {"name", "path", "type", "morefId", "morefPath", "vm", "hosts",
        "drsConfigEnabled", "defaultVmBehavior", "resourcePools", "virtualApps"})
public class Cluster {
    private String name;
    private String path;
    private String type;
    // The XML element name differs from the field name, but propOrder still refers to the Java
    // field name morefId.
    @XmlElement(name = "moref-id")
    private String morefId;
    @XmlElement(name = "moref-path")
    private String morefPath;
    // Has no @XmlElement, so each VM is written as its own vm element, and a null array produces
    // none.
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

    // Sorts the array in place only when it is non-null. For example, names "b-vm", "A-vm", "c"
    // come out as "A-vm", "b-vm", "c". Arrays.sort on objects is stable, so names that differ only
    // in case keep their earlier order. The same array object is returned.
    public Vm[] getVm() {
        Optional.ofNullable(vm).ifPresent(g -> {
            Arrays.sort(vm, (a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return vm;
    }

    public void setVm(Vm[] vm) {
        this.vm = vm;
    }

    public List<Host> getHosts() {
        // List.sort needs a modifiable list, so an unmodifiable hosts list makes this getter throw
        // UnsupportedOperationException.
        Optional.ofNullable(hosts).ifPresent(g -> {
            hosts.sort((a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return hosts;
    }

    // The setter name is singular while the field and getter are plural, and JAXB binds the field
    // regardless of it.
    public void setHost(List<Host> hosts) {
        this.hosts = hosts;
    }

    public String getDrsConfigEnabled() {
        return drsConfigEnabled;
    }

    public void setDrsConfigEnabled(String drsConfigEnabled) {
        this.drsConfigEnabled = drsConfigEnabled;
    }

    public String getDefaultVmBehavior() {
        return defaultVmBehavior;
    }

    public void setDefaultVmBehavior(String defaultVmBehavior) {
        this.defaultVmBehavior = defaultVmBehavior;
    }

    public List<ResourcePool> getResourcePools() {
        Optional.ofNullable(resourcePools).ifPresent(g -> {
            resourcePools.sort((a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return resourcePools;
    }

    public void setResourcePools(List<ResourcePool> resourcePools) {
        this.resourcePools = resourcePools;
    }

    public List<VirtualApp> getVirtualApps() {
        Optional.ofNullable(virtualApps).ifPresent(g -> {
            virtualApps.sort((a, b) -> {
                return a.getName().compareToIgnoreCase(b.getName());
            });
        });
        return virtualApps;
    }

    public void setVirtualApps(List<VirtualApp> virtualApps) {
        this.virtualApps = virtualApps;
    }

    // Covers the scalar fields plus vm and hosts, and leaves out resource pools and virtual apps.
    @Override
    public String toString() {
        return "ClassPojo [ name = " + name + ", path = " + path + ", type = " + type + ", morefId = " + morefId
                + ", morefPath = " + morefPath + ", vm = " + vm + ", host = " + hosts + ", drsConfigEnabled = "
                + drsConfigEnabled + ", defaultVmBehavior = " + defaultVmBehavior + "]";
    }
}
