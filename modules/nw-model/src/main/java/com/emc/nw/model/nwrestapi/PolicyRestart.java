/*
 * Jackson-only body with a single restart flag; unknown keys are ignored, and the flag stays false
 * when it is absent because the field is a primitive.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyRestart {
    @JsonProperty("restart")
    private boolean restart;

    public boolean isRestart() {
        return restart;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }
}
