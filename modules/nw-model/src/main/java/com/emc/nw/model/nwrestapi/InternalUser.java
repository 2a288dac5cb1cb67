/*
 * A user as the server's internal users resource returns it: the same document as UserCache, with
 * the group names also available under the name callers use.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "internalUser")
public class InternalUser extends UserCache {

    public List<String> getUserGroups() {
        return getGroups();
    }
}
