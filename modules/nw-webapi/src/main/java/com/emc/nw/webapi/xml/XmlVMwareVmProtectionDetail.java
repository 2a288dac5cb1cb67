/*
 * Groups the protection group, policy and workflow that apply to one VMware VM, each as a nested
 * object. JSON properties come out in alphabetical order, and XML names the policy
 * protectionPolicy and the group protectionGroup rather than using their property names.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "VMwareVmProtectionDetail", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareVmProtectionDetail", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true )
public class XmlVMwareVmProtectionDetail {

	/**
	 * All three start null and are only filled through the setters.
	 */
	private XmlProtectionGroup group;
	private XmlPolicy policy;
    private XmlPolicyWorkflow workflow;


    @XmlElement(name = "protectionPolicy")
    public XmlPolicy getPolicy() {
        return this.policy;
    }

    public void setPolicy(XmlPolicy policy) {
        this.policy = policy;
    }

    @XmlElement(name = "workflow")
    public XmlPolicyWorkflow getWorkflow()
    {
        return this.workflow;
    }

    public void setWorkflow(XmlPolicyWorkflow workflow)
    {
        this.workflow = workflow;
    }

    @XmlElement(name = "protectionGroup")
    public XmlProtectionGroup getGroup() {
        return this.group;
    }

    public void setGroup(XmlProtectionGroup group) {
        this.group = group;
    }
}
