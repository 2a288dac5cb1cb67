/*
 * Describes a command run when a policy reaches a trigger condition, bound to XML and JSON, with
 * the command trimmed in JSON. Its create and update checks never reject input; both only fill in
 * a default trigger through setDefaultValues.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyNotification", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicyNotification implements InputValidationV2 {
    public static final String COMPLETION_NOTIFICATION_EXECUTE_ON = "policyCompletionNotificationExecuteOn";
    public static final String COMPLETION_NOTIFICATION_ACTION = "policyCompletionNotificationAction";

    private XmlEnumPolicyNotificationTrigger executeOn;
    private String command;

    @XmlElement(name = "executeOn")
    @JsonFieldInfo(key = COMPLETION_NOTIFICATION_EXECUTE_ON, queryable = true, conv = JsonConv.ENUM_XML_POLICY_NOTIFICATION_TRIGGER_TYPE)
    public XmlEnumPolicyNotificationTrigger getRev1ExecuteOn() {
        return executeOn;
    }

    public void setRev1ExecuteOn(XmlEnumPolicyNotificationTrigger executeOn) {
        this.executeOn = executeOn;
    }

    @XmlElement(name = "command")
    @JsonFieldInfo(key = COMPLETION_NOTIFICATION_ACTION, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1Command() {
        return command;
    }

    public void setRev1Command(String command) {
        this.command = command;
    }

    @Override
    public void validatePost() throws BadRequestException {
        setDefaultValues();
    }

    @Override
    public void validatePut() throws BadRequestException {
        setDefaultValues();
    }

    /**
     * Only a command with no trigger gets COMPLETION, for example a command that is set while
     * executeOn is null. A set trigger is left as it is, whether or not a command exists. A null
     * command leaves executeOn unchanged, so it stays null if it was null.
     */
    private void setDefaultValues() {
        if (command != null && executeOn == null) {
            executeOn = XmlEnumPolicyNotificationTrigger.COMPLETION;
        }
    }
}
