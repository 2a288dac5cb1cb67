/*
 * REST controller under sec/ssoclients/ for registering, reading, updating and deleting SSO client
 * records. Create and update take the JSON body as an untyped Map and hand it unchanged to
 * SSOService; the path id is passed through as the client id. The controller's only state is the
 * final service reference and a static logger.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.SSOClient;
import com.emc.brs.auth.common.persistence.model.SSOClientContainer;
import com.emc.brs.auth.server.service.SSOService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
@RequestMapping("sec/ssoclients/")
public class SSOController {
    private final SSOService _ssoService;
    /**
     * Static and shared by all instances; it is used only to log a missing service during
     * construction.
     */
    private static Logger _logger =
            LoggerFactory.getAppLogger(SSOController.class);

    @Autowired
    public SSOController(final SSOService ssoService) {
        // The missing service is logged before the exception, so the failure also shows in the
        // application log.
        if (ssoService == null) {
            _logger.error("SSO service is null");
            throw new IllegalArgumentException(
                    "SSO Service is not initialized");
        }
        _ssoService = ssoService;

    }

    /**
     * The JSON object arrives as a Map of keys to values and is not validated or converted here.
     */
    @RequestMapping( method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<SSOClient> addSSOClient( @RequestBody Map<String, Object> clientMeta) throws IllegalStateException, BindException{
            return _ssoService.addClient(clientMeta);
    }

    /**
     * Unlike the MFA delete, this answers 200 with no body; the id is treated as a client id.
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public void deleteSSOClient(@PathVariable("id") String id) throws IllegalStateException, BindException{
            _ssoService.deleteClientByClientId(id);
    }

    /**
     * Overloads the parameterless getSSOClient below. This one is mapped to /{id}, the other to
     * the base path, so the mappings rather than the parameters keep them apart.
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<SSOClient> getSSOClient(@PathVariable("id") String id) throws IllegalStateException, BindException{
        return _ssoService.getSSOClientByClientId(id);
    }

    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<SSOClientContainer> getSSOClient() throws IllegalStateException, BindException{
            return _ssoService.getAllSSOClients();
    }

    /**
     * The path id and the untyped body map both go to the service, which decides how they are
     * applied.
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<SSOClient> updateSSOClient(@PathVariable("id") String id,
            @RequestBody Map<String, Object> clientMeta){
        return _ssoService.updateClient(id, clientMeta);
    }

}
