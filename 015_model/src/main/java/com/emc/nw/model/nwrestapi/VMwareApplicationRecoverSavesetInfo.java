/*
 * Names one saveset to restore an application from, pairing an instance id with a backup id and
 * its application data text, as in the sample below; unknown JSON properties are dropped on read.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
      "applicationRestoreSavesets": [
            {
              "instanceId": "<string>",
              "applicationData": "<string>",
              "backupId": "<string>"
            }
          ]
*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareApplicationRecoverSavesetInfo {

    /**
     * No-argument constructor that Jackson uses.
     */
    public VMwareApplicationRecoverSavesetInfo() {
    }

    /**
     * Held as a plain string; any structure inside it is left for the caller to parse.
     */
    @JsonProperty("applicationData")
    private String applicationData;

    @JsonProperty("backupId")
    private String backupId;

    @JsonProperty("instanceId")
    private String instanceId;

    public String getApplicationData() {
        return this.applicationData;
    }

    public void setApplicationData(String applicationData) {
        this.applicationData = applicationData;
    }

    public String getBackupId() {
        return this.backupId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
