/*
 * Checks user names, given alone or taken from an AuthUser. isValueSet reports presence
 * separately.
 */
package com.emc.brs.auth.common.admin.security.policy;

import com.emc.brs.auth.common.persistence.model.AuthUser;

public interface UserNamePolicy {
    boolean isValueSet(String userName);

    void validate(String userName);
    void validate(AuthUser authUser);
}
