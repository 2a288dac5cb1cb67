/*
 * Wraps labels under the labelList root, with each item written as a labels element; any shared
 * list properties come from XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "labelList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LabelList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder (alphabetic = true)
public class XmlLabelList extends XmlListBase implements ItemList<XmlLabel> {
  // The setter stores the caller's list itself; it stays null until a list is set.
  private List<XmlLabel> items;

  // -- rev1:

  @Override
  @XmlElement(name = "labels")
  public List<XmlLabel> getItems() {
    return items;
  }

  @Override
  public void setItems( List<XmlLabel> items ) {
    this.items = items;
  }
  
}
