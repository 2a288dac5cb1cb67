/*
 * Carries a boolean flag and a list of attribute names, and is embedded as the required
 * filterAttrIn element of GetCompletedSaveSets, GetJobInfo and GetVmsWithSaveSet. The flag is a
 * primitive and is always written. The names sit in a lazily created list that callers fill
 * through its getter, since there is no setter.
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
 * Java class for FilterAttrIn complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FilterAttrIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="filterIn" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="attrNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilterAttrIn", propOrder = {
    "filterIn",
    "attrNames"
})
public class FilterAttrIn {

    // Primitive, so it defaults to false and is always marshalled; it cannot be left out.
    protected boolean filterIn;
    // A null entry becomes a nil element. The schema gives attrNames no minOccurs, so at least one
    // element is expected, even if it is nil.
    @XmlElement(nillable = true)
    protected List<String> attrNames;

    /**
     * Gets the value of the filterIn property.
     * 
     */
    public boolean isFilterIn() {
        return filterIn;
    }

    /**
     * Sets the value of the filterIn property.
     * 
     */
    public void setFilterIn(boolean value) {
        this.filterIn = value;
    }

    /**
     * Gets the value of the attrNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attrNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttrNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAttrNames() {
        // Lazy creation means a new instance reports an empty list, not null.
        if (attrNames == null) {
            attrNames = new ArrayList<String>();
        }
        // Callers add names to this returned list directly; it is the field itself, not a copy.
        return this.attrNames;
    }

}
