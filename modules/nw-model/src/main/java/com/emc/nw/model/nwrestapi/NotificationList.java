/*
 * Holds a list of Notification entries on top of ListBase, bound as the notifications element.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "notificationList", propOrder = {
        "notifications"
})
public class NotificationList
        extends ListBase {

    protected List<Notification> notifications;

    public List<Notification> getNotifications() {
        // Created on first use, so a missing element reads as an empty list that callers edit in
        // place.
        if (notifications == null) {
            notifications = new ArrayList<Notification>();
        }
        return this.notifications;
    }

}
