/*
 * Chooses the LDAP authentication providers to try for a domain username and password login, and
 * builds each one fresh from stored configuration on every call. selectAuthenticationProvider
 * checks the token type and skips users whose tenant and domain count as local. For other users it
 * asks the injected config selector for the tenant's LDAP configurations and turns each one into a
 * provider through getAuthenticationProvider. That builder wires a context source, a filter-based
 * user search, a bind authenticator, a group populator chosen by directory type and an authority
 * mapper into a DomainLdapAuthenticationProvider. When nothing applies, the caller gets an empty
 * list, never null.
 */
package com.emc.brs.auth.server.security.impl;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.util.UserUtil;
import com.emc.brs.auth.server.persistence.model.ConfigSelectorResult;
import com.emc.brs.auth.server.security.AuthenticationProviderSelector;
import com.emc.brs.auth.server.security.DomainAuthenticationRequestDetails;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationRequestToken;
import com.emc.brs.auth.server.security.LdapProviderConfigSelector;
import com.emc.brs.auth.server.security.ldap.ActiveDirectoryFullDnLdapAuthoritiesPopulator;
import com.emc.brs.auth.server.security.ldap.FullDnLdapAuthoritiesPopulator;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ldap.filter.AndFilter;
import org.springframework.ldap.filter.EqualsFilter;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.mapping.SimpleAuthorityMapper;
import org.springframework.security.ldap.DefaultSpringSecurityContextSource;
import org.springframework.security.ldap.authentication.BindAuthenticator;
import org.springframework.security.ldap.search.FilterBasedLdapUserSearch;
import org.springframework.security.ldap.userdetails.LdapAuthoritiesPopulator;
import org.springframework.stereotype.Component;

