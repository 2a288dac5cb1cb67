package com.emc.nw.model.nwrestapi;

public class VProxyVmBrowseSessionResponseStatus {

    private String state;
    private String description;

    public String getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

}
