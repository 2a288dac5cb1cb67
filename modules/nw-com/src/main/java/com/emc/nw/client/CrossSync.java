/*
 * Request payload for the crossSync root element, made of an optional client name, an optional
 * explanation and a checkpoint time. The two strings are JAXBElement references in the
 * urn:quariren namespace, so a null field drops its element. The time is a primitive long that is
 * written on every request. With field access, JAXB follows the propOrder sequence clientName,
 * explanation, checkPointTime, whatever order the accessors are declared in.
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
 *         &lt;element name="explanation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="checkPointTime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientName",
    "explanation",
    "checkPointTime"
})
@XmlRootElement(name = "crossSync")
public class CrossSync {

    // Null omits clientName. To send a name, wrap it in a JAXBElement that carries the clientName
    // name in urn:quariren.
    @XmlElementRef(name = "clientName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    // Optional free text; a null field means no explanation element is written.
    @XmlElementRef(name = "explanation", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> explanation;
    // Schema type is plain long, unlike the unsignedInt job ids elsewhere. No unit or epoch is
    // fixed by this class, and an unset value is sent as 0.
    protected long checkPointTime;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setClientName(JAXBElement<String> value) {
        this.clientName = value;
    }

    /**
     * Gets the value of the explanation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getExplanation() {
        return explanation;
    }

    /**
     * Sets the value of the explanation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setExplanation(JAXBElement<String> value) {
        this.explanation = value;
    }

    /**
     * Gets the value of the checkPointTime property.
     * 
     */
    public long getCheckPointTime() {
        // Returns 0 when the field was never set, the same value that gets marshalled.
        return checkPointTime;
    }

    /**
     * Sets the value of the checkPointTime property.
     * 
     */
    public void setCheckPointTime(long value) {
        this.checkPointTime = value;
    }

}
