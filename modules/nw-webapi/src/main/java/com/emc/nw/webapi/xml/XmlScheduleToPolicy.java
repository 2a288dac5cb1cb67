/*
 * One policy action that uses a schedule: its policy, workflow and action names, as in the
 * client's scheduleToPolicy type.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Declared with XmlType but not XmlRootElement, so JAXB binds it only inside another element,
 * never as a document root.
 */
@XmlType(name = "ScheduleToPolicy", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlScheduleToPolicy {
    /**
     * Each name starts null and is stored exactly as given, since no setter checks, trims or
     * rejects input.
     */
    private String action;
    private String policy;
    private String workflow;

    /**
     * Alphabetic ordering puts JSON properties as action, policy, workflow.
     */
    @XmlElement(name = "action")
    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @XmlElement(name = "policy")
    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    @XmlElement(name = "workflow")
    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }
}
