/*
 * Carries Session objects as the sessions element for XML binding, extending ListBase.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sessionList", propOrder = {
        "sessions"
})
public class SessionList
        extends ListBase {

    protected List<Session> sessions;

    public List<Session> getSessions() {
        // Builds the list lazily, so a missing sessions element reads as an empty list that
        // callers can add to.
        if (sessions == null) {
            sessions = new ArrayList<Session>();
        }
        return this.sessions;
    }

}
