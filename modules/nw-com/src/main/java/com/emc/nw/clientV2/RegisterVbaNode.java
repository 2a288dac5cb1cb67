/*
 * Request wrapper for registerVbaNode, carrying one optional node element of this package's
 * VbaNodeInfo type. The node is held as a JAXBElement so that an absent element (null field)
 * differs from a nil one (a wrapper with a null value). Build it with
 * ObjectFactory.createRegisterVbaNodeNode.
 */
package com.emc.nw.clientV2;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:rallaro}node" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "node"
})
@XmlRootElement(name = "registerVbaNode")
public class RegisterVbaNode {

    // Bound by reference to the global node element in urn:rallaro; required=false lets a request
    // leave it out.
    @XmlElementRef(name = "node", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<VbaNodeInfo> node;

    /**
     * Gets the value of the node property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link VbaNodeInfo }{@code >}
     *     
     */
    public JAXBElement<VbaNodeInfo> getNode() {
        // Returns null when no node element was present.
        return node;
    }

    /**
     * Sets the value of the node property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link VbaNodeInfo }{@code >}
     *     
     */
    public void setNode(JAXBElement<VbaNodeInfo> value) {
        this.node = value;
    }

}
