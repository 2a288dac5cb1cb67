/*
 * Request payload for the copySaveSet root element, naming a client, a save set id and a clone id.
 * The two strings are optional and wrapped as JAXBElement references in the urn:quariren
 * namespace, so a null field omits its element. The clone id is a primitive long that is always
 * written, and it is 0 if never set. propOrder fixes the element order as clientName, saveSetId,
 * cloneId.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="saveSetId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cloneId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientName", "saveSetId", "cloneId"})
@XmlRootElement(name = "copySaveSet")
public class CopySaveSet {

    // Null leaves out the clientName element. A non-null value must be a JAXBElement whose name is
    // clientName in urn:quariren.
    @XmlElementRef(name = "clientName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    // The save set id travels as text, not as a number, so this class does no numeric parsing of
    // it.
    @XmlElementRef(name = "saveSetId", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> saveSetId;
    // Plain schema long with no wrapper and no XmlSchemaType, so any Java long fits; an unset
    // value marshals as 0.
    protected long cloneId;

    /**
     * Gets the value of the clientName property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setClientName(JAXBElement<String> value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the saveSetId property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getSaveSetId() {
        return saveSetId;
    }

    /**
     * Sets the value of the saveSetId property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setSaveSetId(JAXBElement<String> value) {
        this.saveSetId = value;
    }

    /**
     * Gets the value of the cloneId property.
     *
     */
    public long getCloneId() {
        // Returns 0 both when the clone id was never set and when 0 was set explicitly; the two
        // cases cannot be told apart.
        return cloneId;
    }

    /**
     * Sets the value of the cloneId property.
     *
     */
    public void setCloneId(long value) {
        this.cloneId = value;
    }

}
