/*
 * A CloudBoost appliance as the UI lists it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson write host, name and username from the private fields, even
 * though the class has only setters for them.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class CloudBoostApplianceResource {
    private String host;
    private String name;
    private String username;

    public void setHost(String host) {
        this.host = host;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
