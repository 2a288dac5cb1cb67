/*
 * Wraps a list of workflows on top of ListBase for JAXB. The list is created on first access and
 * returned live, with no setter, so callers add entries through the getter, and it never returns
 * null.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyWorkflowList", propOrder = {
        "policyWorkflows"
})
public class PolicyWorkflowList extends ListBase {

    protected List<PolicyWorkflow> policyWorkflows;

    public List<PolicyWorkflow> getPolicyWorkflows() {
        if (policyWorkflows == null) {
            policyWorkflows = new ArrayList<>();
        }
        return this.policyWorkflows;
    }

}
