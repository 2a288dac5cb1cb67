/*
 * One save set of a VMware application recover: the backup and instance, and the application data
 * to pass, as in the client's VMwareApplicationRecoverSavesetInfo type.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "VMwareApplicationRecoverSavesetInfo", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlVMwareApplicationRecoverSavesetInfo {
    private String applicationData;
    private String backupId;
    private String instanceId;

    @XmlElement(name = "applicationData")
    public String getApplicationData() {
        return applicationData;
    }

    public void setApplicationData(String applicationData) {
        this.applicationData = applicationData;
    }

    @XmlElement(name = "backupId")
    public String getBackupId() {
        return backupId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    @XmlElement(name = "instanceId")
    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
