/*
 * Runs the tenant subcommands of the admin CLI against the config service reached through the
 * proxy. execute chooses add, remove, update, find or list from the "e" parameter and returns a
 * Result holding a message key, its arguments and an entity. Every lookup goes through findTenant,
 * which scans the full tenant list. It matches by numeric tenant-id or, only when no id is given,
 * by name through a replaceable comparator. Add uses that lookup as a duplicate check, while
 * update and remove treat an empty lookup as TenantNotFoundException, which execute reports as a
 * not-found message.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.exception.TenantAlreadyExistException;
import com.emc.brs.auth.cli.exception.TenantNotFoundException;
import com.emc.brs.auth.cli.util.ConfigServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.common.util.StringUtil;
import com.emc.brs.auth.common.util.TenantNameComparator;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AuthTenantCommand implements Command {

    private ConfigServiceProxy _proxy;
    /**
     * Decides whether a given name equals a stored tenant's name. It is consulted only for name
     * lookups and can be swapped with the setter before execute runs.
     */
    private Comparator<String> _tenantNameComparator = new TenantNameComparator();

    public AuthTenantCommand(ConfigServiceProxy proxy) {
        _proxy = proxy;
    }

    public void setTenantNameComparator(Comparator<String> tenantNameComparator) {
        _tenantNameComparator = tenantNameComparator;
    }

    @Override
    public Object execute(Map<String, String> parameters)
            throws RuntimeException {
        Tenant tenant = null;
        Result result = new Result();
        String cmd = parameters.get("e");
        if (cmd.equals("add-tenant")) {
            try {
                // Dropping tenant-id matters because findTenant prefers an id over a name; with
                // the id gone, the duplicate check in addTenant searches by tenant-name. If
                // tenant-id=3 were left in place, a clashing name would go unseen whenever no
                // tenant had id 3.
                parameters.remove("tenant-id");
                tenant = addTenant(parameters);
                result.setResultMessage("info.tenant.created.success");
                result.setMessageArgs(new Object[]{tenant.getName()});
                result.setEntity(tenant);
            } catch (TenantAlreadyExistException e) {
                result.setResultMessage("info.tenant.already.exist");
                result.setMessageArgs(new Object[]{e.getName()});
                // tenant is still null here because addTenant threw before returning, so the
                // entity recorded is null.
                result.setEntity(tenant);
            }
        } else if (cmd.equals("remove-tenant")) {
            try {
                tenant = removeTenant(parameters);
                result.setResultMessage("info.tenant.removed.success");
                result.setMessageArgs(new Object[]{tenant.getName()});
            } catch (TenantNotFoundException e) {
                result.setResultMessage("info.tenant.not.found");
                result.setMessageArgs(new Object[]{e.getName()});
            }
        } else if (cmd.equals("update-tenant")) {
            try {
                tenant = updateTenant(parameters);
                result.setResultMessage("info.tenant.updated.success");
                result.setMessageArgs(new Object[]{tenant.getName()});
                result.setEntity(tenant);
            } catch (TenantNotFoundException e) {
                result.setResultMessage("info.tenant.not.found");
                result.setMessageArgs(new Object[]{e.getName()});
            }
        } else if (cmd.equals("find-tenant")) {
            // A missing tenant-id and tenant-name is thrown here uncaught; a lookup that matches
            // nothing yields null and the not-found message below.
            tenant = findTenant(parameters);
            if (tenant != null) {
                result.setResultMessage("info.tenant.query.success");
                result.setEntity(tenant);
            } else {
               result.setResultMessage("info.tenant.not.found");
               result.setMessageArgs(new Object[]{getTenantIdentity(parameters)});
            }
        } else if (cmd.equals("find-all-tenants")) {
            TenantContainer container = findAllTenants();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                result.setMessageArgs(new Object[]{container.getTenantList().size()});
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        }
        return result;

    }

    /**
     * Needs tenant-id or tenant-name, and ignores the name when tenant-id is present. For example,
     * tenant-id=5 with tenant-name=foo returns tenant 5 or null, even if a tenant named foo
     * exists. Returns the first match in list order, or null, and a non-numeric id throws
     * NumberFormatException.
     */
    private Tenant findTenant(Map<String, String> parameters) {
        if (!parameters.containsKey("tenant-id") && !parameters.containsKey("tenant-name")) {
               throw new RequiredArgumentMissingException(
            		   StringUtil.getArgumentsAsString("tenant-id", "tenant-name"));
        }
        List<Tenant> tenantList = _proxy.getConfigService().getTenantList().getTenantList();
        for (Tenant tenant : tenantList) {
            if ((parameters.containsKey("tenant-id")) && tenant.getId().longValue() == Long.valueOf(parameters.get("tenant-id")).longValue()) {
                return tenant;
            }
            else if (!parameters.containsKey("tenant-id") && (parameters.containsKey("tenant-name")) && _tenantNameComparator.compare(parameters.get("tenant-name"), tenant.getName()) == 0) {
                return tenant;
            }
        }
        return null;
    }

    private TenantContainer findAllTenants() {
        return _proxy.getConfigService().getTenantList();
    }

    /**
     * Requires tenant-name and throws TenantAlreadyExistException when findTenant already finds a
     * match. The new tenant starts with the invalid-id constant, and execute reports the tenant
     * the service returns.
     */
    private Tenant addTenant(Map<String, String> parameters) {
        if (!parameters.containsKey("tenant-name")) {
               throw new RequiredArgumentMissingException(
            		   StringUtil.getArgumentsAsString("tenant-name"));
        }

        Tenant tenant = findTenant(parameters);
        if (tenant != null) {
            throw new TenantAlreadyExistException(parameters.get("tenant-name"));
        }

        tenant = new Tenant(Constants.Authc.AUTHC_TENANT_INVALID_ID);
        populateTenant(tenant, parameters);

        return _proxy.getConfigService().addTenant(tenant);
    }

    /**
     * When the tenant was found by tenant-id, a tenant-name parameter renames it. When it was
     * found by name, populate writes the given name back, so the stored name takes the spelling
     * that was passed in.
     */
    private Tenant updateTenant(Map<String, String> parameters) {

        Tenant tenant = findTenant(parameters);
        if (tenant == null) {
            throw new TenantNotFoundException(getTenantIdentity(parameters));
        }
        populateTenant(tenant, parameters);

        return _proxy.getConfigService().modifyTenant(tenant);
    }

    private Tenant removeTenant(Map<String, String> parameters) {
        Tenant tenant = findTenant(parameters);
        if (tenant == null) {
            throw new TenantNotFoundException(getTenantIdentity(parameters));
        }
        _proxy.getConfigService().deleteTenant(tenant);
        // The local object keeps its fields but gets the invalid-id constant after the delete; its
        // name feeds the success message.
        tenant.setId(Constants.Authc.AUTHC_TENANT_INVALID_ID);
        return tenant;

    }

    /**
     * Prefers tenant-name over tenant-id, the reverse of findTenant, and returns "empty" when
     * neither key is present. So when both are given and the id lookup fails, the message shows
     * the name rather than the id that was searched for.
     */
    private String getTenantIdentity(Map<String, String> parameters) {
        String result = "empty";
        if (parameters.containsKey("tenant-name")) {
            result = parameters.get("tenant-name");
        } else if (parameters.containsKey("tenant-id")) {
            result = parameters.get("tenant-id");
        }
        return result;
    }

    /**
     * Copies name, alias and details only for keys that are present, so omitted fields keep their
     * values; a null tenant or map does nothing.
     */
    private void populateTenant(Tenant tenant, Map<String, String> parameters) {
        if (tenant != null && parameters != null) {
            if (parameters.containsKey("tenant-name")) {
                tenant.setName(parameters.get("tenant-name"));
            }
            if (parameters.containsKey("tenant-alias")) {
                tenant.setAlias(parameters.get("tenant-alias"));
            }
            if (parameters.containsKey("tenant-details")) {
                tenant.setDetails(parameters.get("tenant-details"));
            }
        }
    }
}
