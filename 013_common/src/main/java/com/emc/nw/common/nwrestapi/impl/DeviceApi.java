package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.DeviceApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.StorageNodeBrowse;
import com.emc.nw.model.nwrestapi.DDSmartScaleCertificateList;
import com.emc.nw.model.nwrestapi.DDSmartScaleDataAcessIpList;
import com.emc.nw.model.nwrestapi.DDSmartScaleGroupList;
import com.emc.nw.model.nwrestapi.DDSmartScaleMBUList;
import com.emc.nw.model.nwrestapi.DDSmartScaleMSUList;
import com.emc.nw.model.nwrestapi.DDSmartScalePoolList;
import com.emc.nw.model.nwrestapi.DDSmartScaleSystem;
import com.emc.nw.model.nwrestapi.DDSmartScaleSystemList;
import com.emc.nw.model.nwrestapi.DataDomainSystem;
import com.emc.nw.model.nwrestapi.DataDomainSystemList;
import com.emc.nw.model.nwrestapi.DdFolderList;
import com.emc.nw.model.nwrestapi.DdInspect;
import com.emc.nw.model.nwrestapi.DdStorageUnitList;
import com.emc.nw.model.nwrestapi.Device;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.FileFolderList;
import com.emc.nw.model.nwrestapi.Jukebox;
import com.emc.nw.model.nwrestapi.JukeboxList;
import com.emc.nw.model.nwrestapi.Label;
import com.emc.nw.model.nwrestapi.LabelList;
import com.emc.nw.model.nwrestapi.NASDevice;
import com.emc.nw.model.nwrestapi.NASDeviceList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Pool;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.ResourceInfo;
import com.emc.nw.model.nwrestapi.StorageNode;
import com.emc.nw.model.nwrestapi.StorageNodeList;
import com.emc.nw.model.nwrestapi.StorageUnitInformation;
import com.emc.nw.model.nwrestapi.Volume;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * DeviceApi implements the DeviceApiif and fetches devices, pools and storage nodes
 * configured on a nw server.
 */

@Service("DeviceApi")
@Scope("prototype")
public class DeviceApi extends NwRestApiBase implements  DeviceApiif {

    private static final Log log = LogFactory.getLog(DeviceApi.class);


    public DeviceApi() {
    }

