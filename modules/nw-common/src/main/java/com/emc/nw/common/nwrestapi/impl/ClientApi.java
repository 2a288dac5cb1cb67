/*
 * Wraps the REST endpoints under /global/clients, /global/probes, /global/directives,
 * /global/timepolicies, /global/tenants, /global/backups and /internal/fsinfo in typed Java calls.
 * Most methods build a path and pass it with JSON media types to buildWebResource. They then hand
 * the builder to send with an HTTP verb, an optional JSON body and a failure text, and map the
 * reply with readJson, all inside callNw with the class log and the same failure text. GET
 * requests pass true as the first boolean flag to buildWebResource; POST, PUT and DELETE pass
 * false. Browsing a mounted backup or a client index takes calls in a fixed order: a POST whose
 * reply location names a session, then reads under that session.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.ClientApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.BBBFileSystemBrowse;
import com.emc.nw.model.FileSystemBrowse;
import com.emc.nw.model.nwrestapi.BBBBrowseFolderObject;
import com.emc.nw.model.nwrestapi.Client;
import com.emc.nw.model.nwrestapi.ClientList;
import com.emc.nw.model.nwrestapi.Directive;
import com.emc.nw.model.nwrestapi.DirectiveList;
import com.emc.nw.model.nwrestapi.FileFolderList;
import com.emc.nw.model.nwrestapi.FolderObject;
import com.emc.nw.model.nwrestapi.LocalAgentList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Probe;
import com.emc.nw.model.nwrestapi.ProbeList;
import com.emc.nw.model.nwrestapi.RemoteAgentList;
import com.emc.nw.model.nwrestapi.ResourceInfo;
import com.emc.nw.model.nwrestapi.Tenant;
import com.emc.nw.model.nwrestapi.TenantList;
import com.emc.nw.model.nwrestapi.TimePolicy;
import com.emc.nw.model.nwrestapi.TimePolicyList;
import com.emc.nw.model.nwrestapi.UpdateCloneExpiration;
import com.emc.nw.model.nwrestapi.UpdateSavesetExpiration;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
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

        // Replaced by the parsed reply on success; every failure path below throws, so this empty
        // list is never returned as it is.
        ClientList retList = new ClientList();
        log.debug("Requesting list of clients.");

        // Filters become one q parameter. Example: {hostname=a, tenant=null, name=b} gives
        // /global/clients?q=hostname:'a' AND name:'b', with terms in the map's iteration order. A
        // null map, an empty map or a map of only null values leaves the bare path.
        StringBuilder groupsURLBuilder = new StringBuilder("/global/clients");
        if ( queryFilters != null ) {
        	boolean isFirstQuery = true;
        	for ( Map.Entry<String, Object> e : queryFilters.entrySet() ) {
        		// A null value is skipped without using up the ?q= prefix, so isFirstQuery only
        		// turns false once a term has actually been written.
        		if (e.getValue() != null ) {
        			groupsURLBuilder.append( isFirstQuery ? "?q=" : " AND ");
        			// Each term has the form key:'value', with the value written through its
        			// toString() by the StringBuilder.
        			groupsURLBuilder.append(e.getKey()).append(":'").append(e.getValue()).append("'");
        			isFirstQuery = false;
        		}
        	}
        }

        WebResource.Builder service = null;
        service =  buildWebResource(host, groupsURLBuilder.toString(), MediaType.APPLICATION_JSON,
                        MediaType.APPLICATION_JSON, true, true, false);
        try {
            // Jersey returns a ClientResponse for any HTTP status when asked for
            // ClientResponse.class, so the family check below is what turns a 4xx or 5xx reply
            // into an error.
            ClientResponse response = service.get(ClientResponse.class);
            // A null response or any status outside the 2xx family is logged and handed to
            // NWUtils.getExceptionFromResponse, and the exception it builds is thrown from inside
            // the try.
            if ( response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
                log.error("Could not fetch the list of clients." );
                throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of clients.");
            } else {
        	    ObjectMapper objectMapper = new ObjectMapper();
        	    // JSON properties that ClientList does not declare are ignored instead of failing
        	    // the parse, so extra fields in a server reply do no harm.
        	    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                retList = objectMapper.readValue( response.getEntityInputStream(),
                	                    		  ClientList.class);
            }
        } catch (Exception e) {
    		// A McuiException, including the one built from the response above, passes through
    		// unchanged; any other failure, such as a Jersey connection error or a Jackson parse
    		// error, is logged with its message and replaced by a McuiException with a fixed text.
    		if ( e instanceof McuiException ) {
    			throw (McuiException) e;
    		} else{
    			log.error("Could not fetch the list of clients. " + e.getMessage());
    			throw new McuiException("Could not fetch the list of clients.");
    		}
        }
        return retList;
    }

	/**
	 * The clients matching every filter of queryFilters (field name to accepted values), with the given fields (all when null); filterByBackupType makes sure the backup type is among them, for the caller to filter by it.
	 */
	public ClientList getClients(NwRestApiInfo host, List<String> fields, boolean filterByBackupType, Map<String, List<String>> queryFilters) throws McuiException {
		log.debug("Request to fetch the list of clients");
		String failure = "Could not fetch the list of clients.";
		// The whole request, query building included, runs inside callNw, which receives the log
		// and the failure text; send gets the same text for a failed reply.
		return callNw(log, failure, () -> {
			String query = null;
			if (queryFilters != null) {
				// Each filter field becomes one term through queryValues, and a null term is
				// skipped. Terms are joined with ' AND ': two terms t1 and t2 give 't1 AND t2',
				// and a null or empty map leaves query null so no filter is sent.
				for (Map.Entry<String, List<String>> e : queryFilters.entrySet()) {
					String filter = queryValues(e.getKey(), e.getValue());
					if (filter != null) {
						query = (query == null ? "" : query + " AND ") + filter;
					}
				}
			}
			List<String> requested = fields;
			// With filterByBackupType, backupType is added to the requested fields unless already
			// present. Example: fields [hostname] becomes [hostname, backupType]. The list is
			// copied first, so the caller's list is left unchanged. When fields is null nothing is
			// added, since null already asks for every field.
			if (filterByBackupType && fields != null && !fields.contains("backupType")) {
				requested = new ArrayList<String>(fields);
				requested.add("backupType");
			}
			// The path, the joined query and the requested fields all go to appendQuery to form
			// the URL; the JSON reply is mapped to ClientList.
			return readJson(send(buildWebResource(host, appendQuery("/global/clients", query, requested),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ClientList.class);
		});
	}

	/**
	 * Fetches the clients whose hostname matches, with the filter hostname:'<hostname>' and no
	 * field selection; clientIdByName relies on it to turn a host name into a resource id.
	 */
	public ClientList getClientsByName(NwRestApiInfo host, String hostname) throws McuiException {
		log.debug("Request to fetch the clients " + hostname);
		String failure = "Could not fetch the clients " + hostname + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/clients", "hostname:'" + hostname + "'", null),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ClientList.class));
	}

	/**
	 * The client with the given resource id; advanced asks for its advanced attributes too.
	 */
	public Client getClient(NwRestApiInfo host, String clientId, boolean advanced) throws McuiException {
		log.debug("Request to fetch the client " + clientId);
		String failure = "Could not fetch the client " + clientId + ".";
		// Example: clientId c1 with advanced true requests /global/clients/<encoded
		// c1>?type=advanced; with advanced false it requests the plain resource path.
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/clients/" + encodePathParam(clientId) + (advanced ? "?type=advanced" : ""),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Client.class));
	}

	/**
	 * Add, update and delete share one pattern: a POST of the JSON body to the collection, or a
	 * PUT or DELETE on /global/clients/<encoded id>, each with the write flag false. The reply
	 * body is never read, so nothing comes back to the caller.
	 */
	public void addClient(NwRestApiInfo host, Client client) throws McuiException {
		log.debug("Request to add the client");
		String failure = "Could not add the client.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/clients",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(client), failure));
	}

	public void updateClient(NwRestApiInfo host, String clientId, Client client) throws McuiException {
		log.debug("Request to update the client " + clientId);
		String failure = "Could not update the client " + clientId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/clients/" + encodePathParam(clientId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(client), failure));
	}

	/**
	 * clientId is the resource id, the same one getClient takes, not the host name; the agent
	 * calls below use clientIdByName to convert a host name first.
	 */
	public void deleteClient(NwRestApiInfo host, String clientId) throws McuiException {
		log.debug("Request to delete the client " + clientId);
		String failure = "Could not delete the client " + clientId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/clients/" + encodePathParam(clientId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * Two requests run in order inside one callNw call. The first is the host-name lookup through
	 * clientIdByName, which issues its own GET; the second is a GET of
	 * /global/clients/<id>/agents/localagent, mapped to LocalAgentList.
	 */
	public LocalAgentList getClientLocalInformation(NwRestApiInfo host, String clientName) throws McuiException {
		log.debug("Request to fetch the local agent information of client " + clientName);
		String failure = "Could not fetch the local agent information of client " + clientName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/clients/" + encodePathParam(clientIdByName(host, clientName)) + "/agents/localagent",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), LocalAgentList.class));
	}

	/**
	 * Same two-step lookup as the local agent call, ending in /agents/remoteagents and read into a
	 * RemoteAgentList.
	 */
	public RemoteAgentList getClientRemoteInformation(NwRestApiInfo host, String clientName) throws McuiException {
		log.debug("Request to fetch the remote agent information of client " + clientName);
		String failure = "Could not fetch the remote agent information of client " + clientName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/clients/" + encodePathParam(clientIdByName(host, clientName)) + "/agents/remoteagents",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), RemoteAgentList.class));
	}

	/**
	 * The resource id of the first client with the given host name; the name itself when no client has it, which the
	 * REST API then refuses as not found.
	 */
	private String clientIdByName(NwRestApiInfo host, String clientName) throws McuiException {
		// When several clients share the host name, the first one in the reply order is used. When
		// the reply has a null or empty client list, the name itself is returned.
		List<Client> clients = getClientsByName(host, clientName).getClients();
		return clients == null || clients.isEmpty() ? clientName : clients.get(0).getResourceId().getId();
	}

	/**
	 * The attribute descriptions of the NSR client resource, for a new resource or an existing one.
	 */
	public List<ResourceInfo> getClientSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		// Delegates to getResourceSchema with the resource type string 'NSR client'; newResource
		// and diagnosticMode are passed through unchanged.
		log.debug("Request to fetch the attributes of resource type NSR client");
		return getResourceSchema(log, host, "NSR client", newResource, diagnosticMode);
	}

	/**
	 * Probes are addressed by name: the encoded probe name forms the last path segment for get,
	 * update and delete, while add posts to the bare collection.
	 */
	public Probe getProbe(NwRestApiInfo host, String probeName) throws McuiException {
		log.debug("Request to fetch the probe " + probeName);
		String failure = "Could not fetch the probe " + probeName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/probes/" + encodePathParam(probeName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Probe.class));
	}

	public void addProbe(NwRestApiInfo host, Probe probe) throws McuiException {
		log.debug("Request to add the probe");
		String failure = "Could not add the probe.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/probes",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(probe), failure));
	}

	/**
	 * probeName selects the resource in the path; the probe object is sent whole as the PUT body.
	 */
	public void updateProbe(NwRestApiInfo host, String probeName, Probe probe) throws McuiException {
		log.debug("Request to update the probe " + probeName);
		String failure = "Could not update the probe " + probeName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/probes/" + encodePathParam(probeName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(probe), failure));
	}

	public void deleteProbe(NwRestApiInfo host, String probeName) throws McuiException {
		log.debug("Request to delete the probe " + probeName);
		String failure = "Could not delete the probe " + probeName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/probes/" + encodePathParam(probeName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * No query filter is sent, because the query argument is null; fields only narrows the
	 * attributes returned for each probe.
	 */
	public ProbeList getProbes(NwRestApiInfo host, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of probes");
		String failure = "Could not fetch the list of probes.";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/probes", null, fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), ProbeList.class));
	}

	/**
	 * Directives follow the same name-addressed pattern as probes, under /global/directives.
	 */
	public Directive getDirective(NwRestApiInfo host, String directiveName) throws McuiException {
		log.debug("Request to fetch the directive " + directiveName);
		String failure = "Could not fetch the directive " + directiveName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/directives/" + encodePathParam(directiveName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), Directive.class));
	}

	public void addDirective(NwRestApiInfo host, Directive directive) throws McuiException {
		log.debug("Request to add the directive");
		String failure = "Could not add the directive.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/directives",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(directive), failure));
	}

	public void updateDirective(NwRestApiInfo host, String directiveName, Directive directive) throws McuiException {
		log.debug("Request to update the directive " + directiveName);
		String failure = "Could not update the directive " + directiveName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/directives/" + encodePathParam(directiveName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(directive), failure));
	}

	/**
	 * DELETE sends no body (null) and reads no reply.
	 */
	public void deleteDirective(NwRestApiInfo host, String directiveName) throws McuiException {
		log.debug("Request to delete the directive " + directiveName);
		String failure = "Could not delete the directive " + directiveName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/directives/" + encodePathParam(directiveName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * Like getProbes: no filter, only an optional field selection.
	 */
	public DirectiveList getDirectives(NwRestApiInfo host, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of directives");
		String failure = "Could not fetch the list of directives.";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/directives", null, fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), DirectiveList.class));
	}

	/**
	 * Time policies follow the same name-addressed get, add, update, delete and list pattern,
	 * under /global/timepolicies.
	 */
	public TimePolicy getTimePolicy(NwRestApiInfo host, String timePolicyName) throws McuiException {
		log.debug("Request to fetch the time policy " + timePolicyName);
		String failure = "Could not fetch the time policy " + timePolicyName + ".";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/global/timepolicies/" + encodePathParam(timePolicyName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), TimePolicy.class));
	}

	public void addTimePolicy(NwRestApiInfo host, TimePolicy timePolicy) throws McuiException {
		log.debug("Request to add the time policy");
		String failure = "Could not add the time policy.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/timepolicies",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(timePolicy), failure));
	}

	public void updateTimePolicy(NwRestApiInfo host, String timePolicyName, TimePolicy timePolicy) throws McuiException {
		log.debug("Request to update the time policy " + timePolicyName);
		String failure = "Could not update the time policy " + timePolicyName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/timepolicies/" + encodePathParam(timePolicyName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(timePolicy), failure));
	}

	public void deleteTimePolicy(NwRestApiInfo host, String timePolicyName) throws McuiException {
		log.debug("Request to delete the time policy " + timePolicyName);
		String failure = "Could not delete the time policy " + timePolicyName + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/timepolicies/" + encodePathParam(timePolicyName),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * fields narrows the attributes of each policy; a null list asks for all of them.
	 */
	public TimePolicyList getTimePolicies(NwRestApiInfo host, List<String> fields) throws McuiException {
		log.debug("Request to fetch the list of time policies");
		String failure = "Could not fetch the list of time policies.";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/timepolicies", null, fields),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), TimePolicyList.class));
	}

	/**
	 * The restricted data zones (tenants) with the given names (all when null).
	 */
	public TenantList getRdzs(NwRestApiInfo host, List<String> names) throws McuiException {
		// The names list becomes a query on the name field through queryValues. appendQuery gets
		// null fields, so no field selection is sent.
		log.debug("Request to fetch the list of restricted data zones");
		String failure = "Could not fetch the list of restricted data zones.";
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, appendQuery("/global/tenants", queryValues("name", names), null),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), TenantList.class));
	}

	/**
	 * Restricted data zones live under /global/tenants and are written as Tenant objects.
	 */
	public void addRdz(NwRestApiInfo host, Tenant tenant) throws McuiException {
		log.debug("Request to add the restricted data zone");
		String failure = "Could not add the restricted data zone.";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/tenants",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(tenant), failure));
	}

	/**
	 * rdzId is the tenant's resource id and goes into the path through encodePathParam, like the
	 * other ids.
	 */
	public void updateRdz(NwRestApiInfo host, String rdzId, Tenant tenant) throws McuiException {
		log.debug("Request to update the restricted data zone " + rdzId);
		String failure = "Could not update the restricted data zone " + rdzId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/tenants/" + encodePathParam(rdzId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(tenant), failure));
	}

	public void deleteRdz(NwRestApiInfo host, String rdzId) throws McuiException {
		log.debug("Request to delete the restricted data zone " + rdzId);
		String failure = "Could not delete the restricted data zone " + rdzId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/tenants/" + encodePathParam(rdzId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * Lists the directory of the browse request on its client.
	 */
	public FileFolderList getClientSaveSets(NwRestApiInfo host, FileSystemBrowse browse) throws McuiException {
		// browse.getHostName() runs before callNw, so browse must not be null.
		log.debug("Request to browse the file system of client " + browse.getHostName());
		String failure = "Could not browse the file system of client " + browse.getHostName() + ".";
		// The POST body carries hostname, dir, isDR, isCriticalVolume and debugLevel. Unlike
		// browseIndexes, the listing is read straight from the POST reply, with no session to
		// follow.
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("hostname", browse.getHostName());
		request.put("dir", browse.getDir());
		request.put("isDR", browse.isDisasterRecovery());
		request.put("isCriticalVolume", browse.isCriticalVolume());
		request.put("debugLevel", browse.getDebugLevel());
		return callNw(log, failure, () -> readJson(send(buildWebResource(host, "/internal/fsinfo",
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure), FileFolderList.class));
	}

	/**
	 * Sends the new expiration of the whole backup in a PUT on /global/backups/<encoded backupId>;
	 * updateCloneExpiration targets one instance below it.
	 */
	public void updateSavesetExpiration(NwRestApiInfo host, String backupId, UpdateSavesetExpiration expiration) throws McuiException {
		log.debug("Request to update the expiration of backup " + backupId);
		String failure = "Could not update the expiration of backup " + backupId + ".";
		callNw(log, failure, () -> send(buildWebResource(host, "/global/backups/" + encodePathParam(backupId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(expiration), failure));
	}

	public void updateCloneExpiration(NwRestApiInfo host, String backupId, String cloneId, UpdateCloneExpiration expiration) throws McuiException {
		log.debug("Request to update the expiration of clone " + cloneId + " of backup " + backupId);
		String failure = "Could not update the expiration of clone " + cloneId + " of backup " + backupId + ".";
		// Path example: backup b1 and clone c1 give /global/backups/<encoded
		// b1>/instances/<encoded c1>.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/backups/" + encodePathParam(backupId) + "/instances/" + encodePathParam(cloneId),
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(expiration), failure));
	}

	public void deleteBBBMount(NwRestApiInfo host, String clientId, String backupId, String mountSessionId) throws McuiException {
		log.debug("Request to delete the mount " + mountSessionId + " of backup " + backupId);
		String failure = "Could not delete the mount " + mountSessionId + " of backup " + backupId + ".";
		// mountSessionId takes the same place in the path, right after /op/mount/, as the mount
		// job id does in getBBBBrowseDetails. The DELETE carries no body.
		callNw(log, failure, () -> send(buildWebResource(host, "/global/clients/" + encodePathParam(clientId) + "/backups/" + encodePathParam(backupId) + "/op/mount/" + mountSessionId,
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	public void deleteIndexBrowseSession(NwRestApiInfo host, String clientId, String browseId) throws McuiException {
		log.debug("Request to end the index browse session " + browseId + " of client " + clientId);
		String failure = "Could not end the index browse session " + browseId + " of client " + clientId + ".";
		// Ends an index browse session opened by browseIndexes with a DELETE of
		// /internal/fsinfo/<browseId>; clientId appears only in the log and failure texts.
		callNw(log, failure, () -> send(buildWebResource(host, "/internal/fsinfo/" + browseId,
				MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "DELETE", null, failure));
	}

	/**
	 * Mounts a block based backup of the client (mountInfo is the mount request); returns the id
	 * of the mount job, the last segment of the answer's location.
	 */
	public String mountBBBBackup(NwRestApiInfo host, String clientId, String backupId, Map<String, Object> mountInfo)
			throws McuiException {
		log.debug("Request to mount backup " + backupId + " of client " + clientId);
		String failure = "Could not mount backup " + backupId + ".";
		return callNw(log, failure, () -> {
			ClientResponse response = send(buildWebResource(host, "/global/clients/" + encodePathParam(clientId)
					+ "/backups/" + encodePathParam(backupId) + "/op/mount",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(mountInfo), failure);
			// The mount job id is the last segment of the Location path, so the reply must carry a
			// Location header. String.split drops trailing empty strings, so paths ending in /77
			// and /77/ both give 77.
			String[] basePaths = response.getLocation().getPath().split("/");
			return basePaths[basePaths.length - 1];
		});
	}

	/**
	 * Lists a directory of a mounted block based backup: starts a browse of browse.getDir() in the
	 * mount of browse.getMountJobId(), then reads the contents of that browse.
	 */
	public BBBBrowseFolderObject getBBBBrowseDetails(NwRestApiInfo host, String clientId, String backupId,
			BBBFileSystemBrowse browse) throws McuiException {
		log.debug("Request to browse the mount " + browse.getMountJobId() + " of backup " + backupId);
		String failure = "Could not browse backup " + backupId + ".";
		// Two requests run in order inside one callNw call. A POST of {dir} to
		// .../op/mount/<mountJobId>/browse starts the browse; then a GET of
		// .../browse/<browseId>/contents reads the listing.
		return callNw(log, failure, () -> {
			String browsePath = "/global/clients/" + encodePathParam(clientId) + "/backups/" + encodePathParam(backupId)
					+ "/op/mount/" + browse.getMountJobId() + "/browse";
			// The POST uses the write flag false; the contents GET below uses true, like the other
			// reads.
			WebResource.Builder service = buildWebResource(host, browsePath,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("dir", browse.getDir());
			ClientResponse response = send(service, "POST", toJson(request), failure);
			// The answer locates the browse session; its id is the last segment
			String[] basePaths = response.getLocation().getPath().split("/");
			String browseId = basePaths[basePaths.length - 1];
			// The browse id comes from the POST's Location, so this GET cannot run before that
			// POST has succeeded.
			return readJson(send(buildWebResource(host, browsePath + "/" + browseId + "/contents",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure), BBBBrowseFolderObject.class);
		});
	}

	/**
	 * Lists a directory of the client file index of hostname between startTime and endTime
	 * (endTime may be null). Without a browseId a new index browse session is started; the
	 * result carries the id of the session, to pass again for the next directory.
	 */
	public FolderObject browseIndexes(NwRestApiInfo host, String hostname, String startTime, String endTime,
			String dir, String pattern, String savesetPath, String browseId) throws McuiException {
		log.debug("Request to browse the index of client " + hostname);
		String failure = "Could not browse the index of client " + hostname + ".";
		return callNw(log, failure, () -> {
			// The full request (hostname, time range, dir, pattern and savesetPath) is built on
			// every call. A null endTime is stored as a null entry.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("hostname", hostname);
			request.put("startTime", startTime);
			request.put("endTime", endTime);
			request.put("dir", dir);
			request.put("pattern", pattern);
			request.put("savesetPath", savesetPath);
			String jsonConfig = toJson(request);
			String sessionId = browseId;
			ClientResponse response = null;
			// Without a browseId, the request is posted to /internal/fsinfo and the session id is
			// taken from the last segment of the reply's Location; a location ending in /42 gives
			// 42.
			if (sessionId == null) {
				response = send(buildWebResource(host, "/internal/fsinfo",
						MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", jsonConfig, failure);
				String[] basePaths = response.getLocation().getPath().split("/");
				sessionId = basePaths[basePaths.length - 1];
			} else {
				// the PUT moves the session to another folder: the session's other attributes are read-only
				Map<String, Object> move = new HashMap<String, Object>();
				// On a move only dir and pattern are sent, so with a browseId the hostname, time
				// and savesetPath arguments have no effect.
				move.put("dir", dir);
				move.put("pattern", pattern);
				send(buildWebResource(host, "/internal/fsinfo/" + sessionId,
						MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "PUT", toJson(move), failure);
			}
			// Both branches end with the same GET of /internal/fsinfo/<sessionId>/contents.
			response = send(buildWebResource(host, "/internal/fsinfo/" + sessionId + "/contents",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false), "GET", null, failure);
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// The reply is read as a tree so browseId can be added before mapping. The cast
			// requires a JSON object body, and any browseId field already in the reply is
			// overwritten with the session id.
			ObjectNode contents = (ObjectNode) objectMapper.readTree(response.getEntityInputStream());
			contents.put("browseId", sessionId);
			// FolderObject is built from the edited tree with unknown properties ignored. The
			// caller gets the session id back, to pass on the next call and to
			// deleteIndexBrowseSession.
			return objectMapper.readValue(contents, FolderObject.class);
		});
	}

}
