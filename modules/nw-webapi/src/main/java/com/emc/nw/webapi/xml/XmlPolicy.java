/*
 * Models a policy resource for XML and JSON, with optional flags, a comment, a mandatory name, a
 * summary notification and nested workflows. Requests run through validatePost or validatePut,
 * which check the nested notification and each workflow and then the protection enable and period
 * pair. forceConformance and verifyConformance handle older API revisions: both recurse into the
 * workflows first, then either clear or reject the protection fields for revisions 1 and 2. The
 * name serves as the item id.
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

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Policy.
 */
@XmlRootElement(name = "policy", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Policy", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicy extends XmlLinkList implements InputValidationV2, ItemId, Versionable {
    /**
     * These public keys feed JsonFieldInfo and the validation and conformance error messages, so
     * the names clients see in errors match the JSON keys.
     */
    public static final String POLICY_ALLOW_MANUAL_SAVES = "policyAllowManualSaves";
    public static final String POLICY_APPLY_ENTIRE_WORKFLOW = "policyApplyEntireWorkflow";
    public static final String POLICY_COMMENT = "policyComment";
    public static final String POLICY_NAME = "policyName";
    public static final String POLICY_SUMMARY_NOTIFICATION = "policySummaryNotification";
    public static final String POLICY_WORKFLOWS = "policyWorkflows";
    public static final String RESOURCEID = "resourceId";
    public static final String TENANT = "tenant";
    /**
     * NAME appears only in validatePost's missing-name error; the JSON key for the name is
     * POLICY_NAME.
     */
    public static final String NAME = "name";
    public static final String POLICY_PROTECTION_ENABLE = "policyProtectionEnable";
    public static final String POLICY_PROTECTION_PERIOD = "policyProtectionPeriod";

    /**
     * The Boolean fields are boxed so that null means the value was not given, which
     * validatePolicyProtectionOptions and the conformance checks rely on.
     */
    private Boolean allowManualSaves;
    private Boolean applyEntireWorkflow;
    private String comment;
    private String name;
    private XmlResourceId resId;
    private XmlPolicyNotification summaryNotification;
    /**
     * May be null, and every method that walks it checks for null first.
     */
    private XmlPolicyWorkflow[] workflows;
    private String tenant;
    private Boolean policyProtectionEnable;
    private String policyProtectionPeriod;
    /** The API revision verifyConformance checked the request against; 1 and 2 lack the protection fields. */
    private int revision;

    /**
     * Corresponds to "allowManualSaves" (optional).
     *
     * @return allowManualSaves
     */
    @XmlElement(name = "allowManualSaves")
    @JsonFieldInfo(key = POLICY_ALLOW_MANUAL_SAVES, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1AllowManualSaves() {
        return allowManualSaves;
    }

    public void setRev1AllowManualSaves(Boolean allowManualSaves) {
        this.allowManualSaves = allowManualSaves;
    }

    /**
     * Corresponds to "applyEntireWorkflow" (optional).
     *
     * @return applyEntireWorkflow
     */
    @XmlElement(name = "applyEntireWorkflow")
    @JsonFieldInfo(key = POLICY_APPLY_ENTIRE_WORKFLOW, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1ApplyEntireWorkflow() {
        return applyEntireWorkflow;
    }

    public void setRev1ApplyEntireWorkflow(Boolean applyEntireWorkflow) {
        this.applyEntireWorkflow = applyEntireWorkflow;
    }

    /**
     * Corresponds to "comment" (optional).
     *
     * @return comment
     */
    @XmlElement(name = "comment")
    @JsonFieldInfo(key = POLICY_COMMENT, queryable = true, conv = JsonConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    /**
     * Corresponds to "name" (mandatory).
     *
     * @return name
     */
    @XmlElement(name = "name")
    @JsonFieldInfo(key = POLICY_NAME, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    /**
     * Corresponds to "resourceId".
     *
     * @return resourceId
     */
    @XmlElement(name = "resourceId")
    @JsonFieldInfo(key = "ResourceId", queryable = false, conv = JsonConv.IGNORE)
    public XmlResourceId getRev1ResourceId() {
        return resId;
    }

    public void setRev1ResourceId(XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * Corresponds to "summaryNotification".
     *
     * @return summaryNotification
     */
    @XmlElement(name = "summaryNotification")
    @JsonFieldInfo(key = POLICY_SUMMARY_NOTIFICATION, queryable = false, conv = JsonConv.POJO)
    public XmlPolicyNotification getRev1SummaryNotification() {
        return summaryNotification;
    }

    public void setRev1SummaryNotification(XmlPolicyNotification summaryNotification) {
        this.summaryNotification = summaryNotification;
    }

    /**
     * Corresponds to "tenant".
     *
     * @return tenant
     */
    @XmlElement(name = "tenant")
    public String getRev1Tenant() {
        // Tenant is the only property here without a JsonFieldInfo key or converter, and none of
        // the validation or conformance methods below touch it.
        return tenant;
    }

    public void setRev1Tenant(String tenant) {
        this.tenant = tenant;
    }

    /**
     * Corresponds to "workflows" (optional).
     *
     * @return workflows
     */
    @XmlElement(name = "workflows")
    @JsonFieldInfo(key = POLICY_WORKFLOWS, queryable = true, conv = JsonConv.XML_POLICY_WORKFLOW_ARRAY)
    public XmlPolicyWorkflow[] getWorkflows() {
        return workflows;
    }

    public void setWorkflows(XmlPolicyWorkflow[] workflows) {
        this.workflows = workflows;
    }

    /**
     * Corresponds to "policyProtectionEnable" (optional).
     *
     * @return policyProtectionEnable 
     */
    @XmlElement(name = "policyProtectionEnable")
    @JsonFieldInfo(key = POLICY_PROTECTION_ENABLE, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getPolicyProtectionEnable() {
        return policyProtectionEnable;
    }

    public void setPolicyProtectionEnable(Boolean policyProtectionEnable) {
        this.policyProtectionEnable = policyProtectionEnable;
    }

    /**
     * Corresponds to "policyProtectionPeriod" (optional).
     *
     * @return policyProtectionPeriod
     */
    @XmlElement(name = "policyProtectionPeriod")
    @JsonFieldInfo(key = POLICY_PROTECTION_PERIOD, queryable = true, conv = JsonConv.STRING)
    public String getPolicyProtectionPeriod() {
        return policyProtectionPeriod;
    }

    public void setPolicyProtectionPeriod(String policyProtectionPeriod) {
        this.policyProtectionPeriod = policyProtectionPeriod;
    }

    /**
     * Checks a new policy. The name must be non-null, and an empty string passes this check. The
     * notification and each workflow then validate themselves, and the protection pair comes last.
     * The first failure throws and stops the rest.
     */
    @Override
    public void validatePost() throws WebApiException {
        if (name == null) {
            // The message argument is NAME, so the error reads Mandatory field name is not
            // specified.
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", NAME);
        }

        if (summaryNotification != null) {
            summaryNotification.validatePost();
        }

        if (workflows != null) {
            for (XmlPolicyWorkflow w : workflows) {
                w.validatePost();
            }
        }

        // This always runs last, so a POST without policyProtectionEnable is rejected even when
        // everything else is valid, unless the revision has no such property.
        validatePolicyProtectionOptions(policyProtectionEnable, policyProtectionPeriod);
    }

    /**
     * PUT cannot rename a policy, so the body's name is dropped before nested validation, and
     * getItemId returns null for this object from then on. The rest mirrors validatePost,
     * including the policyProtectionEnable that revisions from 3 on require.
     */
    @Override
    public void validatePut() throws WebApiException {
        // the name cannot be changed by a PUT
        name = null;

        if (summaryNotification != null) {
            summaryNotification.validatePut();
        }

        if (workflows != null) {
            for (XmlPolicyWorkflow w : workflows) {
                w.validatePut();
            }
        }

        validatePolicyProtectionOptions(policyProtectionEnable, policyProtectionPeriod);
    }

    /**
     * Policies are keyed by name; the result is null if the name was never set or validatePut has
     * run.
     */
    @Override
    public String getItemId() {
        return name;
    }

    /**
     * Clears fields that are not available in this revision.
     */
    @Override
    public void forceConformance(int rev) throws WebApiException {
        // Workflows adjust themselves first. Then, only for revisions 1 and 2, both protection
        // fields are set to null so the object holds nothing those revisions lack; any other
        // revision value keeps them.
        if (workflows != null) {
            for (XmlPolicyWorkflow w : workflows) {
                w.forceConformance(rev);
            }
        }

        // Example: rev 2 with enable true and a period set ends with both fields null, while rev 3
        // keeps both.
        if (rev == 1 || rev == 2) {
            if (policyProtectionPeriod != null) {
                policyProtectionPeriod = null;
            }
            if (policyProtectionEnable != null) {
                policyProtectionEnable = null;
            }
        }
    }

    /**
     * Throws an exception if the given fields can't be serialized in the given revision.
     */
    @Override
    public void verifyConformance(int rev) throws BadRequestException {
        // Collects the name of every unsupported property so that one error lists them all instead
        // of stopping at the first.
        List<String> l = new ArrayList<>();
        revision = rev;

        // Workflows are checked first and throw their own error, so a bad workflow is reported
        // before any policy-level property.
        if (workflows != null) {
            for (XmlPolicyWorkflow w : workflows) {
                w.verifyConformance(rev);
            }
        }

        if (rev == 1 || rev == 2) {
            if (policyProtectionPeriod != null) {
                l.add(POLICY_PROTECTION_PERIOD);
            }
            if (policyProtectionEnable != null) {
                l.add(POLICY_PROTECTION_ENABLE);
            }
        }

        // The list is printed with List.toString, so with both fields set under rev 1 the argument
        // is [policyProtectionPeriod, policyProtectionEnable], in the order they were added above.
        if (!l.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0090",
                    "The property {0} is not supported by this version of the API.", l.toString());
        }
    }

    /**
     * Checks the enable and period pair. Enable true needs a non-empty period, enable false allows
     * only a null or empty period, and a null enable is rejected but in revisions 1 and 2 (which
     * lack it). The method reads its parameters rather than the fields, though both callers pass
     * the fields.
     */
    public void validatePolicyProtectionOptions(Boolean policyProtectionEnable, String policyProtectionPeriod)
            throws BadRequestException {
        // Example: enable true with a null period gives i18n_webapi_0381 naming both keys, and
        // with an empty period it gives 0382 naming the period.
        if (policyProtectionEnable != null && policyProtectionEnable) {
            if (policyProtectionPeriod == null) {
                throw BadRequestException.create("i18n_webapi_0381", "The {0} cannot be missing if {1} is true.",
                        POLICY_PROTECTION_PERIOD, POLICY_PROTECTION_ENABLE);
            } else if (policyProtectionPeriod != null && policyProtectionPeriod.isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0382", "The value of property type {0} is invalid.",
                        POLICY_PROTECTION_PERIOD);
            }
        } else if (policyProtectionEnable != null && !policyProtectionEnable) {
            // Example: enable false with any non-empty period is rejected with 0382 on the period,
            // while false with a null or empty period passes.
            if (policyProtectionPeriod != null && !policyProtectionPeriod.isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0382", "The value of property type {0} is invalid.",
                        POLICY_PROTECTION_PERIOD);
            }
        } else if (policyProtectionEnable == null && revision != 1 && revision != 2) {
            // A missing enable flag fails even when a period is given, with the 0382 error naming
            // policyProtectionEnable.
            throw BadRequestException.create("i18n_webapi_0382", "The value of property type {0} is invalid.",
                    POLICY_PROTECTION_ENABLE);
        }
    }
}
