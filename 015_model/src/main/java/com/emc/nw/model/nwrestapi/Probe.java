/*
 * Holds one probe record for XML binding. JAXB fills the five named fields directly and routes
 * every further child element into the any list, so content this class does not name survives a
 * read-modify-write round trip. Simple fields use plain getters and setters, and the any list is
 * created lazily by its getter and handed out live. No toString is defined here, so whatever the
 * superclass provides applies.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Info about a probe.
 *
 *
 * <p>
 * Java class for probe complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="probe"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="linkCollection"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="commandOptions" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="probeCommand" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="resourceId" type="resourceId" minOccurs="0"/&gt;
 *         &lt;any/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "probe", propOrder = {
    "commandOptions",
    "comment",
    "name",
    "probeCommand",
    "resourceId",
    "any"
})
@SuppressWarnings("all")
public class Probe
    extends LinkList
{

    // Each named field stays null when its element is absent. Nothing here checks that name is
    // present.
    protected String commandOptions;
    protected String comment;
    protected String name;
    protected String probeCommand;
    protected ResourceId resourceId;
    // lax = true makes JAXB unmarshal an extra element into a bound class when its name matches a
    // known root element, and keep it as a DOM Element otherwise. Because propOrder puts this list
    // last, extras are marshalled after resourceId.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the commandOptions property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCommandOptions() {
        return commandOptions;
    }

    /**
     * Sets the value of the commandOptions property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCommandOptions(String value) {
        // Stores the text unchanged; nothing in this class splits or checks the options.
        this.commandOptions = value;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the probeCommand property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getProbeCommand() {
        return probeCommand;
    }

    /**
     * Sets the value of the probeCommand property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setProbeCommand(String value) {
        this.probeCommand = value;
    }

    /**
     * Gets the value of the resourceId property.
     *
     * @return possible object is {@link ResourceId }
     *
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     *
     * @param value allowed object is {@link ResourceId }
     *
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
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
        // Created lazily so callers can add extra elements without a null check. Each entry must
        // be something JAXB can marshal, such as a DOM Element or an instance of a bound class.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        // Returns the stored list itself, so anything added here is written on the next marshal.
        return this.any;
    }

}
