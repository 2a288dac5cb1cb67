/*
 * Holds the one setting of a check-connectivity policy action, a nullable flag that JAXB binds to
 * XML as checkAllClientsConnectivityEnabled and that JSON maps under acAllClientsMustSucceed,
 * alongside a fixed action type.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionCheckConnectivity", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionCheckConnectivity {

    public static final String ACTION_TYPE = "actionType";
    public static final String AC_ALL_CLIENTS_MUST_SUCCEED = "acAllClientsMustSucceed";
    /**
     * Names the XML element and property; the JSON key for the same flag is
     * AC_ALL_CLIENTS_MUST_SUCCEED.
     */
    public static final String CHECK_ALL_CLIENTS_CONNECTIVITY_ENABLED = "checkAllClientsConnectivityEnabled";

    private Boolean checkAllClientsConnectivityEnabled;

    /**
     * Kept out of XML; the JSON mapping reports CHECK_CONNECTIVITY under actionType, and there is
     * no setter.
     */
    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.CHECK_CONNECTIVITY;
    }

    @XmlElement(name = "checkAllClientsConnectivityEnabled")
    @JsonFieldInfo(key = AC_ALL_CLIENTS_MUST_SUCCEED, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getCheckAllClientsConnectivityEnabled() {
        return checkAllClientsConnectivityEnabled;
    }

    public void setCheckAllClientsConnectivityEnabled(Boolean checkAllClientsConnectivityEnabled) {
        this.checkAllClientsConnectivityEnabled = checkAllClientsConnectivityEnabled;
    }
}
