/*
 * Carries Schedule objects as the schedules element for XML binding, extending ListBase.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scheduleList", propOrder = {
        "schedules"
})
public class ScheduleList
        extends ListBase {

    protected List<Schedule> schedules;

    public List<Schedule> getSchedules() {
        // An object read with no schedules still returns an empty list rather than null, and edits
        // to it are kept.
        if (schedules == null) {
            schedules = new ArrayList<Schedule>();
        }
        return this.schedules;
    }

}
