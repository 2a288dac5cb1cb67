/*
 * Wraps a list of schedules, written under the element name "schedules". getItems hands back the
 * same list object that was passed to setItems, so changes made by the caller show up here, and it
 * is null until setItems is called.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "scheduleList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ScheduleList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSchedulesList extends XmlListBase implements ItemList<XmlSchedule> {

    private static final String SCHEDULES = "schedules";

    private List<XmlSchedule> items;

    @Override
    @XmlElement(name = SCHEDULES)
    public List<XmlSchedule> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlSchedule> items) {
        this.items = items;
    }
}
