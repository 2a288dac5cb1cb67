/*
 * Gives each timestamp format three names: a constant, a lowercase attribute value and an XML
 * spelling. The XML spellings are not all in one case pattern. For example, ISO keeps "iso" as its
 * attribute but "ISO" in XML, while UNIX has "unix" and "Unix".
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyTimestampFormat", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyTimestampFormat implements EnumInterface{

  @XmlEnumValue("None")
  NONE("none"),
  @XmlEnumValue("ISO")
  ISO("iso"),
  @XmlEnumValue("Unix")
  UNIX("unix");

  public static final EnumDictionary<XmlEnumPolicyTimestampFormat> dict = new EnumDictionary(
      XmlEnumPolicyTimestampFormat.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPolicyTimestampFormat(String attrValue) {
    this.attrValue = attrValue;
    // The XML value is worked out once per constant here and cached, so `getXmlValue` does no
    // lookup.
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  public String getAttrValue() {
    return attrValue;
  }

  public String getXmlValue() {
    return xmlValue;
  }

}
