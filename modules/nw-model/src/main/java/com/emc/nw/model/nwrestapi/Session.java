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
 * Specifies the types for a session.
 * 
 * <p>Java class for session complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="session">
 *   &lt;complexContent>
 *     &lt;extension base="linkList">
 *       &lt;sequence>
 *         &lt;element name="clientHostname" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="completed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="compressionRatio" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *         &lt;element name="device" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deviceFamily" type="mediaFamily"/>
 *         &lt;element name="deviceType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="endTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="extendedInformation" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="jobId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="mode" type="sessionMode"/>
 *         &lt;element name="pool" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="protectionGroup" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="rootJobId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="saveSet" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="saveSetId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="size" type="size"/>
 *         &lt;element name="startTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="tenant" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="totalRecoverSize" type="size"/>
 *         &lt;element name="totalRecoverVolumesNeeded" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="transferRate" type="bitRate"/>
 *         &lt;element name="volume" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;any namespace='##other' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "session", propOrder = {
        "clientHostname",
        "completed",
        "compressionRatio",
        "device",
        "deviceFamily",
        "deviceType",
        "endTime",
        "extendedInformation",
        "id",
        "jobId",
        "mode",
        "pool",
        "protectionGroup",
        "rootJobId",
        "saveSet",
        "saveSetId",
        "size",
        "startTime",
        "tenant",
        "totalRecoverSize",
        "totalRecoverVolumesNeeded",
        "transferRate",
        "volume",
        "any"
})
public class Session
        extends LinkList {

    protected String clientHostname;
    protected Boolean completed;
    protected Double compressionRatio;
    protected String device;
    protected MediaFamily deviceFamily;
    protected String deviceType;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    protected String extendedInformation;
    protected Long id;
    protected Long jobId;
    protected SessionMode mode;
    protected String pool;
    protected String protectionGroup;
    protected Long rootJobId;
    protected String saveSet;
    protected String saveSetId;
    protected Size size;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    protected String tenant;
    protected Size totalRecoverSize;
    protected Long totalRecoverVolumesNeeded;
    protected BitRate transferRate;
    protected String volume;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the clientHostname property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getClientHostname() {
        return clientHostname;
    }

    /**
     * Sets the value of the clientHostname property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setClientHostname(String value) {
        this.clientHostname = value;
    }

    /**
     * Gets the value of the completed property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isCompleted() {
        return completed;
    }

    /**
     * Sets the value of the completed property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setCompleted(Boolean value) {
        this.completed = value;
    }

    /**
     * Gets the value of the compressionRatio property.
     * 
     * @return
     *         possible object is
     *         {@link Double }
     *         
     */
    public Double getCompressionRatio() {
        return compressionRatio;
    }

    /**
     * Sets the value of the compressionRatio property.
     * 
     * @param value
     *        allowed object is
     *        {@link Double }
     *        
     */
    public void setCompressionRatio(Double value) {
        this.compressionRatio = value;
    }

    /**
     * Gets the value of the device property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDevice() {
        return device;
    }

    /**
     * Sets the value of the device property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setDevice(String value) {
        this.device = value;
    }

    /**
     * Gets the value of the deviceFamily property.
     * 
     * @return
     *         possible object is
     *         {@link MediaFamily }
     *         
     */
    public MediaFamily getDeviceFamily() {
        return deviceFamily;
    }

    /**
     * Sets the value of the deviceFamily property.
     * 
     * @param value
     *        allowed object is
     *        {@link MediaFamily }
     *        
     */
    public void setDeviceFamily(MediaFamily value) {
        this.deviceFamily = value;
    }

    /**
     * Gets the value of the deviceType property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    /**
     * Gets the value of the endTime property.
     * 
     * @return
     *         possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *        allowed object is
     *        {@link XMLGregorianCalendar }
     *        
     */
    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    /**
     * Gets the value of the extendedInformation property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getExtendedInformation() {
        return extendedInformation;
    }

    /**
     * Sets the value of the extendedInformation property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setExtendedInformation(String value) {
        this.extendedInformation = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the jobId property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getJobId() {
        return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setJobId(Long value) {
        this.jobId = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *         possible object is
     *         {@link SessionMode }
     *         
     */
    public SessionMode getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *        allowed object is
     *        {@link SessionMode }
     *        
     */
    public void setMode(SessionMode value) {
        this.mode = value;
    }

    /**
     * Gets the value of the pool property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getPool() {
        return pool;
    }

    /**
     * Sets the value of the pool property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setPool(String value) {
        this.pool = value;
    }

    /**
     * Gets the value of the protectionGroup property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getProtectionGroup() {
        return protectionGroup;
    }

    /**
     * Sets the value of the protectionGroup property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setProtectionGroup(String value) {
        this.protectionGroup = value;
    }

    /**
     * Gets the value of the rootJobId property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getRootJobId() {
        return rootJobId;
    }

    /**
     * Sets the value of the rootJobId property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setRootJobId(Long value) {
        this.rootJobId = value;
    }

    /**
     * Gets the value of the saveSet property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getSaveSet() {
        return saveSet;
    }

    /**
     * Sets the value of the saveSet property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setSaveSet(String value) {
        this.saveSet = value;
    }

    /**
     * Gets the value of the saveSetId property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getSaveSetId() {
        return saveSetId;
    }

    /**
     * Sets the value of the saveSetId property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setSaveSetId(String value) {
        this.saveSetId = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *         possible object is
     *         {@link Size }
     *         
     */
    public Size getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *        allowed object is
     *        {@link Size }
     *        
     */
    public void setSize(Size value) {
        this.size = value;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *         possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *        allowed object is
     *        {@link XMLGregorianCalendar }
     *        
     */
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the totalRecoverSize property.
     * 
     * @return
     *         possible object is
     *         {@link Size }
     *         
     */
    public Size getTotalRecoverSize() {
        return totalRecoverSize;
    }

    /**
     * Sets the value of the totalRecoverSize property.
     * 
     * @param value
     *        allowed object is
     *        {@link Size }
     *        
     */
    public void setTotalRecoverSize(Size value) {
        this.totalRecoverSize = value;
    }

    /**
     * Gets the value of the totalRecoverVolumesNeeded property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getTotalRecoverVolumesNeeded() {
        return totalRecoverVolumesNeeded;
    }

    /**
     * Sets the value of the totalRecoverVolumesNeeded property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setTotalRecoverVolumesNeeded(Long value) {
        this.totalRecoverVolumesNeeded = value;
    }

    /**
     * Gets the value of the transferRate property.
     * 
     * @return
     *         possible object is
     *         {@link BitRate }
     *         
     */
    public BitRate getTransferRate() {
        return transferRate;
    }

    /**
     * Sets the value of the transferRate property.
     * 
     * @param value
     *        allowed object is
     *        {@link BitRate }
     *        
     */
    public void setTransferRate(BitRate value) {
        this.transferRate = value;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link Element }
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
