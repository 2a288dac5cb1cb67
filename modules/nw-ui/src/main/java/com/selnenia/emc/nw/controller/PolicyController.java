/*
 * Exposes group, policy, workflow, action and schedule endpoints as a Spring REST controller and
 * hands each request to one of two injected business objects. Every handler first asks the shared
 * RestService for connection info built from the incoming servlet request. It then forwards that
 * info, plus any path ids, query flags or JSON body, to the matching business method. Reads come
 * back wrapped in a RestResponse, while create, update, delete and start calls return no body and
 * rely on their declared status code. The controller keeps no per-request state of its own, and
 * the injected beans are shared by all requests.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwBackupJobBusiness;
import com.selnenia.emc.nw.business.NwPolicyBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.Action;
import com.emc.nw.model.Group;
import com.emc.nw.model.GroupWorkItemsPreview;
import com.emc.nw.model.Policy;
import com.emc.nw.model.Schedule;
import com.emc.nw.model.ScheduleOverrideActionInput;
import com.emc.nw.model.StartWorkflow;
import com.emc.nw.model.TreeModel;
import com.emc.nw.model.Workflow;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.parameters.backupjob.BackupJobStartInput;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * Because the class is a REST controller, each handler's return value is written as the response
 * body rather than resolved as a view name.
 */
@RestController
public class PolicyController extends BaseController {
    /**
     * The logger is named after the runtime class, so an instance of a subclass would log under
     * the subclass's name rather than this one.
     */
    Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    
    /**
     * Supplies the connection info that every handler builds from its request. The same injected
     * instance serves all requests, so it must not keep per-request data between calls.
     */
    @Autowired
    RestService restService;

    @Autowired 
    RestTemplate restTemplate;
    
    /**
     * The qualifier selects the bean registered under this exact name, so another bean of the same
     * type elsewhere does not make injection ambiguous. Every group, policy, workflow, action and
     * schedule CRUD call goes through this object.
     */
    @Autowired
    @Qualifier("NwPolicyBusiness")
    private NwPolicyBusiness nwPolicyBusiness;

    /**
     * Used in only three places: starting a policy backup, and the policy and workflow info
     * lookups. Every other handler goes through nwPolicyBusiness.
     */
    @Autowired
    @Qualifier("NwBackupJobBusiness")
    private NwBackupJobBusiness nwBackupJobBusiness;

    //
    // Groups
    //
    
