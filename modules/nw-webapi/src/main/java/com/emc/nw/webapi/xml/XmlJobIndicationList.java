/*
 * Wraps job indications for XML and JSON output under the jobIndicationList root, with each item
 * written as a jobIndications element; any shared list properties come from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement (name = "jobIndicationList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JobIndicationList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder (alphabetic = true)
public class XmlJobIndicationList extends XmlListBase implements ItemList<XmlJobIndication>
{
    // The setter stores the caller's list itself, so later changes to that list show up here; it
    // stays null until set.
    private List<XmlJobIndication> items;
    
    @Override
    @XmlElement (name = "jobIndications")
    public List<XmlJobIndication> getItems()
    {
        return items;
    }

    @Override
    public void setItems (List<XmlJobIndication> items)
    {
        this.items = items;
    }
    
}
