/*
 * Request payload for the cancelJob root element, carrying the id of a job and an optional
 * termination reason. The id is a primitive and is always written. The reason is an element
 * reference held in a JAXBElement, and a null field leaves that element out of the request.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="jobId" type="{http://www.w3.org/2001/XMLSchema}unsignedInt"/>
 *         &lt;element name="termReason" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "jobId",
    "termReason"
})
@XmlRootElement(name = "cancelJob")
public class CancelJob {

    // Held in a long because the schema type is unsignedInt, whose values up to 4294967295 do not
    // fit in a Java int; this class does not range-check it.
    @XmlSchemaType(name = "unsignedInt")
    protected long jobId;
    // The wrapper carries the element's qualified name, termReason in urn:quariren, along with the
    // string; a bare string cannot be stored here.
    @XmlElementRef(name = "termReason", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> termReason;

    /**
     * Gets the value of the jobId property.
     * 
     */
    public long getJobId() {
        return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     */
    public void setJobId(long value) {
        // An unset id stays 0 and is still marshalled, since a primitive cannot be omitted.
        this.jobId = value;
    }

    /**
     * Gets the value of the termReason property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTermReason() {
        return termReason;
    }

    /**
     * Sets the value of the termReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTermReason(JAXBElement<String> value) {
        this.termReason = value;
    }

}
