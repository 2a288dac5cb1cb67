/*
 * Selects VMware work items in a vCenter by container references, VM UUIDs and individual disks
 * given as XmlVMwareVmdkWorkItem pairs. It is the type of both the add and delete parts of
 * XmlVMwareWorkItemOpUpdate.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.Collection;

@XmlRootElement(name = "vmwareWorkItemSelection", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareWorkItemSelection", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true )
public class XmlVMwareWorkItemSelection {

    private String vCenterHostname = null;
    /**
     * containerMorefs and vmUuids start as empty ArrayLists, so their getters return an empty
     * collection rather than null unless a setter is passed null; vmdks has no initializer and
     * starts null.
     */
    private Collection<String> containerMorefs = new ArrayList<String>();
    private Collection<String> vmUuids = new ArrayList<String>();
    private Collection<XmlVMwareVmdkWorkItem> vmdks;

    public XmlVMwareWorkItemSelection() {
    }

    @XmlElement(name = "vCenterHostname")
    public String getVCenterHostname() {
        return this.vCenterHostname;
    }

    public void setVCenterHostname(String vcenterHostname) {
        this.vCenterHostname = vcenterHostname;
    }


    @XmlElement(name = "containerMorefs")
    public Collection<String> getContainerMorefs() {
        return this.containerMorefs;
    }

    public void setContainerMorefs( final Collection<String> containerMorefs ) {
        // Stores the given collection itself, so later changes by the caller show through this
        // object.
        this.containerMorefs = containerMorefs;
    }

    @XmlElement(name = "vmUuids")
    public Collection<String> getVmUuids() {
        return this.vmUuids;
    }

    public void setVmUuids( final Collection<String> vmUuids ) {
        this.vmUuids = vmUuids;
    }

    @XmlElement(name = "vmdks")
    public Collection<XmlVMwareVmdkWorkItem> getVmdks() {
        return this.vmdks;
    }

    public void setVmdks( final Collection<XmlVMwareVmdkWorkItem> vmdks ) {
        this.vmdks = vmdks;
    }

}
