/*
 * Runs the user account option operations of the management CLI: lookup by option id or user id,
 * listing all records, updating the two password flags, and resetting failed login attempts by
 * user name. execute dispatches on the operation name stored under "e", calls one private helper,
 * and turns its outcome or its not-found exception into a Result. That Result carries a message
 * key, message arguments and, on success, the entity. Every helper fetches the admin user service
 * from the proxy on each call. The helpers share one convention: a null answer from the service
 * becomes a not-found exception, chosen by which identifying parameter the caller gave.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.exception.UserAccountOptionIdNotFoundException;
import com.emc.brs.auth.cli.exception.UserAccountOptionUserIdNotFoundException;
import com.emc.brs.auth.cli.exception.UserAccountOptionUserNameNotFoundException;
import com.emc.brs.auth.cli.util.AdminUserServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.Map;

public class AuthUserAccountOptionCommand implements Command {

    /**
     * Source of the admin user service; every helper asks it for the service again instead of
     * holding the service in a field.
     */
    private AdminUserServiceProxy _proxy;

    public AuthUserAccountOptionCommand(AdminUserServiceProxy proxy) {
        _proxy = proxy;
    }

    @Override
    public Object execute(Map<String, String> parameters) throws RuntimeException {
        AuthUserAccountOption uao = null;
        AuthUserAccountOptionContainer container = null;
        Result result = new Result();

        // When reached through the executor, this key already names a registered operation, and
        // the four names below are the ones registered for this command.
        String cmd = parameters.get("e");
        if (cmd.equals("update-user-options")) {
            try {
                uao = updateUserAccountOption(parameters);
                result.setResultMessage("info.uao.userid.updated.success");
                result.setMessageArgs(new Object[] { uao.getUserId() });
                result.setEntity(uao);
            } catch (UserAccountOptionIdNotFoundException uaoinfe) {
                result.setResultMessage("info.uao.id.not.found");
                result.setMessageArgs(new Object[] { uaoinfe.getId() });
            } catch (UserAccountOptionUserIdNotFoundException uaouinfe) {
                result.setResultMessage("info.uao.userid.not.found");
                result.setMessageArgs(new Object[] { uaouinfe.getUserId() });
            }
        } else if (cmd.equals("find-user-options")) {
            try {
                uao = findUserAccountOption(parameters);
                result.setResultMessage("info.uao.query.success");
                result.setEntity(uao);
            } catch (UserAccountOptionIdNotFoundException uaoinfe) {
                result.setResultMessage("info.uao.id.not.found");
                result.setMessageArgs(new Object[] { uaoinfe.getId() });
            } catch (UserAccountOptionUserIdNotFoundException uaouinfe) {
                result.setResultMessage("info.uao.userid.not.found");
                result.setMessageArgs(new Object[] { uaouinfe.getUserId() });
            }
        } else if (cmd.equals("find-all-user-options")) {
            // A null container is reported as zero records; a non-null container with an empty
            // list still counts as success, with 0 as its message argument.
            container = findAllUserAccountOptions();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                // The record count is the only message argument, e.g. three options give the
                // argument 3.
                result.setMessageArgs(new Object[] { container.getAuthUserAccountOptionList().size() });
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        } else if (cmd.equals("unlock-user")) {
            try {
                // Only the user-name-not-found case is caught here, because this lookup is by user
                // name rather than by either id.
                uao = resetLoginAttempts(parameters);
                result.setResultMessage("info.uao.login.attempts.reset.success");
                result.setMessageArgs(new Object[] { uao.getUserId() });
                result.setEntity(uao);
            } catch (UserAccountOptionUserNameNotFoundException uaounfe) {
                result.setResultMessage("info.uao.username.not.found");
                result.setMessageArgs(new Object[] { uaounfe.getUserName() });
            }
        }

        return result;
    }

    private AuthUserAccountOption findUserAccountOption(Map<String, String> parameters) {
        // At least one of the two keys must be present; if both are, user-options-id wins and
        // user-options-user-id is ignored.
        if (!parameters.containsKey("user-options-id")
                && !parameters.containsKey("user-options-user-id")) {
            throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString("user-options-id", "user-options-user-id"));
        }

        AuthUserAccountOption result = null;
        if (parameters.containsKey("user-options-id")) {
            // A non-numeric value makes Long.valueOf throw NumberFormatException, which the
            // executor reports as an invalid argument.
            Long id = Long.valueOf(parameters.get("user-options-id"));
            result = _proxy.getAdminUserService().getUserAccountOptionById(id);
        } else if (parameters.containsKey("user-options-user-id")) {
            Long userId = Long.valueOf(parameters.get("user-options-user-id"));
            result = _proxy.getAdminUserService().getUserAccountOptionByUserId(userId);
        }

        if (result == null) {
            // This call always throws, so the method never returns null.
            throwNotFoundUserAccountOptionException(parameters);
        }

        return result;
    }

    private AuthUserAccountOptionContainer findAllUserAccountOptions() {
        return _proxy.getAdminUserService().getUserAccountOptionList();
    }

    private AuthUserAccountOption updateUserAccountOption(Map<String, String> parameters) {
        // Fails with a not-found exception before anything is changed if the record does not
        // exist.
        AuthUserAccountOption uao = findUserAccountOption(parameters);
        populateUserAccountOptions(uao, parameters);
        // Saves under the record's own id even when it was found by user id, so a record looked up
        // with user-options-user-id=42 is written back under whatever option id it carries.
        return _proxy.getAdminUserService().modifyUserAccountOptionById(uao.getId(), uao);
    }

    private Long getUserAccountOptionsIdentity(Map<String, String> parameters) {
        // Falls back to the invalid-id constant when neither id key is present. From
        // throwNotFoundUserAccountOptionException this is the only case that reaches here, because
        // any id key would already have thrown.
        Long result = Constants.Authc.AUTHC_USER_ACCOUNT_OPTION_INVALID_ID;
        if (parameters.containsKey("user-options-id")) {
            result = Long.valueOf(parameters.get("user-options-id"));
        } else if (parameters.containsKey("user-options-user-id")) {
            result = Long.valueOf(parameters.get("user-options-user-id"));
        }
        return result;
    }

    private AuthUserAccountOption resetLoginAttempts(Map<String, String> parameters) {
        // The check below repeats this one, so once this point is passed the service call always
        // runs.
        if (!parameters.containsKey("user-name")) {
            throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString("user-name"));
        }

        AuthUserAccountOption result = null;
        if (parameters.containsKey("user-name")) {
            String username = parameters.get("user-name");
            result = _proxy.getAdminUserService().resetLoginFailureAttemptsByUsername(username);
        }

        // A null from the service means no account option exists for that user name.
        if (result == null) {
            throwNotFoundUserAccountOptionException(parameters);
        }

        return result;
    }

    /**
     * Picks the exception by the first identifying key present, in the order option id, user id,
     * user name, and never returns normally. With only user-name=bob it throws
     * UserAccountOptionUserNameNotFoundException for bob; with none of the keys it throws
     * UserAccountOptionIdNotFoundException carrying the invalid-id constant.
     */
    private void throwNotFoundUserAccountOptionException(Map<String, String> parameters) {
        if (parameters.containsKey("user-options-id")) {
            Long id = Long.valueOf(parameters.get("user-options-id"));
            throw new UserAccountOptionIdNotFoundException(id);
        } else if (parameters.containsKey("user-options-user-id")) {
            Long userId = Long.valueOf(parameters.get("user-options-user-id"));
            throw new UserAccountOptionUserIdNotFoundException(userId);
        } else if (parameters.containsKey("user-name")) {
            String username = parameters.get("user-name");
            throw new UserAccountOptionUserNameNotFoundException(username);
        }

        throw new UserAccountOptionIdNotFoundException(getUserAccountOptionsIdentity(parameters));
    }

    private void populateUserAccountOptions(AuthUserAccountOption uao, Map<String, String> parameters) {
        // Does nothing when either argument is null. Each flag changes only when its key was
        // passed, so -D user-options-password-never-expires=true leaves password-must-change as it
        // was loaded.
        if (uao != null && parameters != null) {
            // Booleans can only change when they have a value set.
            if (parameters.containsKey("user-options-password-must-change")) {
                uao.setPasswordMustChange(
                        DataTypeUtil.stringToBoolean(parameters.get("user-options-password-must-change")));
            }
            if (parameters.containsKey("user-options-password-never-expires")) {
                uao.setPasswordNeverExpires(
                        DataTypeUtil.stringToBoolean(parameters.get("user-options-password-never-expires")));
            }
        }
    }
}
