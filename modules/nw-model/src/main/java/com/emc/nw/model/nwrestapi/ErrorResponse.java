/*
 * Models the body of an error reply: a message, the HttpStatus, when it happened, the HttpRequest
 * that caused it and a version string. The nested HttpStatus and HttpRequest objects are bound the
 * same way, so reading one response builds the whole tree, and extra elements at each level land
 * in that level's own any list. JAXB works on the fields directly in propOrder order, and the
 * getters and setters simply expose them.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for errorResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="errorResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="status" type="httpStatus" minOccurs="0"/>
 *         &lt;element name="timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="userAgentRequest" type="httpRequest" minOccurs="0"/>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "errorResponse", propOrder = {
    "message",
    "status",
    "timestamp",
    "userAgentRequest",
    "version",
    "any"
})
public class ErrorResponse {

    // required=true marks message and timestamp as mandatory in the schema JAXB derives from these
    // classes, yet the fields still start as null, so code building a response must set both
    // itself.
    @XmlElement(required = true)
    protected String message;
    protected HttpStatus status;
    // The dateTime schema type makes the timestamp travel in the XML dateTime text form, including
    // its time zone offset when one is set on the calendar.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    // Holds the request as the service recorded it. The object is stored by reference, so later
    // changes to a shared HttpRequest appear here too.
    protected HttpRequest userAgentRequest;
    // A free-form string that nothing here parses or compares.
    protected String version;
    // With lax set, extra elements known to the JAXB context turn into bound objects and the rest
    // stay DOM Elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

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
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link HttpStatus }
     *     
     */
    public HttpStatus getStatus() {
        // May be null, since status is optional, so check it before reading its code.
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpStatus }
     *     
     */
    public void setStatus(HttpStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the userAgentRequest property.
     * 
     * @return
     *     possible object is
     *     {@link HttpRequest }
     *     
     */
    public HttpRequest getUserAgentRequest() {
        return userAgentRequest;
    }

    /**
     * Sets the value of the userAgentRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpRequest }
     *     
     */
    public void setUserAgentRequest(HttpRequest value) {
        this.userAgentRequest = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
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
        // Lazy creation keeps the field null until first asked for, so an error body with no extra
        // elements holds no list until code reads it.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
