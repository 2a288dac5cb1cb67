/*
 * Holds one job indication record: a message text, the id of a job, catalog and message
 * identifiers, an origin component, a tenant and a timestamp, bound to JSON through Jackson and to
 * XML through JAXB field access. Every member is a plain getter or setter except getAny, which
 * creates its list on first read, and toString, which prints all named fields and turns builder
 * failures into a logged warning and placeholder text. Unknown JSON properties are skipped when a
 * record is read, so extra keys from the sender do not make reading fail.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * propOrder fixes the order of XML elements on writing; with JAXB, a field added to this class
 * must also be listed here, or building the binding context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jobIndication", propOrder = {
    "catalogId",
    "jobId",
    "message",
    "messageCatalogNumber",
    "messageId",
    "originComponent",
    "tenant",
    "timestamp",
    "any"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class JobIndication extends LinkList {
	// Shared by all instances; only toString writes to it, when the builder throws.
	private static final Log log = LogFactory.getLog(JobIndication.class);
	
	// Stored as given; this class never checks that it names an existing catalog.
	@JsonProperty("catalogId")
    protected String catalogId;
    
	// Boxed Long, so an indication without a job id keeps null; callers that unbox it must check
	// for null first.
	@JsonProperty("jobId")    
    protected Long jobId;
    
	@JsonProperty("message")
    protected String message;
    
    // Kept as a String, so a value with leading zeros or non-digit characters is kept exactly as
    // received.
    @JsonProperty("messageCatalogNumber")
    protected String messageCatalogNumber;
    
    @JsonProperty("messageId")
    protected String messageId;
    
    @JsonProperty("originComponent")
    protected String originComponent;
    
    @JsonProperty("tenant")
    protected String tenant;
    
    // Unlike the other named fields it has no JsonProperty annotation; on the XML side it is
    // written as xs:dateTime.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    
    // With lax set, JAXB collects XML elements that match no field here, turning known roots into
    // bound objects and keeping the rest as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Get and set Methods
     */
    
    /**
     * Gets the value of the catalogId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCatalogId() {
        return catalogId;
    }

    /**
     * Sets the value of the catalogId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCatalogId(String value) {
        this.catalogId = value;
    }
    

    /**
     * Gets the value of the jobId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getJobId() {
        return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setJobId(Long value) {
        this.jobId = value;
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
     * Gets the value of the messageCatalogNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageCatalogNumber() {
        return messageCatalogNumber;
    }

    /**
     * Sets the value of the messageCatalogNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageCatalogNumber(String value) {
        this.messageCatalogNumber = value;
    }

    /**
     * Gets the value of the messageId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessageId(String value) {
        this.messageId = value;
    }

    /**
     * Gets the value of the originComponent property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOriginComponent() {
        return originComponent;
    }

    /**
     * Sets the value of the originComponent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOriginComponent(String value) {
        this.originComponent = value;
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
        // The first call replaces a null field with an empty ArrayList and keeps it, so this
        // getter never returns null.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }
    
    @Override
    public String toString() {
        try {
            // Prints every named field in the same order as propOrder; the any list is not
            // included.
            return new ObjectToStringBuilder()
	             .append("catalogId",catalogId)
	             .append("jobId",jobId)	             
	             .append("message",message)	             
	             .append("messageCatalogNumber",messageCatalogNumber)
	             .append("messageId",messageId) 
	             .append("originComponent",originComponent)
	             .append("tenant",tenant)
	             .append("timestamp",timestamp)
	             .toString();
        } catch (Exception e) {
            // Any exception from the builder is logged as a warning and replaced by a fixed text
            // naming the runtime class, so toString does not throw it.
            log.warn(e);
            return "[Error in " + this.getClass().getName() + ".toString()]";
        }
    }    
}
