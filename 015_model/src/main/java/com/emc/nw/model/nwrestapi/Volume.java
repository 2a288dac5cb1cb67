/*
 * Represents one volume as the server reports it. That covers its identity, barcode, pool, family,
 * type, location and tenant, along with label, access and expiration timestamps, mount and recycle
 * counts, capacity, written and recoverable sizes, and the ids of the save sets it holds. JAXB
 * binds it by reading fields directly in propOrder sequence, and Jackson binds it while ignoring
 * unknown keys. Scalar fields have getter and setter pairs, while the four string lists have only
 * getters that create the list on first use, so callers fill them in place. toString prints a
 * subset of the fields and returns a fixed error string if formatting throws.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Volume represents information about the tape/disk/cloud. This is used to
 * serialize volume data to and from the server.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "volume", propOrder = {
    "accessTime",
    "availabilityFlags",
    "barcode",
    "capacity",
    "expirationTime",
    "family",
    "flags",
    "id",
    "latestLabelTime",
    "location",
    "mounts",
    "name",
    "originalLabelTime",
    "pool",
    "recover",
    "recycled",
    "saveSetExpirationTime",
    "saveSetIds",
    "states",
    "tenant",
    "type",
    "written"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Volume extends LinkList {

    private static final Log log = LogFactory
            .getLog(Volume.class);

    // Marked as an XML dateTime, so JAXB writes the calendar in that lexical form; the other four
    // timestamp fields follow the same rule.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar accessTime;
    // Kept as strings rather than VolumeAvailabilityFlag constants, so a value the enum does not
    // list is still held. VolumeAvailabilityFlag.fromValue converts an entry and throws
    // IllegalArgumentException on one it does not know.
    protected List<String> availabilityFlags;
    protected String barcode;
    // Size values are held as objects and are null when absent; capacity, recover and written all
    // share this type.
    protected Size capacity;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expirationTime;
    protected String family;
    // Held as strings; VolumeFlag.fromValue maps entries such as ReadOnly to its constants.
    protected List<String> flags;
    protected String id;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar latestLabelTime;
    // Only location and name carry @JsonProperty. The JSON names of the other fields come from
    // their accessors, which use the same names.
    @JsonProperty("location")
    protected String location;
    // A boxed Long, so an absent count stays null and is distinct from zero; recycled follows the
    // same rule.
    protected Long mounts;
    @JsonProperty("name")
    protected String name;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar originalLabelTime;
    protected String pool;
    protected Size recover;
    protected Long recycled;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar saveSetExpirationTime;
    protected List<String> saveSetIds;
    // Held as strings; VolumeState.fromValue converts entries such as Recyclable or WORM.
    protected List<String> states;
    protected String tenant;
    protected String type;
    protected Size written;

    /**
     * Gets the value of the accessTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getAccessTime() {
        // Returns the stored calendar object itself, so changing it through its own setters alters
        // this volume's value.
        return accessTime;
    }

    /**
     * Sets the value of the accessTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setAccessTime(XMLGregorianCalendar value) {
        // Stores the reference without copying, so later changes to the passed calendar show
        // through this volume.
        this.accessTime = value;
    }

    /**
     * Gets the value of the availabilityFlags property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the availabilityFlags property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getAvailabilityFlags().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getAvailabilityFlags() {
        // Creates the list on first call, so an unset list reads as empty rather than null, and
        // later calls return that same instance.
        if (availabilityFlags == null) {
            availabilityFlags = new ArrayList<String>();
        }
        return this.availabilityFlags;
    }

    /**
     * Gets the value of the barcode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getBarcode() {
        // Returned as stored, and null when the volume data had no barcode.
        return barcode;
    }

    /**
     * Sets the value of the barcode property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setBarcode(String value) {
        this.barcode = value;
    }

    /**
     * Gets the value of the capacity property.
     *
     * @return possible object is {@link Size }
     *
     */
    public Size getCapacity() {
        // Returns null when no capacity was given, so callers must check before reading from the
        // Size.
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     *
     * @param value allowed object is {@link Size }
     *
     */
    public void setCapacity(Size value) {
        // Accepts null, which clears the capacity.
        this.capacity = value;
    }

    /**
     * Gets the value of the expirationTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getExpirationTime() {
        return expirationTime;
    }

    /**
     * Sets the value of the expirationTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setExpirationTime(XMLGregorianCalendar value) {
        this.expirationTime = value;
    }

    /**
     * Gets the value of the family property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFamily() {
        // Kept as a free string; nothing here ties it to type.
        return family;
    }

    /**
     * Sets the value of the family property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFamily(String value) {
        this.family = value;
    }

    /**
     * Gets the value of the flags property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the flags property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getFlags().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getFlags() {
        // toString reads the flags field directly, so it prints null rather than an empty list
        // until this getter or deserialization has filled it.
        if (flags == null) {
            flags = new ArrayList<String>();
        }
        return this.flags;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        // Returned as bound, with no format or uniqueness check applied here.
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        // Any string, including null, is stored without a check.
        this.id = value;
    }

    /**
     * Gets the value of the latestLabelTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getLatestLabelTime() {
        return latestLabelTime;
    }

    /**
     * Sets the value of the latestLabelTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setLatestLabelTime(XMLGregorianCalendar value) {
        // No check keeps latestLabelTime at or after originalLabelTime; each setter stores its
        // value as given.
        this.latestLabelTime = value;
    }

    /**
     * Gets the value of the location property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLocation() {
        // Bound under the explicit key location for Jackson and under the field name for JAXB.
        return location;
    }

    /**
     * Sets the value of the location property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets the value of the mounts property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getMounts() {
        // Null means the mount count was not supplied, and unboxing it into a long without a check
        // throws NullPointerException.
        return mounts;
    }

    /**
     * Sets the value of the mounts property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setMounts(Long value) {
        this.mounts = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        // Like location, name carries an explicit JSON key, and this value is what toString prints
        // under name.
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
     * Gets the value of the originalLabelTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getOriginalLabelTime() {
        return originalLabelTime;
    }

    /**
     * Sets the value of the originalLabelTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setOriginalLabelTime(XMLGregorianCalendar value) {
        this.originalLabelTime = value;
    }

    /**
     * Gets the value of the pool property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPool() {
        // The pool is named by a string, not held as a reference to another object.
        return pool;
    }

    /**
     * Sets the value of the pool property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPool(String value) {
        this.pool = value;
    }

    /**
     * Gets the value of the recover property.
     *
     * @return possible object is {@link Size }
     *
     */
    public Size getRecover() {
        // A Size that is null when absent; unlike written, it is printed by toString.
        return recover;
    }

    /**
     * Sets the value of the recover property.
     *
     * @param value allowed object is {@link Size }
     *
     */
    public void setRecover(Size value) {
        this.recover = value;
    }

    /**
     * Gets the value of the recycled property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getRecycled() {
        // Follows the same null rule as mounts; recycled is not printed by toString.
        return recycled;
    }

    /**
     * Sets the value of the recycled property.
     *
     * @param value allowed object is {@link Long }
     *
     */
    public void setRecycled(Long value) {
        // Passing null returns the count to absent.
        this.recycled = value;
    }

    /**
     * Gets the value of the saveSetExpirationTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getSaveSetExpirationTime() {
        // No code links this to expirationTime; the two timestamps are stored and set
        // independently.
        return saveSetExpirationTime;
    }

    /**
     * Sets the value of the saveSetExpirationTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setSaveSetExpirationTime(XMLGregorianCalendar value) {
        this.saveSetExpirationTime = value;
    }

    /**
     * Gets the value of the saveSetIds property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the saveSetIds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSaveSetIds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getSaveSetIds() {
        // Like the other list getters, this builds an empty ArrayList only when the field is null,
        // so it never discards ids already held.
        if (saveSetIds == null) {
            saveSetIds = new ArrayList<String>();
        }
        return this.saveSetIds;
    }

    /**
     * Gets the value of the states property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the states property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getStates().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getStates() {
        // Once this getter has run, an empty list and an absent states key look the same to
        // callers.
        if (states == null) {
            states = new ArrayList<String>();
        }
        return this.states;
    }

    /**
     * Gets the value of the tenant property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setTenant(String value) {
        // Stored as given; tenant is not part of the toString output.
        this.tenant = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType() {
        // Kept as a free string with no check against a fixed set.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the written property.
     *
     * @return possible object is {@link Size }
     *
     */
    public Size getWritten() {
        // written is stored and bound, but it is not included in toString.
        return written;
    }

    /**
     * Sets the value of the written property.
     *
     * @param value allowed object is {@link Size }
     *
     */
    public void setWritten(Size value) {
        this.written = value;
    }

    @Override
    public String toString() {
        try {
            // barcode, location, originalLabelTime, recycled, saveSetIds, tenant and written are
            // not appended, so they do not show in the text. List fields are read directly and
            // print as null if never created.
            return new ObjectToStringBuilder()
                    .append("accessTime", accessTime)
                    .append("availabilityFlags", availabilityFlags)
                    .append("capacity", capacity)
                    .append("expirationTime", expirationTime)
                    .append("family", family)
                    .append("flags", flags)
                    .append("id", id)
                    .append("latestLabelTime", latestLabelTime)
                    .append("mounts", mounts)
                    .append("name", name)
                    .append("pool", pool)
                    .append("recover", recover)
                    .append("saveSetExpirationTime", saveSetExpirationTime)
                    .append("states", states)
                    .append("type", type)
                    .toString();
        } catch (Exception ex) {
            // Failures are logged at warn level only, and the fixed string below becomes the
            // result.
            log.warn(ex);
        }

        return "[Error in " + this.getClass().getName() + ".toString()]";
    }

}
