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
 * Specifies the types for the server statistics.
 * 
 * <p>Java class for statistics complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="statistics">
 *   &lt;complexContent>
 *     &lt;extension base="linkList">
 *       &lt;sequence>
 *         &lt;element name="badRecovers" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="badSaves" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="currentRecovers" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="currentSaves" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="maxRecovers" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="maxSaves" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="recoverSize" type="size"/>
 *         &lt;element name="recovers" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="saveSize" type="size"/>
 *         &lt;element name="saves" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="upSince" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "statistics", propOrder = {
        "badRecovers",
        "badSaves",
        "currentRecovers",
        "currentSaves",
        "maxRecovers",
        "maxSaves",
        "recoverSize",
        "recovers",
        "saveSize",
        "saves",
        "upSince",
        "version",
        "any"
})
public class Statistics
        extends LinkList {

    protected Long badRecovers;
    protected Long badSaves;
    protected Long currentRecovers;
    protected Long currentSaves;
    protected Long maxRecovers;
    protected Long maxSaves;
    protected Size recoverSize;
    protected Long recovers;
    protected Size saveSize;
    protected Long saves;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar upSince;
    protected String version;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the badRecovers property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getBadRecovers() {
        return badRecovers;
    }

    /**
     * Sets the value of the badRecovers property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setBadRecovers(Long value) {
        this.badRecovers = value;
    }

    /**
     * Gets the value of the badSaves property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getBadSaves() {
        return badSaves;
    }

    /**
     * Sets the value of the badSaves property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setBadSaves(Long value) {
        this.badSaves = value;
    }

    /**
     * Gets the value of the currentRecovers property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getCurrentRecovers() {
        return currentRecovers;
    }

    /**
     * Sets the value of the currentRecovers property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setCurrentRecovers(Long value) {
        this.currentRecovers = value;
    }

    /**
     * Gets the value of the currentSaves property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getCurrentSaves() {
        return currentSaves;
    }

    /**
     * Sets the value of the currentSaves property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setCurrentSaves(Long value) {
        this.currentSaves = value;
    }

    /**
     * Gets the value of the maxRecovers property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getMaxRecovers() {
        return maxRecovers;
    }

    /**
     * Sets the value of the maxRecovers property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setMaxRecovers(Long value) {
        this.maxRecovers = value;
    }

    /**
     * Gets the value of the maxSaves property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getMaxSaves() {
        return maxSaves;
    }

    /**
     * Sets the value of the maxSaves property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setMaxSaves(Long value) {
        this.maxSaves = value;
    }

    /**
     * Gets the value of the recoverSize property.
     * 
     * @return
     *         possible object is
     *         {@link Size }
     *         
     */
    public Size getRecoverSize() {
        return recoverSize;
    }

    /**
     * Sets the value of the recoverSize property.
     * 
     * @param value
     *        allowed object is
     *        {@link Size }
     *        
     */
    public void setRecoverSize(Size value) {
        this.recoverSize = value;
    }

    /**
     * Gets the value of the recovers property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getRecovers() {
        return recovers;
    }

    /**
     * Sets the value of the recovers property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setRecovers(Long value) {
        this.recovers = value;
    }

    /**
     * Gets the value of the saveSize property.
     * 
     * @return
     *         possible object is
     *         {@link Size }
     *         
     */
    public Size getSaveSize() {
        return saveSize;
    }

    /**
     * Sets the value of the saveSize property.
     * 
     * @param value
     *        allowed object is
     *        {@link Size }
     *        
     */
    public void setSaveSize(Size value) {
        this.saveSize = value;
    }

    /**
     * Gets the value of the saves property.
     * 
     * @return
     *         possible object is
     *         {@link Long }
     *         
     */
    public Long getSaves() {
        return saves;
    }

    /**
     * Sets the value of the saves property.
     * 
     * @param value
     *        allowed object is
     *        {@link Long }
     *        
     */
    public void setSaves(Long value) {
        this.saves = value;
    }

    /**
     * Gets the value of the upSince property.
     * 
     * @return
     *         possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getUpSince() {
        return upSince;
    }

    /**
     * Sets the value of the upSince property.
     * 
     * @param value
     *        allowed object is
     *        {@link XMLGregorianCalendar }
     *        
     */
    public void setUpSince(XMLGregorianCalendar value) {
        this.upSince = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setVersion(String value) {
        this.version = value;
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
