/*
 * Declares list, get, add, update and delete for rules, keyed by rule name, all failing with
 * McuiException.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Rule;
import com.emc.nw.model.nwrestapi.RuleList;

public abstract interface RulesApiif
{
  public abstract RuleList getRules(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract Rule getRule(NwRestApiInfo nwRestApiInfo, String ruleName)
    throws McuiException;

  /**
   * Update takes both the current rule name and a full Rule object; add takes only the Rule.
   */
  public abstract void updateRule(NwRestApiInfo nwRestApiInfo, String ruleName, Rule rule)
    throws McuiException;

  public abstract void addRule(NwRestApiInfo nwRestApiInfo, Rule rule)
    throws McuiException;

  public abstract void deleteRule(NwRestApiInfo nwRestApiInfo, String ruleName)
    throws McuiException;
}
