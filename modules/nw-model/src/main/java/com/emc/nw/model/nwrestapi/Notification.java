/*
 * Models a notification resource: the inherited links, an action string, an additional email
 * recipient, a comment, an enabled flag, a name and a resource identifier, plus repeated sequences
 * of events and priorities, followed by a lax wildcard for further child elements. JAXB reads and
 * writes the fields directly in propOrder order, so unmarshalled data bypasses the setters. The
 * three lists have no setter: each is created empty on first access and changed in place. Boxed
 * and reference-typed fields read as null whenever the matching element is missing.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * <p>Java class for notification complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="notification">
 *   &lt;complexContent>
 *     &lt;extension base="{}linkList">
 *       &lt;sequence>
 *         &lt;element name="action" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="additionalEmailRecipient" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="events" type="{}event" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="priorities" type="{}priority" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="resourceId" type="{}resourceId" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notification", propOrder = {
    "action",
    "additionalEmailRecipient",
    "comment",
    "enabled",
    "events",
    "name",
    "priorities",
    "resourceId",
    "any"
})
public class Notification
    extends LinkList
{

    // A free string; nothing in this class checks its content or relates it to the events or
    // priorities.
    protected String action;
    // A single string field, unlike events and priorities, so it maps to at most one element; any
    // splitting into several addresses is left to the caller.
    protected String additionalEmailRecipient;
    protected String comment;
    // Three-state flag: true, false, or null when the element is absent.
    protected Boolean enabled;
    // Elements follow propOrder, so all events elements are written after enabled and before name,
    // and all priorities elements come after name.
    protected List<String> events;
    protected String name;
    protected List<String> priorities;
    protected ResourceId resourceId;
    // Placed last in propOrder, so it receives child elements after resourceId that no typed
    // property claims. Known types become their bound objects, and others become DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the action property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAction() {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAction(String value) {
        this.action = value;
    }

    /**
     * Gets the value of the additionalEmailRecipient property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdditionalEmailRecipient() {
        return additionalEmailRecipient;
    }

    /**
     * Sets the value of the additionalEmailRecipient property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdditionalEmailRecipient(String value) {
        this.additionalEmailRecipient = value;
    }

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
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        // Returns the wrapper. if (n.isEnabled()) unboxes it and throws NullPointerException when
        // the value is null, while Boolean.TRUE.equals(n.isEnabled()) treats null as false.
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the events property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEvents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEvents() {
        // After unmarshalling a notification with two events elements this returns a two-entry
        // list; with none, it returns a new empty list created on that call and kept afterwards.
        if (events == null) {
            events = new ArrayList<String>();
        }
        return this.events;
    }

    public void setEvents(List<String> value) {
        this.events = value;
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
     * Gets the value of the priorities property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPriorities().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPriorities() {
        // Same lazy pattern for priorities. Entries keep their input order, and duplicates are not
        // removed.
        if (priorities == null) {
            priorities = new ArrayList<String>();
        }
        return this.priorities;
    }

    public void setPriorities(List<String> value) {
        this.priorities = value;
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
        // Returns the shared reference, not a copy, so changes made through it affect this
        // notification.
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
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
    @JsonIgnore
    public List<Object> getAny() {
        // Lazily created like the typed lists. Entries may be bound objects or DOM elements, so
        // callers must test each entry's type before casting.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
