/*
 * Declares the server-wide contract: configuration, statistics, storage, clients, jobs, recoveries
 * and VMware inventory lookups, plus mount, unmount, cancel and vCenter refresh actions. Apart
 * from getVersion, every method takes an NwRestApiInfo first. Every method except
 * getMountJobFromSessionId declares the checked UnsupportedEncodingException, which callers must
 * handle or rethrow. Mount handling spans several methods that share a session id: getMountJob,
 * getMountJobFromSessionId and unmountForSession.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.model.nwrestapi.BackupOpVmMount;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.Device;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.nwrestapi.JobIndication;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Pool;
import com.emc.nw.model.nwrestapi.Recover;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.Statistics;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;
import com.emc.nw.model.nwrestapi.Volume;
import com.emc.nw.model.vcenter.Datastore;
import com.emc.nw.model.vcenter.VCenter;
import com.emc.nw.model.vproxyapi.MountJob;

import jakarta.ws.rs.core.Response;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface GlobalApiif {
    /**
     * Addresses the server by name with a boxed Long timeout instead of an NwRestApiInfo, so a
     * caller can use it without building one.
     */
    public String getVersion(String serverName, Long timeout) throws UnsupportedEncodingException;

    public ServerConfiguration getServerConfig(NwRestApiInfo args) throws UnsupportedEncodingException;

    public Statistics getStats(NwRestApiInfo args) throws UnsupportedEncodingException;

    public List<Volume> getVolumes(NwRestApiInfo args) throws UnsupportedEncodingException;

    /**
     * This overload adds a poolId to narrow the lookup that the one-argument form performs.
     */
    public List<Volume> getVolumes(NwRestApiInfo nwInfo, String poolId) throws UnsupportedEncodingException;

    public List<Device> getDevices(NwRestApiInfo args) throws UnsupportedEncodingException;

    public List<Pool> getPools(NwRestApiInfo args) throws UnsupportedEncodingException;

    public Client getClientByHostName(NwRestApiInfo nwInfo, String hostName) throws UnsupportedEncodingException;

    public boolean validateNwLogin(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    public boolean validateVCenter(NwRestApiInfo nwInfo, String vCenterName) throws UnsupportedEncodingException;

    public List<Client> getClients(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    /**
     * Returns the raw Response rather than a model object, so the caller must check the status and
     * read the entity. The read-only flag and the proxy client name are taken as given.
     */
    public Response generateMount(NwRestApiInfo nwInfo, BackupOpVmMount backupOpVmMount, String backupId, String vmName,
                    String vCenterName, String esxiHost, boolean ro, String proxyClientName) throws UnsupportedEncodingException;

    public VProxy getvProxyInfo(NwRestApiInfo nwInfo, String vProxyId) throws UnsupportedEncodingException;

    public JobIndication getJobIndication(NwRestApiInfo nwInfo, String jobId) throws UnsupportedEncodingException;

    /**
     * Both this method and the next are keyed by session id but return different types. This one
     * returns the vproxyapi MountJob, and the next returns the nwrestapi Job.
     */
    public MountJob getMountJob(NwRestApiInfo nwInfo, String sessionId) throws UnsupportedEncodingException;
    
    /**
     * This is the only method here that declares no checked exception.
     */
    public Job getMountJobFromSessionId(NwRestApiInfo nwInfo, String sessionId);
    public Job getJob(NwRestApiInfo nwInfo, String jobId) throws UnsupportedEncodingException;

    public List<Job> getJobsByBackup(NwRestApiInfo nwInfo, String backupId) throws UnsupportedEncodingException;

    public List<Job> getFlrRecoverJobs(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    public List<Job> getBackupJobs(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    public Recover getRecover(NwRestApiInfo nwInfo, String recoverId) throws UnsupportedEncodingException;
    
    public Recover getRecoverByName(NwRestApiInfo nwInfo, String name) throws UnsupportedEncodingException;
    
    public VCenter getVCenterTree(NwRestApiInfo nwInfo, String vCenterName) throws UnsupportedEncodingException;

    public VCenterList getVCenters(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    public VmwareVm getVmByIPAddress(NwRestApiInfo nwInfo, String sIpAddress) throws UnsupportedEncodingException;

    public VmwareVm getVmByUuid(NwRestApiInfo nwInfo, String uuid) throws UnsupportedEncodingException;
    
    public VmwareVm getVMByHostName(NwRestApiInfo nwInfo, String vmName) throws UnsupportedEncodingException;

    /**
     * Unlike the IP, uuid and host-name lookups above, which take only the key, a moref lookup
     * also needs the vCenter name.
     */
    public VmwareVm getVmByMoref(NwRestApiInfo nwInfo, String vCenterName, String moref) throws UnsupportedEncodingException;

    public VmwareVmList getNwVms(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    public VmwareVmList getNwVmsForVCenter(NwRestApiInfo nwInfo, String vCenterName) throws UnsupportedEncodingException;
    
    public VmwareVmList getAllNwVmsForVCenter(NwRestApiInfo nwInfo, String vCenterName) throws UnsupportedEncodingException;

    public VmwareVm getNwVmForVCenterByName(NwRestApiInfo nwInfo, String vCenterName, String vmInstanceId)
                    throws UnsupportedEncodingException;
    
    public VmwareVmList getBackedUpVms(NwRestApiInfo nwInfo, String vcName,String serverName) throws UnsupportedEncodingException ;

    public VmwareVmList getAllBackedUpVms(NwRestApiInfo nwInfo) throws UnsupportedEncodingException ;

    public List<Job> getActiveMountJobs(NwRestApiInfo nwInfo) throws UnsupportedEncodingException ;

    /**
     * Like startWorkflow in the backup contract, this takes a login token apart from nwInfo. The
     * boolean result is the only outcome reported.
     */
    public boolean cancelJob(NwRestApiInfo nwInfo, String loginToken, String jobId) throws UnsupportedEncodingException;

    public void unmountForSession(NwRestApiInfo nwInfo, String sessionId) throws UnsupportedEncodingException;

    public boolean refreshAllVCenters(NwRestApiInfo nwInfo) throws UnsupportedEncodingException;

    public List<Datastore> getVCenterDatastores(NwRestApiInfo nwInfo, String vCenterName) throws UnsupportedEncodingException;

	/**
	 * Pairs with getNwVmForVCenterByName, but keys the VM by uuid within the given vCenter.
	 */
	public VmwareVm getNwVmForVCenterByUuid(NwRestApiInfo nwInfo, String vCenter, String uuid) throws UnsupportedEncodingException;

	/**
	 * This overload of getVCenters takes an array of detail types to pass along with the request.
	 */
	public VCenterList getVCenters(NwRestApiInfo nwInfo, String[] detailtypes) throws UnsupportedEncodingException;

}
