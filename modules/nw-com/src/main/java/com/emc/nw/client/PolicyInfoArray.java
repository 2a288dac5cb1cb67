/*
 * Wraps a list of PolicyInfo entries as the PolicyInfoArray root element; each entry becomes a
 * repeated policies child.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "policies" })
@XmlRootElement(name = "PolicyInfoArray")
public class PolicyInfoArray {

  protected List<PolicyInfo> policies;

  // Creates the list lazily and returns it live, so it is empty rather than null when there are no
  // policies.
  public List<PolicyInfo> getPolicies() {
    if (policies == null) {
      policies = new ArrayList<PolicyInfo>();
    }
    return this.policies;
  }

}
