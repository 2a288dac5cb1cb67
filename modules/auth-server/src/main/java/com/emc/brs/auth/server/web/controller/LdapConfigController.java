/*
 * Exposes CRUD over LDAP provider configurations under sec/config/ldaps. Spring injects only the
 * plain configuration service; the constructor wraps it in a
 * DefaultLdapConfigurationResponseService, and every handler calls that wrapper, which supplies
 * the AuthServiceResponse bodies. POST creates, GET reads one or all, PUT updates by id and DELETE
 * removes by id.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.server.service.LdapConfigurationResponseService;
import com.emc.brs.auth.server.service.LdapConfigurationService;
import com.emc.brs.auth.server.service.impl.DefaultLdapConfigurationResponseService;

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
 * Controller for CRUD LDAP configs
 */
@Controller
@RequestMapping("sec/config/ldaps")
public class LdapConfigController {
    /**
     * Built by the constructor rather than injected, so each controller instance has its own
     * wrapper, and it is not a Spring bean that configuration could share or replace.
     */
    private final LdapConfigurationResponseService _ldapConfigurationResponseService;

    @Autowired
    public LdapConfigController(LdapConfigurationService ldapConfigurationService) {
        // Checked before wrapping, so a missing dependency is reported here with a clear message
        // instead of the wrapper being built around null.
        if (ldapConfigurationService == null) {
            throw new IllegalArgumentException("ldapConfigurationService cannot be null");
        }

        _ldapConfigurationResponseService = new DefaultLdapConfigurationResponseService(ldapConfigurationService);
    }

    @RequestMapping(method = RequestMethod.POST)
    @ResponseStatus(HttpStatus.CREATED)
    @ResponseBody
    public AuthServiceResponse<LdapProviderConfig> createLdapConfig(@RequestBody LdapProviderConfig config) {
        return _ldapConfigurationResponseService.createLdapProviderConfig(config);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapProviderConfig> findOneLdapConfig(@PathVariable("id") Long id) {
        return _ldapConfigurationResponseService.getLdapProviderConfigById(id);
    }

    @RequestMapping(method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapProviderConfigContainer> findAllLdapConfigs() {
        return _ldapConfigurationResponseService.getAllLdapProviderConfigs();
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapProviderConfig> updateLdapConfig(@PathVariable("id") Long id, @RequestBody LdapProviderConfig config) {
        return _ldapConfigurationResponseService.updateLdapProviderConfigById(id, config);
    }

    /**
     * An empty 204 on normal return; nothing from the delete is written to the body.
     */
    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteLdapConfig(@PathVariable("id") Long id) {
        _ldapConfigurationResponseService.deleteLdapProviderConfigById(id);
    }
}
