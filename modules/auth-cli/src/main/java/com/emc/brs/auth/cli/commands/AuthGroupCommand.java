/*
 * Runs one group operation, chosen by the "e" parameter: add, remove, update, find one or list
 * all. The outcome comes back as a Result holding a message key, arguments and, for most outcomes,
 * the group or container. Add, update, remove and find each start from findGroup, which scans the
 * group list from the proxy's admin user service and matches by id or, if no id is given, by name.
 * Changes are copied onto the group by populateGroup and then sent to addGroup, modifyGroup or
 * deleteGroup on the same service. Already-exists and not-found exceptions become messages, while
 * a missing argument propagates.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.GroupAlreadyExistException;
import com.emc.brs.auth.cli.exception.GroupNotFoundException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.AdminUserServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.util.GroupNameComparator;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Command implementation for group related operations
 */
public class AuthGroupCommand implements Command {

    private AdminUserServiceProxy _proxy;
    /**
     * A compare result of 0 means the same name, both for lookups and for addGroup's duplicate
     * check; the setter below replaces it for later calls.
     */
    private Comparator<String>    _groupNameComparator = new GroupNameComparator();

    public AuthGroupCommand(AdminUserServiceProxy proxy) {
        _proxy = proxy;
    }

    public void setGroupNameComparator(Comparator<String> groupNameComparator) {
        this._groupNameComparator = groupNameComparator;
    }

    @Override
    public Object execute(Map<String, String> parameters) throws RuntimeException {

        AuthGroup group = null;
        Result result = new Result();
        String cmd = parameters.get("e");

        if (cmd.equals("add-group")) {
            try {
                // Removing group-id makes addGroup's duplicate check match on group-name alone;
                // this mutates the caller's map.
                parameters.remove("group-id");
                group = addGroup(parameters);
                result.setResultMessage("info.group.created.success");
                result.setMessageArgs(new Object[] { group.getName() });
                result.setEntity(group);
            } catch (GroupAlreadyExistException e) {
                result.setResultMessage("info.group.already.exist");
                result.setMessageArgs(new Object[] { e.getName() });
                // addGroup threw before returning, so group is still null and a null entity is
                // set.
                result.setEntity(group);
            }
        } else if (cmd.equals("remove-group")) {
            try {
                group = removeGroup(parameters);
                result.setResultMessage("info.group.removed.success");
                result.setMessageArgs(new Object[] { group.getName() });
            } catch (GroupNotFoundException e) {
                result.setResultMessage("info.group.not.found");
                result.setMessageArgs(new Object[] { e.getName() });
            }
        } else if (cmd.equals("update-group")) {
            try {
                group = updateGroup(parameters);
                result.setResultMessage("info.group.updated.success");
                result.setMessageArgs(new Object[] { group.getName() });
                result.setEntity(group);
            } catch (GroupNotFoundException e) {
                result.setResultMessage("info.group.not.found");
                result.setMessageArgs(new Object[] { e.getName() });
            }
        } else if (cmd.equals("find-group")) {
            group = findGroup(parameters);
            if (group != null) {
                result.setResultMessage("info.group.query.success");
                result.setEntity(group);
            } else {
                result.setResultMessage("info.group.not.found");
                result.setMessageArgs(new Object[] { getGroupIdentity(parameters) });
            }
        } else if (cmd.equals("find-all-groups")) {
            // A null container gives the zero-records message, while a non-null empty list reports
            // success with a count of 0.
            AuthGroupContainer container = findAllGroups();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                result.setMessageArgs(new Object[] { container.getAuthGroupList().size() });
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        }

        return result;
    }

