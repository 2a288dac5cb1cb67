/*
 * Holds a backup ID and an instance ID under the XML element names backupID and instanceID. As a
 * ValuesSupplierBean, these names become its keys in getValues and setValues, prefixed by the
 * parent's element name when the bean is nested.
 */
package com.emc.nw.webapi.xml.recover;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * Helper model object for accommodating processing of Instance/Backup Id attributes.
 *
 */
public class BackupInstance implements ValuesSupplierBean{

	private String backupId;
	private String instanceId;

	@XmlElement(name = RecoveryAttributes.BACKUP_ID)
	public String getBackupId() {
		return backupId;
	}

	public void setBackupId(String backupId) {
		this.backupId = backupId;
	}

	@XmlElement(name = RecoveryAttributes.INSTANCE_ID)
	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

}
