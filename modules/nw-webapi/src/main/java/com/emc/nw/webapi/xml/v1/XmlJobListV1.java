/*
 * Wraps the list of version-1 job records: each XmlJobV1 is written as a jobs element under the
 * jobList root. @JsonPropertyOrder(alphabetic = true) makes Jackson emit the JSON properties in
 * alphabetical order. The items field stays null until setItems is called.
 */
package com.emc.nw.webapi.xml.v1;

import com.emc.nw.webapi.xml.XmlListBase;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "jobList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JobList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlJobListV1 extends XmlListBase implements ItemList<XmlJobV1> {
    private List<XmlJobV1> items;

    public XmlJobListV1() {
    }

    @Override
    @XmlElement(name = "jobs")
    public List<XmlJobV1> getItems() {
        return items;
    }

    @Override
    public void setItems(List<XmlJobV1> e) {
        items = e;
    }
}
