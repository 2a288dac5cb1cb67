/*
 * Describes which work items a policy action picks up: client names, levels, save set types, a
 * start and an end time, plus unknown elements. The three string lists and the catch-all list are
 * created on first access and have no setters, so callers fill them through the getters; the two
 * times are plain settable values.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionWorkItemFilter", propOrder = {
        "clients",
        "levels",
        "saveSetTypes",
        "timeRangeEnd",
        "timeRangeStart",
        "any"
})
public class PolicyActionWorkItemFilter {

    protected List<String> clients;
    protected List<String> levels;
    protected List<String> saveSetTypes;
    // Marshalled in xsd:dateTime lexical form, and null leaves the bound out of the output;
    // nothing here checks that the start comes before the end.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeRangeEnd;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timeRangeStart;
    @XmlAnyElement(lax = true)
    protected List<Object> any;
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

    public XMLGregorianCalendar getTimeRangeEnd() {
        return timeRangeEnd;
    }

    public void setTimeRangeEnd(XMLGregorianCalendar value) {
        this.timeRangeEnd = value;
    }

    public XMLGregorianCalendar getTimeRangeStart() {
        return timeRangeStart;
    }

    public void setTimeRangeStart(XMLGregorianCalendar value) {
        this.timeRangeStart = value;
    }

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<>();
        }
        return this.any;
    }

}
