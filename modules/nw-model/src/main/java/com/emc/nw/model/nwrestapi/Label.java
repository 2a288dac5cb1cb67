package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * Java class for label complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="label">
 *   &lt;complexContent>
 *     &lt;extension base="{}linkList">
 *       &lt;sequence>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="fields" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="next" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourceId" type="{}resourceId" minOccurs="0"/>
 *         &lt;element name="separator" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tenant" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "label", propOrder = { "comment", "fields", "name", "next", "resourceId", "separator", "tenant", "any" })
public class Label extends LinkList {

    protected String comment;
    protected List<String> fields;
    protected String name;
    protected String next;
    protected ResourceId resourceId;
    protected String separator;
    protected String tenant;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the comment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComment() {
	return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setComment(final String value) {
	this.comment = value;
    }

    /**
     * Gets the value of the fields property.
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside
     * the JAXB object. This is why there is not a <CODE>set</CODE> method for the fields property.
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFields().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getFields() {
	if (fields == null) {
	    fields = new ArrayList<String>();
	}
	return this.fields;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
	return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(final String value) {
	this.name = value;
    }

    /**
     * Gets the value of the next property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNext() {
	return next;
    }

    /**
     * Sets the value of the next property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNext(final String value) {
	this.next = value;
    }

    /**
     * Gets the value of the resourceId property.
     * 
     * @return possible object is {@link ResourceId }
     * 
     */
    public ResourceId getResourceId() {
	return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *            allowed object is {@link ResourceId }
     * 
     */
    public void setResourceId(final ResourceId value) {
	this.resourceId = value;
    }

    /**
     * Gets the value of the separator property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSeparator() {
	return separator;
    }

    /**
     * Sets the value of the separator property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSeparator(final String value) {
	this.separator = value;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTenant() {
	return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTenant(final String value) {
	this.tenant = value;
    }

    /**
     * Gets the value of the any property.
     * <p/>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside
     * the JAXB object. This is why there is not a <CODE>set</CODE> method for the any property.
     * <p/>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAny().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list {@link Element }
     * 
     * 
     */
    public List<Object> getAny() {
	if (any == null) {
	    any = new ArrayList<Object>();
	}
	return this.any;
    }

}
