/*
 * Wraps DbSession records as repeated dbSessions elements, exposed only through a lazily created
 * live list.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dbSessionList", propOrder = {
        "dbSessions"
})
public class DbSessionList
    extends ListBase
{

    protected List<DbSession> dbSessions;

    // Never returns null; with no setter, callers fill it by adding to the returned list.
    public List<DbSession> getDbSessions() {
        if (dbSessions == null) {
            dbSessions = new ArrayList<DbSession>();
        }
        return this.dbSessions;
    }

}
