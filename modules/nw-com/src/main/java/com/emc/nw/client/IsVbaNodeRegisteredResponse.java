/*
 * Response payload for isVbaNodeRegisteredResponse, holding at most one boolean output. The value
 * is a Boolean inside a JAXBElement, so a response without the element leaves the field null,
 * which is distinct from false.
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
 *         &lt;element name="output" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
@XmlRootElement(name = "isVbaNodeRegisteredResponse")
public class IsVbaNodeRegisteredResponse {

    // Boxed Boolean inside the wrapper, so true, false and absent are three separate outcomes.
    @XmlElementRef(name = "output", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> output;

    /**
     * Gets the value of the output property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public JAXBElement<Boolean> getOutput() {
        // A null return means no output arrived. Unboxing getValue without a null check would fail
        // on such a response.
        return output;
    }

    /**
     * Sets the value of the output property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     *
     */
    public void setOutput(JAXBElement<Boolean> value) {
        this.output = value;
    }

}
