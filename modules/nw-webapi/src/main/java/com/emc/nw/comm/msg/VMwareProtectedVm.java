/*
 * Extends VMwareVm with a protected VM's last-backup details, and accepts the completion time from
 * JSON while leaving it out when serialized.
 */
package com.emc.nw.comm.msg;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Date;

public class VMwareProtectedVm extends VMwareVm {
    /**
     * Boxed, so the getter returns null until the setter runs; because the setter takes a
     * primitive, the value can never return to null once set.
     */
    private Boolean hasAppConsistencyBackup;
    private String vmInfoJson;
    private Date completionTime;
    private String vProxyUsedForLastBackup;

    public Boolean getHasAppConsistencyBackup() {
        return hasAppConsistencyBackup;
    }

    public void setHasAppConsistencyBackup(boolean hasAppConsistencyBackup) {
        this.hasAppConsistencyBackup = hasAppConsistencyBackup;
    }

    public String getVmInfoJson() {
        return vmInfoJson;
    }

    public void setVmInfoJson(String vmInfoJson) {
        this.vmInfoJson = vmInfoJson;
    }

    @JsonIgnore
    public Date getCompletionTime() {
        return completionTime;
    }

    @JsonSetter
    public void setCompletionTime(Date completionTime) {
        this.completionTime = completionTime;
    }

    public String getvProxyUsedForLastBackup() {
        return vProxyUsedForLastBackup;
    }

    public void setvProxyUsedForLastBackup(String vProxyUsedForLastBackup) {
        this.vProxyUsedForLastBackup = vProxyUsedForLastBackup;
    }
}
