/*
 * Declares create, read, update and delete operations for server options, which can be looked up
 * by id or by name. Every method requires an authenticated caller with FULL_CONTROL on a target
 * built by DefaultTargetHarmonyObjectFactory for the matching action. The rules are evaluated by
 * Spring Security before the call proceeds.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * This interface represents a BRFS auth service for control of the server options
 */
public interface OptionControlService {

    /**
     * Creation targets the generic "Server Options" description, the same text that getAllOptions
     * uses with a read action.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForCreateAction(\"Server Options\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthOption> createOption(AuthOption option);

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Server Option with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthOption> getOptionById(Long id);

    /**
     * #name binds to the parameter name; for name "Foo" the target text is "Server Option with
     * name 'Foo'".
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Server Option with name '\" + #name + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthOption> getOptionByName(String name);

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Server Options\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthOptionContainer> getAllOptions();

    /**
     * The rule uses only #id; the option argument plays no part in the permission check.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Server Option with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthOption> updateOptionById(Long id, AuthOption option);
    
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForDeleteAction(\"Server Option with id '\" + #id + \"'\"), \"FULL_CONTROL\")")
    void deleteOptionById(Long id);

}
