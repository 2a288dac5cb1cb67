/*
 * Gives the two save types, a single disk and a whole virtual machine. Each has an attribute value
 * that equals its XML spelling: "VMDK" and "VirtualMachine". Lookups from a string to a constant
 * go through the shared `dict`.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyVbaSaveType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyVbaSaveType implements EnumInterface{

  @XmlEnumValue("VMDK")
  VMDK("VMDK"),
  /**
   * The Java name uses an underscore, but both stored strings are "VirtualMachine" with no
   * separator.
   */
  @XmlEnumValue("VirtualMachine")
  VIRTUAL_MACHINE("VirtualMachine");

  public static final EnumDictionary<XmlEnumPolicyVbaSaveType> dict = new EnumDictionary(
      XmlEnumPolicyVbaSaveType.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPolicyVbaSaveType(String attrValue) {
    this.attrValue = attrValue;
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  public String getAttrValue() {
    return attrValue;
  }

  @Override
  public String getXmlValue() {
    return xmlValue;
  }

}
