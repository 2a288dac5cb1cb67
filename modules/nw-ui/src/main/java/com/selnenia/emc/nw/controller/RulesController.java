/*
 * Exposes rule endpoints under /api/rules: list, fetch one, create, update, delete, and list a
 * rule's associations. Each handler logs its verb and path at debug level, builds connection info
 * from the incoming servlet request through RestService, and passes it with the path id or JSON
 * body to NwRulesBusiness. Read handlers wrap the business result in RestResponse, while write
 * handlers return no body and rely on @ResponseStatus for the status code. Connection info is
 * derived again on every call, so each request goes through with its own caller's details.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwRulesBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.Rule;
import com.emc.nw.model.RuleConsumer;

import java.util.List;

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
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class RulesController extends BaseController {
	Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Autowired
	RestTemplate restTemplate;

	@Autowired
	RestService restService;

	/**
	 * The qualifier picks the business bean registered under the name "NwRulesBusiness" when more
	 * than one NwRulesBusiness is available.
	 */
	@Autowired
	@Qualifier("NwRulesBusiness")
	private NwRulesBusiness nwRuleBusiness;

	@RequestMapping(value = "/api/rules", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getRules(@Context HttpServletRequest req) throws RestException {
		logger.debug("GET /api/rules/");

		// Connection info comes from this request only and is never cached in the controller,
		// which is a shared singleton bean.
		List<Rule> rules = nwRuleBusiness.getRules(restService.getConnInfo(req));

		return new RestResponse<>(rules);
	}

	/**
	 * The id is taken as a raw string from the path and passed on unchanged, with no parsing or
	 * validation here.
	 */
	@RequestMapping(value = "/api/rules/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getRule(@Context HttpServletRequest req,
			@PathVariable(name = "id", required = true) final String id) throws RestException {
		logger.debug("GET /api/rules/" + id);

		Rule rule = nwRuleBusiness.getRule(restService.getConnInfo(req), id);

		return new RestResponse<>(rule);
	}

	/**
	 * The path id and the body are handed to updateRule as separate arguments, and the controller
	 * does not compare the id with any id inside the body; a successful update answers 200 with an
	 * empty body.
	 */
	@RequestMapping(value = "/api/rules/{id}", method = RequestMethod.PUT, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseStatus(code = HttpStatus.OK)
	public void updateRule(@Context HttpServletRequest req,
			@PathVariable(name = "id", required = true) final String id, @RequestBody final Rule rule)
			throws RestException {
		logger.debug("PUT /api/rules/" + id);

		nwRuleBusiness.updateRule(restService.getConnInfo(req), id, rule);
	}

	/**
	 * A successful create answers 201 with neither a body nor the new rule's id, so a client must
	 * list or fetch to find it.
	 */
	@RequestMapping(value = "/api/rules", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseStatus(code = HttpStatus.CREATED)
	public void createRule(@Context HttpServletRequest req, @RequestBody final Rule rule) throws RestException {
		logger.debug("POST /api/rules/");

		nwRuleBusiness.addRule(restService.getConnInfo(req), rule);
	}

	/**
	 * A delete that returns normally answers 204; any RestException from the business layer
	 * propagates out of the handler instead.
	 */
	@RequestMapping(value = "/api/rules/{id}", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseStatus(code = HttpStatus.NO_CONTENT)
	public void deleteRule(@Context HttpServletRequest req,
			@PathVariable(name = "id", required = true) final String id) throws RestException {
		logger.debug("DELETE /api/rules/" + id);
		nwRuleBusiness.deleteRule(restService.getConnInfo(req), id);
	}

	/**
	 * Returns the consumers tied to the rule, as a list of RuleConsumer wrapped in RestResponse.
	 */
	@RequestMapping(value = "/api/rules/{id}/associations", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public RestResponse<?> getRuleAssociations(@Context HttpServletRequest req,
			@PathVariable(name = "id", required = true) String id) throws RestException {
		logger.debug("GET /api/rules/" + id + "/associations");

		List<RuleConsumer> ruleConsumers = nwRuleBusiness.getRuleAssociations(restService.getConnInfo(req), id);

		return new RestResponse<>(ruleConsumers);
	}
}
