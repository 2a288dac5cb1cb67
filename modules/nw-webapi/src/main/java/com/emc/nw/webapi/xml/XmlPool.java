/*
 * Carries one media pool's settings between REST clients and the backend as a bean whose annotated
 * getters bind each property both to an XML element and, through RapFieldInfo, to a backend
 * attribute name and converter. Every property is a nullable wrapper or reference, so an unset
 * property stays null. Before a create, validatePost requires a name; before an update,
 * validatePut wipes name and poolType so they are not carried into the change. forceConformance
 * and verifyConformance check only the two media-type enums against a client version: the first
 * silently drops disallowed values and the second rejects them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Properties are ordered alphabetically in JSON, so the order of declarations below has no effect
 * on JSON output.
 */
@XmlRootElement(name = "pool", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Pool", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPool extends XmlLinkList implements InputValidationV2, ItemId, TenantId, Versionable
{
    /**
     * These must stay compile-time constants because annotation values require them; NAME is also
     * used in the validatePost error text.
     */
    private static final String ARCHIVE_ONLY = "archiveOnly";
    private static final String COMMENT = "comment";
    private static final String ENABLED = "enabled";
    private static final String MAX_PARALLELISM = "maxParallelism";
    private static final String NAME = "name";
    private static final String POOL_AUTO_VERIFY = "autoMediaVerify";
    private static final String POOL_BARCODE_PREFIX = "barcodePrefix";
    private static final String POOL_CREATE_DLT_WORM = "createDltWorm";
    private static final String POOL_DEVICES = "devices";
    private static final String POOL_MAX_VOLUMES_TO_RECYCLE = "maxVolumesToRecycle";
    private static final String POOL_RECYCLE_INTERVAL = "recycleInterval";
    private static final String POOL_RECYCLE_LAST_START = "recycleLastStart";
    private static final String POOL_RECYCLE_START = "recycleStart";
    private static final String POOL_RECYCLE_START_NOW = "recycleStartNow";
    private static final String POOL_DISABLE_DEVICE_WARNING = "disableDeviceWarning";
    private static final String POOL_STOR_IDX = "storeIndexEntries";
    private static final String POOL_TEMPLATE = "labelTemplate";
    private static final String POOL_TYPE = "poolType";
    private static final String POOL_WORM = "wormPool";
    private static final String RECYCLE_FROM_OTHER_POOLS = "recycleFromOtherPools";
    private static final String RECYCLE_TO_OTHER_POOLS = "recycleToOtherPools";
    private static final String RESOURCEID = "resourceId";
    private static final String TENANT = "tenant";
    private static final String TYPE_PREFERENCE = "volumeTypePreference";
    private static final String TYPE_REQUIRED = "mediaTypeRequired";

    /**
     * Boxed types let each property be absent (null) instead of taking a primitive default such as
     * false or 0.
     */
    private Boolean archiveOnly;
    private String comment;
    private Boolean enabled;
    private Integer maxParallelism;
    private Boolean autoMediaVerify;
    private String barcodePrefix;
    private Boolean createDLTWORM;
    /**
     * The setter keeps the caller's array reference and the getter hands back that same array, so
     * changes made through either side are shared.
     */
    private String[] device;
    private Integer maxVolumesToRecycle;
    private String recycleInterval;
    private String recycleLastStart;
    private String recycleStart;
    private Boolean recycleStartNow;
    private Boolean disableDeviceWarning;
    private Boolean storeIndexEntries;
    private String labelTemplate;
    private XmlEnumPoolType poolType;
    private Boolean wORMPool;
    private Boolean recycleFromOtherPools;
    private Boolean recycleToOtherPools;
    private String tenant;
    private XmlEnumMediaType volumeTypePreference;
    private XmlEnumMediaType mediaTypeRequired;
    private String name;
    private XmlResourceId resId;

    /**
     * JAXB needs a no-argument constructor to create instances while unmarshalling.
     */
    public XmlPool()
    {

    }

    /**
     * Binding annotations sit on the getter, so JAXB pairs it with the setter of the same property
     * name; renaming one half of a pair without the other breaks reading that element.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ARCHIVE_ONLY)
    @RapFieldInfo(attr = "archive only", conv = RapConv.YESNO)
    public Boolean getArchiveOnly()
    {
        return archiveOnly;
    }

    public void setArchiveOnly(Boolean archiveOnly)
    {
        this.archiveOnly = archiveOnly;
    }

    /**
     * The Java property is rev1Comment but the XML element is comment, because the element name
     * comes from the annotation rather than the method name.
     */
    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment()
    {
        return comment;
    }

    public void setRev1Comment(String comment)
    {
        this.comment = comment;
    }

    @XmlElement(name = ENABLED)
    @RapFieldInfo(attr = "enabled", conv = RapConv.YESNO)
    public Boolean getRev1Enabled()
    {
        return enabled;
    }

    public void setRev1Enabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    @XmlElement(name = MAX_PARALLELISM)
    @RapFieldInfo(attr = "max parallelism", conv = RapConv.INTEGER)
    public Integer getRev1MaxParallelism()
    {
        return maxParallelism;
    }

    public void setRev1MaxParallelism(Integer maxParallelism)
    {
        this.maxParallelism = maxParallelism;
    }

    @XmlElement(name = POOL_AUTO_VERIFY)
    @RapFieldInfo(attr = "auto media verify", conv = RapConv.YESNO)
    public Boolean getRev1AutoMediaVerify()
    {
        return autoMediaVerify;
    }

    public void setRev1AutoMediaVerify(Boolean autoMediaVerify)
    {
        this.autoMediaVerify = autoMediaVerify;
    }

    @XmlElement(name = POOL_BARCODE_PREFIX)
    @RapFieldInfo(attr = "barcode prefix", conv = RapConv.STRING)
    public String getRev1BarcodePrefix()
    {
        return barcodePrefix;
    }

    public void setRev1BarcodePrefix(String barcodePrefix)
    {
        this.barcodePrefix = barcodePrefix;
    }

    @XmlElement(name = POOL_CREATE_DLT_WORM)
    @RapFieldInfo(attr = "create DLTWORM", conv = RapConv.YESNO)
    public Boolean getRev1CreateDLTWORM()
    {
        return createDLTWORM;
    }

    public void setRev1CreateDLTWORM(Boolean createDLTWORM)
    {
        this.createDLTWORM = createDLTWORM;
    }

    /**
     * Each element of the array is converted by STRING_ARRAY into the single devices attribute.
     */
    @XmlElement(name = POOL_DEVICES)
    @RapFieldInfo(attr = "devices", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Device()
    {
        return device;
    }

    public void setRev1Device(String[] device)
    {
        this.device = device;
    }

    @XmlElement(name = POOL_MAX_VOLUMES_TO_RECYCLE)
    @RapFieldInfo(attr = "max volumes to recycle", conv = RapConv.INTEGER)
    public Integer getRev1MaxVolumesToRecycle()
    {
        return maxVolumesToRecycle;
    }

    public void setRev1MaxVolumesToRecycle(Integer maxVolumesToRecycle)
    {
        this.maxVolumesToRecycle = maxVolumesToRecycle;
    }

    @XmlElement(name = POOL_RECYCLE_INTERVAL)
    @RapFieldInfo(attr = "recycle interval", conv = RapConv.STRING)
    public String getRev1RecycleInterval()
    {
        return recycleInterval;
    }

    public void setRev1RecycleInterval(String recycleInterval)
    {
        this.recycleInterval = recycleInterval;
    }

    /**
     * Unlike most accessors here this pair has no Rev1 prefix, so its bean property name is
     * recycleLastStart.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = POOL_RECYCLE_LAST_START)
    @RapFieldInfo(attr = "recycle last start", conv = RapConv.STRING)
    public String getRecycleLastStart()
    {
        return recycleLastStart;
    }

    public void setRecycleLastStart(String recycleLastStart)
    {
        this.recycleLastStart = recycleLastStart;
    }

    @XmlElement(name = POOL_RECYCLE_START)
    @RapFieldInfo(attr = "recycle start", conv = RapConv.STRING)
    public String getRev1RecycleStart()
    {
        return recycleStart;
    }

    public void setRev1RecycleStart(String recycleStart)
    {
        this.recycleStart = recycleStart;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = POOL_RECYCLE_START_NOW)
    @RapFieldInfo(attr = "recycle start now", conv = RapConv.YESNO)
    public Boolean getRecycleStartNow()
    {
        return recycleStartNow;
    }
    
    public void setRecycleStartNow(Boolean recycleStartNow)
    {
        this.recycleStartNow = recycleStartNow;
    }

    /**
     * This getter carries no annotations; the binding for this property is declared on the setter
     * below.
     */
    public Boolean getDisableDeviceWarning()
    {
        return disableDeviceWarning;
    }

    /**
     * JAXB accepts binding annotations on either accessor of a pair, so placing them here still
     * binds the element disableDeviceWarning.
     */
    @XmlElement(name = POOL_DISABLE_DEVICE_WARNING)
    @RapFieldInfo(attr = "disable device warning", conv = RapConv.YESNO)
    public void setDisableDeviceWarning(Boolean disableDeviceWarning)
    {
        this.disableDeviceWarning = disableDeviceWarning;
    }

    @XmlElement(name = POOL_STOR_IDX)
    @RapFieldInfo(attr = "store index entries", conv = RapConv.YESNO)
    public Boolean getRev1StoreIndexEntries()
    {
        return storeIndexEntries;
    }

    public void setRev1StoreIndexEntries(Boolean storeIndexEntries)
    {
        this.storeIndexEntries = storeIndexEntries;
    }

    @XmlElement(name = POOL_TEMPLATE)
    @RapFieldInfo(attr = "label template", conv = RapConv.STRING)
    public String getRev1LabelTemplate()
    {
        return labelTemplate;
    }

    public void setRev1LabelTemplate(String labelTemplate)
    {
        this.labelTemplate = labelTemplate;
    }

    /**
     * Converted with ENUM_POOL; validatePut clears this value, so an update never carries a pool
     * type.
     */
    @XmlElement(name = POOL_TYPE)
    @RapFieldInfo(attr = "pool type", conv = RapConv.ENUM_POOL)
    public XmlEnumPoolType getRev1PoolType()
    {
        return poolType;
    }

    public void setRev1PoolType(XmlEnumPoolType poolType)
    {
        this.poolType = poolType;
    }

    @XmlElement(name = POOL_WORM)
    @RapFieldInfo(attr = "WORM pool", conv = RapConv.YESNO)
    public Boolean getRev1WORMPool()
    {
        return wORMPool;
    }

    public void setRev1WORMPool(Boolean wORMPool)
    {
        this.wORMPool = wORMPool;
    }

    @XmlElement(name = RECYCLE_FROM_OTHER_POOLS)
    @RapFieldInfo(attr = "Recycle from other pools", conv = RapConv.YESNO)
    public Boolean getRev1RecycleFromOtherPools()
    {
        return recycleFromOtherPools;
    }

    public void setRev1RecycleFromOtherPools(Boolean recycleFromOtherPools)
    {
        this.recycleFromOtherPools = recycleFromOtherPools;
    }

    @XmlElement(name = RECYCLE_TO_OTHER_POOLS)
    @RapFieldInfo(attr = "Recycle to other pools", conv = RapConv.YESNO)
    public Boolean getRev1RecycleToOtherPools()
    {
        return recycleToOtherPools;
    }

    public void setRev1RecycleToOtherPools(Boolean recycleToOtherPools)
    {
        this.recycleToOtherPools = recycleToOtherPools;
    }

    /**
     * The XML element is tenant while the backend attribute is restricted data zone; getTenantId
     * and setTenantId route through this pair.
     */
    @XmlElement(name = TENANT)
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant()
    {
        return tenant;
    }

    public void setRev1Tenant(String tenant)
    {
        this.tenant = tenant;
    }

    @XmlElement(name = TYPE_PREFERENCE)
    @RapFieldInfo(attr = "volume type preference", conv = RapConv.ENUM_MEDIA_TYPE)
    public XmlEnumMediaType getRev1VolumeTypePreference()
    {
        return volumeTypePreference;
    }

    public void setRev1VolumeTypePreference(XmlEnumMediaType volumeTypePreference)
    {
        this.volumeTypePreference = volumeTypePreference;
    }

    @XmlElement(name = TYPE_REQUIRED)
    @RapFieldInfo(attr = "media type required", conv = RapConv.ENUM_MEDIA_TYPE)
    public XmlEnumMediaType getRev1MediaTypeRequired()
    {
        return mediaTypeRequired;
    }

    public void setRev1MediaTypeRequired(XmlEnumMediaType mediaTypeRequired)
    {
        this.mediaTypeRequired = mediaTypeRequired;
    }

    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name()
    {
        return name;
    }

    public void setRev1Name(String name)
    {
        this.name = name;
    }

    /**
     * No attr is given here, and queryable is false for this field.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId()
    {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId)
    {
        this.resId = resId;
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.InputValidationV2#validatePost()
     */
    @Override
    public void validatePost() throws BadRequestException
    {
        // Only the name is mandatory; every other property may be null. With name unset the
        // message reads "Mandatory field name is not specified.".
        if (name == null)
        {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Mandatory field {0} is not specified.", NAME); //$NON-NLS-1$
        }
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.InputValidationV2#validatePut()
     */
    @Override
    public void validatePut()
    {
        // This mutates the object, so getItemId returns null once validatePut has run; read the
        // item id first if it is needed.
        name = null; // name cannot be changed
        poolType = null; // poolType cannot be changed
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.ItemId#getItemId()
     */
    @Override
    public String getItemId()
    {
        // The pool's name doubles as its item id; it is null until a name is set or after
        // validatePut.
        return name;
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.TenantId#getTenantId()
     */
    @Override
    @XmlTransient
    public String getTenantId()
    {
        // Marked transient so the tenant is written once, through getRev1Tenant, and not repeated
        // as a tenantId element.
        return getRev1Tenant();
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.TenantId#setTenantId(java.lang.String)
     */
    @Override
    public void setTenantId(String tenant)
    {
        setRev1Tenant(tenant);
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.Versionable#forceConformance(int)
     */
    @Override
    public void forceConformance(int version) throws WebApiException
    {
        // Values the given version does not allow are set to null, not reported; nothing in this
        // body throws. For example, a volumeTypePreference that is not allowed at version 2
        // becomes null and is then simply absent.
        if (volumeTypePreference != null && !volumeTypePreference.isAllowedAttribute(version))
        {
            volumeTypePreference = null;
        }
        if (mediaTypeRequired != null && !mediaTypeRequired.isAllowedAttribute(version))
        {
            mediaTypeRequired = null;
        }
    }

    /* (non-Javadoc)
     * @see com.emc.nw.webapi.xml.inf.Versionable#verifyConformance(int)
     */
    @Override
    public void verifyConformance(int version) throws BadRequestException
    {
        // Both enums are checked before throwing so one error lists every offending value; the
        // list holds each value's getAttrValue, not the property name.
        List<String> propertyNames = new ArrayList<String>();
        
        if (volumeTypePreference != null && !volumeTypePreference.isAllowedAttribute(version))
        {
            propertyNames.add(volumeTypePreference.getAttrValue());
        }
        if (mediaTypeRequired != null && !mediaTypeRequired.isAllowedAttribute(version))
        {
            propertyNames.add(mediaTypeRequired.getAttrValue());
        }
        
        // With two offending values the message becomes "The property [X, Y] is not supported by
        // version 2", using ArrayList's bracketed toString; an empty list means the object
        // conforms and nothing is thrown.
        if (!propertyNames.isEmpty())
        {
            String message = "The property {0} is not supported by version {1}";
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", message, propertyNames.toString(), version);
        }
    }

}
