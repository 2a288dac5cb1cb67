/*
 * Request payload for the getVbaPolicyClients root element, with an optional host name and an
 * optional policy name. Both are JAXBElement references in the urn:quariren namespace, and each
 * null field leaves its element out. propOrder writes vbaHostName first, then policyName.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="vbaHostName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="policyName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "vbaHostName",
    "policyName"
})
@XmlRootElement(name = "getVbaPolicyClients")
public class GetVbaPolicyClients {

    // Null omits vbaHostName; a value must be a JAXBElement named vbaHostName in urn:quariren, and
    // a bare string cannot be stored here.
    @XmlElementRef(name = "vbaHostName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vbaHostName;
    // Has the same element name as the policyName in GetPolicies, but is a separate field on a
    // different root element; each must be wrapped for its own request.
    @XmlElementRef(name = "policyName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> policyName;

    /**
     * Gets the value of the vbaHostName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVbaHostName() {
        // Null means no vbaHostName element was set; the host string, when present, comes from
        // getValue on the wrapper.
        return vbaHostName;
    }

    /**
     * Sets the value of the vbaHostName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVbaHostName(JAXBElement<String> value) {
        this.vbaHostName = value;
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
