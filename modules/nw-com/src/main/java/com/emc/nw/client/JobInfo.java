/*
 * Binds the JobInfo root element, which reports one job: its id, start and end times, state,
 * completion status, exit code details, termination reason and a list of name and value
 * attributes. Primitive fields are always marshalled, and hold 0 or false when unset. The state
 * and completion status are written as their string values. The attribute list is created lazily
 * and filled through its getter, and propOrder fixes the element order from jobId through attrs.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="startTime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="endTime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="jobState" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jobCompStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="exitCodeKnown" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exitCode" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="termReason" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="attrs" type="{urn:quariren}Attr" maxOccurs="unbounded" minOccurs="0"/>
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
    "startTime",
    "endTime",
    "jobState",
    "jobCompStatus",
    "exitCodeKnown",
    "exitCode",
    "termReason",
    "attrs"
})
@XmlRootElement(name = "JobInfo")
public class JobInfo {

    // Stored in a long because the schema type is unsignedInt, with a range up to 4294967295; this
    // class does no range checking.
    @XmlSchemaType(name = "unsignedInt")
    protected long jobId;
    // Plain schema long; this class fixes no unit or epoch, and an unset value marshals as 0.
    protected long startTime;
    // Same encoding as startTime; nothing here checks that endTime is not earlier than startTime.
    protected long endTime;
    // Required and written as a string in the XML; a null field leaves the required element
    // missing.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected JobState jobState;
    // Written as the hyphenated string held by a JobCompletionStatus constant, for example
    // JOB-STATUS-SUCCEEDED. Text with no matching constant cannot be stored as a value of this
    // type.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected JobCompletionStatus jobCompStatus;
    // Paired with exitCode: when this is false, an exitCode of 0 cannot be told apart from an
    // unset one.
    protected boolean exitCodeKnown;
    // Primitive int that is always written, 0 by default, whatever exitCodeKnown holds.
    protected int exitCode;
    // Required and nillable, so the element always appears and a null field is written as a nil
    // termReason.
    @XmlElement(required = true, nillable = true)
    protected String termReason;
    // Optional and unbounded in the schema; a null or empty list writes no attrs elements.
    protected List<Attr> attrs;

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
     * Gets the value of the startTime property.
     * 
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     */
    public void setStartTime(long value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the endTime property.
     * 
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     */
    public void setEndTime(long value) {
        this.endTime = value;
    }

    /**
     * Gets the value of the jobState property.
     * 
     * @return
     *     possible object is
     *     {@link JobState }
     *     
     */
    public JobState getJobState() {
        return jobState;
    }

    /**
     * Sets the value of the jobState property.
     * 
     * @param value
     *     allowed object is
     *     {@link JobState }
     *     
     */
    public void setJobState(JobState value) {
        this.jobState = value;
    }

    /**
     * Gets the value of the jobCompStatus property.
     * 
     * @return
     *     possible object is
     *     {@link JobCompletionStatus }
     *     
     */
    public JobCompletionStatus getJobCompStatus() {
        return jobCompStatus;
    }

    /**
     * Sets the value of the jobCompStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link JobCompletionStatus }
     *     
     */
    public void setJobCompStatus(JobCompletionStatus value) {
        this.jobCompStatus = value;
    }

    /**
     * Gets the value of the exitCodeKnown property.
     * 
     */
    public boolean isExitCodeKnown() {
        return exitCodeKnown;
    }

    /**
     * Sets the value of the exitCodeKnown property.
     * 
     */
    public void setExitCodeKnown(boolean value) {
        this.exitCodeKnown = value;
    }

    /**
     * Gets the value of the exitCode property.
     * 
     */
    public int getExitCode() {
        return exitCode;
    }

    /**
     * Sets the value of the exitCode property.
     * 
     */
    public void setExitCode(int value) {
        this.exitCode = value;
    }

    /**
     * Gets the value of the termReason property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTermReason() {
        return termReason;
    }

    /**
     * Sets the value of the termReason property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTermReason(String value) {
        this.termReason = value;
    }

    /**
     * Gets the value of the attrs property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the attrs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAttrs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Attr }
     *
     *
     */
    public List<Attr> getAttrs() {
        // Created on first access, so callers never get null even when the XML had no attrs
        // elements.
        if (attrs == null) {
            attrs = new ArrayList<Attr>();
        }
        // The returned list is the field itself, so callers add Attr entries to it directly; there
        // is no setter.
        return this.attrs;
    }

}
