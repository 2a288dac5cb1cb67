/*
 * Runs the permission subcommands of the admin CLI against the config service reached through the
 * proxy. execute picks add, remove, update, find or list from the "e" parameter and wraps the
 * outcome in a Result holding a message key, its arguments and an entity. Lookups use the numeric
 * permission-id only and scan the full permission list, which is fetched from the service each
 * time. Update and remove both start from that lookup and raise PermissionNotFoundException when
 * it comes back empty; execute turns that into a not-found message. Add and update take their
 * field values from one shared populate step.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.PermissionAlreadyExistException;
import com.emc.brs.auth.cli.exception.PermissionNotFoundException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.ConfigServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.List;
import java.util.Map;

public class AuthPermissionCommand implements Command {

    /**
     * Config service source; every operation fetches the service through it.
     */
    private ConfigServiceProxy _proxy;

    public AuthPermissionCommand(ConfigServiceProxy proxy) {
        _proxy = proxy;
    }

    @Override
    public Object execute(Map<String, String> parameters)
            throws RuntimeException {
        AuthPermission permission = null;
        Result result = new Result();
        String cmd = parameters.get("e");
        if (cmd.equals("add-permission")) {
            try {
                // Removes permission-id from the caller's own map before the add, so an id passed
                // in plays no part in the add and is gone for any later user of that map.
                parameters.remove("permission-id");
                permission = addPermission(parameters);
                result.setResultMessage("info.permission.created.success");
                result.setMessageArgs(new Object[]{permission.getPermission()});
                result.setEntity(permission);
            } catch (PermissionAlreadyExistException e) {
                result.setResultMessage("info.permission.already.exist");
                result.setMessageArgs(new Object[]{e.getName()});
                // permission is still null here because the add never returned, so the entity
                // recorded is null.
                result.setEntity(permission);
            }
        } else if (cmd.equals("remove-permission")) {
            try {
                permission = removePermission(parameters);
                result.setResultMessage("info.permission.removed.success");
                // The name comes from the local object, which removePermission has already given
                // the invalid id; this branch sets no entity.
                result.setMessageArgs(new Object[]{permission.getPermission()});
            } catch (PermissionNotFoundException e) {
                result.setResultMessage("info.permission.not.found");
                result.setMessageArgs(new Object[]{e.getName()});
            }
        } else if (cmd.equals("update-permission")) {
            try {
                permission = updatePermission(parameters);
                result.setResultMessage("info.permission.updated.success");
                result.setMessageArgs(new Object[]{permission.getPermission()});
                result.setEntity(permission);
            } catch (PermissionNotFoundException e) {
                result.setResultMessage("info.permission.not.found");
                result.setMessageArgs(new Object[]{e.getName()});
            }
        } else if (cmd.equals("find-permission")) {
            // A missing permission-id is thrown here uncaught, as in the other branches; an id
            // that matches nothing yields null and the not-found message below.
            permission = findPermission(parameters);
            if (permission != null) {
                result.setResultMessage("info.permission.query.success");
                result.setEntity(permission);
            } else {
               result.setResultMessage("info.permission.not.found");
               result.setMessageArgs(new Object[]{getPermissionIdentity(parameters)});
            }
        } else if (cmd.equals("find-all-permissions")) {
            AuthPermissionContainer container = findAllPermissions();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                result.setMessageArgs(new Object[]{container.getAuthPermissionList().size()});
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        }
        return result;
    }

    /**
     * Linear scan by numeric id, so parameter "12" matches the permission whose id is 12. Returns
     * the first match or null. A non-numeric id throws NumberFormatException at the first
     * comparison, while an empty list returns null without the id ever being parsed.
     */
    private AuthPermission findPermission(Map<String, String> parameters) {
        if (!parameters.containsKey("permission-id")) {
               throw new RequiredArgumentMissingException(
                       StringUtil.getArgumentsAsString("permission-id"));
        }
        List<AuthPermission> permissionList = _proxy.getConfigService().getPermissionList().getAuthPermissionList();
        for (AuthPermission permission : permissionList) {
            if ((parameters.containsKey("permission-id")) && permission.getId().longValue() == Long.valueOf(parameters.get("permission-id")).longValue()) {
                return permission;
            }
        }

        return null;
    }

    private AuthPermissionContainer findAllPermissions() {
        return _proxy.getConfigService().getPermissionList();
    }

    /**
     * Requires permission-name; this method does no duplicate lookup. The new permission starts
     * with the invalid-id constant and gets its fields from the parameters, and execute reports
     * the object the service returns.
     */
    private AuthPermission addPermission(Map<String, String> parameters) {
        if (!parameters.containsKey("permission-name")) {
               throw new RequiredArgumentMissingException(
                       StringUtil.getArgumentsAsString("permission-name"));
        }

        AuthPermission permission = new AuthPermission(Constants.Authc.AUTHC_PERMISSION_INVALID_ID);
        populatePermission(permission, parameters);

        return _proxy.getConfigService().addPermission(permission);
    }

    private AuthPermission updatePermission(Map<String, String> parameters) {

        AuthPermission permission = findPermission(parameters);
        if (permission == null) {
            throw new PermissionNotFoundException(getPermissionIdentity(parameters));
        }
        // Edits are applied to the object taken from the service's list and then sent to
        // modifyPermission; the returned object is what execute reports.
        populatePermission(permission, parameters);

        return _proxy.getConfigService().modifyPermission(permission);
    }

    private AuthPermission removePermission(Map<String, String> parameters) {
        AuthPermission permission = findPermission(parameters);
        if (permission == null) {
            throw new PermissionNotFoundException(getPermissionIdentity(parameters));
        }
        _proxy.getConfigService().deletePermission(permission);
        // After the delete, the local copy gets the invalid-id constant, so the returned object no
        // longer carries the removed record's id.
        permission.setId(Constants.Authc.AUTHC_PERMISSION_INVALID_ID);
        return permission;

    }

    /**
     * Used only for messages; returns the raw permission-id text, or the literal "empty" when the
     * key is absent.
     */
    private String getPermissionIdentity(Map<String, String> parameters) {
        String result = "empty";
        if (parameters.containsKey("permission-id")) {
            result = parameters.get("permission-id");
        }
        return result;
    }

    /**
     * Copies name, group DN and group DN pattern as plain strings, and only for keys that are
     * present. On update, leaving out permission-name keeps the current name; a null object or map
     * does nothing.
     */
    private void populatePermission(AuthPermission permission, Map<String, String> parameters) {
        if (permission != null && parameters != null) {
            if (parameters.containsKey("permission-name")) {
                permission.setPermission(parameters.get("permission-name"));
            }
            if (parameters.containsKey("permission-group-dn")) {
                permission.setGroupDn(parameters.get("permission-group-dn"));
            }
            if (parameters.containsKey("permission-group-dn-pattern")) {
                permission.setGroupDnPattern(parameters.get("permission-group-dn-pattern"));
            }
        }
    }
}
