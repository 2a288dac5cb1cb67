/*
 * Declares session and job queries, job log retrieval, job cancellation, and mount job and mount
 * status lookups, each failing with McuiException.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.JobList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.SessionList;
import com.emc.nw.model.vproxyapi.MountJob;
import com.emc.nw.model.vproxyapi.MountStatus;

import java.util.List;

public abstract interface SessionsApiif
{
  /**
   * Sessions and jobs are filtered by a list of filter strings rather than a map.
   */
  public abstract SessionList getSessions(NwRestApiInfo nwRestApiInfo, List<String> filters)
    throws McuiException;

  public abstract JobList getJobs(NwRestApiInfo nwRestApiInfo, List<String> filters)
    throws McuiException;

  public abstract String getJobLog(NwRestApiInfo nwRestApiInfo, String jobId)
    throws McuiException;

  /**
   * Reports the cancellation result as a boolean, with McuiException for failures.
   */
  public abstract boolean cancelJob(NwRestApiInfo nwRestApiInfo, String jobId)
    throws McuiException;

  /**
   * Same signature as GlobalApiif.getMountJob.
   */
  public abstract MountJob getMountJob(NwRestApiInfo nwRestApiInfo, String jobId)
    throws McuiException;

  public abstract MountStatus getMountStatus(NwRestApiInfo nwRestApiInfo, String mountSessionId)
    throws McuiException;
}
