/*
 * Request payload for the getCompletedSaveSets root element, built from an optional client name,
 * an optional save set name and a required attribute filter. The two strings are JAXBElement
 * references in the urn:quariren namespace, so a null field drops its element. The filter is a
 * plain element marked required and is written as a nested FilterAttrIn. Callers build a
 * FilterAttrIn, fill its flag and names, and pass it through setFilterAttrIn before marshalling.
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
 *         &lt;element name="saveSetName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "saveSetName",
    "filterAttrIn"
})
@XmlRootElement(name = "getCompletedSaveSets")
public class GetCompletedSaveSets {

    // Null omits clientName from the request; a value must be a JAXBElement named clientName in
    // urn:quariren.
    @XmlElementRef(name = "clientName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    // Optional like clientName and wrapped the same way; null leaves out the saveSetName element.
    @XmlElementRef(name = "saveSetName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> saveSetName;
    // Required in the schema, but the field starts null and nothing here creates it. A caller must
    // set it before marshalling to produce a filterAttrIn element.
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
     * Gets the value of the saveSetName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSaveSetName() {
        return saveSetName;
    }

    /**
     * Sets the value of the saveSetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSaveSetName(JAXBElement<String> value) {
        this.saveSetName = value;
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
        // Returns whatever instance was set, or null; no default filter is created, unlike the
        // lazy lists.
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
        // Stores the reference, not a copy, so later changes to the FilterAttrIn object show up in
        // this request.
        this.filterAttrIn = value;
    }

}
