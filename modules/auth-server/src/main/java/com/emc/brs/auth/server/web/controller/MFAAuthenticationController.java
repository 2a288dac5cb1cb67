/*
 * REST controller under sec/mfausers that manages MFA login records keyed by user name. It
 * supports read, create, update and delete through MfaUserService, one call per handler. Create
 * and update take a loggedIn path segment together with a JSON body. No state is kept beyond the
 * service reference.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.MFAUserLoginRecord;
import com.emc.brs.auth.server.service.MfaUserService;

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
@RequestMapping("sec/mfausers")
public class MFAAuthenticationController {

    /**
     * Final and set once in the constructor, so it cannot be null after construction.
     */
    private final MfaUserService mfaUserService;

    @Autowired
    public MFAAuthenticationController(MfaUserService mfaUserService){
        if(mfaUserService == null){
            throw new IllegalArgumentException("mfaUserService cannot be null");
        }

        this.mfaUserService = mfaUserService;
    }

    @RequestMapping(value = "/{name}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<MFAUserLoginRecord> findMfaUser(@PathVariable("name") String name){
       return mfaUserService.findMfaUser(name);
    }

    /**
     * loggedIn reaches the service as the raw path string; no parsing or checking happens here.
     */
    @RequestMapping(value = "/{name}/{loggedIn}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<MFAUserLoginRecord> updateMFAUser(@PathVariable("name") String name, @PathVariable("loggedIn") String loggedIn,
                                                                @RequestBody MFAUserLoginRecord user){
        return mfaUserService.updateMFAUser(name,loggedIn,user);
    }

    /**
     * Uses the same path shape as the PUT handler; only the HTTP method and the 201 status differ.
     */
    @RequestMapping(value = "/{name}/{loggedIn}",method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<MFAUserLoginRecord> createMFAUser(@PathVariable("name") String name, @PathVariable("loggedIn") String loggedIn,
                                                                 @RequestBody MFAUserLoginRecord authUser){
        return mfaUserService.createMFAUser(name,loggedIn,authUser);
    }

    /**
     * Declared status 204 with a void return, so the client gets no body; any failure surfaces
     * only through exceptions from the service.
     */
    @RequestMapping(value="/{name}", method = RequestMethod.DELETE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    @ResponseBody
    public void deleteMFAUser(@PathVariable("name") String name){
        mfaUserService.deleteMFAUser(name);
    }
}
