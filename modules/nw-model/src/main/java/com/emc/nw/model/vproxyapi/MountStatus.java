/*
 * Progress of a backup mount: percent complete and description.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Carries a mount's progress as read from JSON. Field visibility ANY lets Jackson fill desc and
 * percentComplete straight into the private fields, and unknown keys are ignored.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MountStatus {
    private String desc;
    private int percentComplete;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPercentComplete(int percentComplete) {
        this.percentComplete = percentComplete;
    }
}
