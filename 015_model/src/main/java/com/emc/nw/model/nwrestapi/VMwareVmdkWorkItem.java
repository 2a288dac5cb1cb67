/*
 * Identifies one virtual disk as a work item by two UUID strings, the VM's and the disk's, as in
 * the sample; Jackson binds both and ignores unknown properties.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/*
{
  "vmUuid": "423a5503-8382-f775-b895-62454ebc2295",
  "vmdkUuid": "6000C294-2e4f-b8a3-98c9-132933d0f000"
}
*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmdkWorkItem {

    public VMwareVmdkWorkItem() {
    }

    @JsonProperty("vmUuid")
    private String vmUuid;

    /**
     * Kept as given; no UUID format check is made.
     */
    @JsonProperty("vmdkUuid")
    private String vmdkUuid;

    public String getVmUuid() {
        return this.vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getVmdkUuid() {
        return this.vmdkUuid;
    }

    public void setVmdkUuid(String vmdkUuid) {
        this.vmdkUuid = vmdkUuid;
    }

}
