/*
 * Describes which work items a policy action picks up: client names, levels, save set types, a
 * start and an end time, whether each of these excludes rather than selects, plus unknown
 * elements. The three string lists and the catch-all list are created on first access if never
 * set; the two times are plain settable values in the server's text form.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionWorkItemFilter", propOrder = {
        "clients",
        "levels",
        "saveSetTypes",
        "timeRangeEnd",
        "timeRangeStart",
        "excludeClient",
        "excludeLevel",
        "excludeTimeRange",
        "excludeSaveSetType",
        "any"
})
public class PolicyActionWorkItemFilter {

    protected List<String> clients;
    protected List<String> levels;
    protected List<String> saveSetTypes;
    // Marshalled in xsd:dateTime lexical form, and null leaves the bound out of the output;
    // nothing here checks that the start comes before the end.
    @XmlSchemaType(name = "dateTime")
    protected String timeRangeEnd;
    @XmlSchemaType(name = "dateTime")
    protected String timeRangeStart;
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    protected String excludeClient;
    protected String excludeLevel;
    protected String excludeTimeRange;
    protected String excludeSaveSetType;
    // Lazily creates and returns the live list, so adding to the result changes this object; a
    // never-touched field and an empty list both marshal as no elements.
    public List<String> getClients() {
        if (clients == null) {
            clients = new ArrayList<>();
        }
        return this.clients;
    }

    public List<String> getLevels() {
        if (levels == null) {
            levels = new ArrayList<>();
        }
        return this.levels;
    }

    public List<String> getSaveSetTypes() {
        if (saveSetTypes == null) {
            saveSetTypes = new ArrayList<>();
        }
        return this.saveSetTypes;
    }

    public String getTimeRangeEnd() {
        return timeRangeEnd;
    }

    public void setTimeRangeEnd(String value) {
        this.timeRangeEnd = value;
    }

    public String getTimeRangeStart() {
        return timeRangeStart;
    }

    public void setTimeRangeStart(String value) {
        this.timeRangeStart = value;
    }

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return this.any;
    }

    public String getExcludeClient() {
        return excludeClient;
    }

    public void setExcludeClient(String value) {
        this.excludeClient = value;
    }

    public String getExcludeLevel() {
        return excludeLevel;
    }

    public void setExcludeLevel(String value) {
        this.excludeLevel = value;
    }

    public String getExcludeTimeRange() {
        return excludeTimeRange;
    }

    public void setExcludeTimeRange(String value) {
        this.excludeTimeRange = value;
    }

    public String getExcludeSaveSetType() {
        return excludeSaveSetType;
    }

    public void setExcludeSaveSetType(String value) {
        this.excludeSaveSetType = value;
    }

    public void setClients(List<String> value) {
        this.clients = value;
    }

    public void setLevels(List<String> value) {
        this.levels = value;
    }

    public void setSaveSetTypes(List<String> value) {
        this.saveSetTypes = value;
    }

}
