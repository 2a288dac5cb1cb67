/*
 * Holds the inputs of a workflow start request: a restart flag, a vcenter string, and lists of
 * client ids, container moref ids and VM UUIDs. It also holds vmdkMappings, a map from a string
 * key to a list of strings. All fields are plain accessor pairs that store and return the given
 * references, so the collections stay null until set. A caller that changes a list after passing
 * it in also changes what this object holds.
 */
package com.emc.nw.model;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StartWorkflow {
    private boolean restart;
    private String vcenter;
    private List<String> clientIds;
    private List<String> containerMorefidList;
    private List<String> vmUuidList;
    private Map<String, List<String>> vmdkMappings;

    public boolean getRestart() {
        return restart;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }

    public String getVcenter() {
        return vcenter;
    }

    public void setVcenter(String vcenter) {
        this.vcenter = vcenter;
    }

    public List<String> getClientIds() {
        return clientIds;
    }

    public void setClientIds(List<String> clientIds) {
        this.clientIds = clientIds;
    }

    public List<String> getContainerMorefidList() {
        return containerMorefidList;
    }

    public void setContainerMorefidList(List<String> containerMorefidList) {
        this.containerMorefidList = containerMorefidList;
    }

    public List<String> getVmUuidList() {
        return vmUuidList;
    }

    public void setVmUuidList(List<String> vmUuidList) {
        this.vmUuidList = vmUuidList;
    }

    public Map<String, List<String>> getVmdkMappings() {
        return vmdkMappings;
    }

    public void setVmdkMappings(Map<String, List<String>> vmdkMappings) {
        this.vmdkMappings = vmdkMappings;
    }
}
