/*
 * Gives each success threshold a lowercase attribute value ("warning", "success") and a
 * capitalized XML form ("Warning", "Success"). There is no find method here, so callers turn an
 * attribute value into a constant through `dict`.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policySuccessThreshold", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicySuccessThreshold implements EnumInterface{

  @XmlEnumValue("Warning")
  WARNING("warning"),
  @XmlEnumValue("Success")
  SUCCESS("success");

  public static final EnumDictionary<XmlEnumPolicySuccessThreshold> dict =
      new EnumDictionary(XmlEnumPolicySuccessThreshold.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPolicySuccessThreshold(String attrValue) {
    this.attrValue = attrValue;
    // Runs once per constant during class initialization, so each XML value is fixed before any
    // getter can be called.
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
