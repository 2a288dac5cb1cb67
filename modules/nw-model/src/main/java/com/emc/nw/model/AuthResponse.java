/*
 * The auth server's answer to a sign-in or a user/group query. The server wraps its payload as
 * {"status": ..., "data": {...}}: the sign-in token, or the ldap_user_list / ldap_group_list, sit inside data.
 * Issuer and user name come from the response header and the request, and are set by the caller.
 * A token set directly wins over the one in data.
 */
package com.emc.nw.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthResponse {
    private Data data;
    private String token;
    private String issuer;
    private String userName;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {
        private String token;
        @JsonProperty("ldap_user_list")
        private List<UsersGroupsResponse> user_list;
        @JsonProperty("ldap_group_list")
        private List<UsersGroupsResponse> group_list;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<UsersGroupsResponse> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UsersGroupsResponse> user_list) {
            this.user_list = user_list;
        }

        public List<UsersGroupsResponse> getGroup_list() {
            return group_list;
        }

        public void setGroup_list(List<UsersGroupsResponse> group_list) {
            this.group_list = group_list;
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getToken() {
        if (token == null && data != null) {
            return data.getToken();
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<UsersGroupsResponse> getUser_list() {
        return data == null ? null : data.getUser_list();
    }

    public List<UsersGroupsResponse> getGroup_list() {
        return data == null ? null : data.getGroup_list();
    }
}
