/*
 * Describes the settings of a VBA checkpoint backup action: a retention period and a destination
 * pool, each trimmed and queryable in the JSON mapping. It also has a fixed action type that is
 * reported only to JSON. setDefaultsForCreate fills in the pool when a create request leaves it
 * out.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.xml.inf.Defaultable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionVbaCheckpointBackup", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionVbaCheckpointBackup implements Defaultable {
    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_VBA_CHECKPOINT_BACKUP_RETENTION_PERIOD = "vbaCheckPointBackupRetentionPeriod";
    public static final String ACTION_VBA_CHECKPOINT_BACKUP_DESTINATION_POOL = "vbaCheckPointBackupDestinationPool";

    private String retentionPeriod;
    private String destinationPool;

    /**
     * Hidden from XML and computed rather than stored, so every instance reports
     * VBA_CHECKPOINT_BACKUP whatever the input.
     */
    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getRev1Type() {
        return XmlEnumPolicyActionType.VBA_CHECKPOINT_BACKUP;
    }

    @XmlElement(name = "retentionPeriod")
    @JsonFieldInfo(key = ACTION_VBA_CHECKPOINT_BACKUP_RETENTION_PERIOD, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1RetentionPeriod() {
        return retentionPeriod;
    }

    public void setRev1RetentionPeriod(String retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    @XmlElement(name = "destinationPool")
    @JsonFieldInfo(key = ACTION_VBA_CHECKPOINT_BACKUP_DESTINATION_POOL, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1DestinationPool() {
        return destinationPool;
    }

    public void setRev1DestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    @Override
    public void setDefaultsForCreate() {
        // Only null triggers the default; an explicit value, even an empty string, is kept, and
        // retentionPeriod gets no default at all.
        if (this.destinationPool == null) {
            this.destinationPool = "Default";
        }
    }
}
