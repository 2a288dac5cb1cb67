/*
 * A notification as the UI shows and edits it.
 */
package com.emc.nw.model;

import java.util.List;

/**
 * Plain bean for a notification as the UI edits it: name, comment, the action it runs, an extra
 * email recipient, whether it is enabled, and the events and priorities it covers. Jackson and
 * JAXB bind it through its getter and setter pairs.
 */
public class NotificationResource {
    private String action;
    private String additionalEmailRecipient;
    private String comment;
    private boolean enabled;
    private List<String> events;
    private String name;
    private List<String> priorities;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdditionalEmailRecipient() {
        return additionalEmailRecipient;
    }

    public void setAdditionalEmailRecipient(String additionalEmailRecipient) {
        this.additionalEmailRecipient = additionalEmailRecipient;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Named getEnabled rather than isEnabled; JavaBeans binding accepts either form for a boolean,
     * so the property is still "enabled". Being primitive, it reads as false when absent.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPriorities() {
        return priorities;
    }

    public void setPriorities(List<String> priorities) {
        this.priorities = priorities;
    }
}
