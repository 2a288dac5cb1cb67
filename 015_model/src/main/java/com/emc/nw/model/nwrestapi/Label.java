/*
 * Holds one label record, with a comment, a list of fields, a name, next, a separator, a tenant
 * and a ResourceId, plus a catch-all any list for unmatched XML elements. JAXB binds the fields
 * directly; none carries a JsonProperty annotation, so JSON names come from Jackson's usual
 * accessor naming. getFields and getAny create their lists on first read, and every other member
 * is a plain getter or setter.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for label complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label", propOrder = {
    "comment",
    "fields",
    "name",
    "next",
    "resourceId",
    "separator",
    "tenant",
    "any"
})
public class Label extends LinkList {

    // Plain text stored as given; nothing in this class reads or checks it.
    protected String comment;
    // Has no setter, so content is changed only through the list returned by getFields; it stays
    // null until reading fills it or that getter creates it.
    protected List<String> fields;
    protected String name;
    // A plain String; nothing here parses it or follows it.
    protected String next;
    // A ResourceId object rather than text, so JAXB writes it as a nested element inside the
    // label.
    protected ResourceId resourceId;
    // Stored as given; this class never joins fields with it or checks its value.
    protected String separator;
    protected String tenant;
    // With lax set, JAXB collects elements that match no field here, turning known roots into
    // bound objects and keeping the rest as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the fields property.
     * 
     * <p>
     * this accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fields property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFields().add(newItem);
     * </pre>
     * 
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */

    public List<String> getFields() {
        // The first call replaces a null field with an empty ArrayList and keeps it, so this
        // getter never returns null.
        if (fields == null) {
            fields = new ArrayList<String>();
        }
        return this.fields;
    }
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
     * Gets the value of the next property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNext() {
        return next;
    }

    /**
     * Sets the value of the next property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNext(String value) {
        this.next = value;
    }
    /**
     * Gets the value of the resourceId property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceId }
     *     
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceId }
     *     
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the separator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSeparator() {
        return separator;
    }

    /**
     * Sets the value of the separator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSeparator(String value) {
        this.separator = value;
    }


    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>
     * this accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     *
     * 
     */
    public List<Object> getAny() {
        // Same lazy creation as getFields; JAXB also adds unmatched elements to this list when
        // reading.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
