/*
 * Maps REST endpoints onto typed Java calls: devices, pools, storage nodes, NAS devices, labels,
 * libraries under /global/jukeboxes, volumes, the systems under /global/datadomainsystems and
 * /global/mobilestorageunits, and the /internal/smartscale listings. The three-argument-or-fewer
 * getDevices, getPools and getStorageNodes call service.get and map the reply themselves. The rest
 * build a path, call send with a verb, an optional JSON body and a failure text, and map the reply
 * with readJson or readJson2, all inside callNw. Most operations beyond create, read, update and
 * delete are POSTs to an /op/<name> sub-path, with parameters in a JSON map body. GET requests
 * pass true as the first boolean flag to buildWebResource; other verbs pass false.
 */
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


    /**
     * Sets nothing; because the bean has prototype scope, Spring creates a new DeviceApi each time
     * one is requested.
     */
    public DeviceApi() {
    }

    /**
     * This method returns a list of devices.
     * @return list of devices on a nw server
     */
    @Override
    public DeviceList getDevices(NwRestApiInfo host)
            throws McuiException {

        // Overwritten by the parsed reply; every failure path throws, so this empty list is never
        // returned as it is.
        DeviceList retList = new DeviceList();
        log.debug("Requesting list of devices.");

        WebResource.Builder service = null;
        service =  buildWebResource(host, "/global/devices", MediaType.APPLICATION_JSON,
                        MediaType.APPLICATION_JSON, true, true, false);
        try {
            // Jersey returns a ClientResponse for any status, so this family check is what makes a
            // 4xx or 5xx reply fail.
            ClientResponse response = service.get(ClientResponse.class);
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                // The exception built from the response is thrown without a log line of its own
                // here; the catch rethrows it unchanged.
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of devices.");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                // Properties unknown to DeviceList are ignored, so a reply with extra fields still
                // parses.
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                        DeviceList.class);
            }

        } catch (Exception e) {
            // Failures that are not McuiException, such as a Jersey connection error or a Jackson
            // parse error, are logged and replaced by a McuiException with a fixed message.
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
        // Path building sits inside the try, so an UnsupportedEncodingException from URLEncoder
        // also ends as the generic McuiException.
        try{
            // ?q= is added once when either filter is set; with both null the request goes to the
            // bare /global/pools.
            if((mediaType != null) || (poolType != null))
            {
                path += "?q=";
            }
            if(mediaType != null)
            {
                // Values are URL-encoded as UTF-8, so a space becomes '+'. Example: mediaType 'adv
                // file' and poolType 'Backup' give
                // /global/pools?q=mediaTypeRequired:'adv+file'+and+poolType:'Backup', since the
                // joining ' and ' is itself encoded to '+and+'.
                path += "mediaTypeRequired:'" + URLEncoder.encode(mediaType,"UTF-8") + "'";
                if(poolType != null)
                {
                    path += URLEncoder.encode(" and ","UTF-8");
                }
            }
            if(poolType != null)
            {
                // With only poolType set, its term follows ?q= directly, with no joining word.
                path += "poolType:'"+ URLEncoder.encode(poolType,"UTF-8") +"'";
            }

            service =  buildWebResource(host, path, MediaType.APPLICATION_JSON,
                    MediaType.APPLICATION_JSON, true, true, false);
            // Path, headers and flags match the other list calls; only the query differs.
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

        // Overwritten by the parsed reply; on any failure the method throws instead.
        StorageNodeList retList = new StorageNodeList();
        log.debug("Requesting list of storage nodes.");

        WebResource.Builder service = null;
        service =  buildWebResource(host, "/global/storagenodes", MediaType.APPLICATION_JSON,
                MediaType.APPLICATION_JSON, true, true, false);
        try {
            ClientResponse response = service.get(ClientResponse.class);
            // A null response or non-2xx status becomes the exception from
            // NWUtils.getExceptionFromResponse, as in getDevices.
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of storage nodes.");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                        StorageNodeList.class);
            }

        } catch (Exception e) {
            // McuiException passes through; any other failure is logged and replaced by a
            // fixed-message McuiException.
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
		log.debug("Request to fetch the list of devices");
		String failure = "Could not fetch the list of devices.";
		// The media types become one query term on mediaType through queryValues, and fields
		// selects the attributes; a null for either leaves that part out of the URL.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/devices", queryValues("mediaType", mediaTypes), fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), DeviceList.class));
	}

	/**
	 * The pools of the given media type and pool type (all when null) with the given fields (all when null).
	 */
	@Override
	public PoolList getPools(NwRestApiInfo host, String mediaType, String poolType, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of pools");
		String failure = "Could not fetch the list of pools.";
		return callNw(log, failure, () -> {
			// Example: mediaType 'tape' and poolType 'Clone' give mediaTypeRequired:'tape' AND
			// poolType:'Clone'. poolType alone gives poolType:'Clone', because the empty-string
			// start adds no leading AND. Both null leave query null.
			String query = null;
			if (mediaType != null) {
				query = "mediaTypeRequired:'" + mediaType + "'";
			}
			if (poolType != null) {
				query = (query == null ? "" : query + " AND ") + "poolType:'" + poolType + "'";
			}
			// The joined query and the field list go together to appendQuery for the pool
			// collection path.
			return readJson(send(buildWebResource(host, appendQuery("/global/pools", query, fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), PoolList.class);
		});
	}

	@Override
	public Pool getPool(NwRestApiInfo host, String poolName) throws McuiException {
		log.debug("Request to fetch the pool " + poolName);
		String failure = "Could not fetch the pool " + poolName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/pools/" + encodePathParam(poolName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Pool.class));
	}

	@Override
	public void addPool(NwRestApiInfo host, Pool pool) throws McuiException {
		log.debug("Request to add the pool");
		String failure = "Could not add the pool.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/pools",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(pool), failure));
	}

	@Override
	public void updatePool(NwRestApiInfo host, String poolName, Pool pool) throws McuiException {
		log.debug("Request to update the pool " + poolName);
		String failure = "Could not update the pool " + poolName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/pools/" + encodePathParam(poolName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(pool), failure));
	}

	@Override
	public void deletePool(NwRestApiInfo host, String poolName) throws McuiException {
		log.debug("Request to delete the pool " + poolName);
		String failure = "Could not delete the pool " + poolName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/pools/" + encodePathParam(poolName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public Device getDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to fetch the device " + deviceId);
		String failure = "Could not fetch the device " + deviceId + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Device.class));
	}

	@Override
	public void addDevice(NwRestApiInfo host, Device device) throws McuiException {
		log.debug("Request to add the device");
		String failure = "Could not add the device.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/devices",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(device), failure));
	}

	@Override
	public void updateDevice(NwRestApiInfo host, String deviceId, Device device) throws McuiException {
		log.debug("Request to update the device " + deviceId);
		String failure = "Could not update the device " + deviceId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(device), failure));
	}

	@Override
	public void deleteDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to delete the device " + deviceId);
		String failure = "Could not delete the device " + deviceId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * Labels the volume in the device (labelInfo: pool, volumeLabel, relabel); skipVerify skips the check that the volume is unlabeled.
	 */
	@Override
	public void labelDevice(NwRestApiInfo host, String deviceId, Map<String, Object> labelInfo, boolean skipVerify) throws McuiException {
		log.debug("Request to label the volume in device " + deviceId);
		String failure = "Could not label the volume in device " + deviceId + ".";
		callNw(log, failure, () -> {
			// The map is copied before the flag is added, so the caller's labelInfo is left
			// unchanged; labelInfo must not be null, or the HashMap copy constructor throws.
			Map<String, Object> label = new HashMap<String, Object>(labelInfo);
			// The flag is the inverse of skipVerify: skipVerify true sends verifyUnlabeledVolume
			// false. An entry of that name already in labelInfo is overwritten.
			label.put("verifyUnlabeledVolume", !skipVerify);
			return send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/label",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(label), failure);
		});
	}

	@Override
	public void mountDevice(NwRestApiInfo host, String deviceId, String volumeName) throws McuiException {
		log.debug("Request to mount the volume " + volumeName + " in device " + deviceId);
		String failure = "Could not mount the volume " + volumeName + " in device " + deviceId + ".";
		callNw(log, failure, () -> {
			// The body is {volume: volumeName}; the device is chosen by the id in the path.
			Map<String, Object> mount = new HashMap<String, Object>();
			mount.put("volume", volumeName);
			return send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/mount",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(mount), failure);
		});
	}

	@Override
	public void unmountDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to unmount the device " + deviceId);
		String failure = "Could not unmount the device " + deviceId + ".";
		// The serialized empty map is the POST body; the /op/unmount path alone names the
		// operation.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/unmount",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(new HashMap<String, Object>()), failure));
	}

	@Override
	public void eraseDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to erase the volume in device " + deviceId);
		String failure = "Could not erase the volume in device " + deviceId + ".";
		// Like unmount, the body is an empty map and /op/erase names the operation; the device id
		// selects the target.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/devices/" + encodePathParam(deviceId) + "/op/erase",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(new HashMap<String, Object>()), failure));
	}

	/**
	 * The attribute descriptions of the NSR device resource, for a new resource or an existing one.
	 */
	@Override
	public List<ResourceInfo> getDeviceSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		// The resource type string 'NSR device' is passed exactly as written to getResourceSchema,
		// together with both flags.
		log.debug("Request to fetch the attributes of resource type NSR device");
		return getResourceSchema(log, host, "NSR device", newResource, diagnosticMode);
	}

	/**
	 * The attribute descriptions of the NSR Storage Node resource, for a new resource or an existing one.
	 */
	@Override
	public List<ResourceInfo> getStorageNodeSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		// Note the capitals in 'NSR Storage Node'; the string goes to getResourceSchema unchanged.
		log.debug("Request to fetch the attributes of resource type NSR Storage Node");
		return getResourceSchema(log, host, "NSR Storage Node", newResource, diagnosticMode);
	}

	/**
	 * The attribute descriptions of the NSR jukebox resource, for a new resource or an existing one.
	 */
	@Override
	public List<ResourceInfo> getJukeboxSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		// Same delegation with the type string 'NSR jukebox'.
		log.debug("Request to fetch the attributes of resource type NSR jukebox");
		return getResourceSchema(log, host, "NSR jukebox", newResource, diagnosticMode);
	}

	@Override
	public StorageNode getStorageNode(NwRestApiInfo host, String storageNodeId) throws McuiException {
		log.debug("Request to fetch the storage node " + storageNodeId);
		String failure = "Could not fetch the storage node " + storageNodeId + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), StorageNode.class));
	}

	@Override
	public void addStorageNode(NwRestApiInfo host, StorageNode storageNode) throws McuiException {
		log.debug("Request to add the storage node");
		String failure = "Could not add the storage node.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/storagenodes",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(storageNode), failure));
	}

	@Override
	public void updateStorageNode(NwRestApiInfo host, String storageNodeId, StorageNode storageNode) throws McuiException {
		log.debug("Request to update the storage node " + storageNodeId);
		String failure = "Could not update the storage node " + storageNodeId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(storageNode), failure));
	}

	@Override
	public void deleteStorageNode(NwRestApiInfo host, String storageNodeId) throws McuiException {
		log.debug("Request to delete the storage node " + storageNodeId);
		String failure = "Could not delete the storage node " + storageNodeId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public FileFolderList getFolderContents(NwRestApiInfo host, String storageNodeId, StorageNodeBrowse browse) throws McuiException {
		log.debug("Request to browse the folder on storage node " + storageNodeId);
		String failure = "Could not browse the folder on storage node " + storageNodeId + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId) + "/op/browsefolder",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(browse), failure), FileFolderList.class));
	}

	@Override
	public void createFolderStorageNode(NwRestApiInfo host, String storageNodeId, StorageNodeBrowse browse) throws McuiException {
		log.debug("Request to create the folder on storage node " + storageNodeId);
		String failure = "Could not create the folder on storage node " + storageNodeId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId) + "/op/createfolder",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(browse), failure));
	}

	@Override
	public void deleteFolderStorageNode(NwRestApiInfo host, String storageNodeId, StorageNodeBrowse browse) throws McuiException {
		log.debug("Request to delete the folder on storage node " + storageNodeId);
		String failure = "Could not delete the folder on storage node " + storageNodeId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/storagenodes/" + encodePathParam(storageNodeId) + "/op/deletefolder",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(browse), failure));
	}

	@Override
	public NASDeviceList getNasDevices(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of NAS devices");
		String failure = "Could not fetch the list of NAS devices.";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/nasdevices",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), NASDeviceList.class));
	}

	@Override
	public NASDevice getNasDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to fetch the NAS device " + deviceId);
		String failure = "Could not fetch the NAS device " + deviceId + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/nasdevices/" + encodePathParam(deviceId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), NASDevice.class));
	}

	@Override
	public void addNasDevice(NwRestApiInfo host, NASDevice nasDevice) throws McuiException {
		log.debug("Request to add the NAS device");
		String failure = "Could not add the NAS device.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/nasdevices",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(nasDevice), failure));
	}

	@Override
	public void updateNasDevice(NwRestApiInfo host, String deviceId, NASDevice nasDevice) throws McuiException {
		log.debug("Request to update the NAS device " + deviceId);
		String failure = "Could not update the NAS device " + deviceId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/nasdevices/" + encodePathParam(deviceId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(nasDevice), failure));
	}

	@Override
	public void deleteNasDevice(NwRestApiInfo host, String deviceId) throws McuiException {
		log.debug("Request to delete the NAS device " + deviceId);
		String failure = "Could not delete the NAS device " + deviceId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/nasdevices/" + encodePathParam(deviceId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public LabelList getLabels(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of labels");
		String failure = "Could not fetch the list of labels.";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/labels",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), LabelList.class));
	}

	@Override
	public Label getLabel(NwRestApiInfo host, String labelName) throws McuiException {
		log.debug("Request to fetch the label " + labelName);
		String failure = "Could not fetch the label " + labelName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/labels/" + encodePathParam(labelName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Label.class));
	}

	@Override
	public void addLabel(NwRestApiInfo host, Label label) throws McuiException {
		log.debug("Request to add the label");
		String failure = "Could not add the label.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/labels",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(label), failure));
	}

	@Override
	public void updateLabel(NwRestApiInfo host, String labelName, Label label) throws McuiException {
		log.debug("Request to update the label " + labelName);
		String failure = "Could not update the label " + labelName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/labels/" + encodePathParam(labelName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(label), failure));
	}

	@Override
	public void deleteLabel(NwRestApiInfo host, String labelName) throws McuiException {
		log.debug("Request to delete the label " + labelName);
		String failure = "Could not delete the label " + labelName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/labels/" + encodePathParam(labelName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public DataDomainSystemList getDatadomains(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of Data Domain systems");
		String failure = "Could not fetch the list of Data Domain systems.";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/datadomainsystems",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), DataDomainSystemList.class));
	}

	@Override
	public DataDomainSystem getDatadomain(NwRestApiInfo host, String ddName) throws McuiException {
		log.debug("Request to fetch the Data Domain system " + ddName);
		String failure = "Could not fetch the Data Domain system " + ddName + ".";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), DataDomainSystem.class));
	}

	@Override
	public void addDatadomain(NwRestApiInfo host, DataDomainSystem dataDomainSystem) throws McuiException {
		log.debug("Request to add the Data Domain system");
		String failure = "Could not add the Data Domain system.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/datadomainsystems",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(dataDomainSystem), failure));
	}

	@Override
	public void updateDatadomain(NwRestApiInfo host, String ddName, DataDomainSystem dataDomainSystem) throws McuiException {
		log.debug("Request to update the Data Domain system " + ddName);
		String failure = "Could not update the Data Domain system " + ddName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson2(dataDomainSystem), failure));
	}

	@Override
	public void deleteDatadomain(NwRestApiInfo host, String ddName) throws McuiException {
		log.debug("Request to delete the Data Domain system " + ddName);
		String failure = "Could not delete the Data Domain system " + ddName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * Inspects a Data Domain system with its credentials (and management host and port when given).
	 */
	@Override
	public DdInspect inspectDataDomain(NwRestApiInfo host, String ddName, String userName, String password, boolean fetchCertificates, String managementHost, String managementPort) throws McuiException {
		log.debug("Request to inspect the Data Domain system " + ddName);
		String failure = "Could not inspect the Data Domain system " + ddName + ".";
		return callNw(log, failure, () -> {
			// The body carries the system name under hostname, the credentials, fetchCertificates
			// and the management host and port; null management values are still put in the map as
			// null entries.
			Map<String, Object> inspect = new HashMap<String, Object>();
			inspect.put("hostname", ddName);
			inspect.put("userName", userName);
			inspect.put("password", password);
			inspect.put("fetchCertificates", fetchCertificates);
			inspect.put("managementHost", managementHost);
			inspect.put("managementPort", managementPort);
			// The path is the fixed /global/inspect/datadomain rather than a per-system one, and
			// the reply is read with readJson into DdInspect.
			return readJson(send(buildWebResource(host, "/global/inspect/datadomain",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(inspect), failure), DdInspect.class);
		});
	}

	@Override
	public DdStorageUnitList getDDStorageUnits(NwRestApiInfo host, String ddName, String userName, String password) throws McuiException {
		log.debug("Request to fetch the storage units of " + ddName);
		String failure = "Could not fetch the storage units of " + ddName + ".";
		return callNw(log, failure, () -> {
			// The credentials travel in the POST body and the system name is in the path; the
			// reply lists the units as DdStorageUnitList.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("userName", userName);
			request.put("password", password);
			return readJson(send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/listunits",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure), DdStorageUnitList.class);
		});
	}

	@Override
	public void addDdStorageUnit(NwRestApiInfo host, String ddName, String storageUnit, String userName, String password) throws McuiException {
		log.debug("Request to create the storage unit " + storageUnit);
		String failure = "Could not create the storage unit " + storageUnit + ".";
		callNw(log, failure, () -> {
			// Create and delete send the same three keys, storageUnit, userName and password, to
			// /op/createunit and /op/deleteunit on the system's path.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("userName", userName);
			request.put("password", password);
			return send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/createunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure);
		});
	}

	@Override
	public void deleteDdStorageUnit(NwRestApiInfo host, String ddName, String storageUnit, String userName, String password) throws McuiException {
		log.debug("Request to delete the storage unit " + storageUnit);
		String failure = "Could not delete the storage unit " + storageUnit + ".";
		callNw(log, failure, () -> {
			// Mirrors addDdStorageUnit, with /op/deleteunit as the target.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("userName", userName);
			request.put("password", password);
			return send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/deleteunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure);
		});
	}

	@Override
	public StorageUnitInformation readDdStorageUnit(NwRestApiInfo host, String ddName, String storageUnit) throws McuiException {
		log.debug("Request to read the storage unit " + storageUnit);
		String failure = "Could not read the storage unit " + storageUnit + ".";
		return callNw(log, failure, () -> {
			// Only storageUnit is sent, with no credentials, unlike the list, create and delete
			// calls.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			return readJson(send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/readunit",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure), StorageUnitInformation.class);
		});
	}

	@Override
	public DdFolderList getDDFolders(NwRestApiInfo host, String ddName, String storageUnit, String userName, String password) throws McuiException {
		log.debug("Request to fetch the folders of storage unit " + storageUnit);
		String failure = "Could not fetch the folders of storage unit " + storageUnit + ".";
		return callNw(log, failure, () -> {
			// Folder listing sends storageUnit plus credentials; the create and delete folder
			// calls add a folder key to the same body.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("userName", userName);
			request.put("password", password);
			return readJson(send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/listfolders",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure), DdFolderList.class);
		});
	}

	@Override
	public void addDdStorageUnitFolder(NwRestApiInfo host, String ddName, String storageUnit, String folder, String userName, String password) throws McuiException {
		log.debug("Request to create the folder " + folder);
		String failure = "Could not create the folder " + folder + ".";
		callNw(log, failure, () -> {
			// Body: storageUnit, folder, userName and password, posted to /op/createfolder on the
			// system.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("folder", folder);
			request.put("userName", userName);
			request.put("password", password);
			return send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/createfolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure);
		});
	}

	@Override
	public void deleteDdStorageUnitFolder(NwRestApiInfo host, String ddName, String storageUnit, String folder, String userName, String password) throws McuiException {
		log.debug("Request to delete the folder " + folder);
		String failure = "Could not delete the folder " + folder + ".";
		callNw(log, failure, () -> {
			// Same four keys as the create call, posted to /op/deletefolder.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("storageUnit", storageUnit);
			request.put("folder", folder);
			request.put("userName", userName);
			request.put("password", password);
			return send(buildWebResource(host, "/global/datadomainsystems/" + encodePathParam(ddName) + "/op/deletefolder",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure);
		});
	}

	@Override
	public DDSmartScaleSystemList getDDSmartScales(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of smart scale systems");
		String failure = "Could not fetch the list of smart scale systems.";
		// The systems under /global/mobilestorageunits follow the same readJson2 and toJson2
		// pairing as the datadomainsystems calls.
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/mobilestorageunits",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), DDSmartScaleSystemList.class));
	}

	@Override
	public DDSmartScaleSystem getDDSmartScale(NwRestApiInfo host, String ddSsName) throws McuiException {
		log.debug("Request to fetch the smart scale system " + ddSsName);
		String failure = "Could not fetch the smart scale system " + ddSsName + ".";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(ddSsName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), DDSmartScaleSystem.class));
	}

	@Override
	public void addDDSmartScale(NwRestApiInfo host, DDSmartScaleSystem ddSmartScaleSystem) throws McuiException {
		log.debug("Request to add the smart scale system");
		String failure = "Could not add the smart scale system.";
		// The body goes through toJson2, matching how the list and single reads parse
		// DDSmartScaleSystem.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/mobilestorageunits",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(ddSmartScaleSystem), failure));
	}

	@Override
	public void updateDDSmartScale(NwRestApiInfo host, String ddSsName, DDSmartScaleSystem ddSmartScaleSystem) throws McuiException {
		log.debug("Request to update the smart scale system " + ddSsName);
		String failure = "Could not update the smart scale system " + ddSsName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(ddSsName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson2(ddSmartScaleSystem), failure));
	}

	@Override
	public void deleteDDSmartScale(NwRestApiInfo host, String ddSsName) throws McuiException {
		log.debug("Request to delete the smart scale system " + ddSsName);
		String failure = "Could not delete the smart scale system " + ddSsName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(ddSsName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public StorageUnitInformation readDdssStorageUnit(NwRestApiInfo host, String msuName) throws McuiException {
		log.debug("Request to read the mobile storage unit " + msuName);
		String failure = "Could not read the mobile storage unit " + msuName + ".";
		// Reads the unit by name with an empty-map body and no credentials; the reply maps to the
		// same StorageUnitInformation as readDdStorageUnit.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(msuName) + "/op/readunit",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(new HashMap<String, Object>()), failure), StorageUnitInformation.class));
	}

	@Override
	public DdFolderList getMSUFolders(NwRestApiInfo host, String msuName, String userName, String password) throws McuiException {
		log.debug("Request to fetch the folders of mobile storage unit " + msuName);
		String failure = "Could not fetch the folders of mobile storage unit " + msuName + ".";
		return callNw(log, failure, () -> {
			// Only credentials go in the body; the unit is named by the path alone, with no
			// storageUnit key.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("userName", userName);
			request.put("password", password);
			return readJson(send(buildWebResource(host, "/global/mobilestorageunits/" + encodePathParam(msuName) + "/op/listfolders",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure), DdFolderList.class);
		});
	}

	@Override
	public DDSmartScalePoolList getDDSmartScalePools(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		log.debug("Request to fetch the smart scale pools");
		String failure = "Could not fetch the smart scale pools.";
		// Each of the six /internal/smartscale listings (pools, groups, accessips, mobileunits,
		// certificate, mobileusers) POSTs the whole DDSmartScaleSystem through toJson2 and reads
		// its list with readJson2. The system is described in the body, not named in the path.
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/internal/smartscale/pools",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(system), failure), DDSmartScalePoolList.class));
	}

	@Override
	public DDSmartScaleGroupList getDDSmartScaleNetworkGroups(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		log.debug("Request to fetch the smart scale network groups");
		String failure = "Could not fetch the smart scale network groups.";
		// Same request as getDDSmartScalePools, posted to /groups and read as
		// DDSmartScaleGroupList.
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/internal/smartscale/groups",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(system), failure), DDSmartScaleGroupList.class));
	}

	@Override
	public DDSmartScaleDataAcessIpList getDDSmartScaleAccessIPs(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		log.debug("Request to fetch the smart scale data access IPs");
		String failure = "Could not fetch the smart scale data access IPs.";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/internal/smartscale/accessips",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(system), failure), DDSmartScaleDataAcessIpList.class));
	}

	@Override
	public DDSmartScaleMSUList getDDSmartScalesMSU(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		log.debug("Request to fetch the smart scale mobile storage units");
		String failure = "Could not fetch the smart scale mobile storage units.";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/internal/smartscale/mobileunits",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(system), failure), DDSmartScaleMSUList.class));
	}

	@Override
	public DDSmartScaleCertificateList getDDSmartScalesCertificates(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		log.debug("Request to fetch the smart scale certificates");
		String failure = "Could not fetch the smart scale certificates.";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/internal/smartscale/certificate",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(system), failure), DDSmartScaleCertificateList.class));
	}

	@Override
	public DDSmartScaleMBUList getDDSmartScalesMBU(NwRestApiInfo host, DDSmartScaleSystem system) throws McuiException {
		log.debug("Request to fetch the smart scale mobile backup users");
		String failure = "Could not fetch the smart scale mobile backup users.";
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/internal/smartscale/mobileusers",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson2(system), failure), DDSmartScaleMBUList.class));
	}

	@Override
	public JukeboxList getJukeboxes(NwRestApiInfo host) throws McuiException {
		log.debug("Request to fetch the list of libraries");
		String failure = "Could not fetch the list of libraries.";
		// Libraries live under /global/jukeboxes; they are read with readJson2 and written with
		// toJson2 in updateJukebox.
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/jukeboxes",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), JukeboxList.class));
	}

	@Override
	public Jukebox getJukebox(NwRestApiInfo host, String jukeboxId) throws McuiException {
		log.debug("Request to fetch the library " + jukeboxId);
		String failure = "Could not fetch the library " + jukeboxId + ".";
		// jukeboxId is the encoded path key for get, update and delete.
		return callNw(log, failure, () -> readJson2(send(buildWebResource(host, "/global/jukeboxes/" + encodePathParam(jukeboxId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Jukebox.class));
	}

	@Override
	public void updateJukebox(NwRestApiInfo host, String jukeboxId, Jukebox jukebox) throws McuiException {
		log.debug("Request to update the library " + jukeboxId);
		String failure = "Could not update the library " + jukeboxId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/jukeboxes/" + encodePathParam(jukeboxId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson2(jukebox), failure));
	}

	@Override
	public void deleteJukebox(NwRestApiInfo host, String jukeboxId) throws McuiException {
		log.debug("Request to delete the library " + jukeboxId);
		String failure = "Could not delete the library " + jukeboxId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/jukeboxes/" + encodePathParam(jukeboxId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public Volume getVolume(NwRestApiInfo host, String volumeId, List<String> fields) throws McuiException {
		log.debug("Request to fetch the volume " + volumeId);
		String failure = "Could not fetch the volume " + volumeId + ".";
		// For one volume, appendQuery gets the encoded volume path, a null query and the field
		// list, so fields narrows the attributes returned.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/volumes/" + encodePathParam(volumeId), null, fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Volume.class));
	}

	@Override
	public void deleteVolume(NwRestApiInfo host, String volumeId) throws McuiException {
		log.debug("Request to delete the volume " + volumeId);
		String failure = "Could not delete the volume " + volumeId + ".";
		// DELETE on /global/volumes/<encoded id>, with no body.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	@Override
	public void changeVolumeState(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the mode of volume " + volumeId);
		String failure = "Could not change the mode of volume " + volumeId + ".";
		callNw(log, failure, () -> {
			Map<String, Object> operation = new HashMap<String, Object>();
			// State, scan and recycle changes send their value under the key operationValue, each
			// to its own /op path.
			operation.put("operationValue", value);
			return send(buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/state",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(operation), failure);
		});
	}

	@Override
	public void changeVolumeScan(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the scan flag of volume " + volumeId);
		String failure = "Could not change the scan flag of volume " + volumeId + ".";
		callNw(log, failure, () -> {
			Map<String, Object> operation = new HashMap<String, Object>();
			operation.put("operationValue", value);
			// Same operationValue body, sent to /op/scan.
			return send(buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/scan",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(operation), failure);
		});
	}

	@Override
	public void changeVolumeLocation(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the location of volume " + volumeId);
		String failure = "Could not change the location of volume " + volumeId + ".";
		callNw(log, failure, () -> {
			Map<String, Object> operation = new HashMap<String, Object>();
			// This call's body key is location, not operationValue as in the other volume
			// operations.
			operation.put("location", value);
			return send(buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/location",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(operation), failure);
		});
	}

	@Override
	public void changeVolumeRecycleType(NwRestApiInfo host, String volumeId, String value) throws McuiException {
		log.debug("Request to change the recycle policy of volume " + volumeId);
		String failure = "Could not change the recycle policy of volume " + volumeId + ".";
		callNw(log, failure, () -> {
			Map<String, Object> operation = new HashMap<String, Object>();
			operation.put("operationValue", value);
			// Same operationValue body, sent to /op/recycle.
			return send(buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/recycle",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(operation), failure);
		});
	}

	@Override
	public void deleteFileIndexEntries(NwRestApiInfo host, String volumeId) throws McuiException {
		log.debug("Request to remove the file index entries of volume " + volumeId);
		String failure = "Could not remove the file index entries of volume " + volumeId + ".";
		// The purge is a POST to /op/indexpurge with an empty-map body; the volume id in the path
		// selects it.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/volumes/" + encodePathParam(volumeId) + "/op/indexpurge",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(new HashMap<String, Object>()), failure));
	}
}
