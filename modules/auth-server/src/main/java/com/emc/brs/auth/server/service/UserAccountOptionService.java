/*
 * Declares read and update access to per-user account options, addressed either by option id or by
 * owning user id, plus a way to reset a user's failed-login count. Every method carries a
 * method-security guard: the caller must be authenticated and hold "FULL_CONTROL" on a target
 * built by DefaultTargetHarmonyObjectFactory. Lookups use a read target and changes use an update
 * target. The target description embeds the argument through SpEL parameter references such as
 * #uaoid, so those references resolve by parameter name, and renaming a parameter changes what the
 * expression sees.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * Each guard builds its permission target from a readable description, so a call with uaoid 7 is
 * checked against "Account Options with id '7'". The permission evaluator therefore receives a
 * per-record target rather than a single shared one.
 */
public interface UserAccountOptionService {

    /**
     * Try to get the UserAccountOption with the specified id.
     *
     * @param uaoid identifier of UserAccountOption to retrieve
     * @return UserAccountOption
     * @throws org.springframework.security.access.AccessDeniedException if the current user lacks the permission
     * @throws UserAccountOptionIdNotFoundException                      if the UserAccountOption corresponding to the
     * specified uaoid does not exist
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Account Options with id " +
            "'\" + #uaoid + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthUserAccountOption> getUserAccountOptionById(Long uaoid);

    /**
     * Try to get the UserAccountOption corresponding to the specified User Id.
     *
     * @param uid identifier of the user
     * @return UserAccountOption
     * @throws org.springframework.security.access.AccessDeniedException if the current user lacks the permission
     * @throws UserAccountOptionForUserNotFoundException                 when useraccountoption for user is not found
     */
    @PreAuthorize("isAuthenticated() AND " + "hasPermission(new com.emc.brs.auth.server.persistence" +
            ".factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Account Options" +
            " for User with id '\" + #uid + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthUserAccountOption> getUserAccountOptionByUserId(Long uid);

    /**
     * Get the collection of UserAccountOptions.
     *
     * @return AuthUserAccountOptionContainer of UserAccountOption
     * @throws AccessDeniedException if the current user lacks the permission
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Account Options\")," +
            " \"FULL_CONTROL\")")
    AuthServiceResponse<AuthUserAccountOptionContainer> getAllUserAccountOptions();

    /**
     * Update the UserAccountOption with the specified id.
     *
     * @param uaoid         value
     * @param accountOption value
     * @return accountOption
     * @throws AccessDeniedException if the current user lacks the permission
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Account Options with id "
            + "'\" + #uaoid + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthUserAccountOption> updateUserAccountOptionById(Long uaoid, AuthUserAccountOption accountOption);

    /**
     * Update the UserAccountOption with the specified userid.
     *
     * @param uid           value
     * @param accountOption value
     * @return accountOption
     * @throws AccessDeniedException if the current user lacks the permission
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Account Options for User with id "
            + "'\" + #uid + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthUserAccountOption> updateUserAccountOptionByUserId(Long uid, AuthUserAccountOption accountOption);

    /**
     * Takes names rather than ids. The account whose failed-login counter is set back to zero is
     * named by username, and adminUsername is recorded as the acting user in the implementation's
     * audit line. The guard text follows the update expression used for
     * updateUserAccountOptionByUserId, with the target built from username.
     */
    @PreAuthorize("isAuthenticated() AND " +
            "hasPermission(new com.emc.brs.auth.server.persistence.factory.impl" +
            ".DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForUpdateAction(\"Account Options for User with id "
            + "'\" + #username + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<AuthUserAccountOption> resetLoginFailureAttempts(String adminUsername, String username);
}
