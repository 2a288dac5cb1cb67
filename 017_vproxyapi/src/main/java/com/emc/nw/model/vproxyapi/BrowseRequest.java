/*
 * Carries the parameters of a browse request, each field bound to the JSON key named in its
 * annotation, with unknown keys ignored. Only plain getters and setters act on the fields; no
 * value is checked, defaulted or combined here.
 */
package com.emc.nw.model.vproxyapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrowseRequest {
    /**
     * The nested credential and search objects are held by reference as set or as deserialized;
     * either stays null when absent.
     */
    @JsonProperty(value = "mountCredentials")
    private MountCredentials mountCredentials;

    @JsonProperty(value = "search")
    private Search search;

    @JsonProperty(value = "path")
    private String path;

    @JsonProperty(value = "backupId")
    private String backupId;

    @JsonProperty(value = "cloneId")
    private String cloneId;

    @JsonProperty(value = "clientId")
    private String clientId;

    /**
     * Primitive flags and paging numbers cannot be null: a missing isTarget or flrKeepAgent reads
     * as false, and a missing pageNumber or pageSize reads as 0.
     */
    @JsonProperty(value = "isTarget")
    private boolean isTarget;

    @JsonProperty(value = "pageNumber")
    private int pageNumber;

    @JsonProperty(value = "flrKeepAgent")
    private boolean flrKeepAgent;

    @JsonProperty(value = "pageSize")
    private int pageSize;

    /**
     * Kept as a String here, while DatabaseBackupVersion stores its similarly named server backup
     * time as an int.
     */
    @JsonProperty(value = "serverBackupTime")
    private String serverBackupTime;

    @JsonProperty(value = "vCenter")
    private String vCenter;

    public MountCredentials getMountCredentials() {
        return mountCredentials;
    }

    public void setMountCredentials(MountCredentials mountCredentials) {
        this.mountCredentials = mountCredentials;
    }

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBackupId() {
        return backupId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public String getCloneId() {
        return cloneId;
    }

    public void setCloneId(String cloneId) {
        this.cloneId = cloneId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The getter is isTarget() and the setter setTarget(), dropping the 'is' from the field name.
     */
    public boolean isTarget() {
        return isTarget;
    }

    public void setTarget(boolean isTarget) {
        this.isTarget = isTarget;
    }

    public boolean isFlrKeepAgent() {
        return flrKeepAgent;
    }

    public void setFlrKeepAgent(boolean flrKeepAgent) {
        this.flrKeepAgent = flrKeepAgent;
    }

    public String getServerBackupTime() {
        return serverBackupTime;
    }

    public void setServerBackupTime(String serverBackupTime) {
        this.serverBackupTime = serverBackupTime;
    }

    /**
     * Accessor names keep the field's lower-case 'v': getvCenter and setvCenter.
     */
    public String getvCenter() {
        return vCenter;
    }

    public void setvCenter(String vCenter) {
        this.vCenter = vCenter;
    }
}
