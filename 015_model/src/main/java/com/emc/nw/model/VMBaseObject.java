/*
 * Base of the VM inventory types, holding a name, display path, parent and provider references,
 * availability, unique id and type string. Identity rests on provider_ alone: equals and hashCode
 * ignore every other field, so two objects of the same class with matching provider references
 * count as one in sets and maps. The copy constructor lets a subclass instance be turned into a
 * plain base instance.
 */
package com.emc.nw.model;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Base class for the VM inventory objects of the model.
 */
@XmlRootElement
@XmlSeeAlso({VMClient.class,
             VDR.class, 
             VMFolder.class, 
             VMDataCenter.class,
             VMvApp.class,
             VMDisk.class, 
             VMHostSystem.class, 
             VMResourcePool.class,
             VMCluster.class,
                VMDataCenterFolder.class,
                VMComputeResource.class
            })
public class VMBaseObject {
    private String name;
    private String lastKnownPath;
    private ManagedObjectReference parent;
    private ManagedObjectReference provider_;
    private String availability;
    private String uniqueId;
    private String type;

    public VMBaseObject() {
        // No-Op
    }
    
    /** 
     * Copy constructor. Can be used to "cast" subclasses to their superclass
     * @param vmBaseObject
     */
    public VMBaseObject(final VMBaseObject vmBaseObject) {
        // Copies field references, not the referenced objects, so the parent and provider_
        // references are shared with the source. The result's runtime class is VMBaseObject, so
        // equals against a subclass source returns false because the classes differ.
        setName(vmBaseObject.getName());
        setLastKnownPath(vmBaseObject.getLastKnownPath());
        setParent(vmBaseObject.getParent());
        setProvider_(vmBaseObject.getProvider_());
        setAvailability(vmBaseObject.getAvailability());
        setType(vmBaseObject.getType());
        setUniqueId(vmBaseObject.getUniqueId());
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        // Uses the runtime class's simple name, so a subclass such as VDR prints as "VDR name=..."
        // without overriding this method.
        buff.append(this.getClass().getSimpleName());
        buff.append(" name=");
        buff.append(getName());
        buff.append(" display-path=");
        buff.append(getLastKnownPath());
        buff.append(" moref=");
        buff.append(getProvider_());
        return buff.toString();
    }


    public void setName(String aName) {
        this.name = aName;
    }

    public void setParent(ManagedObjectReference aParent) {
        this.parent = aParent;
    }

    public void setProvider_(ManagedObjectReference meRef) {
        this.provider_ = meRef;
    }

    public void setLastKnownPath(String path) {
        this.lastKnownPath = path;
    }

    public String getName() {
        return this.name;
    }

    public ManagedObjectReference getParent() {
        return this.parent;
    }

    public ManagedObjectReference getProvider_() {
        return this.provider_;
    }

    public String getLastKnownPath() {
        return lastKnownPath;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getAvailability() {
            return availability;
    }

    public void setAvailability(String availability) {
            this.availability = availability;
    }

    public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only provider_ feeds the hash: a null provider gives 31 * 1 + 0 = 31, otherwise the
        // result is 31 + provider_.hashCode().
        result = prime * result + ((provider_ == null) ? 0 : provider_.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a VMBaseObject never equals a VMClient, even with the
        // same provider_.
        if (getClass() != obj.getClass())
            return false;
        VMBaseObject other = (VMBaseObject) obj;
        // Two null providers are equal. Otherwise both must be non-null with equal getValue() and
        // equal getType(), and a null value or type on this side would throw NullPointerException.
        if (provider_ == null) {
            if (other.provider_ != null)
                return false;
        } else if (other.provider_ == null
                || !provider_.getValue().equals(other.provider_.getValue()) || 
                        !provider_.getType().equals(other.provider_.getType()))
            return false;
        return true;
    }
	
}
