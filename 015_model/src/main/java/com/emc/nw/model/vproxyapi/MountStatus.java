package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MountStatus {
    @JsonProperty("Desc")
    private String desc;
    @JsonProperty("PercentComplete")
    private int percentComplete;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }
}
