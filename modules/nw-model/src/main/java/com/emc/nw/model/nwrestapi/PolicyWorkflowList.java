/*
 * Wraps a list of PolicyWorkflow beans for JAXB; getWorkflows creates the list on the first call
 * and returns it live, so callers fill it in place and never see null.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyWorkflowList", propOrder = { "workflows" })
public class PolicyWorkflowList extends ListBase {

	protected List<PolicyWorkflow> workflows;

	public List<PolicyWorkflow> getWorkflows() {
		if (workflows == null) {
			workflows = new ArrayList<PolicyWorkflow>();
		}
		return this.workflows;
	}

}
