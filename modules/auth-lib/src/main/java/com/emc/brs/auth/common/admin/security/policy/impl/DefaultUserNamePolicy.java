/*
 * Checks run in a fixed order and the first failure throws UserNameReqException: presence first,
 * then length, then a scan of each character. The AuthUser overload adds only a null check on the
 * user and then validates its name.
 */
package com.emc.brs.auth.common.admin.security.policy.impl;

import com.emc.brs.auth.common.admin.exception.UserNameReqException;
import com.emc.brs.auth.common.admin.security.policy.UserNamePolicy;
import com.emc.brs.auth.common.persistence.model.AuthUser;

/**
 * Default user name policy: a user name is required, is at most
 * {@value #USER_NAME_MAX_LENGTH_CHARACTERS} characters long and holds no white space, no control
 * characters and neither of the domain separators '@' and '\'.
 */
public class DefaultUserNamePolicy implements UserNamePolicy {

    private static final int USER_NAME_MAX_LENGTH_CHARACTERS = 64;

    @Override
    public boolean isValueSet(String userName) {
        // An empty string counts as unset, the same as null; a name made only of spaces counts as
        // set and fails later, in the character scan.
        return userName != null && !userName.isEmpty();
    }

    @Override
    public void validate(String userName) {
        if (!isValueSet(userName)) {
            throw new UserNameReqException(userName, "the user name is required");
        }
        // Length is String.length in UTF-16 units, so a 65-unit name fails here before any
        // character is inspected.
        if (userName.length() > USER_NAME_MAX_LENGTH_CHARACTERS) {
            throw new UserNameReqException(userName,
                    "the user name must be at most " + USER_NAME_MAX_LENGTH_CHARACTERS + " characters long");
        }
        for (int i = 0; i < userName.length(); i++) {
            char c = userName.charAt(i);
            // E.g. "ann@corp" fails at index 3; tabs and line breaks fail as both white space and
            // control characters.
            if (Character.isWhitespace(c) || Character.isISOControl(c) || c == '@' || c == '\\') {
                throw new UserNameReqException(userName,
                        "the user name must not contain white space, control characters, '@' or '\\'");
            }
        }
    }

    @Override
    public void validate(AuthUser authUser) {
        if (authUser == null) {
            throw new IllegalArgumentException("user cannot be null");
        }
        validate(authUser.getName());
    }
}
