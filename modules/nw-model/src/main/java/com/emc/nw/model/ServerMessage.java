/*
 * A server message as the UI lists it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * All six fields are setter-only. Field visibility ANY lets Jackson write them into JSON without
 * getters, and renaming a field changes its key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ServerMessage {
    private String category;
    private String id;
    private String message;
    private String priority;
    private String source;
    /**
     * The timestamp is a string exactly as set; it is not parsed or formatted here.
     */
    private String timestamp;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
