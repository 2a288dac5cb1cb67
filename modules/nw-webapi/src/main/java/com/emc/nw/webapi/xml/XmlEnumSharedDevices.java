/*
 * Lists the bulk actions on shared devices, pairing each CamelCase XML name with a lower-case
 * attribute string; for example, ENABLE_ALL pairs "EnableAll" with "enable all". Both strings are
 * stored per constant at construction, and the static dict is built once from the enum class for
 * lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "sharedDevices", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumSharedDevices  implements EnumInterface {
    @XmlEnumValue("EnableAll") ENABLE_ALL("enable all"),
    @XmlEnumValue("DisableAll") DISABLE_ALL("disable all"),
    @XmlEnumValue("ServiceAll") SERVICE_ALL("service all"),
    @XmlEnumValue("Done") DONE("done");

    public static final EnumDictionary<XmlEnumSharedDevices> dict = new EnumDictionary<XmlEnumSharedDevices>(
            XmlEnumSharedDevices.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumSharedDevices(String ref) {
        attrValue = ref;
        // Runs after attrValue is set, and the result is kept so getXmlValue only returns it.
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
