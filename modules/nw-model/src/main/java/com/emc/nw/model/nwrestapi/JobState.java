/*
 * Lists the job states that JAXB reads and writes by their exact text, such as SessionActive for
 * SESSION_ACTIVE.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "jobState")
@XmlEnum
public enum JobState {

    @XmlEnumValue("Unknown")
    UNKNOWN("Unknown"),
    @XmlEnumValue("Created")
    CREATED("Created"),
    @XmlEnumValue("Queued")
    QUEUED("Queued"),
    @XmlEnumValue("Started")
    STARTED("Started"),
    @XmlEnumValue("Active")
    ACTIVE("Active"),
    @XmlEnumValue("SessionActive")
    SESSION_ACTIVE("SessionActive");
    private final String value;

    JobState(String v) {
        value = v;
    }

    /**
     * Returns the same text given in the constant's XmlEnumValue, for example "Queued" for QUEUED.
     */
    public String value() {
        return value;
    }

}
