/*
 * Wraps a list of replication entries under ListBase, read from and written to the JSON key
 * "Items". The list is created on first access.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Items", propOrder = {
    "items"
})
public class DDDeviceReplicationList extends ListBase
{

  // The capitalized key "Items" is fixed by the annotation and differs from the lowercase field
  // name.
  @JsonProperty("Items")
  protected List<DDDeviceReplication> items;

  public List<DDDeviceReplication> getItems() {
    // Creates the list on first access, so getItems never returns null, and without a setter
    // callers add entries through it.
    if (items == null) {
      items = new ArrayList<DDDeviceReplication>();
    }
    return items;
  }

}
