/*
 * Wraps the REST rule resources under /global/rules: it lists, adds, fetches, updates and deletes
 * rules. Each method builds a request with buildWebResource, sends it through Jersey and checks
 * the status family of the response. Reads map the JSON body to RuleList or Rule with a Jackson
 * ObjectMapper that ignores unknown fields. Methods that address one rule put its name,
 * URL-encoded twice, into the path. Errors leave as McuiException: ones built from a response pass
 * through, and any other exception is logged and replaced by a fixed message.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.RulesApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Rule;
import com.emc.nw.model.nwrestapi.RuleList;
import com.sun.jersey.api.client.ClientResponse;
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
 * Prototype scope gives each Spring lookup a new instance; the class holds no state besides the
 * static logger.
 */
@Service("RulesApi")
@Scope("prototype")
public class RulesApi extends NwRestApiBase implements RulesApiif {
	private static final Log log = LogFactory.getLog(RulesApi.class);
	
	@Override
	public RuleList getRules(NwRestApiInfo host) throws McuiException {
		// This empty list is only a placeholder, because the parsed body replaces it and every
		// other path throws.
		RuleList retList = new RuleList();
		
		log.debug("Requesting list of rules.");
		WebResource.Builder service = buildWebResource (host, "/global/rules", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
				true, true, false);
		
		try {
			ClientResponse response = service.get(ClientResponse.class);
			// A null response or any status outside the 2xx family, such as 404, becomes an
			// exception built from the response.
			if (response == null || 
					response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily())
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the list of rules.");
			
			ObjectMapper objectMapper = new ObjectMapper();
			// JSON fields that RuleList does not declare are skipped instead of failing the parse.
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			retList = objectMapper.readValue(response.getEntityInputStream(), RuleList.class);
		}
		catch (Exception e) {
			 // An McuiException, such as the one built from the response above, is rethrown
			 // unchanged; anything else, such as a Jackson parse error, is logged and replaced by
			 // a fixed message.
			 if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Could not fetch the list of rules. " + e.getMessage());
				 throw new McuiException("Could not fetch the list of rules.");
			 }
		}
		
		return retList;
	}

	@Override
	public void addRule(NwRestApiInfo host, Rule rule) throws McuiException {
		// rule must be non-null, because getName is called before the request is built.
		log.debug("Adding rule " + rule.getName() + ".");
		WebResource.Builder service = buildWebResource (host, "/global/rules/", MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
				false, true, false);
		
		try {
			ObjectMapper mapperObj = new ObjectMapper();
						
			// The rule is serialised with default ObjectMapper settings and sent as the POST body.
			String jsonConfig = mapperObj.writeValueAsString(rule);
			
			ClientResponse response = service.post(ClientResponse.class, jsonConfig);
			// Only a non-null response is checked here; a status outside the 2xx family raises the
			// response-derived exception.
			if (response != null && 
            		response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Adding new rule resource failed with errors.");
            }
		}
		catch (Exception e) {
			if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Adding rule " + rule.getName() + "failed." + e.getMessage());
				 throw new McuiException("Adding rule " + rule.getName() + " failed with errors.");
			 }
		}
	}

	@Override
	public Rule getRule(NwRestApiInfo host, String ruleName) throws McuiException {
		Rule result = new Rule();
		
		log.debug("Fetching rule " + ruleName + ".");
		try {
			
			// The rule name is URL-encoded twice
			String encodedName = URLEncoder.encode(ruleName, "UTF-8");
			// Example: 'a b/c' becomes 'a+b%2Fc' after the first pass and 'a%2Bb%252Fc' after the
			// second.
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			
			// The resource is built inside the try, unlike in getRules, so an encoding failure
			// also ends as McuiException.
			WebResource.Builder service = buildWebResource (host, "/global/rules/" + encodedName, MediaType.APPLICATION_JSON, 
					MediaType.APPLICATION_JSON, true, true, false);
			
			ClientResponse response = service.get(ClientResponse.class);
			if (response == null || 
					response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Could not fetch the rule.");
			}
			
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			result = objectMapper.readValue(response.getEntityInputStream(), Rule.class);
		}
		catch (Exception e) {
			if (e instanceof McuiException)
                throw (McuiException)e;
			else {
			log.error("Could not fetch the rule " + ruleName + "." + e.getMessage());
			throw new McuiException("Could not fetch the rule " + ruleName + ".");
			}
		}

		return result;
	}

	@Override
	public void updateRule(NwRestApiInfo host, String ruleName, Rule rule) throws McuiException {
		log.debug("Updating rule " + ruleName + ".");
		try {
			
			// The rule name is URL-encoded twice
			String encodedName = URLEncoder.encode(ruleName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			
			WebResource.Builder service = buildWebResource (host, "/global/rules/" + encodedName, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			
			ObjectMapper mapperObj = new ObjectMapper();
						
			String jsonConfig = mapperObj.writeValueAsString(rule);
			
			// ruleName selects the resource in the path and rule supplies the body, so the two are
			// taken separately.
			ClientResponse response = service.put(ClientResponse.class, jsonConfig);
			if (response != null && 
            		response.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
				throw NWUtils.getExceptionFromResponse(response, "Updating of rule " + ruleName + " properties failed with errors.");
            }
		}
		catch (Exception e) {
			if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Updating rule " + ruleName + "failed." + e.getMessage());
				 throw new McuiException("Updating rule " + ruleName + " properties failed with errors.");
			 }
		}

	}

	@Override
	public void deleteRule(NwRestApiInfo host, String ruleName) throws McuiException {
		log.debug("Deleting rule " + ruleName + ".");
		try {
			// The rule name is URL-encoded twice
			String encodedName = URLEncoder.encode(ruleName, "UTF-8");
			encodedName = URLEncoder.encode(encodedName, "UTF-8");
			
			WebResource.Builder service = buildWebResource (host, "/global/rules/" + encodedName, MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON,
					false, true, false);
			
			ClientResponse response = service.delete(ClientResponse.class);
            // NO_CONTENT and OK belong to the same 2xx family, so any 2xx status counts as
            // success, not only 204.
            if (response != null && 
            		response.getStatusInfo().getFamily() != ClientResponse.Status.NO_CONTENT.getFamily()) {
            	throw NWUtils.getExceptionFromResponse(response, "Deletion of rule " + ruleName + " failed with errors.");
            }
		}
		catch (Exception e) {
			if (e instanceof McuiException)
                 throw  (McuiException)e;
			 else {
				 log.error("Deleting rule " + ruleName + "failed." + e.getMessage());
				 throw new McuiException("Deleting rule " + ruleName + " failed with errors.");
			 }
		}

	}

}
