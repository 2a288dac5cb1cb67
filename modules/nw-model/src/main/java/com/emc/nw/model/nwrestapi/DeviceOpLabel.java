/*
 * Holds the options of a device label operation for JAXB. These are the pool and volume label
 * names, a capacity kept as text, four tri-state flags and a lax catch-all for unknown elements.
 * Unlike the list classes here, it extends no model base type.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceOpLabel", propOrder = {
        "capacity",
        "labelWithoutMount",
        "manualRecycleOnly",
        "pool",
        "relabel",
        "verifyUnlabeledVolume",
        "volumeLabel",
        "any"
})
public class DeviceOpLabel {

    // Capacity is plain text, so no unit or number format is checked here.
    protected String capacity;
    // The flags are Boolean wrappers, so null leaves the element out entirely, which differs from
    // sending false. Their getters are named isX yet return Boolean, so JavaBeans introspection
    // may not see them as properties. JAXB still binds the fields directly.
    protected Boolean labelWithoutMount;
    protected Boolean manualRecycleOnly;
    protected String pool;
    protected Boolean relabel;
    protected Boolean verifyUnlabeledVolume;
    protected String volumeLabel;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String value) {
        this.capacity = value;
    }

    public Boolean isLabelWithoutMount() {
        return labelWithoutMount;
    }

    public void setLabelWithoutMount(Boolean value) {
        this.labelWithoutMount = value;
    }

    public Boolean isManualRecycleOnly() {
        return manualRecycleOnly;
    }

    public void setManualRecycleOnly(Boolean value) {
        this.manualRecycleOnly = value;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String value) {
        this.pool = value;
    }

    public Boolean isRelabel() {
        return relabel;
    }

    public void setRelabel(Boolean value) {
        this.relabel = value;
    }

    public Boolean isVerifyUnlabeledVolume() {
        return verifyUnlabeledVolume;
    }

    public void setVerifyUnlabeledVolume(Boolean value) {
        this.verifyUnlabeledVolume = value;
    }

    public String getVolumeLabel() {
        return volumeLabel;
    }

    public void setVolumeLabel(String value) {
        this.volumeLabel = value;
    }


    // Works like DbSession.getAny: the list is created on first call, never null, and filled by
    // adding to the returned list.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
