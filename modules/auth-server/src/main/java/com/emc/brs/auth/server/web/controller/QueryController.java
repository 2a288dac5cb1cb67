/*
 * Answers read-only lookups about users and groups under sec/query. Requests that name a tenant
 * and an LDAP domain go to the LDAP query service, which lists all users or all groups, the groups
 * of one user, or the users of one group. A request under local/users goes to the local query
 * service, which needs only the user name. Each handler logs its arguments at debug level, then
 * returns the service's response wrapper as the body with status 200.
 */
package com.emc.brs.auth.server.web.controller;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;
import com.emc.brs.auth.server.service.LdapQueryService;
import com.emc.brs.auth.server.service.LocalQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Holds two services: the LDAP handlers use only the LDAP one, and the local handler uses only the
 * local one.
 */
@Controller
@RequestMapping("sec/query")
public class QueryController {
    /**
     * Static, so one logger serves every instance of the controller.
     */
    private static Logger _logger = LoggerFactory.getAppLogger(QueryController.class);

    private final LdapQueryService _ldapQueryService;
    private final LocalQueryService _localQueryService;

    @Autowired
    public QueryController(LdapQueryService ldapQueryService, LocalQueryService localQueryService) {
        // Each service is checked separately, so the exception names the one that is missing.
        if (ldapQueryService == null) {
            throw new IllegalArgumentException("ldapQueryService cannot be null");
        }

        if (localQueryService == null) {
            throw new IllegalArgumentException("localQueryService cannot be null");
        }

        _ldapQueryService = ldapQueryService;
        _localQueryService = localQueryService;
    }

    /**
     * {domain} needs no .+ guard because suffix trimming applies only to the final path segment; a
     * domain such as ad.local arrives intact.
     */
    @RequestMapping(value = "/tenants/{tenant}/ldaps/{domain}/users", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapUserContainer> findAllUsers(@PathVariable("tenant") String tenant, @PathVariable("domain") String domain) {
        _logger.debug("Query controller, find all LDAP users for tenant '{}' and domain '{}'", tenant, domain);

        // The tenant and domain strings are passed exactly as bound from the path; no validation
        // or case change happens here.
        return _ldapQueryService.getAllUsers(tenant, domain);
    }

    @RequestMapping(value = "/tenants/{tenant}/ldaps/{domain}/groups", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapGroupContainer> findAllGroups(@PathVariable("tenant") String tenant, @PathVariable("domain") String domain) {
        _logger.debug("Query controller, find all LDAP groups for tenant '{}' and domain '{}'", tenant, domain);

        return _ldapQueryService.getAllGroups(tenant, domain);
    }

    /**
     * For example, GET sec/query/tenants/t1/ldaps/ad.local/users/j.smith binds tenant t1, domain
     * ad.local and username j.smith.
     */
    @RequestMapping(value = "/tenants/{tenant}/ldaps/{domain}/users/{username:.+}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapUserDetails> findAllGroupsForUser(@PathVariable("tenant") String tenant, @PathVariable("domain") String domain, @PathVariable("username") String username) {
        // The .+ pattern keeps the part of the name after its last '.' from being cut off.
        _logger.debug("Query controller, find all LDAP groups for tenant '{}', domain '{}' and user '{}'", new Object[]{tenant, domain, username});

        return _ldapQueryService.getAllGroupsForUser(tenant, domain, username);
    }

    @RequestMapping(value = "/tenants/{tenant}/ldaps/{domain}/groups/{groupname:.+}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<LdapGroupDetails> findAllUsersForGroup(@PathVariable("tenant") String tenant, @PathVariable("domain") String domain, @PathVariable("groupname") String groupname) {
        // The .+ pattern keeps the part of the name after its last '.' from being cut off.
        _logger.debug("Query controller, find all LDAP users for tenant '{}', domain '{}' and group '{}'", new Object[]{tenant, domain, groupname});

        return _ldapQueryService.getAllUsersForGroup(tenant, domain, groupname);
    }

    /**
     * Unlike the LDAP routes, this one takes no tenant or domain; the .+ pattern again keeps a
     * dotted name whole, so local/users/a.b yields a.b.
     */
    @RequestMapping(value = "/local/users/{username:.+}", method = RequestMethod.GET)
    @ResponseStatus(HttpStatus.OK)
    @ResponseBody
    public AuthServiceResponse<AuthUserBaseDetails> findAllGroupsForLocalUser(@PathVariable("username") String username) {
        _logger.debug("Query controller, find all local groups for user '{}'", username);

        return _localQueryService.getAllGroupsForUser(username);
    }
}
