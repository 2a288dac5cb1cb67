/*
 * Wraps the monitoring endpoints of the REST service described by NwRestApiInfo and returns their
 * replies. Each list getter picks a path and delegates to getResources, which POSTs a
 * JSON-serialized MonitoringRequest. Each single-item getter delegates to getResource, which GETs
 * one item by encoded id, with an optional sub-path and query parameters. Both return the raw JSON
 * body as a String, while getResourceCount follows the POST pattern but parses the body into a
 * typed RestResponse. All requests come from buildMonitoringWebResource with the same media types
 * and flags, and every failure surfaces as an McuiException keyed by a message id.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.MonitoringApiif;
import com.emc.nw.common.util.CommonLoggerUtils;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.DashboardRequest;
import com.emc.nw.model.RestResponse;
import com.emc.nw.model.monitoring.ActivityCountByStatus;
import com.emc.nw.model.monitoring.MonitoringRequest;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * Prototype scope gives each injection point its own instance; the loggers are static, so no
 * per-call state is kept between requests.
 */
@Service("MonitoringApi")
@Scope(value = "prototype")
@SuppressWarnings("deprecation")
public class MonitoringApi extends NwRestApiBase implements MonitoringApiif {
    private static final Log log = LogFactory.getLog(MonitoringApi.class);
    private static final Logger logger = LogManager.getLogger("Monitoring");
    
    
    @Override
    public RestResponse<ActivityCountByStatus> getResourceCount(NwRestApiInfo nwRestApiInfo,DashboardRequest request) throws McuiException {
        RestResponse<ActivityCountByStatus>  countByStatus=null;
        CommonLoggerUtils.logDebug("api.monitoring.status.count.get.log", log);
        try {
            // The counts endpoint takes a POST whose body is the dashboard request; the boolean
            // flags are the same ones every builder in this class passes.
            Invocation.Builder service =  buildMonitoringWebResource(nwRestApiInfo, "activity/counts/",MediaType.APPLICATION_JSON,MediaType.APPLICATION_JSON, true, true,false,false,false);
             ObjectMapper mapperObj = new ObjectMapper();
             // Null fields of the request are left out of the JSON, so the server sees only the
             // criteria actually set.
             mapperObj.setSerializationInclusion(JsonInclude.Include.NON_NULL);
             String jsonConfig = mapperObj.writeValueAsString(request);
             Response response = service.post(Entity.json(jsonConfig));
            // A missing response or any status outside 2xx is an error; NWUtils builds the
            // exception from the response so the server's reason can reach the caller.
            if (response == null || response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
                CommonLoggerUtils.logError("api.monitoring.status.count.get.error", log);
                throw NWUtils.getExceptionFromMonitoringResponse(response, "api.monitoring.status.count.get.error", null, nwRestApiInfo);
            }
            String jsonResponse = response.readEntity(String.class);

            ObjectMapper objectMapper = new ObjectMapper();
             // Properties the server adds that ActivityCountByStatus lacks are ignored instead of
             // failing the parse.
             objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
           // The anonymous TypeReference subclass keeps the generic argument, so Jackson builds
           // ActivityCountByStatus inside RestResponse rather than a plain map.
           countByStatus = (objectMapper.readValue(jsonResponse, new TypeReference <RestResponse<ActivityCountByStatus>>(){}));
        } catch (Exception e) {
            // An McuiException from the status check is rethrown unchanged so its detail is kept;
            // only other failures (serialization, transport, parsing) get the generic message
            // below, and their cause is logged but not attached.
            if (e instanceof McuiException) {
                throw (McuiException) e;
            }
            CommonLoggerUtils.logError("api.monitoring.status.count.get.error", e.getMessage(), log);
            throw new McuiException("api.monitoring.status.count.get.error", nwRestApiInfo);
        }
        return  countByStatus;
    }
    
