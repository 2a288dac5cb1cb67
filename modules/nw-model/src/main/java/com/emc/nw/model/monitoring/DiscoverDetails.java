/*
 * An action detail row for a save set found by discovery: the save set, its type and its level.
 */
package com.emc.nw.model.monitoring;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DiscoverDetails extends ActionDetails {
    private String saveset;
    private String type;
    private String level;

    public void setSaveset(String saveset) {
        this.saveset = saveset;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
