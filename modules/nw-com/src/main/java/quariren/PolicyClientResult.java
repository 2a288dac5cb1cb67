/*
 * Reports the result of a policy update for one client: the client's name and reference, a message
 * key and text, and a status given as a qualified name. At most one unrecognised trailing element
 * is kept in a generic list, so it survives unmarshalling and is written back out. JAXB binds the
 * fields directly, and the element order in the XML follows propOrder.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * <p>Java class for PolicyClientResult complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PolicyClientResult"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="clientMORef" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="msgKey" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="msgText" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="updateStatus" type="{http://www.w3.org/2001/XMLSchema}QName"/&gt;
 *         &lt;any processContents='lax' minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyClientResult", propOrder = {
    "clientName",
    "clientMORef",
    "msgKey",
    "msgText",
    "updateStatus",
    "any"
})
public class PolicyClientResult {

    // The four string elements are required and nillable: each is always written, and a null value
    // appears as a nil element instead of disappearing.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    @XmlElement(required = true, nillable = true)
    protected String clientMORef;
    @XmlElement(required = true, nillable = true)
    protected String msgKey;
    @XmlElement(required = true, nillable = true)
    protected String msgText;
    // Required but not nillable; as a QName, its namespace and local part both travel in the XML
    // rather than a plain string.
    @XmlElement(required = true)
    protected QName updateStatus;
    // With lax handling, an extra element whose name the JAXB context knows is unmarshalled into
    // its bound class, and any other becomes a DOM element. The schema allows at most one, after
    // updateStatus.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientName(String value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the clientMORef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientMORef() {
        return clientMORef;
    }

    /**
     * Sets the value of the clientMORef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientMORef(String value) {
        this.clientMORef = value;
    }

    /**
     * Gets the value of the msgKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMsgKey() {
        return msgKey;
    }

    /**
     * Sets the value of the msgKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMsgKey(String value) {
        this.msgKey = value;
    }

    /**
     * Gets the value of the msgText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMsgText() {
        return msgText;
    }

    /**
     * Sets the value of the msgText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMsgText(String value) {
        this.msgText = value;
    }

    /**
     * Gets the value of the updateStatus property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getUpdateStatus() {
        // Returns the qualified name as received, namespace included; compare with QName.equals
        // rather than by local part alone.
        return updateStatus;
    }

    /**
     * Sets the value of the updateStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setUpdateStatus(QName value) {
        this.updateStatus = value;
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
        // Created on first access, so it is never null. A result unmarshalled without an extra
        // element gives an empty list, and anything added here is marshalled after updateStatus.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