    /**
     * Needs group-id or group-name. With group-id present, only the id is compared even if a name
     * is also given: {group-id=7, group-name=ops} returns the group with id 7 or null, never one
     * found by the name ops. The first match in list order wins.
     */
    private AuthGroup findGroup(Map<String, String> parameters) {
        if (!parameters.containsKey("group-id")
                && !parameters.containsKey("group-name")) {
            throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
                    "group-id", "group-name"));
        }

        AuthGroup group = null;
        List<AuthGroup> groupList = _proxy.getAdminUserService().getGroupList().getAuthGroupList();
        for (AuthGroup ag : groupList) {
            if (parameters.containsKey("group-id")) {
                // A non-numeric group-id makes Long.valueOf throw NumberFormatException.
                if (ag.getId().longValue() == Long.valueOf(parameters.get("group-id")).longValue()) {
                    group = ag;
                    break;
                }
            }
            if (!parameters.containsKey("group-id")
                    && parameters.containsKey("group-name")
                    && _groupNameComparator.compare(parameters.get("group-name"),
                            ag.getName()) == 0) {
                group = ag;
                break;
            }
        }

        return group;
    }

    private AuthGroupContainer findAllGroups() {
        return _proxy.getAdminUserService().getGroupList();
    }

    /**
     * Only group-name is required. Whether it already exists is decided by _groupNameComparator,
     * so a name that compares equal under it counts as a duplicate.
     */
    private AuthGroup addGroup(Map<String, String> parameters) {
        // Check required arguments
        if (!parameters.containsKey("group-name")) {
            throw new RequiredArgumentMissingException(
                    StringUtil.getArgumentsAsString("group-name"));
        }

        // Lookup group with specified group name
        AuthGroup group = findGroup(parameters);

        if (group != null) {
            // If group is present, the add operation should not be performed.
            throw new GroupAlreadyExistException(parameters.get("group-name"));
        } else {
            // If the specified group is not present, add the new group.
            group = new AuthGroup(Constants.Authc.AUTHC_GROUP_INVALID_ID);
            populateGroup(group, parameters);
            return _proxy.getAdminUserService().addGroup(group);
        }
    }

    /**
     * Edits the found group in place. If it was found by group-id, a group-name in the map renames
     * it; a missing group throws GroupNotFoundException.
     */
    private AuthGroup updateGroup(Map<String, String> parameters) {
        // Lookup group with specified group name
        AuthGroup group = findGroup(parameters);

        if (group != null) {
            // Update the group if present
            populateGroup(group, parameters);
            return _proxy.getAdminUserService().modifyGroup(group);
        } else {
            // If group is absent, the update operation should not be performed.
            throw new GroupNotFoundException(getGroupIdentity(parameters));
        }
    }

    /**
     * After deleteGroup, the local object's id is reset to the invalid-id constant so the returned
     * copy no longer carries the deleted id.
     */
    private AuthGroup removeGroup(Map<String, String> parameters) {
        // Lookup group with specified group name
        AuthGroup group = findGroup(parameters);

        if (group != null) {
            _proxy.getAdminUserService().deleteGroup(group);
            group.setId(Constants.Authc.AUTHC_GROUP_INVALID_ID);
            return group;
        } else {
            throw new GroupNotFoundException(getGroupIdentity(parameters));
        }
    }

    /**
     * Labels not-found messages with the name first, then the id, and otherwise the literal
     * "empty".
     */
    private String getGroupIdentity(Map<String, String> parameters) {
        String result = "empty";
        if (parameters.containsKey("group-name")) {
            result = parameters.get("group-name");
        } else if (parameters.containsKey("group-id")) {
            result = parameters.get("group-id");
        }

        return result;
    }

    /**
     * Only keys present in the map are copied. The group-users value is parsed by
     * StringUtil.getUsersSet, and the resulting set is passed to setUsers rather than merged here
     * with the group's current users.
     */
    private void populateGroup(AuthGroup group, Map<String, String> parameters) {
        if (group != null && parameters != null) {
            if (parameters.containsKey("group-name")) {
                group.setName(parameters.get("group-name"));
            }
            if (parameters.containsKey("group-details")) {
                group.setDetails(parameters.get("group-details"));
            }
            if (parameters.containsKey("group-users")) {
                group.setUsers(StringUtil.getUsersSet(parameters.get("group-users")));
            }
        }
    }
}
