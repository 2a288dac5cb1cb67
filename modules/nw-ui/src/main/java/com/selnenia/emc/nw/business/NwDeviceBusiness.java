/*
 * Maps between the UI's device-management models and the REST-layer models, and coordinates
 * adapter calls for devices, NAS devices, storage nodes, pools, label templates, DataDomainSystem
 * and DDSmartScaleSystem records, storage units and folders, volumes and browsed storage-node
 * folders. Public methods fetch REST objects through the injected adapters, convert them with the
 * private generate*Obj and generate*RestObj mappers, then filter or cross-link them: devices to
 * volumes, pools to label templates, and devices to folder paths through deviceAccessInfo. An
 * adapter McuiException is rethrown as a RestException that keeps its message and code.
 * Asynchronous device creation goes through the static deviceTasksCache: addDevices registers a
 * task, updateDeviceTasksCache records per-device progress, and getDeviceTasksCache and
 * deleteDeviceTasksCache read and evict entries.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.common.AsyncDeviceService;
import com.selnenia.emc.nw.common.McuiConstants;
import com.selnenia.emc.nw.common.UISchemaGenerator;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.DeviceApiif;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.nwrestapi.impl.PolicyApi;
import com.emc.nw.model.BasicLibraryInfo;
import com.emc.nw.model.CreateAsyncTaskModel;
import com.emc.nw.model.DDSmartScaleAttributes;
import com.emc.nw.model.DDSmartScaleSystem;
import com.emc.nw.model.DDSmartScaleSystemMSU;
import com.emc.nw.model.DataDomainSystem;
import com.emc.nw.model.DataDomainSystemCertificateInfo;
import com.emc.nw.model.DataDomainSystemInfo;
import com.emc.nw.model.DdStorageUnitInfo;
import com.emc.nw.model.DdSuFolder;
import com.emc.nw.model.Device;
import com.emc.nw.model.DeviceMonitor;
import com.emc.nw.model.DeviceResource;
import com.emc.nw.model.DynamicSchema;
import com.emc.nw.model.FlrContents;
import com.emc.nw.model.FolderTreeModel;
import com.emc.nw.model.Label;
import com.emc.nw.model.LibraryInfo;
import com.emc.nw.model.Pool;
import com.emc.nw.model.Stage;
import com.emc.nw.model.StorageNodeBrowse;
import com.emc.nw.model.TreeModel;
import com.emc.nw.model.VolumeOpRequest;
import com.emc.nw.model.nwrestapi.DDCertificate;
import com.emc.nw.model.nwrestapi.DDSmartScaleCertificateList;
import com.emc.nw.model.nwrestapi.DDSmartScaleDataAcessIpList;
import com.emc.nw.model.nwrestapi.DDSmartScaleGroupList;
import com.emc.nw.model.nwrestapi.DDSmartScaleMBUList;
import com.emc.nw.model.nwrestapi.DDSmartScaleMSUList;
import com.emc.nw.model.nwrestapi.DDSmartScalePoolList;
import com.emc.nw.model.nwrestapi.DDSmartScaleSystemList;
import com.emc.nw.model.nwrestapi.DataDomainSystemList;
import com.emc.nw.model.nwrestapi.DdFolder;
import com.emc.nw.model.nwrestapi.DdFolderList;
import com.emc.nw.model.nwrestapi.DdInspect;
import com.emc.nw.model.nwrestapi.DdStorageUnit;
import com.emc.nw.model.nwrestapi.DdStorageUnitList;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.FileFolderList;
import com.emc.nw.model.nwrestapi.FileSystemObject;
import com.emc.nw.model.nwrestapi.Jukebox;
import com.emc.nw.model.nwrestapi.JukeboxList;
import com.emc.nw.model.nwrestapi.LabelList;
import com.emc.nw.model.nwrestapi.NASDevice;
import com.emc.nw.model.nwrestapi.NASDeviceList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyList;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.ProtectionGroupList;
import com.emc.nw.model.nwrestapi.ResourceInfo;
import com.emc.nw.model.nwrestapi.SizeUnit;
import com.emc.nw.model.nwrestapi.StorageNode;
import com.emc.nw.model.nwrestapi.StorageNodeList;
import com.emc.nw.model.nwrestapi.StorageUnitInformation;
import com.emc.nw.model.nwrestapi.Volume;
import com.emc.nw.model.nwrestapi.VolumeList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean named NwDeviceBusiness. The adapters below are field-injected, so
 * the class works only as a container-managed bean; an instance built with new would have null
 * adapters.
 */
@Service("NwDeviceBusiness")
public class NwDeviceBusiness {
	private static final Log log = LogFactory.getLog(NwDeviceBusiness.class);
	/**
	 * Process-wide map from an async task's request id to its CreateAsyncTaskModel. It is static
	 * and public, but every access in this class runs inside synchronized(this), which serialises
	 * callers as long as only this one bean instance touches it. An entry stays until
	 * deleteDeviceTasksCache finds every device status present and not Running.
	 */
	public static final Map<String, CreateAsyncTaskModel> deviceTasksCache = new HashMap<String, CreateAsyncTaskModel>();
	
	/**
	 * Handles almost every read and write here: devices, storage nodes, pools, labels,
	 * DataDomainSystem and DDSmartScaleSystem records, storage units, folders, volumes and
	 * jukeboxes.
	 */
	@Autowired
	private DeviceApiif deviceAdapter;

	/**
	 * Used only for volume listings, both to resolve a device's volume name in getDevices and to
	 * build Volume models in getVolumes.
	 */
	@Autowired
	private GlobalApi globalAdapter;

	/**
	 * Used only by the Nas branch of getDevices, to read protection groups and policies and decide
	 * which NAS devices count as protected.
	 */
	@Autowired
	private PolicyApi policyAdapter;
	
	/**
	 * Receives the connection and task model for the device-creation task names that addDevices
	 * accepts; its InterruptedException is turned into a RestException there.
	 */
	@Autowired
    private AsyncDeviceService asyncDataDomainService;
	

	/**
	 * Returns UI Device models. With a null type or dd, ddct or ddss (any case) it lists backup
	 * devices, narrowed in turn by media type, by the storage node's configured devices, by the DD
	 * system's host aliases and by the Smart Scale system name, and gives each kept device the
	 * name of its volume. With exactly Nas it lists NAS devices and flags the protected ones. Any
	 * other type matches neither branch and returns an empty list.
	 */
	public List<Device> getDevices(NwRestApiInfo connInfo, String type, String storageNode, String ddName, String ddssName) throws RestException {
		List<Device> devices = new ArrayList<Device>();
		try {

			// The full device list is fetched once. Each optional filter is prepared before the
			// loop, so the devices are walked in a single pass with the filters applied in order.
			if (type == null || type.equalsIgnoreCase("dd") || type.equalsIgnoreCase("ddct") || type.equalsIgnoreCase("ddss")) {
				DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, null);
				// Only name and id are requested for volumes, which is all the volume-id to
				// volume-name lookup in the loop needs.
				List<String> filters = new ArrayList<String>();
				filters.add("name");
				filters.add("id");

				// find the devices of interested storage node
				List<String> storageNodeDevices = null;
				// Starting from an empty list rather than null matters: if the node is not found
				// or has no configured devices, the list stays empty and every device is skipped,
				// instead of the filter being switched off.
				if (storageNode != null) {
					storageNodeDevices = new ArrayList<String>();
					StorageNode storageNodeObj = deviceAdapter.getStorageNode(connInfo, storageNode);
					if (storageNodeObj != null && storageNodeObj.getConfiguredDevices() != null && !storageNodeObj.getConfiguredDevices().isEmpty()) {
						// The node's own list is reused and edited in place, so the cleaned names
						// are written back into the StorageNode object the adapter returned.
						storageNodeDevices = storageNodeObj.getConfiguredDevices();
						// strip line breaks from the configured device names
						if(storageNodeDevices != null && !storageNodeDevices.isEmpty()) {
							int i = 0;
							for(String sn:storageNodeDevices) {
								// Example: a configured entry of dev1 followed by a carriage
								// return and line feed becomes dev1, which can then match
								// device.getName() in the contains check below.
								sn = sn.replaceAll("\\n", "");
								sn = sn.replaceAll("\\r", "");
								storageNodeDevices.set(i, sn);
								i++;
							}
						}
					}
				}

				// find the devices of interested DD
				List<String> ddHosts = null;
				if (ddName != null) {
					// Same empty-list default as the storage node filter: an unknown DD system, or
					// one with no host aliases, leaves ddHosts empty and excludes every device.
					ddHosts = new ArrayList<String>();
					// getDDSystem copies the REST system's aliases into hosts, so these hosts are
					// the system's aliases.
					DataDomainSystem ddSystem = getDDSystem(connInfo, ddName);
					if (ddSystem != null && ddSystem.getHosts() != null && !ddSystem.getHosts().isEmpty()) {
						ddHosts = ddSystem.getHosts();
					}
				}

				// find the devices of interested Smart Scale system
				String ddssHost = null;
				// Unlike the two filters above, ddssHost stays null when the system is missing or
				// its name is blank, so in that case no Smart Scale filtering is applied at all.
				if (ddssName != null) {
					DDSmartScaleSystem ddSmartScaleSystem = getDDSmartScaleSystem(connInfo, ddssName);
					if(ddSmartScaleSystem != null && ddSmartScaleSystem.getName()!=null &&  !ddSmartScaleSystem.getName().trim().isEmpty()) {
						ddssHost = ddSmartScaleSystem.getName().trim();
					}
				}
				
				
				// Volumes are loaded once here so that each device's volume id is resolved from
				// memory rather than with one call per device.
				VolumeList volumes = globalAdapter.getVolumes(connInfo, filters);
				if (deviceList != null && deviceList.getDevices() != null) {
					for (com.emc.nw.model.nwrestapi.Device device : deviceList.getDevices()) {
						// With a null type this test is skipped and every media type passes. With
						// dd, ddct or ddss, a device whose media type is not exactly
						// (case-sensitive equals) the expected string for that type is dropped.
						if ((type != null) && ((type.equalsIgnoreCase("dd") && !device.getMediaType().equals("Data Domain"))
								|| (type.equalsIgnoreCase("ddct") && !device.getMediaType().equals("DD Cloud Tier"))
								|| (type.equalsIgnoreCase("ddss") && !device.getMediaType().equals("Smart Scale")))) {
							continue;
						}

						// contains is an exact, case-sensitive match between the cleaned
						// configured names and the device name.
						if (storageNodeDevices != null && !storageNodeDevices.contains(device.getName())) {
							// skip devices not configured on the selected storage node
							continue;
						}

						// A device passes when its access info begins with any one of the DD host
						// aliases; for example alias dd01 matches access info dd01:/su1/folder1,
						// and the loop stops at the first matching alias.
						if (ddHosts != null) {
							if (device.getDeviceAccessInfo() == null) {
								// if device access info is not set then this is not a valid DD device
								continue;
							}
							boolean found = false;
							for (String ddHost : ddHosts) {
								if (device.getDeviceAccessInfo().startsWith(ddHost)) {
									found = true;
									break;
								}
							}
							if (!found) {
								continue;
							}
						}

						if (ddssHost != null) {
							if (device.getDeviceAccessInfo() == null) {
								// if device access info is not set then this is not a valid DDSS device
								continue;
							}
							boolean found = false;
							log.error("device.getDeviceAccessInfo() : " + device.getDeviceAccessInfo());
							// The system name must be followed by a colon, so name ss1 matches
							// access info ss1:/msu1/folder1 but not ss10:/msu1/folder1.
							if (device.getDeviceAccessInfo().startsWith(ddssHost+":")) {
								found = true;
							}
							if (!found) {
								continue;
							}
						}

						// volumeName stays null when the device has no volume id or no listed
						// volume has that id; the scan stops at the first id match.
						String volumeName = null;
						if (device.getVolumeId() != null) {
							if (volumes != null && volumes.getVolumes() != null && !volumes.getVolumes().isEmpty()) {
								for (Volume volume : volumes.getVolumes()) {
									if (device.getVolumeId() != null) {
										if (volume.getId().equals(device.getVolumeId())) {
											volumeName = volume.getName();
											break;
										}
									}
								}
							}
						}

						// generateDeviceObj sees only the REST device, so the resolved volume name
						// is set afterwards on the model.
						Device deviceObj = generateDeviceObj(device);
						deviceObj.setVolumeName(volumeName);
						devices.add(deviceObj);
					}
				}
			} else if (type.equals("Nas")) {
				NASDeviceList deviceList = deviceAdapter.getNasDevices(connInfo);
				if (deviceList != null && deviceList.getNasDevices() != null) {
					// Only groups whose work items are NAS devices are requested, so the map below
					// holds NAS work items only.
					Map<String, Object> queryFilters = new HashMap<String, Object>();
					queryFilters.put("workItemType", "NASDevice");
					ProtectionGroupList retList = policyAdapter.getGroups(connInfo, queryFilters, null);

					// Maps each group name to its work items, which are NAS device names; a
					// repeated group name overwrites the earlier entry.
					Map<String, List<String>> groupWorkItemsMap = new HashMap<String, List<String>>();
					List<String> protectedGroups = new ArrayList<String>();

					if (retList != null && retList.getProtectionGroups() != null) {
						for (ProtectionGroup grp : retList.getProtectionGroups()) {
							groupWorkItemsMap.put(grp.getName(), grp.getWorkItems());
						}
						// Policies are read only when group data came back. A group counts as
						// protected when it is the first entry of some workflow's protection group
						// list; later entries in that list are not checked.
						PolicyList policyObjs = policyAdapter.getPolicies(connInfo);
						if (policyObjs != null && policyObjs.getPolicies() != null) {
							for (Policy policy : policyObjs.getPolicies()) {
								if ((policy.getWorkflows() != null) && (policy.getWorkflows().size() > 0)) {
									for (PolicyWorkflow workflow : policy.getWorkflows()) {
										if (workflow.getProtectionGroups() != null && !workflow.getProtectionGroups().isEmpty()) {
											if (groupWorkItemsMap.containsKey(workflow.getProtectionGroups().get(0))) {
												// A group used by several workflows is added more
												// than once, but the list is only queried with
												// contains, so duplicates do not change the outcome.
												protectedGroups.add(workflow.getProtectionGroups().get(0));
											}
										}
									}
								}
							}
						}
					}
					
					for (NASDevice device : deviceList.getNasDevices()) {
						com.emc.nw.model.NASDevice nasDeviceModel = generateNasDeviceObj(device);
						// A NAS device is protected when any group that lists its name as a work
						// item is also in protectedGroups; the search stops at the first such
						// group, and otherwise isProtected keeps the model's default.
						for (Map.Entry<String, List<String>> entry : groupWorkItemsMap.entrySet()) {
							if (entry.getValue().contains(nasDeviceModel.getName())) {
								if (protectedGroups.contains(entry.getKey())) {
									nasDeviceModel.setIsProtected(true);
									break;
								}
							}
						}
						devices.add(nasDeviceModel);
					}
				}
			}
		} catch (McuiException e) {
			// Adapter failures keep their own message and code. Any other exception is logged with
			// its message below and replaced by the localized business.devices.get.error for this
			// connection.
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (Exception e) {
			LoggerUtils.logError("business.devices.get.error", e.getMessage(), log);
			throw new RestException("business.devices.get.error", connInfo);
		}
		return devices;
	}

