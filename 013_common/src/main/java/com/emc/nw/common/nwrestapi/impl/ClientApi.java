package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.ClientApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * ClientApi implements the ClientApiif and fetches the clients configured on a nw server.
 */

@Service("ClientApi")
@Scope("prototype")
public class ClientApi extends NwRestApiBase implements  ClientApiif {

    private static final Log log = LogFactory.getLog(ClientApi.class);

    /**
     * This method returns the list of clients configured on a nw server.
     * Every filter with a non-null value is added to the query.
     * @return list of clients on a nw server
     */

    @Override
    public ClientList getClients(NwRestApiInfo host, Map<String, Object> queryFilters)
            throws McuiException {

        ClientList retList = new ClientList();
        log.debug("Requesting list of clients.");

        StringBuilder groupsURLBuilder = new StringBuilder("/global/clients");
        if ( queryFilters != null ) {
        	boolean isFirstQuery = true;
        	for ( Map.Entry<String, Object> e : queryFilters.entrySet() ) {
        		if (e.getValue() != null ) {
        			groupsURLBuilder.append( isFirstQuery ? "?q=" : " AND ");
        			groupsURLBuilder.append(e.getKey()).append(":'").append(e.getValue()).append("'");
        			isFirstQuery = false;
        		}
        	}
        }

        WebResource.Builder service = null;
        service =  buildWebResource(host, groupsURLBuilder.toString(), MediaType.APPLICATION_JSON,
                        MediaType.APPLICATION_JSON, true, true, false);
        try {
            ClientResponse response = service.get(ClientResponse.class);
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                log.error("Could not fetch the list of clients." );
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of clients.");
            } else {
        	    ObjectMapper objectMapper = new ObjectMapper();
        	    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                	                    		  ClientList.class);
            }
        } catch (Exception e) {
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else{
    			log.error("Could not fetch the list of clients. " + e.getMessage());
    			throw new McuiException("Could not fetch the list of clients.");
    		}
        }
        return retList;
    }

}
