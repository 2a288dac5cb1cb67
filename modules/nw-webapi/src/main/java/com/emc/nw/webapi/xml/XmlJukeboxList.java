/*
 * Wraps jukeboxes under the jukeboxList root, with each item written as a jukeboxes element; any
 * shared list properties come from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement (name = "jukeboxList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JukeboxList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder (alphabetic = true)
public class XmlJukeboxList extends XmlListBase implements ItemList<XmlJukebox> {

    // The setter stores the caller's list itself, so later changes to that list show up here; it
    // stays null until set.
    private List<XmlJukebox> items;
    
    @Override
    @XmlElement (name = "jukeboxes")
    public List<XmlJukebox> getItems() {
        return items;
    }
    
    @Override
    public void setItems (List<XmlJukebox> items) {
        this.items = items;
    }
    
}
