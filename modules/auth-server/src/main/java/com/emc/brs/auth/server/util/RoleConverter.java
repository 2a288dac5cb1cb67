package com.emc.brs.auth.server.util;

/**
 * Interface for utility classes to help with group or user role conversion
 * during authentication.
 */
public interface RoleConverter {
    /**
     * Converts the user name into an DN user name format principal.
     * 
     * @param rawSubjectName
     *            the raw subject name.
     * @return the role converted in RFC2253 DN user name format.
     */
    String convertUserNameToDNUserName(String rawSubjectName);

    /**
     * Converts the group role into an DN group name format principal.
     * 
     * @param rawGroupName
     *            the raw group name.
     * @return the role converted in RFC2253 DN group name format.
     */
    String convertGroupRoleToDNGroupRole(String rawGroupName);
}
