/*
 * Describes a probe policy action with two optional settings: a deprecated maximum backup interval
 * in days and a flag spelled allProbsMustSucceed. The action type is fixed as PROBE. No
 * validation, defaulting or version handling is attached, so both values pass through as set.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionProbe", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionProbe {
    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_PROBE_MAX_BACKUP_INTERVAL = "apMaxBackupInterval";
    public static final String ACTION_PROBE_ALL_PROBES_MUST_SUCCEED = "apAllProbesMustSucceed";

    /**
     * This field is still bound under the XML element maxBackupIntervalInDays and the JSON key
     * apMaxBackupInterval, so marking it deprecated does not remove it from either format.
     */
    @Deprecated
    private Integer maxBackupInterval;
    /**
     * The field, the accessors and the XML element are spelled allProbs, while the JSON key is
     * apAllProbesMustSucceed. Renaming either side changes the wire format.
     */
    private Boolean allProbsMustSucceed;

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.PROBE;
    }

    @XmlElement(name = "maxBackupIntervalInDays")
    @JsonFieldInfo(key = ACTION_PROBE_MAX_BACKUP_INTERVAL, queryable = true, conv = JsonConv.INTEGER)
    @Deprecated
    public Integer getRev1MaxBackupIntervalInDays() {
        return this.maxBackupInterval;
    }

    @Deprecated
    public void setRev1MaxBackupIntervalInDays(Integer maxBackupInterval) {
        this.maxBackupInterval = maxBackupInterval;
    }

    @XmlElement(name = "allProbsMustSucceed")
    @JsonFieldInfo(key = ACTION_PROBE_ALL_PROBES_MUST_SUCCEED, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getRev1AllProbsMustSucceed() {
        return this.allProbsMustSucceed;
    }

    public void setRev1AllProbsMustSucceed(Boolean allProbsMustSucceed) {
        this.allProbsMustSucceed = allProbsMustSucceed;
    }
}
