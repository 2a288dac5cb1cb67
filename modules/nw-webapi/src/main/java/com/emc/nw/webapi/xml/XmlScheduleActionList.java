/*
 * Wraps a list of XmlScheduleAction items, writing each one as an actions element. Unlike
 * XmlSavesetDataList, it declares no root element or XmlType of its own.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class XmlScheduleActionList extends XmlListBase implements ItemList<XmlScheduleAction> {
    public static final String SCHEDULED_ACTIONS = "actions";

    private List<XmlScheduleAction> items;

    @Override
    @XmlElement(name = SCHEDULED_ACTIONS)
    public List<XmlScheduleAction> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlScheduleAction> items) {
        this.items = items;
    }
}
