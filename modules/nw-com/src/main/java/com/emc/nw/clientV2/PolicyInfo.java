/*
 * A policy's name and description and its optional next start time, bound in urn:rallaro (the
 * getPolicies result of the rallaro service). The rallaro package's ObjectFactory builds this class too.
 */
package com.emc.nw.clientV2;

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
