/*
 * One user or group in the auth server's user_list / group_list answer: its name (user_name or
 * group_name), details and full DN. The other keys of the entry are skipped.
 */
package com.emc.nw.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersGroupsResponse {
    private String user_name;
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
