/*
 * The UI's filter for one backup's details.
 */
package com.emc.nw.model.parameters.backup;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Only getters are defined, so code using this class reads the filter but cannot change it.
 */
@XmlRootElement
public class BackupDetailsFilters {
    private String backupId;
    private String backupType;
    private String clientId;
    private String vmId;
    /**
     * Primitive boolean, so it is false unless the input sets it.
     */
    private boolean bbbInfo;

    public String getBackupId() {
        return backupId;
    }

    public String getBackupType() {
        return backupType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getVmId() {
        return vmId;
    }

    public boolean isBbbInfo() {
        return bbbInfo;
    }
}
