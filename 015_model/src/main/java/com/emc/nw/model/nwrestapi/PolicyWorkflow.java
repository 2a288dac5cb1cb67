/*
 * Describes one workflow of a policy: its ordered actions, the protection groups it runs for,
 * scheduling strings, an optional completion notification and flags. It extends LinkList and is
 * bound by JAXB through its fields in propOrder order. Both lists are created on first access, and
 * only protectionGroups can also be replaced through a setter. Times and intervals are kept as raw
 * strings, with no parsing or checks here.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyWorkflow", propOrder = {
        "actions",
        "autoStartEnabled",
        "comment",
        "completionNotification",
        "description",
        "enabled",
        "endTime",
        "protectionGroups",
        "name",
        "newName",
        "nextStartDate",
        "restartTimeWindow",
        "startInterval",
        "startTime"
})
public class PolicyWorkflow extends LinkList {

    // JAXB writes and reads the actions in list order; the getter hands out the live list, and
    // there is no setter.
    protected List<PolicyAction> actions;
    // Boolean wrappers let an unset flag stay null and be left out of the output instead of being
    // sent as false.
    protected Boolean autoStartEnabled;
    protected String comment;
    protected PolicyNotification completionNotification;
    protected String description;
    protected Boolean enabled;
    protected String endTime;
    protected List<String> protectionGroups;
    protected String name;
    protected String newName;
    // Marshalled as xsd:dateTime, unlike the other time fields, which are free text whose format
    // is not checked here.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar nextStartDate;
    protected String restartTimeWindow;
    protected String startInterval;
    protected String startTime;

    public List<PolicyAction> getActions() {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return this.actions;
    }

    // Returns the wrapper, so unboxing the result into a boolean throws NullPointerException when
    // the flag was never set.
    public Boolean isAutoStartEnabled() {
        return autoStartEnabled;
    }

    public void setAutoStartEnabled(Boolean value) {
        this.autoStartEnabled = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public PolicyNotification getCompletionNotification() {
        return completionNotification;
    }

    public void setCompletionNotification(PolicyNotification value) {
        this.completionNotification = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String value) {
        this.endTime = value;
    }

    // Never returns null: if the setter stored null, this call puts in a new empty list. A list
    // passed to the setter is kept by reference, so the caller's later changes show up here.
    public List<String> getProtectionGroups() {
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<>();
        }
        return protectionGroups;
    }

    public void setProtectionGroups(List<String> protectionGroups) {
        this.protectionGroups = protectionGroups;
    }


    public String getName() {
        return name;
    }


    public void setName(String value) {
        this.name = value;
    }


    public String getNewName() {
        return newName;
    }


    public void setNewName(String value) {
        this.newName = value;
    }


    public XMLGregorianCalendar getNextStartDate() {
        return nextStartDate;
    }


    public void setNextStartDate(XMLGregorianCalendar value) {
        this.nextStartDate = value;
    }


    public String getRestartTimeWindow() {
        return restartTimeWindow;
    }


    public void setRestartTimeWindow(String value) {
        this.restartTimeWindow = value;
    }


    public String getStartInterval() {
        return startInterval;
    }


    public void setStartInterval(String value) {
        this.startInterval = value;
    }


    public String getStartTime() {
        return startTime;
    }


    public void setStartTime(String value) {
        this.startTime = value;
    }

}
