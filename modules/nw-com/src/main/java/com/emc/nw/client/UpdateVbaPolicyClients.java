/*
 * Request body for updateVbaPolicyClients: a host name and a policy name, then one list of clients
 * to add and one to delete, each a VCenterClientRefArray. All four parts are optional JAXBElement
 * wrappers in urn:quariren, so a caller can send only additions, only deletions, or both.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "vbaHostName",
    "policyName",
    "addClients",
    "deleteClients"
})
@XmlRootElement(name = "updateVbaPolicyClients")
public class UpdateVbaPolicyClients {

    // Each wrapper must carry the element name declared on its field, because JAXB matches element
    // references by name.
    @XmlElementRef(name = "vbaHostName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vbaHostName;
    @XmlElementRef(name = "policyName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> policyName;
    // A null field leaves addClients out entirely; a wrapper holding an empty array instead writes
    // an empty addClients element.
    @XmlElementRef(name = "addClients", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<VCenterClientRefArray> addClients;
    // Same shape as addClients; nothing in this class compares the two lists, so a client ref
    // placed in both is sent in both.
    @XmlElementRef(name = "deleteClients", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<VCenterClientRefArray> deleteClients;

    public JAXBElement<String> getVbaHostName() {
        return vbaHostName;
    }

    public void setVbaHostName(JAXBElement<String> value) {
        this.vbaHostName = value;
    }

    public JAXBElement<String> getPolicyName() {
        return policyName;
    }

    public void setPolicyName(JAXBElement<String> value) {
        this.policyName = value;
    }

    public JAXBElement<VCenterClientRefArray> getAddClients() {
        return addClients;
    }

    public void setAddClients(JAXBElement<VCenterClientRefArray> value) {
        this.addClients = value;
    }

    public JAXBElement<VCenterClientRefArray> getDeleteClients() {
        return deleteClients;
    }

    public void setDeleteClients(JAXBElement<VCenterClientRefArray> value) {
        this.deleteClients = value;
    }

}
