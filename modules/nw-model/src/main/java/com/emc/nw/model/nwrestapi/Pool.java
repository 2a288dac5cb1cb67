/*
 * Carries one media pool's settings as a JAXB bean whose protected fields are read and written
 * directly, in propOrder sequence. Most properties are nullable wrappers or strings with plain get
 * and set pairs and no validation, so null means not set. The devices and any lists are created
 * lazily and handed out live, so callers add to them rather than set them. The trailing any list
 * collects elements that no named field covers, so unrecognised content from a read document is
 * kept and written back out.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Every field must appear in propOrder and every propOrder entry must be a field; JAXB fails when
 * building its context if the two disagree. Keeping any last puts unknown elements after all named
 * ones on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pool", propOrder = { 
    "autoMediaVerify", "barcodePrefix", "comment", "createDltWorm",
    "devices", "enabled", "labelTemplate", "maxParallelism",
    "maxVolumesToRecycle", "mediaTypeRequired", "name", "poolType",
    "recycleFromOtherPools", "recycleInterval", "recycleStart",
    "recycleToOtherPools", "resourceId", "storeIndexEntries", "tenant",
    "volumeTypePreference", "wormPool", "archiveOnly",
        "recycleLastStart",
        "recycleStartNow",
        "disableDeviceWarning",
        "any"
})
public class Pool  extends LinkList {

    // The Boolean flags here are tri-state: true, false, or null when the element is absent.
    protected Boolean autoMediaVerify;
    protected String barcodePrefix;
    protected String comment;
    protected Boolean createDltWorm;
    // Holds entries as plain strings; no lookup or duplicate check happens here, so the same
    // string can appear twice.
    protected List<String> devices;
    protected Boolean enabled;
    protected String labelTemplate;
    // maxParallelism and maxVolumesToRecycle are nullable Integers with no range check, so zero,
    // negative or null values are stored and written exactly as given.
    protected Integer maxParallelism;
    protected Integer maxVolumesToRecycle;
    protected String mediaTypeRequired;
    protected String name;
    // Kept as the server's text (a PoolType value such as "BackupClone"), with no check.
    protected String poolType;
    protected Boolean recycleFromOtherPools;
    // recycleInterval and recycleStart stay raw strings; this class gives them no format or
    // meaning.
    protected String recycleInterval;
    protected String recycleStart;
    protected Boolean recycleToOtherPools;
    protected ResourceId resourceId;
    protected Boolean storeIndexEntries;
    protected String tenant;
    protected String volumeTypePreference;
    protected Boolean wormPool;
    // With lax set, JAXB turns an unknown element into an object of a known class when it
    // recognises the element's root name, and otherwise keeps it as a DOM Element, so this list
    // can mix both kinds.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    @JsonProperty("archiveOnly")
    protected Boolean archiveOnly;
    @JsonProperty("recycleLastStart")
    protected String recycleLastStart;
    @JsonProperty("recycleStartNow")
    protected Boolean recycleStartNow;
    @JsonProperty("disableDeviceWarning")
    protected Boolean disableDeviceWarning;

    /**
     * Gets the value of the autoMediaVerify property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAutoMediaVerify() {
        // Returns the stored Boolean as it is; a caller that unboxes null into a boolean gets
        // NullPointerException.
        return autoMediaVerify;
    }

    /**
     * Sets the value of the autoMediaVerify property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAutoMediaVerify(Boolean value) {
        // Accepts null, which sets the flag back to absent rather than to false.
        this.autoMediaVerify = value;
    }

    /**
     * Gets the value of the barcodePrefix property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBarcodePrefix() {
        // Returned without trimming or defaulting, so null and an empty string stay distinct.
        return barcodePrefix;
    }

    /**
     * Sets the value of the barcodePrefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBarcodePrefix(String value) {
        this.barcodePrefix = value;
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
        // Free text, returned as stored; this class never reads it.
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
     * Gets the value of the createDltWorm property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isCreateDltWorm() {
        return createDltWorm;
    }

    /**
     * Sets the value of the createDltWorm property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCreateDltWorm(Boolean value) {
        this.createDltWorm = value;
    }

    /**
     * Gets the value of the devices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the devices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDevices() {
        // Creates the list once and hands out that same instance on every later call, so two
        // callers share it and see each other's additions.
        if (devices == null) {
            devices = new ArrayList<String>();
        }
        return this.devices;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        // Null is allowed and differs from false: it leaves the element out of the marshalled
        // pool.
        this.enabled = value;
    }

    /**
     * Gets the value of the labelTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabelTemplate() {
        // The template is stored as plain text; this class does not parse or expand it.
        return labelTemplate;
    }

    /**
     * Sets the value of the labelTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabelTemplate(String value) {
        this.labelTemplate = value;
    }

    /**
     * Gets the value of the maxParallelism property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxParallelism() {
        // Null when unset; this getter supplies no default, so callers must handle null before
        // doing arithmetic.
        return maxParallelism;
    }

    /**
     * Sets the value of the maxParallelism property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxParallelism(Integer value) {
        // Accepts any Integer, including null, zero or a negative value, with no bounds check.
        this.maxParallelism = value;
    }

    /**
     * Gets the value of the maxVolumesToRecycle property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxVolumesToRecycle() {
        return maxVolumesToRecycle;
    }

    /**
     * Sets the value of the maxVolumesToRecycle property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxVolumesToRecycle(Integer value) {
        // There is no bounds check here either; null removes the element from the output.
        this.maxVolumesToRecycle = value;
    }

    /**
     * Gets the value of the mediaTypeRequired property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMediaTypeRequired() {
        // Returned as stored; this class attaches no rule to the value.
        return mediaTypeRequired;
    }

    /**
     * Sets the value of the mediaTypeRequired property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMediaTypeRequired(String value) {
        this.mediaTypeRequired = value;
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
        // Stores the name with no uniqueness or format check.
        this.name = value;
    }

    /**
     * Gets the value of the poolType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPoolType() {
        // Null when the element was absent.
        return poolType;
    }

    /**
     * Sets the value of the poolType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPoolType(String value) {
        // Takes any text, or null to leave the element out of the output.
        this.poolType = value;
    }

    /**
     * Gets the value of the recycleFromOtherPools property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRecycleFromOtherPools() {
        // recycleFromOtherPools and recycleToOtherPools are independent flags; this class enforces
        // no relation between them.
        return recycleFromOtherPools;
    }

    /**
     * Sets the value of the recycleFromOtherPools property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRecycleFromOtherPools(Boolean value) {
        this.recycleFromOtherPools = value;
    }

    /**
     * Gets the value of the recycleInterval property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecycleInterval() {
        return recycleInterval;
    }

    /**
     * Sets the value of the recycleInterval property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecycleInterval(String value) {
        this.recycleInterval = value;
    }

    /**
     * Gets the value of the recycleStart property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRecycleStart() {
        return recycleStart;
    }

    /**
     * Sets the value of the recycleStart property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRecycleStart(String value) {
        // Stores the string unchanged, with no parsing or check.
        this.recycleStart = value;
    }

    /**
     * Gets the value of the recycleToOtherPools property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRecycleToOtherPools() {
        return recycleToOtherPools;
    }

    /**
     * Sets the value of the recycleToOtherPools property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRecycleToOtherPools(Boolean value) {
        this.recycleToOtherPools = value;
    }

    /**
     * Gets the value of the resourceId property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceId }
     *     
     */
    public ResourceId getResourceId() {
        // Returns the stored reference itself rather than a copy.
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceId }
     *     
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the storeIndexEntries property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isStoreIndexEntries() {
        // Tri-state like the other flags; null means the element is absent.
        return storeIndexEntries;
    }

    /**
     * Sets the value of the storeIndexEntries property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStoreIndexEntries(Boolean value) {
        this.storeIndexEntries = value;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        // Tenant is free text here; nothing ties it to another field of this class.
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
        this.tenant = value;
    }

    /**
     * Gets the value of the volumeTypePreference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVolumeTypePreference() {
        // A plain string rather than an enum, so any text is accepted and written back unchanged.
        return volumeTypePreference;
    }

    /**
     * Sets the value of the volumeTypePreference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVolumeTypePreference(String value) {
        this.volumeTypePreference = value;
    }

    /**
     * Gets the value of the wormPool property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isWormPool() {
        // wormPool and createDltWorm are separate flags; setting one never changes the other.
        return wormPool;
    }

    /**
     * Sets the value of the wormPool property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWormPool(Boolean value) {
        this.wormPool = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     * 
     */
    public List<Object> getAny() {
        // Same lazy, shared-instance rule as getDevices; entries may be Element objects or
        // JAXB-bound objects, depending on the lax setting on the field.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public Boolean isArchiveOnly() {
        return archiveOnly;
    }

    public String getRecycleLastStart() {
        return recycleLastStart;
    }

    public Boolean isRecycleStartNow() {
        return recycleStartNow;
    }

    public void setRecycleStartNow(Boolean value) {
        this.recycleStartNow = value;
    }

    public void setDisableDeviceWarning(Boolean value) {
        this.disableDeviceWarning = value;
    }

}
