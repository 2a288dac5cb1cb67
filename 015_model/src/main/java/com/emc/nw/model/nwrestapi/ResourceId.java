/*
 * Identifies a resource by an id string and a sequence number, and carries any extra child
 * elements in a lazily created any list. It is not a LinkList subclass; Pool, Probe,
 * ProtectionGroup and similar types hold it as a nested field. Jackson maps id and sequence by
 * @JsonProperty, JAXB binds all three fields directly, and toString reports id and sequence with a
 * fixed error fallback.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Structure of a resource id with additional extension elements.
 *
 *
 * <p>
 * Java class for resourceId complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="resourceId"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="id" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sequence" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;any/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceId", propOrder = {
    "id",
    "sequence",
    "any"
})
@SuppressWarnings("all")
public class ResourceId {
    // Being static, this field is not bound. toString uses it to log builder failures.
    private static final Log log = LogFactory.getLog(ResourceId.class);

    @JsonProperty("id")
    protected String   id;
    
    @JsonProperty("sequence")
    protected Long   sequence;

    // lax = true makes JAXB turn extra elements into bound objects when their names are known root
    // elements, and keep the rest as DOM Elements. propOrder places them after sequence.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the sequence property.
     *
     */
    public Long getSequence() {
        return sequence;
    }

    /**
     * Sets the value of the sequence property.
     *
     */
    public void setSequence(Long value) {
        this.sequence = value;
    }

    /**
     * Gets the value of the any property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the any property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getAny().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Object }
     *
     *
     */
    public List<Object> getAny() {
        // Created on first access so callers never see null. The same live list is returned each
        // time.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    @Override
    public String toString() {
        String string = ""; //$NON-NLS-1$
        try {
            // Only Id and Sequence are reported; the any list is left out.
            string = new ObjectToStringBuilder()
                .append("Id", this.id)
                .append("Sequence", this.sequence)
                .toString();
        }
        catch (Exception e) {
            // A builder failure is logged at warn level and replaced by text naming the runtime
            // class, so toString never throws from the builder.
            log.warn(e);
            string = "[Error in " + getClass().getName() + ".toString()]"; //$NON-NLS-1$
        }
        return string;
    }

}
