/*
 * Serves GET /api/cloudboostappliances as JSON. It derives connection info from the incoming
 * servlet request through RestService, passes that to the NwCloudBoostBusiness bean, and wraps the
 * returned appliance list in a RestResponse.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwCloudBoostBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.CloudBoostApplianceResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class CloudBoostController extends BaseController {

	Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	
	@Autowired
	RestTemplate restTemplate;
	
	@Autowired
	RestService restService;

	/**
	 * The qualifier selects the bean registered under exactly this name, and the injection is
	 * required, so renaming that bean without changing this string stops the context from
	 * starting.
	 */
	@Autowired
	@Qualifier("NwCloudBoostBusiness")
	private NwCloudBoostBusiness nwCloudBoostBusiness;
	
	@RequestMapping(value = "/api/cloudboostappliances", method = RequestMethod.GET, produces = "application/json")
	public RestResponse<?> getCBAppliances(@Context HttpServletRequest req) throws RestException {

		logger.debug("GET /api/cloudboostappliances/");


		// Connection info is derived from this request on every call rather than held in a field,
		// and any RestException from the business call propagates out unhandled.
		List<CloudBoostApplianceResource>  cbAppliances = nwCloudBoostBusiness.getCloudBoostAppliances(restService.getConnInfo(req));

		return new RestResponse<List<CloudBoostApplianceResource>>(cbAppliances);

	}

}
