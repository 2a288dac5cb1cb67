/*
 * One user or group in the auth server's ldap_user_list / ldap_group_list answer: its name
 * (ldap_user_name or ldap_group_name), details and full DN. The other keys of the entry are skipped.
 */
package com.emc.nw.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersGroupsResponse {
    @JsonProperty("ldap_user_name")
    private String user_name;
    @JsonProperty("ldap_group_name")
    private String group_name;
    private String details;
    private String fullDnName;

    public String getUser_name() {
        return user_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getDetails() {
        return details;
    }

    public String getFullDnName() {
        return fullDnName;
    }
}
