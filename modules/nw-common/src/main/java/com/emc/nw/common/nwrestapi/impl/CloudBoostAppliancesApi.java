/*
 * Fetches the appliance list from /global/cloudboostappliances with one GET and maps the JSON
 * reply to CloudBoostAppliancesList. A null or non-2xx reply is logged and turned into the
 * exception from NWUtils.getExceptionFromResponse. Any other exception is logged and replaced by a
 * McuiException with a fixed text.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.CloudBoostAppliancesApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.CloudBoostAppliancesList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * CloudBoostAppliancesApi implements the CloudBoostAppliancesApiif <br>
 */

@Service("CloudBoostAppliancesApi")
@Scope("prototype")
public class CloudBoostAppliancesApi extends NwRestApiBase implements  CloudBoostAppliancesApiif {

    private static final Log log = LogFactory.getLog(CloudBoostAppliancesApi.class);

    /**
     * This method returns a list of cloudboost appliances
     * @return list of cloudboost appliances known to the nw server
     */
    @Override
    public CloudBoostAppliancesList getCBAppliances(NwRestApiInfo host)
            throws McuiException {
        // Overwritten by the parsed reply; every failure path throws, so this empty list is never
        // returned as it is.
        CloudBoostAppliancesList retList = new CloudBoostAppliancesList();

        WebResource.Builder service = null;
        service =  buildWebResource(host, "/global/cloudboostappliances", MediaType.APPLICATION_JSON,
                        MediaType.APPLICATION_JSON, true, true, false);
        try {
            // Jersey hands back a ClientResponse whatever the status, so the family check below
            // decides success.
            ClientResponse response = service.get(ClientResponse.class);
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                log.error(  "Could not fetch the list of CloudBoost Appliances." );
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of CloudBoost Appliances.");
            } else {
                ObjectMapper objectMapper = new ObjectMapper();
                // Unknown JSON properties are ignored, so extra fields in the reply do not fail
                // the parse.
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                                                  CloudBoostAppliancesList.class);
            }

        } catch (Exception e) {
            // The McuiException thrown above, already logged, passes through; other failures are
            // logged under the 'Exception when fetching' text.
            if ( e instanceof McuiException ) {
                throw (McuiException) e;
            } else{
                log.error( "Exception when fetching the list of CloudBoost Appliances. "
                    + e.getMessage());
                throw new McuiException("Exception when fetching the list of CloudBoost Appliances.");
            }
        }
        return retList;
    }

}
