package com.emc.brs.auth.common.api;

/**
 * Auth Business Paths
 */
public interface AuthBusinessPaths {

    /**
     * root uri for api mapping
     *
     * @return
     */
    String getRootUri();

    /**
     * get authentication uri
     *
     * @return
     */
    String getAuthenticationUri();

    /**
     * get users uri
     *
     * @return
     */
    String getUsersUri();

    /**
     * get User ID uri
     *
     * @return
     */
    String getUserIdUri();

    /**
     * get Groups uri
     *
     * @return
     */
    String getGroupsUri();

    /**
     * get Group ID uri
     *
     * @return
     */
    String getGroupIdUri();

    /**
     * get Tenants uri
     *
     * @return
     */
    String getTenantsUri();

    /**
     * get Tenant ID uri
     *
     * @return
     */
    String getTenantIdUri();

    /**
     * get LDAP Configs uri
     *
     * @return
     */
    String getConfigsUri();

    /**
     * get LDAP Config ID uri
     *
     * @return
     */
    String getConfigIdUri();

    /**
     * get Permissions uri
     *
     * @return
     */
    String getPermissionsUri();

    /**
     * get Permission ID uri
     *
     * @return
     */
    String getPermissionIdUri();

    /**
     * get LDAP users uri
     *
     * @return
     */
    String getLdapUsersUri();

    /**
     * get LDAP user ID uri
     *
     * @return
     */
    String getLdapUserIdUri();

    /**
     * get LDAP groups uri
     *
     * @return
     */
    String getLdapGroupsUri();

    /**
     * get LDAP group ID uri
     *
     * @return
     */
    String getLdapGroupIdUri();

    /**
     * get Options uri
     *
     * @return
     */
    String getOptionsUri();

    /**
     * get Option ID uri
     *
     * @return
     */
    String getOptionIdUri();

    /**
     * get Versions uri
     *
     * @return
     */
    String getVersionsUri();

    /**
     * get Certificate Pem uri
     *
     * @return
     */
    String getCertificatePemUri();

    /**
     * get Certificate Pem Text uri
     *
     * @return
     */
    String getCertificatePemTextUri();

    /**
     * get Server Info uri
     *
     * @return
     */
    String getServerInfoUri();

    /**
     * get Local Current User Update Password uri
     *
     * @return
     */
    String getLocalCurrentUserUpdatePasswordUri();

    /**
     * get Local User Base Details by UserName uri
     *
     * @return
     */
    String getLocalUserBaseDetailsByUserNameUri();

    /**
     * get User Account Options uri
     *
     * @return
     */
    String getUserAccountOptionsUri();

    /**
     * get User Account Option ID uri
     *
     * @return
     */
    String getUserAccountOptionIdUri();

    /**
     * get User Account Option User ID uri
     *
     * @return
     */
    String getUserAccountOptionUserIdUri();

    /**
     * get User Account Option unlock user uri
     *
     * @return
     */
    String getUserAccountOptionUnlockUserUri();

}
