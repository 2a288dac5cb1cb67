/*
 * Holds the status of a device operation as exchanged with the REST service: an optional error and
 * message, the VolumeOperation involved, whether it is still running, the device's ResourceId and
 * a volume label. JAXB reads and writes the fields directly, because of field access, in the order
 * given by propOrder. Any elements not named here are collected into the any list, so they survive
 * a round trip. Callers only set or read values, and the one rule is that getAny creates its list
 * on first use.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for deviceOpStatus complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="deviceOpStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="error" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="operation" type="volumeOperation" minOccurs="0"/>
 *         &lt;element name="operationInProgress" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="resourceId" type="resourceId" minOccurs="0"/>
 *         &lt;element name="volumeLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;any/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceOpStatus", propOrder = {
    "error",
    "message",
    "operation",
    "operationInProgress",
    "resourceId",
    "volumeLabel",
    "any"
})
public class DeviceOpStatus {

    // Each reference field stays null until it is set or read from input, and a null field is left
    // out when the object is written. Nothing here ties error or message to operationInProgress.
    protected String error;
    protected String message;
    protected VolumeOperation operation;
    // Being a primitive, it cannot be absent: it reads false until set and is always written,
    // which matches the schema listing it without minOccurs=0.
    protected boolean operationInProgress;
    protected ResourceId resourceId;
    protected String volumeLabel;
    // With lax set, an extra element whose name JAXB knows from its context becomes the matching
    // bound object, and any other is kept as a DOM Element, so items in this list must be checked
    // by type before use.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the error property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setError(String value) {
        this.error = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link VolumeOperation }
     *     
     */
    public VolumeOperation getOperation() {
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link VolumeOperation }
     *     
     */
    public void setOperation(VolumeOperation value) {
        this.operation = value;
    }

    /**
     * Gets the value of the operationInProgress property.
     * 
     */
    public boolean isOperationInProgress() {
        // Returns false both when input said false and when the object was built in code and never
        // set; the two cases cannot be told apart.
        return operationInProgress;
    }

    /**
     * Sets the value of the operationInProgress property.
     * 
     */
    public void setOperationInProgress(boolean value) {
        this.operationInProgress = value;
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
     * Gets the value of the volumeLabel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVolumeLabel() {
        return volumeLabel;
    }

    /**
     * Sets the value of the volumeLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVolumeLabel(String value) {
        this.volumeLabel = value;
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
    public List<Object> getAny() {
        // The field is null on a fresh object and after input with no extra elements; an empty
        // list writes nothing, so calling this only to read does not change the output.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
