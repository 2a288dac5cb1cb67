/*
 * Lists the object kinds a rule item definition can select, from virtual machines and folders to
 * databases. Each constant's XML name equals its attribute string; for example, VM_FOLDER maps to
 * "VmFolder" both ways. The case differs from the constant names in places, as in "Datacenter" for
 * DATA_CENTER and "vApp" for VAPP. Strings are fixed at construction, and the static dict, built
 * from the enum class, serves lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ItemDefinitionType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRuleItemDefinitionType  implements EnumInterface {
    @XmlEnumValue("VirtualMachine")       VIRTUAL_MACHINE("VirtualMachine"),
    @XmlEnumValue("Cluster")              CLUSTER("Cluster"),
    @XmlEnumValue("vApp")                 VAPP("vApp"),
    @XmlEnumValue("VmFolder")             VM_FOLDER("VmFolder"),
    @XmlEnumValue("Datacenter")           DATA_CENTER("Datacenter"),
    @XmlEnumValue("ResourcePool")         RESOURCE_POOL("ResourcePool"),
    @XmlEnumValue("Database")             DATABASE("Database")
    ;
    public static final EnumDictionary<XmlEnumRuleItemDefinitionType> dict = new EnumDictionary<XmlEnumRuleItemDefinitionType>(
            XmlEnumRuleItemDefinitionType.class);

    private String attrValue;
    private String xmlValue;

    private XmlEnumRuleItemDefinitionType(String ref) {
        attrValue = ref;
        // Runs after attrValue is set, once per constant, so getXmlValue does no work of its own.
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
