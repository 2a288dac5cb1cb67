/*
 * Request body for the registerVbaNode operation, carrying one optional node description that JAXB
 * binds by field in the urn:quariren namespace.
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
    "node"
})
@XmlRootElement(name = "registerVbaNode")
public class RegisterVbaNode {

    // Null leaves the node element out entirely; the JAXBElement wrapper also lets a caller send
    // an explicit nil element instead, and it must carry the node name declared here.
    @XmlElementRef(name = "node", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<VbaNodeInfo> node;

    public JAXBElement<VbaNodeInfo> getNode() {
        return node;
    }

    public void setNode(JAXBElement<VbaNodeInfo> value) {
        this.node = value;
    }

}
