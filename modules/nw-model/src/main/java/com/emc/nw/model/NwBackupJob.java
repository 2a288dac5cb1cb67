/*
 * JAXB bean pairing a backup job name with a networkerData string; both start null and are stored
 * exactly as given, with no parsing.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwBackupJob {
     
	private String backupJobName;
	private String networkerData;
	
    public String getBackupJobName() {
        return backupJobName;
    }
    public void setBackupJobName(String backupJobName) {
        this.backupJobName = backupJobName;
    }
    
    public String getNetworkerData() {
		return networkerData;
	}
	public void setNetworkerData(String networkerData) {
		this.networkerData = networkerData;
	}
}
