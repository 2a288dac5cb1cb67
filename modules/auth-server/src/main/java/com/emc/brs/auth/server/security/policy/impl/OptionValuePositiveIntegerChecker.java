package com.emc.brs.auth.server.security.policy.impl;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.util.StringUtil;
import com.emc.brs.auth.server.exception.OptionValueReqException;
import com.emc.brs.auth.server.security.policy.OptionValuePolicyChecker;

/**
 * This class represents a default implementation for validation of the option value 
 * to ensure that the value is an positive integer number.
 */
public class OptionValuePositiveIntegerChecker implements OptionValuePolicyChecker {

	@Override
	public void check(AuthOption option) {
		if(!StringUtil.isInteger(option.getValue())){
			throw new OptionValueReqException(option.getName(), option.getValue(), "Ensure that the option value is integer.");
		}
		
		if(Integer.parseInt(option.getValue())<=0){
			throw new OptionValueReqException(option.getName(), option.getValue(), "Ensure that the option value is greater than zero");
		}
		
	}

}
