/*
 * Holds one pool record for XML binding. JAXB reads and writes the sixteen protected fields
 * directly because of FIELD access, in the order that propOrder sets, while the getters and
 * setters serve Java callers. Every scalar field is a wrapper type, so each one is null when its
 * element was absent or never set. The devices list is created lazily by its getter and handed out
 * live, with no setter. toString reports a chosen subset of fields through ObjectToStringBuilder
 * and falls back to a fixed error text if building fails.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Info about a pool
 *
 *
 * <p>
 * Java class for pool complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="pool"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="linkCollection"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="autoMediaVerify" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="createDltWorm" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="devices" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="labelTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="maxParallelism" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="maxVolumesToRecycle" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="mediaTypeRequired" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="poolType" type="poolType"/&gt;
 *         &lt;element name="recycleFromOtherPools" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="recycleInterval" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="recycleToOtherPools" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="resourceId" type="resourceId" minOccurs="0"/&gt;
 *         &lt;element name="storeIndexEntries" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="wormPool" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pool", propOrder = {
    "autoMediaVerify",
    "createDltWorm",
    "devices",
    "enabled",
    "labelTemplate",
    "maxParallelism",
    "maxVolumesToRecycle",
    "mediaTypeRequired",
    "name",
    "poolType",
    "recycleFromOtherPools",
    "recycleInterval",
    "recycleToOtherPools",
    "resourceId",
    "storeIndexEntries",
    "wormPool"
})
@SuppressWarnings("all")
public class Pool
    extends LinkList
{

    // propOrder lists these fields by their exact names, so renaming a field without updating
    // propOrder makes JAXB reject the class. Wrapper types are used throughout, so null stands for
    // "not present" rather than false or zero.
    protected Boolean autoMediaVerify;
    protected Boolean createDltWorm;
    // Stays null until getDevices is first called or JAXB fills it from repeated devices elements.
    // Each element becomes one String entry, kept in document order.
    protected List<String> devices;
    protected Boolean enabled;
    protected String labelTemplate;
    // Integer rather than int, so unboxing into an int throws NullPointerException when no value
    // was read or set.
    protected Integer maxParallelism;
    protected Integer maxVolumesToRecycle;
    protected String mediaTypeRequired;
    protected String name;
    // Kept as a plain String, not a PoolType, so any text passes through as is. PoolType.fromValue
    // can convert it and throws IllegalArgumentException for text outside its six values.
    protected String poolType;
    protected Boolean recycleFromOtherPools;
    protected String recycleInterval;
    protected Boolean recycleToOtherPools;
    // Nested ResourceId object, which is null when the element is absent.
    protected ResourceId resourceId;
    protected Boolean storeIndexEntries;
    protected Boolean wormPool;

    /**
     * Gets the value of the autoMediaVerify property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isAutoMediaVerify() {
        // Returns the stored Boolean, which may be null. A caller writing if
        // (pool.isAutoMediaVerify()) gets a NullPointerException from unboxing when the element
        // was missing, whereas Boolean.TRUE.equals(...) treats null as false.
        return autoMediaVerify;
    }

    /**
     * Sets the value of the autoMediaVerify property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setAutoMediaVerify(Boolean value) {
        // Accepts null, which clears the value so that JAXB omits the element on the next marshal.
        this.autoMediaVerify = value;
    }

    /**
     * Gets the value of the createDltWorm property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isCreateDltWorm() {
        return createDltWorm;
    }

    /**
     * Sets the value of the createDltWorm property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setCreateDltWorm(Boolean value) {
        this.createDltWorm = value;
    }

    /**
     * Gets the value of the devices property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the devices property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getDevices().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getDevices() {
        // Because the list is created lazily, this getter never returns null. A call that only
        // reads still changes state, though: afterwards the field holds an empty list instead of
        // null, and toString below sees that difference.
        if (devices == null) {
            devices = new ArrayList<String>();
        }
        // The same list object is returned on every call, so adds and removes by the caller change
        // what JAXB will marshal.
        return this.devices;
    }

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isEnabled() {
        // May return null. The same unboxing caution as for isAutoMediaVerify applies before using
        // it in a condition.
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the labelTemplate property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLabelTemplate() {
        return labelTemplate;
    }

    /**
     * Sets the value of the labelTemplate property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLabelTemplate(String value) {
        this.labelTemplate = value;
    }

    /**
     * Gets the value of the maxParallelism property.
     *
     */
    public Integer getMaxParallelism() {
        return maxParallelism;
    }

    /**
     * Sets the value of the maxParallelism property.
     *
     */
    public void setMaxParallelism(Integer value) {
        this.maxParallelism = value;
    }

    /**
     * Gets the value of the maxVolumesToRecycle property.
     *
     */
    public Integer getMaxVolumesToRecycle() {
        return maxVolumesToRecycle;
    }

    /**
     * Sets the value of the maxVolumesToRecycle property.
     *
     */
    public void setMaxVolumesToRecycle(Integer value) {
        this.maxVolumesToRecycle = value;
    }

    /**
     * Gets the value of the mediaTypeRequired property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getMediaTypeRequired() {
        return mediaTypeRequired;
    }

    /**
     * Sets the value of the mediaTypeRequired property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setMediaTypeRequired(String value) {
        this.mediaTypeRequired = value;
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
     * Gets the value of the poolType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPoolType() {
        return poolType;
    }

    /**
     * Sets the value of the poolType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPoolType(String value) {
        // No check is made against PoolType, so a value such as "backup" is stored as given.
        this.poolType = value;
    }

    /**
     * Gets the value of the recycleFromOtherPools property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isRecycleFromOtherPools() {
        return recycleFromOtherPools;
    }

    /**
     * Sets the value of the recycleFromOtherPools property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setRecycleFromOtherPools(Boolean value) {
        this.recycleFromOtherPools = value;
    }

    /**
     * Gets the value of the recycleInterval property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRecycleInterval() {
        return recycleInterval;
    }

    /**
     * Sets the value of the recycleInterval property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRecycleInterval(String value) {
        this.recycleInterval = value;
    }

    /**
     * Gets the value of the recycleToOtherPools property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isRecycleToOtherPools() {
        return recycleToOtherPools;
    }

    /**
     * Sets the value of the recycleToOtherPools property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setRecycleToOtherPools(Boolean value) {
        this.recycleToOtherPools = value;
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
     * Gets the value of the storeIndexEntries property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isStoreIndexEntries() {
        return storeIndexEntries;
    }

    /**
     * Sets the value of the storeIndexEntries property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setStoreIndexEntries(Boolean value) {
        this.storeIndexEntries = value;
    }

    /**
     * Gets the value of the wormPool property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isWormPool() {
        return wormPool;
    }

    /**
     * Sets the value of the wormPool property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setWormPool(Boolean value) {
        this.wormPool = value;
    }

	// Being static, this field is not bound by JAXB field access. Only toString uses it, to record
	// builder failures.
	private static final Log log = LogFactory.getLog(Pool.class);

	@Override
	public String toString() {
		// This start value is overwritten on both paths below and never reaches the caller.
		String string = "";
		try {
			// Only seven of the sixteen properties are reported, with devices under the label
			// "Devices". Fields are read directly, so devices shows null until getDevices or JAXB
			// has created the list, and toString does not trigger the lazy creation itself.
			string = new ObjectToStringBuilder().append("Devices", this.devices)
				    .append("enabled", this.enabled)
				    .append("mediaTypeRequired", this.mediaTypeRequired)
				    .append("name", this.name)
				    .append("poolType", this.poolType)
				    .append("resourceId", this.resourceId)
				    .append("wormPool", this.wormPool)
					.toString();
		} catch (Exception e) {
			// Any exception from the builder is logged at warn level and swallowed, so a failing
			// builder never makes toString throw.
			log.warn(e);
			// The fallback names the runtime class through getClass. A plain Pool therefore yields
			// "[Error in com.emc.nw.model.nwrestapi.Pool.toString()]", and a subclass reports its
			// own name.
			string = "[Error in " + getClass().getName() + ".toString()]"; //$NON-NLS-1$
		}
		return string;
	}

}