    /**
     * This method returns a list of devices.
     * @return list of devices on a nw server
     */
    @Override
    public DeviceList getDevices(NwRestApiInfo host)
            throws McuiException {

        DeviceList retList = new DeviceList();
        log.debug("Requesting list of devices.");

        WebResource.Builder service = null;
        service =  buildWebResource(host, "/global/devices", MediaType.APPLICATION_JSON,
                        MediaType.APPLICATION_JSON, true, true, false);
        try {
            ClientResponse response = service.get(ClientResponse.class);
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of devices.");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                        DeviceList.class);
            }

        } catch (Exception e) {
            if ( e instanceof McuiException ) {
                throw (McuiException) e;
            } else{
                log.error("Could not fetch the list of devices. " + e.getMessage());
                throw new McuiException("Could not fetch the list of devices.");
            }
        }
        return retList;
    }

    /**
     * This method returns a list of pools.
     * @return list of pools on a nw server
     */
    @Override
    public PoolList getPools(NwRestApiInfo host, String mediaType, String poolType)
            throws McuiException {
        PoolList retList = new PoolList();
        log.debug("Requesting list of pools.");
        WebResource.Builder service = null;
        String path = "/global/pools";
        try{
            if((mediaType != null) || (poolType != null))
            {
                path += "?q=";
            }
            if(mediaType != null)
            {
                path += "mediaTypeRequired:'" + URLEncoder.encode(mediaType,"UTF-8") + "'";
                if(poolType != null)
                {
                    path += "and";
                }
            }
            if(poolType != null)
            {
                path += "poolType:'"+ poolType +"'";
            }

            service =  buildWebResource(host, path, MediaType.APPLICATION_JSON,
                    MediaType.APPLICATION_JSON, true, true, false);
            ClientResponse response = service.get(ClientResponse.class);
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of pools.");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                        PoolList.class);
            }
        } catch (Exception e) {
            if ( e instanceof McuiException ) {
                throw (McuiException) e;
            } else{
                log.error("Could not fetch the list of pools. " + e.getMessage());
                throw new McuiException("Could not fetch the list of pools.");
            }
        }
        return retList;
    }

    /**
     * This method returns a list of storage node.
     * @return list of storage node on a nw server
     */
    @Override
    public StorageNodeList getStorageNodes(NwRestApiInfo host)
            throws McuiException {

        StorageNodeList retList = new StorageNodeList();
        log.debug("Requesting list of storage nodes.");

        WebResource.Builder service = null;
        service =  buildWebResource(host, "/global/storagenodes", MediaType.APPLICATION_JSON,
                MediaType.APPLICATION_JSON, true, true, false);
        try {
            ClientResponse response = service.get(ClientResponse.class);
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of storage nodes.");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                        StorageNodeList.class);
            }

        } catch (Exception e) {
            if ( e instanceof McuiException ) {
                throw (McuiException) e;
            } else{
                log.error("Could not fetch the list of storage nodes. " + e.getMessage());
                throw new McuiException("Could not fetch the list of storage nodes.");
            }
        }
        return retList;
    }

	/**
	 * The devices of the given media types (all when null) with the given fields (all when null).
	 */
	@Override
	public DeviceList getDevices(NwRestApiInfo host, List<String> mediaTypes, List<String> fields) throws McuiException {
		DeviceList result = null;
		log.debug("Request to fetch the list of devices");
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/devices", queryValues("mediaType", mediaTypes), fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of devices.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DeviceList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of devices. " + e.getMessage());
			throw new McuiException("Could not fetch the list of devices.");
		}
		return result;
	}

	/**
	 * The pools of the given media type and pool type (all when null) with the given fields (all when null).
	 */
	@Override
	public PoolList getPools(NwRestApiInfo host, String mediaType, String poolType, List<String> fields) throws McuiException {
		PoolList result = null;
		log.debug("Request to fetch the list of pools");
		try {
			String query = null;
			if (mediaType != null) {
				query = "mediaTypeRequired:'" + mediaType + "'";
			}
			if (poolType != null) {
				query = (query == null ? "" : query + " AND ") + "poolType:'" + poolType + "'";
			}
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/pools", query, fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of pools.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), PoolList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of pools. " + e.getMessage());
			throw new McuiException("Could not fetch the list of pools.");
		}
		return result;
	}

	@Override
	public Pool getPool(NwRestApiInfo host, String poolName) throws McuiException {
		Pool result = null;
		log.debug("Request to fetch the pool " + poolName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/pools/" + encodePathParam(poolName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the pool " + poolName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Pool.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the pool " + poolName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the pool " + poolName + ".");
		}
		return result;
	}

	@Override
	public void addPool(NwRestApiInfo host, Pool pool) throws McuiException {
		log.debug("Request to add the pool");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/pools",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(pool);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the pool.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the pool. " + e.getMessage());
			throw new McuiException("Could not add the pool.");
		}
	}

	@Override
	public void updatePool(NwRestApiInfo host, String poolName, Pool pool) throws McuiException {
		log.debug("Request to update the pool " + poolName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/pools/" + encodePathParam(poolName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(pool);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the pool " + poolName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the pool " + poolName + ". " + e.getMessage());
			throw new McuiException("Could not update the pool " + poolName + ".");
		}
	}

	@Override
	public void deletePool(NwRestApiInfo host, String poolName) throws McuiException {
		log.debug("Request to delete the pool " + poolName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/pools/" + encodePathParam(poolName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the pool " + poolName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the pool " + poolName + ". " + e.getMessage());
			throw new McuiException("Could not delete the pool " + poolName + ".");
		}
	}

	@Override
	public Device getDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		Device result = null;
		log.debug("Request to fetch the device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the device " + deviceId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Device.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the device " + deviceId + ".");
		}
		return result;
	}

	@Override
	public void addDevice(NwRestApiInfo host, Device device) throws McuiException {
		log.debug("Request to add the device");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/devices",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(device);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the device.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the device. " + e.getMessage());
			throw new McuiException("Could not add the device.");
		}
	}

	@Override
	public void updateDevice(NwRestApiInfo host, String deviceId, Device device) throws McuiException {
		log.debug("Request to update the device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(device);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not update the device " + deviceId + ".");
		}
	}

	@Override
	public void deleteDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to delete the device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not delete the device " + deviceId + ".");
		}
	}

	/**
	 * Labels the volume in the device (labelInfo: pool, volumeLabel, relabel); skipVerify skips the check that the volume is unlabeled.
	 */
	@Override
	public void labelDevice(NwRestApiInfo host, String deviceId, Map<String, Object> labelInfo, boolean skipVerify) throws McuiException {
		log.debug("Request to label the volume in device " + deviceId);
		try {
			Map<String, Object> label = new HashMap<String, Object>(labelInfo);
			label.put("verifyUnlabeledVolume", !skipVerify);
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/label",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(label);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not label the volume in device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not label the volume in device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not label the volume in device " + deviceId + ".");
		}
	}

	@Override
	public void mountDevice(NwRestApiInfo host, String deviceId, String volumeName) throws McuiException {
		log.debug("Request to mount the volume " + volumeName + " in device " + deviceId);
		try {
			Map<String, Object> mount = new HashMap<String, Object>();
			mount.put("volume", volumeName);
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/mount",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(mount);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not mount the volume " + volumeName + " in device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not mount the volume " + volumeName + " in device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not mount the volume " + volumeName + " in device " + deviceId + ".");
		}
	}

	@Override
	public void unmountDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to unmount the device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/unmount",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(new HashMap<String, Object>());
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not unmount the device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not unmount the device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not unmount the device " + deviceId + ".");
		}
	}

	@Override
	public void eraseDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to erase the volume in device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/erase",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(new HashMap<String, Object>());
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not erase the volume in device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not erase the volume in device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not erase the volume in device " + deviceId + ".");
		}
	}

	/**
	 * The attribute descriptions of the NSR device resource, for a new resource or an existing one.
	 */
	@Override
	public List<ResourceInfo> getDeviceSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		List<ResourceInfo> result = null;
		log.debug("Request to fetch the attributes of resource type NSR device");
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("resType", "NSR device");
			request.put("newRes", newResource);
			request.put("diagnosticMode", diagnosticMode);
			WebResource.Builder service = buildWebResource(host, "/internal/resinfo",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the attributes of resource type NSR device.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), new TypeReference<List<ResourceInfo>>() {});
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the attributes of resource type NSR device. " + e.getMessage());
			throw new McuiException("Could not fetch the attributes of resource type NSR device.");
		}
		return result;
	}

	/**
	 * The attribute descriptions of the NSR Storage Node resource, for a new resource or an existing one.
	 */
	@Override
	public List<ResourceInfo> getStorageNodeSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		List<ResourceInfo> result = null;
		log.debug("Request to fetch the attributes of resource type NSR Storage Node");
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("resType", "NSR Storage Node");
			request.put("newRes", newResource);
			request.put("diagnosticMode", diagnosticMode);
			WebResource.Builder service = buildWebResource(host, "/internal/resinfo",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the attributes of resource type NSR Storage Node.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), new TypeReference<List<ResourceInfo>>() {});
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the attributes of resource type NSR Storage Node. " + e.getMessage());
			throw new McuiException("Could not fetch the attributes of resource type NSR Storage Node.");
		}
		return result;
	}

	/**
	 * The attribute descriptions of the NSR jukebox resource, for a new resource or an existing one.
	 */
	@Override
	public List<ResourceInfo> getJukeboxSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		List<ResourceInfo> result = null;
		log.debug("Request to fetch the attributes of resource type NSR jukebox");
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("resType", "NSR jukebox");
			request.put("newRes", newResource);
			request.put("diagnosticMode", diagnosticMode);
			WebResource.Builder service = buildWebResource(host, "/internal/resinfo",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the attributes of resource type NSR jukebox.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), new TypeReference<List<ResourceInfo>>() {});
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the attributes of resource type NSR jukebox. " + e.getMessage());
			throw new McuiException("Could not fetch the attributes of resource type NSR jukebox.");
		}
		return result;
	}

	@Override
	public StorageNode getStorageNode(NwRestApiInfo host, String storageNodeId) throws McuiException {
		StorageNode result = null;
		log.debug("Request to fetch the storage node " + storageNodeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the storage node " + storageNodeId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), StorageNode.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the storage node " + storageNodeId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the storage node " + storageNodeId + ".");
		}
		return result;
	}

	@Override
	public void addStorageNode(NwRestApiInfo host, StorageNode storageNode) throws McuiException {
		log.debug("Request to add the storage node");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(storageNode);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the storage node.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the storage node. " + e.getMessage());
			throw new McuiException("Could not add the storage node.");
		}
	}

	@Override
	public void updateStorageNode(NwRestApiInfo host, String storageNodeId, StorageNode storageNode) throws McuiException {
		log.debug("Request to update the storage node " + storageNodeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(storageNode);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the storage node " + storageNodeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the storage node " + storageNodeId + ". " + e.getMessage());
			throw new McuiException("Could not update the storage node " + storageNodeId + ".");
		}
	}

	@Override
	public void deleteStorageNode(NwRestApiInfo host, String storageNodeId) throws McuiException {
		log.debug("Request to delete the storage node " + storageNodeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the storage node " + storageNodeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the storage node " + storageNodeId + ". " + e.getMessage());
			throw new McuiException("Could not delete the storage node " + storageNodeId + ".");
		}
	}

	@Override
	public FileFolderList getFolderContents(NwRestApiInfo host, String storageNodeId, StorageNodeBrowse browse) throws McuiException {
		FileFolderList result = null;
		log.debug("Request to browse the folder on storage node " + storageNodeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId) + "/op/browsefolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(browse);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not browse the folder on storage node " + storageNodeId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), FileFolderList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not browse the folder on storage node " + storageNodeId + ". " + e.getMessage());
			throw new McuiException("Could not browse the folder on storage node " + storageNodeId + ".");
		}
		return result;
	}

	@Override
	public void createFolderStorageNode(NwRestApiInfo host, String storageNodeId, StorageNodeBrowse browse) throws McuiException {
		log.debug("Request to create the folder on storage node " + storageNodeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId) + "/op/createfolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(browse);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not create the folder on storage node " + storageNodeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not create the folder on storage node " + storageNodeId + ". " + e.getMessage());
			throw new McuiException("Could not create the folder on storage node " + storageNodeId + ".");
		}
	}

	@Override
	public void deleteFolderStorageNode(NwRestApiInfo host, String storageNodeId, StorageNodeBrowse browse) throws McuiException {
		log.debug("Request to delete the folder on storage node " + storageNodeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId) + "/op/deletefolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(browse);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the folder on storage node " + storageNodeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the folder on storage node " + storageNodeId + ". " + e.getMessage());
			throw new McuiException("Could not delete the folder on storage node " + storageNodeId + ".");
		}
	}

	@Override
	public NASDeviceList getNasDevices(NwRestApiInfo host) throws McuiException {
		NASDeviceList result = null;
		log.debug("Request to fetch the list of NAS devices");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/nasdevices",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of NAS devices.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), NASDeviceList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of NAS devices. " + e.getMessage());
			throw new McuiException("Could not fetch the list of NAS devices.");
		}
		return result;
	}

	@Override
	public NASDevice getNasDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		NASDevice result = null;
		log.debug("Request to fetch the NAS device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/nasdevices/" + encodePathParam(deviceId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the NAS device " + deviceId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), NASDevice.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the NAS device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the NAS device " + deviceId + ".");
		}
		return result;
	}

	@Override
	public void addNasDevice(NwRestApiInfo host, NASDevice nasDevice) throws McuiException {
		log.debug("Request to add the NAS device");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/nasdevices",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(nasDevice);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the NAS device.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the NAS device. " + e.getMessage());
			throw new McuiException("Could not add the NAS device.");
		}
	}

	@Override
	public void updateNasDevice(NwRestApiInfo host, String deviceId, NASDevice nasDevice) throws McuiException {
		log.debug("Request to update the NAS device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/nasdevices/" + encodePathParam(deviceId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(nasDevice);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the NAS device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the NAS device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not update the NAS device " + deviceId + ".");
		}
	}

	@Override
	public void deleteNasDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to delete the NAS device " + deviceId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/nasdevices/" + encodePathParam(deviceId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the NAS device " + deviceId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the NAS device " + deviceId + ". " + e.getMessage());
			throw new McuiException("Could not delete the NAS device " + deviceId + ".");
		}
	}

	@Override
	public LabelList getLabels(NwRestApiInfo host) throws McuiException {
		LabelList result = null;
		log.debug("Request to fetch the list of labels");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/labels",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of labels.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), LabelList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of labels. " + e.getMessage());
			throw new McuiException("Could not fetch the list of labels.");
		}
		return result;
	}

	@Override
	public Label getLabel(NwRestApiInfo host, String labelName) throws McuiException {
		Label result = null;
		log.debug("Request to fetch the label " + labelName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/labels/" + encodePathParam(labelName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the label " + labelName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Label.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the label " + labelName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the label " + labelName + ".");
		}
		return result;
	}

	@Override
	public void addLabel(NwRestApiInfo host, Label label) throws McuiException {
		log.debug("Request to add the label");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/labels",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(label);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the label.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the label. " + e.getMessage());
			throw new McuiException("Could not add the label.");
		}
	}

	@Override
	public void updateLabel(NwRestApiInfo host, String labelName, Label label) throws McuiException {
		log.debug("Request to update the label " + labelName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/labels/" + encodePathParam(labelName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(label);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the label " + labelName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the label " + labelName + ". " + e.getMessage());
			throw new McuiException("Could not update the label " + labelName + ".");
		}
	}

	@Override
	public void deleteLabel(NwRestApiInfo host, String labelName) throws McuiException {
		log.debug("Request to delete the label " + labelName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/labels/" + encodePathParam(labelName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the label " + labelName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the label " + labelName + ". " + e.getMessage());
			throw new McuiException("Could not delete the label " + labelName + ".");
		}
	}

	@Override
	public DataDomainSystemList getDatadomains(NwRestApiInfo host) throws McuiException {
		DataDomainSystemList result = null;
		log.debug("Request to fetch the list of Data Domain systems");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of Data Domain systems.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DataDomainSystemList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of Data Domain systems. " + e.getMessage());
			throw new McuiException("Could not fetch the list of Data Domain systems.");
		}
		return result;
	}

	@Override
	public DataDomainSystem getDatadomain(NwRestApiInfo host, String ddName) throws McuiException {
		DataDomainSystem result = null;
		log.debug("Request to fetch the Data Domain system " + ddName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the Data Domain system " + ddName + ".");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DataDomainSystem.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the Data Domain system " + ddName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the Data Domain system " + ddName + ".");
		}
		return result;
	}

	@Override
	public void addDatadomain(NwRestApiInfo host, DataDomainSystem dataDomainSystem) throws McuiException {
		log.debug("Request to add the Data Domain system");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(dataDomainSystem);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the Data Domain system.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the Data Domain system. " + e.getMessage());
			throw new McuiException("Could not add the Data Domain system.");
		}
	}

	@Override
	public void updateDatadomain(NwRestApiInfo host, String ddName, DataDomainSystem dataDomainSystem) throws McuiException {
		log.debug("Request to update the Data Domain system " + ddName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(dataDomainSystem);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the Data Domain system " + ddName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the Data Domain system " + ddName + ". " + e.getMessage());
			throw new McuiException("Could not update the Data Domain system " + ddName + ".");
		}
	}

	@Override
	public void deleteDatadomain(NwRestApiInfo host, String ddName) throws McuiException {
		log.debug("Request to delete the Data Domain system " + ddName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the Data Domain system " + ddName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the Data Domain system " + ddName + ". " + e.getMessage());
			throw new McuiException("Could not delete the Data Domain system " + ddName + ".");
		}
	}

	/**
	 * Inspects a Data Domain system with its credentials (and management host and port when given).
	 */
	@Override
	public DdInspect inspectDataDomain(NwRestApiInfo host, String ddName, String userName, String password, boolean fetchCertificates, String managementHost, String managementPort) throws McuiException {
		DdInspect result = null;
		log.debug("Request to inspect the Data Domain system " + ddName);
		try {
			Map<String, Object> inspect = new HashMap<String, Object>();
			inspect.put("hostname", ddName);
			inspect.put("userName", userName);
			inspect.put("password", password);
			inspect.put("fetchCertificates", fetchCertificates);
			inspect.put("managementHost", managementHost);
			inspect.put("managementPort", managementPort);
			WebResource.Builder service = buildWebResource(host, "/global/inspect/datadomain",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(inspect);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not inspect the Data Domain system " + ddName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DdInspect.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not inspect the Data Domain system " + ddName + ". " + e.getMessage());
			throw new McuiException("Could not inspect the Data Domain system " + ddName + ".");
		}
		return result;
	}

	@Override
	public DdStorageUnitList getDDStorageUnits(NwRestApiInfo host, String ddName, String userName, String password) throws McuiException {
		DdStorageUnitList result = null;
		log.debug("Request to fetch the storage units of " + ddName);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/listunits",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the storage units of " + ddName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DdStorageUnitList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the storage units of " + ddName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the storage units of " + ddName + ".");
		}
		return result;
	}

	@Override
	public void addDdStorageUnit(NwRestApiInfo host, String ddName, String storageUnit, String userName, String password) throws McuiException {
		log.debug("Request to create the storage unit " + storageUnit);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/createunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not create the storage unit " + storageUnit + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not create the storage unit " + storageUnit + ". " + e.getMessage());
			throw new McuiException("Could not create the storage unit " + storageUnit + ".");
		}
	}

	@Override
	public void deleteDdStorageUnit(NwRestApiInfo host, String ddName, String storageUnit, String userName, String password) throws McuiException {
		log.debug("Request to delete the storage unit " + storageUnit);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/deleteunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the storage unit " + storageUnit + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the storage unit " + storageUnit + ". " + e.getMessage());
			throw new McuiException("Could not delete the storage unit " + storageUnit + ".");
		}
	}

	@Override
	public StorageUnitInformation readDdStorageUnit(NwRestApiInfo host, String ddName, String storageUnit) throws McuiException {
		StorageUnitInformation result = null;
		log.debug("Request to read the storage unit " + storageUnit);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/readunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not read the storage unit " + storageUnit + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), StorageUnitInformation.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not read the storage unit " + storageUnit + ". " + e.getMessage());
			throw new McuiException("Could not read the storage unit " + storageUnit + ".");
		}
		return result;
	}

	@Override
	public DdFolderList getDDFolders(NwRestApiInfo host, String ddName, String storageUnit, String userName, String password) throws McuiException {
		DdFolderList result = null;
		log.debug("Request to fetch the folders of storage unit " + storageUnit);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/listfolders",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the folders of storage unit " + storageUnit + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DdFolderList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the folders of storage unit " + storageUnit + ". " + e.getMessage());
			throw new McuiException("Could not fetch the folders of storage unit " + storageUnit + ".");
		}
		return result;
	}

	@Override
	public void addDdStorageUnitFolder(NwRestApiInfo host, String ddName, String storageUnit, String folder, String userName, String password) throws McuiException {
		log.debug("Request to create the folder " + folder);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("folder", folder);
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/createfolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not create the folder " + folder + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not create the folder " + folder + ". " + e.getMessage());
			throw new McuiException("Could not create the folder " + folder + ".");
		}
	}

	@Override
	public void deleteDdStorageUnitFolder(NwRestApiInfo host, String ddName, String storageUnit, String folder, String userName, String password) throws McuiException {
		log.debug("Request to delete the folder " + folder);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("folder", folder);
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/deletefolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the folder " + folder + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the folder " + folder + ". " + e.getMessage());
			throw new McuiException("Could not delete the folder " + folder + ".");
		}
	}

	@Override
	public DDSmartScaleSystemList getDDSmartScales(NwRestApiInfo host) throws McuiException {
		DDSmartScaleSystemList result = null;
		log.debug("Request to fetch the list of smart scale systems");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of smart scale systems.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleSystemList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of smart scale systems. " + e.getMessage());
			throw new McuiException("Could not fetch the list of smart scale systems.");
		}
		return result;
	}

	@Override
	public DDSmartScaleSystem getDDSmartScale(NwRestApiInfo host, String ddSsName) throws McuiException {
		DDSmartScaleSystem result = null;
		log.debug("Request to fetch the smart scale system " + ddSsName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(ddSsName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale system " + ddSsName + ".");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleSystem.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale system " + ddSsName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale system " + ddSsName + ".");
		}
		return result;
	}

	@Override
	public void addDDSmartScale(NwRestApiInfo host, DDSmartScaleSystem ddSmartScaleSystem) throws McuiException {
		log.debug("Request to add the smart scale system");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(ddSmartScaleSystem);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the smart scale system.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the smart scale system. " + e.getMessage());
			throw new McuiException("Could not add the smart scale system.");
		}
	}

	@Override
	public void updateDDSmartScale(NwRestApiInfo host, String ddSsName, DDSmartScaleSystem ddSmartScaleSystem) throws McuiException {
		log.debug("Request to update the smart scale system " + ddSsName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(ddSsName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(ddSmartScaleSystem);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the smart scale system " + ddSsName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the smart scale system " + ddSsName + ". " + e.getMessage());
			throw new McuiException("Could not update the smart scale system " + ddSsName + ".");
		}
	}

	@Override
	public void deleteDDSmartScale(NwRestApiInfo host, String ddSsName) throws McuiException {
		log.debug("Request to delete the smart scale system " + ddSsName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(ddSsName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the smart scale system " + ddSsName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the smart scale system " + ddSsName + ". " + e.getMessage());
			throw new McuiException("Could not delete the smart scale system " + ddSsName + ".");
		}
	}

	@Override
	public StorageUnitInformation readDdssStorageUnit(NwRestApiInfo host, String msuName) throws McuiException {
		StorageUnitInformation result = null;
		log.debug("Request to read the mobile storage unit " + msuName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(msuName) + "/op/readunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(new HashMap<String, Object>());
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not read the mobile storage unit " + msuName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), StorageUnitInformation.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not read the mobile storage unit " + msuName + ". " + e.getMessage());
			throw new McuiException("Could not read the mobile storage unit " + msuName + ".");
		}
		return result;
	}

	@Override
	public DdFolderList getMSUFolders(NwRestApiInfo host, String msuName, String userName, String password) throws McuiException {
		DdFolderList result = null;
		log.debug("Request to fetch the folders of mobile storage unit " + msuName);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("userName", userName);
			request.put("password", password);
			WebResource.Builder service = buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(msuName) + "/op/listfolders",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the folders of mobile storage unit " + msuName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DdFolderList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the folders of mobile storage unit " + msuName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the folders of mobile storage unit " + msuName + ".");
		}
		return result;
	}

	@Override
	public DDSmartScalePoolList getDDSmartScalePools(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		DDSmartScalePoolList result = null;
		log.debug("Request to fetch the smart scale pools");
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/smartscale/pools",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(system);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale pools.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScalePoolList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale pools. " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale pools.");
		}
		return result;
	}

	@Override
	public DDSmartScaleGroupList getDDSmartScaleNetworkGroups(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		DDSmartScaleGroupList result = null;
		log.debug("Request to fetch the smart scale network groups");
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/smartscale/groups",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(system);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale network groups.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleGroupList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale network groups. " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale network groups.");
		}
		return result;
	}

	@Override
	public DDSmartScaleDataAcessIpList getDDSmartScaleAccessIPs(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		DDSmartScaleDataAcessIpList result = null;
		log.debug("Request to fetch the smart scale data access IPs");
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/smartscale/accessips",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(system);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale data access IPs.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleDataAcessIpList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale data access IPs. " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale data access IPs.");
		}
		return result;
	}

	@Override
	public DDSmartScaleMSUList getDDSmartScalesMSU(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		DDSmartScaleMSUList result = null;
		log.debug("Request to fetch the smart scale mobile storage units");
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/smartscale/mobileunits",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(system);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale mobile storage units.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleMSUList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale mobile storage units. " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale mobile storage units.");
		}
		return result;
	}

	@Override
	public DDSmartScaleCertificateList getDDSmartScalesCertificates(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		DDSmartScaleCertificateList result = null;
		log.debug("Request to fetch the smart scale certificates");
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/smartscale/certificate",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(system);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale certificates.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleCertificateList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale certificates. " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale certificates.");
		}
		return result;
	}

	@Override
	public DDSmartScaleMBUList getDDSmartScalesMBU(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		DDSmartScaleMBUList result = null;
		log.debug("Request to fetch the smart scale mobile backup users");
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/smartscale/mobileusers",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(system);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the smart scale mobile backup users.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DDSmartScaleMBUList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the smart scale mobile backup users. " + e.getMessage());
			throw new McuiException("Could not fetch the smart scale mobile backup users.");
		}
		return result;
	}

	@Override
	public JukeboxList getJukeboxes(NwRestApiInfo host) throws McuiException {
		JukeboxList result = null;
		log.debug("Request to fetch the list of libraries");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/jukeboxes",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of libraries.");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), JukeboxList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of libraries. " + e.getMessage());
			throw new McuiException("Could not fetch the list of libraries.");
		}
		return result;
	}

	@Override
	public Jukebox getJukebox(NwRestApiInfo host, String jukeboxId) throws McuiException {
		Jukebox result = null;
		log.debug("Request to fetch the library " + jukeboxId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/jukeboxes/" + encodePathParam(jukeboxId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the library " + jukeboxId + ".");
			}
			com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
			objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Jukebox.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the library " + jukeboxId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the library " + jukeboxId + ".");
		}
		return result;
	}

	@Override
	public void updateJukebox(NwRestApiInfo host, String jukeboxId, Jukebox jukebox) throws McuiException {
		log.debug("Request to update the library " + jukeboxId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/jukeboxes/" + encodePathParam(jukeboxId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
			mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(jukebox);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the library " + jukeboxId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the library " + jukeboxId + ". " + e.getMessage());
			throw new McuiException("Could not update the library " + jukeboxId + ".");
		}
	}

	@Override
	public void deleteJukebox(NwRestApiInfo host, String jukeboxId) throws McuiException {
		log.debug("Request to delete the library " + jukeboxId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/jukeboxes/" + encodePathParam(jukeboxId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the library " + jukeboxId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the library " + jukeboxId + ". " + e.getMessage());
			throw new McuiException("Could not delete the library " + jukeboxId + ".");
		}
	}

	@Override
	public Volume getVolume(NwRestApiInfo host, String volumeId, List<String> fields) throws McuiException {
		Volume result = null;
		log.debug("Request to fetch the volume " + volumeId);
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/volumes/" + encodePathParam(volumeId), null, fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the volume " + volumeId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Volume.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the volume " + volumeId + ".");
		}
		return result;
	}

	@Override
	public void deleteVolume(NwRestApiInfo host, String volumeId) throws McuiException {
		log.debug("Request to delete the volume " + volumeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the volume " + volumeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not delete the volume " + volumeId + ".");
		}
	}

	@Override
	public void changeVolumeState(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the mode of volume " + volumeId);
		try {
			Map<String, Object> operation = new HashMap<String, Object>();
			operation.put("operationValue", value);
			WebResource.Builder service = buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/state",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(operation);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not change the mode of volume " + volumeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not change the mode of volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not change the mode of volume " + volumeId + ".");
		}
	}

	@Override
	public void changeVolumeScan(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the scan flag of volume " + volumeId);
		try {
			Map<String, Object> operation = new HashMap<String, Object>();
			operation.put("operationValue", value);
			WebResource.Builder service = buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/scan",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(operation);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not change the scan flag of volume " + volumeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not change the scan flag of volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not change the scan flag of volume " + volumeId + ".");
		}
	}

	@Override
	public void changeVolumeLocation(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the location of volume " + volumeId);
		try {
			Map<String, Object> operation = new HashMap<String, Object>();
			operation.put("location", value);
			WebResource.Builder service = buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/location",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(operation);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not change the location of volume " + volumeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not change the location of volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not change the location of volume " + volumeId + ".");
		}
	}

	@Override
	public void changeVolumeRecycleType(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the recycle policy of volume " + volumeId);
		try {
			Map<String, Object> operation = new HashMap<String, Object>();
			operation.put("operationValue", value);
			WebResource.Builder service = buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/recycle",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(operation);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not change the recycle policy of volume " + volumeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not change the recycle policy of volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not change the recycle policy of volume " + volumeId + ".");
		}
	}

	@Override
	public void deleteFileIndexEntries(NwRestApiInfo host, String volumeId) throws McuiException {
		log.debug("Request to remove the file index entries of volume " + volumeId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/indexpurge",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(new HashMap<String, Object>());
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not remove the file index entries of volume " + volumeId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not remove the file index entries of volume " + volumeId + ". " + e.getMessage());
			throw new McuiException("Could not remove the file index entries of volume " + volumeId + ".");
		}
	}
}
