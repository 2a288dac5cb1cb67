/*
 * Carries the parameters of a request to start a workflow backup: per-action command-line
 * overrides, client and resource names, a restart flag, an ad hoc flag and a VMware work item
 * selection. validatePost rejects restart together with a client list or with the ad hoc flag. It
 * validates each override only when restart is not true. Resources and the VMware selection pass
 * through unchecked.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 *
 * workflow start backup operation parameter
 *
 */
@XmlRootElement(name = "PolicyWorkflowOpBackup", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "PolicyWorkflowOpBackup", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlPolicyWorkflowOpBackup implements InputValidationV2 {
    /**
     * Field names quoted in the validation messages.
     */
    public static final String CLIENTS = "clients";
    public static final String RESTART = "restart";
    public static final String IS_ADHOC = "isAdhoc";

    private XmlPolicyActionSettingOverride[] actionOverrides;
    private String[]                         clients;
    private String[]                         resources;
    private Boolean 						 restart;
    private Boolean                          isAdhoc;
    private XmlVMwareWorkItemSelection       vmwareWorkItemSelection;

    @XmlElement(name = "actionOverrides")
    public XmlPolicyActionSettingOverride[] getRev1ActionOverrides() {
        return this.actionOverrides;
    }

    public void setRev1ActionOverrides(XmlPolicyActionSettingOverride[] actionOverrides) {
        this.actionOverrides = actionOverrides;
    }

    @XmlElement(name = "clients")
    public String[] getRev1Clients() {
        return this.clients;
    }

    public void setRev1Clients(String[] clients) {
        this.clients = clients;
    }

    @XmlElement(name = "restart")
    public Boolean getRev1Restart() {
		return restart;
	}

	public void setRev1Restart(Boolean restart) {
		this.restart = restart;
	}

    @XmlElement(name = "vmwareWorkItemSelection")
    public XmlVMwareWorkItemSelection getVMwareWorkItemSelection() {
        return this.vmwareWorkItemSelection;
    }

    public void setVMwareWorkItemSelection(XmlVMwareWorkItemSelection value) {
        this.vmwareWorkItemSelection = value;
    }

    /**
     * Treats null and a zero-length array alike, so clients = [] counts as not set and does not
     * conflict with restart.
     */
    private static boolean isEmpty(Object[] array){
        return (array==null || array.length==0);
    }

	@Override
	public void validatePost() throws WebApiException {
		// A null Boolean counts as false here, which avoids a NullPointerException from unboxing.
		if (restart!=null && restart){
	        // Clients are tested before isAdhoc, so restart = true with clients ["a"] and isAdhoc
	        // = true reports only the clients conflict.
	        if (!isEmpty(clients)) {
	            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
	                    "'{0}' cannot be set to true if '{1}' is set.",
						RESTART, CLIENTS);
	        }else if (isAdhoc!=null && isAdhoc) {
	            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
	                    "'{0}' cannot be set to true if '{1}' is set.",
						RESTART, IS_ADHOC);
	        }
		}
		else if (actionOverrides != null){
		    for ( XmlPolicyActionSettingOverride aso : actionOverrides ) {
		        if (aso != null)
		            aso.validatePost();
		    }
		}
	}

	@XmlElement(name="isAdhoc")
    public Boolean getIsAdhoc() {
        return this.isAdhoc;
    }

    public void setIsAdhoc(Boolean isAdHoc) {
        this.isAdhoc = isAdHoc;
    }

    @XmlElement(name = "resources")
    public String[] getResources() {
        return this.resources;
    }

    public void setResources(String[] resources) {
        this.resources = resources;
    }
}
