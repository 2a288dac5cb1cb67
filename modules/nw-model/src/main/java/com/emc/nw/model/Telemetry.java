/*
 * The telemetry settings as the UI shows them.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Field visibility ANY lets Jackson read and write each private field below under its own name,
 * although the class has only setters. So pd is written as pd, with no rename to password as
 * StorageNodeBrowse does.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Telemetry {
    /**
     * List fields stay null until their setter runs. Nothing here turns a missing list into an
     * empty one.
     */
    private List<String> additionalEmailRecipients;
    private List<String> administrators;
    private String comment;
    private String dayOfWeek;
    private String email;
    /**
     * enableAlerts, esrsPort, frequencyInWeeks and hour are primitives and cannot be null. If
     * never set they are written as false or 0, so a reader cannot tell an unset value from a real
     * 0 or false.
     */
    private boolean enableAlerts;
    private String esrsEmailContact;
    private String esrsHostname;
    private String esrsInstanceId;
    private int esrsPort;
    private List<String> excludeAttributes;
    private List<String> excludeResources;
    private int frequencyInWeeks;
    private int hour;
    private String mailProgram;
    private String name;
    private String pd;
    private String productKey;
    private String resId;
    private String senderEmail;
    private String telemetry;
    private String userName;

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up in this object.
     */
    public void setAdditionalEmailRecipients(List<String> additionalEmailRecipients) {
        this.additionalEmailRecipients = additionalEmailRecipients;
    }

    public void setAdministrators(List<String> administrators) {
        this.administrators = administrators;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnableAlerts(boolean enableAlerts) {
        this.enableAlerts = enableAlerts;
    }

    public void setEsrsEmailContact(String esrsEmailContact) {
        this.esrsEmailContact = esrsEmailContact;
    }

    public void setEsrsHostname(String esrsHostname) {
        this.esrsHostname = esrsHostname;
    }

    public void setEsrsInstanceId(String esrsInstanceId) {
        this.esrsInstanceId = esrsInstanceId;
    }

    /**
     * Any int is kept as given, including 0 or a negative number; no port range is checked here.
     */
    public void setEsrsPort(int esrsPort) {
        this.esrsPort = esrsPort;
    }

    public void setExcludeAttributes(List<String> excludeAttributes) {
        this.excludeAttributes = excludeAttributes;
    }

    public void setExcludeResources(List<String> excludeResources) {
        this.excludeResources = excludeResources;
    }

    /**
     * Accepts any int; nothing ties it to a positive count of weeks.
     */
    public void setFrequencyInWeeks(int frequencyInWeeks) {
        this.frequencyInWeeks = frequencyInWeeks;
    }

    /**
     * Accepts any int; nothing limits it to an hour of the day from 0 to 23.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMailProgram(String mailProgram) {
        this.mailProgram = mailProgram;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public void setTelemetry(String telemetry) {
        this.telemetry = telemetry;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
