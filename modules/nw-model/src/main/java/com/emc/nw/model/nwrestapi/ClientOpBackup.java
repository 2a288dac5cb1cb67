/*
 * Holds a backup operation's policy and workflow names, plus any extra XML elements that are not
 * mapped to fields. Because of field access, JAXB reads and writes the fields directly, in the
 * order policy, workflow, any.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientOpBackup", propOrder = { "policy", "workflow", "any" })
public class ClientOpBackup {

    protected String policy;
    protected String workflow;
    // With lax set, an unmapped element whose name matches a known JAXB class is unmarshalled into
    // that class. Any other unmapped element is kept as a DOM Element.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String value) {
        this.policy = value;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String value) {
        this.workflow = value;
    }

    // Creates the list on first call and returns the live list, so callers add elements through
    // it; there is no setter.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
