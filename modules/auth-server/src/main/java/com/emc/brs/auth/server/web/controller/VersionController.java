/*
 * Answers GET on pub/version by returning the version service's response wrapper as the body with
 * status 200. The controller keeps only that service reference and does no work of its own.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.VersionContainer;
import com.emc.brs.auth.server.service.VersionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping(value="pub/version")
public class VersionController {	
	private final VersionService _versionService;

	@Autowired
	public VersionController(VersionService versionService) {
		// A null service is rejected at construction, so the handler below can call it without a
		// check and a wiring gap shows up at startup.
		if(versionService==null)
			throw new IllegalArgumentException("versionService cannot be null");

		this._versionService = versionService;
	}

	@RequestMapping(method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<VersionContainer> getSupportedVersions() {				
		return _versionService.getSupportedVersions();
	}	
}
