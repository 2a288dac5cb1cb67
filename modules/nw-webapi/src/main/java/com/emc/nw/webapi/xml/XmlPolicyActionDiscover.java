/*
 * Describes a discover policy action whose only setting is the discover type enum; the action type
 * is fixed as DISCOVER. On create, setDefaultsForCreate supplies no default and instead rejects a
 * missing discover type.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.Defaultable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionDiscover", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionDiscover implements Defaultable {
    public static final String ACTION_TYPE="actionType";
    public static final String DISCOVER_TYPE="discoverType";
    public static final String ACTION_DISCOVER_TYPE = "adDiscoverType";

    /**
     * This field is package-private and null until set; a null value is rejected on create.
     */
    XmlEnumPolicyActionDiscoverType discoverType;

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.DISCOVER;
    }

    @XmlElement(name = "discoverType")
    @JsonFieldInfo(key = ACTION_DISCOVER_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_DISCOVER_TYPE)
    public XmlEnumPolicyActionDiscoverType getRev1DiscoverType() {
        return this.discoverType;
    }

    public void setRev1DiscoverType(XmlEnumPolicyActionDiscoverType discoverType) {
        this.discoverType = discoverType;
    }

    @Override
    public void setDefaultsForCreate() throws BadRequestException {
        if (this.discoverType == null) {
            // The error names "discoverType", the XML element name, rather than the JSON key
            // adDiscoverType.
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", new Object[]{DISCOVER_TYPE});
        }
    }

 }
