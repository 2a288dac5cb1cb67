/*
 * Describes a lockbox with its client, name, resource id and two string lists, bound to XML
 * through its fields in propOrder order. The scalar values have getter and setter pairs. The
 * externalRoles and users lists are reached only through getters that create the list on first
 * call and return the live list, so entries are added or removed by editing that list in place.
 * The class extends LinkList.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for lockbox complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lockbox", propOrder = {
    "client",
    "externalRoles",
    "name",
    "resourceId",
    "users"
})
public class Lockbox
    extends LinkList
{

    protected String client;
    // Neither this list nor users has a setter; when reading input, JAXB fills the field directly
    // because access is by field.
    protected List<String> externalRoles;
    protected String name;
    protected ResourceId resourceId;
    protected List<String> users;

    /**
     * Gets the value of the client property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getClient() {
        return client;
    }

    /**
     * Sets the value of the client property.
     *
     * @param value allowed object is
     *     {@link String }
     *
     */
    public void setClient(String value) {
        this.client = value;
    }

    /**
     * Gets the value of the externalRoles property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalRoles property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExternalRoles().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getExternalRoles() {
        // After this check the field holds a list for the rest of the object's life, because
        // nothing in the class sets it back to null.
        if (externalRoles == null) {
            externalRoles = new ArrayList<String>();
        }
        return this.externalRoles;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the resourceId property.
     *
     * @return possible object is
     *     {@link ResourceId }
     *
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     *
     * @param value allowed object is
     *     {@link ResourceId }
     *
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the users property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the users property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUsers().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getUsers() {
        // Duplicate user entries are kept as given; the list does no de-duplication or sorting.
        if (users == null) {
            users = new ArrayList<String>();
        }
        return this.users;
    }
}
