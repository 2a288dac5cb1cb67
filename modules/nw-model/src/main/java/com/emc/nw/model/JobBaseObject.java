/*
 * What every job shares (backup, backup verification, replication): its name and unique id, the
 * protection group it runs as, its items, a description, whether it is enabled, and the
 * counts and times of its runs. The items are VMs or application clients, which travel as such
 * (XmlSeeAlso) in the jobs' XML.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

import java.util.Date;
import java.util.List;

/**
 * Base class of jobs, bound to XML by JAXB, holding the fields that every job type shares. Field
 * access makes JAXB bind each non-transient field directly, while description and enabled go
 * through their annotated getters instead. The run counters start at zero and the three Dates at
 * null until a caller sets them. Items are declared as VMBaseObject, and XmlSeeAlso adds VMClient
 * and AppClient to the JAXB context, so elements of those subclasses marshal and unmarshal as
 * their own type.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ VMClient.class, AppClient.class })
public class JobBaseObject {
    private String name;
    private String uniqueId;
    private String groupName;
    // Null until set; elements may be any VMBaseObject subclass that the JAXB context knows.
    private List<VMBaseObject> items;
    // Transient on the field because the getter carries XmlElement; under field access, binding
    // both would give JAXB two properties of the same name, and the context would fail to build.
    // The same holds for enabled.
    @XmlTransient
    private String description;
    @XmlTransient
    private boolean enabled;
    private int completedFailureCount;
    private int completedSuccessCount;
    // java.util.Date, which JAXB writes as an xs:dateTime value; a null date is left out of the
    // XML.
    private Date nextRunTime;
    private Date lastCompletedStartTime;
    private Date lastCompletedEndTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<VMBaseObject> getItems() {
        return items;
    }

    public void setItems(List<VMBaseObject> items) {
        this.items = items;
    }

    @XmlElement
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @XmlElement
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCompletedFailureCount() {
        return completedFailureCount;
    }

    public void setCompletedFailureCount(int completedFailureCount) {
        this.completedFailureCount = completedFailureCount;
    }

    public int getCompletedSuccessCount() {
        return completedSuccessCount;
    }

    public void setCompletedSuccessCount(int completedSuccessCount) {
        this.completedSuccessCount = completedSuccessCount;
    }

    public Date getNextRunTime() {
        return nextRunTime;
    }

    public void setNextRunTime(Date nextRunTime) {
        this.nextRunTime = nextRunTime;
    }

    public Date getLastCompletedStartTime() {
        return lastCompletedStartTime;
    }

    public void setLastCompletedStartTime(Date lastCompletedStartTime) {
        this.lastCompletedStartTime = lastCompletedStartTime;
    }

    public Date getLastCompletedEndTime() {
        return lastCompletedEndTime;
    }

    public void setLastCompletedEndTime(Date lastCompletedEndTime) {
        this.lastCompletedEndTime = lastCompletedEndTime;
    }
}
