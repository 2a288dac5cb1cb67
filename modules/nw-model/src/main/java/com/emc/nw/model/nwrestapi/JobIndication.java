package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p/>
 * Java class for jobIndication complex type.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * 
 * <pre>
 * &lt;complexType name="jobIndication">
 *   &lt;complexContent>
 *     &lt;extension base="{}linkList">
 *       &lt;sequence>
 *         &lt;element name="catalogId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="jobId" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="message" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="messageCatalogNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="messageId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="originComponent" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tenant" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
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
@XmlType(name = "jobIndication", propOrder = { "catalogId", "jobId", "message", "messageCatalogNumber", "messageId", "originComponent", "tenant", "timestamp", "any" })
@JsonIgnoreProperties(ignoreUnknown = true) 
public class JobIndication extends LinkList {

    @JsonProperty("catalogId")
    protected String catalogId;
    @JsonProperty("jobId")
    protected Long jobId;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("messageCatalogNumber")
    protected String messageCatalogNumber;
    @JsonProperty("messageId")
    protected String messageId;
    @JsonProperty("originComponent")
    protected String originComponent;
    @JsonProperty("tenant")
    protected String tenant;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the catalogId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCatalogId() {
	return catalogId;
    }

    /**
     * Sets the value of the catalogId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCatalogId(final String value) {
	this.catalogId = value;
    }

    /**
     * Gets the value of the jobId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getJobId() {
	return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setJobId(final Long value) {
	this.jobId = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessage() {
	return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMessage(final String value) {
	this.message = value;
    }

    /**
     * Gets the value of the messageCatalogNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessageCatalogNumber() {
	return messageCatalogNumber;
    }

    /**
     * Sets the value of the messageCatalogNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMessageCatalogNumber(final String value) {
	this.messageCatalogNumber = value;
    }

    /**
     * Gets the value of the messageId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessageId() {
	return messageId;
    }

    /**
     * Sets the value of the messageId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMessageId(final String value) {
	this.messageId = value;
    }

    /**
     * Gets the value of the originComponent property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOriginComponent() {
	return originComponent;
    }

    /**
     * Sets the value of the originComponent property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOriginComponent(final String value) {
	this.originComponent = value;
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
     * Gets the value of the timestamp property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getTimestamp() {
	return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setTimestamp(final XMLGregorianCalendar value) {
	this.timestamp = value;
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
