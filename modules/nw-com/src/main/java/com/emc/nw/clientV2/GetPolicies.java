/*
 * Request wrapper for the getPolicies operation, carrying an optional client name and an optional
 * policy name. Each is held as a JAXBElement so three cases can be told apart. A null field means
 * the element is omitted, a JAXBElement with a null value means a nil element, and otherwise the
 * string is sent. Build the elements with the ObjectFactory methods scoped to GetPolicies so their
 * names and namespace match.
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
 *         &lt;element ref="{urn:rallaro}clientName" minOccurs="0"/>
 *         &lt;element ref="{urn:rallaro}policyName" minOccurs="0"/>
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
    "clientName",
    "policyName"
})
@XmlRootElement(name = "getPolicies")
public class GetPolicies {

    // Bound by reference to the global clientName element of urn:rallaro, which StartPolicy also
    // uses. required=false allows the element to be absent.
    @XmlElementRef(name = "clientName", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    // Uses the same reference binding as clientName, here for the policyName element.
    @XmlElementRef(name = "policyName", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<String> policyName;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getClientName() {
        // May return null when the request carried no clientName element, so check it before
        // calling getValue.
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setClientName(JAXBElement<String> value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the policyName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPolicyName() {
        return policyName;
    }

    /**
     * Sets the value of the policyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPolicyName(JAXBElement<String> value) {
        this.policyName = value;
    }

}
