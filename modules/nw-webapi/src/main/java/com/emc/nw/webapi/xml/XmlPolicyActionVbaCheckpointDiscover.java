/*
 * Marks a VBA checkpoint discover action, which carries no settings; its only member reports the
 * fixed action type to the JSON mapping while staying out of XML.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionVbaCheckpointDiscover", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionVbaCheckpointDiscover {
    public static final String ACTION_TYPE = "actionType";

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.VBA_CHECKPOINT_DISCOVER;
    }
}
