/*
 * Holds the attributes shared by inventory items (name, last known path, parent and provider
 * references, availability, unique id and type) as a JAXB root bean that the other VM* classes
 * here extend. Identity rests on provider_ alone. equals compares its value and type strings, and
 * hashCode hashes the reference, so two objects with different names but the same provider_ are
 * equal. The copy constructor duplicates every field through the setters, and toString prints the
 * class name, name, path and provider_.
 */
package com.emc.nw.model;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMBaseObject {
	
	private String name;
	private String lastKnownPath;
	private ManagedObjectReference parent;
	private ManagedObjectReference provider_;
	private String availability;
	private String uniqueId;
	private String type;
	
	/**
	 * An explicit no-argument constructor is needed because declaring the copy constructor removes
	 * the implicit one, and JAXB needs one to unmarshal.
	 */
	public VMBaseObject() {
		
	}
	
	/**
	 * The parent and provider_ references are assigned, not cloned, so the copy shares them with
	 * the source. A null source throws NullPointerException at the first getter.
	 */
	public VMBaseObject(VMBaseObject vmBaseObject) {
		this.setName(vmBaseObject.getName());
		this.setLastKnownPath(vmBaseObject.getLastKnownPath());
		this.setParent(vmBaseObject.getParent());
		this.setProvider_(vmBaseObject.getProvider_());
		this.setAvailability(vmBaseObject.getAvailability());
		this.setUniqueId(vmBaseObject.getUniqueId());
		this.setType(vmBaseObject.getType());
	}
	
	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();;
		buff.append(this.getClass().getSimpleName()).append(" ").append("name=").append(this.getName());
		buff.append(" ").append("display-path=").append(this.getLastKnownPath());
		buff.append(" ").append("moref=").append(this.getProvider_());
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
		return name;
	}
	
	public ManagedObjectReference getParent() {
		return parent;
	}
	
	public ManagedObjectReference getProvider_() {
		return provider_;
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

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((provider_ == null) ? 0 : provider_.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass() means a VMCluster and a VMFolder with the same provider_ are never
		// equal, and no subclass instance equals a plain VMBaseObject.
		if (getClass() != obj.getClass())
			return false;
		VMBaseObject other = (VMBaseObject) obj;
		// Two null provider_ references count as equal. Otherwise both the value and type strings
		// must match, and a null getValue() or getType() on this side throws.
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
