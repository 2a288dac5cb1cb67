/*
 * Wraps the server's /global/vmware/vproxies REST resource with list, fetch, update, delete and
 * register calls on the vProxy model types. Each method builds a request for the given host
 * through the inherited buildWebResource, sends it and checks the status family of the response. A
 * failure becomes an McuiException, either built from the response by NWUtils or carrying a fixed
 * message. Reads map the JSON body to VProxyList or VProxy with Jackson, and writes serialize the
 * supplied VProxy to a JSON string first. Register returns a job id taken from the Location header
 * instead of waiting for the proxy to be added.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.VproxyApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VProxy;
import com.emc.nw.model.nwrestapi.VProxyList;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Prototype scope makes Spring create a new instance for each injection or lookup instead of
 * sharing one singleton.
 */
@Service("VproxyApi")
@Scope("prototype")
public class VproxyApi extends NwRestApiBase implements VproxyApiif {
    private static final Log log = LogFactory.getLog(VproxyApi.class);

    @Override
    public VProxyList getVproxies(NwRestApiInfo host)
            throws McuiException {
        //define return object
        VProxyList retList = new VProxyList();
        log.debug("Requesting list of proxies.");
        WebResource.Builder service =
                buildWebResource(host,"/global/vmware/vproxies","application/json",
                        "application/json",true,true, false);

        try {
            ClientResponse response = service.get(ClientResponse.class);
            // Comparing families accepts any 2xx code, e.g. 200 or 204, and rejects 3xx, 4xx and
            // 5xx; a null response also takes this error path.
            if ((response == null) || (!response.getStatusInfo().getFamily().equals(ClientResponse.Status.OK.getFamily()))) {
                log.error("Could not fetch the list of proxies.");
                throw NWUtils.getExceptionFromResponse(response,"Could not fetch the list of proxies.");
            }

            //Use the ObjectMapper
            ObjectMapper objectMapper = new ObjectMapper();
            // Without this, any JSON field lacking a matching property on VProxyList would make
            // readValue throw; here such fields are ignored.
            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            retList = objectMapper.readValue(response.getEntityInputStream(), VProxyList.class);
            return retList;
        }
        catch (Exception e) {
            // McuiExceptions raised in the try, such as the one from the status check, pass
            // through unchanged so their response-derived details are not replaced by the fixed
            // message below.
            if (e instanceof McuiException) {
                throw (McuiException)e;
            }
            // Other failures, such as Jackson parse errors or client transport errors, are logged
            // with their message and rethrown as a McuiException carrying only the fixed text.
            log.error("Could not fetch the list of proxies. " + e.getMessage() );
            throw new McuiException ("Could not fetch the list of proxies.");
        }
    }

    @Override
    public VProxy getVproxy(NwRestApiInfo host,String proxyName)
            throws McuiException {
        //define return object
        VProxy result = new VProxy();
        log.debug("Fetching proxy " + proxyName + ".");
        WebResource.Builder service =
                buildWebResource(host,"/global/vmware/vproxies/" + proxyName,"application/json",
                        "application/json",true,true, false);

        try {
            ClientResponse response = service.get(ClientResponse.class);
            if ((response == null) || (!response.getStatusInfo().getFamily().equals(ClientResponse.Status.OK.getFamily()))) {
                log.error("Could not fetch the proxy " + proxyName + ".");
                throw NWUtils.getExceptionFromResponse(response,"Could not fetch the proxy " + proxyName + ".");
            }

            //Use the ObjectMapper
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Same lenient mapping as the list call, so extra fields in a single proxy's JSON are
            // ignored.
            result = objectMapper.readValue(response.getEntityInputStream(), VProxy.class);
            return result;
        }
        catch (Exception e) {
            if (e instanceof McuiException) {
                throw (McuiException)e;
            }
            log.error("Could not fetch the proxy " + proxyName + "." + e.getMessage());
            throw new McuiException ("Could not fetch the proxy " + proxyName + ".");
        }
    }

