/*
 * Wraps a list of PolicyClientResult entries as the PolicyClientResultArray root element; each
 * entry becomes a repeated results child.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "results" })
@XmlRootElement(name = "PolicyClientResultArray")
public class PolicyClientResultArray {

  protected List<PolicyClientResult> results;

  // Creates the list lazily and returns it live, so it is empty rather than null when there are no
  // results.
  public List<PolicyClientResult> getResults() {
    if (results == null) {
      results = new ArrayList<PolicyClientResult>();
    }
    return this.results;
  }

}
