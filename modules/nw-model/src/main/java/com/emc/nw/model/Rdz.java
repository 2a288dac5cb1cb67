/*
 * A restricted data zone as the UI shows and edits it.
 */
package com.emc.nw.model;

import java.util.List;
import java.util.Map;

/**
 * Each setter stores the caller's list or value reference unchanged and each getter returns it. So
 * a getter returns null when nothing was set, and lists stay shared with the caller.
 */
public class Rdz {
    /**
     * Client host names as strings; duplicates and empty entries are kept as given.
     */
    private List<String> clientHostnames;
    private List<String> devices;
    private List<String> directives;
    private List<String> groups;
    private List<String> jukeboxes;
    private List<String> labels;
    private String name;
    /**
     * The numberOf counts are separate Integer fields. Nothing in this class keeps them equal to
     * the sizes of clientHostnames, devices, jukeboxes or storageNodes, so changing a list leaves
     * its count as it was.
     */
    private Integer numberOfClients;
    private Integer numberOfDevices;
    private Integer numberOfJukeboxes;
    private Integer numberOfStorageNodes;
    private List<String> policies;
    private List<String> pools;
    /**
     * Profiles are untyped maps from string keys to arbitrary objects. Their keys and value types
     * are not checked here, so readers must cast each value themselves.
     */
    private List<Map<String,Object>> profiles;
    private List<String> recovers;
    private List<String> storageNodes;

    public List<String> getClientHostnames() {
        return clientHostnames;
    }

    public void setClientHostnames(List<String> clientHostnames) {
        this.clientHostnames = clientHostnames;
    }

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public List<String> getDirectives() {
        return directives;
    }

    public void setDirectives(List<String> directives) {
        this.directives = directives;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public List<String> getJukeboxes() {
        return jukeboxes;
    }

    public void setJukeboxes(List<String> jukeboxes) {
        this.jukeboxes = jukeboxes;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumberOfClients() {
        return numberOfClients;
    }

    /**
     * Any Integer is accepted, including null or a negative number; no range check is made.
     */
    public void setNumberOfClients(Integer numberOfClients) {
        this.numberOfClients = numberOfClients;
    }

    public Integer getNumberOfDevices() {
        return numberOfDevices;
    }

    public void setNumberOfDevices(Integer numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    public Integer getNumberOfJukeboxes() {
        return numberOfJukeboxes;
    }

    public void setNumberOfJukeboxes(Integer numberOfJukeboxes) {
        this.numberOfJukeboxes = numberOfJukeboxes;
    }

    public Integer getNumberOfStorageNodes() {
        return numberOfStorageNodes;
    }

    public void setNumberOfStorageNodes(Integer numberOfStorageNodes) {
        this.numberOfStorageNodes = numberOfStorageNodes;
    }

    public List<String> getPolicies() {
        return policies;
    }

    public void setPolicies(List<String> policies) {
        this.policies = policies;
    }

    public List<String> getPools() {
        return pools;
    }

    public void setPools(List<String> pools) {
        this.pools = pools;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this zone's profiles.
     */
    public List<Map<String,Object>> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<Map<String,Object>> profiles) {
        this.profiles = profiles;
    }

    public List<String> getRecovers() {
        return recovers;
    }

    public void setRecovers(List<String> recovers) {
        this.recovers = recovers;
    }

    public List<String> getStorageNodes() {
        return storageNodes;
    }

    /**
     * Replaces the whole list reference; there is no method to add one storage node at a time.
     */
    public void setStorageNodes(List<String> storageNodes) {
        this.storageNodes = storageNodes;
    }
}
