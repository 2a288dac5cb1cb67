/*
 * Describes a NAS device resource: the inherited links plus a comment, a name, a management name,
 * user and password, and a resource identifier. JAXB binds the fields directly in propOrder
 * sequence, bypassing the setters. Every property is optional, so each reads as null when its
 * element is absent. The class holds data only, and no value is checked or derived from another.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * <p>Java class for nasdevice complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="nasdevice">
 *   &lt;complexContent>
 *     &lt;extension base="{}linkList">
 *       &lt;sequence>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nasDeviceManagementName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nasManagementPassword" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="nasManagementUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourceId" type="{}resourceId" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nasdevice", propOrder = {
    "comment",
    "name",
    "nasDeviceManagementName",
    "nasManagementPassword",
    "nasManagementUser",
    "resourceId"
})
public class NASDevice
    extends LinkList
{

    protected String comment;
    protected String name;
    protected String nasDeviceManagementName;
    // Stored and returned as plain text exactly as given; like the other fields, it is written out
    // with the object on marshalling whenever it is set.
    protected String nasManagementPassword;
    protected String nasManagementUser;
    // Held by reference, not copied, by both the setter and the getter.
    protected ResourceId resourceId;

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        // Null means the comment element was absent; an empty element gives an empty string.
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
        // Assignment only: null clears the property, and JAXB then omits the element when
        // marshalling.
        this.comment = value;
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
        // Nothing here ties this name to nasDeviceManagementName; the two are independent strings.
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
     * Gets the value of the nasDeviceManagementName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasDeviceManagementName() {
        return nasDeviceManagementName;
    }

    /**
     * Sets the value of the nasDeviceManagementName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasDeviceManagementName(String value) {
        this.nasDeviceManagementName = value;
    }

    /**
     * Gets the value of the nasManagementPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasManagementPassword() {
        // Returns the stored text unchanged; no encoding or masking happens in this class.
        return nasManagementPassword;
    }

    /**
     * Sets the value of the nasManagementPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasManagementPassword(String value) {
        this.nasManagementPassword = value;
    }

    /**
     * Gets the value of the nasManagementUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNasManagementUser() {
        return nasManagementUser;
    }

    /**
     * Sets the value of the nasManagementUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNasManagementUser(String value) {
        this.nasManagementUser = value;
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
        // Returns the same instance that was set or unmarshalled, so edits made through it change
        // this device.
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

    @JsonIgnore
    public String getNasManagementPwd() {
        return nasManagementPassword;
    }

    @JsonIgnore
    public void setNasManagementPwd(String value) {
        this.nasManagementPassword = value;
    }

}
