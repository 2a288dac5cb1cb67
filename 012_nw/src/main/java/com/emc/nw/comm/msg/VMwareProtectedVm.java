/*
 * Extends VMwareVm with last-backup details for a protected VM: whether an app-consistent backup
 * exists, VM info as a JSON string, completion time and the vProxy used.
 */
package com.emc.nw.comm.msg;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

public class VMwareProtectedVm extends VMwareVm{

  private Boolean hasAppConsistencyBackup;
  private String vmInfoJson;
  private Date completionTime;
  private String vProxyUsedForLastBackup;

  /**
   * Stays null until the setter runs; the setter takes a primitive, so it can never store null.
   */
  public Boolean getHasAppConsistencyBackup() {
      return hasAppConsistencyBackup;
  }

  public void setHasAppConsistencyBackup(boolean hasAppConsistencyBackup) {
      this.hasAppConsistencyBackup = hasAppConsistencyBackup;
  }

  public String getVmInfoJson(){
      return vmInfoJson;
  }

  public void setVmInfoJson(String vmInfoJson){
      this.vmInfoJson = vmInfoJson;
  }

  @JsonIgnore
  public Date getCompletionTime() {
      return completionTime;
  }

  public void setCompletionTime(Date completionTime) {
      this.completionTime = completionTime;
  }

  public String getvProxyUsedForLastBackup() {
      return vProxyUsedForLastBackup;
  }

  public void setvProxyUsedForLastBackup(String vProxy) {
      vProxyUsedForLastBackup = vProxy;
  }
}
