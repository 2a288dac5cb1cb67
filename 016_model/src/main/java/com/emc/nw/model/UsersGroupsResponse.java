package com.emc.nw.model;

public class UsersGroupsResponse {
    private String details;
    private String fullDnName;
    private String group_name;
    private String user_name;

    public String getDetails() {
        return details;
    }

    public String getFullDnName() {
        return fullDnName;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getUser_name() {
        return user_name;
    }
}
