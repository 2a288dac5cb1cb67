/*
 * Describes a generate index policy action holding one enum setting, the generate index type, with
 * the action type fixed as GENERATE_INDEX. setDefaultsForCreate fills in nothing; it throws a
 * BadRequestException when the type was not supplied on create.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.Defaultable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionGenerateIndex", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionGenerateIndex implements Defaultable {
    public static final String ACTION_TYPE = "actionType";
    public static final String GENERATE_INDEX_TYPE = "generateIndexType";
    public static final String ACTION_GENERATE_INDEX_TYPE = "agGenerateIndexType";

    /**
     * This field is package-private and null until setRev1GenerateIndexType is called.
     */
    XmlEnumPolicyActionGenerateIndexType generateIndexType;

    @XmlTransient
    @JsonFieldInfo(key = ACTION_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.GENERATE_INDEX;
    }

    @XmlElement(name = "generateIndexType")
    @JsonFieldInfo(key = ACTION_GENERATE_INDEX_TYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_GENERATE_INDEX_TYPE)
    public XmlEnumPolicyActionGenerateIndexType getRev1GenerateIndexType() {
        return this.generateIndexType;
    }

    public void setRev1GenerateIndexType(XmlEnumPolicyActionGenerateIndexType generateIndexType) {
        this.generateIndexType = generateIndexType;
    }

    @Override
    public void setDefaultsForCreate() throws BadRequestException {
        if (this.generateIndexType == null) {
            // The error names "generateIndexType", the XML element name, rather than the JSON key
            // agGenerateIndexType.
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", new Object[]{GENERATE_INDEX_TYPE});
        }
    }

}
