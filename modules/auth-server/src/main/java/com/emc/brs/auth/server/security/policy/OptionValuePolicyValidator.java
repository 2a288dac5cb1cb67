/*
 * Contract for option value checks: isValueSet tests a raw string, while validate checks a whole
 * AuthOption.
 */
package com.emc.brs.auth.server.security.policy;

import com.emc.brs.auth.common.persistence.model.AuthOption;

/**
 * Auth service option value validator
 *
 */
public interface OptionValuePolicyValidator {

   public boolean isValueSet(String value);
   
   public void validate(AuthOption authOption);
	
}
