/*
 * Runs the user-account-option subcommands of the admin CLI. execute reads the subcommand from the
 * "e" parameter and routes it to a lookup, an update or a list call on the admin user service,
 * which it gets through the proxy. Lookups accept either an option id or a user id, and the option
 * id wins when both are given. A record that is not found surfaces as one of two not-found
 * exceptions, which execute turns into message keys. Updates reuse the lookup, overwrite only the
 * flags present in the parameters, and send the object back under its stored id.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.exception.UserAccountOptionIdNotFoundException;
import com.emc.brs.auth.cli.exception.UserAccountOptionUserIdNotFoundException;
import com.emc.brs.auth.cli.util.AdminUserServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.util.DataTypeUtil;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.Map;

public class AuthUserAccountOptionCommand implements Command {

    /**
     * Source of the admin user service; every operation fetches the service through it rather than
     * keeping a reference here.
     */
    private AdminUserServiceProxy _proxy;

    public AuthUserAccountOptionCommand(AdminUserServiceProxy proxy) {
        _proxy = proxy;
    }

    @Override
    public Object execute(Map<String, String> parameters)
            throws RuntimeException {
        AuthUserAccountOption uao = null;
        Result result = new Result();
        // The "e" key selects the subcommand; a name that matches none of the three branches
        // returns a Result with no message or entity set.
        String cmd = parameters.get("e");
        if (cmd.equals("update-user-options")) {
            try {
                // Only the two not-found exceptions are caught; a
                // RequiredArgumentMissingException, or a NumberFormatException from a non-numeric
                // id, leaves execute.
                uao = updateUserAccountOption(parameters);
                result.setResultMessage("info.uao.userid.updated.success");
                // The user id shown is read from the object the service returned after the update,
                // not from the parameters.
                result.setMessageArgs(new Object[]{uao.getUserId()});
                result.setEntity(uao);
            } catch (UserAccountOptionIdNotFoundException e) {
                result.setResultMessage("info.uao.id.not.found");
                result.setMessageArgs(new Object[]{e.getId()});
            } catch (UserAccountOptionUserIdNotFoundException e) {
                result.setResultMessage("info.uao.userid.not.found");
                result.setMessageArgs(new Object[]{e.getUserId()});
            }
        } else if (cmd.equals("find-user-options")) {
            try {
                uao = findUserAccountOption(parameters);
                result.setResultMessage("info.uao.query.success");
                result.setEntity(uao);
            } catch (UserAccountOptionIdNotFoundException e) {
                result.setResultMessage("info.uao.id.not.found");
                result.setMessageArgs(new Object[]{e.getId()});
            } catch (UserAccountOptionUserIdNotFoundException e) {
                result.setResultMessage("info.uao.userid.not.found");
                result.setMessageArgs(new Object[]{e.getUserId()});
            }
        } else if (cmd.equals("find-all-user-options")) {
            // Only a null container is reported as zero records; a non-null container with an
            // empty list still reports success with a count of 0.
            AuthUserAccountOptionContainer container = findAllUserAccountOptions();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                result.setMessageArgs(new Object[]{container.getAuthUserAccountOptionList().size()});
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        }
        return result;
    }

    /**
     * Needs user-options-id or user-options-user-id, and uses only the option id when both are
     * present. Never returns null, because an empty lookup is turned into a not-found exception.
     */
    private AuthUserAccountOption findUserAccountOption(Map<String, String> parameters) {
        if (!parameters.containsKey("user-options-id") && !parameters.containsKey("user-options-user-id")) {
               throw new RequiredArgumentMissingException(
            		   StringUtil.getArgumentsAsString("user-options-id", "user-options-user-id"));
        }

        AuthUserAccountOption result = null;
        if (parameters.containsKey("user-options-id")) {
            Long id = Long.valueOf(parameters.get("user-options-id"));
            result = _proxy.getAdminUserService().getUserAccountOptionById(id);
        } else if (parameters.containsKey("user-options-user-id")) {
            Long userId = Long.valueOf(parameters.get("user-options-user-id"));
            result = _proxy.getAdminUserService().getUserAccountOptionByUserId(userId);
        }
        if (result == null) {
            // Always throws, so the return below is reached only with a non-null result.
            throwNotFoundUserAccountOptionException(parameters);
        }
        return result;
    }

    private AuthUserAccountOptionContainer findAllUserAccountOptions() {
        return _proxy.getAdminUserService().getUserAccountOptionList();
    }

    /**
     * The lookup runs first because it both validates the arguments and supplies the stored id.
     * The id passed to modify is therefore the record's own even when the caller named it by user
     * id: user-options-user-id=7 finds the option for user 7, and the update goes out under that
     * option's id.
     */
    private AuthUserAccountOption updateUserAccountOption(Map<String, String> parameters) {

        AuthUserAccountOption uao = findUserAccountOption(parameters);
        populateUserAccountOptions(uao, parameters);

        return _proxy.getAdminUserService().modifyUserAccountOptionById(uao.getId(), uao);
    }

    /**
     * Gives the option id, else the user id, else the invalid-id constant; it feeds only the last
     * branch of the not-found helper.
     */
    private Long getUserAccountOptionsIdentity(Map<String, String> parameters) {
        Long result = Constants.Authc.AUTHC_USER_ACCOUNT_OPTION_INVALID_ID;
        if (parameters.containsKey("user-options-id")) {
            result = Long.valueOf(parameters.get("user-options-id"));
        } else if (parameters.containsKey("user-options-user-id")) {
            result = Long.valueOf(parameters.get("user-options-user-id"));
        }
        return result;
    }

    /**
     * Chooses the exception with the same key precedence as the lookup, so the value reported is
     * the one that was actually searched for.
     */
    private void throwNotFoundUserAccountOptionException(Map<String, String> parameters) {
        if (parameters.containsKey("user-options-id")) {
            Long id = Long.valueOf(parameters.get("user-options-id"));
            throw new UserAccountOptionIdNotFoundException(id);
        } else if (parameters.containsKey("user-options-user-id")) {
            Long userId = Long.valueOf(parameters.get("user-options-user-id"));
            throw new UserAccountOptionUserIdNotFoundException(userId);
        } else {
            // Reached only when neither key is present, and then it reports the invalid-id
            // constant.
            throw new UserAccountOptionIdNotFoundException(getUserAccountOptionsIdentity(parameters));
        }

    }

    /**
     * Only keys that are present change the object, so omitted flags keep their stored values.
     * Values go through DataTypeUtil.stringToBoolean, and a null object or map makes this a no-op.
     */
    private void populateUserAccountOptions(AuthUserAccountOption uao,
                                            Map<String, String> parameters) {
        if (uao != null && parameters != null) {
            if (parameters.containsKey("user-options-password-must-change")) {
                uao.setPasswordMustChange(DataTypeUtil.stringToBoolean(parameters.get("user-options-password-must-change")));
            }
            if (parameters.containsKey("user-options-password-never-expires")) {
                uao.setPasswordNeverExpires(DataTypeUtil.stringToBoolean(parameters.get("user-options-password-never-expires")));
            }
        }
    }
}
