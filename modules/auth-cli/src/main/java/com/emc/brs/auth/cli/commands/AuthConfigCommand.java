/*
 * Runs one LDAP provider config operation, chosen by the "e" parameter: add, remove, update, find
 * one or list all. The outcome comes back as a Result holding a message key, message arguments
 * and, for most outcomes, the affected entity. Add, update, remove and find each start from
 * findConfig, which scans the config list fetched through the proxy's config service. It matches
 * by id, or by tenant id plus name or domain, using comparators that can be replaced. Changes are
 * copied onto the config by populateConfig and then passed to the service's addConfig,
 * modifyConfig or deleteConfig. Already-exists and not-found exceptions become messages, while a
 * missing required argument propagates to the caller.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.ConfigAlreadyExistException;
import com.emc.brs.auth.cli.exception.ConfigNotFoundException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.ConfigServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.common.util.LdapProviderConfigDomainComparator;
import com.emc.brs.auth.common.util.LdapProviderConfigNameComparator;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Command implementation for LDAP provider config related operations
 */
public class AuthConfigCommand implements Command {

    /**
     * getConfigService() is called again on every lookup and write, so each find scans whatever
     * list the service returns at that moment rather than one held by this class.
     */
    private ConfigServiceProxy       _proxy;
    /**
     * findConfig treats a compare result of 0 as equal, so these comparators decide what counts as
     * the same domain or name, including for the duplicate check in addConfig.
     */
    private Comparator<String>       _configDomainComparator = new LdapProviderConfigDomainComparator();
    private Comparator<String>       _configNameComparator   = new LdapProviderConfigNameComparator();

    public AuthConfigCommand(ConfigServiceProxy proxy) {
        _proxy = proxy;
    }

    /**
     * Replacing a comparator changes matching for every later find, update, remove and add
     * duplicate check on this instance.
     */
    public void setConfigDomainComparator(Comparator<String> configDomainComparator) {
        this._configDomainComparator = configDomainComparator;
    }

    public void setConfigNameComparator(Comparator<String> configNameComparator) {
        this._configNameComparator = configNameComparator;
    }

    @Override
    public Object execute(Map<String, String> parameters) throws RuntimeException {
        LdapProviderConfig config = null;
        Result result = new Result();
        String cmd = parameters.get("e");
        if (cmd.equals("add-config")) {
            try {
                // Dropping any config-id forces addConfig's lookup to match by tenant and name
                // instead of id; note that this mutates the caller's map.
                parameters.remove("config-id");
                config = addConfig(parameters);
                result.setResultMessage("info.config.created.success");
                result.setMessageArgs(new Object[] { config.getName() });
                result.setEntity(config);
            } catch (ConfigAlreadyExistException e) {
                // addConfig threw before returning, so config is still null and the entity set
                // below is null; the message argument is the requested name carried by the
                // exception.
                result.setResultMessage("info.config.already.exist");
                result.setMessageArgs(new Object[] { e.getName() });
                result.setEntity(config);
            }
        } else if (cmd.equals("remove-config")) {
            try {
                // No entity is attached for a removal; the returned config has already had its id
                // reset to the invalid-id constant.
                config = removeConfig(parameters);
                result.setResultMessage("info.config.removed.success");
                result.setMessageArgs(new Object[] { config.getName() });
            } catch (ConfigNotFoundException e) {
                result.setResultMessage("info.config.not.found");
                result.setMessageArgs(new Object[] { e.getName() });
            }
        } else if (cmd.equals("update-config")) {
            try {
                config = updateConfig(parameters);
                result.setResultMessage("info.config.updated.success");
                result.setMessageArgs(new Object[] { config.getName() });
                result.setEntity(config);
            } catch (ConfigNotFoundException e) {
                result.setResultMessage("info.config.not.found");
                result.setMessageArgs(new Object[] { e.getName() });
            }
        } else if (cmd.equals("find-config")) {
            // Lookup errors such as a missing argument propagate out of execute; only a null
            // result is turned into the not-found message.
            config = findConfig(parameters);
            if (config != null) {
                result.setResultMessage("info.config.query.success");
                result.setEntity(config);
            } else {
                result.setResultMessage("info.config.not.found");
                result.setMessageArgs(new Object[] { getConfigIdentity(parameters) });
            }
        } else if (cmd.equals("find-all-configs")) {
            // A null container gives the zero-records message, but a non-null container with an
            // empty list reports success with a count of 0.
            LdapProviderConfigContainer container = findAllConfigs();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                result.setMessageArgs(new Object[] { container.getLdapProviderConfigList().size() });
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        }

        return result;
    }

