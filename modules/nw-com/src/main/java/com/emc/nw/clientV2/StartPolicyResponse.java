/*
 * Response wrapper for startPolicy, holding an optional output element with a Long; the port
 * interface returns that value to the caller. The JAXBElement lets an absent output (null field)
 * be told apart from a nil one (a wrapper with a null value).
 */
package com.emc.nw.clientV2;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:rallaro}output" minOccurs="0"/>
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
    "output"
})
@XmlRootElement(name = "startPolicyResponse")
public class StartPolicyResponse {

    // Refers to the global output element in urn:rallaro; required=false means a response may
    // carry none.
    @XmlElementRef(name = "output", namespace = "urn:rallaro", type = JAXBElement.class, required = false)
    protected JAXBElement<Long> output;

    /**
     * Gets the value of the output property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Long }{@code >}
     *     
     */
    public JAXBElement<Long> getOutput() {
        // Null when no output element came back. Otherwise getValue may still return null for a
        // nil element.
        return output;
    }

    /**
     * Sets the value of the output property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Long }{@code >}
     *     
     */
    public void setOutput(JAXBElement<Long> value) {
        this.output = value;
    }

}
