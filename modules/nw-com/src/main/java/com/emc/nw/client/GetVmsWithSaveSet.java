/*
 * Request payload for the getVmsWithSaveSet root element, made of an optional client name and a
 * required attribute filter. The client name is a JAXBElement reference in the urn:quariren
 * namespace and is dropped when null. The filter is a nested FilterAttrIn that a caller must build
 * and set before marshalling, since the field starts null.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="filterAttrIn" type="{urn:quariren}FilterAttrIn"/>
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
    "filterAttrIn"
})
@XmlRootElement(name = "getVmsWithSaveSet")
public class GetVmsWithSaveSet {

    // Null omits clientName; a value must be wrapped in a JAXBElement that carries the clientName
    // name in urn:quariren.
    @XmlElementRef(name = "clientName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    // Marked required, yet it starts null and this class never creates it; the caller supplies the
    // FilterAttrIn object.
    @XmlElement(required = true)
    protected FilterAttrIn filterAttrIn;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getClientName() {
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
     * Gets the value of the filterAttrIn property.
     * 
     * @return
     *     possible object is
     *     {@link FilterAttrIn }
     *     
     */
    public FilterAttrIn getFilterAttrIn() {
        // Returns the stored reference or null; changes to the returned object change this
        // request.
        return filterAttrIn;
    }

    /**
     * Sets the value of the filterAttrIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterAttrIn }
     *     
     */
    public void setFilterAttrIn(FilterAttrIn value) {
        this.filterAttrIn = value;
    }

}
