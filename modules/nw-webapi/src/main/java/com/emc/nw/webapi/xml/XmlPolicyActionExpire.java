/*
 * Represents an expire policy action, which has no settings of its own. Its only output is the
 * fixed EXPIRE type under the JSON key actionType, and that type is excluded from XML binding.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionExpire", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionExpire {
    public static final String ACTION_TYPE = "actionType";

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.EXPIRE;
    }
}
