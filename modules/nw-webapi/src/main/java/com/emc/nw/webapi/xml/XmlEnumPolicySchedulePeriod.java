/*
 * Gives each schedule period two spellings: a lowercase attribute value, such as "week", and the
 * XML form that JAXB writes, such as "Week". Each constant stores both when it is built. The
 * shared dictionary lets `findEnum` turn an attribute value back into a constant.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policySchedulePeriod", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicySchedulePeriod implements EnumInterface{

  @XmlEnumValue("Week")
  WEEK("week"),
  @XmlEnumValue("Month")
  MONTH("month");

  /**
   * Enum constants are created before later static fields, so this dictionary is built only after
   * WEEK and MONTH exist.
   */
  public static final EnumDictionary<XmlEnumPolicySchedulePeriod> dict = new EnumDictionary(
      XmlEnumPolicySchedulePeriod.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPolicySchedulePeriod(String attrValue) {
    this.attrValue = attrValue;
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  public String getAttrValue() {
    return attrValue;
  }

  public String getXmlValue() {
    return xmlValue;
  }

  /**
   * Pass the attribute form, for example "month" to get MONTH.
   */
  public static XmlEnumPolicySchedulePeriod findEnum(String attrVal) {
    return dict.getByAttr(attrVal);
  }

}
