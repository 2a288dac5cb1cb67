/*
 * One override of a schedule: the backup level to run and either a date pattern or a single date,
 * as in the client's scheduleOverride type.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ScheduleOverride", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlScheduleOverride {
    private String date;
    private XmlEnumBackupLevel level;
    private String pattern;

    @XmlElement(name = "date")
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @XmlElement(name = "level")
    public XmlEnumBackupLevel getLevel() {
        return level;
    }

    @JsonSetter("level")
    public void setBackupLevel(XmlEnumBackupLevel level) {
        this.level = level;
    }

    @XmlElement(name = "pattern")
    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
