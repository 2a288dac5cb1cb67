/*
 * Describes one volume for REST output as a link-bearing item whose properties are plain get/set
 * pairs over nullable fields. Each getter carries an XmlElement that fixes its wire name and a
 * GenericFieldInfo that ties it to a GenericConv constant, so the field mapping is declared on the
 * accessors, not on the fields. Two expiration getters pass the stored date through CommUtils
 * before returning it. JSON properties are ordered alphabetically, and the id field also serves as
 * the ItemId.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Collection;
import java.util.Date;
import java.util.List;

@XmlRootElement(name = "volume", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Volume", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlVolume extends XmlLinkList
    implements ItemId
{

    /**
     * These constants repeat wire names used below: SAVE_SET_IDS and SAVESET_DATA are the element
     * names of their accessors, and VOLUME_ID matches the id element, so changing one changes what
     * clients see.
     */
    public static final String SAVE_SET_IDS = "saveSetIds";
    public static final String SAVESET_DATA = "savesetData";
    public static final String VOLUME_ID = "id";

    // fields
    private String family;
    /**
     * Every field starts null, and the setters assign without checks or defaults, so a volume
     * filled only in part returns null from the getters of the properties that were never set.
     */
    private String id;
    private String location;
    private String name;
    private String pool;
    private String tenant;
    private String type;
    private String barcode;
    private XmlEnumVolumeMode mode;
    private XmlSize capacity;
    private XmlSize written;
    private XmlSize recover;
    /**
     * Date fields hold the caller's own Date object; the setters and the other Date getters pass
     * that reference through unchanged, so changing the Date afterwards also changes this volume.
     */
    private Date accessTime;
    private Date expirationTime;
    private Date originalLabelTime;
    private Date latestLabelTime;
    private Date saveSetExpirationTime;
    private Long mounts;
    private Long recycled;
    private Double percentWritten;
    /**
     * Collections are kept as the exact instance that was passed in, shared with the caller, and a
     * null collection stays distinct from an empty one.
     */
    private Collection<String> saveSetIds;
    private Collection<XmlEnumVolumeFlag> flags;
    private Collection<XmlEnumVolumeState> states;
    private Collection<XmlEnumVolumeAvailability> availFlags;

    /**
     * @return Returns the accessTime.
     */
    @XmlElement(name = "accessTime")
    @GenericFieldInfo( conv = GenericConv.VOLUME_ACCESSTIME)
    public Date getRev1AccessTime() {
        // The Rev1 prefix exists only in the Java accessor names; the XmlElement annotation sets
        // the element name, so accessTime and the other properties appear without the prefix.
        return accessTime;
    }
    /**
     * @param accessTime
     *                The accessTime to set.
     */
    public void setRev1AccessTime( final Date accessTime ) {
        this.accessTime = accessTime;
    }

    /**
     * Unlike the Rev1 accessors, this getter carries AvailableFromVersion(3), as both accessors of
     * XmlVolumeOperation do, and its element name, availabilityFlags, differs from the field name.
     */
    @AvailableFromVersion( 3 )
    @XmlElement( name = "availabilityFlags" )
    @GenericFieldInfo( conv = GenericConv.VOLUME_AVAIL_FLAGS )
	public Collection<XmlEnumVolumeAvailability> getAvailFlags() {
		return availFlags;
	}

    public void setAvailFlags( Collection<XmlEnumVolumeAvailability> availFlags ) {
		this.availFlags = availFlags;
	}

	/**
     * @return Returns the barcode.
     */
    @XmlElement(name = "barcode")
    @GenericFieldInfo( conv = GenericConv.VOLUME_BARCODE)
    public String getRev1Barcode() {
        return barcode;
    }
    /**
     * @param barcode
     *                The barcode to set.
     */
    public void setRev1Barcode( final String barcode ) {
        this.barcode = barcode;
    }
    /**
     * @return Returns the mode.
     */
    @XmlElement(name = "mode")
    @GenericFieldInfo(conv=GenericConv.VOLUME_MODE, queryable = false)
    public XmlEnumVolumeMode getMode() {
        // Mode, capacity, recover, written and percentWritten are the only properties whose
        // GenericFieldInfo sets queryable = false; the other annotations leave it unset.
        return mode;
    }
    /**
     * @param mode
     *                The mode to set.
     */
    public void setMode( final XmlEnumVolumeMode mode ) {
        this.mode = mode;
    }
    /**
     * @return Returns the capacity.
     */
    @XmlElement(name = "capacity")
    @GenericFieldInfo(conv=GenericConv.VOLUME_CAPACITY, queryable = false)
    public XmlSize getRev1Capacity() {
        return capacity;
    }
    /**
     * @param capacity
     *                The capacity to set.
     */
    public void setRev1Capacity( final XmlSize capacity ) {
        this.capacity = capacity;
    }
    /**
     * @return Returns the expirationTime.
     */
    @XmlElement(name = "expirationTime")
    @GenericFieldInfo( conv = GenericConv.VOLUME_EXPIRATION_TIME)
    public Date getRev1ExpirationTime() {
        // Returns the result of CommUtils.checkAndLimitForeverDate, not the raw field, while the
        // setter stores the value unchanged, so a get after a set need not return the same Date.
        return CommUtils.checkAndLimitForeverDate( expirationTime );
    }
    /**
     * @param expirationTime
     *                The expirationTime to set.
     */
    public void setRev1ExpirationTime( final Date expirationTime ) {
        this.expirationTime = expirationTime;
    }
    /**
     * @return Returns the family.
     */
    @XmlElement(name = "family")
    @GenericFieldInfo( conv = GenericConv.VOLUME_FAMILY)
    public String getRev1Family() {
        return family;
    }
    /**
     * @param family
     *                The family to set.
     */
    public void setRev1Family( final String family ) {
        this.family = family;
    }
    /**
     * @return Returns the id.
     */
    @XmlElement(name = "id")
    @GenericFieldInfo( conv = GenericConv.VOLUME_ID)
    public String getRev1Id() {
        // Reads the same field that getItemId returns, so the id element and the generic item id
        // always agree.
        return id;
    }
    /**
     * @param id
     *                The id to set.
     */
    public void setRev1Id( final String id ) {
        this.id = id;
    }
    /**
     * @return Returns the latestLabelTime.
     */
    @XmlElement(name = "latestLabelTime")
    @GenericFieldInfo( conv = GenericConv.VOLUME_LATEST_LABEL_TIME )
    public Date getRev1LatestLabelTime() {
        return latestLabelTime;
    }
    /**
     * @param latestLabelTime
     *                The latestLabelTime to set.
     */
    public void setRev1LatestLabelTime( final Date latestLabelTime ) {
        this.latestLabelTime = latestLabelTime;
    }
    /**
     * @return Returns the location.
     */
    @XmlElement(name = "location")
    @GenericFieldInfo( conv = GenericConv.VOLUME_LOCATION )
    
    public String getRev1Location() {
        return location;
    }
    /**
     * @param location
     *                The location to set.
     */
    public void setRev1Location( final String location ) {
        this.location = location;
    }
    /**
     * @return Returns the mounts.
     */
    @XmlElement(name = "mounts")
    @GenericFieldInfo( conv = GenericConv.VOLUME_MOUNTS )
    public Long getRev1Mounts() {
        return mounts;
    }
    /**
     * @param mounts
     *                The mounts to set.
     */
    public void setRev1Mounts( final Long mounts ) {
        this.mounts = mounts;
    }
    /**
     * @return Returns the name.
     */
    @XmlElement(name = "name")
    @GenericFieldInfo( conv = GenericConv.VOLUME_NAME )
    public String getRev1Name() {
        return name;
    }
    /**
     * @param name
     *                The name to set.
     */
    public void setRev1Name( final String name ) {
        this.name = name;
    }
    /**
     * @return Returns the originalLabelTime.
     */
    @XmlElement(name = "originalLabelTime")
    @GenericFieldInfo(  conv = GenericConv.VOLUME_ORIGINAL_LABEL_TIME )
    public Date getRev1OriginalLabelTime() {
        return originalLabelTime;
    }
    /**
     * @param originalLabelTime
     *                The originalLabelTime to set.
     */
    public void setRev1OriginalLabelTime( final Date originalLabelTime ) {
        this.originalLabelTime = originalLabelTime;
    }
    /**
     * @return Returns the percentWritten.
     */
    @XmlElement( name = "percentWritten" )
    @GenericFieldInfo( conv = GenericConv.VOLUME_PERCENT_WRITTEN_DOUBLE, queryable = false )
    public Double getPercentWritten() {
        // Stored apart from written and capacity, and never computed from them here, so it holds
        // only what was last set.
        return percentWritten;
    }
    /**
     * @param percentWritten
     *                The percentWritten to set.
     */
    public void setPercentWritten( final Double percentWritten ) {
        this.percentWritten = percentWritten;
    }
    /**
     * @return Returns the pool.
     */
    @XmlElement(name = "pool")
    @GenericFieldInfo( conv = GenericConv.VOLUME_POOL )
    public String getRev1Pool() {
        return pool;
    }
    /**
     * @param pool
     *                The pool to set.
     */
    public void setRev1Pool( final String pool ) {
        this.pool = pool;
    }
    /**
     * @return Returns the recover.
     */
    @XmlElement(name = "recover")
    @GenericFieldInfo(conv=GenericConv.VOLUME_RECOVER, queryable = false)
    public XmlSize getRev1Recover() {
        return recover;
    }
    /**
     * @param recover
     *                The recover to set.
     */
    public void setRev1Recover( final XmlSize recover ) {
        this.recover = recover;
    }
    /**
     * @return Returns the recycled.
     */
    @XmlElement(name = "recycled")
    @GenericFieldInfo( conv = GenericConv.VOLUME_RECYCLED )
    public Long getRev1Recycled() {
        return recycled;
    }
    /**
     * @param recycled
     *                The recycled to set.
     */
    public void setRev1Recycled( final Long recycled ) {
        this.recycled = recycled;
    }
    /**
     * @return Returns the saveSetExpirationTime.
     */
    @XmlElement(name = "saveSetExpirationTime")
    @GenericFieldInfo( conv = GenericConv.VOLUME_SAVESET_EXPIRATION_TIME)
    public Date getRev1SaveSetExpirationTime() {
        // Goes through the same CommUtils check as getRev1ExpirationTime, so here too the value
        // read back can differ from the Date that was stored.
        return CommUtils.checkAndLimitForeverDate( saveSetExpirationTime );
    }
    /**
     * @param saveSetExpirationTime
     *                The saveSetExpirationTime to set.
     */
    public void setRev1SaveSetExpirationTime( final Date saveSetExpirationTime ) {
        this.saveSetExpirationTime = saveSetExpirationTime;
    }
    /**
     * @return Returns the saveSetIds.
     */
    @XmlElement(name = SAVE_SET_IDS)
    @GenericFieldInfo( conv = GenericConv.VOLUME_SAVESET_IDS)
    public Collection<String> getRev1SaveSetId() {
        // The element name comes from SAVE_SET_IDS; the accessor names are singular even though
        // they carry the whole collection.
        return saveSetIds;
    }
    /**
     * @param saveSetIds
     *                The saveSetIds to set.
     */
    public void setRev1SaveSetId( final Collection<String> saveSetIds ) {
        this.saveSetIds = saveSetIds;
    }
    /**
     * @return Returns the tenant.
     */
    @XmlElement(name = "tenant")
    @GenericFieldInfo( conv = GenericConv.VOLUME_TENANT)
    public String getRev1Tenant() {
        return tenant;
    }
    /**
     * @param tenant
     *                The tenant to set.
     */
    public void setRev1Tenant( final String tenant ) {
        this.tenant = tenant;
    }
    /**
     * @return Returns the type.
     */
    @XmlElement(name = "type")
    @GenericFieldInfo( conv = GenericConv.VOLUME_TYPE)
    public String getRev1Type() {
        return type;
    }
    /**
     * @param type
     *                The type to set.
     */
    public void setRev1Type( final String type ) {
        this.type = type;
    }
    /**
     * @return Returns the written.
     */
    @XmlElement(name = "written")
    @GenericFieldInfo(conv=GenericConv.VOLUME_WRITTEN, queryable = false)
    public XmlSize getRev1Written() {
        return written;
    }
    /**
     * @param written
     *                The written to set.
     */
    public void setRev1Written( final XmlSize written ) {
        this.written = written;
    }

    /**
     * @return Returns the states
     */
    @XmlElement(name = "states")
    @GenericFieldInfo(conv=GenericConv.VOLUME_STATES)
    public Collection<XmlEnumVolumeState> getRev1State() {
        return states;
    }
    /**
     * @param states
     *                - The states to set
     */
    public void setRev1State( Collection<XmlEnumVolumeState> states ) {
        this.states = states;
    }

    /**
     * @return Returns the flags
     */
    @XmlElement(name = "flags")
    @GenericFieldInfo(conv=GenericConv.VOLUME_FLAGS)
    public Collection<XmlEnumVolumeFlag> getRev1Flag() {
        return flags;
    }
    /**
     * @param flags
     *                - The flags to set
     */
    public void setRev1Flag( Collection<XmlEnumVolumeFlag> flags ) {
        this.flags = flags;
    }
    /**
     * Declared here, apart from the other fields, and unlike them it has no GenericFieldInfo on
     * its getter; only the SAVESET_DATA element name is attached.
     */
    private List<XmlSavesetData> savesetData;
    
    @XmlElement( name = SAVESET_DATA )
    public List<XmlSavesetData> getSavesetData(){
        return savesetData;
    }
    
    public void setSavesetData( List<XmlSavesetData> savesetData ) {
        this.savesetData = savesetData;
    }
    /**
     * Implementation of <code>ItemId</code>: Gets XML/JSON item id.
     */
    @Override
    public String getItemId() {
        // Returns null until setRev1Id is called.
        return id;
    }

}
