/*
 * Declares vCenter and VM calls. They cover listing vCenters and the VMs known to the server,
 * finding one VM by IP address, UUID, host name, moref or name, and managing vCenter entries and
 * their inventory. They also mount and browse a VM backup. Every method takes an NwRestApiInfo,
 * but exception declarations vary between UnsupportedEncodingException, McuiException or both, so
 * callers handle each signature as declared. The mount and browse calls share the vCenter name, VM
 * UUID and backup id.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.FlrObject;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VcenterEnvironment;
import com.emc.nw.model.nwrestapi.VcenterInfo;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public abstract interface VcenterApiif
{
  /**
   * Same name as GlobalApiif.getVCenters but declares UnsupportedEncodingException instead of
   * McuiException.
   */
  public abstract VCenterList getVCenters(NwRestApiInfo nwRestApiInfo)
    throws UnsupportedEncodingException;

  public abstract VmwareVm getVmByIPAddress(NwRestApiInfo nwRestApiInfo, String ipAddress)
    throws UnsupportedEncodingException;

  public abstract VmwareVm getVmByUuid(NwRestApiInfo nwRestApiInfo, String vmUuid)
    throws UnsupportedEncodingException;

  public abstract VmwareVm getVMByHostName(NwRestApiInfo nwRestApiInfo, String hostName)
    throws UnsupportedEncodingException;

  /**
   * Unlike the IP address, UUID and host name lookups, the moref lookup also needs the vCenter
   * name.
   */
  public abstract VmwareVm getVmByMoref(NwRestApiInfo nwRestApiInfo, String vCenterName, String moref)
    throws UnsupportedEncodingException;

  public abstract VmwareVmList getNwVms(NwRestApiInfo nwRestApiInfo)
    throws UnsupportedEncodingException;

  /**
   * Query parameters are multi-valued, a map from name to a list of values, unlike the Map of
   * String to Object used in ClientApiif.
   */
  public abstract VmwareVmList getNwVmsForVCenter(NwRestApiInfo nwRestApiInfo, String vCenterName, Map<String, List<String>> queryParams)
    throws McuiException;

  public abstract VmwareVmList getAllNwVmsForVCenter(NwRestApiInfo nwRestApiInfo, String vCenterName)
    throws UnsupportedEncodingException;

  public abstract VmwareVm getNwVmForVCenterByName(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmName)
    throws UnsupportedEncodingException;

  public abstract VmwareVmList getBackedUpVms(NwRestApiInfo nwRestApiInfo, String vCenterName, String filter, boolean includeAll)
    throws McuiException;

  public abstract VmwareVmList getAllBackedUpVms(NwRestApiInfo nwRestApiInfo)
    throws UnsupportedEncodingException;

  public abstract boolean refreshAllVCenters(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract VcenterInfo getVCenterProperties(NwRestApiInfo nwRestApiInfo, String hostname)
			throws UnsupportedEncodingException, McuiException;
  
  public abstract boolean createVcenter(NwRestApiInfo nwRestApiInfo, Map<String, Object> vcenterMap)
			throws UnsupportedEncodingException, McuiException;

  /**
   * Takes a forceCreation flag and a vCenter URL besides the host name, and reports the outcome as
   * a boolean.
   */
  public abstract boolean editVcenterProperties(NwRestApiInfo nwRestApiInfo, String hostname, boolean forceCreation, String vcenterUrl)
    throws McuiException;

  public abstract String installVcenterPlugin(NwRestApiInfo nwRestApiInfo, String hostname, Map<String, Object> options)
    throws McuiException;

  public abstract void deleteVcenter(NwRestApiInfo nwRestApiInfo, String hostname)
    throws McuiException;

  public abstract VcenterEnvironment getVcenterInventoryTree(NwRestApiInfo nwRestApiInfo, String hostname)
    throws McuiException;

  public abstract boolean refreshVcInventoryOnNetWorker(NwRestApiInfo nwRestApiInfo, String hostname)
    throws UnsupportedEncodingException, McuiException;

  /**
   * Mount options travel as an untyped map and the call returns a String; the browse calls below
   * each take a mountSessionId for the same VM backup.
   */
  public abstract String mountVMBackup(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, Map<String, Object> mountOptions)
    throws McuiException;

  public abstract String browseVMBackup(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, String mountSessionId, boolean recursive)
    throws McuiException;

  /**
   * Offset and limit are boxed Long values, so either may be passed as null.
   */
  public abstract FlrObject getbackupObject(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, String mountSessionId, String path, Long offset, Long limit, Map<String, Object> options)
    throws McuiException;

  public abstract String currentWorkingDir(NwRestApiInfo nwRestApiInfo, String vCenterName, String vmUuid, String backupId, String mountSessionId, String path, Map<String, Object> options, boolean recursive)
    throws McuiException;
}
