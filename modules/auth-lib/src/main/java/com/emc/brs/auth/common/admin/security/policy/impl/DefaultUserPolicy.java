/*
 * Checks a user against a name policy and a password policy together: a user counts as set only
 * when both parts are set, and validation runs the name policy first, then the password policy.
 */
package com.emc.brs.auth.common.admin.security.policy.impl;

import com.emc.brs.auth.common.admin.security.policy.UserNamePolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPasswordPolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPolicy;
import com.emc.brs.auth.common.persistence.model.AuthUser;

/**
 * Default user policy: a user must meet both the user name policy and the user password policy.
 */
public class DefaultUserPolicy implements UserPolicy {

    private final UserNamePolicy _userNamePolicy;
    private final UserPasswordPolicy _userPasswordPolicy;

    /**
     * Both policies are required up front, so the other methods can call them without null checks.
     */
    public DefaultUserPolicy(UserNamePolicy userNamePolicy, UserPasswordPolicy userPasswordPolicy) {
        if (userNamePolicy == null || userPasswordPolicy == null) {
            throw new IllegalArgumentException("user name policy and user password policy cannot be null");
        }
        _userNamePolicy = userNamePolicy;
        _userPasswordPolicy = userPasswordPolicy;
    }

    @Override
    public boolean isValueSet(AuthUser authUser) {
        // A null user yields false without consulting either policy, because the && chain stops at
        // the first false test.
        return authUser != null && _userNamePolicy.isValueSet(authUser.getName())
                && _userPasswordPolicy.isValueSet(authUser.getPassword());
    }

    @Override
    public void validate(AuthUser authUser) {
        _userNamePolicy.validate(authUser);
        _userPasswordPolicy.validate(authUser);
    }
}
