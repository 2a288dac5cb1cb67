/*
 * Wraps a list of user groups for XML on top of ListBase; getUserGroups creates the list empty on
 * first call and returns that same live list afterwards, so callers add to it directly.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userGroupList", propOrder = {
        "userGroups"
})
public class UserGroupList
        extends ListBase {

    protected List<UserGroup> userGroups;

    public List<UserGroup> getUserGroups() {
        if (userGroups == null) {
            userGroups = new ArrayList<UserGroup>();
        }
        return this.userGroups;
    }

}
