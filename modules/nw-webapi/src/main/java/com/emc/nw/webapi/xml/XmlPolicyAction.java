/*
 * Holds one policy action as a JSON/XML bean of mostly independent properties, plus the checks run
 * on it for create and update requests. The schedule period lives in two places: the enum
 * schedulePeriod and the cached string policySchedulePeriod. getRAPSchedulePeriod and
 * setRAPSchedulePeriod keep these in step, and setDefaultsForCreate and the POST/PUT checks read
 * them. On create, setDefaultsForCreate enforces the mandatory fields and fills default schedules,
 * and validatePost or validatePut then checks start time, schedule reference and retry ranges. The
 * conformance methods first delegate to the type-specific data and the work item filter, then
 * handle this action's own version-gated properties.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.Defaultable;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyAction", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicyAction implements Defaultable, Versionable, InputValidationV2 {
    /**
     * Keys that tie each getter's JsonFieldInfo to a field. NAME, DRIVEN_BY and
     * ACTION_SPECIFIC_DATA also appear in the mandatory-field messages of setDefaultsForCreate,
     * and REFER_SCHEDULE is the string the schedule period logic uses for a referred schedule.
     */
    public static final String ACTION_NAME = "actionName";
    public static final String ACTION_NEWNAME = "actionNewName";
    public static final String ACTION_COMMENT = "actionComment";
    public static final String ACTION_DRIVEN_BY = "actionDrivenBy";
    public static final String ACTION_ENABLED = "actionEnabled";
    public static final String ACTION_CONCURRENT = "actionConcurrent";
    public static final String ACTION_SCHEDULE_PERIOD = "actionSchedulePeriod";
    public static final String ACTION_SCHEDULE_ACTIVITY = "actionScheduleActivity";
    public static final String ACTION_SCHEDULE_OVERRIDE = "actionScheduleOverride";
    public static final String ACTION_SCHEDULE_COMMENT = "actionScheduleComment";
    public static final String ACTION_START_TIME = "actionStarttime";
    public static final String ACTION_RETRIES = "actionRetries";
    public static final String ACTION_RETRY_DELAY = "actionRetryDelay";
    public static final String ACTION_FAILURE_IMPACT = "actionFailureImpact";
    public static final String ACTION_COMPLETION_NOTIFICATION = "actionCompletionNotification";
    public static final String ACTION_PARALLELISM = "actionParallelism";
    public static final String ACTION_INACTIVITY_TIMEOUT = "actionInactivityTimeout";
    public static final String ACTION_CUSTOM_TAGS = "actionCustomTags";
    public static final String ACTION_SOFT_LIMIT = "actionSoftLimit";
    public static final String ACTION_HARD_LIMIT = "actionHardLimit";
    public static final String ACTION_WORK_ITEM_FILTER = "actionWorkItemFilter";
    public static final String ACTION_SPECIFIC = "actionSpecific";
    public static final String ACTION_SPECIFIC_DATA = "actionSpecificData";
    public static final String NAME = "name";
    public static final String ACTION_TYPE = "actionType";
    public static final String DISABLE_ACTION_START_TIME = "disableActionStarttime";
    public static final String DRIVEN_BY = "drivenBy";
    public static final String REFER_SCHEDULE = "reference";

    /**
     * Inclusive bounds enforced by validateRetries: retries may be 0 to 24 and the retry delay 0
     * to 3600 seconds, so 24 and 3600 pass while 25 or -1 fail.
     */
    private static final int RETRIES_LOW_RANGE = 0;
    private static final int RETRIES_HIGH_RANGE = 24;
    private static final int RETRY_DELAY_LOW_RANGE = 0;
    private static final int RETRY_DELAY_HIGH_RANGE = 3600;

    /**
     * When set, getRAPSchedulePeriod reports REFER_SCHEDULE whatever schedulePeriod holds. The
     * POST/PUT checks reject it together with a cached period or an activity list.
     */
    private String actionReferSchedule;
    /**
     * Expected as an optional plus sign, a two-digit hour and two-digit minutes. validatePost and
     * validatePut replace it with an empty string when disableActionStartTime is true, and version
     * 1 conformance sets it to null.
     */
    private String actionStartTime;
    private String comment;
    private XmlPolicyNotification notification;
    private Boolean concurrent;
    private Boolean disableActionStartTime;
    private String[] customTags;
    /**
     * String form of the schedule period, written only by getRAPSchedulePeriod and
     * setRAPSchedulePeriod. setDefaultsForCreate treats null here as "no schedule given", so an
     * enum set only through setRev1SchedulePeriod does not count until the RAP getter has run.
     */
    private String policySchedulePeriod;
    private String drivenBy;
    private Boolean enabled;
    private XmlEnumPolicyActionFailureImpact failureImpact;
    private String hardLimit;
    private Integer inactivityTimeoutInMin;
    private String name;
    private String newName;
    private Integer parallelism;
    private Integer retryDelayInSec;
    private Integer retries;
    private String[] scheduleActivities;
    private String scheduleComment;
    private String[] scheduleOverrides;
    private XmlEnumPolicySchedulePeriod schedulePeriod;
    private String softLimit;
    private XmlPolicyActionWorkItemFilter workItemFilter;
    /**
     * Wrapper whose getData() holds the concrete action object; isAction and setDefaultsForCreate
     * test that object's class to pick mandatory fields and default schedules.
     */
    private XmlPolicyActionSpecificData typeSpecificData;

    @XmlElement(name = "actionReferSchedule")
    @AvailableFromVersion(3)
    public String getActionReferSchedule() {
        return actionReferSchedule;
    }

    public void setActionReferSchedule(String actionReferSchedule) {
        this.actionReferSchedule = actionReferSchedule;
    }

    /**
     * With JsonUnwrapped, Jackson writes the properties of the type-specific data straight into
     * the action's JSON object instead of under a nested key; XML keeps them inside an
     * actionSpecificData element.
     */
    @JsonUnwrapped
    @XmlElement(name = "actionSpecificData")
    @JsonFieldInfo(key = ACTION_SPECIFIC, queryable = true, conv = JsonConv.POJO)
    public XmlPolicyActionSpecificData getRev1ActionSpecificData() {
        return typeSpecificData;
    }

    public void setRev1ActionSpecificData(XmlPolicyActionSpecificData typeSpecificData) {
        this.typeSpecificData = typeSpecificData;
    }

    @XmlElement(name = "actionStartTime")
    @JsonFieldInfo(key = ACTION_START_TIME, queryable = true, conv = JsonConv.STRING)
    public String getActionStartTime() {
        return actionStartTime;
    }

    public void setActionStartTime(String actionStartTime) {
        this.actionStartTime = actionStartTime;
    }

    @XmlElement(name = "comment")
    @JsonFieldInfo(key = ACTION_COMMENT, queryable = true, conv = JsonConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = "completionNotification")
    @JsonFieldInfo(key = ACTION_COMPLETION_NOTIFICATION, queryable = true, conv = JsonConv.POJO)
    public XmlPolicyNotification getRev1CompletionNotification() {
        return notification;
    }

    public void setRev1CompletionNotification(XmlPolicyNotification notification) {
        this.notification = notification;
    }

    @XmlElement(name = "concurrent")
    @JsonFieldInfo(key = ACTION_CONCURRENT, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1Concurrent() {
        return concurrent;
    }

    public void setRev1Concurrent(Boolean concurrent) {
        this.concurrent = concurrent;
    }

    /**
     * verifyConformance rejects any non-null value here for versions 1 and 2, matching the version
     * 3 marker.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "disableActionStartTime")
    @JsonFieldInfo(key = DISABLE_ACTION_START_TIME, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getDisableActionStartTime() {
        return disableActionStartTime;
    }

    public void setDisableActionStartTime(Boolean disableActionStartTime) {
        this.disableActionStartTime = disableActionStartTime;
    }

    @XmlElement(name = "customTags")
    @JsonFieldInfo(key = ACTION_CUSTOM_TAGS, queryable = true, conv = JsonConv.STRING_ARRAY)
    public String[] getRev1CustomTag() {
        return customTags;
    }

    public void setRev1CustomTag(String[] customTags) {
        this.customTags = customTags;
    }

    /**
     * Hidden from plain Jackson serialization but declared through JsonFieldInfo as
     * actionSchedulePeriod. The order is: a referred schedule first, then the enum's attribute
     * value, then a cached "reference" in any case, otherwise null. It also writes
     * policySchedulePeriod, so calling it changes what setDefaultsForCreate and the POST/PUT
     * checks see later. Example: actionReferSchedule null and schedulePeriod WEEK returns
     * WEEK.getAttrValue() and caches that same string.
     */
    @JsonIgnore
    @XmlElement(name = "schedulePeriod")
    @JsonFieldInfo(key = ACTION_SCHEDULE_PERIOD, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRAPSchedulePeriod() {
        String schedulePeriodValue = null;

        if (actionReferSchedule != null) {
            policySchedulePeriod = REFER_SCHEDULE;
            schedulePeriodValue = REFER_SCHEDULE;
        } else if (schedulePeriod != null) {
            policySchedulePeriod = schedulePeriod.getAttrValue();
            schedulePeriodValue = schedulePeriod.getAttrValue();
        } else if (REFER_SCHEDULE.equalsIgnoreCase(policySchedulePeriod)) {
            schedulePeriodValue = REFER_SCHEDULE;
        }
        return schedulePeriodValue;
    }

    /**
     * Null, or "reference" in any case, stores only the cached string REFER_SCHEDULE and leaves
     * schedulePeriod unchanged. Any other text goes through findEnum into schedulePeriod and
     * leaves the cached string as it was.
     */
    public void setRAPSchedulePeriod(String rapSchedulePeriod) {
        if (rapSchedulePeriod == null || REFER_SCHEDULE.equalsIgnoreCase(rapSchedulePeriod)) {
            policySchedulePeriod = REFER_SCHEDULE;
        } else {
            schedulePeriod = XmlEnumPolicySchedulePeriod.findEnum(rapSchedulePeriod);
        }
    }

    @XmlElement(name = "drivenBy")
    @JsonFieldInfo(key = ACTION_DRIVEN_BY, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1DrivenBy() {
        return drivenBy;
    }

    public void setRev1DrivenBy(String drivenBy) {
        this.drivenBy = drivenBy;
    }

    @XmlElement(name = "enabled")
    @JsonFieldInfo(key = ACTION_ENABLED, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1Enabled() {
        return enabled;
    }

    public void setRev1Enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @XmlElement(name = "failureImpact")
    @JsonFieldInfo(key = ACTION_FAILURE_IMPACT, queryable = true, conv = JsonConv.ENUM_XML_POLICY_ACTION_FAILURE_IMPACT)
    public XmlEnumPolicyActionFailureImpact getRev1FailureImpact() {
        return failureImpact;
    }

    public void setRev1FailureImpact(XmlEnumPolicyActionFailureImpact failureImpact) {
        this.failureImpact = failureImpact;
    }

    @XmlElement(name = "hardLimit")
    @JsonFieldInfo(key = ACTION_HARD_LIMIT, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1HardLimit() {
        return hardLimit;
    }

    public void setRev1HardLimit(String hardLimit) {
        this.hardLimit = hardLimit;
    }

    @XmlElement(name = "inactivityTimeoutInMin")
    @JsonFieldInfo(key = ACTION_INACTIVITY_TIMEOUT, queryable = true, conv = JsonConv.INTEGER)
    public Integer getRev1InactivityTimeoutInMin() {
        return inactivityTimeoutInMin;
    }

    public void setRev1InactivityTimeoutInMin(Integer inactivityTimeoutInMin) {
        this.inactivityTimeoutInMin = inactivityTimeoutInMin;
    }

    @XmlElement(name = "name")
    @JsonFieldInfo(key = ACTION_NAME, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The only property here with queryable set to false in its JsonFieldInfo.
     */
    @XmlElement(name = "newName")
    @JsonFieldInfo(key = ACTION_NEWNAME, queryable = false, conv = JsonConv.STRING_TRIM)
    public String getRev1NewName() {
        return newName;
    }

    public void setRev1NewName(String newName) {
        this.newName = newName;
    }

    @XmlElement(name = "parallelism")
    @JsonFieldInfo(key = ACTION_PARALLELISM, queryable = true, conv = JsonConv.INTEGER)
    public Integer getRev1Parallelism() {
        return parallelism;
    }

    public void setRev1Parallelism(Integer parallelism) {
        this.parallelism = parallelism;
    }

    @XmlElement(name = "retryDelayInSec")
    @JsonFieldInfo(key = ACTION_RETRY_DELAY, queryable = true, conv = JsonConv.INTEGER)
    public Integer getRev1RetryDelayInSec() {
        return retryDelayInSec;
    }

    public void setRev1RetryDelayInSec(Integer retryDelayInSec) {
        this.retryDelayInSec = retryDelayInSec;
    }

    @XmlElement(name = "retries")
    @JsonFieldInfo(key = ACTION_RETRIES, queryable = true, conv = JsonConv.INTEGER)
    public Integer getRev1Retries() {
        return retries;
    }

    public void setRev1Retries(Integer retries) {
        this.retries = retries;
    }

    @XmlElement(name = "scheduleActivities")
    @JsonFieldInfo(key = ACTION_SCHEDULE_ACTIVITY, queryable = true, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1ScheduleActivities() {
        return scheduleActivities;
    }

    public void setRev1ScheduleActivities(String[] scheduleActivities) {
        this.scheduleActivities = scheduleActivities;
    }

    @XmlElement(name = "scheduleComment")
    @JsonFieldInfo(key = ACTION_SCHEDULE_COMMENT, queryable = true, conv = JsonConv.STRING)
    public String getRev1ScheduleComment() {
        return scheduleComment;
    }

    public void setRev1ScheduleComment(String scheduleComment) {
        this.scheduleComment = scheduleComment;
    }

    @XmlElement(name = "scheduleOverrides")
    @JsonFieldInfo(key = ACTION_SCHEDULE_OVERRIDE, queryable = true, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1ScheduleOverrides() {
        return scheduleOverrides;
    }

    public void setRev1ScheduleOverrides(String[] scheduleOverrides) {
        this.scheduleOverrides = scheduleOverrides;
    }

    /**
     * Enum form of the schedule period; it has no JsonFieldInfo, and the JSON key
     * actionSchedulePeriod is declared on getRAPSchedulePeriod instead, which uses the same XML
     * element name.
     */
    @XmlElement(name = "schedulePeriod")
    public XmlEnumPolicySchedulePeriod getRev1SchedulePeriod() {
        return schedulePeriod;
    }

    public void setRev1SchedulePeriod(XmlEnumPolicySchedulePeriod schedulePeriod) {
        this.schedulePeriod = schedulePeriod;
    }

    @XmlElement(name = "softLimit")
    @JsonFieldInfo(key = ACTION_SOFT_LIMIT, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1SoftLimit() {
        return softLimit;
    }

    public void setRev1SoftLimit(String softLimit) {
        this.softLimit = softLimit;
    }

    @XmlElement(name = "workItemFilter")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER, queryable = true, conv = JsonConv.POJO)
    public XmlPolicyActionWorkItemFilter getRev1WorkItemFilter() {
        return workItemFilter;
    }

    public void setRev1WorkItemFilter(XmlPolicyActionWorkItemFilter workItemFilter) {
        this.workItemFilter = workItemFilter;
    }

    /**
     * True only when type-specific data exists and its payload is an instance of the given class.
     * A null payload gives false because Class.isInstance(null) is false. Passing an interface
     * such as Defaultable works the same way.
     */
    private boolean isAction(Class<?> actionClass) {
        if (typeSpecificData == null) {
            return false;
        }
        return actionClass.isInstance(typeSpecificData.getData());
    }

    /**
     * Name and type-specific data are checked before any isAction call, so every later branch can
     * rely on a non-null payload. A missing mandatory field raises BadRequestException naming that
     * field.
     */
    @Override
    public void setDefaultsForCreate()
            throws BadRequestException {
        if (name == null) {
            throw new BadRequestException(String.format("Mandatory action field '%s' is not specified.", NAME));
        }
        if (typeSpecificData == null || typeSpecificData.getData() == null) {
            throw new BadRequestException(String.format("Mandatory action field '%s' is not specified.",
                    ACTION_SPECIFIC_DATA));
        }
        // Actions whose payload is an XmlPolicyActionVbaCheckpointBackup also require drivenBy.
        if (isAction(XmlPolicyActionVbaCheckpointBackup.class)) {
            if (drivenBy == null) {
                throw new BadRequestException(String.format("Mandatory action field '%s' is not specified.", DRIVEN_BY));
            }
        }

        // Defaults apply when either the cached schedule string or the activity list is missing.
        // They then replace schedulePeriod, scheduleActivities and scheduleComment together, so a
        // period or activity list the caller supplied is overwritten in that case. The branches
        // are tested in order: server backup, backup, then any other action.
        if (policySchedulePeriod == null || scheduleActivities == null) {
            if (isAction(XmlPolicyActionServerBackup.class)) {
                schedulePeriod = XmlEnumPolicySchedulePeriod.MONTH;
                // The monthly default has 31 entries: "full" first, then thirty "1" entries.
                String[] scheduleActivity =
                        {"full", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1",
                                "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1"};
                scheduleActivities = scheduleActivity;
                scheduleComment = "Assigned default schedule period and schedule activity";
            } else if (isAction(XmlPolicyActionBackup.class)) {
                // The isAction check just above guards this cast, so it cannot fail here.
                XmlPolicyActionBackup tempPolicyActionBackup = (XmlPolicyActionBackup) typeSpecificData.getData();

                schedulePeriod = XmlEnumPolicySchedulePeriod.WEEK;
                scheduleComment = "Assigned default schedule period and schedule activity";

                // XmlPolicyActionBackupVMwareVba and XmlPolicyActionBackupVMwareVProxy backups get
                // seven "incr" entries. Every other backup kind gets "full" for the first of the
                // seven entries and "incr" for the rest.
                if ((tempPolicyActionBackup.isBackup(XmlPolicyActionBackupVMwareVba.class)) ||
                        (tempPolicyActionBackup.isBackup(XmlPolicyActionBackupVMwareVProxy.class))) {
                    String[] scheduleActivity = {"incr", "incr", "incr", "incr", "incr", "incr", "incr"};
                    scheduleActivities = scheduleActivity;
                } else {
                    String[] scheduleActivity = {"full", "incr", "incr", "incr", "incr", "incr", "incr"};
                    scheduleActivities = scheduleActivity;
                }
            } else {
                // Actions that are neither kind of backup get a weekly schedule of seven "exec"
                // entries.
                schedulePeriod = XmlEnumPolicySchedulePeriod.WEEK;
                String[] scheduleActivity = {"exec", "exec", "exec", "exec", "exec", "exec", "exec"};
                scheduleActivities = scheduleActivity;
                scheduleComment = "Assigned default schedule period and schedule activity";
            }
        }
        // Runs last, so the payload's own defaults are applied after this action's schedule
        // defaults; a BadRequestException it throws reaches the caller.
        if (isAction(Defaultable.class)) {
            ((Defaultable) typeSpecificData.getData()).setDefaultsForCreate();
        }
    }

    /**
     * Removes values rather than rejecting them. Nested objects conform first, then for version 1
     * a start time is dropped silently where verifyConformance would report it.
     * disableActionStartTime is left as it is here.
     */
    @Override
    public void forceConformance(int version)
            throws WebApiException {
        if (typeSpecificData != null) {
            typeSpecificData.forceConformance(version);
        }
        if (workItemFilter != null) {
            workItemFilter.forceConformance(version);
        }
        if (version == 1) {
            if (actionStartTime != null)
                actionStartTime = null;
        }
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
        if (typeSpecificData != null) {
            typeSpecificData.verifyConformance(version);
        }
        if (workItemFilter != null) {
            workItemFilter.verifyConformance(version);
        }

        // Every unsupported property is collected before throwing, so one error names all of them.
        // For example, version 1 with both start-time properties set reports both names. Versions
        // 3 and above add nothing here.
        List<String> unsupportedPropertyNames = new ArrayList<String>();

        if (version == 1) {
            if (actionStartTime != null) {
                unsupportedPropertyNames.add("actionStartTime");
            }
            if (disableActionStartTime != null) {
                unsupportedPropertyNames.add("disableActionStartTime");
            }
        }
        if (version == 2) {
            if (disableActionStartTime != null) {
                unsupportedPropertyNames.add("disableActionStartTime");
            }
        }
        if (!unsupportedPropertyNames.isEmpty()) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "The action property {0} is not supported by this version of the API.", unsupportedPropertyNames);
        }
    }

    /**
     * Requires workItemFilter to be non-null, since every branch dereferences it; validatePost
     * checks this before calling. For each filter dimension, when both a value and its exclude
     * flag are present and the flag equals NONE, the value is cleared. Example: a client list with
     * exclude client NONE leaves the filter with no client list.
     */
    public void validateFilters() throws BadRequestException {
        if ((workItemFilter.getRev1Client() != null) && (workItemFilter.getExcludeClient() != null)) {
            if (workItemFilter.getExcludeClient().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                workItemFilter.setRev1Client(null);
            }
        }
        if ((workItemFilter.getRev1Level() != null) && (workItemFilter.getExcludeLevel() != null)) {
            if (workItemFilter.getExcludeLevel().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                workItemFilter.setRev1Level(null);
            }
        }
        if ((workItemFilter.getRev1SavesetTypes() != null) && (workItemFilter.getExcludeSaveSetType() != null)) {
            if (workItemFilter.getExcludeSaveSetType().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                workItemFilter.setRev1SavesetTypes(null);
            }
        }
        // The time range counts as present when either end is set, and both ends are cleared
        // together.
        if (((workItemFilter.getRev1TimeRangeStart() != null) || (workItemFilter.getRev1TimeRangeEnd() != null)) &&
                (workItemFilter.getExcludeTimeRange() != null)) {
            if (workItemFilter.getExcludeTimeRange().equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
                workItemFilter.setRev1TimeRangeStart(null);
                workItemFilter.setRev1TimeRangeEnd(null);
            }
        }
    }

    /**
     * The start-time cases form one if/else chain. The referred-schedule conflict is tested after
     * it, whatever the start-time settings.
     * After that, retries are range-checked, the payload validates itself, and validateFilters
     * adjusts the work item filter.
     */
    @Override
    public void validatePost() throws WebApiException {
        // The null test runs before getDisableActionStartTime is unboxed, which avoids a
        // NullPointerException. A true value replaces any given start time with an empty string
        // and skips the format check.
        if (disableActionStartTime != null && getDisableActionStartTime()) {
            actionStartTime = "";
        } else if (actionStartTime != null) {
            // Example: "+07:30" and "23:59" match, while "24:00" and "7:30" do not and raise a
            // BadRequestException naming actionStartTime.
            if (!actionStartTime.matches("^[+]?([0,1][0-9]|2[0-3]):[0-5][0-9]$")) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                        "Invalid date format. The action property {0} supports format <+>HH:MM", "actionStartTime");
            }
        }

        if (actionReferSchedule != null && (policySchedulePeriod != null || scheduleActivities != null))
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "When schedulePeriod and scheduleActivities are specified, actionReferSchedule should not be specified.");
        validateRetries();
        if (typeSpecificData != null) {
            typeSpecificData.validatePost();
        }
        if (workItemFilter != null) {
            validateFilters();
        }
    }

    /**
     * Same start-time, schedule-reference and retry checks as validatePost. It differs only in
     * calling the payload's validatePut and, for the work item filter,
     * workItemFilter.validateOptions instead of validateFilters.
     */
    @Override
    public void validatePut() throws WebApiException {
        if (disableActionStartTime != null && getDisableActionStartTime()) {
            actionStartTime = "";
        } else if (actionStartTime != null) {
            if (!actionStartTime.matches("^[+]?([0,1][0-9]|2[0-3]):[0-5][0-9]$")) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                        "Invalid date format. The action property {0} supports format <+>HH:MM", "actionStartTime");
            }
        }

        if (actionReferSchedule != null && (policySchedulePeriod != null || scheduleActivities != null))
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "When schedulePeriod and scheduleActivities are specified, actionReferSchedule should not be specified.");
        validateRetries();
        if (typeSpecificData != null) {
            typeSpecificData.validatePut();
        }
        if (workItemFilter != null) {
            workItemFilter.validateOptions();
        }
    }

    /**
     * Null values are skipped, so leaving out retries or retryDelayInSec always passes. Retries
     * are checked first, so a request with both values out of range reports only retries.
     */
    private void validateRetries() throws BadRequestException {
        if ((retries != null) && (retries < RETRIES_LOW_RANGE || retries > RETRIES_HIGH_RANGE)) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Value of the attribute retries is out of range. Accepted range of values for the attribute is : [ {0} to {1} ]",
                    RETRIES_LOW_RANGE, RETRIES_HIGH_RANGE);
        }
        if ((retryDelayInSec != null) &&
                (retryDelayInSec < RETRY_DELAY_LOW_RANGE || retryDelayInSec > RETRY_DELAY_HIGH_RANGE)) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Value of the attribute retryDelay is out of range. Accepted range of values for the attribute is : [ {0} to {1} ]",
                    RETRY_DELAY_LOW_RANGE, RETRY_DELAY_HIGH_RANGE);
        }
    }
}
