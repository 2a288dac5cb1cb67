/*
 * Creates one or more backup devices for a single request on a Spring async thread. Each device
 * runs an ordered list of named tasks: storage unit, storage-unit folder, storage-node folder,
 * device resource, pool update, and label-and-mount. Progress and per-task results go into a task
 * cache keyed by request id and device name through updateDeviceTasksCache, so callers poll that
 * cache instead of waiting for a return value. When a later step fails, folders made for that
 * device are removed in reverse order. The shared storage unit (suUnit, deviceRollbackTasks) is
 * deleted only after every device has been tried and each one has been counted as failed.
 */
package com.selnenia.emc.nw.common;

import com.selnenia.emc.nw.business.NwDeviceBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.model.CreateAsyncTaskModel;
import com.emc.nw.model.DdSuFolder;
import com.emc.nw.model.DeviceResource;
import com.emc.nw.model.Pool;
import com.emc.nw.model.StorageNodeBrowse;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service ("AsyncDeviceService")
@EnableAsync
public class AsyncDeviceService {

	private static final Log log = LogFactory.getLog(AsyncDeviceService.class);

	// Every remote call and every task-cache update in this class goes through this collaborator.
	@Autowired
	private NwDeviceBusiness deviceBusiness;

	// Parameters map each device name to its task names, and each task name to that task's string
	// parameters. The outcome is reported only through the task cache.
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Async
	public void createDevices(NwRestApiInfo connInfo, CreateAsyncTaskModel taskModel) throws InterruptedException, RestException {
		// Captured once and reused by the end log, so both debug lines carry the thread name and
		// the start timestamp.
		Object params[] = {Thread.currentThread().getName(), System.currentTimeMillis()};
		LoggerUtils.logDebug("service.device.task.start.log", params, log);

		String requestId = taskModel.getRequestId();
		// A fresh map is built before every cache update, so no map already passed to the cache is
		// changed afterwards.
		Map<String, String> statusMap = new HashMap<>();
		// Names the device whose task list created the storage unit, so that the final
		// storage-unit rollback reports its status under that device.
		String deviceNameCreateStorageUnit = null;
		// failedDevices grows only on failures in createStorageUnitFolder, createFolder or
		// createDevice; e.g. three devices all failing at createDevice give 3 == 3 and the storage
		// unit is deleted, but one Warning device keeps it.
		int totalDevices = taskModel.getParameters().size();
		int failedDevices = 0;
		// Request-wide rollback record, holding only the storage unit, unlike the per-device
		// rollbackTasks map built inside the loop.
		Map<String, Map<String, String>> deviceRollbackTasks = new LinkedHashMap<>();
		// Shared by all devices; a later createStorageUnit task overwrites the name, and the last
		// one set is what the final rollback deletes.
		DdSuFolder suUnit = new DdSuFolder();

		for (Map.Entry<String, LinkedHashMap<String, LinkedHashMap<String, String>>> entry : taskModel.getParameters().entrySet()) {
			// Filled in creation order with the folders this device created; doRollBack asks for
			// them to be undone, and allTasksSuccess alone decides the final Successful summary.
			Map<String, Map<String, String>> rollbackTasks = new LinkedHashMap<>();
			boolean doRollBack = false;
			boolean allTasksSuccess = true;
			String deviceName = entry.getKey();
			// Marks the device Running before any of its tasks start.
			deviceBusiness.updateDeviceTasksCache(requestId, deviceName, "Running", null, null, null);
			// Per-device folder object, kept so the rollback can delete the folder by the same
			// name it was created with.
			DdSuFolder suFolder = new DdSuFolder();

			LinkedHashMap<String, LinkedHashMap<String, String>> deviceParamsUnsorted = entry.getValue();
			// Sorts tasks by their integer "order" parameter; e.g. createDevice=3, createFolder=1,
			// updatePool=4 run as createFolder, createDevice, updatePool. A non-numeric order
			// throws NumberFormatException, which is unchecked and ends the run.
			List<Entry<String, LinkedHashMap<String, String>>> sortedList = new LinkedList(deviceParamsUnsorted.entrySet());
			Collections.sort(sortedList, new Comparator<Entry<String, LinkedHashMap<String, String>>>() {
				@Override
				public int compare(Entry<String, LinkedHashMap<String, String>> o1, Entry<String, LinkedHashMap<String, String>> o2) {
					if (o1.getValue().get("order") == null || o2.getValue().get("order") == null) {
						return 1;
					}
					Integer order1 = Integer.parseInt(o1.getValue().get("order"));
					Integer order2 = Integer.parseInt(o2.getValue().get("order"));
					return order1.compareTo(order2);
				}
			});
			// Copied into a LinkedHashMap so the iteration below follows the sorted order.
			LinkedHashMap<String, LinkedHashMap<String, String>> deviceParams = new LinkedHashMap<>();
			for (Entry<String, LinkedHashMap<String, String>> item : sortedList) {
				deviceParams.put(item.getKey(), item.getValue());
			}
			int totalDeviceTasks = deviceParams.size();
			String failedDetails = null;
			// One-based counter used in progress text such as "2/5".
			int taskIndex = 0;

			for (Map.Entry<String, LinkedHashMap<String, String>> deviceEntry : deviceParams.entrySet()) {
				taskIndex ++;
				String taskName = deviceEntry.getKey();

				statusMap = new HashMap<>();
				// E.g. the second of five tasks gives "2/5 ", then the localized running text,
				// then the display name that taskMapping returns for the task name.
				String deviceRunningDetails = Integer.toString(taskIndex) + "/" + Integer.toString(totalDeviceTasks) + " " 
						+ LocaleTranslator.getLocale("business.device.create.task.running", null , connInfo) + " "
						+ McuiConstants.taskMapping(connInfo).get(taskName);
				statusMap.put("result", "Running");
				deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, deviceRunningDetails, taskName, statusMap);
				Map<String, String> taskParams = deviceEntry.getValue();

				// Task names match case-insensitively; a name that matches no branch is skipped
				// after its Running status has been posted.
				if (taskName.equalsIgnoreCase("createStorageUnit")) {
					String ddName = taskParams.get("ddName");
					suUnit.setName(taskParams.get("suName"));
					suUnit.setUserName(taskParams.get("userName"));
					suUnit.setPwd(taskParams.get("pwd"));

					try {
						// Set before the call, so it holds this device even if creation fails; it
						// is read only by the final rollback, which runs only when creation
						// succeeded.
						deviceNameCreateStorageUnit = deviceName;
						deviceBusiness.addDdStorageUnit(connInfo, ddName, suUnit);

						// only when success
						Map<String, String> rollbacktaskParams = new HashMap<>();
						rollbacktaskParams.put("ddName", ddName);
						// Stored in the request-wide map rather than per device, so a failure in
						// any later device can lead to storage-unit deletion at the end.
						deviceRollbackTasks.put(taskName, rollbacktaskParams);

						statusMap = new HashMap<>();
						statusMap.put("result", "Successful");
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
					} catch (RestException e) {
						statusMap = new HashMap<>();
						statusMap.put("result", "Failed");
						statusMap.put("errorCode", String.valueOf(e.getStatus()));
						statusMap.put("errorMsg", e.getErrMsg());
						// This failure marks the device Failed but does not add to failedDevices
						// and leaves doRollBack false.
						String deviceStatus = "Failed";
						allTasksSuccess = false;
						failedDetails = LocaleTranslator.getLocale("business.device.create.task.failed.createsu", null , connInfo);
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, deviceStatus, failedDetails, taskName, statusMap);
						// continue to create next device
						 break;
					}
				} else if (taskName.equalsIgnoreCase("createStorageUnitFolder")) {
					String ddName = taskParams.get("ddName");
					String suName = taskParams.get("suName");
					suFolder.setName(taskParams.get("folderName"));
					suFolder.setUserName(taskParams.get("userName"));
					suFolder.setPwd(taskParams.get("pwd"));

					try {
						deviceBusiness.addDdStorageUnitFolder(connInfo, taskParams.get("ddName"), taskParams.get("suName"), suFolder);

						Map<String, String> rollbacktaskParams = new HashMap<>();
						rollbacktaskParams.put("ddName", ddName);
						rollbacktaskParams.put("suName", suName);
						rollbackTasks.put(taskName, rollbacktaskParams);

						statusMap = new HashMap<>();
						statusMap.put("result", "Successful");
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
					} catch (RestException e) {
						statusMap = new HashMap<>();
						statusMap.put("result", "Failed");
						statusMap.put("errorCode", String.valueOf(e.getStatus()));
						statusMap.put("errorMsg", e.getErrMsg());
						failedDevices += 1;
						String deviceStatus = null;
						failedDetails = LocaleTranslator.getLocale("business.device.create.task.failed.createsufolder", null , connInfo);
						// Rollback is requested when any device in this request created the
						// storage unit; this device's folder failed, so its rollback list may be
						// empty and the rollback block then only posts the final Failed status.
						// The device status stays null here because the rollback block sets
						// Failed.
						if (deviceRollbackTasks.containsKey("createStorageUnit")) {
							doRollBack = true;
						} else {
							deviceStatus = "Failed";
						}
						allTasksSuccess = false;
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, deviceStatus, failedDetails, taskName, statusMap);
						// continue to create next device
						break;
					}
				} else if (taskName.equalsIgnoreCase("createFolder")) {
					String storageNodeName = taskParams.get("storageNodeName");
					String fileServer = taskParams.get("fileServerName");
					String path = taskParams.get("path");
					String folderName = taskParams.get("folderName");
					String userName = taskParams.get("userName");
					String pd = taskParams.get("pwd");
					StorageNodeBrowse snBrowse = new StorageNodeBrowse();
					snBrowse.setFileServer(fileServer);
					snBrowse.setPath(path);
					snBrowse.setRemoteUser(userName);
					snBrowse.setPd(pd);
					snBrowse.setName(folderName);

					try {
						deviceBusiness.createFolderStorageNode(connInfo, storageNodeName, snBrowse);

						Map<String, String> rollbacktaskParams = new HashMap<>();
						rollbacktaskParams.put("storageNodeName", storageNodeName);
						rollbacktaskParams.put("fileServerName", fileServer);
						// The separator follows the input path; e.g. "/data/bk" with folder "nw1"
						// becomes "/data/bk/nw1", while "D:\bk" becomes "D:\bk\nw1". A path
						// without "/" is treated as backslash-separated.
						String deletePath = path;
						if (path.contains("/")) {
							deletePath = deletePath + "/" + folderName;
						} else {
							deletePath = deletePath + "\\" + folderName;
						}
						rollbacktaskParams.put("path", deletePath);
						rollbacktaskParams.put("userName", userName);
						// The credentials are kept so the rollback deleteFolder call can reach the
						// same file server.
						rollbacktaskParams.put("pwd", pd);
						rollbackTasks.put(taskName, rollbacktaskParams);

						statusMap = new HashMap<>();
						statusMap.put("result", "Successful");
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
					} catch (RestException e) {
						statusMap = new HashMap<>();
						statusMap.put("result", "Failed");
						statusMap.put("errorCode", String.valueOf(e.getStatus()));
						statusMap.put("errorMsg", e.getErrMsg());
						failedDevices += 1;
						String deviceStatus = null;
						failedDetails = LocaleTranslator.getLocale("business.device.create.task.failed.createstoragenodefolder", null , connInfo);
						if (rollbackTasks.containsKey("createStorageUnitFolder")) {
							doRollBack = true;
						} else {
							deviceStatus = "Failed";
						}
						allTasksSuccess = false;
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, deviceStatus, failedDetails, taskName, statusMap);
						// continue to create next device
						break;
					}
				} else if (taskName.equalsIgnoreCase("createDevice")) {
					String mediaType = taskParams.get("mediaType");
					String ddName = taskParams.get("ddName");
					String suName = taskParams.get("suName");
					String ddSsName = taskParams.get("ddSsName");
					String folderName = taskParams.get("folderName");
					String userName = taskParams.get("userName");
					String pwd = taskParams.get("pwd");

					DeviceResource deviceResource = new DeviceResource();
					deviceResource.setMediaType(mediaType);
					deviceResource.setName(deviceName);
					String deviceAccessInformation = null;
					// The access string depends on the request's overall task name, not on
					// per-device parameters. E.g. createDDDevice with dd1, su1 and dev1 gives
					// "dd1:/su1/dev1"; createDDSSDevice with ss1 gives "ss1:/dev1";
					// createAftdDevice uses the folder name alone. Any other task name leaves it
					// null and the session limits unset.
					if (taskModel.getTaskName().equalsIgnoreCase("createDDDevice") || taskModel.getTaskName().equalsIgnoreCase("createDDSSDevice") || 
							taskModel.getTaskName().equalsIgnoreCase("createDdctDevice")) {
						if (taskModel.getTaskName().equalsIgnoreCase("createDDSSDevice")) {
							deviceAccessInformation = ddSsName + ":/" + folderName;
						} else {
							deviceAccessInformation = ddName + ":/" + suName + "/" + folderName;
						}
						// Fixed session limits for these three task types; createAftdDevice sets
						// its own values below.
						deviceResource.setTargetSession(20);
						deviceResource.setMaxSession(60);
						deviceResource.setMaxNsrmmdCount(4);
						if (taskModel.getTaskName().equalsIgnoreCase("createDDDevice") || taskModel.getTaskName().equalsIgnoreCase("createDDSSDevice")) {
							String retentionLock = taskParams.get("retentionLock");
							String fcHostname = taskParams.get("fcHostname");
							// Fibre-channel settings are applied only when an fcHostname is
							// supplied; the retention-lock mode is set even when it is null.
							if (fcHostname != null) {
								deviceResource.setDataDomainFibreChannel(true);
								deviceResource.setDataDomainFibreChannelHostname(fcHostname);
							}
							deviceResource.setDataDomainRetentionLockMode(retentionLock);
						}
					} else if (taskModel.getTaskName().equalsIgnoreCase("createAftdDevice")) {
						String comment = taskParams.get("comment");
						deviceAccessInformation = folderName;
						deviceResource.setComment(comment);
						deviceResource.setTargetSession(4);
						deviceResource.setMaxSession(32);
						deviceResource.setMaxNsrmmdCount(12);
					}
					// Defaults applied to every device type, whichever branch above ran.
					deviceResource.setDeviceAccessInfo(deviceAccessInformation);
					deviceResource.setMaxConsecutiveErrors(20);
					deviceResource.setSaveMountTimeout(30);
					deviceResource.setAccessWeight(1);
					deviceResource.setWarnOnSuspectVolumesInPercent(80);
					deviceResource.setWriteEnabled(true);
					deviceResource.setRemoteUser(userName);
					deviceResource.setPwd(pwd);
					try {
						deviceBusiness.addDevice(connInfo, deviceResource);

						statusMap = new HashMap<>();
						statusMap.put("result", "Successful");
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
					} catch (RestException e) {
						statusMap = new HashMap<>();
						statusMap.put("result", "Failed");
						statusMap.put("errorCode", String.valueOf(e.getStatus()));
						statusMap.put("errorMsg", e.getErrMsg());
						failedDevices += 1;
						String deviceStatus = null;
						failedDetails = LocaleTranslator.getLocale("business.device.create.task.failed.createdevice", null , connInfo);
						// Rollback applies only when this device created a folder; the storage
						// unit is not in rollbackTasks and is handled after all devices have run.
						if (rollbackTasks.containsKey("createStorageUnitFolder") || rollbackTasks.containsKey("createFolder")) {
							doRollBack = true;
						} else {
							deviceStatus = "Failed";
						}
						allTasksSuccess = false;
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, deviceStatus, failedDetails, taskName, statusMap);
						// continue to create next device
						break;
					}
				} else if (taskName.equalsIgnoreCase("updatePool")) {
					String poolName = taskParams.get("poolName");
					try {
						// The device is appended to the pool's device list, and the list is
						// created when the pool has none.
						Pool pool = deviceBusiness.getPool(connInfo, poolName, false);
						if (pool.getDevices() == null) {
							List<String> devices = new ArrayList<>();
							devices.add(deviceName);
							pool.setDevices(devices);
						} else {
							pool.getDevices().add(deviceName);
						}
						// The final updatePool flag is true only for pools whose type is
						// BackupClone, compared case-insensitively; a null type gives false.
						if (pool.getType() != null && pool.getType().equalsIgnoreCase("BackupClone")) {
							deviceBusiness.updatePool(connInfo, poolName, pool, true);
						} else {
							deviceBusiness.updatePool(connInfo, poolName, pool, false);
						}

						statusMap = new HashMap<>();
						statusMap.put("result", "Successful");
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
					} catch (RestException e) {
						statusMap = new HashMap<>();
						statusMap.put("result", "Failed");
						statusMap.put("errorCode", String.valueOf(e.getStatus()));
						statusMap.put("errorMsg", e.getErrMsg());
						allTasksSuccess = false;
						String deviceDetails = LocaleTranslator.getLocale("business.device.create.task.failed.updatepool", null , connInfo);
						// Reported as Warning rather than Failed; failedDevices is unchanged and
						// no rollback is requested, so every object created earlier is kept.
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, "Warning", deviceDetails, taskName, statusMap);
						break;
					}
				} else if (taskName.equalsIgnoreCase("labelMount")) {
					String poolName = taskParams.get("poolName");
					// A RestException from the pool lookup is reported like a label failure.
					try {
						Pool poolModel = deviceBusiness.getPool(connInfo, poolName, true);
						String volumeLabel = poolModel.getNextLabel();
						Map<String, Object> labelInfo = new HashMap<>();
						labelInfo.put("labelWithoutMount", new Boolean(false));
						labelInfo.put("manualRecycleOnly", new Boolean(false));
						labelInfo.put("pool", poolName);
						labelInfo.put("volumeLabel", volumeLabel);
						deviceBusiness.labelDevice(connInfo, deviceName, labelInfo, false);

						statusMap = new HashMap<>();
						statusMap.put("result", "Successful");
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
					} catch (RestException e) {
						statusMap = new HashMap<>();
						statusMap.put("result", "Failed");
						statusMap.put("errorCode", String.valueOf(e.getStatus()));
						statusMap.put("errorMsg", e.getErrMsg());
						allTasksSuccess = false;
						String deviceDetails = LocaleTranslator.getLocale("business.device.create.task.failed.labelmount", null , connInfo);
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, "Warning", deviceDetails, taskName, statusMap);
						break;
					}
				}
			}

			// rollback device tasks
			if (doRollBack) {
				// Reversing the insertion order removes the newest object first; e.g.
				// [createStorageUnitFolder, createFolder] runs deleteFolder, then
				// deleteStorageUnitFolder. A failed delete stops the loop and leaves the older
				// objects in place.
				List<String> reverseOrderedKeys = new ArrayList<String>(rollbackTasks.keySet());
				Collections.reverse(reverseOrderedKeys);
				for(String key : reverseOrderedKeys) {
					Map<String, String> rollbackTaskParams = rollbackTasks.get(key);

					if (key.equalsIgnoreCase("createStorageUnitFolder")) {
						String taskName = "deleteStorageUnitFolder";
						statusMap = new HashMap<>();
						statusMap.put("result", "Running");
						String deviceRunningDetails = LocaleTranslator.getLocale("business.device.create.task.rollbackcreatesufolderrunning", null , connInfo);
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, deviceRunningDetails, taskName, statusMap);

						String ddName = rollbackTaskParams.get("ddName");
						String suName = rollbackTaskParams.get("suName");
						try {
							// The folder name comes from this device's suFolder, which holds the
							// name used at creation.
							deviceBusiness.deleteDdStorageUnitFolder(connInfo, ddName, suName, suFolder.getName(), suFolder);

							statusMap = new HashMap<>();
							statusMap.put("result", "Successful");
							deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
						} catch (RestException e) {
							statusMap = new HashMap<>();
							statusMap.put("result", "Failed");
							statusMap.put("errorCode", String.valueOf(e.getStatus()));
							statusMap.put("errorMsg", e.getErrMsg());
							deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
							break;
						}
					} else if (key.equalsIgnoreCase("createFolder")) {
						String taskName = "deleteFolder";
						statusMap = new HashMap<>();
						statusMap.put("result", "Running");
						String deviceRunningDetails = LocaleTranslator.getLocale("business.device.create.task.rollbackcreatefolderrunning", null , connInfo);
						deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, deviceRunningDetails, taskName, statusMap);

						String storageNodeName = rollbackTaskParams.get("storageNodeName");
						String fileServer = rollbackTaskParams.get("fileServerName");
						String path = rollbackTaskParams.get("path");
						String userName = rollbackTaskParams.get("userName");
						String pd = rollbackTaskParams.get("pwd");
						StorageNodeBrowse snBrowse = new StorageNodeBrowse();
						snBrowse.setFileServer(fileServer);
						snBrowse.setPath(path);
						snBrowse.setRemoteUser(userName);
						snBrowse.setPd(pd);
						try {
							deviceBusiness.deleteFolderStorageNode(connInfo, storageNodeName, snBrowse);

							statusMap = new HashMap<>();
							statusMap.put("result", "Successful");
							deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
						} catch (RestException e) {
							statusMap = new HashMap<>();
							statusMap.put("result", "Failed");
							statusMap.put("errorCode", String.valueOf(e.getStatus()));
							statusMap.put("errorMsg", e.getErrMsg());
							deviceBusiness.updateDeviceTasksCache(requestId, deviceName, null, null, taskName, statusMap);
							break;
						}
					}
				}
				// Posts the final Failed status with the details of the failed step; the continue
				// skips the success summary.
				deviceBusiness.updateDeviceTasksCache(requestId, deviceName, "Failed", failedDetails, null, null);
				continue;
			}

			// E.g. five tasks that all succeed give the details "5/5 " followed by the localized
			// success text.
			if (allTasksSuccess) {
				String deviceDetails = Integer.toString(totalDeviceTasks) + "/" + Integer.toString(totalDeviceTasks) + " " 
						+ LocaleTranslator.getLocale("business.device.create.task.successful", null , connInfo);
				deviceBusiness.updateDeviceTasksCache(requestId, deviceName, "Successful", deviceDetails, null, null);
			}
		}

		// rollback the storage unit if every device failed
		if (deviceRollbackTasks.containsKey("createStorageUnit") && totalDevices == failedDevices) {
			Map<String, String> rollbackTaskParams = deviceRollbackTasks.get("createStorageUnit");
			String taskName = "deleteStorageUnit";
			statusMap = new HashMap<>();
			statusMap.put("result", "Running");
			deviceBusiness.updateDeviceTasksCache(requestId, deviceNameCreateStorageUnit, null, null, taskName, statusMap);

			String ddName = rollbackTaskParams.get("ddName");
			try {
				deviceBusiness.deleteDdStorageUnit(connInfo, ddName, suUnit.getName(), suUnit);

				statusMap = new HashMap<>();
				statusMap.put("result", "Successful");
				deviceBusiness.updateDeviceTasksCache(requestId, deviceNameCreateStorageUnit, null, null, taskName, statusMap);
			} catch (RestException e) {
				statusMap = new HashMap<>();
				statusMap.put("result", "Failed");
				statusMap.put("errorCode", String.valueOf(e.getStatus()));
				statusMap.put("errorMsg", e.getErrMsg());
				deviceBusiness.updateDeviceTasksCache(requestId, deviceNameCreateStorageUnit, null, null, taskName, statusMap);
			}
		}
		// Reuses the start parameters, so this line shows the start time, not the end time.
		LoggerUtils.logDebug("service.device.task.end.log", params, log);
	}
}
