/*
 * Runs one auth option operation, chosen by the "e" parameter: add, remove, update, find one or
 * list all. It reports the outcome in a Result with a message key, arguments and, for most
 * outcomes, the option or container. Add, update, remove and find each start from findOption,
 * which scans the option list returned by the proxy's config service and matches by id or, if no
 * id is given, by name. Changes are copied by populateOption and then sent to addOption,
 * modifyOption or deleteOption on the same service. Already-exists and not-found exceptions become
 * messages, while missing arguments propagate.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.exception.OptionAlreadyExistException;
import com.emc.brs.auth.cli.exception.OptionNotFoundException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.ConfigServiceProxy;
import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.util.OptionNameComparator;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * AuthOption command implementation for AuthOption related operations
 */
public class AuthOptionCommand implements Command {

    private ConfigServiceProxy _proxy;
    /**
     * No setter exists for it, so option names in this class are always matched with an
     * OptionNameComparator, where a compare result of 0 means the same name.
     */
    private Comparator<String> _optionNameComparator = new OptionNameComparator();

    public AuthOptionCommand(ConfigServiceProxy proxy) {
        _proxy = proxy;
    }

    @Override
    public Object execute(Map<String, String> parameters) throws RuntimeException {

        AuthOption option = null;
        Result result = new Result();
        String cmd = parameters.get("e");
        if (cmd.equals("add-option")) {
            try {
                // Dropping option-id makes addOption's duplicate check match by option-name only;
                // the caller's map is mutated.
                parameters.remove("option-id");
                option = addOption(parameters);
                result.setResultMessage("info.option.created.success");
                result.setMessageArgs(new Object[] { option.getName() });
                result.setEntity(option);
            } catch (OptionAlreadyExistException e) {
                result.setResultMessage("info.option.already.exist");
                result.setMessageArgs(new Object[] { e.getName() });
                // addOption threw before returning, so option is still null and a null entity is
                // set.
                result.setEntity(option);
            }
        } else if (cmd.equals("remove-option")) {
            try {
                option = removeOption(parameters);
                result.setResultMessage("info.option.removed.success");
                result.setMessageArgs(new Object[] { option.getName() });
            } catch (OptionNotFoundException e) {
                result.setResultMessage("info.option.not.found");
                result.setMessageArgs(new Object[] { e.getName() });
            }
        } else if (cmd.equals("update-option")) {
            try {
                option = updateOption(parameters);
                result.setResultMessage("info.option.updated.success");
                result.setMessageArgs(new Object[] { option.getName() });
                result.setEntity(option);
            } catch (OptionNotFoundException e) {
                result.setResultMessage("info.option.not.found");
                result.setMessageArgs(new Object[] { e.getName() });
            }
        } else if (cmd.equals("find-option")) {
            option = findOption(parameters);
            if (option != null) {
                result.setResultMessage("info.option.query.success");
                result.setEntity(option);
            } else {
                result.setResultMessage("info.option.not.found");
                result.setMessageArgs(new Object[] { getOptionIdentity(parameters) });
            }
        } else if (cmd.equals("find-all-options")) {
            // A null container yields the zero-records message, but a non-null empty list reports
            // success with a count of 0.
            AuthOptionContainer container = findAllOptions();
            if (container != null) {
                result.setResultMessage("info.query.return.success");
                result.setMessageArgs(new Object[] { container.getAuthOptionList().size() });
                result.setEntity(container);
            } else {
                result.setResultMessage("info.query.return.zero.records");
            }
        }

        return result;
    }