    @RequestMapping(value="/api/groups", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getGroups(
            @Context HttpServletRequest req,
            @RequestParam(name="basicInfo", required=false, defaultValue="false") boolean basicInfo) throws RestException
    {
        logger.debug("GET /api/groups/");
        // basicInfo is false when the query parameter is omitted, so the business layer always
        // receives an explicit flag. A value that Spring cannot bind as a boolean fails before
        // this line runs.
        List<Group> groups = nwPolicyBusiness.getGroups(restService.getConnInfo(req), basicInfo);
        return new RestResponse<>(groups);
    }

    /**
     * The id is passed through as a raw string with no checks. A GET on /api/groups/preview also
     * lands here with id "preview", because the preview mapping below only accepts POST.
     */
    @RequestMapping(value="/api/groups/{id}", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getGroup(
            @Context HttpServletRequest req,
            @PathVariable(name="id", required=true) String id) throws RestException {
        logger.debug("GET /api/groups/" + id);
        Group group = nwPolicyBusiness.getGroup(restService.getConnInfo(req), id);
        return new RestResponse<>(group);
    }

    /**
     * Sends 200 with an empty body once updateGroup returns. If it throws a RestException, the
     * declared status is skipped and the exception propagates out of the handler.
     */
    @RequestMapping(value="/api/groups/{id}", method=RequestMethod.PUT, produces="application/json")
    @ResponseStatus( HttpStatus.OK )
    public void updateGroup(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id,
            @RequestBody Group group) throws RestException
    {
        logger.debug("PUT /api/groups/" + id);
        // The path id and the body are passed separately, so the id in the URL is what identifies
        // the group even if the body carries a different one.
        nwPolicyBusiness.updateGroup(restService.getConnInfo(req), id, group);
    }

    /**
     * Answers 201 with an empty body, so the response tells the caller nothing about the new
     * group, such as its id.
     */
    @RequestMapping(value="/api/groups", method=RequestMethod.POST, produces="application/json")
    @ResponseStatus( HttpStatus.CREATED )
    public void createGroup(
            @Context HttpServletRequest req, 
            @RequestBody Group group) throws RestException
    {
        logger.debug("POST /api/groups/");
        nwPolicyBusiness.addGroup(restService.getConnInfo(req), group);
    }

    /**
     * Answers 204 on success. The id goes straight to deleteGroup, and this handler does no
     * existence check of its own.
     */
    @RequestMapping(value="/api/groups/{id}", method=RequestMethod.DELETE, produces="application/json")
    @ResponseStatus( HttpStatus.NO_CONTENT )
    public void deleteGroup(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("DELETE /api/groups/" + id);
        nwPolicyBusiness.deleteGroup(restService.getConnInfo(req), id);
    }
    //preview
    @RequestMapping(value = "/api/groups/preview", method = RequestMethod.POST, produces = "application/json")
    @ResponseStatus(HttpStatus.CREATED)
    public RestResponse<GroupWorkItemsPreview> doPreview(
            @Context HttpServletRequest req,
            @RequestBody GroupWorkItemsPreview workItemsPreview) throws RestException {

        logger.debug("POST /api/groups/preview");
        // The request and the response share the GroupWorkItemsPreview type. The client posts one
        // instance and receives the instance returned by the business layer, with the 201 status
        // declared on the mapping.
        GroupWorkItemsPreview previewObj = nwPolicyBusiness.doPreview(restService.getConnInfo(req), workItemsPreview);
        
        return new RestResponse<>(previewObj);
    }
    
    //
    // Policies
    //
    
    @RequestMapping(value="/api/policies", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getPolicies(
            @Context HttpServletRequest req,
            @RequestParam(name="details", required=false, defaultValue="false") boolean details) throws RestException
    {
        logger.debug("GET /api/policies/");
        // details defaults to false and is forwarded unchanged, so omitting the parameter and
        // sending details=false give the same call.
        List<Policy> policies = nwPolicyBusiness.getPolicies(restService.getConnInfo(req), details);
        return new RestResponse<>(policies);
    }

    /**
     * Returns the backup-job layer's view of a policy, which is a different Policy type from the
     * one used by the CRUD handlers. The handler declares a plain Exception, so failures of any
     * checked type can propagate, not only RestException.
     */
    @RequestMapping(value = "/api/policies/{pid}/info", method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getPolicyInfo(@Context HttpServletRequest req, @PathVariable String pid) throws Exception {
        logger.info("GET /api/policy/" + pid + "/info");
        // Written fully qualified because the simple name Policy is already imported from
        // com.emc.nw.model for the CRUD endpoints in this class.
        com.emc.nw.model.nwrestapi.Policy policyInfo = nwBackupJobBusiness.getPolicyInfo(restService.getConnInfo(req), pid);
        return new RestResponse<>(policyInfo);
    }

    /**
     * The /info suffix makes getPolicyInfo a separate mapping, so this handler only receives
     * /api/policies/{id} with nothing after the id.
     */
    @RequestMapping(value="/api/policies/{id}", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getPolicy(
            @Context HttpServletRequest req,
            @PathVariable(name="id", required=true) String id,
            @RequestParam(name="details", required=false, defaultValue="false") boolean details) throws RestException {
        logger.debug("GET /api/policy/" + id);
        Policy policy = nwPolicyBusiness.getPolicy(restService.getConnInfo(req), id, details);
        return new RestResponse<>(policy);
    }

    @RequestMapping(value="/api/policies/{id}", method=RequestMethod.PUT, produces="application/json")
    @ResponseStatus( HttpStatus.OK )
    public void updatePolicy(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id,
            @RequestBody Policy policy) throws RestException
    {
        logger.debug("PUT /api/policies/" + id);
        // Like the group update, the path id rather than any id in the body decides which policy
        // the business layer updates.
        nwPolicyBusiness.updatePolicy(restService.getConnInfo(req), id, policy);
    }

    @RequestMapping(value="/api/policies", method=RequestMethod.POST, produces="application/json")
    @ResponseStatus( HttpStatus.CREATED )
    public void createPolicy(
            @Context HttpServletRequest req, 
            @RequestBody Policy policy) throws RestException
    {
        logger.debug("POST /api/policies/");
        // Answers 201 with no body once addPolicy returns without throwing.
        nwPolicyBusiness.addPolicy(restService.getConnInfo(req), policy);
    }

    @RequestMapping(value="/api/policies/{id}", method=RequestMethod.DELETE, produces="application/json")
    @ResponseStatus( HttpStatus.NO_CONTENT )
    public void deletePolicy(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("DELETE /api/policies/" + id);
        // Answers 204 once deletePolicy returns. A thrown RestException skips that status.
        nwPolicyBusiness.deletePolicy(restService.getConnInfo(req), id);
    }
    
    /**
     * Mapped under /api/policy in the singular, unlike the other policy routes under
     * /api/policies, so clients must call this exact prefix.
     */
    @RequestMapping(value = "/api/policy/{id}/backup", method = RequestMethod.POST, produces = "application/json")
    public RestResponse<?> startPolicyBackup(@Context HttpServletRequest req, @PathVariable String id,
            @RequestBody Map<String, Object> data) throws Exception {
        logger.debug("POST /api/policy/" + id + "/backup");

        // Builds the start request field by field. The path id is stored as the policy name as
        // given, with no lookup to resolve it.
        BackupJobStartInput backupJobStartParamters = new BackupJobStartInput();
        backupJobStartParamters.setConnInfo(restService.getConnInfo(req));
        backupJobStartParamters.setBackupJobPolicyName(id);
        // The cast relies on the JSON type. A missing "workflow" key yields null, while a
        // non-string value throws ClassCastException before any job starts. For example,
        // {"workflow":"Daily","onlyOutOfDate":true} sets the name to "Daily" and the flag to true.
        backupJobStartParamters.setBackupJobName((String) data.get("workflow"));
        // A missing onlyOutOfDate key sets null rather than false. A JSON string such as "true"
        // fails the Boolean cast.
        backupJobStartParamters.setOnlyOutOfDate((Boolean) data.get("onlyOutOfDate"));
        Boolean success = nwBackupJobBusiness.backupJobStartPolicy(backupJobStartParamters);
        // The Boolean result goes into the body unchanged, and the HTTP status stays at the
        // default even when the result is false.
        return new RestResponse<>(success);
    }
    //
    // Workflows
    //
    
    @RequestMapping(value="/api/policies/{policyId}/workflows", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getWorkflows(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @RequestParam(name="details", required=false, defaultValue="false") boolean details) throws RestException
    {
        logger.debug("GET /api/policies/" + policyId + "/workflows");
        // Workflows are looked up within the policy named in the path. details is false when it is
        // omitted.
        List<Workflow> workflows = nwPolicyBusiness.getWorkflows(restService.getConnInfo(req), policyId, details);
        return new RestResponse<>(workflows);
    }

    @RequestMapping(value="/api/policies/{policyId}/workflows/{id}", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getWorkflow(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="id", required=true) String id,
            @RequestParam(name="details", required=false, defaultValue="false") boolean details) throws RestException
    {
        logger.debug("GET /api/policies/" + policyId + "/workflows/" + id);
        // Needs both ids. The same workflow id under another policyId is forwarded as a separate
        // request.
        Workflow workflow = nwPolicyBusiness.getWorkflow(restService.getConnInfo(req), policyId, id, details);
        return new RestResponse<>(workflow);
    }

    /**
     * Mirrors getPolicyInfo: it uses the backup-job business and returns its PolicyWorkflow type
     * rather than the Workflow model used by the CRUD handlers.
     */
    @RequestMapping(value = "/api/policies/{pid}/workflows/{wid}/info", method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getWorkflowInfo(@Context HttpServletRequest req, @PathVariable String pid, @PathVariable String wid)
            throws Exception {
        logger.info("GET /api/policy/" + pid + "/workflows/" + wid + "/info");
        
        // The connection info is held in a local variable only to pass it on. It is built the same
        // way as in every other handler.
        NwRestApiInfo connInfo = restService.getConnInfo(req);
        PolicyWorkflow workflowInfo = nwBackupJobBusiness.getWorkflowInfo(connInfo, pid, wid);
        return new RestResponse<>(workflowInfo);
    }

    @RequestMapping(value="/api/policies/{policyId}/workflows/{id}", method=RequestMethod.PUT, produces="application/json")
    @ResponseStatus( HttpStatus.OK )
    public void updateWorkflow(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="id", required=true) String id,
            @RequestBody Workflow workflow) throws RestException
    {
        logger.debug("PUT /api/policies/" + policyId + "/workflows/" + id);
        // Parameters go to the business layer in the order policyId, id, body. Swapping the two
        // ids here would address a different workflow without any error from this handler.
        nwPolicyBusiness.updateWorkflow(restService.getConnInfo(req), policyId, id, workflow);
    }
    
    @RequestMapping(value="/api/policies/{policyId}/workflows", method=RequestMethod.POST, produces="application/json")
    @ResponseStatus( HttpStatus.CREATED )
    public void createWorkflow(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @RequestBody Workflow workflow) throws RestException
    {
        logger.debug("POST /api/policies/" + policyId + "/workflows");
        // Answers 201 with no body, and the new workflow is attached to the policy taken from the
        // path.
        nwPolicyBusiness.addWorkflow(restService.getConnInfo(req), policyId, workflow);
    }

    @RequestMapping(value="/api/policies/{policyId}/workflows/{id}", method=RequestMethod.DELETE, produces="application/json")
    @ResponseStatus( HttpStatus.NO_CONTENT )
    public void deleteWorkflow(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("DELETE /api/policies/" + policyId + "/workflows/" + id);
        // Answers 204 once deleteWorkflow returns.
        nwPolicyBusiness.deleteWorkflow(restService.getConnInfo(req), policyId, id);
    }
    
    // startWorkflow
    
    @RequestMapping(value="/api/policies/{policyId}/workflows/{id}/startWorkflow", method=RequestMethod.POST, produces="application/json")
    @ResponseStatus( HttpStatus.NO_CONTENT )
    public void startWorkflow(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="id", required=true) String id,
            @RequestBody StartWorkflow startWorkflow) throws RestException
    {
        logger.debug("POST /api/policies/" + policyId + "/workflows/" + id + "/startWorkflow");
        // Answers 204 with no body, so the client gets nothing back from the start call beyond the
        // status. The StartWorkflow body is forwarded unchanged.
        nwPolicyBusiness.startWorkflow(restService.getConnInfo(req), policyId, id, startWorkflow);
    }
    
    //
    // Actions
    //
    
    @RequestMapping(value="/api/policies/{policyId}/workflows/{workflowId}/actions", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getActions(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="workflowId", required=true) String workflowId) throws RestException
    {
        logger.debug("GET /api/policies/" + policyId + "/workflows" + workflowId + "/actions");
        // Every action handler passes policyId, workflowId and then, where present, the action id,
        // in that order. The business methods depend on that ordering.
        List<Action> actions = nwPolicyBusiness.getActions(restService.getConnInfo(req), policyId, workflowId);
        return new RestResponse<>(actions);
    }

    @RequestMapping(value="/api/policies/{policyId}/workflows/{workflowId}/actions/{id}", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getAction(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="workflowId", required=true) String workflowId,
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("GET /api/policies/" + policyId + "/workflows" + workflowId + "/actions/" + id);
        // A GET for a single action needs all three path ids, and each is forwarded as a raw
        // string.
        Action action = nwPolicyBusiness.getAction(restService.getConnInfo(req), policyId, workflowId, id);
        return new RestResponse<>(action);
    }
    
    @RequestMapping(value="/api/policies/{policyId}/workflows/{workflowId}/actions/{id}", method=RequestMethod.PUT, produces="application/json")
    @ResponseStatus( HttpStatus.OK )
    public void updateAction(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="workflowId", required=true) String workflowId,
            @PathVariable(name="id", required=true) String id,
            @RequestBody Action action) throws RestException
    {
        logger.debug("PUT /api/policies/" + policyId + "/workflows" + workflowId + "/actions/" + id);
        // The path ids, not any ids inside the Action body, determine which action is updated.
        nwPolicyBusiness.updateAction(restService.getConnInfo(req), policyId, workflowId, id, action);
    }
    
    @RequestMapping(value="/api/policies/{policyId}/workflows/{workflowId}/actions", method=RequestMethod.POST, produces="application/json")
    @ResponseStatus( HttpStatus.CREATED )
    public void createAction(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="workflowId", required=true) String workflowId,
            @RequestBody Action action) throws RestException
    {
        logger.debug("POST /api/policies/" + policyId + "/workflows" + workflowId + "/actions");
        // Answers 201 with no body, and the action is added under the workflow named in the path.
        nwPolicyBusiness.addAction(restService.getConnInfo(req), policyId, workflowId, action);
    }
    
    @RequestMapping(value="/api/policies/{policyId}/workflows/{workflowId}/actions/{id}", method=RequestMethod.DELETE, produces="application/json")
    @ResponseStatus( HttpStatus.NO_CONTENT )
    public void deleteAction(
            @Context HttpServletRequest req, 
            @PathVariable(name="policyId", required=true) String policyId,
            @PathVariable(name="workflowId", required=true) String workflowId,
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("DELETE /api/policies/" + policyId + "/workflows" + workflowId + "/actions/" + id);
        // Answers 204 once deleteAction returns.
        nwPolicyBusiness.deleteAction(restService.getConnInfo(req), policyId, workflowId, id);
    }

    //
    // Schedules
    //
    
    @RequestMapping(value="/api/schedules", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getSchedules(
            @Context HttpServletRequest req,
            @RequestParam(value="scheduleType", required=false) String scheduleType) throws RestException
    {
        logger.debug("GET /api/schedules/");
        // scheduleType has no default, so it is null when omitted and that null reaches the
        // business layer unchanged.
        List<Schedule> schedules = nwPolicyBusiness.getSchedules(restService.getConnInfo(req), scheduleType);
        return new RestResponse<>(schedules);
    }

    /**
     * Only GET, PUT and DELETE use /api/schedules/{id}. A POST to /api/schedules/overrides
     * therefore never reaches here, but a GET on that path would, with id "overrides".
     */
    @RequestMapping(value="/api/schedules/{id}", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getSchedule(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("GET /api/schedule/" + id);
        Schedule schedule = nwPolicyBusiness.getSchedule(restService.getConnInfo(req), id);
        return new RestResponse<>(schedule);
    }

    @RequestMapping(value="/api/schedules/{id}", method=RequestMethod.PUT, produces="application/json")
    @ResponseStatus( HttpStatus.OK )
    public void updateSchedule(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id,
            @RequestBody Schedule schedule) throws RestException
    {
        logger.debug("PUT /api/schedules/" + id);
        // Answers 200 with no body, and the schedule named by the path id is updated.
        nwPolicyBusiness.updateSchedule(restService.getConnInfo(req), id, schedule);
    }

    @RequestMapping(value="/api/schedules", method=RequestMethod.POST, produces="application/json")
    @ResponseStatus( HttpStatus.CREATED )
    public void createSchedule(
            @Context HttpServletRequest req, 
            @RequestBody Schedule schedule) throws RestException
    {
        logger.debug("POST /api/schedules/");
        // Answers 201 with no body once addSchedule returns.
        nwPolicyBusiness.addSchedule(restService.getConnInfo(req), schedule);
    }

    @RequestMapping(value="/api/schedules/{id}", method=RequestMethod.DELETE, produces="application/json")
    @ResponseStatus( HttpStatus.NO_CONTENT )
    public void deleteSchedule(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("DELETE /api/schedules/" + id);
        // Answers 204 once deleteSchedule returns.
        nwPolicyBusiness.deleteSchedule(restService.getConnInfo(req), id);
    }
    
    @RequestMapping(value="/api/schedules/overrides", method=RequestMethod.POST, produces="application/json")
    public RestResponse<?> calculateOverrideDates(
            @Context HttpServletRequest req,
            @RequestBody ScheduleOverrideActionInput overrideActionInput) throws RestException
    {
        logger.debug("POST /api/schedules/overrides");
        // The business layer returns the result as a list of strings, and the list is wrapped
        // without further processing.
        List<String> overrideDates = nwPolicyBusiness.calculateOverrideDates(restService.getConnInfo(req), overrideActionInput);
        return new RestResponse<>(overrideDates);
    }

    @RequestMapping(value="/api/schedules/{id}/associations", method=RequestMethod.GET, produces="application/json")
    public RestResponse<?> getScheduleAssociations(
            @Context HttpServletRequest req, 
            @PathVariable(name="id", required=true) String id) throws RestException
    {
        logger.debug("GET /api/schedules/" + id + "/associations");
        // Returns the TreeModel entries the business layer builds for the schedule id, wrapped as
        // one list in the response.
        List<TreeModel> treeModels = nwPolicyBusiness.getScheduleAssociations(restService.getConnInfo(req), id);
        return new RestResponse<>(treeModels);
    }
    

}
