/*
 * Declares a fixed set of tags, each naming one way of converting a value, such as a scalar type,
 * a date format, a trimmed or untrimmed string, a named enumeration, a nested object or an array
 * of nested objects. The tags hold no data and no methods, so choosing a tag only selects a kind
 * and does no converting itself. IGNORE and NOTSUPPORTED name the two cases where a value is
 * skipped or refused. The STRING family separates plain, trimmed, untrimmed and empty-to-null
 * handling, and each has an array form where one is declared.
 */
package com.emc.nw.webapi.conv.json;

/**
 * Order of the constants sets ordinal(), compareTo() and the order of values(), so inserting a
 * constant in the middle renumbers every later one; the trailing comma before the closing brace is
 * legal Java.
 */
public enum JsonConv {
    /** Conversion of {@link Boolean}. */
    BOOLEAN,
    /** Conversion of the policy action backup type. */
    ENUM_XML_POLICY_ACTION_BACKUP_TYPE,
    /** Conversion of the policy action client override type. */
    ENUM_XML_POLICY_ACTION_CLIENT_OVERRIDE_TYPE,
    /** Conversion of the policy action discover type. */
    ENUM_XML_POLICY_ACTION_DISCOVER_TYPE,
    /** Conversion of the policy action failure impact. */
    ENUM_XML_POLICY_ACTION_FAILURE_IMPACT,
    /** Conversion of the policy action generate index type. */
    ENUM_XML_POLICY_ACTION_GENERATE_INDEX_TYPE,
    /** Conversion of the policy action type. */
    ENUM_XML_POLICY_ACTION_TYPE,
    /** Conversion of the policy action work item filter type. */
    ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE,
    /** Conversion of the policy notification trigger type. */
    ENUM_XML_POLICY_NOTIFICATION_TRIGGER_TYPE,
    /** Conversion of the policy schedule period. */
    ENUM_XML_POLICY_SCHEDULE_PERIOD,
    /** Conversion of the policy success threshold. */
    ENUM_XML_POLICY_SUCCESS_THRESHOLD,
    /** Conversion of the policy timestamp format. */
    ENUM_XML_POLICY_TIMESTAMP_FORMAT,
    /** Conversion of the policy VBA save type. */
    ENUM_XML_POLICY_VBA_SAVE_TYPE,
    /** Conversion of the policy vProxy application-consistent quiesce type. */
    ENUM_XML_POLICY_VPROXY_APP_CONSISTENT_QUIESCE_TYPE,
    /** Conversion of the policy vProxy transport mode. */
    ENUM_XML_POLICY_VPROXY_TRANSPORT_MODE,
    /** Conversion of the rule datasource type. */
    ENUM_XML_RULE_DATASOURCE_TYPE,
    /** Conversion of the rule match type. */
    ENUM_XML_RULE_MATCH_TYPE,
    /** Conversion of the rule item definition type. */
    ENUM_XML_RULE_ITEM_DEFINITION_TYPE,
    /** Conversion of the rule item definition property. */
    ENUM_XML_RULE_ITEM_DEFINITION_PROPERTY,
    /** Conversion of the rule item definition operator. */
    ENUM_XML_RULE_ITEM_DEFINITION_OPERATOR,
    /** Conversion of the VMDK disk mode. */
    ENUM_XML_VMDK_DISK_MODE,
    /** Conversion of a date, which is presented as ISO8601 string. */
    DATE_ISO8601,
    /** Conversion of a date, which is presented as NSR string. */
    DATE_NSR,
    /** Ignored. */
    IGNORE,
    /** Conversion of {@link Integer}. */
    INTEGER,
    /** Conversion of {@link Long}. */
    LONG,
    /** Conversion of string, where no trim is applied. */
    NONE_TRIM,
    /** Not supported. */
    NOTSUPPORTED,
    /** Conversion of a POJO. */
    POJO,
    /** Conversion of {@link String}. */
    STRING,
    /** Conversion of array of {@link String}. */
    STRING_ARRAY,
    /** Conversion of an empty {@link String} to null. */
    STRING_EMPTY_TO_NULL,
    /** Conversion of {@link String}, where whitespace characters are trimmed. */
    STRING_TRIM,
    /** Conversion of an array of {@link String}, where each element is trimmed. */
    STRING_TRIM_ARRAY,

    /** Conversion of array of HANA database backup configurations. */
    XML_BACKUP_CONFIG_HANA_DATABASE_ARRAY,
    /** Conversion of array of policy actions. */
    XML_POLICY_ACTION_ARRAY,
    /** Conversion of array of policy workflows. */
    XML_POLICY_WORKFLOW_ARRAY,
    /** Conversion of array of rule item definitions. */
    XML_RULE_ITEM_DEFINITION_ARRAY,
    /** Conversion of VMware work item clients. */
    VMWARE_WORKITEM_CLIENT_ARRAY,
    /** Conversion of array of disks. */
    XML_DISK_ARRAY,
}
