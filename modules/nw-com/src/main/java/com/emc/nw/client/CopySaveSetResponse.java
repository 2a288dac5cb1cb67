/*
 * Response payload for copySaveSetResponse, carrying at most one unsignedInt output value. The
 * value sits in a Long inside a JAXBElement, and when the response has no output element the field
 * stays null.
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
 *         &lt;element name="output" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"output"})
@XmlRootElement(name = "copySaveSetResponse")
public class CopySaveSetResponse {

    // Long rather than Integer because unsignedInt values can exceed the int range, for example
    // 4294967295.
    @XmlElementRef(name = "output", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<Long> output;

    /**
     * Gets the value of the output property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Long }{@code >}
     *
     */
    public JAXBElement<Long> getOutput() {
        // Returns null when the response had no output element, so callers need a null check
        // before calling getValue.
        return output;
    }

    /**
     * Sets the value of the output property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Long }{@code >}
     *
     */
    public void setOutput(JAXBElement<Long> value) {
        this.output = value;
    }

}
