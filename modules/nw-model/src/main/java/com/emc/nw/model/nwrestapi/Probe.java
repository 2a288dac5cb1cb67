/*
 * Describes one probe as four string properties that JAXB serializes straight from the fields in
 * propOrder sequence, with no logic beyond plain get and set.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Any field added to the class must also be listed in propOrder, or JAXB refuses to build its
 * context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "probe", propOrder = {
    "commandOptions", "comment", "name", "probeCommand"
})
public class Probe extends LinkList {

    // Options and command are kept in separate fields; nothing here joins, quotes or splits them.
    protected String commandOptions;
    protected String comment;
    protected String name;
    protected String probeCommand;

    /**
     * Gets the value of the commandOptions property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommandOptions() {
        return commandOptions;
    }

    /**
     * Sets the value of the commandOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommandOptions(String value) {
        // Stores the text unchanged; null leaves the element out of the output, and an empty
        // string is kept as empty.
        this.commandOptions = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        // The name is stored as given, with no uniqueness or format check.
        this.name = value;
    }

    /**
     * Gets the value of the probeCommand property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProbeCommand() {
        return probeCommand;
    }

    /**
     * Sets the value of the probeCommand property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProbeCommand(String value) {
        // There is no check that the command exists or can run; the string is stored as given.
        this.probeCommand = value;
    }

}
