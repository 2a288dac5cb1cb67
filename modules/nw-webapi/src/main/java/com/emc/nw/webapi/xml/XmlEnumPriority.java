/*
 * Lists seven message priorities. For each, the attribute value is the same text as its XML value,
 * for example "Critical". Both getters override `EnumInterface` methods, and `dict` finds a
 * constant from either form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "priority", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPriority implements EnumInterface {

  /**
   * `ordinal()` and `values()` follow this listing from Info to Emergency, so inserting a constant
   * shifts the ordinals of every constant after it.
   */
  @XmlEnumValue("Info")
  INFO("Info"),
  @XmlEnumValue("Notice")
  NOTICE("Notice"),
  @XmlEnumValue("Warning")
  WARNING("Warning"),
  @XmlEnumValue("Waiting")
  WAITING("Waiting"),
  @XmlEnumValue("Critical")
  CRITICAL("Critical"),
  @XmlEnumValue("Alert")
  ALERT("Alert"),
  @XmlEnumValue("Emergency")
  EMERGENCY("Emergency");

  public static final EnumDictionary<XmlEnumPriority> dict =
      new EnumDictionary(XmlEnumPriority.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPriority(String attrValue) {
    this.attrValue = attrValue;
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  @Override
  public String getAttrValue() {
    return attrValue;
  }

  @Override
  public String getXmlValue() {
    return xmlValue;
  }

}
