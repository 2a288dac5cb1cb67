/*
 * Holds one action of a workflow as a data bean that both JAXB and Jackson bind. When reading
 * JSON, Jackson uses the property "type" to pick which of the ten registered subclasses to build,
 * so a payload such as {"type":"Clone", "retries":2} becomes a CloneAction with retries 2. Every
 * accessor reads or writes one field with no checks, conversion or copying. No method depends on
 * another, and they can be called in any order.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lets JAXB marshal an Action as a top-level XML element; the Jackson annotations that follow act
 * only on JSON.
 */
@XmlRootElement
@JsonTypeInfo(use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="type")
@JsonSubTypes({
	// These name strings are the values of "type" on the wire and must match exactly, spaces and
	// case included. "VMware Backup" selects VMwareBackupAction, but "vmware backup" matches
	// nothing, and with default mapper settings an unmatched or missing type id makes
	// deserialization fail.
	@JsonSubTypes.Type(value=VMwareBackupAction.class, name="VMware Backup"),
	@JsonSubTypes.Type(value=ServerBackupAction.class, name="Server Backup"),
        @JsonSubTypes.Type(value=SnapshotBackupAction.class, name="Snapshot Backup"),
        @JsonSubTypes.Type(value=TraditionalBackupAction.class, name="Traditional Backup"),
        @JsonSubTypes.Type(value=CloneAction.class, name="Clone"),
        @JsonSubTypes.Type(value=DiscoverAction.class, name="Discover"),
        @JsonSubTypes.Type(value=ExpireAction.class, name="Expire"),
        @JsonSubTypes.Type(value=ProbeAction.class, name="Probe"),
        @JsonSubTypes.Type(value=CheckConnectivityAction.class, name="Check Connectivity"),
        @JsonSubTypes.Type(value=GenerateIndexAction.class, name="Generate Index"),
})
public class Action {
    // The start times and the schedule are kept as raw strings; nothing in the class parses or
    // validates them.
    private String actionAbsoluteStartTime;
    private String actionRelativeStartTime;
    private String actionSchedule;
    private String comment;
    private Notification completionNotification;
    // A primitive field such as concurrent, enabled, parallelism or retries reads as false or 0
    // when a payload omits it, so a missing value cannot be told apart from an explicit false or
    // 0.
    private boolean concurrent;
    // Each List field keeps the list its setter received, and the getter returns that same
    // reference, so a caller's later changes to the list show through this object.
    private List<String> customTags;
    private String drivenBy;
    private boolean enabled;
    private String failureImpact;
    // hardLimit and softLimit are strings, so whatever format the caller sends is passed through
    // untouched.
    private String hardLimit;
    // Stored as given, with no range check or unit conversion; the same holds for retryDelayInSec.
    private int inactivityTimeoutInMin;
    private String name;
    private int parallelism;
    private int retries;
    private int retryDelayInSec;
    private List<String> scheduleActivities;
    private String scheduleComment;
    private List<String> scheduleOverrides;
    private String schedulePeriod;
    private String softLimit;
    // Jackson consumes the "type" property to choose the subclass, and with the annotation's
    // default visibility it does not hand that value to setType while reading JSON. This field
    // therefore stays null after deserialization unless something else sets it.
    private String type;
    // policyName and workflowName are plain strings; no reference to any policy or workflow object
    // is held.
    private String policyName;
    private String workflowName;

    public String getComment() {

        return this.comment;

    }

    public void setComment(String comment) {

        this.comment = comment;
    }

    public Notification getCompletionNotification() {

        return this.completionNotification;

    }

    public void setCompletionNotification(Notification not) {

        this.completionNotification = not;
    }

    public boolean isConcurrent() {

        return this.concurrent;

    }

    public void setConcurrent(boolean isIt) {

        this.concurrent = isIt;

    }

    public List<String> getCustomTags() {

        return this.customTags;
    }

    public void setCustomTags(List<String> theTags) {

        this.customTags = theTags;
    }

    public String getDrivenBy() {

        return this.drivenBy;
    }

    public void setDrivenBy(String dBy) {

        this.drivenBy = dBy;
    }

    public boolean isEnabled() {

        return this.enabled;

    }

    public void setEnabled(boolean isIt) {

        this.enabled = isIt;

    }

    public String getFailureImpact() {

        return this.failureImpact;

    }

    public void setFailureImpact(String imp) {

        this.failureImpact = imp;

    }

    public String getHardLimit() {

        return this.hardLimit;

    }

    public void setHardLimit(String hLimit) {

        this.hardLimit = hLimit;

    }

    public int getInactivityTimeoutInMin() {

        return this.inactivityTimeoutInMin;

    }

    public void setInactivityTimeoutInMin(int inactive) {

        this.inactivityTimeoutInMin = inactive;

    }

    public String getName() {

        return this.name;
    }

    public void setName(String idStr) {

        this.name = idStr;
    }

    public int getParallelism() {

        return this.parallelism;
    }

    public void setParallelism(int par) {

        this.parallelism = par;
    };

    public int getRetries() {

        return this.retries;
    }

    public void setRetries(int retries) {

        this.retries = retries;
    }

    public int getRetryDelayInSec() {

        return this.retryDelayInSec;
    }

    public void setRetryDelayInSec(int sec) {

        this.retryDelayInSec = sec;
    }

    public List<String> getScheduleActivities() {

        return this.scheduleActivities;
    }

    public void setScheduleActivities(List<String> actList) {

        this.scheduleActivities = actList;
    }

    public String getScheduleComment() {

        return this.scheduleComment;
    }

    public void setScheduleComment(String comment) {

        this.scheduleComment = comment;
    }

    public List<String> getScheduleOverrides() {

        return this.scheduleOverrides;
    }

    public void setScheduleOverrides(List<String> overList) {

        this.scheduleOverrides = overList;
    }

    public String getSchedulePeriod() {

        return this.schedulePeriod;
    }

    public void setSchedulePeriod(String period) {

        this.schedulePeriod = period;
    }

    public String getSoftLimit() {

        return this.softLimit;
    }

    public void setSoftLimit(String limit) {

        this.softLimit = limit;
    }

    // Returns the stored field, which is kept apart from the subclass Jackson chose, so the two
    // are not tied together.
    public String getType() {

        return this.type;
    }

    public void setType(String type) {

        this.type = type;
    }

    public String getActionAbsoluteStartTime() {
        return actionAbsoluteStartTime;
    }

    public void setActionAbsoluteStartTime(String actionAbsoluteStartTime) {
        this.actionAbsoluteStartTime = actionAbsoluteStartTime;
    }

    public String getActionRelativeStartTime() {
        return actionRelativeStartTime;
    }

    public void setActionRelativeStartTime(String actionRelativeStartTime) {
        this.actionRelativeStartTime = actionRelativeStartTime;
    }

    public String getActionSchedule() {
        return actionSchedule;
    }

    public void setActionSchedule(String actionSchedule) {
        this.actionSchedule = actionSchedule;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }
}
