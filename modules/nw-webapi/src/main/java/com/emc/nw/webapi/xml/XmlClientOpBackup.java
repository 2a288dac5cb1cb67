/*
 * Carries a backup operation request naming a policy and workflow, optionally with per-action
 * setting overrides and an ad hoc flag. validatePost requires both names and then delegates to
 * each override's own validatePost, and validatePut applies exactly the same rules.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ClientOpBackup", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ClientOpBackup", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlClientOpBackup implements InputValidationV2 {
    public static final String POLICY = "policy";
    public static final String WORKFLOW = "workflow";
    public static final String IS_ADHOC = "isAdhoc";

    private XmlPolicyActionSettingOverride[] actionOverrides;
    private String policy;
    private String workflow;
    /**
     * Not inspected by either validation method, so null and both boolean values are all accepted.
     */
    private Boolean isAdhoc;

    @XmlElement(name = "actionOverrides")
    public XmlPolicyActionSettingOverride[] getRev1ActionOverrides() {
        return actionOverrides;
    }

    public void setRev1ActionOverrides(XmlPolicyActionSettingOverride[] actionOverrides) {
        this.actionOverrides = actionOverrides;
    }

    @XmlElement(name = "policy", required = true)
    public String getRev1Policy() {
        return policy;
    }

    public void setRev1Policy(String policy) {
        this.policy = policy;
    }

    @XmlElement(name = "workflow", required = true)
    public String getRev1Workflow() {
        return workflow;
    }

    public void setRev1Workflow(String workflow) {
        this.workflow = workflow;
    }

    @Override
    public void validatePost() throws BadRequestException {
        // Either missing name gives the same message, which always lists both policy and workflow;
        // empty strings are not rejected here.
        if (workflow == null || policy == null) {
            throw BadRequestException.create("i18n_webapi_0367", "Mandatory fields {0}, {1} are not specified.",
                    "policy", "workflow");
        }

        // Overrides are optional; when present each one is validated in array order and the first
        // failure propagates, skipping the rest.
        if (actionOverrides != null) {
            for (XmlPolicyActionSettingOverride actionOverride : actionOverrides) {
                actionOverride.validatePost();
            }
        }
    }

    @Override
    public void validatePut() throws BadRequestException {
        // PUT bodies get the same mandatory-field and override checks as POST.
        this.validatePost();
    }


    @XmlElement(name = "isAdhoc")
    public Boolean getIsAdhoc() {
        return isAdhoc;
    }

    public void setIsAdhoc(Boolean isAdhoc) {
        this.isAdhoc = isAdhoc;
    }
}
