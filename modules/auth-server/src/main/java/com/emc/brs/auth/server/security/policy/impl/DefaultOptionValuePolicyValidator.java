/*
 * Validates a server option value in two stages. validate first rejects a null or empty value with
 * OptionValueReqException, then looks up a checker by option name in a map filled at construction
 * and lets that checker throw on a bad value. Options with no mapped checker pass once their value
 * is non-empty. The map can be read or replaced through its accessors, which changes which names
 * get which checks.
 */
package com.emc.brs.auth.server.security.policy.impl;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.util.OptionNameComparator;
import com.emc.brs.auth.server.core.ConfigOption;
import com.emc.brs.auth.server.exception.OptionValueReqException;
import com.emc.brs.auth.server.security.policy.OptionValuePolicyChecker;
import com.emc.brs.auth.server.security.policy.OptionValuePolicyValidator;

import java.util.Map;
import java.util.TreeMap;

/**
 * This class represents a default implementation for option value validations
 */
public class DefaultOptionValuePolicyValidator implements OptionValuePolicyValidator {

	/**
	 * Keys are ConfigOption constant names. Because this is a TreeMap built with
	 * OptionNameComparator, containsKey and get match names the way that comparator orders them,
	 * not by String.equals.
	 */
	private Map<String, OptionValuePolicyChecker> _optionCheckerMapper = new TreeMap<String, OptionValuePolicyChecker>(new OptionNameComparator());

	public DefaultOptionValuePolicyValidator() {
		buildOptionCheckerMapper();
	}

	public Map<String, OptionValuePolicyChecker> getOptionCheckerMapper() {
		return _optionCheckerMapper;
	}

	/**
	 * Replaces the whole map, dropping the entries added by buildOptionCheckerMapper; later
	 * validate calls use the new map exactly as given.
	 */
	public void setOptionCheckerMapper(Map<String, OptionValuePolicyChecker> optionCheckerMapper) {
		this._optionCheckerMapper = optionCheckerMapper;
	}

	@Override
	public boolean isValueSet(String value) {
		// Whitespace is not trimmed, so a value of " " counts as set and passes the emptiness
		// check.
		if (value != null && !value.isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public void validate(AuthOption option) {
		OptionValuePolicyChecker checker = null;

		// A null option throws NullPointerException here. The emptiness check runs before any
		// lookup, so every option needs a non-empty value, whether it has a checker or not.
		if (!isValueSet(option.getValue())) {
			// In this branch the value is null or empty, so the helper yields "" and a null value
			// never reaches the exception.
			throw new OptionValueReqException(option.getName(), getOptionValueAsString(option.getValue()), "Ensure that the option value is not empty.");
		}

		String optionName = option.getName();
		if (_optionCheckerMapper.containsKey(optionName)) {
			checker = _optionCheckerMapper.get(optionName);
			// A name mapped to null gets only the non-empty check.
			if (checker != null) {
				checker.check(option);
			}
		}
	}
	
	private String getOptionValueAsString(String value) {
		String result;
		if (value != null && !value.isEmpty()) {
			result = value.toString();
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Three options must be positive integers and seven must be non-negative. For example, "0" is
	 * rejected for PasswordMinLengthCharacters but accepted for PasswordHistoryCount, and "abc"
	 * fails both as a non-integer.
	 */
	private void buildOptionCheckerMapper() {
		_optionCheckerMapper.put(ConfigOption.TokenTimeoutInMinutes.name(), new OptionValuePositiveIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordExpirationDays.name(), new OptionValuePositiveIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMinLengthCharacters.name(), new OptionValuePositiveIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMaxLengthCharacters.name(), new OptionValueNonNegativeIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMinAlphabeticCharacters.name(), new OptionValueNonNegativeIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMinLowerCaseCharacters.name(), new OptionValueNonNegativeIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMinUpperCaseCharacters.name(), new OptionValueNonNegativeIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMinNumericalCharacters.name(), new OptionValueNonNegativeIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordMinSpecialCharacters.name(), new OptionValueNonNegativeIntegerChecker());
		_optionCheckerMapper.put(ConfigOption.PasswordHistoryCount.name(), new OptionValueNonNegativeIntegerChecker());
	}

}
