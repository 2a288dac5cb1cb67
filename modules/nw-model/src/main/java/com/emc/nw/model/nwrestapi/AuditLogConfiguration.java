package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * <p>
 * Java class for auditLogConfiguration complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="auditLogConfiguration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="administrators" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="auditLogFilePath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="auditLogHostname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="auditLogMaxFileSizeInMB" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="auditLogMaxFileVersion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="auditLogRenderedLocale" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="auditLogRenderedService" type="{}auditLogRenderedService" minOccurs="0"/>
 *         &lt;element name="auditLogSeverity" type="{}auditLogSeverity" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="resourceId" type="{}resourceId" minOccurs="0"/>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auditLogConfiguration", propOrder = { "administrators", "auditLogFilePath", "auditLogHostname",
		"auditLogMaxFileSizeInMB", "auditLogMaxFileVersion", "auditLogRenderedLocale", "auditLogRenderedService",
		"auditLogSeverity", "name", "resourceId", "any" })
public class AuditLogConfiguration {

	protected List<String> administrators;
	protected String auditLogFilePath;
	protected String auditLogHostname;
	protected Integer auditLogMaxFileSizeInMB;
	protected Integer auditLogMaxFileVersion;
	protected String auditLogRenderedLocale;
	protected AuditLogRenderedService auditLogRenderedService;
	protected AuditLogSeverity auditLogSeverity;
	protected String name;
	protected ResourceId resourceId;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the administrators property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAdministrators().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getAdministrators() {
		if (administrators == null) {
			administrators = new ArrayList<String>();
		}
		return this.administrators;
	}

	/**
	 * Gets the value of the auditLogFilePath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuditLogFilePath() {
		return auditLogFilePath;
	}

	/**
	 * Sets the value of the auditLogFilePath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuditLogFilePath(String value) {
		this.auditLogFilePath = value;
	}

	/**
	 * Gets the value of the auditLogHostname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuditLogHostname() {
		return auditLogHostname;
	}

	/**
	 * Sets the value of the auditLogHostname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuditLogHostname(String value) {
		this.auditLogHostname = value;
	}

	/**
	 * Gets the value of the auditLogMaxFileSizeInMB property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAuditLogMaxFileSizeInMB() {
		return auditLogMaxFileSizeInMB;
	}

	/**
	 * Sets the value of the auditLogMaxFileSizeInMB property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAuditLogMaxFileSizeInMB(Integer value) {
		this.auditLogMaxFileSizeInMB = value;
	}

	/**
	 * Gets the value of the auditLogMaxFileVersion property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAuditLogMaxFileVersion() {
		return auditLogMaxFileVersion;
	}

	/**
	 * Sets the value of the auditLogMaxFileVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAuditLogMaxFileVersion(Integer value) {
		this.auditLogMaxFileVersion = value;
	}

	/**
	 * Gets the value of the auditLogRenderedLocale property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAuditLogRenderedLocale() {
		return auditLogRenderedLocale;
	}

	/**
	 * Sets the value of the auditLogRenderedLocale property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAuditLogRenderedLocale(String value) {
		this.auditLogRenderedLocale = value;
	}

	/**
	 * Gets the value of the auditLogRenderedService property.
	 * 
	 * @return possible object is {@link AuditLogRenderedService }
	 * 
	 */
	public AuditLogRenderedService getAuditLogRenderedService() {
		return auditLogRenderedService;
	}

	/**
	 * Sets the value of the auditLogRenderedService property.
	 * 
	 * @param value
	 *            allowed object is {@link AuditLogRenderedService }
	 * 
	 */
	public void setAuditLogRenderedService(AuditLogRenderedService value) {
		this.auditLogRenderedService = value;
	}

	/**
	 * Gets the value of the auditLogSeverity property.
	 * 
	 * @return possible object is {@link AuditLogSeverity }
	 * 
	 */
	public AuditLogSeverity getAuditLogSeverity() {
		return auditLogSeverity;
	}

	/**
	 * Sets the value of the auditLogSeverity property.
	 * 
	 * @param value
	 *            allowed object is {@link AuditLogSeverity }
	 * 
	 */
	public void setAuditLogSeverity(AuditLogSeverity value) {
		this.auditLogSeverity = value;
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
	public void setName(String value) {
		this.name = value;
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
	public void setResourceId(ResourceId value) {
		this.resourceId = value;
	}

	/**
	 * Gets the value of the any property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the any property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAny().add(newItem);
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
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

	public void setAdministrators(List<String> value) {
		this.administrators = value;
	}

}
