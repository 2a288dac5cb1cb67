/*
 * Holds a notification setting made of a command string and an executeOn string, bound by JAXB
 * through the fields and by Jackson through explicit property names that equal the field names.
 * Unknown JSON keys are ignored, and both values are stored as given without checks.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyNotification", propOrder = {
        "command",
        "executeOn"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyNotification {

    @JsonProperty("command")
    protected String command;
    @JsonProperty("executeOn")
    protected String executeOn;

    public String getCommand() {
        return command;
    }

    public void setCommand(String value) {
        this.command = value;
    }

    public String getExecuteOn() {
        return executeOn;
    }

    public void setExecuteOn(String value) {
        this.executeOn = value;
    }

}
