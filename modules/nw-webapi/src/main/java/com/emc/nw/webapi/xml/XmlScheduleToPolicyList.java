/*
 * Wraps a list of schedule-to-policy associations for output, with the items written under the
 * element name "associations". The list is stored and returned as given, with no copy, and it is
 * null until setItems is called.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "scheduleToPolicyList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ScheduleToPolicyList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlScheduleToPolicyList extends XmlListBase implements ItemList<XmlScheduleToPolicy> {

    private static final String ASSOCIATIONS = "associations";

    private List<XmlScheduleToPolicy> items;

    @Override
    @XmlElement(name = ASSOCIATIONS)
    public List<XmlScheduleToPolicy> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlScheduleToPolicy> items) {
        this.items = items;
    }
}
