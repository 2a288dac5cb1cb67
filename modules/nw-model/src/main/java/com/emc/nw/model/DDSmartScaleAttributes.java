/*
 * Name and state of a Data Domain smart-scale object.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DDSmartScaleAttributes {
    private String name;
    private String state;

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }
}
