/*
 * Describes one copy of a save set: its numeric id, backup type, whether it can be accessed, an
 * optional access host, an optional volume array, an optional error message, and any number of
 * extension elements from other namespaces. The two optional strings are held as JAXBElement
 * wrappers, which must come from ObjectFactory's matching create methods; a null field omits the
 * element. The volume array is not created lazily and stays null when absent. JAXB binds the
 * fields directly in propOrder.
 */
package quariren;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * To describe a Save Set Clone
 *
 *
 * <p>Java class for SaveSetClone complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SaveSetClone">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cloneId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="backupType" type="{urn:quariren}backupType"/>
 *         &lt;element name="accessHost" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="accessible" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="array" type="{urn:quariren}SaveSetVolumeArray" minOccurs="0"/>
 *         &lt;element name="errorMsg" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;any processContents='lax' namespace='##other' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSetClone", propOrder = {
    "cloneId",
    "backupType",
    "accessHost",
    "accessible",
    "array",
    "errorMsg",
    "any"
})
public class SaveSetClone {

    // Primitive long, so it is always marshalled and is 0 when the input gives no value.
    protected long cloneId;
    // Required; written through BackupType's XmlEnumValue strings, so BT_PRIMARY_COPY goes out as
    // BT-PRIMARY-COPY.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BackupType backupType;
    // Resolved through the accessHost declaration in ObjectFactory. A null field writes nothing,
    // while a wrapper writes the element even when its value is null.
    @XmlElementRef(name = "accessHost", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> accessHost;
    // Primitive boolean, always written, and false unless set.
    protected boolean accessible;
    // A plain reference with no lazy creation: getArray returns null when the element was absent,
    // so callers must check before reading its volumes.
    protected SaveSetVolumeArray array;
    // Resolved through ObjectFactory's errorMsg declaration, and omitted from the XML while the
    // field is null.
    @XmlElementRef(name = "errorMsg", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> errorMsg;
    // Lax: elements known to the JAXB context become bound objects and the rest become DOM
    // elements. The schema limits these to namespaces other than the target one and allows any
    // number of them.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the cloneId property.
     * 
     */
    public long getCloneId() {
        return cloneId;
    }

    /**
     * Sets the value of the cloneId property.
     * 
     */
    public void setCloneId(long value) {
        this.cloneId = value;
    }

    /**
     * Gets the value of the backupType property.
     * 
     * @return
     *     possible object is
     *     {@link BackupType }
     *     
     */
    public BackupType getBackupType() {
        return backupType;
    }

    /**
     * Sets the value of the backupType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BackupType }
     *     
     */
    public void setBackupType(BackupType value) {
        this.backupType = value;
    }

    /**
     * Gets the value of the accessHost property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAccessHost() {
        return accessHost;
    }

    /**
     * Sets the value of the accessHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAccessHost(JAXBElement<String> value) {
        // Stores the wrapper as given; build it with ObjectFactory.createSaveSetCloneAccessHost so
        // its name matches the element reference.
        this.accessHost = ((JAXBElement<String> ) value);
    }

    /**
     * Gets the value of the accessible property.
     * 
     */
    public boolean isAccessible() {
        return accessible;
    }

    /**
     * Sets the value of the accessible property.
     * 
     */
    public void setAccessible(boolean value) {
        this.accessible = value;
    }

    /**
     * Gets the value of the array property.
     * 
     * @return
     *     possible object is
     *     {@link SaveSetVolumeArray }
     *     
     */
    public SaveSetVolumeArray getArray() {
        return array;
    }

    /**
     * Sets the value of the array property.
     * 
     * @param value
     *     allowed object is
     *     {@link SaveSetVolumeArray }
     *     
     */
    public void setArray(SaveSetVolumeArray value) {
        this.array = value;
    }

    /**
     * Gets the value of the errorMsg property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sets the value of the errorMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setErrorMsg(JAXBElement<String> value) {
        // Stores the wrapper as given; build it with ObjectFactory.createSaveSetCloneErrorMsg for
        // the same reason.
        this.errorMsg = ((JAXBElement<String> ) value);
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
        // Created on first access so it never returns null; added items are marshalled after
        // errorMsg.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
