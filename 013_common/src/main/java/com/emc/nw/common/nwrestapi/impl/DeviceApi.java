package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.DeviceApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.StorageNodeList;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.net.URLEncoder;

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

}
