/*
 * Holds snapshot-subtype backup settings: a destination pool, a forced backup level and a minimum
 * retention period. On create it fills the pool and retention when they are unset. API version 1
 * does not support the forced backup level, so forceConformance clears it and verifyConformance
 * rejects it, while other versions leave it alone.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.Defaultable;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace="urn:com.emc.nw.restapi", name="PolicyActionBackupSnapshot")
public class XmlPolicyActionBackupSnapshot
        implements Defaultable, Versionable {

    public static final String ACTION_BACKUP_SUBTYPE = "abBackupSubtype";
    public static final String ACTION_BACKUP_SNAPSHOT_DESTINATION_POOL = "absDestinationPool";
    public static final String ACTION_BACKUP_SNAPSHOT_FORCE_BACKUP_LEVEL = "abForceBackupLevel";
    public static final String ACTION_BACKUP_SNAPSHOT_MINIMUM_RETENTION_PERIOD = "absMinimumRetentionPeriod";

    private String destinationPool;
    private String forceBackupLevel;
    private String minRetentionPeriod;

    @XmlTransient
    @JsonFieldInfo(key=ACTION_BACKUP_SUBTYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_BACKUP_TYPE)
    public XmlEnumPolicyActionBackupType getBackupType() {
        return XmlEnumPolicyActionBackupType.SNAPSHOT;
    }

    @XmlElement(name="destinationPool")
    @JsonFieldInfo(key=ACTION_BACKUP_SNAPSHOT_DESTINATION_POOL, queryable=true, conv=JsonConv.STRING_TRIM)
    public String getRev1DestinationPool() {
        return destinationPool;
    }

    public void setRev1DestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    @XmlElement(name="forceBackupLevel")
    @JsonFieldInfo(key=ACTION_BACKUP_SNAPSHOT_FORCE_BACKUP_LEVEL, queryable=true, conv=JsonConv.STRING_TRIM)
    public String getForceBackupLevel() {
        return forceBackupLevel;
    }

    public void setForceBackupLevel(String backupLevel) {
        this.forceBackupLevel = backupLevel;
    }

    @XmlElement(name="minimumRetentionPeriod")
    @JsonFieldInfo(key=ACTION_BACKUP_SNAPSHOT_MINIMUM_RETENTION_PERIOD, queryable=true, conv=JsonConv.STRING_TRIM)
    public String getRev1MinRetentionPeriod() {
        return minRetentionPeriod;
    }

    public void setRev1MinRetentionPeriod(String minRetentionPeriod) {
        this.minRetentionPeriod = minRetentionPeriod;
    }

    /**
     * Only null fields are filled, and forceBackupLevel gets no default, so it stays null unless
     * the caller sets it.
     */
    @Override
    public void setDefaultsForCreate() {
        if (this.destinationPool == null) {
            destinationPool = "Default";
        }
        if (this.minRetentionPeriod == null) {
            minRetentionPeriod = "12 Hours";
        }
    }

    @Override
    public void forceConformance(int ver) {
        // Only version 1 is affected; for any other version the forced backup level is kept
        // exactly as supplied.
        if (ver == 1) {
            if (forceBackupLevel!=null)
                forceBackupLevel=null;
        }
    }

    @Override
    public void verifyConformance(int ver) throws BadRequestException {
        // Rejects rather than silently drops the field, so a version 1 request that sets
        // forceBackupLevel fails with error i18n_webapi_0090 naming the property.
        if (ver == 1) {
            if (forceBackupLevel!=null)
                throw BadRequestException.create("i18n_webapi_0090","The property {0} is not supported by this version of the API.", "forceBackupLevel");
        }
    }
}
