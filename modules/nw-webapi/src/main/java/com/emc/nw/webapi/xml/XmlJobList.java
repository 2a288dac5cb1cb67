/*
 * Wraps jobs under the jobList root, with each item written as a jobs element; any shared list
 * properties come from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "jobList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JobList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlJobList extends XmlListBase implements ItemList<XmlJob>
{
    /**
     * The setter stores the caller's list itself; it stays null until a list is set.
     */
    private List<XmlJob> items;

    @Override
    @XmlElement(name = "jobs")
    public List<XmlJob> getItems()
    {
        return items;
    }

    @Override
    public void setItems(List<XmlJob> items)
    {
        this.items = items;
    }

}
