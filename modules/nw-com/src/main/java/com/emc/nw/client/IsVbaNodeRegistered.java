/*
 * Request payload for the isVbaNodeRegistered root element, carrying only an optional client name.
 * The name is a JAXBElement reference in the urn:quariren namespace, so a null field sends the
 * element with no content.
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
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientName"})
@XmlRootElement(name = "isVbaNodeRegistered")
public class IsVbaNodeRegistered {

    // Null omits clientName, leaving an empty isVbaNodeRegistered element; a value needs the
    // clientName name in urn:quariren.
    @XmlElementRef(name = "clientName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;

    /**
     * Gets the value of the clientName property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getClientName() {
        // Returns the wrapper or null; the string itself comes from getValue.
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

}
