/*
 * Exposes the monitoring REST endpoints and passes each request on to NwMonitoringBusiness,
 * together with connection info that RestService derives from the incoming request. List endpoints
 * take a MonitoringRequest body whose noRun flag picks between the regular lookup and the no-run
 * lookup; item endpoints take an id or name from the path. Results come back from the business
 * layer as strings and are returned as the response body unchanged, except the dashboard count,
 * which is wrapped in RestResponse. A RestException from any call is turned into an error response
 * by ExceptionHandlingController.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwMonitoringBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.DashboardCount;
import com.emc.nw.model.DashboardRequest;
import com.emc.nw.model.monitoring.MonitoringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MonitoringController extends BaseController {

    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    Logger                 logger = LoggerFactory.getLogger(this.getClass().getName());

    /**
     * Supplies the connection info from the current request; every endpoint asks for it afresh
     * instead of keeping it.
     */
    @Autowired
    RestService            restService;

    /**
     * Chosen by bean name, so a bean registered as NwMonitoringBusiness must exist.
     */
    @Autowired
    @Qualifier("NwMonitoringBusiness")
    private NwMonitoringBusiness nwMonitoringBusiness;

    /**
     * Spring resolves the HttpServletRequest parameter by its type. The count is wrapped in
     * RestResponse, unlike the plain string results of the other endpoints.
     */
    @RequestMapping(value = "/api/dashboard", method = RequestMethod.POST, produces = "application/json")
    public RestResponse<?> getDashboardCount(@Context HttpServletRequest req, @RequestBody DashboardRequest dashboardRequest)
            throws RestException {

        logger.debug("POST /api/dashboard");

        // The request body is passed on without checks here; business-layer failures arrive as
        // RestException and are not caught.
        DashboardCount sessionsCount = nwMonitoringBusiness.getDashboardCount(restService.getConnInfo(req), dashboardRequest);

        return new RestResponse<>(sessionsCount);
    }

    // API end-point for getting workflows.
    @RequestMapping(path = "/api/monitoringworkflows", method = RequestMethod.POST, produces = "application/json")
    public String getWorkflows(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest) throws RestException {

        logger.debug("POST /api/monitoringworkflows");

        String workflows = null;
        // The noRun flag picks getNoRunWorkflows instead of getWorkflows; the actions, clients and
        // policies endpoints split the same way.
        if (!monitoringRequest.isNoRun()) {
            workflows = nwMonitoringBusiness.getWorkflows(restService.getConnInfo(req), monitoringRequest);
        } else {
            workflows = nwMonitoringBusiness.getNoRunWorkflows(restService.getConnInfo(req), monitoringRequest);
        }
        return workflows;
    }

    // API end-point for getting a specific workflow id.
    @RequestMapping(value = "/api/monitoringworkflows/{id}", method = RequestMethod.GET, produces = "application/json")
    public String getWorkflow(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id) throws RestException {

        logger.debug("GET /api/monitoringworkflows/" + id);

        // The id from the path is passed on as given, without the extra URL decoding that
        // getClient applies.
        return nwMonitoringBusiness.getWorkflow(restService.getConnInfo(req), id);
    }

    // API end-point for the actions of a specific workflow id.
    @RequestMapping(value = "/api/monitoringworkflows/{id}/actions", method = RequestMethod.GET, produces = "application/json")
    public String getWorkflowActions(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id)
            throws RestException {

        logger.debug("GET /api/monitoringworkflows/" + id + "/actions");

        return nwMonitoringBusiness.getWorkflowActions(restService.getConnInfo(req), id);
    }

    // API end-point for getting actions.
    @RequestMapping(path = "/api/monitoringactions", method = RequestMethod.POST, produces = "application/json")
    public String getActions(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest) throws RestException {

        logger.debug("POST /api/monitoringactions");

        String actions = null;
        if (!monitoringRequest.isNoRun()) {
            actions = nwMonitoringBusiness.getActions(restService.getConnInfo(req), monitoringRequest);
        } else {
            actions = nwMonitoringBusiness.getNoRunActions(restService.getConnInfo(req), monitoringRequest);
        }
        return actions;
    }

    // API end-point for getting a specific action id.
    @RequestMapping(value = "/api/monitoringactions/{id}", method = RequestMethod.GET, produces = "application/json")
    public String getAction(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id) throws RestException {

        logger.debug("GET /api/monitoringactions/" + id);

        return nwMonitoringBusiness.getAction(restService.getConnInfo(req), id);
    }

    // API end-point for getting clients.
    @RequestMapping(path = "/api/monitoringclients", method = RequestMethod.POST, produces = "application/json")
    public String getClients(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest) throws RestException {

        String clients = null;
        if (!monitoringRequest.isNoRun()) {
            clients = nwMonitoringBusiness.getClients(restService.getConnInfo(req), monitoringRequest);
        } else {
            clients = nwMonitoringBusiness.getNoRunClients(restService.getConnInfo(req), monitoringRequest);
        }
        return clients;
    }

    // API end-point for getting a specific client id.
    @RequestMapping(value = "/api/monitoringclients/{id}", method = RequestMethod.GET, produces = "application/json")
    public String getClient(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id) throws RestException {

        logger.debug("GET /api/monitoringclients/" + id);

        // Starts from the raw id so that it is still used if decoding fails.
        String decodedUniqueClient = id;
        try {
            // Decodes percent escapes and turns '+' into a space, e.g. "host%3A1+a" becomes
            // "host:1 a". UTF-8 is a charset every JVM supports, so the catch branch is not
            // reached in practice.
            decodedUniqueClient = URLDecoder.decode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // keep the id as it was given
        }

        return nwMonitoringBusiness.getClient(restService.getConnInfo(req), decodedUniqueClient);
    }

    // API end-point for getting monitoringSaveSets.
    @RequestMapping(path = "/api/monitoringSaveSets", method = RequestMethod.POST, produces = "application/json")
    public String getSaveSets(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest) throws RestException {

        logger.debug("POST /api/monitoringSaveSets");

        String saveSets = null;
        // There is no no-run variant: with noRun set the business layer is not called and the body
        // stays null.
        if (!monitoringRequest.isNoRun()) {
            saveSets = nwMonitoringBusiness.getSaveSets(restService.getConnInfo(req), monitoringRequest);
        }
        return saveSets;
    }

    // API end-point for getting a specific SaveSet id.
    @RequestMapping(value = "/api/monitoringSaveSets/{id}", method = RequestMethod.GET, produces = "application/json")
    public String getSaveSet(@Context HttpServletRequest req, @PathVariable(name = "id", required = true) String id) throws RestException {

        logger.debug("GET /api/monitoringSaveSets/" + id);

        return nwMonitoringBusiness.getSaveSet(restService.getConnInfo(req), id);
    }

    // API end-point for getting sessions.
    @RequestMapping(path = "/api/monitoringSessions", method = RequestMethod.POST, produces = "application/json")
    public String getSessions(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest) throws RestException {

        logger.debug("POST /api/monitoringSessions");

        // Sessions and monitoring details ignore noRun and always call the business layer.
        return nwMonitoringBusiness.getSessions(restService.getConnInfo(req), monitoringRequest);
    }

    // API end-point for getting monitoring details.
    @RequestMapping(path = "/api/monitoringDetails", method = RequestMethod.POST, produces = "application/json")
    public String getMonitoringDetails(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest)
            throws RestException {

        logger.debug("POST /api/monitoringDetails");

        return nwMonitoringBusiness.getMonitoringDetails(restService.getConnInfo(req), monitoringRequest);
    }

    // API end-point for getting monitoring Policies.
    @RequestMapping(path = "/api/monitoringpolicies", method = RequestMethod.POST, produces = "application/json")
    public String getPolicies(@Context HttpServletRequest req, @RequestBody MonitoringRequest monitoringRequest) throws RestException {

        logger.debug("POST /api/monitoringpolicies");

        String policies = null;
        if (!monitoringRequest.isNoRun()) {
            policies = nwMonitoringBusiness.getPolicies(restService.getConnInfo(req), monitoringRequest);
        } else {
            policies = nwMonitoringBusiness.getNoRunPolicies(restService.getConnInfo(req), monitoringRequest);
        }
        return policies;
    }

    // API end-point for getting specific monitoring Policy.
    @RequestMapping(value = "/api/monitoringpolicies/{name}", method = RequestMethod.GET, produces = "application/json")
    public String getPolicy(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String policyName,
            @RequestParam(name = "fromDate", required = true) String fromDate, @RequestParam(name = "toDate", required = true) String toDate)
                    throws RestException {

        logger.debug("GET /api/monitoringpolicies/" + policyName);

        // fromDate and toDate are required query parameters, so Spring rejects a request without
        // them before this method runs; both are passed on as received strings, with no parsing
        // here.
        return nwMonitoringBusiness.getPolicy(restService.getConnInfo(req), policyName, fromDate, toDate);
    }
}
