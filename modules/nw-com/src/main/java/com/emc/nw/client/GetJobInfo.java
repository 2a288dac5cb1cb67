/*
 * Request payload for the getJobInfo root element, pairing a job id with a required attribute
 * filter. The id is always written because it is a primitive. The filter field starts null and is
 * never created here, so it must be set before marshalling.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="filterAttrIn" type="{urn:quariren}FilterAttrIn"/>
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
    "filterAttrIn"
})
@XmlRootElement(name = "getJobInfo")
public class GetJobInfo {

    // Held in a long because the schema type is unsignedInt, which ranges up to 4294967295; no
    // range check is done here.
    @XmlSchemaType(name = "unsignedInt")
    protected long jobId;
    // Required in the schema, but this class never fills it in. A null field means the required
    // filterAttrIn element is missing from the request.
    @XmlElement(required = true)
    protected FilterAttrIn filterAttrIn;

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
        this.jobId = value;
    }

    /**
     * Gets the value of the filterAttrIn property.
     * 
     * @return
     *     possible object is
     *     {@link FilterAttrIn }
     *     
     */
    public FilterAttrIn getFilterAttrIn() {
        // Returns the stored instance, or null if setFilterAttrIn was never called.
        return filterAttrIn;
    }

    /**
     * Sets the value of the filterAttrIn property.
     * 
     * @param value
     *     allowed object is
     *     {@link FilterAttrIn }
     *     
     */
    public void setFilterAttrIn(FilterAttrIn value) {
        this.filterAttrIn = value;
    }

}
