package com.emc.brs.auth.server.security.policy;

import com.emc.brs.auth.common.persistence.model.AuthOption;

/**
 * Auth service option value checker
 *
 */
public interface OptionValuePolicyChecker {

   public void check(AuthOption authOption);
	
}
