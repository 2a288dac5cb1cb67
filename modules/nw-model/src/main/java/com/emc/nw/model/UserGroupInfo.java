/*
 * A user, group, tenant, LDAP configuration or option of the auth server as the UI lists and edits
 * it (id, name, description, full DN, type; pd is the password to set, value an option's value; the
 * other fields those of a user, tenant or LDAP configuration), and the body of a password change
 * (login user, login password, new password).
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Field visibility ANY binds every field by its own name. Fields that have only a getter
 * (loginPwd, loginUser, pd, value) can still be filled from JSON. Fields that have only a setter
 * (type, id) are still written out.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UserGroupInfo {
    private String loginPwd;
    private String loginUser;
    /**
     * No method in this class sets pd, so its value arrives only when the object is bound from
     * JSON.
     */
    private String pd;
    private String description;
    private String fullDn;
    private String name;
    private String type;
    private String id;
    /**
     * Like pd, value has no setter and is filled only through deserialization.
     */
    private String value;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * This is a Boolean wrapper, not a boolean, so null means the flag was not sent, which differs
     * from false. A caller that unboxes getEnabled() gets a NullPointerException when it is null.
     */
    private Boolean enabled;
    private String alias;
    /**
     * A Long, so a missing tenant id stays null instead of turning into 0.
     */
    private Long tenantId;
    private String domain;
    /**
     * The fields from serverAddress to objectClass are plain strings stored exactly as received.
     * None of them is validated, trimmed or combined in this class.
     */
    private String serverAddress;
    private String userDn;
    private String userGroupAttribute;
    private String userIdAttribute;
    private String userObjectClass;
    private String userSearchFilter;
    private String userSearchPath;
    private String groupMemberAttribute;
    private String groupNameAttribute;
    private String groupObjectClass;
    private String groupSearchFilter;
    private String groupSearchPath;
    private String objectClass;
    /**
     * activeDirectory and searchSubtree are wrappers as well, so each has three states: true,
     * false, and null when absent.
     */
    private Boolean activeDirectory;
    private Boolean searchSubtree;

    /**
     * Returns the stored string as is. It is null when the JSON lacked the key, since there is no
     * setter to give it another value.
     */
    public String getLoginPwd() {
        return loginPwd;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public String getPd() {
        return pd;
    }

    public String getDescription() {
        return description;
    }

    public String getFullDn() {
        return fullDn;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullDn(String fullDn) {
        this.fullDn = fullDn;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * type has a setter but no getter, so Java code cannot read it back; it reaches JSON only
     * through field access.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * id is write-only from Java in the same way as type. Its value shows up only in the
     * serialized form.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns null, not false, when enabled was never given, so unboxing the result needs a null
     * check first.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * May return null when no tenant was given; unboxing it to a long without a check throws.
     */
    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getUserDn() {
        return userDn;
    }

    public void setUserDn(String userDn) {
        this.userDn = userDn;
    }

    public String getUserGroupAttribute() {
        return userGroupAttribute;
    }

    public void setUserGroupAttribute(String userGroupAttribute) {
        this.userGroupAttribute = userGroupAttribute;
    }

    public String getUserIdAttribute() {
        return userIdAttribute;
    }

    public void setUserIdAttribute(String userIdAttribute) {
        this.userIdAttribute = userIdAttribute;
    }

    public String getUserObjectClass() {
        return userObjectClass;
    }

    public void setUserObjectClass(String userObjectClass) {
        this.userObjectClass = userObjectClass;
    }

    public String getUserSearchFilter() {
        return userSearchFilter;
    }

    public void setUserSearchFilter(String userSearchFilter) {
        this.userSearchFilter = userSearchFilter;
    }

    public String getUserSearchPath() {
        return userSearchPath;
    }

    public void setUserSearchPath(String userSearchPath) {
        this.userSearchPath = userSearchPath;
    }

    public String getGroupMemberAttribute() {
        return groupMemberAttribute;
    }

    public void setGroupMemberAttribute(String groupMemberAttribute) {
        this.groupMemberAttribute = groupMemberAttribute;
    }

    public String getGroupNameAttribute() {
        return groupNameAttribute;
    }

    public void setGroupNameAttribute(String groupNameAttribute) {
        this.groupNameAttribute = groupNameAttribute;
    }

    public String getGroupObjectClass() {
        return groupObjectClass;
    }

    public void setGroupObjectClass(String groupObjectClass) {
        this.groupObjectClass = groupObjectClass;
    }

    public String getGroupSearchFilter() {
        return groupSearchFilter;
    }

    public void setGroupSearchFilter(String groupSearchFilter) {
        this.groupSearchFilter = groupSearchFilter;
    }

    public String getGroupSearchPath() {
        return groupSearchPath;
    }

    public void setGroupSearchPath(String groupSearchPath) {
        this.groupSearchPath = groupSearchPath;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    /**
     * Returns null when the setting was absent. Treating null as false is the caller's choice.
     */
    public Boolean getActiveDirectory() {
        return activeDirectory;
    }

    public void setActiveDirectory(Boolean activeDirectory) {
        this.activeDirectory = activeDirectory;
    }

    /**
     * Same three-state rule as getActiveDirectory: true, false or null.
     */
    public Boolean getSearchSubtree() {
        return searchSubtree;
    }

    public void setSearchSubtree(Boolean searchSubtree) {
        this.searchSubtree = searchSubtree;
    }
}
