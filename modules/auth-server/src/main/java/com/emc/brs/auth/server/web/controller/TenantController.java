/*
 * Maps create, read, list, update and delete requests under sec/config/tenants onto the tenant
 * service, one call per handler, and returns the service's response wrapper as the body. Each
 * handler fixes its HTTP status by annotation, so on a normal return the status does not depend on
 * what the wrapper holds. The id segment in /{id} paths is converted to a Long before the handler
 * runs, so a non-numeric id never reaches the service.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.server.service.TenantService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping(value = "sec/config/tenants")
public class TenantController {
	private final TenantService _tenantService;	

	@Autowired
	public TenantController(TenantService tenantService) {
		// A null service is rejected at construction, so none of the handlers below need to check
		// the field before calling it.
		if (tenantService == null) {
			throw new IllegalArgumentException("tenantService cannot be null");
		}

		this._tenantService = tenantService;
	}

	@RequestMapping(method = RequestMethod.POST)
	@ResponseStatus(HttpStatus.CREATED)
	@ResponseBody
	public AuthServiceResponse<Tenant> createTenant(@RequestBody final Tenant tenant) {
		// POST to the collection path answers 201 Created; the request body is deserialized into a
		// Tenant and passed to the service unchanged.
		return _tenantService.createTenant(tenant);
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<Tenant> findTenant(@PathVariable("id") Long id) {
		return _tenantService.getTenantById(id);
	}

	@RequestMapping(method = RequestMethod.GET)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<TenantContainer> getAllTenants() {
		return _tenantService.getAllTenants();		
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.PUT)
	@ResponseStatus(HttpStatus.OK)
	@ResponseBody
	public AuthServiceResponse<Tenant> updateTenant(@PathVariable("id") Long id, @RequestBody final Tenant option) {
		return _tenantService.updateTenantById(id, option);
	}

	@RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public void deleteTenant(@PathVariable("id") Long id) {
		_tenantService.deleteTenantById(id);
	}
}
