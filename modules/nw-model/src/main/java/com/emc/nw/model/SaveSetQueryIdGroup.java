/*
 * A protection group of save sets: by query (clients, policies, workflows, actions, groups, pools,
 * levels, names, time range, maximum instances) or by save set id.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Adds save set query fields to the Group it extends. The XmlRootElement annotation comes from
 * javax.xml.bind and lets JAXB use this type as a root element.
 */
@XmlRootElement
public class SaveSetQueryIdGroup extends Group {
    private List<String> actions;
    private List<String> clients;
    /**
     * Start and end times are plain strings; no parsing and no ordering check between them happens
     * here.
     */
    private String endTime;
    private List<String> groups;
    private List<String> levels;
    /**
     * A primitive int, so an unset value reads as 0, unlike the list fields, which read as null
     * when unset.
     */
    private int maxInstances;
    private List<String> policies;
    /**
     * Save set ids sit beside the query lists; this class does not stop both from being set at
     * once.
     */
    private List<String> savesetIds;
    private List<String> savesetNames;
    private List<String> sourcePools;
    private String startTime;
    private List<String> workflows;

    /**
     * Getters return the stored lists themselves, not copies, and return null when nothing was
     * set.
     */
    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public List<String> getClients() {
        return clients;
    }

    public void setClients(List<String> clients) {
        this.clients = clients;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public int getMaxInstances() {
        return maxInstances;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setMaxInstances(int maxInstances) {
        this.maxInstances = maxInstances;
    }

    public List<String> getPolicies() {
        return policies;
    }

    public void setPolicies(List<String> policies) {
        this.policies = policies;
    }

    public List<String> getSavesetIds() {
        return savesetIds;
    }

    public void setSavesetIds(List<String> savesetIds) {
        this.savesetIds = savesetIds;
    }

    public List<String> getSavesetNames() {
        return savesetNames;
    }

    public void setSavesetNames(List<String> savesetNames) {
        this.savesetNames = savesetNames;
    }

    public List<String> getSourcePools() {
        return sourcePools;
    }

    public void setSourcePools(List<String> sourcePools) {
        this.sourcePools = sourcePools;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<String> getWorkflows() {
        return workflows;
    }

    /**
     * Replaces the workflow list reference; the earlier list is not cleared or changed.
     */
    public void setWorkflows(List<String> workflows) {
        this.workflows = workflows;
    }
}
