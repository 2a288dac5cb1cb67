/*
 * Binds the PolicyInfo complex type: two nillable string elements and a long nextStartTime,
 * accessed through fields in propOrder sequence.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyInfo", propOrder = { "name", "desc", "nextStartTime" })
public class PolicyInfo {

    @XmlElement(required = true, nillable = true)
    protected String name;
    @XmlElement(required = true, nillable = true)
    protected String desc;
    // nextStartTime is a primitive, so it is never nil and reads as 0 when the element is absent.
    // Callers cannot tell a missing time from a time of zero.
    protected long nextStartTime;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        this.desc = value;
    }

    public long getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(long value) {
        this.nextStartTime = value;
    }

}
