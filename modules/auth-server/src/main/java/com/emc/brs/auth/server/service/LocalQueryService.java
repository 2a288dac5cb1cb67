/*
 * Declares a lookup of a local user's groups, guarded by an authenticated, permission-checked
 * @PreAuthorize rule.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * This interface represents a BRFS auth service for query local users, groups, etc
 */
public interface LocalQueryService {

    /**
     * The target carries a UserIdentity built from #username, so either FULL_CONTROL or
     * OWNER_CONTROL on that user permits the query.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Local User Details for '\" + #username + \"'\", new com.emc.brs.auth.server.persistence.model.UserIdentity(#username)), \"FULL_CONTROL or OWNER_CONTROL\")")
    AuthServiceResponse<AuthUserBaseDetails> getAllGroupsForUser(String username);

}
