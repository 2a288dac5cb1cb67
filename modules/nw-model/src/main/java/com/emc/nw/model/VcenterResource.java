/*
 * A vCenter as the UI lists it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson write these fields although only setters exist.
 * cloudDeployment is false and the strings are null until set.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class VcenterResource {
    private boolean cloudDeployment;
    private String name;
    private String userName;

    public void setCloudDeployment(boolean cloudDeployment) {
        this.cloudDeployment = cloudDeployment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
