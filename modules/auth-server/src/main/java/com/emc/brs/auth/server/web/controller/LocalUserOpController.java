/*
 * Lets the caller change their own password through one POST endpoint. The handler takes the
 * current Authentication from Spring Security's context and passes it to the local user operation
 * service, together with the deserialized password operation. The service's result wrapper is
 * returned with status 201.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.server.service.LocalUserOpService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Controller for current user to update his own password
 */
@Controller
@RequestMapping("sec/local/currentuser/operation")
public class LocalUserOpController {
    private final LocalUserOpService _localUserOpService;

    @Autowired
    public LocalUserOpController(LocalUserOpService localUserOpService) {
        // Fails at construction, so a wiring error shows up at startup rather than on the first
        // password change.
        if (localUserOpService == null) {
            throw new IllegalArgumentException("localUserOpService cannot be null");
        }

        _localUserOpService = localUserOpService;
    }

    @RequestMapping(value = "/updatepassword", method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<AuthUserOpResult> currentUserUpdatePassword(@RequestBody AuthUserUpdatePasswordOp updatePasswordOp) {
        // The security context is bound to the thread handling this request, so this reads the
        // identity set for this caller. getAuthentication returns null when none is set, and that
        // null is passed on as is.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

        return _localUserOpService.updatePassword(authentication, updatePasswordOp);
    }
}
