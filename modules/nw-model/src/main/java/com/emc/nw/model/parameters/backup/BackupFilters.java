/*
 * The UI's filter for listing backups: client or VM, backup type, volumes, local ids and a date
 * range.
 */
package com.emc.nw.model.parameters.backup;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Only getters are defined; callers read the filter values but cannot change them.
 */
@XmlRootElement
public class BackupFilters {
    private String backupType;
    private String clientId;
    /**
     * Dates are kept as strings; this class does no parsing and no format check.
     */
    private String fromDate;
    /**
     * The getter returns the array itself, so changes a caller makes to its elements are seen by
     * this object; the value is null when not given.
     */
    private String[] localIds;
    /**
     * Unlike the model lists, it is not created on demand, so it may be null.
     */
    private List<String> selectedVolumes;
    private String toDate;
    private String vmId;
    private boolean bbbInfo;

    public String getBackupType() {
        return backupType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String[] getLocalIds() {
        return localIds;
    }

    public List<String> getSelectedVolumes() {
        return selectedVolumes;
    }

    public String getToDate() {
        return toDate;
    }

    public String getVmId() {
        return vmId;
    }

    public boolean isBbbInfo() {
        return bbbInfo;
    }
}
