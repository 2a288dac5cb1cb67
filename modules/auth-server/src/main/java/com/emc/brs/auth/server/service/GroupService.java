/*
 * Declares create, read, update and delete operations for local groups. Every method is guarded by
 * a Spring Security @PreAuthorize expression that requires an authenticated caller. Each
 * expression builds a target object with DefaultTargetHarmonyObjectFactory for the matching action
 * and demands FULL_CONTROL on it. Spring evaluates the expression before the method runs and
 * denies the call when it is false.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * This interface represents a BRFS auth service for query and management of local groups
 */
public interface GroupService {

    /**
     * Creation targets the generic "Groups" description, since no id exists yet.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForCreateAction(\"Groups\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthGroup> createGroup(AuthGroup group);

    /**
     * The #id in the expression binds to the parameter named id, so renaming that parameter breaks
     * the rule. With id 7 the target text reads "Group with id '7'".
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Group with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthGroup> getGroupById(Long id);

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Group with name '\" + #name + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthGroup> getGroupByName(String name);

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Groups\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthGroupContainer> getAllGroups();

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Group with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthGroup> updateGroupById(Long id, AuthGroup group);

    /**
     * Delete returns nothing, so callers learn of failure only through an exception, such as the
     * access denial raised by the guard.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForDeleteAction(\"Group with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    void deleteGroupById(Long id);

}
