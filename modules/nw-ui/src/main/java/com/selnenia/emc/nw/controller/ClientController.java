/*
 * Exposes a JSON REST API for backups, save sets, clients, probes, directives, time policies and
 * RDZs, and every handler follows the same path. Spring binds the path variables, query parameters
 * or JSON body. The handler derives connection info from the servlet request through
 * restService.getConnInfo and passes it, with the bound values, to one method of nwClientBusiness.
 * Read handlers wrap the result in a RestResponse, while create, update and delete handlers return
 * nothing and rely on @ResponseStatus for 201, 200 or 204. The controller keeps no per-request
 * state, so handlers need no call order except where one call returns an id that a later call
 * consumes, such as a BBB mount job id.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwClientBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.Backup;
import com.emc.nw.model.Browse;
import com.emc.nw.model.Client;
import com.emc.nw.model.ClientInformation;
import com.emc.nw.model.Directive;
import com.emc.nw.model.DynamicSchema;
import com.emc.nw.model.FlrContents;
import com.emc.nw.model.Probe;
import com.emc.nw.model.Rdz;
import com.emc.nw.model.TimePolicy;
import com.emc.nw.model.UpdateSavesetExpiration;
import com.emc.nw.model.parameters.backup.BackupDetailsFilters;
import com.emc.nw.model.parameters.backup.BackupFilters;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

/**
 * Spring registers this controller as a singleton, so the injected fields below are shared by
 * every request thread; handlers therefore keep all request data in local variables.
 */
@RestController
public class ClientController extends BaseController {

    /**
     * The logger is named after the runtime class, so a subclass of this controller would log
     * under its own name; every handler writes one debug line with its verb and path before doing
     * any work.
     */
    Logger logger = LoggerFactory.getLogger(getClass().getName());
    /**
     * Used here only to turn each HttpServletRequest into connection info; calling getConnInfo on
     * every request keeps each business call tied to the request that triggered it.
     */
    @Autowired
    RestService restService;

    @Autowired
    RestTemplate restTemplate;

    /**
     * The qualifier selects the bean registered under the name NwClientBusiness, and all domain
     * work in this controller goes through this one object.
     */
    @Autowired
    @Qualifier("NwClientBusiness")
    private NwClientBusiness nwClientBusiness;