    @Override
    public void updateVproxy(NwRestApiInfo host, String proxyName, VProxy proxy)
            throws McuiException {
        log.debug("Updating proxy " + proxyName + ".");

        WebResource.Builder service = buildWebResource(host, "/global/vmware/vproxies/" + proxyName, "application/json",
                "application/json",false,true, false);
        try {
            ObjectMapper mapperObj = new ObjectMapper();

            String jsonConfig = mapperObj.writeValueAsString(proxy);

            ClientResponse response = service.put(ClientResponse.class, jsonConfig);
            // Any 2xx status counts as success; other statuses are turned into an exception by
            // NWUtils from the response.
            if ((response != null) && (!response.getStatusInfo().getFamily().equals(ClientResponse.Status.OK.getFamily()))) {
                log.error("Updating vProxy " + proxyName + " failed with errors.");
                throw NWUtils.getExceptionFromResponse(response,"Updating proxy " + proxyName + "failed.");
            }
            // Closing the response releases its connection; the body is never read on success.
            if (response != null) {
                response.close();
            }
        }
        catch (Exception e) {
            if (e instanceof McuiException) {
                throw (McuiException)e;
            }
            log.error("Updating proxy " + proxyName + "failed." + e.getMessage());
            throw new McuiException ("Updating proxy " + proxyName + "failed.");
        }
    }

    @Override
    public void deleteVproxy(NwRestApiInfo host, String proxyName)
            throws McuiException {
        log.debug("Deleting proxy " + proxyName + ".");
        WebResource.Builder service =
                buildWebResource(host,"/global/vmware/vproxies/" + proxyName,"application/json",
                        "application/json",false,true, false);
        try {
            ClientResponse response = service.delete(ClientResponse.class);
            // NO_CONTENT's family is the whole 2xx range, so a 200 or 202 reply to the DELETE is
            // also treated as success, not only 204.
            if ((response != null) && (!response.getStatusInfo().getFamily().equals(ClientResponse.Status.NO_CONTENT.getFamily()))) {
                log.error("Deletion of vProxy " + proxyName + " failed with errors.");
                throw NWUtils.getExceptionFromResponse(response,"Deleting proxy " + proxyName + "failed.");
            }
        }
        catch (Exception e) {
            if (e instanceof McuiException) {
                throw (McuiException)e;
            }
            log.error("Deleting proxy " + proxyName + "failed." + e.getMessage());
            throw new McuiException ("Deleting proxy " + proxyName + "failed.");
        }
    }

    @Override
    public String addVproxy(NwRestApiInfo host, VProxy proxy)
            throws McuiException {
        log.debug("Adding proxy " + proxy.getHostname() + ".");
        String jobId = null;
        WebResource.Builder service =
                buildWebResource(host,"/global/vmware/vproxies/op/register","application/json",
                        "application/json",false,true, false);
        try {
            ObjectMapper mapperObj = new ObjectMapper();

            String jsonConfig = mapperObj.writeValueAsString(proxy);

            ClientResponse response = service.post(ClientResponse.class, jsonConfig);
            // Likewise CREATED only selects the 2xx family, so 200, 201 and 202 all pass this
            // check.
            if ((response != null) && (!response.getStatusInfo().getFamily().equals(ClientResponse.Status.CREATED.getFamily()))) {
                log.error("Could not initiate a request to add proxy " + proxy.getHostname() + ".");
                throw NWUtils.getExceptionFromResponse(response,"Could not initiate a request to add proxy " + proxy.getHostname());
            }

            // The Location header carries the URI of the job started by the register call and is
            // read before close() releases the response.
            URI uri = response.getLocation();
            response.close();
            if (uri != null) {
                String jobUri = uri.toString();
                // The last path segment is the job id, e.g. a Location ending in /jobs/42 yields
                // "42"; String.split drops trailing empty strings, so a trailing slash still
                // yields "42". Without a Location header the method returns null.
                String basePaths[] = jobUri.split("/");
                jobId = basePaths[basePaths.length-1];
            }
            return jobId;
        }
        catch (Exception e) {
            if (e instanceof McuiException) {
                throw (McuiException)e;
            }
            log.error("Adding proxy " + proxy.getHostname() + "failed." + e.getMessage());
            throw new McuiException ("Adding proxy " + proxy.getHostname() + "failed.");
        }
    }
}
