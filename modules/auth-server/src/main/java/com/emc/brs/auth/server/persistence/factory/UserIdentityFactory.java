package com.emc.brs.auth.server.persistence.factory;

import com.emc.brs.auth.server.persistence.model.UserIdentity;

import org.springframework.security.core.Authentication;

/**
 * UserIdentityFactory provides functional to build a UserIdentity instance for
 * the given Authentication instance.
 */
public interface UserIdentityFactory {

    /**
     * Builds a UserIdentity instance for the given Authentication instance.
     *
     * @param authentication - an Authentication instance to build a UserIdentity for.
     * @return a UserIdentity instance for the given Authentication.
     */
    UserIdentity buildUserIdentity(Authentication authentication);
}