    /**
     * Needs either config-id, or config-tenant-id together with config-name or config-domain;
     * otherwise it throws RequiredArgumentMissingException naming the missing pair. Returns the
     * first matching config in list order, or null if none matches.
     */
    private LdapProviderConfig findConfig(Map<String, String> parameters) {
        if (!parameters.containsKey("config-id")) {
            if (!parameters.containsKey("config-tenant-id")) {
                throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
                        "config-id", "config-tenant-id"));
            } else {
                if (!parameters.containsKey("config-name")
                        && !parameters.containsKey("config-domain")) {
                    throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
                            "config-name", "config-domain"));
                }
            }
        }

        LdapProviderConfig config = null;
        // The whole list is scanned linearly and the loop breaks on the first match, so a later
        // entry with the same key is never returned.
        List<LdapProviderConfig> configList = _proxy.getConfigService().getConfigList().getLdapProviderConfigList();
        for (LdapProviderConfig con : configList) {
            // When config-id is given, it alone decides the match and tenant, name and domain are
            // ignored. A non-numeric value makes Long.valueOf throw NumberFormatException.
            if (parameters.containsKey("config-id")) {
                if (con.getId().longValue() == Long.valueOf(parameters.get("config-id")).longValue()) {
                    config = con;
                    break;
                }
            } else {
                if (parameters.containsKey("config-tenant-id")
                        && con.getTenantId().longValue() == Long.valueOf(parameters.get("config-tenant-id")).longValue()) {
                    // Name takes precedence over domain: with both keys present, only the name is
                    // compared, so a config with the same tenant and name but a different domain
                    // still matches.
                    if (parameters.containsKey("config-name")) {
                        if (_configNameComparator.compare(parameters.get("config-name"),
                                con.getName()) == 0) {
                            config = con;
                            break;
                        }
                    } else {
                        if (parameters.containsKey("config-domain")
                                && _configDomainComparator.compare(
                                        parameters.get("config-domain"), con.getDomain()) == 0) {
                            config = con;
                            break;
                        }
                    }
                }
            }
        }

        return config;
    }

    private LdapProviderConfigContainer findAllConfigs() {
        return _proxy.getConfigService().getConfigList();
    }

    /**
     * All three keys are required, yet the duplicate check below matches on tenant and name only,
     * because findConfig prefers name over domain. For example, tenant 5 with name "corp" is
     * rejected if tenant 5 already has a "corp" config, whatever domain either one holds.
     */
    private LdapProviderConfig addConfig(Map<String, String> parameters) {
        // Check required arguments
        if (!parameters.containsKey("config-tenant-id")) {
            throw new RequiredArgumentMissingException(
                    StringUtil.getArgumentsAsString("config-tenant-id"));
        }
        if (!parameters.containsKey("config-name")) {
            throw new RequiredArgumentMissingException(
                    StringUtil.getArgumentsAsString("config-name"));
        }
        if (!parameters.containsKey("config-domain")) {
            throw new RequiredArgumentMissingException(
                    StringUtil.getArgumentsAsString("config-domain"));
        }

        // Lookup config with specified name and tenant
        LdapProviderConfig config = findConfig(parameters);

        if (config != null) {
            // If config is present, the add operation should not be performed.
            throw new ConfigAlreadyExistException(parameters.get("config-name"));
        } else {
            // If the specified config is not present, add the new config.
            config = new LdapProviderConfig(Constants.Authc.AUTHC_LDAP_PROVIDER_INVALID_ID);
            populateConfig(config, parameters);
            return _proxy.getConfigService().addConfig(config);
        }
    }

    /**
     * The found config is changed in place by populateConfig before modifyConfig is called. When
     * it was found by config-id, any config-name or config-tenant-id in the map overwrites the
     * stored value, which is how a config can be renamed or moved to another tenant. When it was
     * found by tenant and name, those keys rewrite the same values. A missing config throws
     * ConfigNotFoundException, which execute turns into a message.
     */
    private LdapProviderConfig updateConfig(Map<String, String> parameters) {
        // Lookup config with specified name and tenant
        LdapProviderConfig config = findConfig(parameters);

        if (config != null) {
            // Update the config if present
            populateConfig(config, parameters);
            return _proxy.getConfigService().modifyConfig(config);
        } else {
            // If config is absent, the update operation should not be performed.
            throw new ConfigNotFoundException(getConfigIdentity(parameters));
        }
    }

    /**
     * Deletes through the service, then resets the id on the local object so the returned copy no
     * longer carries the deleted id. When nothing matches, it throws ConfigNotFoundException.
     */
    private LdapProviderConfig removeConfig(Map<String, String> parameters) {
        // Lookup config with specified name and tenant id
        LdapProviderConfig config = findConfig(parameters);

        if (config != null) {
            _proxy.getConfigService().deleteConfig(config);
            config.setId(Constants.Authc.AUTHC_LDAP_PROVIDER_INVALID_ID);
            return config;
        } else {
            throw new ConfigNotFoundException(getConfigIdentity(parameters));
        }
    }

    /**
     * Picks the label for not-found messages in the order name, domain, id, falling back to the
     * literal "empty". This order differs from findConfig, which matches by id first.
     */
    private String getConfigIdentity(Map<String, String> parameters) {
        String result = "empty";
        if (parameters.containsKey("config-name")) {
            result = parameters.get("config-name");
        } else if (parameters.containsKey("config-domain")) {
            result = parameters.get("config-domain");
        } else if (parameters.containsKey("config-id")) {
            result = parameters.get("config-id");
        }

        return result;
    }

    /**
     * Copies only keys present in the map, so absent keys keep their current values and an update
     * acts as a partial edit. Tenant id is parsed with Long.valueOf, and the two flags go through
     * DataTypeUtil.stringToBoolean. A null config or null map makes this a no-op.
     */
    private void populateConfig(LdapProviderConfig config, Map<String, String> parameters) {
        if (config != null && parameters != null) {
            if (parameters.containsKey("config-tenant-id")) {
                config.setTenantId(Long.valueOf(parameters.get("config-tenant-id")));
            }
            if (parameters.containsKey("config-name")) {
                config.setName(parameters.get("config-name"));
            }
            if (parameters.containsKey("config-domain")) {
                config.setDomain(parameters.get("config-domain"));
            }
            if (parameters.containsKey("config-server-address")) {
                config.setServerAddress(parameters.get("config-server-address"));
            }
            if (parameters.containsKey("config-user-dn")) {
                config.setUserDn(parameters.get("config-user-dn"));
            }
            if (parameters.containsKey("config-user-dn-password")) {
                config.setUserDnPassword(parameters.get("config-user-dn-password"));
            }
            if (parameters.containsKey("config-user-group-attr")) {
                config.setUserGroupAttribute(parameters.get("config-user-group-attr"));
            }
            if (parameters.containsKey("config-user-id-attr")) {
                config.setUserIdAttribute(parameters.get("config-user-id-attr"));
            }
            if (parameters.containsKey("config-user-object-class")) {
                config.setUserObjectClass(parameters.get("config-user-object-class"));
            }
            if (parameters.containsKey("config-user-search-filter")) {
                config.setUserSearchFilter(parameters.get("config-user-search-filter"));
            }
            if (parameters.containsKey("config-user-search-path")) {
                config.setUserSearchPath(parameters.get("config-user-search-path"));
            }
            if (parameters.containsKey("config-group-member-attr")) {
                config.setGroupMemberAttribute(parameters.get("config-group-member-attr"));
            }
            if (parameters.containsKey("config-group-name-attr")) {
                config.setGroupNameAttribute(parameters.get("config-group-name-attr"));
            }
            if (parameters.containsKey("config-group-object-class")) {
                config.setGroupObjectClass(parameters.get("config-group-object-class"));
            }
            if (parameters.containsKey("config-group-search-filter")) {
                config.setGroupSearchFilter(parameters.get("config-group-search-filter"));
            }
            if (parameters.containsKey("config-group-search-path")) {
                config.setGroupSearchPath(parameters.get("config-group-search-path"));
            }
            if (parameters.containsKey("config-object-class")) {
                config.setObjectClass(parameters.get("config-object-class"));
            }
            if (parameters.containsKey("config-active-directory")) {
                config.setActiveDirectory(DataTypeUtil.stringToBoolean(parameters
                        .get("config-active-directory")));
            }
            if (parameters.containsKey("config-search-subtree")) {
                config.setSearchSubtree(DataTypeUtil.stringToBoolean(parameters
                        .get("config-search-subtree")));
            }
        }
    }
}
