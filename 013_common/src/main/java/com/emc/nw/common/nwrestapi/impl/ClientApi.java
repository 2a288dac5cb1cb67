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
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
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

	/**
	 * The clients matching every filter of queryFilters (field name to accepted values), with the given fields (all when null); filterByBackupType makes sure the backup type is among them, for the caller to filter by it.
	 */
	public ClientList getClients(NwRestApiInfo host, List<String> fields, boolean filterByBackupType, Map<String, List<String>> queryFilters) throws McuiException {
		ClientList result = null;
		log.debug("Request to fetch the list of clients");
		try {
			String query = null;
			if (queryFilters != null) {
				for (Map.Entry<String, List<String>> e : queryFilters.entrySet()) {
					String filter = queryValues(e.getKey(), e.getValue());
					if (filter != null) {
						query = (query == null ? "" : query + " AND ") + filter;
					}
				}
			}
			List<String> requested = fields;
			if (filterByBackupType && fields != null && !fields.contains("backupType")) {
				requested = new ArrayList<String>(fields);
				requested.add("backupType");
			}
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/clients", query, requested),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of clients.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), ClientList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of clients. " + e.getMessage());
			throw new McuiException("Could not fetch the list of clients.");
		}
		return result;
	}

	public ClientList getClientsByName(NwRestApiInfo host, String hostname) throws McuiException {
		ClientList result = null;
		log.debug("Request to fetch the clients " + hostname);
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/clients", "hostname:'" + hostname + "'", null),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the clients " + hostname + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), ClientList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the clients " + hostname + ". " + e.getMessage());
			throw new McuiException("Could not fetch the clients " + hostname + ".");
		}
		return result;
	}

	/**
	 * The client with the given resource id; advanced asks for its advanced attributes too.
	 */
	public Client getClient(NwRestApiInfo host, String clientId, boolean advanced) throws McuiException {
		Client result = null;
		log.debug("Request to fetch the client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId) + (advanced ? "?type=advanced" : ""),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the client " + clientId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Client.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the client " + clientId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the client " + clientId + ".");
		}
		return result;
	}

	public void addClient(NwRestApiInfo host, Client client) throws McuiException {
		log.debug("Request to add the client");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(client);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the client.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the client. " + e.getMessage());
			throw new McuiException("Could not add the client.");
		}
	}

	public void updateClient(NwRestApiInfo host, String clientId, Client client) throws McuiException {
		log.debug("Request to update the client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(client);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the client " + clientId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the client " + clientId + ". " + e.getMessage());
			throw new McuiException("Could not update the client " + clientId + ".");
		}
	}

	public void deleteClient(NwRestApiInfo host, String clientId) throws McuiException {
		log.debug("Request to delete the client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the client " + clientId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the client " + clientId + ". " + e.getMessage());
			throw new McuiException("Could not delete the client " + clientId + ".");
		}
	}

	public LocalAgentList getClientLocalInformation(NwRestApiInfo host, String clientId) throws McuiException {
		LocalAgentList result = null;
		log.debug("Request to fetch the local agent information of client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId) + "/agents/localagent",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the local agent information of client " + clientId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), LocalAgentList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the local agent information of client " + clientId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the local agent information of client " + clientId + ".");
		}
		return result;
	}

	public RemoteAgentList getClientRemoteInformation(NwRestApiInfo host, String clientId) throws McuiException {
		RemoteAgentList result = null;
		log.debug("Request to fetch the remote agent information of client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId) + "/agents/remoteagents",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the remote agent information of client " + clientId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), RemoteAgentList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the remote agent information of client " + clientId + ". " + e.getMessage());
			throw new McuiException("Could not fetch the remote agent information of client " + clientId + ".");
		}
		return result;
	}

	/**
	 * The attribute descriptions of the NSR client resource, for a new resource or an existing one.
	 */
	public List<ResourceInfo> getClientSchema(NwRestApiInfo host, boolean newResource, boolean diagnosticMode) throws McuiException {
		List<ResourceInfo> result = null;
		log.debug("Request to fetch the attributes of resource type NSR client");
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("resType", "NSR client");
			request.put("newRes", newResource);
			request.put("diagnosticMode", diagnosticMode);
			WebResource.Builder service = buildWebResource(host, "/internal/resinfo",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the attributes of resource type NSR client.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), new TypeReference<List<ResourceInfo>>() {});
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the attributes of resource type NSR client. " + e.getMessage());
			throw new McuiException("Could not fetch the attributes of resource type NSR client.");
		}
		return result;
	}

	public Probe getProbe(NwRestApiInfo host, String probeName) throws McuiException {
		Probe result = null;
		log.debug("Request to fetch the probe " + probeName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/probes/" + encodePathParam(probeName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the probe " + probeName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Probe.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the probe " + probeName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the probe " + probeName + ".");
		}
		return result;
	}

	public void addProbe(NwRestApiInfo host, Probe probe) throws McuiException {
		log.debug("Request to add the probe");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/probes",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(probe);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the probe.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the probe. " + e.getMessage());
			throw new McuiException("Could not add the probe.");
		}
	}

	public void updateProbe(NwRestApiInfo host, String probeName, Probe probe) throws McuiException {
		log.debug("Request to update the probe " + probeName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/probes/" + encodePathParam(probeName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(probe);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the probe " + probeName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the probe " + probeName + ". " + e.getMessage());
			throw new McuiException("Could not update the probe " + probeName + ".");
		}
	}

	public void deleteProbe(NwRestApiInfo host, String probeName) throws McuiException {
		log.debug("Request to delete the probe " + probeName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/probes/" + encodePathParam(probeName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the probe " + probeName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the probe " + probeName + ". " + e.getMessage());
			throw new McuiException("Could not delete the probe " + probeName + ".");
		}
	}

	public ProbeList getProbes(NwRestApiInfo host, List<String> fields) throws McuiException {
		ProbeList result = null;
		log.debug("Request to fetch the list of probes");
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/probes", null, fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of probes.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), ProbeList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of probes. " + e.getMessage());
			throw new McuiException("Could not fetch the list of probes.");
		}
		return result;
	}

	public Directive getDirective(NwRestApiInfo host, String directiveName) throws McuiException {
		Directive result = null;
		log.debug("Request to fetch the directive " + directiveName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/directives/" + encodePathParam(directiveName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the directive " + directiveName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Directive.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the directive " + directiveName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the directive " + directiveName + ".");
		}
		return result;
	}

	public void addDirective(NwRestApiInfo host, Directive directive) throws McuiException {
		log.debug("Request to add the directive");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/directives",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(directive);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the directive.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the directive. " + e.getMessage());
			throw new McuiException("Could not add the directive.");
		}
	}

	public void updateDirective(NwRestApiInfo host, String directiveName, Directive directive) throws McuiException {
		log.debug("Request to update the directive " + directiveName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/directives/" + encodePathParam(directiveName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(directive);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the directive " + directiveName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the directive " + directiveName + ". " + e.getMessage());
			throw new McuiException("Could not update the directive " + directiveName + ".");
		}
	}

	public void deleteDirective(NwRestApiInfo host, String directiveName) throws McuiException {
		log.debug("Request to delete the directive " + directiveName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/directives/" + encodePathParam(directiveName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the directive " + directiveName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the directive " + directiveName + ". " + e.getMessage());
			throw new McuiException("Could not delete the directive " + directiveName + ".");
		}
	}

	public DirectiveList getDirectives(NwRestApiInfo host, List<String> fields) throws McuiException {
		DirectiveList result = null;
		log.debug("Request to fetch the list of directives");
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/directives", null, fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of directives.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), DirectiveList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of directives. " + e.getMessage());
			throw new McuiException("Could not fetch the list of directives.");
		}
		return result;
	}

	public TimePolicy getTimePolicy(NwRestApiInfo host, String timePolicyName) throws McuiException {
		TimePolicy result = null;
		log.debug("Request to fetch the time policy " + timePolicyName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/timepolicies/" + encodePathParam(timePolicyName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the time policy " + timePolicyName + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), TimePolicy.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the time policy " + timePolicyName + ". " + e.getMessage());
			throw new McuiException("Could not fetch the time policy " + timePolicyName + ".");
		}
		return result;
	}

	public void addTimePolicy(NwRestApiInfo host, TimePolicy timePolicy) throws McuiException {
		log.debug("Request to add the time policy");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/timepolicies",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(timePolicy);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the time policy.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the time policy. " + e.getMessage());
			throw new McuiException("Could not add the time policy.");
		}
	}

	public void updateTimePolicy(NwRestApiInfo host, String timePolicyName, TimePolicy timePolicy) throws McuiException {
		log.debug("Request to update the time policy " + timePolicyName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/timepolicies/" + encodePathParam(timePolicyName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(timePolicy);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the time policy " + timePolicyName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the time policy " + timePolicyName + ". " + e.getMessage());
			throw new McuiException("Could not update the time policy " + timePolicyName + ".");
		}
	}

	public void deleteTimePolicy(NwRestApiInfo host, String timePolicyName) throws McuiException {
		log.debug("Request to delete the time policy " + timePolicyName);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/timepolicies/" + encodePathParam(timePolicyName),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the time policy " + timePolicyName + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the time policy " + timePolicyName + ". " + e.getMessage());
			throw new McuiException("Could not delete the time policy " + timePolicyName + ".");
		}
	}

	public TimePolicyList getTimePolicies(NwRestApiInfo host, List<String> fields) throws McuiException {
		TimePolicyList result = null;
		log.debug("Request to fetch the list of time policies");
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/timepolicies", null, fields),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of time policies.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), TimePolicyList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of time policies. " + e.getMessage());
			throw new McuiException("Could not fetch the list of time policies.");
		}
		return result;
	}

	/**
	 * The restricted data zones (tenants) with the given names (all when null).
	 */
	public TenantList getRdzs(NwRestApiInfo host, List<String> names) throws McuiException {
		TenantList result = null;
		log.debug("Request to fetch the list of restricted data zones");
		try {
			WebResource.Builder service = buildWebResource(host, appendQuery("/global/tenants", queryValues("name", names), null),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of restricted data zones.");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), TenantList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not fetch the list of restricted data zones. " + e.getMessage());
			throw new McuiException("Could not fetch the list of restricted data zones.");
		}
		return result;
	}

	public void addRdz(NwRestApiInfo host, Tenant tenant) throws McuiException {
		log.debug("Request to add the restricted data zone");
		try {
			WebResource.Builder service = buildWebResource(host, "/global/tenants",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(tenant);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not add the restricted data zone.");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not add the restricted data zone. " + e.getMessage());
			throw new McuiException("Could not add the restricted data zone.");
		}
	}

	public void updateRdz(NwRestApiInfo host, String rdzId, Tenant tenant) throws McuiException {
		log.debug("Request to update the restricted data zone " + rdzId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/tenants/" + encodePathParam(rdzId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(tenant);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the restricted data zone " + rdzId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the restricted data zone " + rdzId + ". " + e.getMessage());
			throw new McuiException("Could not update the restricted data zone " + rdzId + ".");
		}
	}

	public void deleteRdz(NwRestApiInfo host, String rdzId) throws McuiException {
		log.debug("Request to delete the restricted data zone " + rdzId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/tenants/" + encodePathParam(rdzId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the restricted data zone " + rdzId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the restricted data zone " + rdzId + ". " + e.getMessage());
			throw new McuiException("Could not delete the restricted data zone " + rdzId + ".");
		}
	}

	/**
	 * Lists the directory of the browse request on its client.
	 */
	public FileFolderList getClientSaveSets(NwRestApiInfo host, FileSystemBrowse browse) throws McuiException {
		FileFolderList result = null;
		log.debug("Request to browse the file system of client " + browse.getHostName());
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/fsinfo",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(browse);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not browse the file system of client " + browse.getHostName() + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), FileFolderList.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not browse the file system of client " + browse.getHostName() + ". " + e.getMessage());
			throw new McuiException("Could not browse the file system of client " + browse.getHostName() + ".");
		}
		return result;
	}

	public void updateSavesetExpiration(NwRestApiInfo host, String backupId, UpdateSavesetExpiration expiration) throws McuiException {
		log.debug("Request to update the expiration of backup " + backupId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/backups/" + encodePathParam(backupId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(expiration);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the expiration of backup " + backupId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the expiration of backup " + backupId + ". " + e.getMessage());
			throw new McuiException("Could not update the expiration of backup " + backupId + ".");
		}
	}

	public void updateCloneExpiration(NwRestApiInfo host, String backupId, String cloneId, UpdateCloneExpiration expiration) throws McuiException {
		log.debug("Request to update the expiration of clone " + cloneId + " of backup " + backupId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/backups/" + encodePathParam(backupId) + "/instances/" + encodePathParam(cloneId),
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(expiration);
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not update the expiration of clone " + cloneId + " of backup " + backupId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not update the expiration of clone " + cloneId + " of backup " + backupId + ". " + e.getMessage());
			throw new McuiException("Could not update the expiration of clone " + cloneId + " of backup " + backupId + ".");
		}
	}

	public void deleteBBBMount(NwRestApiInfo host, String clientId, String backupId, String mountSessionId) throws McuiException {
		log.debug("Request to delete the mount " + mountSessionId + " of backup " + backupId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId) + "/backups/" + encodePathParam(backupId) + "/op/mount/" + mountSessionId,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not delete the mount " + mountSessionId + " of backup " + backupId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not delete the mount " + mountSessionId + " of backup " + backupId + ". " + e.getMessage());
			throw new McuiException("Could not delete the mount " + mountSessionId + " of backup " + backupId + ".");
		}
	}

	public void deleteIndexBrowseSession(NwRestApiInfo host, String clientId, String browseId) throws McuiException {
		log.debug("Request to end the index browse session " + browseId + " of client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/internal/fsinfo/" + browseId,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ClientResponse response = service.delete(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not end the index browse session " + browseId + " of client " + clientId + ".");
			}
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not end the index browse session " + browseId + " of client " + clientId + ". " + e.getMessage());
			throw new McuiException("Could not end the index browse session " + browseId + " of client " + clientId + ".");
		}
	}

	/**
	 * Mounts a block based backup of the client (mountInfo is the mount request); returns the id
	 * of the mount job, the last segment of the answer's location.
	 */
	public String mountBBBBackup(NwRestApiInfo host, String clientId, String backupId, Map<String, Object> mountInfo)
			throws McuiException {
		String mountJobId = null;
		log.debug("Request to mount backup " + backupId + " of client " + clientId);
		try {
			WebResource.Builder service = buildWebResource(host, "/global/clients/" + encodePathParam(clientId)
					+ "/backups/" + encodePathParam(backupId) + "/op/mount",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(mountInfo);
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not mount backup " + backupId + ".");
			}
			String[] basePaths = response.getLocation().getPath().split("/");
			mountJobId = basePaths[basePaths.length - 1];
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not mount backup " + backupId + ". " + e.getMessage());
			throw new McuiException("Could not mount backup " + backupId + ".");
		}
		return mountJobId;
	}

	/**
	 * Lists a directory of a mounted block based backup: starts a browse of browse.getDir() in the
	 * mount of browse.getMountJobId(), then reads the contents of that browse.
	 */
	public BBBBrowseFolderObject getBBBBrowseDetails(NwRestApiInfo host, String clientId, String backupId,
			BBBFileSystemBrowse browse) throws McuiException {
		BBBBrowseFolderObject result = null;
		log.debug("Request to browse the mount " + browse.getMountJobId() + " of backup " + backupId);
		try {
			String browsePath = "/global/clients/" + encodePathParam(clientId) + "/backups/" + encodePathParam(backupId)
					+ "/op/mount/" + browse.getMountJobId() + "/browse";
			WebResource.Builder service = buildWebResource(host, browsePath,
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("dir", browse.getDir());
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			ClientResponse response = service.post(ClientResponse.class, mapperObj.writeValueAsString(request));
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not browse backup " + backupId + ".");
			}
			// The answer locates the browse session; its id is the last segment
			String[] basePaths = response.getLocation().getPath().split("/");
			String browseId = basePaths[basePaths.length - 1];
			service = buildWebResource(host, browsePath + "/" + browseId + "/contents",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not browse backup " + backupId + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), BBBBrowseFolderObject.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not browse backup " + backupId + ". " + e.getMessage());
			throw new McuiException("Could not browse backup " + backupId + ".");
		}
		return result;
	}

	/**
	 * Lists a directory of the client file index of hostname between startTime and endTime
	 * (endTime may be null). Without a browseId a new index browse session is started; the
	 * result carries the id of the session, to pass again for the next directory.
	 */
	public FolderObject browseIndexes(NwRestApiInfo host, String hostname, String startTime, String endTime,
			String dir, String pattern, String savesetPath, String browseId) throws McuiException {
		FolderObject result = null;
		log.debug("Request to browse the index of client " + hostname);
		try {
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("hostname", hostname);
			request.put("startTime", startTime);
			request.put("endTime", endTime);
			request.put("dir", dir);
			request.put("pattern", pattern);
			request.put("savesetPath", savesetPath);
			ObjectMapper mapperObj = new ObjectMapper();
			mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
			String jsonConfig = mapperObj.writeValueAsString(request);
			ClientResponse response = null;
			if (browseId == null) {
				WebResource.Builder service = buildWebResource(host, "/internal/fsinfo",
						MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
				response = service.post(ClientResponse.class, jsonConfig);
			} else {
				WebResource.Builder service = buildWebResource(host, "/internal/fsinfo/" + browseId,
						MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
				response = service.put(ClientResponse.class, jsonConfig);
			}
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not browse the index of client " + hostname + ".");
			}
			if (browseId == null) {
				String[] basePaths = response.getLocation().getPath().split("/");
				browseId = basePaths[basePaths.length - 1];
			}
			WebResource.Builder service = buildWebResource(host, "/internal/fsinfo/" + browseId + "/contents",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, true, true, false);
			response = service.get(ClientResponse.class);
			if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not browse the index of client " + hostname + ".");
			}
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			ObjectNode contents = (ObjectNode) objectMapper.readTree(response.getEntityInputStream());
			contents.put("browseId", browseId);
			result = objectMapper.readValue(contents, FolderObject.class);
		} catch (Exception e) {
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error("Could not browse the index of client " + hostname + ". " + e.getMessage());
			throw new McuiException("Could not browse the index of client " + hostname + ".");
		}
		return result;
	}

}
