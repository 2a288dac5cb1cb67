/*
 * Holds the filters an action applies to work items: client, level and save set type lists, plus a
 * start and end time. Each of the four filter groups also has an exclude type, which exists only
 * from API version 3. forceConformance strips the exclude types for older versions, whereas
 * verifyConformance rejects a request that sets them. validateOptions clears every filter group
 * whose exclude type is NONE. It records the affected JSON keys and getter names in a static set
 * that getfilterField exposes to callers.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@XmlType(name = "PolicyActionWorkItemFilter", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicyActionWorkItemFilter implements Versionable {
    public static final String ACTION_WORK_ITEM_FILTER_CLIENT = "actionWorkItemFilterClient";
    public static final String ACTION_WORK_ITEM_FILTER_LEVEL = "actionWorkItemFilterLevel";
    public static final String ACTION_WORK_ITEM_FILTER_TIME_RANGE_START = "actionWorkItemFilterTimeRangeStart";
    public static final String ACTION_WORK_ITEM_FILTER_TIME_RANGE_END = "actionWorkItemFilterTimeRangeEnd";
    public static final String ACTION_WORK_ITEM_FILTER_SAVESET_TYPE = "actionWorkItemFilterSavesetType";
    public static final String ACTION_WORK_ITEM_FILTER_CLIENT_EXCLUDE = "actionWorkItemFilterClientExclude";
    public static final String ACTION_WORK_ITEM_FILTER_LEVEL_EXCLUDE = "actionWorkItemFilterLevelExclude";
    public static final String ACTION_WORK_ITEM_FILTER_TIME_RANGE_EXCLUDE = "actionWorkItemFilterTimeRangeExclude";
    public static final String ACTION_WORK_ITEM_FILTER_SAVESET_TYPE_EXCLUDE = "actionWorkItemFilterSavesetTypeExclude";
    /**
     * Static and shared by all instances, so names added by one validateOptions call stay visible
     * to later calls and other requests; nothing in this class removes entries.
     */
    public static Set<String> filterFieldNames = ConcurrentHashMap.newKeySet();
    private String[] clients;
    private String[] levels;
    /**
     * Start and end are independent fields; nothing here checks that start precedes end or that
     * both are set.
     */
    private Date timeRangeStart;
    private Date timeRangeEnd;
    private String[] savesetTypes;
    /**
     * The four exclude fields are null until set, and a null value counts as unset in every check
     * below.
     */
    private XmlEnumPolicyActionWorkItemFilterType excludeClient;
    private XmlEnumPolicyActionWorkItemFilterType excludeLevel;
    private XmlEnumPolicyActionWorkItemFilterType excludeTimeRange;
    private XmlEnumPolicyActionWorkItemFilterType excludeSaveSetType;

    @XmlElement(name = "clients")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_CLIENT, queryable = true, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1Client() {
        return clients;
    }

    public void setRev1Client(String[] clients) {
        this.clients = clients;
    }

    @XmlElement(name = "levels")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_LEVEL, queryable = true, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1Level() {
        return levels;
    }

    public void setRev1Level(String[] levels) {
        this.levels = levels;
    }

    /**
     * Both time bounds use the DATE_NSR conversion on the JSON side, while the string arrays use
     * STRING_TRIM_ARRAY.
     */
    @XmlElement(name = "timeRangeStart")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_TIME_RANGE_START, queryable = true, conv = JsonConv.DATE_NSR)
    public Date getRev1TimeRangeStart() {
        return timeRangeStart;
    }

    public void setRev1TimeRangeStart(Date timeRangeStart) {
        this.timeRangeStart = timeRangeStart;
    }

    @XmlElement(name = "timeRangeEnd")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_TIME_RANGE_END, queryable = true, conv = JsonConv.DATE_NSR)
    public Date getRev1TimeRangeEnd() {
        return timeRangeEnd;
    }

    public void setRev1TimeRangeEnd(Date timeRangeEnd) {
        this.timeRangeEnd = timeRangeEnd;
    }

    @XmlElement(name = "saveSetTypes")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_SAVESET_TYPE, queryable = true, conv = JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1SavesetTypes() {
        return savesetTypes;
    }

    public void setRev1SavesetTypes(String[] savesetTypes) {
        this.savesetTypes = savesetTypes;
    }

    /**
     * The getter carries AvailableFromVersion(3), and the same threshold is written out again in
     * forceConformance and verifyConformance, so changing it means changing all three places.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "excludeClient")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_CLIENT_EXCLUDE, queryable = true, conv = JsonConv.ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE)
    public XmlEnumPolicyActionWorkItemFilterType getExcludeClient() {
        return excludeClient;
    }

    public void setExcludeClient(XmlEnumPolicyActionWorkItemFilterType excludeClient) {
        this.excludeClient = excludeClient;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "excludeLevel")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_LEVEL_EXCLUDE, queryable = true, conv = JsonConv.ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE)
    public XmlEnumPolicyActionWorkItemFilterType getExcludeLevel() {
        return excludeLevel;
    }

    public void setExcludeLevel(XmlEnumPolicyActionWorkItemFilterType excludeLevel) {
        this.excludeLevel = excludeLevel;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "excludeTimeRange")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_TIME_RANGE_EXCLUDE, queryable = true, conv = JsonConv.ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE)
    public XmlEnumPolicyActionWorkItemFilterType getExcludeTimeRange() {
        return excludeTimeRange;
    }

    public void setExcludeTimeRange(XmlEnumPolicyActionWorkItemFilterType excludeTimeRange) {
        this.excludeTimeRange = excludeTimeRange;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "excludeSaveSetType")
    @JsonFieldInfo(key = ACTION_WORK_ITEM_FILTER_SAVESET_TYPE_EXCLUDE, queryable = true, conv = JsonConv.ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE)
    public XmlEnumPolicyActionWorkItemFilterType getExcludeSaveSetType() {
        return excludeSaveSetType;
    }

    public void setExcludeSaveSetType(XmlEnumPolicyActionWorkItemFilterType excludeSaveSetType) {
        this.excludeSaveSetType = excludeSaveSetType;
    }

    @Override
    public void forceConformance(int ver) throws WebApiException {
        // For ver below 3 all four exclude fields end up null, so an excludeLevel sent to version
        // 2 is dropped; the filter lists and times themselves are kept.
        if (ver < 3) {
            if (this.excludeClient != null) {
                this.excludeClient = null;
            }

            if (this.excludeLevel != null) {
                this.excludeLevel = null;
            }

            if (this.excludeSaveSetType != null) {
                this.excludeSaveSetType = null;
            }

            if (this.excludeTimeRange != null) {
                this.excludeTimeRange = null;
            }
        }
    }

    @Override
    public void verifyConformance(int ver) throws BadRequestException {
        // Collects every offending property before throwing, so one error lists them all; with ver
        // 2 and both excludeClient and excludeTimeRange set, the message gets [excludeClient,
        // excludeTimeRange] as {0} and 2 as {1}.
        List<String> propertyNames = new ArrayList<>();

        if (ver < 3) {
            if (this.excludeClient != null) {
                propertyNames.add("excludeClient");
            }

            if (this.excludeLevel != null) {
                propertyNames.add("excludeLevel");
            }

            if (this.excludeSaveSetType != null) {
                propertyNames.add("excludeSaveSetType");
            }

            if(this.excludeTimeRange != null) {
                propertyNames.add("excludeTimeRange");
            }
        }

        // Versions 3 and above add no names, so the exception is thrown only for older versions.
        if (propertyNames.isEmpty() == false) {
            throw BadRequestException.create("i18n_webapi_0370", "The property {0} is not supported by version {1}", propertyNames.toString(), ver);
        }
    }

    // Clears every filter whose exclude type is NONE and records the affected fields in filterFieldNames.
    public void validateOptions() {
        // With excludeClient NONE and clients [a, b], clients becomes null and both the JSON key
        // and the getter name getRev1Client enter the shared set.
        if(excludeClient != null && excludeClient.equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
            filterFieldNames.add(ACTION_WORK_ITEM_FILTER_CLIENT_EXCLUDE);
            // Getter names are stored alongside JSON keys, so callers of getfilterField may match
            // either form; renaming a getter requires updating these literals.
            filterFieldNames.add("getRev1Client");
            clients = null;
        }
        if(excludeLevel != null && excludeLevel.equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
            filterFieldNames.add(ACTION_WORK_ITEM_FILTER_LEVEL_EXCLUDE);
            filterFieldNames.add("getRev1Level");
            levels = null;
        }
        if(excludeSaveSetType != null && excludeSaveSetType.equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
            filterFieldNames.add(ACTION_WORK_ITEM_FILTER_SAVESET_TYPE_EXCLUDE);
            filterFieldNames.add("getRev1SavesetTypes");
            savesetTypes = null;
        }
        // A NONE time-range exclude clears both bounds together and records both getter names.
        if(excludeTimeRange != null && excludeTimeRange.equals(XmlEnumPolicyActionWorkItemFilterType.NONE)) {
            filterFieldNames.add(ACTION_WORK_ITEM_FILTER_TIME_RANGE_EXCLUDE);
            filterFieldNames.add("getRev1TimeRangeStart");
            filterFieldNames.add("getRev1TimeRangeEnd");
            timeRangeStart = null;
            timeRangeEnd = null;
        }
    }

    /**
     * Returns the live static set itself, so callers see, and can modify, entries added through
     * every instance.
     */
    public static Set<String> getfilterField() {
        return filterFieldNames;
    }
}
