/*
 * Describes a policy workflow: its schedule strings, enable flags, protection group names,
 * completion notification and ordered list of actions. Each of these is exposed as an XML element
 * and as a JSON field through the WORKFLOW_ keys. The name also serves as the item id, while a new
 * name travels separately in newName. Validation and version conformance are passed down to every
 * non-null action. POST also requires a name and rejects null group entries, while PUT checks only
 * the actions, so an update may omit the name.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Arrays;
import java.util.Date;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Workflows define the work to be done. It includes the scheduling information, 
 * the protection groups that are executed, and a list of actions and notifications to be performed.
 */
@XmlRootElement(name = "policyWorkflow", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "PolicyWorkflow", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlPolicyWorkflow extends XmlLinkList implements InputValidationV2, ItemId, Versionable {
    /**
     * JSON field keys for the getters below; each getter's JsonFieldInfo names one of them, and
     * all but newName are marked queryable.
     */
    public static final String WORKFLOW_ACTIONS = "workflowActions";
    public static final String WORKFLOW_AUTOSTART_ENABLED = "workflowAutostartEnabled";
    public static final String WORKFLOW_COMMENT = "workflowComment";
    public static final String WORKFLOW_COMPLETION_NOTIFICATION = "workflowCompletionNotification";
    public static final String WORKFLOW_DESCRIPTION = "workflowDescription";
    public static final String WORKFLOW_ENABLED = "workflowEnabled";
    public static final String WORKFLOW_ENDTIME = "workflowEndtime";
    public static final String WORKFLOW_GROUPS = "workflowGroups";
    public static final String WORKFLOW_INTERVAL = "workflowInterval";
    public static final String WORKFLOW_NAME = "workflowName";
    public static final String WORKFLOW_NEWNAME = "workflowNewName";
    public static final String WORKFLOW_NEXTSTART = "workflowNextstart";
    public static final String WORKFLOW_PROTECTION_GROUPS ="protectionGroups";
    public static final String WORKFLOW_RESTART_WINDOW = "workflowRestartWindow";
    public static final String WORKFLOW_STARTTIME = "workflowStarttime";
    public static final String WORKFLOW_SYNTHESIS_ROOT = "synthesisRoot";

    /**
     * Field name reported in the error when the workflow name is missing on POST.
     */
    public static final String NAME = "name";

    /**
     * Kept in the order received. Every loop below walks it from first to last and stops at the
     * first action whose check throws.
     */
    private XmlPolicyAction[] actions;
    private Boolean autoStartEnabled;
    private String comment;
    private String description;
    private Boolean enabled;
    private String endTime;
    private String name;
    private String newName;
    /**
     * The only schedule field held as a Date, converted as ISO 8601 for JSON. Start, end, interval
     * and restart window stay as strings whose format is not checked in this class.
     */
    private Date nextStartDate;
    /**
     * Not reached by this class's validate methods, which forward only to the actions.
     */
    private XmlPolicyNotification notification;
    private String[] protectionGroups;
    private String restartTimeWindow;
    private String startInterval;
    private String startTime;

    @XmlElement(name = "actions")
    @JsonFieldInfo(key = WORKFLOW_ACTIONS, queryable = true, conv = JsonConv.XML_POLICY_ACTION_ARRAY)
    public XmlPolicyAction[] getRev1Actions() {
        return this.actions;
    }

    public void setRev1Actions(XmlPolicyAction[] value) {
        this.actions = value;
    }

    @XmlElement(name="autoStartEnabled")
    @JsonFieldInfo(key = WORKFLOW_AUTOSTART_ENABLED, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1AutoStartEnabled() {
        return autoStartEnabled;
    }

    public void setRev1AutoStartEnabled(Boolean autoStartEnabled) {
        this.autoStartEnabled = autoStartEnabled;
    }

    @XmlElement(name = "comment")
    @JsonFieldInfo(key = WORKFLOW_COMMENT, queryable = true, conv = JsonConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String value) {
        this.comment = value;
    }

    @XmlElement(name = "completionNotification")
    @JsonFieldInfo(key = WORKFLOW_COMPLETION_NOTIFICATION, queryable = true, conv = JsonConv.POJO)
    public XmlPolicyNotification getRev1CompletionNotification() {
        return notification;
    }

    public void setRev1CompletionNotification(XmlPolicyNotification value) {
        notification = value;
    }

    @XmlElement(name = "description")
    @JsonFieldInfo(key = WORKFLOW_DESCRIPTION, queryable = true, conv = JsonConv.STRING)
    public String getRev1Description() {
        return this.description;
    }

    public void setRev1Description(String description) {
        this.description = description;
    }

    @XmlElement(name = "enabled")
    @JsonFieldInfo(key = WORKFLOW_ENABLED, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1Enabled() {
        return enabled;
    }

    public void setRev1Enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @XmlElement(name = "endTime")
    @JsonFieldInfo(key = WORKFLOW_ENDTIME, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1EndTime() {
        return endTime;
    }

    public void setRev1EndTime(String value) {
        this.endTime = value;
    }

	@XmlElement(name = "name")
    @JsonFieldInfo(key = WORKFLOW_NAME, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Marked not queryable, unlike the other fields. getItemId ignores it, so the item is still
	 * identified by name.
	 */
	@XmlElement(name="newName")
	@JsonFieldInfo(key = WORKFLOW_NEWNAME, queryable = false, conv = JsonConv.STRING_TRIM)
	public String getRev1NewName() {
		return newName;
	}

	public void setRev1NewName(String newName) {
		this.newName = newName;
	}

    @XmlElement(name = "nextStartDate")
    @JsonFieldInfo(key = WORKFLOW_NEXTSTART, queryable = true, conv = JsonConv.DATE_ISO8601)
    public Date getRev1NextStartDate() {
        return this.nextStartDate;
    }

    public void setRev1NextStartDate(Date value) {
        this.nextStartDate = value;
    }

    /**
     * The JSON converter trims each name; a null entry is rejected on POST.
     */
    @XmlElement(name = "protectionGroups")
    @JsonFieldInfo(key = WORKFLOW_GROUPS, queryable = true, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1ProtectionGroups() {
        return this.protectionGroups;
    }

    public void setRev1ProtectionGroups(String[] value) {
        this.protectionGroups = value;
    }

    @XmlElement(name = "restartTimeWindow")
    @JsonFieldInfo(key = WORKFLOW_RESTART_WINDOW, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1RestartTimeWindow() {
    	return restartTimeWindow;
    }

	public void setRev1RestartTimeWindow(String restartTimeWindow) {
		this.restartTimeWindow = restartTimeWindow;
	}

    @XmlElement(name = "startInterval")
    @JsonFieldInfo(key = WORKFLOW_INTERVAL, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1StartInterval() {
        return startInterval;
    }

    public void setRev1StartInterval(String startInterval) {
        this.startInterval = startInterval;
    }

    @XmlElement(name = "startTime")
    @JsonFieldInfo(key = WORKFLOW_STARTTIME, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1StartTime() {
        return startTime;
    }

    public void setRev1StartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Not held by the workflow; always returns null and only declares the JSON field.
     */
    @XmlTransient
    @JsonFieldInfo(key = WORKFLOW_SYNTHESIS_ROOT, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1SynthesisRoot() {
        return null;
    }

    @Override
    public void validatePost() throws WebApiException {
        // Arrays.asList gives a list view so that contains(null) can look for null entries. For
        // example, {"Gold", null} is rejected, while an empty array or a null field passes.
        if (this.protectionGroups !=null && Arrays.asList(this.protectionGroups).contains(null)) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Field {0} cannot contain null values", WORKFLOW_PROTECTION_GROUPS);
        }

        // Only null is rejected, so an empty name passes. This check runs after the group check,
        // so a request with both problems reports only the groups.
        if (this.name == null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Mandatory field {0} is not specified.", NAME);
        }

        // Null entries are skipped rather than reported, and each action runs its own POST checks
        // in array order.
        if (actions != null) {
            for (final XmlPolicyAction action : actions) {
                if (action != null)
                    action.validatePost();
            }
        }
    }

    @Override
    public void validatePut() throws WebApiException {
        // PUT requires no name and does not check groups; it only delegates to each non-null
        // action.
        if (actions != null) {
            for (final XmlPolicyAction action : actions) {
                if (action != null)
                    action.validatePut();
            }
        }
    }

    @Override
    public String getItemId() {
        return name;
    }

    @Override
    public void forceConformance(int version) throws WebApiException {
        // Applies no version rules to the workflow's own fields; it forwards the version to each
        // non-null action in order.
        if (actions != null) {
            for (final XmlPolicyAction action : actions) {
                if (action != null)
                    action.forceConformance(version);
            }
        }
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
        // Unlike forceConformance, this can throw BadRequestException from the first action that
        // does not conform, and later actions are then left unchecked.
        if (actions != null) {
            for (final XmlPolicyAction action : actions) {
                if (action != null)
                    action.verifyConformance(version);
            }
        }
    }
}
