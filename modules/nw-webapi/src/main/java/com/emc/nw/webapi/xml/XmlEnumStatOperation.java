/*
 * Lists the stat operations, pairing each CamelCase XML name with a snake_case attribute string;
 * for example, CANCEL_FULL pairs "CancelFull" with "cancel_full". Both strings are stored per
 * constant at construction, and the static dict, built once from the enum class, serves lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "statOperation", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumStatOperation  implements EnumInterface {
    @XmlEnumValue("CancelFull")     CANCEL_FULL("cancel_full"),
    @XmlEnumValue("CancelImmediate")    CANCEL_IMMEDIATE("cancel_immediate"),
    @XmlEnumValue("PromptYes")      PROMPT_YES("prompt_yes"),
    @XmlEnumValue("PromptNo")       PROMPT_NO("prompt_no");

    public static final EnumDictionary<XmlEnumStatOperation> dict = new EnumDictionary<XmlEnumStatOperation>(
            XmlEnumStatOperation.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumStatOperation(String ref) {
        attrValue = ref;
        // Runs after attrValue is set, once per constant, so getXmlValue only returns the stored
        // string.
        xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    public String getXmlValue() {
        return xmlValue;
    }
}
