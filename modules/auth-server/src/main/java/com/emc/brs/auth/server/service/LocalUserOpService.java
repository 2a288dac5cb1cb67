/*
 * Declares a password change for a local user. Access is granted only through OWNER_CONTROL on an
 * identity built from the caller's own authentication.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.security.core.Authentication;

/**
 * This interface represents a BRFS auth service for local user operations e.g. password change.
 */
public interface LocalUserOpService {

    /**
     * The identity comes from #authentication, not from a username argument, so the rule ties the
     * update to whoever is calling.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Update Password\", new com.emc.brs.auth.server.persistence.factory.impl.DefaultUserIdentityFactory().buildUserIdentity(#authentication)), \"OWNER_CONTROL\")")
    AuthServiceResponse<AuthUserOpResult> updatePassword(Authentication authentication, AuthUserUpdatePasswordOp passwordOp);

}
