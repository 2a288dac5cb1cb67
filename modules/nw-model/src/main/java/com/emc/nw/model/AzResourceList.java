/*
 * Wraps a list of AzResource items as an XML root, exposed through its accessors as the property
 * azResources.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;

@XmlRootElement
public class AzResourceList {

    protected java.util.List<AzResource> resources;

    
    public java.util.List<AzResource> getAzResources() {
        // Creating the list on first read means this getter never returns null, even after
        // setAzResources(null): the next call replaces null with a new empty list.
        if (resources == null) {
        	resources = new ArrayList<AzResource>();
        }
        return this.resources;
    }
    
    public void setAzResources(java.util.List<AzResource> resources) {
        this.resources = resources;
    }
    
}
