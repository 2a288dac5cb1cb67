/*
 * Holds one disk entry of a work-item selection as a VM UUID and a disk UUID, each read from and
 * written to a JSON key of the same name, with unknown keys skipped.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmdkWorkItem {

    @JsonProperty("vmUuid")
    private String vmUuid;
    @JsonProperty("vmdkUuid")
    private String vmdkUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getVmdkUuid() {
        return vmdkUuid;
    }

    public void setVmdkUuid(String vmdkUuid) {
        this.vmdkUuid = vmdkUuid;
    }
}
