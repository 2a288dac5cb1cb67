/*
 * A user or group of the auth server as the UI lists it, and the body of a password change (login
 * user, login password, new password).
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UserGroupInfo {
    private String loginPwd;
    private String loginUser;
    private String pd;
    private String description;
    private String fullDn;
    private String name;
    private String type;

    public String getLoginPwd() {
        return loginPwd;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public String getPd() {
        return pd;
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

    public void setType(String type) {
        this.type = type;
    }
}