    /**
     * POST REST service to get list of backups
     */
    @RequestMapping(value = "/api/backups", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getBackups(@Context HttpServletRequest req, @RequestBody BackupFilters backupFilters)
            throws RestException {
        // Both filter shapes are routed on clientId: a non-blank clientId selects the per-client
        // query with the full filter set, while a missing or empty clientId falls back to the
        // server-wide query that forwards only volumes and the date range.
        logger.debug("POST /api/backups/");
        List<Backup> backups = null;
        // The null check runs first, so isEmpty is never called on null; a clientId of "" is
        // treated exactly like an absent one and takes the else branch.
        if (backupFilters.getClientId() != null && !backupFilters.getClientId().isEmpty()) {
            // localIds is converted with Arrays.asList only when present, so the business layer
            // receives null rather than a list when the caller sent no ids; the trailing false is
            // the one flag that differs from the detail route's call, which passes true.
            backups = nwClientBusiness.getBackupsForClient(restService.getConnInfo(req),
                    backupFilters.getBackupType(), backupFilters.getSelectedVolumes(), backupFilters.getClientId(),
                    backupFilters.getVmId(), backupFilters.getFromDate(), backupFilters.getToDate(),
                    backupFilters.getLocalIds() != null ? Arrays.asList(backupFilters.getLocalIds()) : null,
                    backupFilters.isBbbInfo(), false);
        } else {
            // In the server-wide branch the backup type, VM id, local ids and BBB flag are not
            // forwarded at all, and the last argument is null because this route never restricts
            // by backup id. For example, a body with only fromDate and toDate and no clientId
            // reaches this call regardless of the backupType it carries.
            backups = nwClientBusiness.getBackups(restService.getConnInfo(req), backupFilters.getSelectedVolumes(),
                    backupFilters.getFromDate(), backupFilters.getToDate(), null);
        }

        // The list is wrapped exactly as returned, with no check for null or empty.
        return new RestResponse<>(backups);
    }

    /**
     * POST REST service to get detail level info for a backup saveSet
     */
    @RequestMapping(value = "/api/backupDetails", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getBackups(@Context HttpServletRequest req, @RequestBody BackupDetailsFilters backupFilters) throws RestException {
        // Overloads getBackups with a different body type, and Spring picks the handler by its
        // mapped path, not by argument type; this one looks up details for specific backup ids.
        logger.debug("GET /api/backupDetails/");
        List<Backup> backups = null;
        // The same blank-clientId rule as the list route applies: a clientId of null or "" goes to
        // the server-wide query.
        if (backupFilters.getClientId() != null && !backupFilters.getClientId().isEmpty()) {
        // Volumes and both dates are null because the backup id alone selects the save sets, and
        // the backup id is handed over as a list built by Arrays.asList.
        backups = nwClientBusiness.getBackupsForClient(restService.getConnInfo(req), backupFilters.getBackupType(),
                null, backupFilters.getClientId(), backupFilters.getVmId(), null, null, Arrays.asList(backupFilters.getBackupId()), backupFilters.isBbbInfo(), true);
                } else {
            // Only the id list is forwarded here, with volumes and both dates null, so the query
            // is narrowed by the named backups rather than by a range.
            backups = nwClientBusiness.getBackups(restService.getConnInfo(req), null, null, null, Arrays.asList(backupFilters.getBackupId()));
        }
        return new RestResponse<>(backups);
    }

    @RequestMapping(value = "/api/saveset/expiration", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public void updateSavesetExpiration(@Context HttpServletRequest req, @RequestBody UpdateSavesetExpiration updateSavesetExpiration) throws RestException {
        logger.debug("PUT /api/saveset/expiration");
        // The body object is forwarded as bound, with no checks in this method.
        nwClientBusiness.updateSavesetExpiration(restService.getConnInfo(req), updateSavesetExpiration);
    }

    /**
     * GET REST service to get list of backups for given client and backup id
     */
    @RequestMapping(value = "/api/clients/{clientId}/backups/{backupId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getSaveSetsDetails(@Context HttpServletRequest req,
            @PathVariable(name = "clientId", required = true) String clientId,
            @PathVariable(name = "backupId", required = true) String backupId,
            @RequestParam(name = "bbbFilter", required = false, defaultValue = "false") boolean bbbFilter)
            throws RestException {

        logger.debug("GET /api/clients/" + clientId + "/backups/" + backupId);
        // Instance id and the three filters after it are passed as null, so only the client and
        // backup ids narrow the lookup. bbbFilter comes from the query string and defaults to
        // false when absent, and the final false is fixed for this route.
        List<Backup> backups = nwClientBusiness.getSaveSetDetails(restService.getConnInfo(req), clientId, backupId, null,
                null, null, null, bbbFilter, false);
        // Returns the whole list, unlike the instance route below, which unwraps a single entry.
        return new RestResponse<>(backups);
    }

    /**
     * GET REST service to get list of backups for given client, backup and instance id
     * eventhough APi suports array of backups, we keep it to single one, and return one object not array 
     */
    @RequestMapping(value = "/api/clients/{clientId}/backups/{backupId}/instances/{instanceId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getSaveSetDetails(@Context HttpServletRequest req,
            @PathVariable(name = "clientId", required = true) String clientId,
            @PathVariable(name = "backupId", required = true) String backupId,
            @PathVariable(name = "instanceId", required = true) String instanceId)
            throws RestException {

        logger.debug("GET /api/clients/" + clientId + "/backups/" + backupId + "/instances/" + instanceId);

        // Starts as an empty Backup so the response always carries an object: when the lookup
        // yields null or an empty list, the caller receives a blank Backup rather than null.
        Backup backup = new Backup();
        // Uses the same business lookup as the route without an instance, but fills in instanceId
        // and fixes bbbFilter to false.
        List<Backup> backups = nwClientBusiness.getSaveSetDetails(restService.getConnInfo(req), clientId, backupId,
                instanceId, null, null, null, false, false);
        // Only the first match is used; if the business layer returned, say, two entries, the
        // second is dropped without notice.
        if (backups != null && !backups.isEmpty()) {
            backup = backups.get(0);
        }
        return new RestResponse<>(backup);
    }

    /**
     * POST REST service to mount a BBB backup specified by clientId and backupId
     */
    @RequestMapping(value = "/api/clients/{clientId}/backups/{backupId}/bbbmount", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> mountBBBbackup(@Context HttpServletRequest req,
            @PathVariable(name = "clientId", required = true) String clientId,
            @PathVariable(name = "backupId", required = true) String backupId,
            @RequestBody Map<String, Object> mountInfo) throws RestException {

        // Starts a BBB mount for one backup of one client; the mountInfo map passes through
        // untouched, so only the business layer interprets its keys.
        logger.debug("POST /api/clients/" + clientId + "/backups/" + backupId + "/bbbmount");
        // The returned job id is the handle a caller later sends to DELETE .../bbbmount/{id} to
        // release the mount; that route is the only handler here that accepts it.
        String mountJobId = nwClientBusiness.mountBBBBackup(restService.getConnInfo(req), clientId, backupId, mountInfo);
        return new RestResponse<>(mountJobId);

    }
    
    /**
     * Activates browse for desired bbb saveset
     * 
     */
    @RequestMapping(value = "/api/clients/{clientId}/backups/{backupId}/bbbbrowse", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> browseBBBbackup(@Context HttpServletRequest req,
                                    @PathVariable(name = "clientId", required = true) String clientId,
                                    @PathVariable(name = "backupId", required = true) String backupId,
                                    @RequestBody Browse browse) throws RestException {

        logger.debug("POST /api/clients/" + clientId + "/backups/" + backupId + "/bbbbrowse");
        // The Browse body goes straight to the business layer together with both path ids, and the
        // listing comes back as FlrContents.
        FlrContents browseContents = nwClientBusiness.browseBBBBackup(restService.getConnInfo(req), clientId, backupId,
                browse);
        return new RestResponse<>(browseContents);

    }

    /**
     * DELETE REST service to unmount BBB backup specified by clientId and backupId
     */
    @RequestMapping(value = "/api/clients/{clientId}/backups/{backupId}/bbbmount/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteBBBMount(@Context HttpServletRequest req,
            @PathVariable(name = "clientId", required = true) String clientId,
            @PathVariable(name = "backupId", required = true) String backupId,
            @PathVariable(name = "id", required = true) String mountJobId)
            throws RestException {

        // Counterpart of mountBBBbackup: it takes the same client and backup ids as the mount
        // route, plus the job id that the mount returned.
        logger.debug("DELETE /api/clients/" + clientId + "/backups/" + backupId + "/bbbmount/" + mountJobId);
        // Returns nothing, so a successful unmount is reported only through the 204 status.
        nwClientBusiness.deleteBBBMount(restService.getConnInfo(req), clientId, backupId, mountJobId);
    }

    /**
     * POST REST service to browse index for a client
     */
    @RequestMapping(value = "/api/clients/{clientId}/indexbrowse", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> browseIndex(@Context HttpServletRequest req,
            @PathVariable(name = "clientId", required = true) String clientId,
            @RequestBody Browse browse) throws RestException {

        logger.debug("POST /api/clients/" + clientId + "/indexbrowse");
        // The Browse body is forwarded with the client id, and the index listing comes back as
        // FlrContents.
        FlrContents browseContents = nwClientBusiness.browseIndexes(restService.getConnInfo(req), clientId, browse);
        return new RestResponse<>(browseContents);

    }

    /**
     * DELETE REST service to end index browse session for a client
     */
    @RequestMapping(value = "/api/clients/{clientId}/indexbrowse/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteIndexBrowseSession(@Context HttpServletRequest req,
            @PathVariable(name = "clientId", required = true) String clientId,
            @PathVariable(name = "id", required = true) String indexBrowseId)
            throws RestException {

        logger.debug("DELETE /api/clients/" + clientId + "/indexbrowse/" + indexBrowseId);
        // The id segment is passed on as indexBrowseId, together with the client id from the same
        // path.
        nwClientBusiness.deleteIndexBrowseSession(restService.getConnInfo(req), clientId, indexBrowseId);
    }

    /**
     * GET REST service to get list of clients managed in Networker
     */
    @RequestMapping(value = "/api/clients", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClients(@Context HttpServletRequest req,
            @RequestParam(name = "type", required = false) String type,
            @RequestParam(name = "os", required = false) String os,
            @RequestParam(name = "group", required = false) String groupName)
                    throws RestException {
        logger.debug("GET /api/clients");
        // All three query parameters are optional and an omitted one arrives as null; for example,
        // GET /api/clients with no query string passes type, os and group all as null.
        List<Client> clients = nwClientBusiness.getClients(restService.getConnInfo(req), type, os, groupName);
        return new RestResponse<>(clients);

    }

    /**
     * GET REST service to get client information specified by name
     */
    @RequestMapping(value = "/api/clients/{name}/info", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClientInformation(@Context HttpServletRequest req,
            @PathVariable(name = "name", required = true) String name) throws RestException {

        logger.debug("GET /api/clients" + name + "/info");
        // Looks the client up by name. Because a path template variable matches a single segment,
        // a path such as /api/clients/host1/info can never reach getClient through
        // /api/clients/{id}.
        ClientInformation clientInformation = nwClientBusiness.getClientInformation(restService.getConnInfo(req),
                name);
        return new RestResponse<>(clientInformation);
    }

    /**
     * GET REST service to get client schema for an existing client
     */
    @RequestMapping(value = "/api/clients/{id}/schema", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClientSchema(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id,
            @RequestParam(name = "diagnosticMode", required = false, defaultValue = "false") boolean diagnosticMode,
            @RequestParam(name = "editOperation", required = false, defaultValue = "false") boolean editOperation)
                    throws RestException {
        logger.debug("GET /api/clients" + id + "/schema");
        // The id names an existing client; diagnosticMode and editOperation both default to false
        // when omitted, and the trailing false fills the slot that the schema-only route fills
        // from its newResource parameter.
        List<DynamicSchema> clientSchema = nwClientBusiness.getClientSchema(restService.getConnInfo(req), id,
                diagnosticMode, editOperation, false);
        return new RestResponse<>(clientSchema);
    }

    /**
     * GET REST service to get client schema
     */
    @RequestMapping(value = "/api/clients/schema", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClientNewSchema(@Context HttpServletRequest req,
            @RequestParam(name = "diagnosticMode", required = false, defaultValue = "false") boolean diagnosticMode,
            @RequestParam(name = "newResource", required = false, defaultValue = "false") boolean newResource)
                    throws RestException {
        // Spring ranks the literal path /api/clients/schema above the template /api/clients/{id},
        // so a GET for the schema lands here rather than in getClient with an id of "schema".
        logger.debug("GET /api/clients/schema");
        // With no client to load, the id is null and the edit flag is forced to true; newResource
        // comes from the query string and defaults to false.
        List<DynamicSchema> clientSchema = nwClientBusiness.getClientSchema(restService.getConnInfo(req), null,
                diagnosticMode, true, newResource);
        return new RestResponse<>(clientSchema);
    }

    /**
     * GET REST service to get properties of client specified by id
     */
    @RequestMapping(value = "/api/clients/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClient(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id,
            @RequestParam(name = "advanced", required = false, defaultValue = "false") boolean advanced)
                    throws RestException {
        logger.debug("GET /api/clients/" + id);
        // advanced defaults to false; the final true separates this id-based lookup from the
        // name-based properties route, which calls the same business method with false.
        Client client = nwClientBusiness.getClient(restService.getConnInfo(req), id,
                advanced, true);
        return new RestResponse<>(client);
    }

    /**
     * GET REST service to get properties of client specified by name
     */
    @RequestMapping(value = "/api/clients/{name}/properties", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClientNameProperties(@Context HttpServletRequest req,
            @PathVariable(name = "name", required = true) String name)
                    throws RestException {
        logger.debug("GET /api/clients/{name}/properties" + name);
        // Reuses getClient with the path name in the id slot and advanced forced to true. For
        // example, GET /api/clients/host1/properties passes ("host1", true, false), while GET
        // /api/clients/host1 with no query passes ("host1", false, true).
        Client client = nwClientBusiness.getClient(restService.getConnInfo(req), name,
                true, false);
        return new RestResponse<>(client);
    }

    /**
     * DELETE REST service to delete client by specifying the name
     */
    @RequestMapping(value = "/api/clients/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteClient(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id)
                    throws RestException {
        logger.debug("DELETE /api/clients/" + id);
        // No literal DELETE route shares this prefix, so any single segment after /api/clients,
        // including "schema", is taken here as the id to delete.
        nwClientBusiness.deleteClient(restService.getConnInfo(req), id);
    }

    /**
     * POST REST service to create client in networker
     */
    @RequestMapping(value = "/api/clients", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.CREATED)
    public void createClient(@Context HttpServletRequest req, @RequestBody Client client)
            throws RestException {
        logger.debug("POST /api/clients/");
        // Creates a client from a plain Client body; the schema-based route below takes a list of
        // DynamicSchema entries instead, and both answer 201 with no body.
        nwClientBusiness.addClient(restService.getConnInfo(req), client);
    }

    /**
     * POST REST service to create client with schema in networker
     */
    @RequestMapping(value = "/api/clients/schema", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.CREATED)
    public void createClientSchema(@Context HttpServletRequest req, @RequestBody List<DynamicSchema> clientSchema)
            throws RestException {
        logger.debug("POST /api/clients/schema");
        // Mapped to the literal POST /api/clients/schema, which is a different path from POST
        // /api/clients, so the two create routes never collide.
        nwClientBusiness.addClientWithSchema(restService.getConnInfo(req), clientSchema);
    }

    /**
     * PUT REST service to update client in networker
     */
    @RequestMapping(value = "/api/clients/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public void updateClient(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id, @RequestBody List<DynamicSchema> schema)
                    throws RestException {
        logger.debug("PUT /api/clients/" + id);
        // Updates use the schema form rather than a Client body: the path id selects the client
        // and the DynamicSchema list is forwarded with it.
        nwClientBusiness.updateClient(restService.getConnInfo(req), id, schema);
    }

    /**
     * GET REST service to get all probes present in networker
     */
    @RequestMapping(value = "/api/probes", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getProbes(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/probes/");
        // No filter parameters are accepted on this route, so the business call receives only the
        // connection info.
        List<Probe> probes = nwClientBusiness.getProbes(
                restService.getConnInfo(req));
        return new RestResponse<>(probes);
    }

    /**
     * GET REST service to get properties of a probe specified by probeId
     */
    @RequestMapping(value = "/api/probes/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getProbe(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id) throws RestException {
        // Probe ids get an extra URL decode before use, unlike client and directive ids, which are
        // passed on as bound.
        logger.debug("GET /api/probes/" + id);
        String decodedName = id;
        try {
            // UTF-8 is a charset every Java runtime must support, so the empty catch is never
            // reached and decodedName keeps the raw id only as a formal fallback. URLDecoder also
            // turns '+' into a space, so "a+b" arrives as "a b" and "a%2Fb" as "a/b". A malformed
            // escape such as "%zz" throws IllegalArgumentException, which this catch does not
            // handle.
            decodedName = URLDecoder.decode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The lookup uses the decoded name, so the id in the log line above can differ from the
        // value queried.
        Probe probe = nwClientBusiness.getProbe(
                restService.getConnInfo(req), decodedName);
        return new RestResponse<>(probe);
    }

    /**
     * PUT REST service to update probe in networker
     */
    @RequestMapping(value = "/api/probes/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public void updateProbe(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id,
            @RequestBody Probe probe) throws RestException {
        logger.debug("PUT /api/probes/" + id);
        // Same decode-then-delegate pattern as getProbe: the decoded name, not the raw id,
        // identifies the probe that the body updates.
        String decodedName = id;
        try {
            decodedName = URLDecoder.decode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The Probe body is forwarded alongside the decoded name; this method does not compare any
        // name inside the body with the path.
        nwClientBusiness.updateProbe(restService.getConnInfo(req), decodedName,
                probe);
    }

    /**
     * POST REST service to create probe in networker
     */
    @RequestMapping(value = "/api/probes", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.CREATED)
    public void createProbe(@Context HttpServletRequest req, @RequestBody Probe probe)
            throws RestException {
        logger.debug("POST /api/probes/");
        // New probes are named only by their body, so this route has no decoding step.
        nwClientBusiness.addProbe(restService.getConnInfo(req), probe);
    }

    /**
     * DELETE REST service to delete a probe specified by probeId
     */
    @RequestMapping(value = "/api/probes/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteProbe(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id)
                    throws RestException {
        logger.debug("DELETE /api/probes/" + id);
        // Deletion decodes the id like the other probe routes, so GET, PUT and DELETE on the same
        // encoded path all address the same probe.
        String decodedName = id;
        try {
            decodedName = URLDecoder.decode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        nwClientBusiness.deleteProbe(restService.getConnInfo(req), decodedName);
    }

    /**
     * GET REST service to get all directives
     */
    @RequestMapping(value = "/api/directives", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getDirectives(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/directives/");
        // No filter parameters; the full result of the business call is wrapped.
        List<Directive> directives = nwClientBusiness.getDirectives(
                restService.getConnInfo(req));
        return new RestResponse<>(directives);
    }

    /**
     * GET REST service to get properties of a directive by specifying name
     */
    @RequestMapping(value = "/api/directives/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getDirective(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id) throws RestException {
        logger.debug("GET /api/directives/" + id);
        // Directive ids are passed straight through without the extra URL decode that the probe
        // and RDZ routes apply.
        Directive directive = nwClientBusiness.getDirective(
                restService.getConnInfo(req), id);
        return new RestResponse<>(directive);
    }

    /**
     * PUT REST service to update directive in networker
     */
    @RequestMapping(value = "/api/directives/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public void updateDirective(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id,
            @RequestBody Directive directive) throws RestException {
        logger.debug("PUT /api/directives/" + id);
        // The path id selects the directive and the body supplies its new state; success is an
        // empty 200.
        nwClientBusiness.updateDirective(restService.getConnInfo(req), id, directive);
    }

    /**
     * POST REST service to create a directive in networker
     */
    @RequestMapping(value = "/api/directives", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.CREATED)
    public void createDirective(@Context HttpServletRequest req, @RequestBody Directive directive)
            throws RestException {
        logger.debug("POST /api/directives/");
        // Answers 201 with no body; the created directive is not echoed back, so a caller must GET
        // it to see what was stored.
        nwClientBusiness.addDirective(restService.getConnInfo(req), directive);
    }

    /**
     * DELETE REST service to delete a directive
     */
    @RequestMapping(value = "/api/directives/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteDirective(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id)
                    throws RestException {
        logger.debug("DELETE /api/directives/" + id);
        // Success is an empty 204, and the id is used as bound, like the other directive routes.
        nwClientBusiness.deleteDirective(restService.getConnInfo(req), id);
    }

    /**
     * GET REST service to get all time policies present in networker
     */
    @RequestMapping(value = "/api/timepolicies", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getTimePolicies(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/timepolicies/");
        // Time policy routes mirror the directive ones: list, get, create, update and delete, each
        // delegated one-to-one with raw path ids.
        List<TimePolicy> timePolicies = nwClientBusiness.getTimePolicies(
                restService.getConnInfo(req));
        return new RestResponse<>(timePolicies);
    }

    /**
     * GET REST service to get time policy specified by timePolicyId
     */
    @RequestMapping(value = "/api/timepolicies/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getTimePolicy(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id) throws RestException {
        logger.debug("GET /api/timepolicies/" + id);
        // The id is forwarded without decoding.
        TimePolicy timePolicy = nwClientBusiness.getTimePolicy(
                restService.getConnInfo(req), id);
        return new RestResponse<>(timePolicy);
    }

    /**
     * PUT REST service to update a time policy
     */
    @RequestMapping(value = "/api/timepolicies/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public void updateTimePolicy(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id,
            @RequestBody TimePolicy timePolicy) throws RestException {
        logger.debug("PUT /api/timepolicies/" + id);
        // The path id selects the policy and the body carries the update.
        nwClientBusiness.updateTimePolicy(restService.getConnInfo(req), id, timePolicy);
    }

    /**
     * POST REST service to create a timepolicy in networker
     */
    @RequestMapping(value = "/api/timepolicies", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.CREATED)
    public void createTimePolicy(@Context HttpServletRequest req, @RequestBody TimePolicy timePolicy)
            throws RestException {
        logger.debug("POST /api/timepolicies/");
        nwClientBusiness.addTimePolicy(restService.getConnInfo(req), timePolicy);

    }

    /**
     * DELETE REST service to delete a timepolicy in networker
     */
    @RequestMapping(value = "/api/timepolicies/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteTimePolicy(@Context HttpServletRequest req,
            @PathVariable(name = "id", required = true) String id)
                    throws RestException {
        logger.debug("DELETE /api/timepolicies/" + id);
        nwClientBusiness.deleteTimePolicy(restService.getConnInfo(req), id);
    }

    /**
     * POST REST service to browse client save sets
     */
    @RequestMapping(value = "/api/clients/browse", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getClientSaveSets(@Context HttpServletRequest req,
            @RequestBody Browse browse
            ) throws RestException {
        logger.debug("POST /api/clients/browse");
        // The path carries no client id, so whatever selects the save sets travels inside the
        // Browse body, and the listing comes back as FlrContents.
        FlrContents saveSetList = nwClientBusiness.getClientSaveSets(
                restService.getConnInfo(req), browse);
        return new RestResponse<>(saveSetList);
    }

    /**
     * GET REST service to get a list of RDZs in networker
     */
    @RequestMapping(value = "/api/rdzs", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getRdzs(@Context HttpServletRequest req) throws RestException {
        logger.debug("GET /api/rdzs/");
        // The second argument is null because this route accepts no query parameter to fill it.
        List<Rdz> rdzs = nwClientBusiness.getRdzs(restService.getConnInfo(req), null);
        return new RestResponse<>(rdzs);
    }

    /**
     * DELETE REST service to delete a rdz in networker
     */
    @RequestMapping(value = "/api/rdzs/{name}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteRdz(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name)
            throws RestException {
        logger.debug("DELETE /api/rdzs/" + name);
        // RDZ names follow the probe rule: the path name is URL-decoded once before use, and the
        // raw name is the fallback.
        String decodedName = name;
        try {
            // For example, "zone%201" becomes "zone 1" before it reaches the business layer.
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        nwClientBusiness.deleteRdz(restService.getConnInfo(req), decodedName);
    }

    /**
     * GET REST service to get Rdz properties
     */
    @RequestMapping(value = "/api/rdzs/{name}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    public RestResponse<?> getRdz(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name) throws RestException {
        logger.debug("GET /api/rdzs/" + name);
        // Same decoding as deleteRdz, so GET and DELETE on one encoded name address the same RDZ.
        String decodedName = name;
        try {
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Whatever the business layer returns, including null, is wrapped without a check.
        Rdz rdz = nwClientBusiness.getRdz(restService.getConnInfo(req), decodedName);
        return new RestResponse<>(rdz);
    }

    /**
     * PUT REST service to update RDZ
     */
    @RequestMapping(value = "/api/rdzs/{name}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.OK)
    public void updateRdz(@Context HttpServletRequest req, @PathVariable(name = "name", required = true) String name, @RequestBody Rdz rdz) throws RestException {
        logger.debug("PUT /api/rdzs/" + name);
        // Decodes the path name and then pairs it with the Rdz body; this method does not compare
        // any name inside the body with the path.
        String decodedName = name;
        try {
            decodedName = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        nwClientBusiness.updateRdz(restService.getConnInfo(req), decodedName, rdz);
    }

    /**
     * POST REST service to create RDZ in networker
     */
    @RequestMapping(value = "/api/rdzs", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
    @ResponseStatus(HttpStatus.CREATED)
    public void createRdz(@Context HttpServletRequest req, @RequestBody Rdz rdz) throws RestException {
        logger.debug("POST /api/rdzs/");
        // New RDZs are identified by the body alone, so this route has no decoding step; success
        // is 201 with no body.
        nwClientBusiness.addRdz(restService.getConnInfo(req), rdz);
    }
}
