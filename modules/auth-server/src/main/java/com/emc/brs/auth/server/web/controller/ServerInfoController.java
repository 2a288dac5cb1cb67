/*
 * Serves GET requests on pub/info by handing them straight to the injected server-info service.
 * Whatever response wrapper that service returns is written as the HTTP body with status 200. The
 * controller holds no state of its own beyond that one service reference, which the constructor
 * requires to be non-null.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.server.service.ServerInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping(value="pub/info")
public class ServerInfoController {
	private final ServerInfoService _serverInfoService;	
	
	@Autowired
	public ServerInfoController(ServerInfoService serverInfoService) {
		// Rejecting null here makes a missing dependency fail when the controller is built, rather
		// than on the first request to pub/info.
		if(serverInfoService==null)
			throw new IllegalArgumentException("serverInfoService cannot be null");

		this._serverInfoService = serverInfoService;
	}
	
    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthServerInfoContainer> getServerInfoDetails() {    	
        return _serverInfoService.getServerInfoDetails();
    }
}
