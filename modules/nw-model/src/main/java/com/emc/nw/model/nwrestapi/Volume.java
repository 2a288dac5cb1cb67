/*
 * Describes one volume for both XML and JSON: its timestamps, flags, capacity and written sizes,
 * pool, tenant, save-set ids and states. JAXB binds the fields directly in the fixed order given
 * by propOrder, while JSON binding relies on the public accessors plus the two annotated fields
 * and skips unknown keys. Scalar values have plain getters and setters. The four list properties
 * have only getters, which create the list on first use, so code adds items to the returned list
 * rather than assigning a new one.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * FIELD access makes JAXB read and write the protected fields themselves, so the lazy list
 * creation in the getters plays no part in XML binding; a list that no getter has touched stays
 * null in its field.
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

    // Every timestamp is an XMLGregorianCalendar of schema type dateTime, so it keeps its own
    // time-zone and fraction fields rather than being turned into a Date. A new field must also be
    // named in propOrder, since JAXB rejects a type whose propOrder omits a mapped property.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar accessTime;
    // Entries are plain strings and are not checked against any enum, so any text received is
    // kept.
    protected List<String> availabilityFlags;
    protected String barcode;
    // Size is a separate type whose content this class never reads; capacity, recover and written
    // all use it, and each may be null.
    protected Size capacity;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expirationTime;
    protected String family;
    // These are strings, not VolumeFlag constants; a caller that wants the enum can use
    // VolumeFlag.fromValue on each entry, which throws IllegalArgumentException for text that
    // matches no constant.
    protected List<String> flags;
    // A plain string id; equality checks and lookups are left to callers.
    protected String id;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar latestLabelTime;
    // Only location and name carry @JsonProperty, and their keys equal the field names, so they
    // are named the same way as the unannotated properties found through the accessors.
    @JsonProperty("location")
    protected String location;
    // A boxed Long, so null means the count was not sent and stays distinct from zero.
    protected Long mounts;
    @JsonProperty("name")
    protected String name;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar originalLabelTime;
    protected String pool;
    protected Size recover;
    // Also a boxed Long that is null when absent; unboxing it into a long without a check throws
    // NullPointerException.
    protected Long recycled;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar saveSetExpirationTime;
    // Kept in the order received, and duplicates are not removed.
    protected List<String> saveSetIds;
    // Strings only; nothing limits them to a set of known states.
    protected List<String> states;
    protected String tenant;
    // Free text, not tied to any enum in this class.
    protected String type;
    protected Size written;

    /**
     * Gets the value of the accessTime property.
     * 
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getAccessTime() {
        return accessTime;
    }

    /**
     * Sets the value of the accessTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setAccessTime(XMLGregorianCalendar value) {
        // Stores the caller's object itself, not a copy. XMLGregorianCalendar is mutable, so later
        // changes the caller makes to that object show up in this Volume.
        this.accessTime = value;
    }

    /**
     * Gets the value of the availabilityFlags property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the availabilityFlags property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAvailabilityFlags().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAvailabilityFlags() {
        // The first call on a null field stores a new empty ArrayList, so later calls return that
        // same list and never null.
        if (availabilityFlags == null) {
            availabilityFlags = new ArrayList<>();
        }
        return this.availabilityFlags;
    }

    /**
     * Gets the value of the barcode property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getBarcode() {
        return barcode;
    }

    /**
     * Sets the value of the barcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBarcode(String value) {
        this.barcode = value;
    }

    /**
     * Gets the value of the capacity property.
     * 
     * @return possible object is
     *         {@link Size }
     *         
     */
    public Size getCapacity() {
        // Returns the stored Size reference, which is null when never set.
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     * 
     * @param value
     *     allowed object is
     *     {@link Size }
     *     
     */
    public void setCapacity(Size value) {
        // Stores the reference without checking it against written or recover.
        this.capacity = value;
    }

    /**
     * Gets the value of the expirationTime property.
     * 
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getExpirationTime() {
        // Returns the stored object itself, so changing the result also changes this Volume.
        return expirationTime;
    }

    /**
     * Sets the value of the expirationTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setExpirationTime(XMLGregorianCalendar value) {
        // Works like the other time setters: it makes no copy and does not check that expiration
        // comes after any other time.
        this.expirationTime = value;
    }

    /**
     * Gets the value of the family property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getFamily() {
        return family;
    }

    /**
     * Sets the value of the family property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamily(String value) {
        this.family = value;
    }

    /**
     * Gets the value of the flags property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the flags property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFlags().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getFlags() {
        // The same lazy creation as getAvailabilityFlags; items added through the returned list
        // are what the field then holds.
        if (flags == null) {
            flags = new ArrayList<>();
        }
        return this.flags;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is
     *         {@link String }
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
        // No check is made for null or uniqueness, so any string is stored.
        this.id = value;
    }

    /**
     * Gets the value of the latestLabelTime property.
     * 
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getLatestLabelTime() {
        return latestLabelTime;
    }

    /**
     * Sets the value of the latestLabelTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setLatestLabelTime(XMLGregorianCalendar value) {
        // No ordering check against originalLabelTime is made, so any pair of label times is
        // accepted.
        this.latestLabelTime = value;
    }

    /**
     * Gets the value of the location property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets the value of the mounts property.
     * 
     * @return possible object is
     *         {@link Long }
     *         
     */
    public Long getMounts() {
        // May return null, so callers that use it as a count need a null check.
        return mounts;
    }

    /**
     * Sets the value of the mounts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setMounts(Long value) {
        // Accepts null and negative values alike, since no range check is made.
        this.mounts = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is
     *         {@link String }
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
        this.name = value;
    }

    /**
     * Gets the value of the originalLabelTime property.
     * 
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getOriginalLabelTime() {
        return originalLabelTime;
    }

    /**
     * Sets the value of the originalLabelTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setOriginalLabelTime(XMLGregorianCalendar value) {
        this.originalLabelTime = value;
    }

    /**
     * Gets the value of the pool property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getPool() {
        return pool;
    }

    /**
     * Sets the value of the pool property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPool(String value) {
        // Holds the pool as a plain string, and no lookup is done.
        this.pool = value;
    }

    /**
     * Gets the value of the recover property.
     * 
     * @return possible object is
     *         {@link Size }
     *         
     */
    public Size getRecover() {
        return recover;
    }

    /**
     * Sets the value of the recover property.
     * 
     * @param value
     *     allowed object is
     *     {@link Size }
     *     
     */
    public void setRecover(Size value) {
        // Stores the Size reference itself; nothing compares recover with capacity or written.
        this.recover = value;
    }

    /**
     * Gets the value of the recycled property.
     * 
     * @return possible object is
     *         {@link Long }
     *         
     */
    public Long getRecycled() {
        return recycled;
    }

    /**
     * Sets the value of the recycled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRecycled(Long value) {
        this.recycled = value;
    }

    /**
     * Gets the value of the saveSetExpirationTime property.
     * 
     * @return possible object is
     *         {@link XMLGregorianCalendar }
     *         
     */
    public XMLGregorianCalendar getSaveSetExpirationTime() {
        return saveSetExpirationTime;
    }

    /**
     * Sets the value of the saveSetExpirationTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setSaveSetExpirationTime(XMLGregorianCalendar value) {
        // Accepted independently of expirationTime, and the two are never compared.
        this.saveSetExpirationTime = value;
    }

    /**
     * Gets the value of the saveSetIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the saveSetIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSaveSetIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getSaveSetIds() {
        // Lazy like the other list getters, so on a fresh Volume getSaveSetIds().size() returns 0
        // rather than throwing a NullPointerException.
        if (saveSetIds == null) {
            saveSetIds = new ArrayList<>();
        }
        return this.saveSetIds;
    }

    /**
     * Gets the value of the states property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the states property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getStates() {
        // The same lazy creation. There is no setter, so replacing the whole list means clearing
        // the returned one and adding the new entries.
        if (states == null) {
            states = new ArrayList<>();
        }
        return this.states;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        // A plain string that is not validated.
        this.tenant = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the written property.
     * 
     * @return possible object is
     *         {@link Size }
     *         
     */
    public Size getWritten() {
        // May be null when the JSON or XML carried no written value.
        return written;
    }

    /**
     * Sets the value of the written property.
     * 
     * @param value
     *     allowed object is
     *     {@link Size }
     *     
     */
    public void setWritten(Size value) {
        this.written = value;
    }

}
