/*
 * Request wrapper for the startPolicy operation: optional clientName, policyName, vCentername and
 * vCenterClients elements, followed by a mandatory retry flag. The four optional values are
 * JAXBElements built through the StartPolicy-scoped ObjectFactory methods. A null field leaves the
 * element out, while a wrapper with a null value writes it as nil. retry is a primitive, so it is
 * always written and defaults to false.
 */
package com.emc.nw.clientV2;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import quariren.VCenterClientRefArray;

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
 *         &lt;element ref="{urn:rallaro}vCentername" minOccurs="0"/>
 *         &lt;element ref="{urn:rallaro}vCenterClients" minOccurs="0"/>
 *         &lt;element name="retry" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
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
    "policyName",
    "vCentername",
    "vCenterClients",
    "retry"
})
@XmlRootElement(name = "startPolicy")
public class StartPolicy {

    // Refers to the same global clientName element as GetPolicies; its ObjectFactory declaration
    // is scoped to this class.
    @XmlElementRef(name = "clientName", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    @XmlElementRef(name = "policyName", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<String> policyName;
    // The XML name is vCentername, exactly as spelled. The getter is getVCentername, but only the
    // field name counts for binding and for propOrder.
    @XmlElementRef(name = "vCentername", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vCentername;
    // The value type comes from the quariren package, which the port interface registers through
    // XmlSeeAlso.
    @XmlElementRef(name = "vCenterClients", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<VCenterClientRefArray> vCenterClients;
    // Always marshalled. An unset instance sends false, and a missing element on reading also
    // leaves false.
    protected boolean retry;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getClientName() {
        // May be null when the element was absent, so check it before calling getValue.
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

    /**
     * Gets the value of the vCentername property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVCentername() {
        return vCentername;
    }

    /**
     * Sets the value of the vCentername property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVCentername(JAXBElement<String> value) {
        this.vCentername = value;
    }

    /**
     * Gets the value of the vCenterClients property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link VCenterClientRefArray }{@code >}
     *     
     */
    public JAXBElement<VCenterClientRefArray> getVCenterClients() {
        // Follows the same null rule as the other reference getters. A non-null wrapper may still
        // hold a null array when the element was nil.
        return vCenterClients;
    }

    /**
     * Sets the value of the vCenterClients property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link VCenterClientRefArray }{@code >}
     *     
     */
    public void setVCenterClients(JAXBElement<VCenterClientRefArray> value) {
        this.vCenterClients = value;
    }

    /**
     * Gets the value of the retry property.
     * 
     */
    public boolean isRetry() {
        // Boolean getters use the is prefix; a fresh object also reports false here.
        return retry;
    }

    /**
     * Sets the value of the retry property.
     * 
     */
    public void setRetry(boolean value) {
        // retry is last in propOrder, so its element is written after vCenterClients.
        this.retry = value;
    }

}
