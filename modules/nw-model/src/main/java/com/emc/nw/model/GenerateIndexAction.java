/*
 * A policy action that generates indexes, with its work item filter (clients, save set types,
 * levels and time range, each with an exclude flag).
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Extends Action with the filter that picks work items for index generation. The filter holds
 * lists of clients, save set types and levels, a start and an end time, and four exclude flags
 * that pair with them. The class has no access annotation, so JAXB binds each public getter and
 * setter pair as an XML property. Values are held exactly as given; nothing in the class checks
 * the time range or the flags.
 */
@XmlRootElement
public class GenerateIndexAction extends Action {
    private List<String> clients;
    /**
     * Strings rather than booleans, so each flag passes on exactly as set. excludeClient pairs
     * with clients, excludeLevel with levels, excludeSaveSetType with saveSetTypes, and
     * excludeTimeRange with the start and end times.
     */
    private String excludeClient;
    private String excludeLevel;
    private String excludeSaveSetType;
    private String excludeTimeRange;
    private List<String> levels;
    private List<String> saveSetTypes;
    /**
     * Start and end are kept as unparsed strings, and nothing here checks that start comes before
     * end.
     */
    private String timeRangeEnd;
    private String timeRangeStart;

    public List<String> getClients() {
        return clients;
    }

    public void setClients(List<String> clients) {
        this.clients = clients;
    }

    public String getExcludeClient() {
        return excludeClient;
    }

    public void setExcludeClient(String excludeClient) {
        this.excludeClient = excludeClient;
    }

    public String getExcludeLevel() {
        return excludeLevel;
    }

    public void setExcludeLevel(String excludeLevel) {
        this.excludeLevel = excludeLevel;
    }

    public String getExcludeSaveSetType() {
        return excludeSaveSetType;
    }

    public void setExcludeSaveSetType(String excludeSaveSetType) {
        this.excludeSaveSetType = excludeSaveSetType;
    }

    public String getExcludeTimeRange() {
        return excludeTimeRange;
    }

    public void setExcludeTimeRange(String excludeTimeRange) {
        this.excludeTimeRange = excludeTimeRange;
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public List<String> getSaveSetTypes() {
        return saveSetTypes;
    }

    public void setSaveSetTypes(List<String> saveSetTypes) {
        this.saveSetTypes = saveSetTypes;
    }

    public String getTimeRangeEnd() {
        return timeRangeEnd;
    }

    public void setTimeRangeEnd(String timeRangeEnd) {
        this.timeRangeEnd = timeRangeEnd;
    }

    public String getTimeRangeStart() {
        return timeRangeStart;
    }

    public void setTimeRangeStart(String timeRangeStart) {
        this.timeRangeStart = timeRangeStart;
    }
}
