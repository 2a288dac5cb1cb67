/*
 * Checks a password, given with its user name or through an AuthUser. isValueSet tests presence.
 */
package com.emc.brs.auth.common.admin.security.policy;

import com.emc.brs.auth.common.persistence.model.AuthUser;

public interface UserPasswordPolicy {
    boolean isValueSet(String password);

    void validate(String userName, String password);
    void validate(AuthUser authUser);
}
