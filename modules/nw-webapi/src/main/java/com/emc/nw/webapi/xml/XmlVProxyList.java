/*
 * Wraps the vProxy items of a list response under the vProxies element, alongside whatever
 * XmlListBase contributes.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "vProxyList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VProxyList", namespace = "urn:com.emc.nw.restapi")
public class XmlVProxyList extends XmlListBase implements ItemList<XmlVProxy> {
  /**
   * Stored and returned as the same reference, with no copy, so the caller and this object share
   * one list.
   */
  private List<XmlVProxy> items;

  @Override
  @XmlElement(name = "vProxies")
  public List<XmlVProxy> getItems() {
    return items;
  }

  @Override
  public void setItems(List<XmlVProxy> items) {
    this.items = items;
  }
}
