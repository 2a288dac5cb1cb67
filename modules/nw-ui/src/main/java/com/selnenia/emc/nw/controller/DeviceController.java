/*
 * Exposes three read-only JSON GET endpoints, /api/devices, /api/pools and /api/storagenodes,
 * which all take the same path. Connection info is derived from the servlet request through
 * RestService and handed, with any optional query filters, to the NwDeviceBusiness bean. The
 * resulting list is wrapped in a RestResponse. Query parameters missing from the request arrive as
 * null, and fixed null or false values fill the business methods' remaining arguments.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwDeviceBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.Device;
import com.emc.nw.model.Pool;
import com.emc.nw.model.StorageNode;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class DeviceController extends BaseController {

	Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Autowired
	RestTemplate restTemplate;

	@Autowired
	RestService restService;

	@Autowired
	@Qualifier("NwDeviceBusiness")
	private NwDeviceBusiness nwDeviceBusiness;

	@RequestMapping(value = "/api/devices", method = RequestMethod.GET, produces = "application/json")
	public RestResponse<?> getDevices(@Context HttpServletRequest req, @RequestParam(name = "type", required = false) String type) throws RestException {

		logger.debug("GET /api/devices");

		// Only the type filter comes from the request, and it is null when the query omits it; the
		// last three arguments are always null here.
		List<Device> devices = nwDeviceBusiness.getDevices(restService.getConnInfo(req), type, null, null, null);

		return new RestResponse<List<Device>>(devices);
	}
	
	@RequestMapping(value = "/api/pools", method = RequestMethod.GET, produces = "application/json")
	public RestResponse<?> getPoolDetails(@Context HttpServletRequest req,
			@RequestParam(value = "mediaType", required = false) String mediaType,
			@RequestParam(value = "poolType", required = false) String poolType) throws RestException {

		logger.debug("GET /api/pools");

		// mediaType and poolType pass through as null when absent, and the fourth and fifth
		// arguments are fixed to null and false.
		List<Pool> pools = nwDeviceBusiness.getPools(restService.getConnInfo(req),mediaType,poolType, null, false);

		return new RestResponse<List<Pool>>(pools);
	}
	
	@RequestMapping(value = "/api/storagenodes", method = RequestMethod.GET, produces = "application/json")
	public RestResponse<?> getStorageNodes(@Context HttpServletRequest req) throws RestException {

		logger.debug("GET /api/storagenodes");

		// Storage nodes take no query filters, so the extra arguments are fixed to null and false.
		List<StorageNode> storageNodes = nwDeviceBusiness.getStorageNodes(restService.getConnInfo(req), null, false);

		return new RestResponse<List<StorageNode>>(storageNodes);
	}
}