    @Override
    public String getWorkflows(NwRestApiInfo nwRestApiInfo,MonitoringRequest request) throws McuiException {
     return getResources(nwRestApiInfo,request,"workflows/");
    }
    
    @Override
    public String getWorkflow(NwRestApiInfo nwRestApiInfo,String id) throws McuiException {
        return getResource(nwRestApiInfo,id,"workflows/",null,null);
    }
    
    @Override
    public String getWorkflowActions(NwRestApiInfo nwRestApiInfo,String id) throws McuiException {
        return getResource(nwRestApiInfo,id,"workflows/","actions",null);
    }
    
    @Override
    public String getActions(NwRestApiInfo nwRestApiInfo,MonitoringRequest request) throws McuiException {
        return getResources(nwRestApiInfo,request,"actions/");
    }
    
    @Override
    public String getAction(NwRestApiInfo nwRestApiInfo,String id) throws McuiException {
        return getResource(nwRestApiInfo,id,"actions/",null,null);
    }
    
    @Override
    public String getActionDetail(NwRestApiInfo nwRestApiInfo,String id, boolean workItemDetail) throws McuiException {
        // The query map makes getResource take its parameter branch and append the
        // parameters, giving a path of the form actions/<id>?workItemDetail=<flag>.
        Map<String,String> map= new  HashMap<String,String> ();
        map.put("workItemDetail", String.valueOf(workItemDetail));
        return getResource(nwRestApiInfo,id,"actions/",null,map);
    }
    
    @Override
    public String getClients(NwRestApiInfo nwRestApiInfo,MonitoringRequest request) throws McuiException {
        return getResources(nwRestApiInfo,request,"clients/");
    }
    
    @Override
    public String getClient(NwRestApiInfo nwRestApiInfo,String uniqueClient) throws McuiException {
        return getResource(nwRestApiInfo,uniqueClient,"clients/",null,null);
    }
    
    @Override
    public String getSaveSets(NwRestApiInfo nwRestApiInfo,MonitoringRequest request) throws McuiException {
        return getResources(nwRestApiInfo,request,"jobs/");
    }
    
    
    @Override
    public String getSaveSet(NwRestApiInfo nwRestApiInfo,String id) throws McuiException {
        return getResource(nwRestApiInfo,id,"jobs/",null,null);
    }
    
    @Override
    public String getSessions(NwRestApiInfo nwRestApiInfo,MonitoringRequest request) throws McuiException {
        return getResources(nwRestApiInfo,request,"sessions/");
    }
    
    @Override
    public String getJobDetail(NwRestApiInfo nwRestApiInfo,String id,boolean workItemDetail) throws McuiException {
        Map<String,String> map= new  HashMap<String,String> ();
        map.put("workItemDetail", String.valueOf(workItemDetail));
        return getResource(nwRestApiInfo,id,"jobs/",null,map);
    }
    
