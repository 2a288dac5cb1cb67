package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for backup complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="backup">
 *   &lt;complexContent>
 *     &lt;extension base="{}linkList">
 *       &lt;sequence>
 *         &lt;element name="attributes" type="{}attr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="browseTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="clientHostname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="completionTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="creationTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="fileCount" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instances" type="{}backupIntance" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="level" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="retentionTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="saveTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="size" type="{}size" minOccurs="0"/>
 *         &lt;element name="tenant" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vmInformation" type="{}vmInformation" minOccurs="0"/>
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
@XmlType(name = "backup", propOrder = { "attributes", "browseTime", "clientId", "clientHostname", "completionTime",
		"creationTime", "fileCount", "id", "instances", "level", "name", "retentionTime", "saveTime", "size",
		"tenant", "type", "vmInformation", "any" })
public class Backup extends LinkList {

	protected List<Attr> attributes;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar browseTime;
	protected String clientId;
	protected String clientHostname;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar completionTime;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar creationTime;
	protected Long fileCount;
	protected String id;
	protected List<BackupIntance> instances;
	protected String level;
	protected String name;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar retentionTime;
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar saveTime;
	protected Size size;
	protected String tenant;
	protected String type;
	protected VmInformation vmInformation;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * Gets the value of the attributes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the attributes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAttributes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Attr }
	 * 
	 * 
	 */
	public List<Attr> getAttributes() {
		if (attributes == null) {
			attributes = new ArrayList<Attr>();
		}
		return this.attributes;
	}

	/**
	 * Gets the value of the browseTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getBrowseTime() {
		return browseTime;
	}

	/**
	 * Sets the value of the browseTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setBrowseTime(XMLGregorianCalendar value) {
		this.browseTime = value;
	}

	/**
	 * Gets the value of the clientId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * Sets the value of the clientId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientId(String value) {
		this.clientId = value;
	}

	/**
	 * Gets the value of the clientHostname property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getClientHostname() {
		return clientHostname;
	}

	/**
	 * Sets the value of the clientHostname property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setClientHostname(String value) {
		this.clientHostname = value;
	}

	/**
	 * Gets the value of the completionTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getCompletionTime() {
		return completionTime;
	}

	/**
	 * Sets the value of the completionTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setCompletionTime(XMLGregorianCalendar value) {
		this.completionTime = value;
	}

	/**
	 * Gets the value of the creationTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getCreationTime() {
		return creationTime;
	}

	/**
	 * Sets the value of the creationTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setCreationTime(XMLGregorianCalendar value) {
		this.creationTime = value;
	}

	/**
	 * Gets the value of the fileCount property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getFileCount() {
		return fileCount;
	}

	/**
	 * Sets the value of the fileCount property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setFileCount(Long value) {
		this.fileCount = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * Gets the value of the instances property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the instances property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInstances().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BackupIntance }
	 * 
	 * 
	 */
	public List<BackupIntance> getInstances() {
		if (instances == null) {
			instances = new ArrayList<BackupIntance>();
		}
		return this.instances;
	}

	/**
	 * Gets the value of the level property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * Sets the value of the level property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLevel(String value) {
		this.level = value;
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
	 * Gets the value of the retentionTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getRetentionTime() {
		return retentionTime;
	}

	/**
	 * Sets the value of the retentionTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setRetentionTime(XMLGregorianCalendar value) {
		this.retentionTime = value;
	}

	/**
	 * Gets the value of the saveTime property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getSaveTime() {
		return saveTime;
	}

	/**
	 * Sets the value of the saveTime property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setSaveTime(XMLGregorianCalendar value) {
		this.saveTime = value;
	}

	/**
	 * Gets the value of the size property.
	 * 
	 * @return possible object is {@link Size }
	 * 
	 */
	public Size getSize() {
		return size;
	}

	/**
	 * Sets the value of the size property.
	 * 
	 * @param value
	 *            allowed object is {@link Size }
	 * 
	 */
	public void setSize(Size value) {
		this.size = value;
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
	public void setTenant(String value) {
		this.tenant = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Gets the value of the vmInformation property.
	 * 
	 * @return possible object is {@link VmInformation }
	 * 
	 */
	public VmInformation getVmInformation() {
		return vmInformation;
	}

	/**
	 * Sets the value of the vmInformation property.
	 * 
	 * @param value
	 *            allowed object is {@link VmInformation }
	 * 
	 */
	public void setVmInformation(VmInformation value) {
		this.vmInformation = value;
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
	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

}
