/*
 * Result of a client update on a backup job: the job name and type plus the client's name, moref
 * id and entity type. It extends NwBase and is bound by JAXB through its getter/setter pairs.
 */
package com.emc.nw.model.parameters.backupjob;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobUpdateClientOutput extends NwBase {
    private String backupJobName;
    private String backupJobType;
    private String vmwareMorefId;
    private String clientName;
    /**
     * Exposed through getEntityType/setEntityType, so under JAXB's accessor-based binding the XML
     * property is named entityType, not vmwareEntityType.
     */
    private String vmwareEntityType;


    public String getBackupJobName () {
        return backupJobName;
    }

    public void setBackupJobName (String backupJobName) {
        this.backupJobName = backupJobName;
    }

    public String getBackupJobType () {
        return backupJobType;
    }

    public void setBackupJobType (String backupJobType) {
        this.backupJobType = backupJobType;
    }

    public String getClientName () {
        return clientName;
    }

    public void setClientName (String clientName) {
        this.clientName = clientName;
    }

    public String getVmwareMorefId () {
        return vmwareMorefId;
    }

    public void setVmwareMorefId (String vmwareMorefId) {
        this.vmwareMorefId = vmwareMorefId;
    }

	public String getEntityType() {
		return vmwareEntityType;
	}

	public void setEntityType(String entityType) {
		this.vmwareEntityType = entityType;
	}
}
