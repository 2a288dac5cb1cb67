/*
 * Binds a schema complex type that holds one name and a list of string values, and writes them as
 * XML elements in that order: name first, then each entry of vals. JAXB uses field access here, so
 * it reads and writes the fields directly, and the getters and setter serve Java callers only.
 * Both the name and any list entry may be sent as a nil element instead of a value.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for Attr complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="Attr">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="vals" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attr", propOrder = {
    "name",
    "vals"
})
public class Attr {

    // Required and nillable, so the element is always written; when the field is null it goes out
    // as an explicit nil element rather than being dropped.
    @XmlElement(required = true, nillable = true)
    protected String name;
    // Each null entry in the list becomes its own nil element, so positions are kept; a null or
    // empty list writes no vals elements at all.
    @XmlElement(nillable = true)
    protected List<String> vals;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the vals property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vals property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVals().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getVals() {
        // Created on first access, so callers never see null and a fresh object reports an empty
        // list.
        if (vals == null) {
            vals = new ArrayList<String>();
        }
        // The returned list is the field itself, so adding to it changes what gets marshalled;
        // this is why there is no setter.
        return this.vals;
    }

}
