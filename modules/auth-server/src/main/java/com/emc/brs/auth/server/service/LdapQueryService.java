/*
 * Declares read-only queries against an LDAP source, addressed by a tenant and an ldapid: all
 * users, all groups, one user's groups and one group's users. Each method needs an authenticated
 * caller and a permission on a read-action target built by DefaultTargetHarmonyObjectFactory. The
 * expressions refer to parameters by name (#tenant, #ldapid, #username, #groupname), so those
 * names must stay as they are.
 */
package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;

import org.springframework.security.access.prepost.PreAuthorize;

/**
 * This interface represents a BRFS auth service for query external users, groups, etc from LDAP server
 */
public interface LdapQueryService {

    /**
     * With tenant "t1" and ldapid "x", the target text reads "External Users for 't1/x'".
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"External Users for '\" + #tenant + \"/\" + #ldapid + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<LdapUserContainer> getAllUsers(String tenant, String ldapid);

    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"External Groups for '\" + #tenant + \"/\" + #ldapid + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<LdapGroupContainer> getAllGroups(String tenant, String ldapid);

    /**
     * This is the only query here that passes a UserIdentity built from the three arguments into
     * the target, and it accepts OWNER_CONTROL as well as FULL_CONTROL. That identity is what lets
     * an owner permission match the user being looked up.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"External User Details for '\" + new com.emc.brs.auth.server.persistence.model.UserIdentity(#tenant, #ldapid, #username).toString() + \"'\", new com.emc.brs.auth.server.persistence.model.UserIdentity(#tenant, #ldapid, #username)), \"FULL_CONTROL or OWNER_CONTROL\")")
    AuthServiceResponse<LdapUserDetails> getAllGroupsForUser(String tenant, String ldapid, String username);

    /**
     * UserIdentity is built here only for its text in the description. No identity is passed, and
     * only FULL_CONTROL is accepted.
     */
    @PreAuthorize("isAuthenticated() AND hasPermission(new com.emc.brs.auth.server.persistence.factory.impl.DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"External Group Details for '\" + new com.emc.brs.auth.server.persistence.model.UserIdentity(#tenant, #ldapid, #groupname).toString() + \"'\"), \"FULL_CONTROL\")")
    AuthServiceResponse<LdapGroupDetails> getAllUsersForGroup(String tenant, String ldapid, String groupname);

}
