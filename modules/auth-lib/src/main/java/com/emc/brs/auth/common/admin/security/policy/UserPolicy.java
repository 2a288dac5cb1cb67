/*
 * Checks a whole AuthUser. isValueSet reports presence, and validate checks the contents.
 */
package com.emc.brs.auth.common.admin.security.policy;

import com.emc.brs.auth.common.persistence.model.AuthUser;

public interface UserPolicy {
    boolean isValueSet(AuthUser authUser);

    void validate(AuthUser authUser);
}
