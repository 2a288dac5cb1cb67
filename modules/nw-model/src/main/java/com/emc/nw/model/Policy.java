/*
 * A data protection policy as the UI shows and edits it, with its workflows.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Carries a data protection policy between the UI and the server: name, comment, rdz, notification
 * settings, the protection flag and period, and its workflows, both as full Workflow objects and
 * as a list of names. With field visibility ANY, Jackson binds the fields directly, so
 * workflowNames is written to JSON although it has only a setter.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Policy {
    private String comment;
    private String name;
    private Notification notification;
    /**
     * The getter is getPolicyProtectionEnable, not isPolicyProtectionEnable. Jackson accepts both
     * forms, and the field binding gives the same name, so the JSON key is policyProtectionEnable.
     * Defaults to false.
     */
    private boolean policyProtectionEnable;
    private String policyProtectionPeriod;
    private String rdz;
    private List<Workflow> workflows;
    private List<String> workflowNames;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public boolean getPolicyProtectionEnable() {
        return policyProtectionEnable;
    }

    public void setPolicyProtectionEnable(boolean policyProtectionEnable) {
        this.policyProtectionEnable = policyProtectionEnable;
    }

    public String getPolicyProtectionPeriod() {
        return policyProtectionPeriod;
    }

    public void setPolicyProtectionPeriod(String policyProtectionPeriod) {
        this.policyProtectionPeriod = policyProtectionPeriod;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }

    public List<Workflow> getWorkflows() {
        return workflows;
    }

    public void setWorkflows(List<Workflow> workflows) {
        this.workflows = workflows;
    }

    public void setWorkflowNames(List<String> workflowNames) {
        this.workflowNames = workflowNames;
    }
}