@Component
public class DefaultAuthenticationProviderSelector implements AuthenticationProviderSelector {
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultAuthenticationProviderSelector.class);

    /**
     * Required collaborator that maps a tenant and domain pair to a tenant and its configuration
     * list; set once by the constructor.
     */
    private LdapProviderConfigSelector _ldapProviderConfigSelector;

    /**
     * These start as the shared constants; the setters replace the list reference, and isLocal
     * reads whichever lists are current at call time.
     */
    private List<String> _localTenants = Constants.LOCAL_TENANT_NAMES;
    private List<String> _localDomains = Constants.LOCAL_DOMAIN_NAMES;

    /**
     * Rejects a null selector up front, so selectAuthenticationProvider can call it without its
     * own null check.
     */
    @Autowired
    public DefaultAuthenticationProviderSelector(LdapProviderConfigSelector ldapProviderConfigSelector) {
        if (ldapProviderConfigSelector == null) {
            throw new IllegalArgumentException("ldapProviderConfigSelector cannot be null");
        }
        _ldapProviderConfigSelector = ldapProviderConfigSelector;
    }

    /**
     * Stores the given list itself, so later changes to that list affect which tenants isLocal
     * treats as local.
     */
    public void setLocalTenants(List<String> localTenants) {
        _localTenants = localTenants;
    }

    public void setLocalDomains(List<String> localDomains) {
        _localDomains = localDomains;
    }

    /**
     * Returns an empty list for an unsupported token, null details, a local user or no
     * configuration. Otherwise it returns one provider per configuration that builds, in the
     * selector's order. Example: with two configurations where the second throws during setup, the
     * result holds one provider.
     */
    @Override
    public List<AuthenticationProvider> selectAuthenticationProvider(Authentication authentication) {
        _logger.debug("Selecting authentication provider");
        List<AuthenticationProvider> result = new ArrayList<>();
        if (this.supports(authentication)) {
            // The cast is guarded only by supports, so an overriding supports must still accept
            // only this token type.
            DomainUsernamePasswordAuthenticationRequestToken token =
                    (DomainUsernamePasswordAuthenticationRequestToken)authentication;
            // Details must be a DomainAuthenticationRequestDetails or null; any other type fails
            // this cast with ClassCastException.
            DomainAuthenticationRequestDetails requestDetails =
                    (DomainAuthenticationRequestDetails)token.getDetails();

            // Without details there is no tenant or domain to route on, so the empty list is
            // returned.
            if (requestDetails != null) {
                _logger.debug("Checking if user is external, tenant = '{}', domain = '{}'",
                        requestDetails.getTenant(), requestDetails.getDomain());
                // Local users get no LDAP provider here; they are handled by the local provider.
                if (!isLocal(requestDetails.getTenant(), requestDetails.getDomain())) {
                    _logger.debug("Selecting provider configuration(s) for external user");
                    ConfigSelectorResult configSelectorResult =
                            _ldapProviderConfigSelector.selectLdapProviderConfig(
                                    requestDetails.getTenant(),
                                    requestDetails.getDomain());
                    if (configSelectorResult != null) {
                        _logger.debug("Found provider configuration for tenant = '{}', domain = '{}'",
                                requestDetails.getTenant(), requestDetails.getDomain());
                        // Configurations that fail to build are skipped, so one broken
                        // configuration does not block the others in the list.
                        for (LdapProviderConfig config : configSelectorResult.getConfigList()) {
                            _logger.debug("Provider configuration '{}'", config.toString());
                            AuthenticationProvider provider =
                                    getAuthenticationProvider(configSelectorResult.getTenant(), config);
                            if (provider != null) {
                                _logger.debug("Created authentication provider for configuration '{}'", config.toString());
                                result.add(provider);
                            }
                        }
                    } else {
                        _logger.debug("No provider configuration(s) available for tenant = '{}', domain = '{}'",
                                requestDetails.getTenant(), requestDetails.getDomain());
                    }
                } else {
                    _logger.debug("Skipping authentication for local user");
                }
            }
        } else {
            // Logs the token's class name, or "empty" when authentication is null, so a null token
            // does not throw here.
            _logger.debug("Unsupported authentication token '{}'", authentication != null ? authentication.getClass().getName() : "empty");
        }
        return result;
    }

    /**
     * Builds a bind-based LDAP provider from one configuration; any exception during setup is
     * logged and gives null, which the caller drops.
     */
    private AuthenticationProvider getAuthenticationProvider(Tenant tenant, LdapProviderConfig config) {
        try {
            // The configured user DN and password become the account that runs user and group
            // searches before the user's own bind.
            DefaultSpringSecurityContextSource contextSource =
                    new DefaultSpringSecurityContextSource(config.getServerAddress());
            contextSource.setUserDn(config.getUserDn());
            contextSource.setPassword(config.getUserDnPassword());
            // afterPropertiesSet must run after the bind DN and password are set, because it
            // validates and finalizes the context source.
            contextSource.afterPropertiesSet();

            // The populator is built before the user search and shares the same context source
            // when it needs one.
            LdapAuthoritiesPopulator populator = buildLdapAuthoritiesPopulator(config, contextSource);
            FilterBasedLdapUserSearch ldapUserSearch =
                    new FilterBasedLdapUserSearch(config.getUserSearchPath(), getUserSearchFilter(config), contextSource);
            // Whether the search descends below the user search path comes from the configuration.
            ldapUserSearch.setSearchSubtree(config.getSearchSubtree());

            // The authenticator finds the user's DN with the search, then binds as that DN with
            // the password the user supplied.
            BindAuthenticator bindAuthenticator = new BindAuthenticator(contextSource);
            bindAuthenticator.setUserSearch(ldapUserSearch);
            // Runs only after setUserSearch, so validation sees the completed authenticator.
            bindAuthenticator.afterPropertiesSet();

            SimpleAuthorityMapper simpleAuthorityMapper = new SimpleAuthorityMapper();
            // An empty prefix keeps group names as they are, instead of the mapper's default ROLE_
            // prefix.
            simpleAuthorityMapper.setPrefix("");
            simpleAuthorityMapper.afterPropertiesSet();

            // The tenant name and configured domain label this provider; the full tenant is
            // attached right after.
            DomainLdapAuthenticationProvider domainLdapAuthenticationProvider = new DomainLdapAuthenticationProvider(
                    tenant.getName(),
                    config.getDomain(),
                    bindAuthenticator,
                    populator);
            domainLdapAuthenticationProvider.setTenantDetails(tenant);
            domainLdapAuthenticationProvider.setAuthoritiesMapper(simpleAuthorityMapper);

            return domainLdapAuthenticationProvider;
        } catch (Exception ignore) {
            _logger.debug("Unable to create AuthenticationProvider. Reason: " + ignore.getMessage());
            return null;
        }
    }

    private LdapAuthoritiesPopulator buildLdapAuthoritiesPopulator(
            LdapProviderConfig config,
            DefaultSpringSecurityContextSource contextSource) {
        // Active Directory reads groups from a user attribute; other directories search the group
        // path with a member filter.
        if (config.getActiveDirectory()) {
            return buildActiveDirectoryLdapAuthoritiesPopulator(config);
        } else {
            return buildDefaultLdapAuthoritiesPopulator(config, contextSource);
        }
    }

    /**
     * Needs no context source; only the name of the user attribute that holds group membership.
     */
    private LdapAuthoritiesPopulator buildActiveDirectoryLdapAuthoritiesPopulator(
            LdapProviderConfig config) {
        ActiveDirectoryFullDnLdapAuthoritiesPopulator populator =
                new ActiveDirectoryFullDnLdapAuthoritiesPopulator();
        populator.setUserGroupAttribute(config.getUserGroupAttribute());

        return populator;
    }

    /**
     * Groups are searched under the configured group search path, through the same context source
     * as the user search.
     */
    private LdapAuthoritiesPopulator buildDefaultLdapAuthoritiesPopulator(
            LdapProviderConfig config,
            DefaultSpringSecurityContextSource contextSource) {
        FullDnLdapAuthoritiesPopulator populator =
                new FullDnLdapAuthoritiesPopulator(contextSource, config.getGroupSearchPath());
        populator.setGroupSearchFilter(getGroupMemberSearchFilter(config));

        return populator;
    }

    /**
     * Protected so a subclass can change the accepted token types; it returns false for null,
     * because instanceof is false for null.
     */
    protected boolean supports(Authentication authentication) {
        return (authentication instanceof DomainUsernamePasswordAuthenticationRequestToken);
    }

    /**
     * Delegates to UserUtil with the current local tenant and domain lists.
     */
    private boolean isLocal(String tenant, String domain) {
        return UserUtil.isLocal(tenant, domain, _localTenants, _localDomains);
    }

    /**
     * Matches the user id attribute to {0} and the object class to the user class; a non-empty
     * extra filter is appended, e.g. "(&(&(uid={0})(objectClass=person))(ou=x))".
     */
    private String getUserSearchFilter(LdapProviderConfig config) {
        AndFilter filter = new AndFilter();
        // {0} is left for the user search to substitute with the login name.
        filter.and(new EqualsFilter(config.getUserIdAttribute(), "{0}"));
        filter.and(new EqualsFilter(config.getObjectClass(), config.getUserObjectClass()));

        String result = null;
        String searchFilter = config.getUserSearchFilter();
        if (searchFilter != null && !searchFilter.isEmpty()) {
            // The configured extra filter is inserted as is, so it must already be a complete
            // parenthesized LDAP filter.
            result = String.format("(&%s%s)", filter.encode(), searchFilter);
        } else {
            // With no extra filter, the result is just the two-term AND, for example
            // (&(uid={0})(objectClass=person)).
            result = filter.encode();
        }
        return result;
    }

    /**
     * Same layout as the user filter, but matches the group member attribute to {0} and uses the
     * group object class.
     */
    private String getGroupMemberSearchFilter(LdapProviderConfig config) {
        AndFilter filter = new AndFilter();
        // {0} is filled in by the populator during the group search.
        filter.and(new EqualsFilter(config.getGroupMemberAttribute(), "{0}"));
        filter.and(new EqualsFilter(config.getObjectClass(), config.getGroupObjectClass()));

        String result = null;
        String searchFilter = config.getGroupSearchFilter();
        if (searchFilter != null && !searchFilter.isEmpty()) {
            // Example: member, groupOfNames and an extra filter (cn=app*) give
            // (&(&(member={0})(objectClass=groupOfNames))(cn=app*)).
            result = String.format("(&%s%s)", filter.encode(), searchFilter);
        } else {
            result = filter.encode();
        }
        return result;
    }
}