    /**
     * Shared by every list getter; path selects the collection, for example "workflows/" or
     * "jobs/", and the body is returned unparsed.
     */
    @Override
    public String getResources(NwRestApiInfo nwRestApiInfo,MonitoringRequest request,String path) throws McuiException {
        String result = null;
        CommonLoggerUtils.logDebug("api.monitoring.resources.get.log", log);
        try {
            Invocation.Builder service = buildMonitoringWebResource(nwRestApiInfo,path,MediaType.APPLICATION_JSON,MediaType.APPLICATION_JSON, true, true,false,false,false);
            ObjectMapper mapperObj = new ObjectMapper();
            mapperObj.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            // The filter criteria travel as the POST body, with null fields dropped as in
            // getResourceCount.
            String jsonConfig = mapperObj.writeValueAsString(request);
            Response response = service.post(Entity.json(jsonConfig));
            if (response == null || response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
                CommonLoggerUtils.logError("api.monitoring.resources.get.error", log);
                throw NWUtils.getExceptionFromMonitoringResponse(response, "api.monitoring.resources.get.error", null, nwRestApiInfo);
            }
            // The body is read once as a String, and callers receive the JSON exactly as sent.
            result = response.readEntity(String.class);
        } catch (Exception e) {
            if (e instanceof McuiException) {
                throw (McuiException) e;
            }
            CommonLoggerUtils.logError("api.monitoring.resources.get.error", e.getMessage(), log);
            throw new McuiException("api.monitoring.resources.get.error", nwRestApiInfo);
        }
        return result;
    }
    /**
     * Shared by every single-item getter; the id is appended to path, then query parameters, then
     * an optional sub-path ending in a slash.
     */
    @Override
    public String getResource(NwRestApiInfo nwRestApiInfo,String id,String path,String pathparam,Map<String,String> parameter) throws McuiException {
        String[] params = { id };
        CommonLoggerUtils.logDebug("api.monitoring.resource.get.log", params, log);
        String result = null;
        try {
            // The id is encoded twice; with query parameters the path is decoded once after they are appended, so the id goes out encoded once, as the service reads it then
            if(id != null && (parameter == null || parameter.isEmpty())) {
                // Worked example: id "a/b" becomes "a%2Fb" after the first encode and "a%252Fb"
                // after the second, so the slash does not split the path.
                String encodedName = URLEncoder.encode(id, "UTF-8");
                encodedName = URLEncoder.encode(encodedName, "UTF-8");
                path =  path + encodedName;
            } else {
                // With parameters, "a/b" is encoded twice. The later decode of the whole
                // string leaves it as "a%2Fb", and it also decodes whatever appendToUrl added.
                String encodedName = URLEncoder.encode(id, "UTF-8");
                encodedName = URLEncoder.encode(encodedName, "UTF-8");
                path =  path + encodedName;
            }
            if(parameter != null && !parameter.isEmpty()) {
                path = NWUtils.appendToUrl(path, parameter);
                path=URLDecoder.decode(path,"UTF-8");
            }
            // The sub-path is added after any query string; the shown callers never pass both a
            // sub-path and parameters.
            if(pathparam != null) {
                path =  path + "/"+pathparam+"/";
            }
            Invocation.Builder  service = buildMonitoringWebResource(nwRestApiInfo,path,MediaType.APPLICATION_JSON,MediaType.APPLICATION_JSON, true, true,false,false,false);
           // Single items are fetched with GET, and the same 2xx check as the POST methods
           // follows.
           Response response =service.get(Response.class);
            if (response == null || response.getStatusInfo().getFamily() != Response.Status.Family.SUCCESSFUL) {
                // The id is passed with the message key, so the log entry and the exception name
                // the resource that failed.
                CommonLoggerUtils.logError("api.monitoring.resource.get.error", params, log);
                throw NWUtils.getExceptionFromMonitoringResponse(response, "api.monitoring.resource.get.error", params,
                    nwRestApiInfo);
            }
             result = response.readEntity(String.class);
        } catch (Exception e) {
            if (e instanceof McuiException) {
                throw (McuiException) e;
            }
            CommonLoggerUtils.logError("api.monitoring.resource.get.error", params, e.getMessage(), log);
            throw new McuiException("api.monitoring.resource.get.error", params, nwRestApiInfo);
        }
        return  result;
    }
    
    @Override
    public String getPolicy(NwRestApiInfo nwRestApiInfo,String name, String fromDate, String toDate) throws McuiException {
        // The date bounds become query parameters, so the policy name is encoded twice and
        // decoded once with the rest of the path.
        Map<String,String> map= new  HashMap<String,String> ();
        map.put("fromDate", fromDate);
        map.put("toDate", toDate);
        return getResource(nwRestApiInfo,name,"policies/",null,map);
    }
    
    /**
     * The policy list goes through the same POST path as the other collections; only the path
     * differs.
     */
    @Override
    public String getPolicies(NwRestApiInfo nwRestApiInfo,MonitoringRequest request) throws McuiException {
     return getResources(nwRestApiInfo,request,"policies/");
    }
    
    
}
