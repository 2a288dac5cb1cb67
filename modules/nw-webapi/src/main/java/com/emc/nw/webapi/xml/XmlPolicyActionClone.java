/*
 * Holds the settings of a clone policy action. Each getter binds one value to an XML element and
 * to a JSON key with a conversion tag. The action type is fixed as CLONE and is kept out of the
 * XML. On POST, a storage node of "None" is turned into null before the retention lock pair is
 * passed to XmlPolicyActionBackupTraditional.validateRetentionLockOptions; PUT skips that step.
 * For API versions 1 and 2 the two retention lock fields are outside the contract:
 * verifyConformance rejects them and forceConformance drops them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlType(name = "PolicyActionClone", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionClone implements Versionable, InputValidationV2 {

    /**
     * These public JSON keys are used by the getters below. The XML element names are set
     * separately on each getter and differ from these keys.
     */
    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_CLONE_DESTINATION_POOL = "acDestinationPool";
    public static final String ACTION_CLONE_DESTINATION_STORAGE_NODE = "acDestinationStorageNode";
    public static final String ACTION_CLONE_DD_RETENTION_LOCK_TIME = "acDDRetentionLockTime";
    public static final String ACTION_CLONE_DD_RETENTION_LOCK_STATUS_ENABLE = "acEnableDDRetentionLock";
    public static final String ACTION_CLONE_SOURCE_STORAGE_NODE = "acSourceStorageNode";
    public static final String ACTION_CLONE_RETENTION_PERIOD = "acRetentionPeriod";
    public static final String ACTION_CLONE_DELETE_SOURCE = "acDeleteSource";
    public static final String ACTION_CLONE_BROWSE_PERIOD = "acBrowsePeriod";
    public static final String ACTION_CLONE_CHRONOLOGICAL_ORDER = "acChronologicalOrder";
    /**
     * replaceNoneWithNullForStorageNodes matches this value without regard to case.
     */
    private static final String NONE = "None";

    /**
     * The two retention lock fields are validated together. They are the only fields that the
     * version checks touch.
     */
    private String ddRetentionLockTime;
    private Boolean ddRetentionLockEnabled;
    private String sourceStorageNode;
    private String destinationStorageNode;
    private String retentionPeriod;
    private String destinationPool;
    private Boolean deleteSource;
    private String browsePeriod;
    private Boolean chronologicalOrder;

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.CLONE;
    }

    /**
     * Both storage node getters carry the NONE_TRIM tag, while pool and retention period carry
     * STRING_TRIM and the lock time carries plain STRING.
     */
    @XmlElement(name = "sourceStorageNode")
    @JsonFieldInfo(key = ACTION_CLONE_SOURCE_STORAGE_NODE, queryable = true, conv = JsonConv.NONE_TRIM)
    public String getRev1SourceStorageNode() {
        return this.sourceStorageNode;
    }

    public void setRev1SourceStorageNode(String sourceStorageNode) {
        this.sourceStorageNode = sourceStorageNode;
    }

    @XmlElement(name = "destinationStorageNode")
    @JsonFieldInfo(key = ACTION_CLONE_DESTINATION_STORAGE_NODE, queryable = true, conv = JsonConv.NONE_TRIM)
    public String getRev1DestinationStorageNode() {
        return this.destinationStorageNode;
    }

    public void setRev1DestinationStorageNode(String destinationStorageNode) {
        this.destinationStorageNode = destinationStorageNode;
    }

    @XmlElement(name = "enableDDRetentionLock")
    @JsonFieldInfo(key = ACTION_CLONE_DD_RETENTION_LOCK_STATUS_ENABLE, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getDDRetentionLockEnabled() {
        return ddRetentionLockEnabled;
    }

    public void setDDRetentionLockEnabled(Boolean ddRetentionLockEnabled) {
        this.ddRetentionLockEnabled = ddRetentionLockEnabled;
    }

    @XmlElement(name = "ddRetentionLockTime")
    @JsonFieldInfo(key = ACTION_CLONE_DD_RETENTION_LOCK_TIME, queryable = true, conv = JsonConv.STRING)
    public String getDDRetentionLockTime() {
        return ddRetentionLockTime;
    }

    public void setDDRetentionLockTime(String ddRetentionLockTime) {
        this.ddRetentionLockTime = ddRetentionLockTime;
    }

    @XmlElement(name = "retentionPeriod")
    @JsonFieldInfo(key = ACTION_CLONE_RETENTION_PERIOD, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1RetentionPeriod() {
        return this.retentionPeriod;
    }

    public void setRev1RetentionPeriod(String retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    @XmlElement(name = "destinationPool")
    @JsonFieldInfo(key = ACTION_CLONE_DESTINATION_POOL, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1DestinationPool() {
        return this.destinationPool;
    }

    public void setRev1DestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    @XmlElement(name = "deleteSource")
    @JsonFieldInfo(key = ACTION_CLONE_DELETE_SOURCE, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1DeleteSource() {
        return this.deleteSource;
    }

    public void setRev1DeleteSource(Boolean deleteSource) {
        this.deleteSource = deleteSource;
    }

    @XmlElement(name = "browsePeriod")
    @JsonFieldInfo(key = ACTION_CLONE_BROWSE_PERIOD, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getBrowsePeriod() {
        return browsePeriod;
    }

    public void setBrowsePeriod(String browsePeriod) {
        this.browsePeriod = browsePeriod;
    }

    @XmlElement(name = "chronologicalOrder")
    @JsonFieldInfo(key = ACTION_CLONE_CHRONOLOGICAL_ORDER, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1ChronologicalOrder() {
        return this.chronologicalOrder;
    }

    public void setRev1ChronologicalOrder(Boolean chronologicalOrder) {
        this.chronologicalOrder = chronologicalOrder;
    }

    @Override
    public void validatePost() throws WebApiException {
        // This runs first, so a "None" storage node is already null once POST validation ends. A
        // null input stays null, since equalsIgnoreCase(null) returns false.
        replaceNoneWithNullForStorageNodes();
        XmlPolicyActionBackupTraditional.validateRetentionLockOptions(ddRetentionLockEnabled, ddRetentionLockTime);
    }

    @Override
    public void validatePut() throws WebApiException {
        // Unlike POST, PUT leaves a "None" storage node as sent.
        XmlPolicyActionBackupTraditional.validateRetentionLockOptions(ddRetentionLockEnabled, ddRetentionLockTime);
    }

    /**
     * A storage node value of "None" (in any case) is treated as no storage node.
     */
    private void replaceNoneWithNullForStorageNodes() {
        
        // "none", "NONE" and "None" all become null here. "None " with a trailing space does not,
        // because nothing is trimmed in this method.
        if (NONE.equalsIgnoreCase(this.sourceStorageNode)){
            this.sourceStorageNode = null;
        }
        
        if (NONE.equalsIgnoreCase(this.destinationStorageNode)){
            this.destinationStorageNode = null;
        }
    }

    @Override
    public void forceConformance(int version) throws WebApiException {
        // Versions 1 and 2 silently drop the retention lock pair. Any other version, such as 3,
        // keeps both values.
        if (version == 1 || version == 2) {
            if (this.ddRetentionLockTime != null) {
                this.ddRetentionLockTime = null;
            }
            if (this.ddRetentionLockEnabled != null) {
                this.ddRetentionLockEnabled = null;
            }
        }
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
        // Every unsupported property is collected so that one error names all of them. With
        // version 2 and both fields set, the message argument is "[ddRetentionLockTime,
        // enableDDRetentionLock]", the list's toString. The names reported are the XML element
        // names, not the JSON keys.
        List<String> propertyNames = new ArrayList<String>();
        if (version == 1 || version == 2) {
            if (this.ddRetentionLockTime != null) {
                propertyNames.add("ddRetentionLockTime");
            }
            if (this.ddRetentionLockEnabled != null) {
                propertyNames.add("enableDDRetentionLock");
            }
        }
        // The list is always empty for versions other than 1 and 2, which means the object
        // conforms.
        if (!propertyNames.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0090", "The property {0} is not supported by this version of the API.", propertyNames.toString());
        }
    }
}
