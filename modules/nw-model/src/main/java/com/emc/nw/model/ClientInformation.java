/*
 * Holds facts about a client host: an operating system name, a Windows flag, a version string,
 * whether the extended client is installed, and a map from remote agent names to booleans. Every
 * field is a plain value behind a paired getter and setter, with only Java's defaults. The strings
 * and the map therefore stay null and the flags false until they are set.
 */
package com.emc.nw.model;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ClientInformation {

    private String operatingSystem;
    private boolean windowsOs;
    private String version;
    private boolean extendedClientInstalled;
    private Map<String, Boolean> remoteAgents;

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public boolean getWindowsOs() {
        return windowsOs;
    }

    public void setWindowsOs(boolean isWindowsOs) {
        this.windowsOs = isWindowsOs;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean getExtendedClientInstalled() {
        return extendedClientInstalled;
    }

    public void setExtendedClientInstalled(boolean extendedClientInstalled) {
        this.extendedClientInstalled = extendedClientInstalled;
    }

    public Map<String, Boolean> getRemoteAgents() {
        return remoteAgents;
    }

    public void setRemoteAgents(Map<String, Boolean> remoteAgents) {
        this.remoteAgents = remoteAgents;
    }
}
