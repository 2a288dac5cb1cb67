/*
 * Names the data source kinds a rule can refer to, VMware and MSSQL, with an identical XML name
 * and attribute string for each. Both strings are fixed per constant at construction, and the
 * static dict built from the enum class serves lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "DataSourceType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRuleDataSourceType  implements EnumInterface {
    @XmlEnumValue("VMware")                 VMWARE("VMware"),
    @XmlEnumValue("MSSQL")                  MSSQL("MSSQL"),
    ;
    public static final EnumDictionary<XmlEnumRuleDataSourceType> dict = new EnumDictionary<XmlEnumRuleDataSourceType>(
            XmlEnumRuleDataSourceType.class);

    private String attrValue;
    private String xmlValue;

    /**
     * ref becomes the attribute string, and the XML value comes from EnumUtils for the constant
     * being built.
     */
    private XmlEnumRuleDataSourceType(String ref) {
        attrValue = ref;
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
