/*
 * Carries ScheduleAction objects as the actions element for XML binding, on top of ListBase.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "scheduleActionList", propOrder = {
        "actions"
})
public class ScheduleActionList
        extends ListBase {

    protected List<ScheduleAction> actions;

    public List<ScheduleAction> getActions() {
        // A missing list becomes an empty ArrayList stored in the field, so every later call
        // returns the same live list.
        if (actions == null) {
            actions = new ArrayList<ScheduleAction>();
        }
        return this.actions;
    }

}
