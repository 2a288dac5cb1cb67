/*
 * Runs read-only LDAP directory queries for a tenant: listing users, listing groups, finding a
 * user's groups and finding a group's users. Every method follows the same path. The config
 * selector picks provider configs from the tenant and ldapid, and the first selected config is
 * converted to an AuthorityConfig. A fresh LdapQuery is built from it, one query runs, and its
 * result is wrapped in a success response. No query object is kept between calls, and when the
 * selector yields null or an empty list, the method throws IllegalArgumentException naming the
 * tenant and ldapid.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.ldap.LdapQuery;
import com.emc.brs.auth.server.ldap.LdapQueryFactory;
import com.emc.brs.auth.server.ldap.impl.DefaultLdapQueryFactory;
import com.emc.brs.auth.server.persistence.factory.AuthorityConfigFactory;
import com.emc.brs.auth.server.persistence.factory.impl.DefaultAuthorityConfigFactory;
import com.emc.brs.auth.server.persistence.model.AuthorityConfig;
import com.emc.brs.auth.server.persistence.model.ConfigSelectorResult;
import com.emc.brs.auth.server.security.LdapProviderConfigSelector;
import com.emc.brs.auth.server.service.LdapQueryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultLdapQueryService implements LdapQueryService {
    /**
     * The one required dependency; it chooses which provider configs apply to a given tenant and
     * ldapid.
     */
    private final LdapProviderConfigSelector _ldapProviderConfigSelector;

    /**
     * These defaults are set at field initialization, so the service works without extra wiring.
     * Only the response factory has a setter here.
     */
    private ServiceResponseFactory _responseBuilder = new DefaultServiceResponseFactory();
    private LdapQueryFactory _ldapQueryFactory = new DefaultLdapQueryFactory();
    private AuthorityConfigFactory _authorityConfigFactory = new DefaultAuthorityConfigFactory();

    @Autowired
    public DefaultLdapQueryService(LdapProviderConfigSelector ldapProviderConfigSelector)
            throws IllegalArgumentException {
        if (ldapProviderConfigSelector == null)
            throw new IllegalArgumentException("ldapProviderConfigSelector cannot be null");

        _ldapProviderConfigSelector = ldapProviderConfigSelector;
    }

    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    @Override
    public AuthServiceResponse<LdapUserContainer> getAllUsers(String tenant, String ldapid) {
        final ConfigSelectorResult configSelectorResult = _ldapProviderConfigSelector.selectLdapProviderConfig(tenant,
                ldapid);

        // A null selector result skips straight to the exception at the end of the method.
        if (configSelectorResult != null) {
            final List<LdapProviderConfig> configList = configSelectorResult.getConfigList();

            // only the first selected config is queried
            for (LdapProviderConfig config : configList) {
                // The loop returns on its first iteration. With a list of two configs A and B,
                // only A is converted and queried and B is never read. An empty list skips the
                // body and falls through to the exception.
                final AuthorityConfig authorityConfig = getAuthorityConfig(config);
                final LdapQuery ldapQuery = _ldapQueryFactory.buildLdapQuery(authorityConfig);

                final LdapUserContainer result = ldapQuery.getAllUsers();

                return _responseBuilder.buildSuccessResponse(result);
            }
        }

        // Reached only when no config was selected. The message includes both inputs, so a null
        // tenant or ldapid appears as the text null.
        throw new IllegalArgumentException("Unable to find users, tenant[" + tenant + "], ldapid[" + ldapid + "]");
    }

    @Override
    public AuthServiceResponse<LdapGroupContainer> getAllGroups(String tenant, String ldapid) {
        final ConfigSelectorResult configSelectorResult = _ldapProviderConfigSelector.selectLdapProviderConfig(tenant,
                ldapid);

        if (configSelectorResult != null) {
            final List<LdapProviderConfig> configList = configSelectorResult.getConfigList();

            // only the first selected config is queried
            for (LdapProviderConfig config : configList) {
                final AuthorityConfig authorityConfig = getAuthorityConfig(config);
                final LdapQuery ldapQuery = _ldapQueryFactory.buildLdapQuery(authorityConfig);

                // The same first-config rule as getAllUsers applies here: the group listing comes
                // only from the provider described by that one config.
                final LdapGroupContainer result = ldapQuery.getAllGroups();

                return _responseBuilder.buildSuccessResponse(result);
            }
        }

        throw new IllegalArgumentException("Unable to find groups, tenant[" + tenant + "], ldapid[" + ldapid + "]");
    }

    @Override
    public AuthServiceResponse<LdapUserDetails> getAllGroupsForUser(String tenant, String ldapid, String username) {
        final ConfigSelectorResult configSelectorResult = _ldapProviderConfigSelector.selectLdapProviderConfig(tenant,
                ldapid);

        if (configSelectorResult != null) {
            final List<LdapProviderConfig> configList = configSelectorResult.getConfigList();

            // only the first selected config is queried
            for (LdapProviderConfig config : configList) {
                final AuthorityConfig authorityConfig = getAuthorityConfig(config);
                final LdapQuery ldapQuery = _ldapQueryFactory.buildLdapQuery(authorityConfig);

                // The username is passed to the query unchanged, and the result comes from the
                // first selected provider only.
                final LdapUserDetails result = ldapQuery.getAllGroupsForUser(username);

                return _responseBuilder.buildSuccessResponse(result);
            }
        }

        // The message names the tenant and ldapid but not the username, because this throw happens
        // only when no provider config was selected.
        throw new IllegalArgumentException("Unable to find user groups for user, tenant[" + tenant + "], ldapid[" +
                ldapid + "]");
    }

    @Override
    public AuthServiceResponse<LdapGroupDetails> getAllUsersForGroup(String tenant, String ldapid, String groupname) {
        final ConfigSelectorResult configSelectorResult = _ldapProviderConfigSelector.selectLdapProviderConfig(tenant,
                ldapid);

        if (configSelectorResult != null) {
            final List<LdapProviderConfig> configList = configSelectorResult.getConfigList();

            // only the first selected config is queried
            for (LdapProviderConfig config : configList) {
                final AuthorityConfig authorityConfig = getAuthorityConfig(config);
                final LdapQuery ldapQuery = _ldapQueryFactory.buildLdapQuery(authorityConfig);

                // As in the other lookups, groupname is sent only to the first selected provider;
                // later providers in the list are never queried.
                final LdapGroupDetails result = ldapQuery.getAllUsersForGroup(groupname);

                return _responseBuilder.buildSuccessResponse(result);
            }
        }

        throw new IllegalArgumentException("Unable to find users for group, tenant[" + tenant + "], ldapid[" + ldapid +
                "]");
    }

    /**
     * All four query methods use this helper, so each converts its selected LdapProviderConfig the
     * same way before building an LdapQuery.
     */
    private AuthorityConfig getAuthorityConfig(LdapProviderConfig config) {
        return _authorityConfigFactory.buildAuthorityConfig(config);
    }
}
