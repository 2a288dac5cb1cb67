/*
 * Request body for starting a backup of a VMware VM: it names the policy and workflow to run and
 * carries an optional ad hoc flag. As an InputValidationV2 implementation it checks itself: POST
 * and PUT both require policy and workflow, while isAdhoc is never checked. The constants serve
 * both as XML element names and as the field names in the error message.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = XmlVMwareVmOpBackup.MESSAGE_NAME, namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true )
public class XmlVMwareVmOpBackup implements InputValidationV2 {

    public static final String MESSAGE_NAME = "VMwareVmOpBackup";
    public static final String POLICY = "policy";
    public static final String WORKFLOW = "workflow";
    public static final String IS_ADHOC = "isAdhoc";

    private String policy;

    private String workflow;

    private Boolean isAdhoc;

    public XmlVMwareVmOpBackup() {
    }

    @XmlElement(name = POLICY, required = true)
    public String getPolicy() {
        return this.policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    @XmlElement(name = WORKFLOW, required = true)
    public String getWorkflow() {
        return this.workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    @Override
    public void validatePost() throws WebApiException {
        // Either missing field fails the whole check, e.g. policy "gold" with workflow null throws
        // a BadRequestException whose message lists both policy and workflow, not just the missing
        // one.
        if((this.workflow == null) || (this.policy == null)){
            throw BadRequestException.create("i18n_webapi_0367", "Mandatory fields {0}, {1} are not specified.", new Object[]{POLICY, WORKFLOW});
        }
    }

    @Override
    public void validatePut() throws WebApiException {
        // PUT applies exactly the POST rule, so both fields are required on update too.
        this.validatePost();
    }

    @XmlElement(name = IS_ADHOC)
    public Boolean getIsAdhoc() {
        return isAdhoc;
    }

    public void setIsAdhoc(Boolean isAdhoc) {
        this.isAdhoc = isAdhoc;
    }
}
