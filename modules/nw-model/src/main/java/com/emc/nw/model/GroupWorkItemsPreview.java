/*
 * Holds a preview of a group's work items: name, rule, vcenter, a list of VM UUIDs and a
 * string-to-string map held in containerMorefidMap. The list and the map have no setters. Their
 * getters create an empty collection on the first call and return that same one afterwards, so
 * callers fill them in place.
 */
package com.emc.nw.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupWorkItemsPreview {
    protected String name;
    protected String rule;
    protected String vcenter;
    private List<String> vmUuidList;
    private Map<String, String> containerMorefidMap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getVcenter() {
        return vcenter;
    }

    public void setVcenter(String vcenter) {
        this.vcenter = vcenter;
    }

    public List<String> getVmUuidList() {
        if (vmUuidList == null) {
            vmUuidList = new ArrayList<>();
        }
        return vmUuidList;
    }

    public Map<String, String> getContainerMorefidMap() {
        if (containerMorefidMap == null) {
            containerMorefidMap = new HashMap<>();
        }
        return containerMorefidMap;
    }
}
