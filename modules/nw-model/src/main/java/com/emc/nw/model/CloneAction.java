/*
 * Carries the settings of a clone action. These cover source and destination storage nodes,
 * destination pool, retention choices, DD retention lock options, and filters on clients, levels,
 * save-set types and a time range, each filter with its own exclude string. All fields are plain
 * accessor pairs with no checks between them. A combination such as retentionSameAsBackup true
 * together with a retentionPeriod is stored as given and left to whatever reads the action.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CloneAction extends Action {
    /**
     * Stored as an unparsed string, like retentionPeriod, browsePeriod, timeRangeStart and
     * timeRangeEnd, so no format is enforced when it is set.
     */
    private String ddRetentionLockTime;
    /**
     * deleteSource and enableDDRetentionLock are primitives, so they read false until set.
     */
    private boolean deleteSource;
    private String destinationPool;
    private String destinationStorageNode;
    private boolean enableDDRetentionLock;
    private String retentionPeriod;
    private boolean retentionSameAsBackup;
    private String sourceStorageNode;
    /**
     * The three filter lists are stored by reference and may be null. Each exclude string is a
     * separate field, and nothing here ties an exclude value to its list.
     */
    private List<String> clients;
    private List<String> levels;
    private List<String> saveSetTypes;
    private String excludeClient;
    private String excludeLevel;
    private String excludeTimeRange;
    private String excludeSaveSetType;
    /**
     * Start and end are independent strings; nothing checks that both are given or that start
     * comes before end.
     */
    private String timeRangeStart;
    private String timeRangeEnd;
    private String browsePeriod;
    /**
     * A boxed Boolean, unlike the other flags, so it has three states: null when never set, and
     * true or false once set.
     */
    private Boolean chronologicalOrder;

    public String getDdRetentionLockTime() {
        return ddRetentionLockTime;
    }

    public void setDdRetentionLockTime(String ddRetentionLockTime) {
        this.ddRetentionLockTime = ddRetentionLockTime;
    }

    public boolean isDeleteSource() {
        return deleteSource;
    }

    public void setDeleteSource(boolean deleteSource) {
        this.deleteSource = deleteSource;
    }

    public String getDestinationPool() {
        return destinationPool;
    }

    public void setDestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    public String getDestinationStorageNode() {
        return destinationStorageNode;
    }

    public void setDestinationStorageNode(String destinationStorageNode) {
        this.destinationStorageNode = destinationStorageNode;
    }

    public boolean isEnableDDRetentionLock() {
        return enableDDRetentionLock;
    }

    public void setEnableDDRetentionLock(boolean enableDDRetentionLock) {
        this.enableDDRetentionLock = enableDDRetentionLock;
    }

    public String getRetentionPeriod() {
        return retentionPeriod;
    }

    public void setRetentionPeriod(String retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    public boolean isRetentionSameAsBackup() {
        return retentionSameAsBackup;
    }

    public void setRetentionSameAsBackup(boolean retentionSameAsBackup) {
        this.retentionSameAsBackup = retentionSameAsBackup;
    }

    public String getSourceStorageNode() {
        return sourceStorageNode;
    }

    public void setSourceStorageNode(String sourceStorageNode) {
        this.sourceStorageNode = sourceStorageNode;
    }

    public List<String> getClients() { return clients; }

    public void setClients(List<String> clients) { this.clients = clients; }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public List<String> getSaveSetTypes() { return saveSetTypes; }

    public void setSaveSetTypes(List<String> saveSetTypes) { this.saveSetTypes = saveSetTypes; }

    public String getExcludeClient() { return excludeClient; }

    public void setExcludeClient(String excludeClient) { this.excludeClient = excludeClient; }

    public String getExcludeLevel() { return excludeLevel; }

    public void setExcludeLevel(String excludeLevel) { this.excludeLevel = excludeLevel; }

    public String getExcludeTimeRange() { return excludeTimeRange; }

    public void setExcludeTimeRange(String excludeTimeRange) { this.excludeTimeRange = excludeTimeRange; }

    public String getExcludeSaveSetType() { return excludeSaveSetType; }

    public void setExcludeSaveSetType(String excludeSaveSetType) { this.excludeSaveSetType = excludeSaveSetType; }

    public String getTimeRangeStart() {
        return timeRangeStart;
    }

    public void setTimeRangeStart(String timeRangeStart) {
        this.timeRangeStart = timeRangeStart;
    }

    public String getTimeRangeEnd() {
        return timeRangeEnd;
    }

    public void setTimeRangeEnd(String timeRangeEnd) {
        this.timeRangeEnd = timeRangeEnd;
    }

    public String getBrowsePeriod() {
        return browsePeriod;
    }

    public void setBrowsePeriod(String browsePeriod) {
        this.browsePeriod = browsePeriod;
    }

    /**
     * Returns null, not false, when the order was never set. Unboxing the result into a boolean
     * without a null check throws NullPointerException.
     */
    public Boolean getChronologicalOrder() {
        return chronologicalOrder;
    }

    public void setChronologicalOrder(Boolean chronologicalOrder) {
        this.chronologicalOrder = chronologicalOrder;
    }
}
