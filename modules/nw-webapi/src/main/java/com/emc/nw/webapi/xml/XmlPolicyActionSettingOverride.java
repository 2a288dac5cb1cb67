/*
 * Carries an action name and a command-line arguments string that override one action's settings.
 * Both values are bound to XML and JSON through the annotated getters. validatePost rejects the
 * pair unless both strings are non-null and non-empty. It checks the action first, so the second
 * error can name it.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionSettingOverride", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicyActionSettingOverride implements InputValidationV2 {
    private String action;
    private String cmdArgs;

    @XmlElement(name = "action", required = true)
    public String getRev1Action() {
        return action;
    }

    public void setRev1Action(String action) {
        this.action = action;
    }

    @XmlElement(name = "commandLineArguments", required = true)
    public String getRev1CommandLineArguments() {
        return cmdArgs;
    }

    public void setRev1CommandLineArguments(String cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    @Override
    public void validatePost() throws BadRequestException {
        if (action == null || action.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0398", "An action name should be set to override action settings");
        }

        if (cmdArgs == null || cmdArgs.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0399", "A command line arguments string should be set to override action {0} settings.", action);
        }
    }
}
