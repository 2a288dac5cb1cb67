/*
 * Exposes CRUD over permissions under sec/local/config/permissions, in the same shape as the
 * option endpoints. POST creates and answers 201, GET returns all permissions or one by id, PUT
 * updates by id, and DELETE answers an empty 204. Every handler forwards straight to the injected
 * permission control service and returns its AuthServiceResponse wrapper, which Spring serializes
 * as the body. No checks or conversions happen here beyond Spring's own binding.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.server.service.PermissionControlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Controller for CRUD pep permissions
 */
@Controller
@RequestMapping("sec/local/config/permissions")
public class PermissionController {
    private final PermissionControlService _permissionControlService;

    @Autowired
    public PermissionController(PermissionControlService permissionControlService) {
        // Fails at construction with a named message, so a missing service shows up at startup
        // instead of as a NullPointerException mid-request.
        if (permissionControlService == null) {
            throw new IllegalArgumentException("permissionControlService cannot be null");
        }

        _permissionControlService = permissionControlService;
    }

    @RequestMapping(method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<AuthPermission> createPermission(@RequestBody AuthPermission permission) {
        return _permissionControlService.createPermission(permission);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthPermission> findPermission(@PathVariable("id") Long id) {
        return _permissionControlService.getPermissionById(id);
    }

    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthPermissionContainer> findAllPermissions() {
        return _permissionControlService.getAllPermissions();
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthPermission> updatePermissionById(@PathVariable("id") Long id, @RequestBody AuthPermission permission) {
        // Both the path id and the full deserialized body are forwarded; this layer neither merges
        // them nor checks that they agree.
        return _permissionControlService.updatePermissionById(id, permission);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deletePermission(@PathVariable("id") Long id) {
        _permissionControlService.deletePermissionById(id);
    }
}