	/**
	 * Builds a lightweight DeviceMonitor per device for status display. For an Enabled device (any
	 * case), the first statistics line starting with "last rate =" replaces the status with
	 * localized text; a device with no such line, or not Enabled, keeps its raw status.
	 */
	public List<DeviceMonitor> getDevicesMonitor(NwRestApiInfo connInfo) throws RestException {
		List<DeviceMonitor> devices = new ArrayList<DeviceMonitor>();
		try {
			DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, null);
			if (deviceList != null && deviceList.getDevices() != null) {
				for (com.emc.nw.model.nwrestapi.Device device : deviceList.getDevices()) {
					DeviceMonitor deviceObj = new DeviceMonitor();
					deviceObj.setMediaType(device.getMediaType());
					deviceObj.setName(device.getName());
					deviceObj.setMountedVolumeName(device.getMountedVolume());
					deviceObj.setVolumePool(device.getVolumePool());
					deviceObj.setMessage(device.getMessage());
					deviceObj.setStatus(device.getStatus());
					deviceObj.setLibrary(device.getParentJukebox());
					if (device.getStatus().equalsIgnoreCase("Enabled")) {
						if (device.getStatistics() != null && !device.getStatistics().isEmpty()) {
							for (String stat : device.getStatistics()) {
								if (stat.startsWith("last rate =")) {
									// Example: "last rate = 0" (any case) gives the localized idle
									// text, while "last rate = 12" gives the localized active
									// text; the loop stops after the first rate line.
									if (stat.equalsIgnoreCase("last rate = 0")) {
										String idleString = LocaleTranslator.getLocale("api.client.description.idle", null, connInfo);
										deviceObj.setStatus(idleString);
									} else {
										String activeString = LocaleTranslator.getLocale("api.client.description.active", null, connInfo);
										deviceObj.setStatus(activeString);
									}
									break;
								}
							}
						}
					}

					devices.add(deviceObj);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (Exception e) {
			LoggerUtils.logError("business.devices.get.error", e.getMessage(), log);
			throw new RestException("business.devices.get.error", connInfo);
		}
		return devices;
	}

	/**
	 * Copies the NAS REST object into the UI model, including the management user and password,
	 * takes resId from the nested resource id when present, and fixes type to Nas, the value that
	 * getDevices, getDevice and deleteDevice branch on.
	 */
	private com.emc.nw.model.NASDevice generateNasDeviceObj(NASDevice device) {
		com.emc.nw.model.NASDevice nasDeviceModel = new com.emc.nw.model.NASDevice();
		nasDeviceModel.setComment(device.getComment());
		nasDeviceModel.setName(device.getName());
		nasDeviceModel.setNasDeviceManagementName(device.getNasDeviceManagementName());
		nasDeviceModel.setNasManagementPwd(device.getNasManagementPwd());
		nasDeviceModel.setNasManagementUser(device.getNasManagementUser());
		if (device.getResourceId() != null) {
			nasDeviceModel.setResId(device.getResourceId().getId());
		}
		nasDeviceModel.setType("Nas");
		return nasDeviceModel;
	}

	/**
	 * Builds the NAS REST payload for add and update. The management password is set when
	 * creating, or when isUpdate is true and the caller flagged a password change; otherwise the
	 * payload's password stays unset.
	 */
	private NASDevice generateNasDeviceRestObj(com.emc.nw.model.NASDevice device, boolean isUpdate) {
		NASDevice deviceObj = new NASDevice();
		deviceObj.setName(device.getName());
		deviceObj.setComment(device.getComment());
		deviceObj.setNasDeviceManagementName(device.getNasDeviceManagementName());

		if (!isUpdate || device.getPwdChange()) {
			deviceObj.setNasManagementPwd(device.getNasManagementPwd());
		}
		deviceObj.setNasManagementUser(device.getNasManagementUser());

		return deviceObj;
	}

	/**
	 * Maps the REST device to the list-level Device model. The nullable Boolean flags are copied
	 * only when present, leaving the model default otherwise, and resId comes from the nested
	 * resource id; volumeName is left for the caller to fill.
	 */
	private Device generateDeviceObj(com.emc.nw.model.nwrestapi.Device device) {
		Device deviceObj = new Device();
		deviceObj.setComment(device.getComment());
		deviceObj.setName(device.getName());
		deviceObj.setMediaType(device.getMediaType());
		if (device.isWriteEnabled() != null) {
			deviceObj.setEnabled(device.isWriteEnabled());
		}
		deviceObj.setMediaFamily(device.getMediaFamily());
		deviceObj.setStatus(device.getStatus());
		deviceObj.setMountedVolumeName(device.getMountedVolume());
		deviceObj.setVolumePool(device.getVolumePool());
		if (device.isSuspectedDevice() != null) {
			deviceObj.setSuspectedDevice(device.isSuspectedDevice());
		}
		deviceObj.setPathId(device.getPathId());
		if (device.getResourceId() != null) {
			deviceObj.setResId(device.getResourceId().getId());
		}
		deviceObj.setDeviceAccessInfo(device.getDeviceAccessInfo());
		return deviceObj;
	}

	/**
	 * Fetches the device resource schema and, only when an id is given and the schema is
	 * non-empty, loads that device and lets UISchemaGenerator.convertSchema merge the schema with
	 * its current values. A null id or empty schema returns an empty list, not a blank schema.
	 */
	public List<DynamicSchema> getDeviceSchema(NwRestApiInfo connInfo, String id, boolean diagnosticMode, boolean editOperation) throws RestException {
		List<DynamicSchema> deviceShema = new ArrayList<DynamicSchema>();
		try {
			List<ResourceInfo> resInfos = deviceAdapter.getDeviceSchema(connInfo, false, diagnosticMode);
			if (resInfos != null && resInfos.size() > 0 && id != null) {
				DeviceResource deviceObj = getDeviceResource(connInfo, id);
				deviceShema = UISchemaGenerator.convertSchema(resInfos, McuiConstants.RESTYPE.DEVICE, editOperation, deviceObj, connInfo);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return deviceShema;
	}

	/**
	 * Routes on type: Nas (any case) reads a NAS device; anything else, null included, reads a
	 * regular device. When the adapter returns null the result is null rather than an exception.
	 */
	public Device getDevice(NwRestApiInfo connInfo, String deviceId, String type) throws RestException {
		Device device = null;
		try {
			if (type != null && type.equalsIgnoreCase("Nas")) {
				NASDevice deviceObj = deviceAdapter.getNasDevice(connInfo, deviceId);
				if (deviceObj != null) {
					device = generateNasDeviceObj(deviceObj);
				}

			} else {
				com.emc.nw.model.nwrestapi.Device deviceObj = deviceAdapter.getDevice(connInfo, deviceId);
				if (deviceObj != null) {
					device = generateDeviceObj(deviceObj);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return device;
	}

	/**
	 * Full-detail counterpart of getDevice, used by getDeviceSchema and updateDevice; it returns
	 * null when the adapter finds nothing.
	 */
	public DeviceResource getDeviceResource(NwRestApiInfo connInfo, String deviceId) throws RestException {
		DeviceResource device = null;
		try {
			com.emc.nw.model.nwrestapi.Device deviceObj = deviceAdapter.getDevice(connInfo, deviceId);
			if (deviceObj != null) {
				device = generateDeviceResourceObj(deviceObj);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return device;
	}

	/**
	 * Builds the add and update payload from a DeviceResource. Flags and counts are wrapped with
	 * new Boolean and new Integer, so each of them is always sent with a concrete value rather
	 * than left null. List fields are appended only when the resource holds a non-empty list.
	 */
	private com.emc.nw.model.nwrestapi.Device generateDeviceRestObj(DeviceResource device) {
		com.emc.nw.model.nwrestapi.Device deviceObj = new com.emc.nw.model.nwrestapi.Device();
		deviceObj.setAutoMediaManagement(new Boolean(device.getAutoMediaManagement()));
		deviceObj.setCdi(device.getCdi());
		deviceObj.setCleaningInterval(device.getCleaningInterval());
		deviceObj.setCleaningRequired(new Boolean(device.getCleaningRequired()));
		deviceObj.setComment(device.getComment());
		deviceObj.setDltWormCapable(new Boolean(device.getDltWormCapable()));
		deviceObj.setDataDomainFibreChannel(new Boolean(device.getDataDomainFibreChannel()));
		deviceObj.setDataDomainFibreChannelHostname(device.getDataDomainFibreChannelHostname());
		deviceObj.setDataDomainHost(device.getDataDomainHost());
		deviceObj.setDataDomainRetentionLockMode(device.getDataDomainRetentionLockMode());
		deviceObj.setDataDomainRetentionLockPeriodMax(device.getDataDomainRetentionLockPeriodMax());
		deviceObj.setDataDomainRetentionLockPeriodMin(device.getDataDomainRetentionLockPeriodMin());
		deviceObj.setDescription(device.getDescription());
		deviceObj.setDeviceAccessInfo(device.getDeviceAccessInfo());
		deviceObj.setDeviceSerialNumber(device.getDeviceSerialNumber());
		deviceObj.setHardwareId(device.getHardwareId());
		deviceObj.setMaxNsrmmdCount(new Integer(device.getMaxNsrmmdCount()));
		deviceObj.setMaxSession(new Integer(device.getMaxSession()));
		deviceObj.setMediaFamily(device.getMediaFamily());
		deviceObj.setMediaType(device.getMediaType());
		deviceObj.setMountedVolume(device.getMountedVolume());
		deviceObj.setName(device.getName());
		deviceObj.setNdmp(new Boolean(device.getNdmp()));
		deviceObj.setParentJukebox(device.getParentJukebox());
		deviceObj.setPwd(device.getPwd());
		deviceObj.setPathId(device.getPathId());
		deviceObj.setReadOnly(new Boolean(device.getReadOnly()));
		deviceObj.setRemoteUser(device.getRemoteUser());
		deviceObj.setStatus(device.getStatus());
		deviceObj.setSuspectedDevice(new Boolean(device.getSuspectedDevice()));
		if (device.getTapeAlertsCritical() != null && !device.getTapeAlertsCritical().isEmpty()) {
			// Values are appended to the list returned by the new payload's getter rather than
			// assigned with a setter.
			deviceObj.getTapeAlertsCritical().addAll(device.getTapeAlertsCritical());
		}
		if (device.getTapeAlertsWarning() != null && !device.getTapeAlertsWarning().isEmpty()) {
			deviceObj.getTapeAlertsWarning().addAll(device.getTapeAlertsWarning());
		}
		if (device.getTapeAlertsInformation() != null && !device.getTapeAlertsInformation().isEmpty()) {
			deviceObj.getTapeAlertsInformation().addAll(device.getTapeAlertsInformation());
		}

		deviceObj.setTargetSession(new Integer(device.getTargetSession()));
		deviceObj.setTenant(device.getTenant());
		deviceObj.setVerifyLabelOnEject(new Boolean(device.getVerifyLabelOnEject()));
		deviceObj.setVolumeId(device.getVolumeId());
		deviceObj.setVolumePool(device.getVolumePool());
		deviceObj.setWormCapable(new Boolean(device.getWormCapable()));
		deviceObj.setWormCartridgePresent(new Boolean(device.getWormCartridgePresent()));
		deviceObj.setWarnOnSuspectVolumesInPercent(new Integer(device.getWarnOnSuspectVolumesInPercent()));
		deviceObj.setWriteEnabled(new Boolean(device.getWriteEnabled()));
		deviceObj.setVolumeDefaultCapacity(device.getVolumeDefaultCapacity());
		deviceObj.setAftdPercentageCapacity(new Integer(device.getAftdPercentageCapacity()));
		deviceObj.setExportPath(device.getExportPath());
		deviceObj.setDeviceBlockSize(device.getDeviceBlockSize());
		deviceObj.setDeviceFileSize(device.getDeviceFileSize());
		deviceObj.setDeviceLoadTime(device.getDeviceLoadTime());
		deviceObj.setDeviceEjectTime(device.getDeviceEjectTime());
		deviceObj.setDevicePollInterval(device.getDevicePollInterval());
		deviceObj.setDeviceMinLoadTries(device.getDeviceMinLoadTries());
		deviceObj.setDeviceDefaultCapacity(device.getDeviceDefaultCapacity());
		deviceObj.setDeviceTapeFlags(device.getDeviceTapeFlags());
		deviceObj.setReserveRelease(device.getReserveRelease());
		deviceObj.setPersistentReserveKey(device.getPersistentReserveKey());
		deviceObj.setAccessWeight(new Integer(device.getAccessWeight()));
		deviceObj.setMaxConsecutiveErrors(new Integer(device.getMaxConsecutiveErrors()));
		deviceObj.setSaveMountTimeout(new Integer(device.getSaveMountTimeout()));
		deviceObj.setIdleDeviceTimeout(new Integer(device.getIdleDeviceTimeout()));
		deviceObj.setAutoRecoverDtf(device.getAutoRecoverDtf());
		deviceObj.setJukeboxDevice(device.getJukeboxDevice());
		deviceObj.setVolumeExpiration(device.getVolumeExpiration());
		deviceObj.setSharedDevices(device.getSharedDevices());
		deviceObj.setSaveLockout(new Integer(device.getSaveLockout()));

		return deviceObj;
	}

	/**
	 * Copies the full REST device into the editable DeviceResource that the schema and update
	 * paths work on. Each nullable Boolean or Integer is copied only when non-null and each list
	 * only when non-empty, so the resource keeps its own default otherwise; dates are stored as
	 * text.
	 */
	private DeviceResource generateDeviceResourceObj(com.emc.nw.model.nwrestapi.Device device) {
		DeviceResource deviceObj = new DeviceResource();
		if (device.isAutoMediaManagement() != null) {
			deviceObj.setAutoMediaManagement(device.isAutoMediaManagement());
		}
		deviceObj.setCdi(device.getCdi());
		deviceObj.setCleaningInterval(device.getCleaningInterval());
		// Copied only when true; a false value leaves the resource default in place.
		if (device.isCleaningRequired()) {
			deviceObj.setCleaningRequired(device.isCleaningRequired());
		}
		if (device.getCloudBandwidthThrottlingSettings() != null && !device.getCloudBandwidthThrottlingSettings().isEmpty()) {
			deviceObj.setCloudBandwidthThrottlingSettings(device.getCloudBandwidthThrottlingSettings());
		}
		deviceObj.setCloudCACertificate(device.getCloudCACertificate());
		deviceObj.setCloudCompression(device.getCloudCompression());
		deviceObj.setCloudEncryption(device.getCloudEncryption());
		if (device.getCloudNetworkFailureRetryInMin() != null) {
			deviceObj.setCloudNetworkFailureRetryInMin(device.getCloudNetworkFailureRetryInMin());
		}
		if (device.getCloudNumberOfRetries() != null) {
			deviceObj.setCloudNumberOfRetries(device.getCloudNumberOfRetries());
		}
		deviceObj.setCloudServer(device.getCloudServer());
		if (device.isClouldBandwithThrottlingEnabled() != null) {
			deviceObj.setClouldBandwithThrottlingEnabled(device.isClouldBandwithThrottlingEnabled());
		}
		if (device.getCloudTimeout() != null) {
			deviceObj.setCloudTimeout(device.getCloudTimeout());
		}
		if (device.getCloudWriteSizeInKB() != null) {
			deviceObj.setCloudWriteSizeInKB(device.getCloudWriteSizeInKB());
		}
		deviceObj.setComment(device.getComment());
		if (device.isDltWormCapable() != null) {
			deviceObj.setDltWormCapable(device.isDltWormCapable());
		}
		if (device.isDataDomainFibreChannel() != null) {
			deviceObj.setDataDomainFibreChannel(device.isDataDomainFibreChannel());
		}
		deviceObj.setDataDomainFibreChannelHostname(device.getDataDomainFibreChannelHostname());
		deviceObj.setDataDomainHost(device.getDataDomainHost());
		deviceObj.setDataDomainRetentionLockMode(device.getDataDomainRetentionLockMode());
		deviceObj.setDataDomainRetentionLockPeriodMax(device.getDataDomainRetentionLockPeriodMax());
		deviceObj.setDataDomainRetentionLockPeriodMin(device.getDataDomainRetentionLockPeriodMin());
		if (device.getDateLastCleaned() != null) {
			// The date is kept as its toString text, so its format is whatever the REST date type
			// prints.
			deviceObj.setDateLastCleaned(device.getDateLastCleaned().toString());
		}
		deviceObj.setDescription(device.getDescription());
		deviceObj.setDeviceAccessInfo(device.getDeviceAccessInfo());
		deviceObj.setDeviceSerialNumber(device.getDeviceSerialNumber());
		deviceObj.setHardwareId(device.getHardwareId());
		if (device.getMaxNsrmmdCount() != null) {
			deviceObj.setMaxNsrmmdCount(device.getMaxNsrmmdCount());
		}
		if (device.getMaxSession() != null) {
			deviceObj.setMaxSession(device.getMaxSession());
		}
		deviceObj.setMediaFamily(device.getMediaFamily());
		deviceObj.setMediaType(device.getMediaType());
		deviceObj.setMessage(device.getMessage());
		deviceObj.setMountedVolume(device.getMountedVolume());
		deviceObj.setName(device.getName());
		if (device.isNdmp() != null) {
			deviceObj.setNdmp(device.isNdmp());
		}
		deviceObj.setParentJukebox(device.getParentJukebox());
		deviceObj.setPwd(device.getPwd());
		deviceObj.setPathId(device.getPathId());
		if (device.isReadOnly() != null) {
			deviceObj.setReadOnly(device.isReadOnly());
		}
		deviceObj.setRemoteUser(device.getRemoteUser());
		deviceObj.setStatus(device.getStatus());
		if (device.isSuspectedDevice() != null) {
			deviceObj.setSuspectedDevice(device.isSuspectedDevice());
		}
		if (device.getTapeAlertsCritical() != null && !device.getTapeAlertsCritical().isEmpty()) {
			deviceObj.setTapeAlertsCritical(device.getTapeAlertsCritical());
		}
		if (device.getTapeAlertsWarning() != null && !device.getTapeAlertsWarning().isEmpty()) {
			deviceObj.setTapeAlertsWarning(device.getTapeAlertsWarning());
		}
		if (device.getTapeAlertsInformation() != null && !device.getTapeAlertsInformation().isEmpty()) {
			deviceObj.setTapeAlertsInformation(device.getTapeAlertsInformation());
		}
		if (device.getTargetSession() != null) {
			deviceObj.setTargetSession(device.getTargetSession());
		}
		deviceObj.setTenant(device.getTenant());
		if (device.isVerifyLabelOnEject() != null) {
			deviceObj.setVerifyLabelOnEject(device.isVerifyLabelOnEject());
		}
		deviceObj.setVolumeId(device.getVolumeId());
		deviceObj.setVolumePool(device.getVolumePool());
		if (device.isWormCapable() != null) {
			deviceObj.setWormCapable(device.isWormCapable());
		}
		if (device.isWormCartridgePresent() != null) {
			deviceObj.setWormCartridgePresent(device.isWormCartridgePresent());
		}
		if (device.getWarnOnSuspectVolumesInPercent() != null) {
			deviceObj.setWarnOnSuspectVolumesInPercent(device.getWarnOnSuspectVolumesInPercent());
		}
		if (device.isWriteEnabled() != null) {
			deviceObj.setWriteEnabled(device.isWriteEnabled());
		}
		deviceObj.setEventId(device.getEventId());
		deviceObj.setEventTag(device.getEventTag());
		deviceObj.setSuspectMarkTime(device.getSuspectMarkTime());
		deviceObj.setCurrentNSRMMDCount(device.getCurrentNSRMMDCount());
		deviceObj.setAutoDetectId(device.getAutoDetectId());
		deviceObj.setAccesses(device.getAccesses());
		deviceObj.setConsecutiveErrors(device.getConsecutiveErrors());
		deviceObj.setNsrOperation(device.getNsrOperation());
		deviceObj.setMinorMode(device.getMinorMode());
		deviceObj.setLogicalName(device.getLogicalName());
		deviceObj.setLogicalFamily(device.getLogicalFamily());
		deviceObj.setVolumeMessage(device.getVolumeMessage());
		deviceObj.setLongVolumeId(device.getLongVolumeId());
		deviceObj.setVolumeBlockSize(device.getVolumeBlockSize());
		deviceObj.setVolumeWriteTime(device.getVolumeWriteTime());
		deviceObj.setVolumeErrorNumber(device.getVolumeErrorNumber());
		deviceObj.setVolumeCurrentCapacity(device.getVolumeCurrentCapacity());
		deviceObj.setLogicalType(device.getLogicalType());
		deviceObj.setUnconfigParentJukebox(device.getUnconfigParentJukebox());
		deviceObj.setVolumeLabel(device.getVolumeLabel());
		deviceObj.setVolumeOperation(device.getVolumeOperation());
		if (device.isSecureMultiTenancy() != null) {
			deviceObj.setSecureMultiTenancy(device.isSecureMultiTenancy());
		}
		if (device.isUnlabeledVolumeLoaded() != null) {
			deviceObj.setUnlabeledVolumeLoaded(device.isUnlabeledVolumeLoaded());
		}
		if (device.getVolumeFlags() != null) {
			deviceObj.setVolumeFlags(device.getVolumeFlags());
		}
		if (device.getActiveSessions() != null && !device.getActiveSessions().isEmpty()) {
			deviceObj.setActiveSessions(device.getActiveSessions());
		}
		if (device.getStatistics() != null && !device.getStatistics().isEmpty()) {
			deviceObj.setStatistics(device.getStatistics());
		}
		if (device.getOperationParameters() != null && !device.getOperationParameters().isEmpty()) {
			deviceObj.setOperationParameters(device.getOperationParameters());
		}
		deviceObj.setVolumeDefaultCapacity(device.getVolumeDefaultCapacity());
		if (device.getAftdPercentageCapacity() != null) {
			deviceObj.setAftdPercentageCapacity(device.getAftdPercentageCapacity());
		}
		deviceObj.setExportPath(device.getExportPath());
		deviceObj.setDeviceBlockSize(device.getDeviceBlockSize());
		deviceObj.setDeviceFileSize(device.getDeviceFileSize());
		deviceObj.setDeviceLoadTime(device.getDeviceLoadTime());
		deviceObj.setDeviceEjectTime(device.getDeviceEjectTime());
		deviceObj.setDevicePollInterval(device.getDevicePollInterval());
		deviceObj.setDeviceMinLoadTries(device.getDeviceMinLoadTries());
		deviceObj.setDeviceDefaultCapacity(device.getDeviceDefaultCapacity());
		deviceObj.setDeviceTapeFlags(device.getDeviceTapeFlags());
		deviceObj.setReserveRelease(device.getReserveRelease());
		deviceObj.setPersistentReserveKey(device.getPersistentReserveKey());
		if (device.getAccessWeight() != null) {
			deviceObj.setAccessWeight(device.getAccessWeight());
		}
		if (device.getMaxConsecutiveErrors() != null) {
			deviceObj.setMaxConsecutiveErrors(device.getMaxConsecutiveErrors());
		}
		if (device.getSaveMountTimeout() != null) {
			deviceObj.setSaveMountTimeout(device.getSaveMountTimeout());
		}
		if (device.getIdleDeviceTimeout() != null) {
			deviceObj.setIdleDeviceTimeout(device.getIdleDeviceTimeout());
		}
		deviceObj.setAutoRecoverDtf(device.getAutoRecoverDtf());
		deviceObj.setJukeboxDevice(device.getJukeboxDevice());
		deviceObj.setVolumeExpiration(device.getVolumeExpiration());
		deviceObj.setSharedDevices(device.getSharedDevices());
		if (device.getSaveLockout() != null) {
			deviceObj.setSaveLockout(device.getSaveLockout());
		}
		return deviceObj;
	}

	/**
	 * Lists pools, filtered by mediaType and poolType at the adapter, optionally fills nextLabel
	 * from the pool's label template, then applies a UI filter. filterType bbbCt keeps Backup or
	 * BackupClone pools whose required media type is Data Domain; bbbTape keeps only BackupClone
	 * pools; a null or any other filterType keeps every pool. Comparisons in this filter ignore
	 * case.
	 */
	public List<Pool> getPools(NwRestApiInfo connInfo, String mediaType, String poolType, String filterType, boolean fetchNextLabel) throws RestException {
		List<Pool> pools = new ArrayList<Pool>();
		try {
			PoolList poolList = deviceAdapter.getPools(connInfo, mediaType, poolType, null);
			if (poolList != null && poolList.getPools() != null) {
				List<Label> labels = new ArrayList<Label>();
				// Labels are loaded once before the loop instead of once per pool. getLabels
				// itself calls getPools with fetchNextLabel false, which is what keeps the two
				// methods from calling each other without end.
				if (fetchNextLabel) {
					labels = getLabels(connInfo);
				}
				for (com.emc.nw.model.nwrestapi.Pool pool : poolList.getPools()) {
					Pool poolModel = generatePoolObj(pool);
					// The first label whose name equals the pool's template supplies nextLabel;
					// for example a pool with template X takes the next value of label X, and a
					// pool with no template keeps nextLabel unset.
					if (fetchNextLabel && !labels.isEmpty() && poolModel.getLabelTemplate() != null) {
						for (Label label : labels) {
							if (label.getName().equals(poolModel.getLabelTemplate())) {
								poolModel.setNextLabel(label.getNext());
								break;
							}
						}
					}
					if (filterType != null) {
						if (filterType.equalsIgnoreCase("bbbCt")) {
							// A pool missing either its type or its required media type is never
							// kept under bbbCt.
							if (poolModel.getType() != null && pool.getMediaTypeRequired() != null) {
								if ((poolModel.getType().equalsIgnoreCase("Backup") || poolModel.getType().equalsIgnoreCase("BackupClone"))
										&& (pool.getMediaTypeRequired().equalsIgnoreCase("Data Domain"))) {
									pools.add(poolModel);
								}
							}
						} else if (filterType.equalsIgnoreCase("bbbTape")) {
							if (poolModel.getType() != null) {
								if (poolModel.getType().equalsIgnoreCase("BackupClone")) {
									pools.add(poolModel);
								}
							}
						} else {
							pools.add(poolModel);
						}
					} else {
						pools.add(poolModel);
					}
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (Exception e) {
			// Any non-adapter failure is logged and reported with the localized
			// business.pools.get.error key for this connection.
			LoggerUtils.logError("business.pools.get.error", e.getMessage(), log);
			throw new RestException("business.pools.get.error", connInfo);
		}
		return pools;
	}

	/**
	 * Same pattern as getDeviceSchema for storage nodes: with a null id or empty schema the result
	 * is an empty list, otherwise the node is loaded and merged into the schema by
	 * UISchemaGenerator.convertSchema.
	 */
	public List<DynamicSchema> getStorageNodeSchema(NwRestApiInfo connInfo, String id, boolean diagnosticMode, boolean editOperation) throws RestException {
		List<DynamicSchema> snSchema = new ArrayList<DynamicSchema>();
		try {
			List<ResourceInfo> resInfos = deviceAdapter.getStorageNodeSchema(connInfo, false, diagnosticMode);
			if (resInfos != null && resInfos.size() > 0 && id != null) {
				com.emc.nw.model.StorageNode snObj = getStorageNode(connInfo, id);
				snSchema = UISchemaGenerator.convertSchema(resInfos, McuiConstants.RESTYPE.STORAGENODE, editOperation, snObj, connInfo);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return snSchema;
	}

	/**
	 * Maps the REST storage node to the UI model. Null Booleans and Integers and empty lists are
	 * skipped so the model keeps its defaults, and dates become text. Credentials (remoteUser and
	 * pwd) are copied as well, which is why updateStorageNode clears pwd before resending the
	 * object.
	 */
	private com.emc.nw.model.StorageNode generateStoragenodeObj(StorageNode storageNode) {
		com.emc.nw.model.StorageNode storageNodeObj = new com.emc.nw.model.StorageNode();
		if (storageNode.getAftdAllowedDirectories() != null && !storageNode.getAftdAllowedDirectories().isEmpty()) {
			storageNodeObj.setAftdAllowedDirectories(storageNode.getAftdAllowedDirectories());
		}
		if (storageNode.getCloneStorageNodes() != null && !storageNode.getCloneStorageNodes().isEmpty()) {
			storageNodeObj.setCloneStorageNodes(storageNode.getCloneStorageNodes());
		}
		if (storageNode.isDedicatedStorageNode() != null) {
			storageNodeObj.setDedicatedStorageNode(storageNode.isDedicatedStorageNode());
		}
		storageNodeObj.setTypeOfStorageNode(storageNode.getTypeOfStorageNode());
		storageNodeObj.setDeviceSharingMode(storageNode.getDeviceSharingMode());
		if (storageNode.isEnabled() != null) {
			storageNodeObj.setEnabled(storageNode.isEnabled());
		}
		storageNodeObj.setComment(storageNode.getComment());
		storageNodeObj.setName(storageNode.getName());
		if (storageNode.isReady() != null) {
			storageNodeObj.setReady(storageNode.isReady());
		}
		if (storageNode.isStorageNodeIsConfigured() != null) {
			storageNodeObj.setStorageNodeIsConfigured(storageNode.isStorageNodeIsConfigured());
		}
		if (storageNode.getConfiguredDevices() != null && !storageNode.getConfiguredDevices().isEmpty()) {
			storageNodeObj.setConfiguredDevices(storageNode.getConfiguredDevices());
		}
		if (storageNode.getConfiguredLibraries() != null && !storageNode.getConfiguredLibraries().isEmpty()) {
			storageNodeObj.setConfiguredLibraries(storageNode.getConfiguredLibraries());
		}
		if (storageNode.getConfiguredLibraryTypes() != null && !storageNode.getConfiguredLibraryTypes().isEmpty()) {
			storageNodeObj.setConfiguredLibraryTypes(storageNode.getConfiguredLibraryTypes());
		}
		if (storageNode.getConfiguredSilos() != null && !storageNode.getConfiguredSilos().isEmpty()) {
			storageNodeObj.setConfiguredSilos(storageNode.getConfiguredSilos());
		}
		if (storageNode.getConfiguredSiloTypes() != null && !storageNode.getConfiguredSiloTypes().isEmpty()) {
			storageNodeObj.setConfiguredSiloTypes(storageNode.getConfiguredSiloTypes());
		}
		if (storageNode.getDaemonVersions() != null && !storageNode.getDaemonVersions().isEmpty()) {
			storageNodeObj.setDaemonVersions(storageNode.getDaemonVersions());
		}
		if (storageNode.isDynamicNsrmmds() != null) {
			storageNodeObj.setDynamicNsrmmds(storageNode.isDynamicNsrmmds());
		}
		if (storageNode.getLastErrorMessages() != null && !storageNode.getLastErrorMessages().isEmpty()) {
			storageNodeObj.setLastErrorMessages(storageNode.getLastErrorMessages());
		}
		if (storageNode.getLastErrorNumber() != null) {
			storageNodeObj.setLastErrorNumber(storageNode.getLastErrorNumber());
		}
		if (storageNode.getMaxActiveDevices() != null) {
			storageNodeObj.setMaxActiveDevices(storageNode.getMaxActiveDevices());
		}
		if (storageNode.getNumberOfDevices() != null) {
			storageNodeObj.setNumberOfDevices(storageNode.getNumberOfDevices());
		}
		if (storageNode.getNumberOfLibraries() != null) {
			storageNodeObj.setNumberOfLibraries(storageNode.getNumberOfLibraries());
		}
		if (storageNode.isSearchAllLuns() != null) {
			storageNodeObj.setSearchAllLuns(storageNode.isSearchAllLuns());
		}
		if (storageNode.isSharedDeviceCreation() != null) {
			storageNodeObj.setSharedDeviceCreation(storageNode.isSharedDeviceCreation());
		}
		if (storageNode.isUsePersistentNames() != null) {
			storageNodeObj.setUsePersistentNames(storageNode.isUsePersistentNames());
		}
		if (storageNode.getDateOfLastScan() != null) {
			storageNodeObj.setDateOfLastScan(storageNode.getDateOfLastScan().toString());
		}
		if (storageNode.getDateOfRegistration() != null) {
			storageNodeObj.setDateOfRegistration(storageNode.getDateOfRegistration().toString());
		}
		storageNodeObj.setRemoteUser(storageNode.getRemoteUser());
		storageNodeObj.setPwd(storageNode.getPwd());
		storageNodeObj.setTenant(storageNode.getTenant());
		storageNodeObj.setVersion(storageNode.getVersion());
		if (storageNode.isConnectivityCheckEnabled() != null) {
			storageNodeObj.setConnectivityCheckEnabled(storageNode.isConnectivityCheckEnabled());
		}
		if (storageNode.getConnectivityCheckInterval() != null) {
			storageNodeObj.setConnectivityCheckInterval(storageNode.getConnectivityCheckInterval());
		}
		storageNodeObj.setServerNetworkInterface(storageNode.getServerNetworkInterface());
		if (storageNode.getSkipScsiTargetAdresses() != null && !storageNode.getSkipScsiTargetAdresses().isEmpty()) {
			storageNodeObj.setSkipScsiTargetAdresses(storageNode.getSkipScsiTargetAdresses());
		}
		storageNodeObj.setUnconfigDeviceWormSupport(storageNode.getUnconfigDeviceWormSupport());
		storageNodeObj.setSiloConnectionStatus(storageNode.getSiloConnectionStatus());
		if (storageNode.getSiloConnectionStatus() != null && !storageNode.getSiloConnectionStatus().isEmpty()) {
			storageNodeObj.setSiloConnectionStatus(storageNode.getSiloConnectionStatus());
		}
		if (storageNode.getUnconfigDeviceNames() != null && !storageNode.getUnconfigDeviceNames().isEmpty()) {
			storageNodeObj.setUnconfigDeviceNames(storageNode.getUnconfigDeviceNames());
		}
		if (storageNode.getUnconfigDeviceDescriptions() != null && !storageNode.getUnconfigDeviceDescriptions().isEmpty()) {
			storageNodeObj.setUnconfigDeviceDescriptions(storageNode.getUnconfigDeviceDescriptions());
		}
		if (storageNode.getUnconfigDeviceModelTypes() != null && !storageNode.getUnconfigDeviceModelTypes().isEmpty()) {
			storageNodeObj.setUnconfigDeviceModelTypes(storageNode.getUnconfigDeviceModelTypes());
		}
		if (storageNode.getUnconfigDeviceSerialNumbers() != null && !storageNode.getUnconfigDeviceSerialNumbers().isEmpty()) {
			storageNodeObj.setUnconfigDeviceSerialNumbers(storageNode.getUnconfigDeviceSerialNumbers());
		}
		if (storageNode.getUnconfigDeviceLibraryNames() != null && !storageNode.getUnconfigDeviceLibraryNames().isEmpty()) {
			storageNodeObj.setUnconfigDeviceLibraryNames(storageNode.getUnconfigDeviceLibraryNames());
		}
		if (storageNode.getUnconfigLibraryReferences() != null && !storageNode.getUnconfigLibraryReferences().isEmpty()) {
			storageNodeObj.setUnconfigLibraryReferences(storageNode.getUnconfigLibraryReferences());
		}
		if (storageNode.getUnconfigLibraryDescriptions() != null && !storageNode.getUnconfigLibraryDescriptions().isEmpty()) {
			storageNodeObj.setUnconfigLibraryDescriptions(storageNode.getUnconfigLibraryDescriptions());
		}
		if (storageNode.getUnconfigLibraryModels() != null && !storageNode.getUnconfigLibraryModels().isEmpty()) {
			storageNodeObj.setUnconfigLibraryModels(storageNode.getUnconfigLibraryModels());
		}
		if (storageNode.getUnconfigLibrarySerialNumbers() != null && !storageNode.getUnconfigLibrarySerialNumbers().isEmpty()) {
			storageNodeObj.setUnconfigLibrarySerialNumbers(storageNode.getUnconfigLibrarySerialNumbers());
		}
		if (storageNode.getUnconfigLibraryControlPorts() != null && !storageNode.getUnconfigLibraryControlPorts().isEmpty()) {
			storageNodeObj.setUnconfigLibraryControlPorts(storageNode.getUnconfigLibraryControlPorts());
		}
		if (storageNode.getVisibleSiloControllers() != null && !storageNode.getVisibleSiloControllers().isEmpty()) {
			storageNodeObj.setVisibleSiloControllers(storageNode.getVisibleSiloControllers());
		}
		if (storageNode.getSiloControllerTypes() != null && !storageNode.getSiloControllerTypes().isEmpty()) {
			storageNodeObj.setSiloControllerTypes(storageNode.getSiloControllerTypes());
		}
		if (storageNode.getSiloNames() != null && !storageNode.getSiloNames().isEmpty()) {
			storageNodeObj.setSiloNames(storageNode.getSiloNames());
		}
		if (storageNode.getSiloDasClientNames() != null && !storageNode.getSiloDasClientNames().isEmpty()) {
			storageNodeObj.setSiloDasClientNames(storageNode.getSiloDasClientNames());
		}
		return storageNodeObj;
	}

	/**
	 * Builds the storage-node payload for add and update. All flags and counts are wrapped and
	 * always sent, except maxActiveDevices, which is left out of the payload when it is 0; for
	 * example a model value of 8 sends 8, while 0 sends no value. List fields are appended only
	 * when non-empty.
	 */
	private StorageNode generateStorageNodeRestObj(com.emc.nw.model.StorageNode storageNode) {
		StorageNode storageNodeObj = new StorageNode();
		if (storageNode.getAftdAllowedDirectories() != null && !storageNode.getAftdAllowedDirectories().isEmpty()) {
			storageNodeObj.getAftdAllowedDirectories().addAll(storageNode.getAftdAllowedDirectories());
		}
		if (storageNode.getCloneStorageNodes() != null && !storageNode.getCloneStorageNodes().isEmpty()) {
			storageNodeObj.getCloneStorageNodes().addAll(storageNode.getCloneStorageNodes());
		}
		storageNodeObj.setDedicatedStorageNode(new Boolean(storageNode.getDedicatedStorageNode()));
		storageNodeObj.setTypeOfStorageNode(storageNode.getTypeOfStorageNode());
		storageNodeObj.setDeviceSharingMode(storageNode.getDeviceSharingMode());
		storageNodeObj.setEnabled(new Boolean(storageNode.getEnabled()));
		storageNodeObj.setComment(storageNode.getComment());
		storageNodeObj.setName(storageNode.getName());
		storageNodeObj.setReady(new Boolean(storageNode.getReady()));
		storageNodeObj.setStorageNodeIsConfigured(new Boolean(storageNode.getStorageNodeIsConfigured()));
		storageNodeObj.setDynamicNsrmmds(new Boolean(storageNode.getDynamicNsrmmds()));
		storageNodeObj.setLastErrorNumber(new Integer(storageNode.getLastErrorNumber()));
		if (storageNode.getMaxActiveDevices() != 0) {
			storageNodeObj.setMaxActiveDevices(new Integer(storageNode.getMaxActiveDevices()));
		}
		storageNodeObj.setNumberOfDevices(new Integer(storageNode.getNumberOfDevices()));
		storageNodeObj.setNumberOfLibraries(new Integer(storageNode.getNumberOfLibraries()));
		storageNodeObj.setSearchAllLuns(new Boolean(storageNode.getSearchAllLuns()));
		storageNodeObj.setSharedDeviceCreation(new Boolean(storageNode.getSharedDeviceCreation()));
		storageNodeObj.setUsePersistentNames(new Boolean(storageNode.getUsePersistentNames()));
		storageNodeObj.setRemoteUser(storageNode.getRemoteUser());
		storageNodeObj.setPwd(storageNode.getPwd());
		storageNodeObj.setTenant(storageNode.getTenant());
		storageNodeObj.setVersion(storageNode.getVersion());
		storageNodeObj.setConnectivityCheckEnabled(new Boolean(storageNode.getConnectivityCheckEnabled()));
		storageNodeObj.setConnectivityCheckInterval(new Integer(storageNode.getConnectivityCheckInterval()));
		storageNodeObj.setServerNetworkInterface(storageNode.getServerNetworkInterface());
		if (storageNode.getSkipScsiTargetAdresses() != null && !storageNode.getSkipScsiTargetAdresses().isEmpty()) {
			storageNodeObj.getSkipScsiTargetAdresses().addAll(storageNode.getSkipScsiTargetAdresses());
		}
		return storageNodeObj;
	}

	/**
	 * Returns null, not an exception, when the adapter finds no node with this id.
	 */
	public com.emc.nw.model.StorageNode getStorageNode(NwRestApiInfo connInfo, String storageNodeId) throws RestException {
		com.emc.nw.model.StorageNode storageNode = null;
		try {
			StorageNode storageNodeObj = deviceAdapter.getStorageNode(connInfo, storageNodeId);
			if (storageNodeObj != null) {
				storageNode = generateStoragenodeObj(storageNodeObj);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return storageNode;
	}

	/**
	 * With no deviceName every node is returned. Otherwise a node is kept when deviceName appears,
	 * by exact match, in its configured libraries (isTapeDevice true) or in its configured devices
	 * (isTapeDevice false). Non-adapter failures become the localized
	 * business.storagenodes.get.error.
	 */
	public List<com.emc.nw.model.StorageNode> getStorageNodes(NwRestApiInfo connInfo, String deviceName, boolean isTapeDevice) throws RestException {
		List<com.emc.nw.model.StorageNode> storageNodes = new ArrayList<com.emc.nw.model.StorageNode>();
		try {
			StorageNodeList storageNodeList = deviceAdapter.getStorageNodes(connInfo);
			if (storageNodeList != null && storageNodeList.getStorageNodes() != null) {
				for (StorageNode storageNode : storageNodeList.getStorageNodes()) {
					if (deviceName != null) {
						if (isTapeDevice) {
							if (!storageNode.getConfiguredLibraries().isEmpty() && storageNode.getConfiguredLibraries().contains(deviceName)) {
								storageNodes.add(generateStoragenodeObj(storageNode));
								continue;
							}
						} else {
							if (!storageNode.getConfiguredDevices().isEmpty() && storageNode.getConfiguredDevices().contains(deviceName)) {
								storageNodes.add(generateStoragenodeObj(storageNode));
								continue;
							}
						}
					} else {
						storageNodes.add(generateStoragenodeObj(storageNode));
					}
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		} catch (Exception e) {
			LoggerUtils.logError("business.storagenodes.get.error", e.getMessage(), log);
			throw new RestException("business.storagenodes.get.error", connInfo);
		}
		return storageNodes;
	}

	/**
	 * Converts and sends the new node; nothing is read back, so the caller's object does not
	 * reflect values the server fills in.
	 */
	public void addStorageNode(NwRestApiInfo connInfo, com.emc.nw.model.StorageNode storageNode) throws RestException {
		try {
			StorageNode restStorageNodeObj = generateStorageNodeRestObj(storageNode);
			deviceAdapter.addStorageNode(connInfo, restStorageNodeObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Read-modify-write: loads the current node, clears pwd, applies the submitted schema values
	 * onto that object through UISchemaGenerator.updateObject, then sends the whole object.
	 * Clearing pwd first keeps the password that was read back from sitting in the payload unless
	 * the schema supplies a new one.
	 */
	public void updateStorageNode(NwRestApiInfo connInfo, String id, List<DynamicSchema> schema) throws RestException {
		try {
			com.emc.nw.model.StorageNode storageNode = getStorageNode(connInfo, id);
			storageNode.setPwd(null);
			Class<?> cls = storageNode.getClass();
			UISchemaGenerator.updateObject(schema, storageNode, cls);
			StorageNode restStorageNodeObj = generateStorageNodeRestObj(storageNode);
			deviceAdapter.updateStorageNode(connInfo, id, restStorageNodeObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Converts the full DeviceResource with generateDeviceRestObj and sends it as a new device.
	 */
	public void addDevice(NwRestApiInfo connInfo, DeviceResource deviceResource) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.Device restDeviceObj = generateDeviceRestObj(deviceResource);
			deviceAdapter.addDevice(connInfo, restDeviceObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Same read-modify-write sequence as updateStorageNode: load the full resource, clear pwd,
	 * apply the schema values, convert and send the whole object.
	 */
	public void updateDevice(NwRestApiInfo connInfo, String id, List<DynamicSchema> schema) throws RestException {
		try {
			DeviceResource deviceResource = getDeviceResource(connInfo, id);
			deviceResource.setPwd(null);
			Class<?> cls = deviceResource.getClass();
			UISchemaGenerator.updateObject(schema, deviceResource, cls);
			com.emc.nw.model.nwrestapi.Device deviceRestObj = generateDeviceRestObj(deviceResource);
			deviceAdapter.updateDevice(connInfo, id, deviceRestObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * The cast requires the caller to pass a com.emc.nw.model.NASDevice; any other Device subtype
	 * raises a ClassCastException, which this method does not catch. The update flag lets the
	 * password through only when the model marks it as changed.
	 */
	public void updateNasDevice(NwRestApiInfo connInfo, String deviceName, Device device) throws RestException {
		try {
			NASDevice restDeviceObj = generateNasDeviceRestObj((com.emc.nw.model.NASDevice) device, true);
			deviceAdapter.updateNasDevice(connInfo, deviceName, restDeviceObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Same cast requirement as updateNasDevice; create mode means the management password is placed
	 * in the payload.
	 */
	public void addNasDevice(NwRestApiInfo connInfo, Device device) throws RestException {
		try {
			NASDevice restDeviceObj = generateNasDeviceRestObj((com.emc.nw.model.NASDevice) device, false);
			deviceAdapter.addNasDevice(connInfo, restDeviceObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void labelDevice(NwRestApiInfo connInfo, String id, Map<String, Object> labelInfo, boolean skipVerify) throws RestException {
		try {
			deviceAdapter.labelDevice(connInfo, id, labelInfo, skipVerify);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void mountDevice(NwRestApiInfo connInfo, String id, String volumeName) throws RestException {
		try {
			deviceAdapter.mountDevice(connInfo, id, volumeName);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void unmountDevice(NwRestApiInfo connInfo, String id) throws RestException {
		try {
			deviceAdapter.unmountDevice(connInfo, id);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * NAS devices are deleted directly. Other devices follow a fixed order: unmount if a volume is
	 * mounted, remove the device from every pool that lists it, erase when asked, then delete.
	 * Detaching it from pools before the delete means no pool is left naming the removed device.
	 */
	public void deleteDevice(NwRestApiInfo connInfo, String id, boolean erase, String type) throws RestException {
		try {
			if (type != null && type.equalsIgnoreCase("Nas")) {
				deviceAdapter.deleteNasDevice(connInfo, id);
			} else {
				// A null type sends getDevice down the regular-device path.
				Device device = getDevice(connInfo, id, null);
				if (device != null && device.getMountedVolumeName() != null) {
					unmountDevice(connInfo, id);
				}
				// Only name, devices and poolType are requested, so each pool sent back through
				// updatePool carries just those fields plus the warning flag set below.
				List<String> filters = new ArrayList<String>();
				filters.add("name");
				filters.add("devices");
				filters.add("poolType");
				PoolList pools = deviceAdapter.getPools(connInfo, null, null, filters);
				if (pools != null && pools.getPools() != null && !pools.getPools().isEmpty()) {
					for (com.emc.nw.model.nwrestapi.Pool pool : pools.getPools()) {
						// Pools are matched on the id passed in; for example deleting X from a
						// pool listing [X, Y] sends the pool back with [Y].
						if (pool.getDevices() != null && pool.getDevices().contains(id)) {
							pool.getDevices().remove(id);
							// For BackupClone pools (any case) the payload also carries
							// disableDeviceWarning true, the same flag updatePool sets when its
							// disableWarning argument is true.
							if (pool.getPoolType() != null && pool.getPoolType().equalsIgnoreCase("BackupClone")) {
								pool.setDisableDeviceWarning(new Boolean(true));
							}
							deviceAdapter.updatePool(connInfo, pool.getName(), pool);
						}
					}
				}

				// Erasing happens after the pool updates and before the delete call, and only when
				// erase is true.
				if (erase) {
					deviceAdapter.eraseDevice(connInfo, id);
				}
				deviceAdapter.deleteDevice(connInfo, id);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteStorageNode(NwRestApiInfo connInfo, String id) throws RestException {
		try {
			deviceAdapter.deleteStorageNode(connInfo, id);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

	}

	/**
	 * Returns every label template, each with the names of the pools that use it as their
	 * labelTemplate. A template-name to pool-names map is built from all pools and attached by
	 * exact name; labels no pool uses keep pools unset. When no labels exist, pools are not
	 * fetched at all.
	 */
	public List<Label> getLabels(NwRestApiInfo connInfo) throws RestException {
		List<Label> labelObjs = new ArrayList<Label>();
		try {
			LabelList labels = deviceAdapter.getLabels(connInfo);
			if (labels != null && labels.getLabels() != null && !labels.getLabels().isEmpty()) {
				// fetchNextLabel false stops getPools from calling back into getLabels.
				List<Pool> poolObjs = getPools(connInfo, null, null, null, false);
				Map<String, List<String>> labelToPoolMap = new HashMap<String, List<String>>();
				if (poolObjs != null && !poolObjs.isEmpty()) {
					// Example: pools A and B with template T and pool C with template U give the
					// map T to [A, B] and U to [C]; pools without a template are left out.
					for (Pool pool : poolObjs) {
						if (pool.getLabelTemplate() != null) {
							if (labelToPoolMap.containsKey(pool.getLabelTemplate())) {
								labelToPoolMap.get(pool.getLabelTemplate()).add(pool.getName());
							} else {
								List<String> pools = new ArrayList<String>();
								pools.add(pool.getName());
								labelToPoolMap.put(pool.getLabelTemplate(), pools);
							}
						}
					}
				}
				for (com.emc.nw.model.nwrestapi.Label label : labels.getLabels()) {
					Label labelObj = generateLabelObj(label);
					if(labelToPoolMap.containsKey(labelObj.getName())) {
						labelObj.setPools(labelToPoolMap.get(labelObj.getName()));
					}
					labelObjs.add(labelObj);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return labelObjs;
	}

	/**
	 * Returns null when the adapter finds no label with this name.
	 */
	public Label getLabel(NwRestApiInfo connInfo, String labelName) throws RestException {
		Label label = null;
		try {
			com.emc.nw.model.nwrestapi.Label labelObj = deviceAdapter.getLabel(connInfo, labelName);
			if (labelObj != null) {
				label = generateLabelObj(labelObj);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return label;
	}

	/**
	 * Update mode makes an empty separator go out as None rather than null.
	 */
	public void updateLabel(NwRestApiInfo connInfo, String labelName, Label label) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.Label restLabelObj = generateLabelRestObj(label, true);
			deviceAdapter.updateLabel(connInfo, labelName, restLabelObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void addLabel(NwRestApiInfo connInfo, Label label) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.Label restLabelObj = generateLabelRestObj(label, false);
			deviceAdapter.addLabel(connInfo, restLabelObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteLabel(NwRestApiInfo connInfo, String labelName) throws RestException {
		try {
			deviceAdapter.deleteLabel(connInfo, labelName);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Fields are copied only when the REST list is non-empty, leaving the model default otherwise.
	 */
	private Label generateLabelObj(com.emc.nw.model.nwrestapi.Label label) {
		Label labelObj = new Label();
		labelObj.setComment(label.getComment());
		if (label.getFields() != null && !label.getFields().isEmpty()) {
			labelObj.setFields(label.getFields());
		}
		labelObj.setName(label.getName());
		labelObj.setNext(label.getNext());
		labelObj.setSeparator(label.getSeparator());
		labelObj.setTenant(label.getTenant());
		return labelObj;
	}

	/**
	 * Builds the label payload. Fields are appended only when non-empty. A null or empty separator
	 * is sent as None when updating and as null when creating, so clearing the separator of an
	 * existing label sends None.
	 */
	private com.emc.nw.model.nwrestapi.Label generateLabelRestObj(Label label, boolean isUpdate) {
		com.emc.nw.model.nwrestapi.Label labelObj = new com.emc.nw.model.nwrestapi.Label();
		labelObj.setComment(label.getComment());
		if (label.getFields() != null && !label.getFields().isEmpty()) {
			labelObj.getFields().addAll(label.getFields());
		}
		labelObj.setName(label.getName());
		labelObj.setNext(label.getNext());
		if (label.getSeparator() != null && !label.getSeparator().equals("")) {
			labelObj.setSeparator(label.getSeparator());
		} else {
			if (isUpdate) {
				labelObj.setSeparator("None");
			} else {
				labelObj.setSeparator(null);
			}
		}
		labelObj.setTenant(label.getTenant());
		return labelObj;
	}

	/**
	 * Returns null when no pool has this name. Labels are fetched only when nextLabel is requested
	 * and the pool has a template; nextLabel comes from the first label with the same name as the
	 * template.
	 */
	public Pool getPool(NwRestApiInfo connInfo, String poolName, boolean fetchNextLabel) throws RestException {
		Pool pool = null;
		try {
			com.emc.nw.model.nwrestapi.Pool poolObj = deviceAdapter.getPool(connInfo, poolName);
			if (poolObj != null) {
				pool = generatePoolObj(poolObj);
				List<Label> labels = new ArrayList<Label>();
				if (fetchNextLabel && pool.getLabelTemplate() != null) {
					labels = getLabels(connInfo);
					if (labels != null && !labels.isEmpty()) {
						for (Label label : labels) {
							if (label.getName().equals(pool.getLabelTemplate())) {
								pool.setNextLabel(label.getNext());
								break;
							}
						}
					}
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return pool;
	}

	/**
	 * disableWarning true sets disableDeviceWarning in the payload; false leaves it unset. Update
	 * mode turns an empty media type or volume type preference into None.
	 */
	public void updatePool(NwRestApiInfo connInfo, String poolName, Pool pool, boolean disableWarning) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.Pool restPoolObj = generatePoolRestObj(pool, true, disableWarning);
			deviceAdapter.updatePool(connInfo, poolName, restPoolObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Create mode: an empty media type or volume type preference goes out as null, and no device
	 * warning flag is set.
	 */
	public void addPool(NwRestApiInfo connInfo, Pool pool) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.Pool restPoolObj = generatePoolRestObj(pool, false, false);
			deviceAdapter.addPool(connInfo, restPoolObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deletePool(NwRestApiInfo connInfo, String poolName) throws RestException {
		try {
			deviceAdapter.deletePool(connInfo, poolName);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Maps the REST pool to the UI model: mediaTypeRequired becomes mediaType and poolType becomes
	 * type, nullable flags and counts are copied only when present, and devices only when
	 * non-empty.
	 */
	private Pool generatePoolObj(com.emc.nw.model.nwrestapi.Pool pool) {
		Pool poolObj = new Pool();
		if (pool.isAutoMediaVerify() != null) {
			poolObj.setAutoMediaVerify(pool.isAutoMediaVerify());
		}
		poolObj.setBarcodePrefix(pool.getBarcodePrefix());
		poolObj.setComment(pool.getComment());
		if (pool.isCreateDltWorm() != null) {
			poolObj.setCreateDltWorm(pool.isCreateDltWorm());
		}
		if (pool.getDevices() != null && !pool.getDevices().isEmpty()) {
			poolObj.setDevices(pool.getDevices());
		}
		if (pool.isEnabled() != null) {
			poolObj.setEnabled(pool.isEnabled());
		}
		if (pool.isArchiveOnly() != null) {
			poolObj.setArchiveOnly(pool.isArchiveOnly());
		}
		if (pool.isRecycleStartNow() != null) {
			poolObj.setRecycleStartNow(pool.isRecycleStartNow());
		}
		poolObj.setLabelTemplate(pool.getLabelTemplate());
		if (pool.getMaxParallelism() != null) {
			poolObj.setMaxParallelism(pool.getMaxParallelism());
		}
		if (pool.getMaxVolumesToRecycle() != null) {
			poolObj.setMaxVolumesToRecycle(pool.getMaxVolumesToRecycle());
		}
		poolObj.setMediaType(pool.getMediaTypeRequired());
		poolObj.setName(pool.getName());
		if (pool.isRecycleFromOtherPools() != null) {
			poolObj.setRecycleFromOtherPools(pool.isRecycleFromOtherPools());
		}
		poolObj.setRecycleInterval(pool.getRecycleInterval());
		poolObj.setRecycleStart(pool.getRecycleStart());
		poolObj.setRecycleLastStart(pool.getRecycleLastStart());
		if (pool.isRecycleToOtherPools() != null) {
			poolObj.setRecycleToOtherPools(pool.isRecycleToOtherPools());
		}
		if (pool.isStoreIndexEntries() != null) {
			poolObj.setStoreIndexEntries(pool.isStoreIndexEntries());
		}
		poolObj.setTenant(pool.getTenant());
		poolObj.setType(pool.getPoolType());
		poolObj.setVolumeTypePreference(pool.getVolumeTypePreference());
		if (pool.isWormPool() != null) {
			poolObj.setWormPool(pool.isWormPool());
		}
		return poolObj;
	}

	/**
	 * Builds the pool payload. Flags and counts are wrapped and always sent; devices are appended
	 * only when non-empty. An empty media type or volume type preference is sent as None when
	 * updating and as null when creating, so clearing the media type of an existing pool sends
	 * None.
	 */
	private com.emc.nw.model.nwrestapi.Pool generatePoolRestObj(Pool pool, boolean isUpdate, boolean disableWarning) {
		com.emc.nw.model.nwrestapi.Pool poolObj = new com.emc.nw.model.nwrestapi.Pool();

		poolObj.setAutoMediaVerify(new Boolean(pool.getAutoMediaVerify()));
		poolObj.setBarcodePrefix(pool.getBarcodePrefix());
		poolObj.setComment(pool.getComment());
		poolObj.setCreateDltWorm(pool.getCreateDltWorm());
		if (pool.getDevices() != null && !pool.getDevices().isEmpty()) {
			poolObj.getDevices().addAll(pool.getDevices());
		}
		poolObj.setRecycleStartNow(new Boolean(pool.getRecycleStartNow()));
		poolObj.setEnabled(new Boolean(pool.getEnabled()));
		poolObj.setLabelTemplate(pool.getLabelTemplate());
		poolObj.setMaxParallelism(new Integer(pool.getMaxParallelism()));
		poolObj.setMaxVolumesToRecycle(new Integer(pool.getMaxVolumesToRecycle()));
		if (pool.getMediaType() != null && !pool.getMediaType().equals("")) {
			poolObj.setMediaTypeRequired(pool.getMediaType());
		} else {
			if (isUpdate) {
				poolObj.setMediaTypeRequired("None");
			} else {
				poolObj.setMediaTypeRequired(null);
			}
		}
		if(disableWarning) {
			poolObj.setDisableDeviceWarning(new Boolean(true));
		}
		poolObj.setName(pool.getName());
		poolObj.setPoolType(pool.getType());
		poolObj.setRecycleFromOtherPools(new Boolean(pool.getRecycleFromOtherPools()));
		poolObj.setRecycleInterval(pool.getRecycleInterval());
		poolObj.setRecycleStart(pool.getRecycleStart());
		poolObj.setRecycleToOtherPools(new Boolean(pool.getRecycleToOtherPools()));
		poolObj.setStoreIndexEntries(new Boolean(pool.getStoreIndexEntries()));
		poolObj.setTenant(pool.getTenant());
		poolObj.setPoolType(pool.getType());
		if (pool.getVolumeTypePreference() != null && !pool.getVolumeTypePreference().equals("")) {
			poolObj.setVolumeTypePreference(pool.getVolumeTypePreference());
		} else {
			if (isUpdate) {
				poolObj.setVolumeTypePreference("None");
			} else {
				poolObj.setVolumeTypePreference(null);
			}
		}

		poolObj.setWormPool(new Boolean(pool.getWormPool()));
		return poolObj;
	}

	/**
	 * Lists DD systems and attaches the names of devices backed by each one. One device list,
	 * fetched with McuiConstants.DDSYSTEMFILTERS, is reused for every system, so the work grows as
	 * systems times devices times aliases.
	 */
	public List<DataDomainSystem> getDDSystems(NwRestApiInfo connInfo) throws RestException {
		List<DataDomainSystem> dataDomainObjs = new ArrayList<DataDomainSystem>();
		try {
			DataDomainSystemList ddSystems = deviceAdapter.getDatadomains(connInfo);
			DeviceList devices = deviceAdapter.getDevices(connInfo, McuiConstants.DDSYSTEMFILTERS, null);
			if (ddSystems != null && ddSystems.getDataDomainSystems() != null) {
				for (com.emc.nw.model.nwrestapi.DataDomainSystem ddSystem : ddSystems.getDataDomainSystems()) {
					List<String> ddDevices = new ArrayList<String>();
					List<String> ddCtDevices = new ArrayList<String>();
					DataDomainSystem ddObj = generateDDObj(ddSystem);
					if (devices != null && devices.getDevices() != null && !devices.getDevices().isEmpty()) {
						for (com.emc.nw.model.nwrestapi.Device device : devices.getDevices()) {
							// A device belongs to the system when its access info starts with one
							// of the system's aliases; the first matching alias decides. For
							// example alias dd01 with access info dd01:/su1/f1 and media type DD
							// Cloud Tier puts the device in ddCtDevices. A device matching aliases
							// of two systems is listed under both, because each system scans all
							// devices.
							if (device.getDeviceAccessInfo() != null && ddSystem.getAliases() != null && !ddSystem.getAliases().isEmpty()) {
								for (String alias : ddSystem.getAliases()) {
									if (device.getDeviceAccessInfo().startsWith(alias)) {
										if (device.getMediaType().equalsIgnoreCase("Data Domain")) {
											ddDevices.add(device.getName());
										} else if (device.getMediaType().equalsIgnoreCase("DD Cloud Tier")) {
											ddCtDevices.add(device.getName());
										}
										break;
									}
								}
							}
						}
					}
					// Empty lists are not set, so a system with no matching devices keeps the
					// model's default for these fields.
					if (!ddDevices.isEmpty()) {
						ddObj.setDdDevices(ddDevices);
					}
					if (!ddCtDevices.isEmpty()) {
						ddObj.setDdCtDevices(ddCtDevices);
					}
					dataDomainObjs.add(ddObj);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return dataDomainObjs;
	}

	/**
	 * Single-system lookup that returns null when not found; getDevices also uses it to obtain the
	 * system's aliases, which generateDDObj stores as hosts.
	 */
	public DataDomainSystem getDDSystem(NwRestApiInfo connInfo, String id) throws RestException {
		DataDomainSystem ddSystemObj = null;
		try {
			com.emc.nw.model.nwrestapi.DataDomainSystem ddSystem = deviceAdapter.getDatadomain(connInfo, id);
			if (ddSystem != null) {
				ddSystemObj = generateDDObj(ddSystem);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return ddSystemObj;
	}

	/**
	 * Asks the adapter for the MSUs visible with the given system's connection details. The UI
	 * system is converted in create mode, so both passwords are always included in the query
	 * object. A null MSU list gives an empty result.
	 */
	public List<DDSmartScaleSystemMSU> getDDSmartScaleMSU(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		List<DDSmartScaleSystemMSU> ddssObjs = new ArrayList<DDSmartScaleSystemMSU>();
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			DDSmartScaleMSUList msus = deviceAdapter.getDDSmartScalesMSU(connInfo, restDDObj);
			if (msus != null) {
				ddssObjs = Optional.ofNullable(msus.getDdSmartScaleMSU()).orElseGet(Collections::emptyList).stream().map(msu -> {
					DDSmartScaleSystemMSU ssMsu = new DDSmartScaleSystemMSU();
					ssMsu.setName(msu.getName());
					ssMsu.setSystemPool(msu.getSystemPool());
					ssMsu.setNetworkGroup(msu.getNetworkGroup());
					ssMsu.setDataAccessIP(msu.getDataAccessIP());
					ssMsu.setUser(msu.getUser());
					return ssMsu;
				}).collect(Collectors.toList());
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return ddssObjs;
	}

	/**
	 * Lists Smart Scale systems and attaches the names of devices backed by each. Devices are
	 * fetched once and reused for every system; a device is attributed when its media type is
	 * Smart Scale (any case) and its access info begins with the system name and a colon, for example name ss1
	 * with access info ss1:/msu1/f1.
	 */
	public List<DDSmartScaleSystem> getDDSmartScaleSystems(NwRestApiInfo connInfo) throws RestException {
		List<DDSmartScaleSystem> ddssObjs = new ArrayList<DDSmartScaleSystem>();
		try {
			DDSmartScaleSystemList ddSystems = deviceAdapter.getDDSmartScales(connInfo);
			DeviceList devices = deviceAdapter.getDevices(connInfo, Arrays.asList("Smart Scale"), null);
			if (ddSystems != null && ddSystems.getDdSmartScaleSystems() != null) {
				for (com.emc.nw.model.nwrestapi.DDSmartScaleSystem ddSystem : ddSystems.getDdSmartScaleSystems()) {
					List<String> ddSmartScaleDevices = new ArrayList<String>();
					DDSmartScaleSystem ddObj = generateDDSSObj(ddSystem);
					if (devices != null && devices.getDevices() != null && !devices.getDevices().isEmpty()) {
						for (com.emc.nw.model.nwrestapi.Device device : devices.getDevices()) {
							if (device.getDeviceAccessInfo() != null && device.getMediaType().equalsIgnoreCase("Smart Scale")) {
								if (device.getDeviceAccessInfo().startsWith(ddObj.getName() + ":")) {
									ddSmartScaleDevices.add(device.getName());
								}
							}
						}
					}
					if (!ddSmartScaleDevices.isEmpty()) {
						ddObj.setDdSSDevices(ddSmartScaleDevices);
					}
					ddssObjs.add(ddObj);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return ddssObjs;
	}

	/**
	 * Returns null when not found; getDevices uses it to read the system name that filters
	 * devices.
	 */
	public DDSmartScaleSystem getDDSmartScaleSystem(NwRestApiInfo connInfo, String id) throws RestException {
		DDSmartScaleSystem ddSystemObj = null;
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem ddSystem = deviceAdapter.getDDSmartScale(connInfo, id);
			if (ddSystem != null) {
				ddSystemObj = generateDDSSObj(ddSystem);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return ddSystemObj;
	}

	/**
	 * Update mode: the passwords are included only when the model marks them as changed.
	 */
	public void updateDDSmartScaleSystem(NwRestApiInfo connInfo, String ddSsName, DDSmartScaleSystem ddSsSystem) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDSSObj = generateDDSSRestObj(ddSsSystem, true);
			deviceAdapter.updateDDSmartScale(connInfo, ddSsName, restDDSSObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Inspects the system with the submitted credentials before adding it, so an inspection
	 * failure surfaces as that call's McuiException and no add is attempted. The inspection result
	 * is not used here, and management host and port are passed as null, unlike in
	 * inspectDdSystem.
	 */
	public void addDDSystem(NwRestApiInfo connInfo, DataDomainSystem ddSystem) throws RestException {
		try {
			deviceAdapter.inspectDataDomain(connInfo, ddSystem.getName(), ddSystem.getUserName(), ddSystem.getPwd(), ddSystem.getFetchCertificates(), null, null);
			com.emc.nw.model.nwrestapi.DataDomainSystem restDDObj = generateDDRestObj(ddSystem, false);
			deviceAdapter.addDatadomain(connInfo, restDDObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Update mode: each password is sent only when its change flag is set.
	 */
	public void updateDDSystem(NwRestApiInfo connInfo, String ddName, DataDomainSystem ddSystem) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.DataDomainSystem restDDObj = generateDDRestObj(ddSystem, true);
			deviceAdapter.updateDatadomain(connInfo, ddName, restDDObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

	}

	/**
	 * Runs the inspection with the submitted credentials, management host and port, and maps the
	 * result to DataDomainSystemInfo. Flags and lists are copied only when present and non-empty.
	 */
	public DataDomainSystemInfo inspectDdSystem(NwRestApiInfo connInfo, DataDomainSystem ddSystem) throws RestException {
		try {
			DdInspect inspectObj = deviceAdapter.inspectDataDomain(connInfo, ddSystem.getName(), ddSystem.getUserName(), ddSystem.getPwd(), ddSystem.getFetchCertificates(),
					ddSystem.getManagementHost(), ddSystem.getManagementPort());
			DataDomainSystemInfo sysInfo = new DataDomainSystemInfo();
			sysInfo.setAvailableCapacity(inspectObj.getAvailableCapacity());
			sysInfo.setModel(inspectObj.getModel());
			sysInfo.setOsVersion(inspectObj.getOsVersion());
			if (inspectObj.isNoStorageUnits() != null) {
				sysInfo.setNoStorageUnits(inspectObj.isNoStorageUnits());
			}
			if (inspectObj.isSecureMultiTenancy() != null) {
				sysInfo.setSecureMultiTenancy(inspectObj.isSecureMultiTenancy());
			}
			if (inspectObj.getSecureStorageUnits() != null && !inspectObj.getSecureStorageUnits().isEmpty()) {
				sysInfo.setSecureStorageUnits(inspectObj.getSecureStorageUnits());
			}
			sysInfo.setTotalCapacity(inspectObj.getTotalCapacity());
			sysInfo.setUsedCapacity(inspectObj.getUsedCapacity());
			if (inspectObj.getCertificates() != null && !inspectObj.getCertificates().isEmpty()) {
				List<DataDomainSystemCertificateInfo> certInfos = new ArrayList<DataDomainSystemCertificateInfo>();
				int i = 1;
				for (DDCertificate certificate : inspectObj.getCertificates()) {
					DataDomainSystemCertificateInfo certInfo = new DataDomainSystemCertificateInfo();
					String certText = LocaleTranslator.getLocale("business.dddevice.certificate", null, connInfo);
					// Certificates are named with localized text plus a counter starting at 1; for
					// example with text P, two certificates become P1 and P2.
					certInfo.setName(certText + Integer.toString(i));
					certInfo.setEncodedValue(certificate.getEncoded());
					certInfo.setRenderedValue(certificate.getRendered());
					certInfos.add(certInfo);
					i++;
				}
				sysInfo.setCertificates(certInfos);
			}
			return sysInfo;
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteDDSystem(NwRestApiInfo connInfo, String ddName) throws RestException {
		try {
			deviceAdapter.deleteDatadomain(connInfo, ddName);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Maps the REST system to the UI model, copying capacities, stream counts, both passwords and
	 * the management details. Aliases become hosts only when non-empty; getDevices uses them as
	 * access-info prefixes.
	 */
	private DataDomainSystem generateDDObj(com.emc.nw.model.nwrestapi.DataDomainSystem ddSystem) {
		DataDomainSystem ddObj = new DataDomainSystem();
		ddObj.setAvailableCapacity(ddSystem.getAvailableCapacity());
		ddObj.setCloudUnit(ddSystem.getCloudUnit());
		ddObj.setComment(ddSystem.getComment());
		ddObj.setExportPath(ddSystem.getExportPath());
		ddObj.setFcHostName(ddSystem.getFcHostName());
		ddObj.setInuseFilecopyStreams(ddSystem.getInuseFilecopyStreams());
		ddObj.setInuseReadStreams(ddSystem.getInuseReadStreams());
		ddObj.setInuseReadWriteStreams(ddSystem.getInuseReadWriteStreams());
		ddObj.setInuseReplicationStreams(ddSystem.getInuseReplicationStreams());
		ddObj.setManagementCertificate(ddSystem.getManagementCertificate());
		ddObj.setManagementHost(ddSystem.getManagementHost());
		ddObj.setManagementPort(ddSystem.getManagementPort());
		ddObj.setManagementUser(ddSystem.getManagementUser());
		ddObj.setMaxReadStreams(ddSystem.getMaxReadStreams());
		ddObj.setMaxReplicationDestinationStreams(ddSystem.getMaxReplicationDestinationStreams());
		ddObj.setMaxReplicationSourceStreams(ddSystem.getMaxReplicationSourceStreams());
		ddObj.setMaxWriteStreams(ddSystem.getMaxWriteStreams());
		ddObj.setModel(ddSystem.getModel());
		ddObj.setName(ddSystem.getName());
		ddObj.setOsVersion(ddSystem.getOsVersion());
		ddObj.setSerial(ddSystem.getSerial());
		ddObj.setSnmpCommunityString(ddSystem.getSnmpCommunityString());
		ddObj.setStorageNode(ddSystem.getStorageNode());
		ddObj.setTotalCapacity(ddSystem.getTotalCapacity());
		ddObj.setTotalMaxStreams(ddSystem.getTotalMaxStreams());
		ddObj.setTotalMaxWriteStreams(ddSystem.getTotalMaxWriteStreams());
		ddObj.setUsedCapacity(ddSystem.getUsedCapacity());
		ddObj.setUsedLogicalCapacity(ddSystem.getUsedLogicalCapacity());
		ddObj.setUserName(ddSystem.getUserName());
		if (ddSystem.getAliases() != null && !ddSystem.getAliases().isEmpty()) {
			ddObj.setHosts(ddSystem.getAliases());
		}
		ddObj.setManagementPwd(ddSystem.getManagementPwd());
		ddObj.setPwd(ddSystem.getPwd());
		ddObj.setLastUpdateTime(ddSystem.getLastUpdateTime());
		if (ddSystem.getDccUnreachableMtrees() != null && !ddSystem.getDccUnreachableMtrees().isEmpty()) {
			ddObj.setDccUnreachableMtrees(ddSystem.getDccUnreachableMtrees());
		}
		return ddObj;
	}

	/**
	 * Field names differ between the two models: mobileStorageUnitName becomes msuName and
	 * username becomes user; both passwords are copied.
	 */
	private DDSmartScaleSystem generateDDSSObj(com.emc.nw.model.nwrestapi.DDSmartScaleSystem ddSSSystem) {
		DDSmartScaleSystem ddssObj = new DDSmartScaleSystem();
		ddssObj.setComment(ddSSSystem.getComment());
		ddssObj.setDataAccessIPs(ddSSSystem.getDataAccessIPs());
		ddssObj.setManagementCertificate(ddSSSystem.getManagementCertificate());
		ddssObj.setManagementHost(ddSSSystem.getManagementHost());
		ddssObj.setManagementPort(ddSSSystem.getManagementPort());
		ddssObj.setManagementUser(ddSSSystem.getManagementUser());
		ddssObj.setManagementPassword(ddSSSystem.getManagementPassword());
		ddssObj.setMsuName(ddSSSystem.getMobileStorageUnitName());
		ddssObj.setMobileStorageUnitState(ddSSSystem.getMobileStorageUnitState());
		ddssObj.setName(ddSSSystem.getName());
		ddssObj.setNetworkGroups(ddSSSystem.getNetworkGroups());
		ddssObj.setPassword(ddSSSystem.getPassword());
		ddssObj.setStorageNode(ddSSSystem.getStorageNode());
		ddssObj.setSystemPool(ddSSSystem.getSystemPool());
		ddssObj.setUser(ddSSSystem.getUsername());
		return ddssObj;
	}

	/**
	 * Builds the DD system payload from the configuration fields only; the capacity and stream
	 * figures that generateDDObj reads are not sent.
	 */
	private com.emc.nw.model.nwrestapi.DataDomainSystem generateDDRestObj(DataDomainSystem ddSystem, boolean update) {
		com.emc.nw.model.nwrestapi.DataDomainSystem ddObj = new com.emc.nw.model.nwrestapi.DataDomainSystem();

		ddObj.setCloudUnit(ddSystem.getCloudUnit());
		ddObj.setComment(ddSystem.getComment());
		ddObj.setExportPath(ddSystem.getExportPath());
		ddObj.setManagementCertificate(ddSystem.getManagementCertificate());
		ddObj.setManagementHost(ddSystem.getManagementHost());
		ddObj.setManagementPort(ddSystem.getManagementPort());
		ddObj.setManagementUser(ddSystem.getManagementUser());
		ddObj.setName(ddSystem.getName());
		ddObj.setUserName(ddSystem.getUserName());
		ddObj.setSnmpCommunityString(ddSystem.getSnmpCommunityString());
		// Hosts go back to the payload as aliases, appended to the list its getter returns.
		if (ddSystem.getHosts() != null && !ddSystem.getHosts().isEmpty()) {
			ddObj.getAliases().addAll(ddSystem.getHosts());
		}
		// set password only when password change flag is true or operation is create
		if ((!update || ddSystem.getPwdChange())) {
			ddObj.setPwd(ddSystem.getPwd());
		}
		if ((!update || ddSystem.getManagementPwdChange())) {
			ddObj.setManagementPwd(ddSystem.getManagementPwd());
		}
		return ddObj;
	}

	/**
	 * Builds the Smart Scale payload, mapping user to username and msuName to
	 * mobileStorageUnitName. With update false both passwords are always included, which is what
	 * the query methods further down rely on.
	 */
	private com.emc.nw.model.nwrestapi.DDSmartScaleSystem generateDDSSRestObj(DDSmartScaleSystem ddSsSystem, boolean update) {
		com.emc.nw.model.nwrestapi.DDSmartScaleSystem ddSsObj = new com.emc.nw.model.nwrestapi.DDSmartScaleSystem();

		ddSsObj.setDataAccessIPs(ddSsSystem.getDataAccessIPs());
		ddSsObj.setComment(ddSsSystem.getComment());
		ddSsObj.setMobileStorageUnitState(ddSsSystem.getMobileStorageUnitState());
		ddSsObj.setSystemPool(ddSsSystem.getSystemPool());
		ddSsObj.setStorageNode(ddSsSystem.getStorageNode());
		ddSsObj.setNetworkGroups(ddSsSystem.getNetworkGroups());
		ddSsObj.setManagementCertificate(ddSsSystem.getManagementCertificate());
		ddSsObj.setManagementHost(ddSsSystem.getManagementHost());
		ddSsObj.setManagementPort(ddSsSystem.getManagementPort());
		ddSsObj.setManagementUser(ddSsSystem.getManagementUser());
		ddSsObj.setName(ddSsSystem.getName());
		ddSsObj.setUsername(ddSsSystem.getUser());

		ddSsObj.setMobileStorageUnitName(ddSsSystem.getMsuName());

		// set password only when password change flag is true or operation is create
		if ((!update || ddSsSystem.isPwdChange())) {
			ddSsObj.setPassword(ddSsSystem.getPassword());
		}
		if ((!update || ddSsSystem.isManagementPwdChange())) {
			ddSsObj.setManagementPassword(ddSsSystem.getManagementPassword());
		}
		return ddSsObj;
	}

	/**
	 * Lists storage unit names on system id, using only userName and pwd from obj as credentials;
	 * returns an empty list when there are none.
	 */
	public List<String> getDdStorageUnits(NwRestApiInfo connInfo, String id, DdSuFolder obj) throws RestException {
		List<String> storageUnits = new ArrayList<String>();
		try {
			DdStorageUnitList suList = deviceAdapter.getDDStorageUnits(connInfo, id, obj.getUserName(), obj.getPwd());
			if (suList != null && suList.getStorageunits() != null && !suList.getStorageunits().isEmpty()) {
				for (DdStorageUnit su : suList.getStorageunits()) {
					storageUnits.add(su.getStorageUnit());
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return storageUnits;
	}

	/**
	 * Lists the folders of one storage unit and, for each, the devices that already use it. Data
	 * Domain and DD Cloud Tier devices are indexed by the path after the last colon of their
	 * access info, and each folder is looked up with the key /storageUnit/folder; deviceVolumePool
	 * comes from the first matching device.
	 */
	public List<DdSuFolder> getDdStorageUnitFolders(NwRestApiInfo connInfo, String id, String storageUnitId, DdSuFolder obj) throws RestException {
		List<DdSuFolder> folders = new ArrayList<DdSuFolder>();
		try {
			DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, null);
			Map<String, List<com.emc.nw.model.nwrestapi.Device>> deviceAccessInfoMap = new HashMap<String, List<com.emc.nw.model.nwrestapi.Device>>();
			if (deviceList != null && deviceList.getDevices() != null) {
				for (com.emc.nw.model.nwrestapi.Device device : deviceList.getDevices()) {
					if (device.getMediaType() != null && (device.getMediaType().equalsIgnoreCase("Data Domain")
							|| device.getMediaType().equalsIgnoreCase("DD Cloud Tier"))) {
						// Access info without a colon is not indexed, so such a device is never
						// shown against a folder.
						if (device.getDeviceAccessInfo() != null && device.getDeviceAccessInfo().contains(":")) {
							// Example: access info dd01:/su1/f1 indexes the device under /su1/f1;
							// lastIndexOf means any earlier colons are cut off along with the
							// host.
							String ddSuFolderPath = device.getDeviceAccessInfo().substring(device.getDeviceAccessInfo().lastIndexOf(":") + 1);
							if (deviceAccessInfoMap.containsKey(ddSuFolderPath)) {
								deviceAccessInfoMap.get(ddSuFolderPath).add(device);
							} else {
								List<com.emc.nw.model.nwrestapi.Device> devices = new ArrayList<com.emc.nw.model.nwrestapi.Device>();
								devices.add(device);
								deviceAccessInfoMap.put(ddSuFolderPath, devices);
							}
						}
					}
				}
			}

			DdFolderList folderList = deviceAdapter.getDDFolders(connInfo, id, storageUnitId, obj.getUserName(), obj.getPwd());
			if (folderList != null && folderList.getFolders() != null && !folderList.getFolders().isEmpty()) {
				for (DdFolder folder : folderList.getFolders()) {
					DdSuFolder suFolder = new DdSuFolder();
					suFolder.setName(folder.getFolder());
					suFolder.setStatus(folder.getStatus());
					// Builds the same shape of key as the index, for example storage unit su1 and
					// folder f1 give /su1/f1.
					String folderPath = new StringBuffer("/").append(folder.getStorageUnit()).append("/").append(folder.getFolder()).toString();
					if (deviceAccessInfoMap.containsKey(folderPath)) {
						List<com.emc.nw.model.nwrestapi.Device> foundDevices = deviceAccessInfoMap.get(folderPath);
						List<String> devices = new ArrayList<String>();
						for (com.emc.nw.model.nwrestapi.Device device : foundDevices) {
							devices.add(device.getName());
							if (suFolder.getDeviceVolumePool() == null) {
								suFolder.setDeviceVolumePool(device.getVolumePool());
							}
						}
						suFolder.setDevices(devices);
					}
					folders.add(suFolder);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

		return folders;
	}
	
	/**
	 * Always returns an object: when the adapter returns null, an empty DdStorageUnitInfo comes
	 * back. The retention lock flag and periods are copied only when present.
	 */
	public DdStorageUnitInfo readMobileStorageUnit(NwRestApiInfo connInfo, String msuName) throws RestException {
		DdStorageUnitInfo suInfo = new DdStorageUnitInfo();
		try {
			StorageUnitInformation info = deviceAdapter.readDdssStorageUnit(connInfo, msuName);
			if (info != null) {
				suInfo.setRetentionLockType(info.getRetentionLockType());
				if (info.getRetentionLockEnabled() != null) {
					suInfo.setRetentionLockEnabled(info.getRetentionLockEnabled());
				}
				if (info.getRetentionLockPeriodMax() != null) {
					suInfo.setRetentionLockPeriodMax(info.getRetentionLockPeriodMax());
				}
				if (info.getRetentionLockPeriodMin() != null) {
					suInfo.setRetentionLockPeriodMin(info.getRetentionLockPeriodMin());
				}

			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return suInfo;
	}

	/**
	 * Same device-to-folder pairing as getDdStorageUnitFolders, but for Smart Scale devices and
	 * with credentials taken from obj's user and password. The folder key is just /folder; for
	 * example access info ss1:/f1 indexes the device under /f1, which matches folder f1.
	 */
	public List<DdSuFolder> getMSUFolders(NwRestApiInfo connInfo, String id, DDSmartScaleSystem obj) throws RestException {
		List<DdSuFolder> folders = new ArrayList<DdSuFolder>();
		try {
			//get all the devices from NetWorker and filter only devices with Smart Scale as media type
			DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, null);
			Map<String, List<com.emc.nw.model.nwrestapi.Device>> deviceAccessInfoMap = new HashMap<String, List<com.emc.nw.model.nwrestapi.Device>>();
			if (deviceList != null && deviceList.getDevices() != null) {
				for (com.emc.nw.model.nwrestapi.Device device : deviceList.getDevices()) {
					if (device.getMediaType() != null &&  device.getMediaType().equalsIgnoreCase("Smart Scale")) {
						if (device.getDeviceAccessInfo() != null && device.getDeviceAccessInfo().contains(":")) {
							String ddSmartScaleFolderPath = device.getDeviceAccessInfo().substring(device.getDeviceAccessInfo().lastIndexOf(":") + 1);
							if (deviceAccessInfoMap.containsKey(ddSmartScaleFolderPath)) {
								deviceAccessInfoMap.get(ddSmartScaleFolderPath).add(device);
							} else {
								List<com.emc.nw.model.nwrestapi.Device> devices = new ArrayList<com.emc.nw.model.nwrestapi.Device>();
								devices.add(device);
								deviceAccessInfoMap.put(ddSmartScaleFolderPath, devices);
							}
						}
					}
				}
			}

			DdFolderList folderList = deviceAdapter.getMSUFolders(connInfo, id, obj.getUser(), obj.getPassword());
			if (folderList != null && folderList.getFolders() != null && !folderList.getFolders().isEmpty()) {
				for (DdFolder folder : folderList.getFolders()) {
					DdSuFolder suFolder = new DdSuFolder();
					suFolder.setName(folder.getFolder());
					suFolder.setStatus(folder.getStatus());
					// No storage unit segment is included here, unlike the key in
					// getDdStorageUnitFolders.
					String folderPath = new StringBuffer("/").append(folder.getFolder()).toString();
					if (deviceAccessInfoMap.containsKey(folderPath)) {
						List<com.emc.nw.model.nwrestapi.Device> foundDevices = deviceAccessInfoMap.get(folderPath);
						List<String> devices = new ArrayList<String>();
						for (com.emc.nw.model.nwrestapi.Device device : foundDevices) {
							devices.add(device.getName());
							if (suFolder.getDeviceVolumePool() == null) {
								suFolder.setDeviceVolumePool(device.getVolumePool());
							}
						}
						suFolder.setDevices(devices);
					}
					folders.add(suFolder);
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

		return folders;
	}

	/**
	 * obj supplies only the credentials for the delete.
	 */
	public void deleteDdStorageUnit(NwRestApiInfo connInfo, String ddName, String suName, DdSuFolder obj) throws RestException {
		try {
			deviceAdapter.deleteDdStorageUnit(connInfo, ddName, suName, obj.getUserName(), obj.getPwd());
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * obj supplies the new storage unit's name plus the credentials.
	 */
	public void addDdStorageUnit(NwRestApiInfo connInfo, String ddName, DdSuFolder obj) throws RestException {
		try {
			deviceAdapter.addDdStorageUnit(connInfo, ddName, obj.getName(), obj.getUserName(), obj.getPwd());
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Same mapping as readMobileStorageUnit: an empty object when nothing is returned, and
	 * optional values copied only when present.
	 */
	public DdStorageUnitInfo readStorageUnit(NwRestApiInfo connInfo, String ddName, String suName) throws RestException {
		DdStorageUnitInfo suInfo = new DdStorageUnitInfo();
		try {
			StorageUnitInformation info = deviceAdapter.readDdStorageUnit(connInfo, ddName, suName);
			if (info != null) {
				suInfo.setRetentionLockType(info.getRetentionLockType());
				if (info.getRetentionLockEnabled() != null) {
					suInfo.setRetentionLockEnabled(info.getRetentionLockEnabled());
				}
				if (info.getRetentionLockPeriodMax() != null) {
					suInfo.setRetentionLockPeriodMax(info.getRetentionLockPeriodMax());
				}
				if (info.getRetentionLockPeriodMin() != null) {
					suInfo.setRetentionLockPeriodMin(info.getRetentionLockPeriodMin());
				}

			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return suInfo;
	}

	public void deleteDdStorageUnitFolder(NwRestApiInfo connInfo, String ddName, String suName, String folderName, DdSuFolder obj) throws RestException {
		try {
			deviceAdapter.deleteDdStorageUnitFolder(connInfo, ddName, suName, folderName, obj.getUserName(), obj.getPwd());
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * The folder object supplies the folder name and the credentials.
	 */
	public void addDdStorageUnitFolder(NwRestApiInfo connInfo, String ddName, String suName, DdSuFolder folder) throws RestException {
		try {
			deviceAdapter.addDdStorageUnitFolder(connInfo, ddName, suName, folder.getName(), folder.getUserName(), folder.getPwd());
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * The full device list is fetched only so that generateVolumeObj can decide whether this
	 * volume is mounted. Returns null when no volume has this id.
	 */
	public com.emc.nw.model.Volume getVolume(NwRestApiInfo connInfo, String id) throws RestException {
		com.emc.nw.model.Volume volumeObj = null;
		try {
			List<String> filters = getVolumeFilters();
			DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, null);
			Volume volume = deviceAdapter.getVolume(connInfo, id, filters);
			if (volume != null) {
				volumeObj = generateVolumeObj(volume, deviceList);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return volumeObj;
	}

	/**
	 * Names the volume fields requested from the adapter; they cover everything generateVolumeObj
	 * reads, such as flags, states, sizes, times and counts.
	 */
	private List<String> getVolumeFilters() {
		List<String> filters = new ArrayList<String>();
		filters.add("name");
		filters.add("id");
		filters.add("type");
		filters.add("pool");
		filters.add("location");
		filters.add("family");
		filters.add("states");
		filters.add("flags");
		filters.add("expirationTime");
		filters.add("tenant");
		filters.add("saveSetExpirationTime");
		filters.add("capacity");
		filters.add("written");
		filters.add("barcode");
		filters.add("latestLabelTime");
		filters.add("originalLabelTime");
		filters.add("recover");
		filters.add("mounts");
		filters.add("recycled");
		return filters;
	}

	/**
	 * Derives the UI volume from the REST one: its mode from flags and states, mounted from any
	 * device whose mountedVolume equals the volume name ignoring case, manualRecyclePolicy from
	 * states, and the written, capacity and recovered sizes converted to KB.
	 */
	private com.emc.nw.model.Volume generateVolumeObj(Volume volume, DeviceList deviceList) {
		com.emc.nw.model.Volume vol = new com.emc.nw.model.Volume();
		vol.setName(volume.getName());
		vol.setType(volume.getType());
		vol.setPool(volume.getPool());
		boolean scanNeeded = false;
		boolean eligible = false;
		boolean readOnly = false;
		boolean full = false;
		boolean manualRecyclePolicy = false;
		boolean mounted = false;
		if (volume.getFlags() != null && !volume.getFlags().isEmpty()) {
			if (volume.getFlags().contains("ScanNeeded")) {
				scanNeeded = true;
			}
			if (volume.getFlags().contains("ReadOnly")) {
				readOnly = true;
			}
			if (volume.getFlags().contains("Full")) {
				full = true;
			}
		}
		if (volume.getStates() != null && !volume.getStates().isEmpty()) {
			if (volume.getStates().contains(McuiConstants.VOLUME_ATTRIBUTE_MODE_RECYCLABLE)) {
				eligible = true;
			}
		}
		// The mode rule: the recyclable state wins; otherwise a ReadOnly flag gives ReadOnly; a
		// Full flag without ReadOnly leaves the mode unset; otherwise the volume is appendable.
		// Examples: flags [Full] without the recyclable state gives no mode, flags [ScanNeeded]
		// alone gives appendable, and any flags together with the recyclable state give
		// recyclable.
		if (scanNeeded) {
			if (eligible) {
				vol.setMode(McuiConstants.VOLUME_ATTRIBUTE_MODE_RECYCLABLE);
			} else if (readOnly || full) {
				if (readOnly) {
					vol.setMode("ReadOnly");
				}
			} else {
				vol.setMode(McuiConstants.VOLUME_ATTRIBUTE_MODE_APPENDABLE);
			}
		} else {
			if (eligible) {
				vol.setMode(McuiConstants.VOLUME_ATTRIBUTE_MODE_RECYCLABLE);
			} else if (readOnly || full) {
				if (readOnly) {
					vol.setMode("ReadOnly");
				} 
			} else {
				vol.setMode(McuiConstants.VOLUME_ATTRIBUTE_MODE_APPENDABLE);
			}
		}

		// ManualRecycle in states sets manualRecyclePolicy; doVolumeOperation's
		// changeRecyclePolicy sends the same ManualRecycle value when switching to manual.
		if (volume.getStates().contains("ManualRecycle")) {
			manualRecyclePolicy = true;
		}
		if (deviceList != null && deviceList.getDevices() != null) {
			for (com.emc.nw.model.nwrestapi.Device device : deviceList.getDevices()) {
				// The first device whose mounted volume equals this name, ignoring case, marks the
				// volume mounted and ends the scan.
				if (device != null && device.getMountedVolume() != null && device.getMountedVolume().equalsIgnoreCase(volume.getName())) {
					mounted = true;
					break;
				}
			}
		}
		vol.setMounted(mounted);
		vol.setManualRecyclePolicy(manualRecyclePolicy);
		vol.setResId(volume.getId());
		vol.setFamily(volume.getFamily());
		vol.setBarcode(volume.getBarcode());
		vol.setLocation(volume.getLocation());
		vol.setScanNeeded(scanNeeded);
		if (volume.getExpirationTime() != null) {
			vol.setVolumeExpiration(volume.getExpirationTime().toString());
		}
		if (volume.getSaveSetExpirationTime() != null) {
			vol.setSavesetExpiration(volume.getSaveSetExpirationTime().toString());
		}
		vol.setRdz(volume.getTenant());

		if (volume.getLatestLabelTime() != null) {
			vol.setLatestLabelTime(volume.getLatestLabelTime().toString());
		}
		if (volume.getOriginalLabelTime() != null) {
			vol.setOriginalLabelTime(volume.getOriginalLabelTime().toString());
		}
		if (volume.getMounts() != null) {
			vol.setMounts(volume.getMounts());
		}
		if (volume.getRecycled() != null) {
			vol.setRecycled(volume.getRecycled());
		}

		if (volume.getWritten() != null) {
			double size = 0.0;
			// Sizes are normalised to KB: KB values are used as they are, BYTE values are divided
			// by 1024 (2048 BYTE gives 2.0), and any other unit leaves 0.0.
			if (volume.getWritten().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
				size = volume.getWritten().getValue();
			} else if (volume.getWritten().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
				size = (double) volume.getWritten().getValue() / 1024;
			}

			vol.setUsedSize(size);

			if (volume.getCapacity() != null) {

				double capacity = 0.0;
				if (volume.getCapacity().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
					capacity = volume.getCapacity().getValue();
				} else if (volume.getCapacity().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
					capacity = (double) volume.getCapacity().getValue() / 1024;
				}
				// Percent used is written divided by capacity times 100, both in KB; for example
				// 512 KB written of 2048 KB gives the text 25.0, stored as the String form of the
				// double. With no usable capacity the percentage is left unset.
				if (capacity > 0) {
					double percentage = (size / capacity) * 100;
					vol.setUsedPercentage(String.valueOf(percentage));
				}
			}

		}
		if (volume.getRecover() != null) {
			double size = 0.0;
			// Recovered size uses the same KB normalisation as the written size above.
			if (volume.getRecover().getUnit().equalsIgnoreCase(SizeUnit.KB.name())) {
				size = volume.getRecover().getValue();
			} else if (volume.getRecover().getUnit().equalsIgnoreCase(SizeUnit.BYTE.name())) {
				size = (double) volume.getRecover().getValue() / 1024;
			}
			vol.setRecoveredSize(size);
		}
		return vol;
	}

	/**
	 * Fetches volumes with the same field list as getVolume, and devices limited to mountedVolume,
	 * the only device field generateVolumeObj reads. That one device list is shared by every
	 * volume.
	 */
	public List<com.emc.nw.model.Volume> getVolumes(NwRestApiInfo connInfo) throws RestException {
		List<com.emc.nw.model.Volume> volumes = new ArrayList<com.emc.nw.model.Volume>();
		try {
			List<String> filters = getVolumeFilters();
			VolumeList vols = globalAdapter.getVolumes(connInfo, filters);
			List<String> deviceVolumeFilters = new ArrayList<String>();
			deviceVolumeFilters.add("mountedVolume");
			DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, deviceVolumeFilters);

			if (vols != null && vols.getVolumes() != null) {
				for (Volume volume : vols.getVolumes()) {
					volumes.add(generateVolumeObj(volume, deviceList));
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return volumes;
	}

	public List<Stage> getStages(NwRestApiInfo connInfo) throws RestException {
		List<Stage> stageObjs = new ArrayList<Stage>();
		Stage stage = new Stage();
		List<String> devices = new ArrayList<String>();
		devices.add("10.125.199.78_A1");
		stage.setDevices(devices);
		stage.setEnabled(true);
		stage.setFilesystemCheckInterval(3);
		stage.setFilesystemCheckIntervalUnit("Hours");
		stage.setHighWatermark(90);
		stage.setLowWatermark(60);
		stage.setMaxStoragePeriod(7);
		stage.setMaxStoragePeriodUnit("Days");
		stage.setName("default stage");
		stage.setPool("Default Clone");
		stage.setRecoverSpaceInterval(8);
		stage.setRecoverSpaceIntervalUnit("Hours");
		stage.setSaveSetOption("OldestSaveSet");
		stageObjs.add(stage);
		return stageObjs;
	}

	public Stage getStage(NwRestApiInfo connInfo, String stageName) throws RestException {
		Stage stage = new Stage();
		List<String> devices = new ArrayList<String>();
		devices.add("10.125.199.78_A1");
		stage.setDevices(devices);
		stage.setEnabled(true);
		stage.setFilesystemCheckInterval(3);
		stage.setFilesystemCheckIntervalUnit("Hours");
		stage.setHighWatermark(90);
		stage.setLowWatermark(60);
		stage.setMaxStoragePeriod(7);
		stage.setMaxStoragePeriodUnit("Days");
		stage.setName("default stage");
		stage.setPool("Default Clone");
		stage.setRecoverSpaceInterval(8);
		stage.setRecoverSpaceIntervalUnit("Hours");
		stage.setSaveSetOption("OldestSaveSet");

		return stage;
	}

	public void updateStage(NwRestApiInfo connInfo, String labelName, Stage stage) throws RestException {
	}

	public void addStage(NwRestApiInfo connInfo, Stage stage) throws RestException {
	}

	public void deleteStage(NwRestApiInfo connInfo, String stageName) throws RestException {
	}

	public List<DynamicSchema> getLibrarySchema(NwRestApiInfo connInfo, String id, boolean diagnosticMode, boolean editOperation) throws RestException {
		List<DynamicSchema> libSchema = new ArrayList<DynamicSchema>();
		try {
			List<ResourceInfo> resInfos = deviceAdapter.getJukeboxSchema(connInfo, false, diagnosticMode);
			if (resInfos != null && resInfos.size() > 0 && id != null) {
				LibraryInfo libraryInfo = getLibrary(connInfo, id);
				libSchema = UISchemaGenerator.convertSchema(resInfos, McuiConstants.RESTYPE.JUKEBOX, editOperation, libraryInfo, connInfo);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return libSchema;
	}

	public LibraryInfo getLibrary(NwRestApiInfo connInfo, String libraryName) throws RestException {
		LibraryInfo library = null;
		try {
			deviceAdapter.getJukebox(connInfo, libraryName);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return library;

	}

	public List<BasicLibraryInfo> getLibraries(NwRestApiInfo connInfo) throws RestException {
		List<BasicLibraryInfo> libraries = new ArrayList<BasicLibraryInfo>();
		try {
			JukeboxList jukeboxList = deviceAdapter.getJukeboxes(connInfo);
			if (jukeboxList != null && jukeboxList.getJukeboxes() != null) {
				for (Jukebox jukebox : jukeboxList.getJukeboxes()) {
				}
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return libraries;
	}

	public void updateLibrary(NwRestApiInfo connInfo, String id, List<DynamicSchema> schema) throws RestException {
		try {
			LibraryInfo libraryInfo = getLibrary(connInfo, id);
			libraryInfo.setPwd(null);
			Class<?> cls = libraryInfo.getClass();
			UISchemaGenerator.updateObject(schema, libraryInfo, cls);
			Jukebox jukeboxRestObj = null;
			deviceAdapter.updateJukebox(connInfo, id, jukeboxRestObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteLibrary(NwRestApiInfo connInfo, String id) throws RestException {
		try {
			deviceAdapter.deleteJukebox(connInfo, id);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Dispatches on the operation name, ignoring case. changeMode passes the mode through,
	 * markScan maps the boolean to ScanNeeded or ScanNotNeeded, setLocation passes the location
	 * through, and changeRecyclePolicy maps Auto and Manual to AutoRecycle and ManualRecycle. Any
	 * other operation does nothing.
	 */
	public void doVolumeOperation(NwRestApiInfo connInfo, String id, VolumeOpRequest request) throws RestException {
		try {
			if (request.getOperation().equalsIgnoreCase("changeMode")) {
				deviceAdapter.changeVolumeState(connInfo, id, request.getMode());
			} else if (request.getOperation().equalsIgnoreCase("markScan")) {
				String scanValue = "ScanNotNeeded";
				if (request.getScanRequired()) {
					scanValue = "ScanNeeded";
				}
				deviceAdapter.changeVolumeScan(connInfo, id, scanValue);
			} else if (request.getOperation().equalsIgnoreCase("setLocation")) {
				deviceAdapter.changeVolumeLocation(connInfo, id, request.getLocation());
			} else if (request.getOperation().equalsIgnoreCase("changeRecyclePolicy")) {
				String recyclePolicy = null;
				// A recycle type other than Auto or Manual leaves recyclePolicy null, and that
				// null is still passed to the adapter.
				if (request.getRecycleType().equalsIgnoreCase("Auto")) {
					recyclePolicy = "AutoRecycle";
				} else if (request.getRecycleType().equalsIgnoreCase("Manual")) {
					recyclePolicy = "ManualRecycle";
				}
				deviceAdapter.changeVolumeRecycleType(connInfo, id, recyclePolicy);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteVolume(NwRestApiInfo connInfo, String volumeId) throws RestException {
		try {
			deviceAdapter.deleteVolume(connInfo, volumeId);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteFileIndexEntries(NwRestApiInfo connInfo, String id) throws RestException {
		try {
			deviceAdapter.deleteFileIndexEntries(connInfo, id);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Lists a storage-node folder for browsing. Entries that are mount points, system volumes or
	 * files are dropped, only the first 5000 raw entries are examined, and each kept entry is
	 * linked to the adv_file devices whose access path equals its canonical path, taking the first
	 * such device's pool.
	 */
	public FlrContents getFolderContents(NwRestApiInfo connInfo, String storageNodeName, StorageNodeBrowse browse) throws RestException {
		FlrContents flrcontents = new FlrContents();
		try {
			DeviceList deviceList = deviceAdapter.getDevices(connInfo, null, null);
			Map<String, List<com.emc.nw.model.nwrestapi.Device>> deviceAccessInfoMap = new HashMap<String, List<com.emc.nw.model.nwrestapi.Device>>();
			if (deviceList != null && deviceList.getDevices() != null) {
				for (com.emc.nw.model.nwrestapi.Device device : deviceList.getDevices()) {
					if (device.getMediaType() != null && device.getMediaType().equalsIgnoreCase("adv_file")) {
						{
							String ddSuFolderPath = device.getDeviceAccessInfo();
							// When the access info contains :/ the text after the first colon is
							// kept, for example sn1:/data/a1 indexes /data/a1; otherwise the whole
							// string is used as the key.
							if (ddSuFolderPath.contains(":/")) {

								ddSuFolderPath = ddSuFolderPath.substring(ddSuFolderPath.indexOf(":") + 1, ddSuFolderPath.length());
							}
							if (deviceAccessInfoMap.containsKey(ddSuFolderPath)) {
								deviceAccessInfoMap.get(ddSuFolderPath).add(device);
							} else {
								List<com.emc.nw.model.nwrestapi.Device> devices = new ArrayList<com.emc.nw.model.nwrestapi.Device>();
								devices.add(device);
								deviceAccessInfoMap.put(ddSuFolderPath, devices);
							}
						}
					}
				}
			}

			FileFolderList fileFolderList = deviceAdapter.getFolderContents(connInfo, storageNodeName, browse);
			// The listing's dir and hostname are returned as extra properties alongside the
			// entries.
			String folderDir = fileFolderList.getDir();

			flrcontents.setAdditionalProperty("dir", folderDir);
			flrcontents.setAdditionalProperty("hostname", fileFolderList.getHostname());
			List<TreeModel> bkpFileList = new ArrayList<TreeModel>();

			if (fileFolderList.getFolderObject() != null && fileFolderList.getFolderObject().getFileSystemObjects() != null) {
				long totalSize = fileFolderList.getFolderObject().getFileSystemObjects().size();
				// The cap applies to entries examined, not entries kept: with 6000 entries only
				// the first 5000 are looked at, and totalObjects counts only those kept among
				// them.
				if (totalSize > 5000) {
					totalSize = 5000;
				}
				long totalObjects = 0;
				for (int i = 0; i < totalSize; i++) {
					FileSystemObject file = fileFolderList.getFolderObject().getFileSystemObjects().get(i);
					String fname = (file.getName() != null) ? file.getName() : "";
					String ftype = (file.getType() != null) ? file.getType() : "";
					String fSubType = (file.getSubType() != null) ? file.getSubType() : "";

					if (ftype.equalsIgnoreCase("mount point") || ftype.equalsIgnoreCase("system volume") || ftype.equalsIgnoreCase("file")) {
						continue;
					}

					FolderTreeModel bkptree = new FolderTreeModel(fname, fname, ftype, fSubType, "");
					// Status: a device entry with subtype InUse shows InUse, one with NotUsed
					// shows hasInformation, and every other entry shows its own subtype (empty
					// when absent).
					if (bkptree.getType().equalsIgnoreCase("device") && bkptree.getSubType().equalsIgnoreCase("InUse")) {
						bkptree.setStatus(bkptree.getSubType());
					} else if (bkptree.getType().equalsIgnoreCase("device") && bkptree.getSubType().equalsIgnoreCase("NotUsed")) {
						bkptree.setStatus("hasInformation");
					} else {
						bkptree.setStatus(fSubType);
					}
					String folderPath = folderDir + "/" + file.getName();

					// getCanonicalPath normalizes repeated "/" separators

					File aftdFol = new File(folderPath);

					try {
						// getCanonicalPath works against the file system of this process and also
						// removes . and .. segments, for example /data/./a1 becomes /data/a1
						// before the lookup.
						folderPath = aftdFol.getCanonicalPath();
					} catch (IOException e) {
						// An IOException here becomes a RestException with only its message,
						// without an error code.
						throw new RestException(e.getMessage());

					}

					if (deviceAccessInfoMap.containsKey(folderPath)) {
						List<com.emc.nw.model.nwrestapi.Device> foundDevices = deviceAccessInfoMap.get(folderPath);
						List<String> devices = new ArrayList<String>();
						for (com.emc.nw.model.nwrestapi.Device device : foundDevices) {
							devices.add(device.getName());
							if (bkptree.getDeviceVolumePool() == null) {
								bkptree.setDeviceVolumePool(device.getVolumePool());
							}
						}
						bkptree.setDevices(devices);
					}

					// Every entry gets an empty attribute map, so the field is present but never
					// holds values.
					Map<String, String> attrMap = new HashMap<String, String>();

					bkptree.setAttrs(attrMap);
					bkpFileList.add(bkptree);
					totalObjects++;
				}
				flrcontents.setTotalObjects(totalObjects);
				flrcontents.setFileList(bkpFileList);
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}

		return flrcontents;
	}

	public void createFolderStorageNode(NwRestApiInfo connInfo, String id, StorageNodeBrowse snBrowse) throws RestException {
		try {
			deviceAdapter.createFolderStorageNode(connInfo, id, snBrowse);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	public void deleteFolderStorageNode(NwRestApiInfo connInfo, String id, StorageNodeBrowse snBrowse) throws RestException {
		try {
			deviceAdapter.deleteFolderStorageNode(connInfo, id, snBrowse);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Registers the task in deviceTasksCache before dispatching, so a client polling
	 * getDeviceTasksCache with the request id finds it at once and updateDeviceTasksCache has an
	 * entry to write to. Only the four creation task names (any case) are dispatched; any other
	 * name stays cached with no work started.
	 */
	public void addDevices(NwRestApiInfo connInfo, CreateAsyncTaskModel taskModel) throws RestException {
		synchronized (this) {
			deviceTasksCache.put(taskModel.getRequestId(), taskModel);
		}
		try {
			if (taskModel.getTaskName().equalsIgnoreCase("createDDDevice") || taskModel.getTaskName().equalsIgnoreCase("createDdctDevice")
					|| taskModel.getTaskName().equalsIgnoreCase("createAftdDevice") || taskModel.getTaskName().equalsIgnoreCase("createDDSSDevice")) {
				asyncDataDomainService.createDevices(connInfo, taskModel);
			}
		} catch (InterruptedException ie) {
			// An interrupted dispatch becomes a generic unexpected-error RestException; the cache
			// entry put above is left in place.
			RestException exception = new RestException("business.device.tasks.unexpected.error", connInfo);
			throw exception;
		}
	}

	/**
	 * Looks up by request id (named requestTime here). A null key or a missing entry yields a
	 * RestException with status 404 rather than a null result.
	 */
	public CreateAsyncTaskModel getDeviceTasksCache(NwRestApiInfo connInfo, String requestTime) throws RestException {
		CreateAsyncTaskModel model = null;
		synchronized (this) {
			if (requestTime != null) {
				model = deviceTasksCache.get(requestTime);
			}
		}
		if (model == null) {
			RestException exception = new RestException("business.device.tasks.notfound.error", connInfo);
			exception.setStatus(404);
			throw exception;
		}
		return model;
	}

	/**
	 * Evicts a task only when it has at least one device status and none of them is null or
	 * Running. For example {a: Completed, b: Failed} is removed, {a: Completed, b: Running} is
	 * kept, and a task with no statuses yet is kept. A null or unknown key does nothing.
	 */
	public void deleteDeviceTasksCache(String requestTime) {
		synchronized (this) {
			if (requestTime != null && (deviceTasksCache.get(requestTime) != null)) {
				CreateAsyncTaskModel taskModel = deviceTasksCache.get(requestTime);
				boolean remove = true;
				if (taskModel.getDevicesStatus() != null && !taskModel.getDevicesStatus().isEmpty()) {
					for (Map.Entry<String, String> deviceEntry : taskModel.getDevicesStatus().entrySet()) {
						if (deviceEntry.getValue() != null && !deviceEntry.getValue().equalsIgnoreCase("Running")) {
							continue;
						}
						// a running or unknown status keeps the task cached
						remove = false;
						break;
					}
				} else {
					remove = false;
				}
				if (remove) {
					deviceTasksCache.remove(requestTime);
				}
			}
		}
	}

	/**
	 * Records progress for one device of a cached task: status and details go into
	 * insertion-ordered maps created on first use, and an optional task entry with properties is
	 * merged into parameters, keyed by device and then task. The requestTime entry must already
	 * exist, as addDevices puts it, and when taskName is given the task's parameters must already
	 * hold deviceName; otherwise a lookup returns null and a NullPointerException is thrown.
	 */
	public void updateDeviceTasksCache(String requestTime, String deviceName, String deviceStatus, String deviceDetails, String taskName, Map<String, String> taskProperties) {
		synchronized (this) {
			if (requestTime != null && deviceName != null) {
				if (deviceStatus != null) {
					// The LinkedHashMap keeps devices in the order they first reported a status.
					LinkedHashMap<String, String> cacheDeviceResults = deviceTasksCache.get(requestTime).getDevicesStatus();
					if (cacheDeviceResults == null) {
						cacheDeviceResults = new LinkedHashMap<String, String>();
						deviceTasksCache.get(requestTime).setDevicesStatus(cacheDeviceResults);
					}
					cacheDeviceResults.put(deviceName, deviceStatus);
				}
				if (deviceDetails != null) {
					LinkedHashMap<String, String> cacheDeviceResults = deviceTasksCache.get(requestTime).getDevicesDetails();
					if (cacheDeviceResults == null) {
						cacheDeviceResults = new LinkedHashMap<String, String>();
						deviceTasksCache.get(requestTime).setDevicesDetails(cacheDeviceResults);
					}
					cacheDeviceResults.put(deviceName, deviceDetails);
				}

				if (taskName != null) {
					// An empty map is added the first time a task name appears, so the property
					// merge below always finds a target.
					if (!deviceTasksCache.get(requestTime).getParameters().get(deviceName).containsKey(taskName)) {
						LinkedHashMap<String, LinkedHashMap<String, String>> tasks = deviceTasksCache.get(requestTime).getParameters().get(deviceName);
						LinkedHashMap<String, String> taskParams = new LinkedHashMap<String, String>();
						tasks.put(taskName, taskParams);
					}
					if (taskProperties != null) {
						LinkedHashMap<String, String> cacheTaskParams = deviceTasksCache.get(requestTime).getParameters().get(deviceName).get(taskName);
						// Properties are merged: a repeated key overwrites its earlier value, and
						// existing keys not in taskProperties stay.
						for (Map.Entry<String, String> taskProperty : taskProperties.entrySet()) {
							cacheTaskParams.put(taskProperty.getKey(), taskProperty.getValue());
						}
					}
				}
			}
		}
	}

	public void deleteDDSmartScaleSystem(NwRestApiInfo connInfo, String ddSsName) throws RestException {
		try {
			deviceAdapter.deleteDDSmartScale(connInfo, ddSsName);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Create mode, so both passwords are included in the payload.
	 */
	public void addDDSmartScaleSystem(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			deviceAdapter.addDDSmartScale(connInfo, restDDObj);
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
	}

	/**
	 * Lists the system pools visible with the given system's details, keeping name and state.
	 * Create-mode conversion puts both passwords in the query object, and a null pool list gives
	 * an empty result.
	 */
	public List<DDSmartScaleAttributes> getDDSmartScalePools(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		List<DDSmartScaleAttributes> list = new ArrayList<DDSmartScaleAttributes>();
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			DDSmartScalePoolList pools = deviceAdapter.getDDSmartScalePools(connInfo, restDDObj);
			if (pools != null) {
				list = Optional.ofNullable(pools.getDdSmartScalePools()).orElseGet(Collections::emptyList).stream().map(pool -> {
					DDSmartScaleAttributes attributes = new DDSmartScaleAttributes();
					attributes.setName(pool.getName());
					attributes.setState(pool.getState());
					return attributes;
				}).collect(Collectors.toList());
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return list;
	}

	/**
	 * Same pattern as getDDSmartScalePools, for network groups: name and state per group, and an
	 * empty result when the list is null.
	 */
	public List<DDSmartScaleAttributes> getDDSmartScaleNetworkGroups(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		List<DDSmartScaleAttributes> list = new ArrayList<DDSmartScaleAttributes>();
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			DDSmartScaleGroupList groups = deviceAdapter.getDDSmartScaleNetworkGroups(connInfo, restDDObj);
			if (groups != null) {
				list = Optional.ofNullable(groups.getDdSmartScaleGroups()).orElseGet(Collections::emptyList).stream().map(group -> {
					DDSmartScaleAttributes attributes = new DDSmartScaleAttributes();
					attributes.setName(group.getName());
					attributes.setState(group.getState());
					return attributes;
				}).collect(Collectors.toList());
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return list;
	}

	/**
	 * Same pattern for data access IPs, but only the name is set on each entry.
	 */
	public List<DDSmartScaleAttributes> getDDSmartScaleAccessIps(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		List<DDSmartScaleAttributes> list = new ArrayList<DDSmartScaleAttributes>();
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			DDSmartScaleDataAcessIpList ips = deviceAdapter.getDDSmartScaleAccessIPs(connInfo, restDDObj);
			if (ips != null) {
				list = Optional.ofNullable(ips.getDeviceaccessIPs()).orElseGet(Collections::emptyList).stream().map(ip -> {
					DDSmartScaleAttributes attributes = new DDSmartScaleAttributes();
					attributes.setName(ip.getName());
					return attributes;
				}).collect(Collectors.toList());
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return list;
	}

	/**
	 * Returns only the MBU names; a null list gives an empty result.
	 */
	public List<String> getDDSmartScaleMBU(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		List<String> ddssObjs = new ArrayList<String>();
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			DDSmartScaleMBUList mbus = deviceAdapter.getDDSmartScalesMBU(connInfo, restDDObj);
			if (mbus != null) {
				ddssObjs = Optional.ofNullable(mbus.getDdSmartScaleMBU()).orElseGet(Collections::emptyList).stream().map(mbu -> {
					return mbu.getName();
				}).collect(Collectors.toList());
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return ddssObjs;
	}

	/**
	 * Maps each certificate to a named info entry. Create-mode conversion puts both passwords in
	 * the query object.
	 */
	public List<DataDomainSystemCertificateInfo> getDDSmartScaleCertificate(NwRestApiInfo connInfo, DDSmartScaleSystem ddSsSystem) throws RestException {
		List<DataDomainSystemCertificateInfo> ddssObjs = new ArrayList<DataDomainSystemCertificateInfo>();
		try {
			com.emc.nw.model.nwrestapi.DDSmartScaleSystem restDDObj = generateDDSSRestObj(ddSsSystem, false);
			DDSmartScaleCertificateList certificates = deviceAdapter.getDDSmartScalesCertificates(connInfo, restDDObj);
			if (certificates != null) {
				// AtomicInteger acts as a counter the lambda can change, since captured locals
				// must be effectively final. Numbering starts at 0 here, so with localized text P
				// two certificates become P0 and P1, unlike inspectDdSystem, which starts at 1.
				AtomicInteger index = new AtomicInteger();
				ddssObjs = Optional.ofNullable(certificates.getDdSmartScaleCertificates()).orElseGet(Collections::emptyList).stream().map(certificate -> {
					DataDomainSystemCertificateInfo certInfo = new DataDomainSystemCertificateInfo();
					String certText = LocaleTranslator.getLocale("business.smartscale.certificate", null, connInfo);
					certInfo.setName(certText + index.getAndIncrement());
					certInfo.setEncodedValue(certificate.getEncoded());
					certInfo.setRenderedValue(certificate.getRendered());
					return certInfo;
				}).collect(Collectors.toList());
			}
		} catch (McuiException e) {
			throw new RestException(e.getMessage(), e.getExceptionCode());
		}
		return ddssObjs;
	}
	
}
