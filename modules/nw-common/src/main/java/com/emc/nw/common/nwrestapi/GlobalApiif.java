/*
 * Declares server-wide queries for the version, volumes, server configuration, mount jobs, backup
 * jobs and vCenters, plus a validation call that returns nothing.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VolumeList;
import com.emc.nw.model.vproxyapi.MountJob;

import java.io.UnsupportedEncodingException;
import java.util.List;

public abstract interface GlobalApiif
{
  /**
   * Takes a host and a Long port instead of an NwRestApiInfo, so it can be called with only an
   * address.
   */
  public abstract String getVersion(String host, Long port)
    throws McuiException;

  public abstract VolumeList getVolumes(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract ServerConfiguration getServerConfig(NwRestApiInfo nwRestApiInfo, String fields)
    throws McuiException;

  public abstract void validateServerDetail(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract MountJob getMountJob(NwRestApiInfo nwRestApiInfo, String jobId)
    throws McuiException;

  /**
   * Declares UnsupportedEncodingException rather than McuiException, unlike every other method
   * here.
   */
  public abstract List<Job> getBackupJobs(NwRestApiInfo nwRestApiInfo)
    throws UnsupportedEncodingException;

  public abstract VCenterList getVCenters(NwRestApiInfo nwRestApiInfo)
    throws McuiException;
}
