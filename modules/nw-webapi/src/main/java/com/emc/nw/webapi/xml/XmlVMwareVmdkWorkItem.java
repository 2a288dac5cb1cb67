/*
 * Identifies one disk as a pair of VM UUID and VMDK UUID, as used in the vmdks collection of
 * XmlVMwareWorkItemSelection. The no-argument constructor leaves both null for binding, and the
 * two-argument one fills both at once.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vmwareVmdkWorkItem", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareVmdkWorkItem", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true )
public class XmlVMwareVmdkWorkItem {

    /**
     * A bound object that lacks either element keeps null for it.
     */
    private String vmUuid = null;
    private String vmdkUuid = null;

    public XmlVMwareVmdkWorkItem() {
    }

    public XmlVMwareVmdkWorkItem( final String vmUuid,
                                  final String vmdkUuid ) {
        this.vmUuid = vmUuid;
        this.vmdkUuid = vmdkUuid;
    }

    @XmlElement(name = "vmUuid")
    public String getVmUuid() {
        return this.vmUuid;
    }

    public void setVmUuid( final String vmUuid ) {
        this.vmUuid = vmUuid;
    }

    @XmlElement(name = "vmdkUuid")
    public String getVmdkUuid() {
        return this.vmdkUuid;
    }

    public void setVmdkUuid( final String vmdkUuid ) {
        this.vmdkUuid = vmdkUuid;
    }
}
