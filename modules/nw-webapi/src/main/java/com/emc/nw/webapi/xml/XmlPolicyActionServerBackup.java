/*
 * Holds the settings of a server backup policy action: destination pool and storage node,
 * retention period, bootstrap and client file indexing flags, and a DD retention lock pair. Each
 * getter binds its value to an XML element and an asb-prefixed JSON key. The action type is fixed
 * as SERVER_BACKUP. POST and PUT both pass the retention lock pair to
 * XmlPolicyActionBackupTraditional.validateRetentionLockOptions. For API versions 1 and 2 that
 * pair is outside the contract, so verifyConformance rejects it and forceConformance drops it.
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

@XmlType(name = "PolicyActionServerBackup", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionServerBackup implements InputValidationV2, Versionable {

    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_SERVER_BACKUP_DESTINATION_STORAGE_NODE = "asbDestinationStorageNode";
    public static final String ACTION_SERVER_BACKUP_RETENTION_PERIOD = "asbRetentionPeriod";
    public static final String ACTION_SERVER_BACKUP_DESTINATION_POOL = "asbDestinationPool";
    public static final String ACTION_SERVER_BACKUP_DD_RETENTION_LOCK_TIME = "asbDDRetentionLockTime";
    public static final String ACTION_SERVER_BACKUP_DD_RETENTION_LOCK_STATUS_ENABLE = "asbEnableDDRetentionLock";
    public static final String PERFORM_BOOTSTRAP = "asbPerformBootstrap";
    public static final String PERFORM_CFI = "asbPerformCFI";
    /**
     * These two names are the ones reported in the version error. They match the XML element names
     * of the retention lock getters, not the JSON keys.
     */
    public static final String ENABLE_DD_RETENTION_LOCK = "enableDDRetentionLock";
    public static final String DD_RETENTION_LOCK_TIME = "ddRetentionLockTime";

    /**
     * Unlike the clone action, a storage node of "None" is kept as sent here, and its getter
     * carries STRING_TRIM rather than NONE_TRIM.
     */
    private String destinationStorageNode;
    private String retentionPeriod;
    private String destinationPool;
    private Boolean performBootstrap;
    private Boolean performCfi;
    private Boolean ddRetentionLockEnabled;
    private String ddRetentionLockTime;

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.SERVER_BACKUP;
    }

    @XmlElement(name = "destinationPool")
    @JsonFieldInfo(key = ACTION_SERVER_BACKUP_DESTINATION_POOL, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1DestinationPool() {
        return this.destinationPool;
    }

    public void setRev1DestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    @XmlElement(name = "destinationStorageNode")
    @JsonFieldInfo(key = ACTION_SERVER_BACKUP_DESTINATION_STORAGE_NODE, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1DestinationStorageNode() {
        return this.destinationStorageNode;
    }

    public void setRev1DestinationStorageNode(String destinationStorageNode) {
        this.destinationStorageNode = destinationStorageNode;
    }

    @XmlElement(name = "performBootstrap")
    @JsonFieldInfo(key = PERFORM_BOOTSTRAP, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1PerformBootstrap() {
        return this.performBootstrap;
    }

    public void setRev1PerformBootstrap(Boolean performBootstrap) {
        this.performBootstrap = performBootstrap;
    }

    /**
     * The XML element is performClientFileIndexing, while the accessors and the JSON key use the
     * short form Cfi.
     */
    @XmlElement(name = "performClientFileIndexing")
    @JsonFieldInfo(key = PERFORM_CFI, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1PerformCfi() {
        return this.performCfi;
    }

    public void setRev1PerformCfi(Boolean performCfi) {
        this.performCfi = performCfi;
    }

    @XmlElement(name = "retentionPeriod")
    @JsonFieldInfo(key = ACTION_SERVER_BACKUP_RETENTION_PERIOD, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1RetentionPeriod() {
        return this.retentionPeriod;
    }

    public void setRev1RetentionPeriod(String retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    @XmlElement(name = "ddRetentionLockTime")
    @JsonFieldInfo(key = ACTION_SERVER_BACKUP_DD_RETENTION_LOCK_TIME, queryable = true, conv = JsonConv.STRING)
    public String getDDRetentionLockTime() {
        return ddRetentionLockTime;
    }

    public void setDDRetentionLockTime(String ddRetentionLockTime) {
        this.ddRetentionLockTime = ddRetentionLockTime;
    }

    @XmlElement(name = "enableDDRetentionLock")
    @JsonFieldInfo(key = ACTION_SERVER_BACKUP_DD_RETENTION_LOCK_STATUS_ENABLE, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getDDRetentionLockEnabled() {
        return ddRetentionLockEnabled;
    }

    public void setDDRetentionLockEnabled(Boolean ddRetentionLockEnabled) {
        this.ddRetentionLockEnabled = ddRetentionLockEnabled;
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
        // With version 1 and only the lock flag set, the list holds just "enableDDRetentionLock".
        // Versions other than 1 and 2 add nothing, so they never throw here.
        List<String> propertyNames = new ArrayList<String>();
        if (version == 1 || version == 2) {
            if (this.ddRetentionLockTime != null) {
                propertyNames.add(DD_RETENTION_LOCK_TIME);
            }
            if (this.ddRetentionLockEnabled != null) {
                propertyNames.add(ENABLE_DD_RETENTION_LOCK);
            }
        }
        if (!propertyNames.isEmpty()) {
            // This uses the plural message i18n_webapi_0397, unlike the clone action's
            // i18n_webapi_0090, even when only one property is listed.
            throw BadRequestException.create("i18n_webapi_0397", "The properties {0} are not supported by this version of the API.", propertyNames.toString());
        }
    }

    @Override
    public void forceConformance(int version) throws WebApiException {
        // This clears the values rather than throwing. Versions other than 1 and 2, such as 3,
        // keep both values.
        if (version == 1 || version == 2) {
            if (this.ddRetentionLockEnabled != null) {
                this.ddRetentionLockEnabled = null;
            }
            if (this.ddRetentionLockTime != null) {
                this.ddRetentionLockTime = null;
            }
        }
    }

    @Override
    public void validatePost() throws WebApiException {
        // POST runs the same check as validatePut, and neither path rewrites the storage node.
        XmlPolicyActionBackupTraditional.validateRetentionLockOptions(ddRetentionLockEnabled, ddRetentionLockTime);
    }

    @Override
    public void validatePut() throws WebApiException {
        XmlPolicyActionBackupTraditional.validateRetentionLockOptions(ddRetentionLockEnabled, ddRetentionLockTime);
    }
}
