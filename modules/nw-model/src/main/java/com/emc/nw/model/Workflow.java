/*
 * A policy workflow as the UI shows and edits it, with its actions.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Field visibility ANY binds every field by name. actionNames, groupType and policyName, which
 * have setters only, are still written out, and newName, which has only a getter, can still be
 * read in from JSON.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Workflow {
    /**
     * Holds the Action objects themselves, while actionNames holds bare names; nothing here keeps
     * the two lists in step.
     */
    private List<Action> actions;
    /**
     * autoStartEnabled and enabled are primitives, so unset they are false. Their getters use the
     * get prefix, which bean mappers accept for a boolean property.
     */
    private boolean autoStartEnabled;
    private String comment;
    private Notification completionNotification;
    private String description;
    private boolean enabled;
    /**
     * The start and end times, the start interval and the restart window are free strings. No
     * format is parsed or checked here.
     */
    private String endTime;
    private String group;
    private String name;
    /**
     * newName has no setter, so from Java it stays null unless bound from JSON, and getNewName()
     * then returns null.
     */
    private String newName;
    private String restartTimeWindow;
    private String startInterval;
    private String startTime;
    private List<String> actionNames;
    private String groupType;
    private String policyName;

    public List<Action> getActions() {
        return actions;
    }

    /**
     * Stores the caller's list, not a copy, so later edits to it change this workflow.
     */
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public boolean getAutoStartEnabled() {
        return autoStartEnabled;
    }

    public void setAutoStartEnabled(boolean autoStartEnabled) {
        this.autoStartEnabled = autoStartEnabled;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Notification getCompletionNotification() {
        return completionNotification;
    }

    public void setCompletionNotification(Notification completionNotification) {
        this.completionNotification = completionNotification;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewName() {
        return newName;
    }

    public String getRestartTimeWindow() {
        return restartTimeWindow;
    }

    public void setRestartTimeWindow(String restartTimeWindow) {
        this.restartTimeWindow = restartTimeWindow;
    }

    public String getStartInterval() {
        return startInterval;
    }

    public void setStartInterval(String startInterval) {
        this.startInterval = startInterval;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Write-only from Java: no getter reads actionNames, groupType or policyName back.
     */
    public void setActionNames(List<String> actionNames) {
        this.actionNames = actionNames;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }
}