    /**
     * Needs option-id or option-name. When option-id is present, only the id is compared:
     * {option-id=3, option-name=timeout} returns the option with id 3 or null, never one found by
     * the name timeout. The first match in list order is returned.
     */
    private AuthOption findOption(Map<String, String> parameters) {
        if (!parameters.containsKey("option-id")
                && !parameters.containsKey("option-name")) {
            throw new RequiredArgumentMissingException(StringUtil.getArgumentsAsString(
                    "option-id", "option-name"));
        }

        AuthOption option = null;
        List<AuthOption> optionList = _proxy.getConfigService().getOptionList().getAuthOptionList();
        for (AuthOption ao : optionList) {
            if (parameters.containsKey("option-id")) {
                // A non-numeric option-id makes Long.valueOf throw NumberFormatException.
                if (ao.getId().longValue() == Long.valueOf(parameters.get("option-id")).longValue()) {
                    option = ao;
                    break;
                }
            }
            if (!parameters.containsKey("option-id")
                    && parameters.containsKey("option-name")
                    && _optionNameComparator.compare(parameters.get("option-name"),
                            ao.getName()) == 0) {
                option = ao;
                break;
            }
        }

        return option;
    }

    private AuthOptionContainer findAllOptions() {
        return _proxy.getConfigService().getOptionList();
    }

    /**
     * Both name and value are required; each exception is built with the bare key rather than
     * through StringUtil.getArgumentsAsString. A duplicate is judged by name alone.
     */
    private AuthOption addOption(Map<String, String> parameters) {
        // Check required arguments
        if (!parameters.containsKey("option-name")) {
            throw new RequiredArgumentMissingException("option-name");
        }
        if (!parameters.containsKey("option-value")) {
            throw new RequiredArgumentMissingException("option-value");
        }

        // Lookup option with specified name
        AuthOption option = findOption(parameters);

        if (option != null) {
            // If option is present, the add operation should not be performed.
            throw new OptionAlreadyExistException(parameters.get("option-name"));
        } else {
            // If the specified option is not present, add the new option.
            option = new AuthOption(Constants.Authc.AUTHC_OPTION_INVALID_ID);
            populateOption(option, parameters);
            return _proxy.getConfigService().addOption(option);
        }
    }

    /**
     * Changes the found option in place before modifyOption. An option-value in the map replaces
     * the value, and when the option was found by id, an option-name renames it.
     */
    private AuthOption updateOption(Map<String, String> parameters) {
        // Lookup option with specified name
        AuthOption option = findOption(parameters);

        if (option != null) {
            // Update the option if present
            populateOption(option, parameters);
            return _proxy.getConfigService().modifyOption(option);
        } else {
            // If option is absent, the update operation should not be performed.
            throw new OptionNotFoundException(getOptionIdentity(parameters));
        }
    }

    /**
     * After deleteOption, the local object's id is reset to the invalid-id constant so the
     * returned copy no longer carries the deleted id; no match throws OptionNotFoundException.
     */
    private AuthOption removeOption(Map<String, String> parameters) {
        // Lookup option with specified name
        AuthOption option = findOption(parameters);

        if (option != null) {
            _proxy.getConfigService().deleteOption(option);
            option.setId(Constants.Authc.AUTHC_OPTION_INVALID_ID);
            return option;
        } else {
            throw new OptionNotFoundException(getOptionIdentity(parameters));
        }
    }

    /**
     * Labels not-found messages with the name first, then the id, and otherwise the literal
     * "empty".
     */
    private String getOptionIdentity(Map<String, String> parameters) {
        String result = "empty";
        if (parameters.containsKey("option-name")) {
            result = parameters.get("option-name");
        } else if (parameters.containsKey("option-id")) {
            result = parameters.get("option-id");
        }

        return result;
    }

    /**
     * Copies only the name and value keys that are present, leaving others unchanged; a null
     * option or null map does nothing.
     */
    private void populateOption(AuthOption option, Map<String, String> parameters) {
        if (option != null && parameters != null) {
            if (parameters.containsKey("option-name")) {
                option.setName(parameters.get("option-name"));
            }
            if (parameters.containsKey("option-value")) {
                option.setValue(parameters.get("option-value"));
            }
        }
    }
}
