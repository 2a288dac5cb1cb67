/*
 * Contract for reading users and groups from a directory: listing all of each, resolving
 * memberships in either direction for a single name, and checking the configuration.
 */
package com.emc.brs.auth.server.ldap;

import com.emc.brs.auth.common.persistence.model.LdapGroupContainer;
import com.emc.brs.auth.common.persistence.model.LdapGroupDetails;
import com.emc.brs.auth.common.persistence.model.LdapUserContainer;
import com.emc.brs.auth.common.persistence.model.LdapUserDetails;

public interface LdapQuery {

     LdapUserContainer getAllUsers();
     LdapGroupContainer getAllGroups();
     LdapUserDetails getAllGroupsForUser(String username);
     LdapGroupDetails getAllUsersForGroup(String name);
     void verifyLDAPConfig();
}
