/*
 * Finds the backup server's VM clients and their backups through its REST API, with the
 * connection details each request carries.
 */
package com.emc.nw.business;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.exception.VdrException;
import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.nwrestapi.impl.VcenterApi;
import com.emc.nw.common.proxy.CommonBaseProxy;
import com.emc.nw.common.vi.util.NwRestConverter;
import com.emc.nw.model.Backup;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.nwrestapi.BackupList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VolumeList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("NwVmClientBusiness")
public class NwVmClientBusiness {

	private static final Log log = LogFactory.getLog(NwVmClientBusiness.class);
	private final VcenterApi vcenterAdapter = new VcenterApi();
	private final BackupApi backupAdapter = new BackupApi();
	private final GlobalApi globalAdapter = new GlobalApi();

	/**
	 * The VMs of the named vCenter that have at least one recoverable backup, each with those
	 * backups.
	 */
	public List<VMClient> vmClientGetAllContainingBackups(String vcenterHostName, NwRestApiInfo connInfo) {
		List<VMClient> vmClients = new ArrayList<VMClient>();
		for (ClientBaseObject client : new CommonBaseProxy().getClientListWithBackups(connInfo)) {
			VMClient vmClient = (VMClient) client;
			if (vcenterHostName.equalsIgnoreCase(vmClient.getVcenterName())) {
				vmClients.add(vmClient);
			}
		}
		return vmClients;
	}

	/**
	 * The VMs of the vCenter at vmClientConnAddr with backups whose uuid is clientId or whose name
	 * is clientName, each with its recoverable backups.
	 */
	public List<VMClient> vmClientGetClientAndBackupsForClient(String vmClientConnAddr, String clientName,
			String clientId, NwRestApiInfo connInfo) {
		List<VMClient> vmClients = new ArrayList<VMClient>();
		for (VMClient vmClient : vmClientGetAllContainingBackups(vmClientConnAddr, connInfo)) {
			if (clientId.equals(vmClient.getUuid()) || clientName.equals(vmClient.getName())) {
				vmClients.add(vmClient);
			}
		}
		return vmClients;
	}

	/**
	 * Every backup instance of the VM with the given uuid on the vCenter, one Backup per instance.
	 * A failed request is logged and thrown as VdrException.
	 */
	public List<Backup> vmClientGetBackupsForClient(String clientName, String clientUUID, String vCenterHost,
			String applianceHost, NwRestApiInfo connInfo) throws VdrException {
		List<Backup> backups = new ArrayList<Backup>();
		NwRestConverter converter = new NwRestConverter();
		try {
			BackupList backupList = backupAdapter.getBackupsByVm(connInfo, vCenterHost, clientUUID, null, null, null, false);
			VolumeList volumes = globalAdapter.getVolumes(connInfo);
			for (com.emc.nw.model.nwrestapi.Backup restBackup : backupList.getBackups()) {
				backups.addAll(converter.convertNwBackupToBackup(restBackup, clientUUID, null, null, volumes, null));
			}
		} catch (McuiException e) {
			String message = "Could not get the backups of client " + clientName + " (" + clientUUID + ") on vCenter "
					+ vCenterHost + " for appliance " + applianceHost + ": " + e.getMessage();
			log.error(message);
			throw new VdrException(new VdrError(0, message));
		}
		return backups;
	}

	/**
	 * The VM whose host name is clientName, or null when the server knows none.
	 */
	public VMClient vmClientRetrieveByClientName(String clientName, NwRestApiInfo connInfo)
			throws UnsupportedEncodingException {
		return toVmClient(vcenterAdapter.getVMByHostName(connInfo, clientName));
	}

	/**
	 * The VM with this uuid, or null when the server knows none.
	 */
	public VMClient vmClientRetrieveByUuid(String uuid, NwRestApiInfo connInfo) throws UnsupportedEncodingException {
		return toVmClient(vcenterAdapter.getVmByUuid(connInfo, uuid));
	}

	private VMClient toVmClient(VmwareVm vm) {
		if (vm == null || vm.getName() == null) {
			return null;
		}
		VMClient vmClient = new VMClient();
		vmClient.setName(vm.getName());
		vmClient.setUuid(vm.getUuid());
		vmClient.setVmMoref(vm.getMorefId());
		vmClient.setHost(vm.getHostname());
		vmClient.setIpAddress(vm.getIpAddress());
		vmClient.setPowerState(vm.getPowerState());
		vmClient.setOS(vm.getOsName());
		vmClient.setAnnotation(vm.getAnnotation());
		vmClient.setType(vm.getType());
		vmClient.setVcenterName(vm.getvCenterName());
		return vmClient;
	}
}
