/*
 * Describes one backup instance: a clone flag, an id, a status string and a list of volume ids.
 * JAXB binds the fields through field access, and Jackson binds them through the JsonProperty
 * names on the fields. Scalars use plain accessors, getVolumeIds creates its list on demand, and
 * toString formats all four fields without letting a formatting failure reach the caller.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Unknown JSON properties are skipped instead of failing the read, so extra fields sent by the
 * server do not break parsing of this type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@JsonIgnoreProperties(ignoreUnknown = true)
@XmlType(name = "backupIntance", propOrder = {
    "clone",
    "id",
    "status",
    "volumeIds"
})
public class BackupIntance
    extends LinkList {

    private static final Log log = LogFactory.getLog(BackupIntance.class);

    // Boolean rather than boolean, so a missing clone value stays null and isClone returns null; a
    // caller that unboxes it directly gets a NullPointerException in that case.
    @JsonProperty("clone")
    protected Boolean clone;
    @JsonProperty("id")
    protected String id;
    // Kept as raw text, not as a BackupStatus constant, so whatever string the server sends is
    // stored unchanged and no parsing error can arise here.
    @JsonProperty("status")
    protected String status;
    @JsonProperty("volumeIds")
    protected List<String> volumeIds;

    /**
     * Gets the value of the clone property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isClone() {
        return clone;
    }

    /**
     * Sets the value of the clone property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setClone(Boolean value) {
        this.clone = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Gets the value of the volumeIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the volumeIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVolumeIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getVolumeIds() {
        // Until this check runs, a response without volume ids leaves the field null; afterwards
        // the same live list is returned every time.
        if (volumeIds == null) {
            volumeIds = new ArrayList<String>();
        }
        return this.volumeIds;
    }

    public String toString() {

        try {
            // The builder is fed the fields, not the getters, so an untouched volume list is
            // printed as null and printing the object never allocates it.
            return (new ObjectToStringBuilder())
                .append("Clone", clone)
                .append("Id", id)
                .append("Status", status)
                .append("VolumeIds", volumeIds)
                .toString();
        } catch (Exception ex) {
            // Any exception from the builder is logged at warn level and swallowed, and the method
            // falls through to a fixed text with the runtime class name, for example [Error in
            // com.emc.nw.model.nwrestapi.BackupIntance.toString()].
            log.warn(ex);
        }
        return "[Error in " + this.getClass().getName() + ".toString()]";
    }

}
