package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyAction", propOrder = {
	    "actionReferSchedule",
	    "actionSpecificData",
	    "actionStartTime",
	    "comment",
	    "completionNotification",
	    "concurrent",
	    "drivenBy",
	    "enabled",
	    "failureImpact",
	    "hardLimit",
	    "inactivityTimeoutInMin",
	    "name",
	    "newName",
	    "parallelism",
	    "retries",
	    "retryDelayInSec",
	    "scheduleActivities",
	    "scheduleComment",
	    "scheduleOverrides",
	    "schedulePeriod",
	    "softLimit",
	    "workItemFilter",
	    "disableActionStartTime"
	})
public class PolicyAction
{

    protected String actionReferSchedule;
    protected PolicyActionSpecificData actionSpecificData;
    protected String actionStartTime;
    protected String comment;
    protected PolicyNotification completionNotification;
    protected Boolean concurrent;
    protected String drivenBy;
    protected Boolean enabled;
    protected String failureImpact;
    protected String hardLimit;
    protected Integer inactivityTimeoutInMin;
    protected String name;
    protected String newName;
    protected Integer parallelism;
    protected Integer retries;
    protected Integer retryDelayInSec;
    protected List<String> scheduleActivities;
    protected String scheduleComment;
    protected List<String> scheduleOverrides;
    protected String schedulePeriod;
    protected String softLimit;
    protected PolicyActionWorkItemFilter workItemFilter;
    protected Boolean disableActionStartTime;

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getActionReferSchedule() {
        return actionReferSchedule;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setActionReferSchedule(String value) {
        this.actionReferSchedule = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link PolicyActionSpecificData }
     *
     */
    public PolicyActionSpecificData getActionSpecificData() {
        return actionSpecificData;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link PolicyActionSpecificData }
     *
     */
    public void setActionSpecificData(PolicyActionSpecificData value) {
        this.actionSpecificData = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getActionStartTime() {
        return actionStartTime;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setActionStartTime(String value) {
        this.actionStartTime = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link PolicyNotification }
     *
     */
    public PolicyNotification getCompletionNotification() {
        return completionNotification;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link PolicyNotification }
     *
     */
    public void setCompletionNotification(PolicyNotification value) {
        this.completionNotification = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isConcurrent() {
        return concurrent;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setConcurrent(Boolean value) {
        this.concurrent = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDrivenBy() {
        return drivenBy;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDrivenBy(String value) {
        this.drivenBy = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFailureImpact() {
        return failureImpact;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFailureImpact(String value) {
        this.failureImpact = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHardLimit() {
        return hardLimit;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHardLimit(String value) {
        this.hardLimit = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getInactivityTimeoutInMin() {
        return inactivityTimeoutInMin;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setInactivityTimeoutInMin(Integer value) {
        this.inactivityTimeoutInMin = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getNewName() {
        return newName;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setNewName(String value) {
        this.newName = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getParallelism() {
        return parallelism;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setParallelism(Integer value) {
        this.parallelism = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRetries() {
        return retries;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRetries(Integer value) {
        this.retries = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getRetryDelayInSec() {
        return retryDelayInSec;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setRetryDelayInSec(Integer value) {
        this.retryDelayInSec = value;
    }
    
    public void setScheduleActivities(List<String> scheduleActivities) {
		this.scheduleActivities = scheduleActivities;
	}

    public List<String> getScheduleActivities() {
        return scheduleActivities;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getScheduleComment() {
        return scheduleComment;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setScheduleComment(String value) {
        this.scheduleComment = value;
    }
    /**
     * Gets the value of the scheduleOverrides property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the scheduleOverrides property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getScheduleOverrides().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getScheduleOverrides() {
        if (scheduleOverrides == null) {
            scheduleOverrides = new ArrayList<String>();
        }
        return this.scheduleOverrides;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSchedulePeriod() {
        return schedulePeriod;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSchedulePeriod(String value) {
        this.schedulePeriod = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSoftLimit() {
        return softLimit;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSoftLimit(String value) {
        this.softLimit = value;
    }

    /**
     *
     * @return
     *     possible object is
     *     {@link PolicyActionWorkItemFilter }
     *
     */
    public PolicyActionWorkItemFilter getWorkItemFilter() {
        return workItemFilter;
    }

    /**
     *
     * @param value
     *     allowed object is
     *     {@link PolicyActionWorkItemFilter }
     *
     */
    public void setWorkItemFilter(PolicyActionWorkItemFilter value) {
        this.workItemFilter = value;
    }

    public Boolean isDisableActionStartTime() {
        return disableActionStartTime;
    }

    public void setDisableActionStartTime(Boolean disableActionStartTime) {
        this.disableActionStartTime = disableActionStartTime;
    }
}
