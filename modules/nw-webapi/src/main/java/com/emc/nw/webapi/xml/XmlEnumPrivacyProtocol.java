/*
 * Lists the two privacy protocols, AES and DES. For each, the Java name, the attribute value and
 * the XML value are the same text. `dict` turns these strings back into constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "privacyProtocol", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPrivacyProtocol implements EnumInterface{

  @XmlEnumValue("AES")
  AES("AES"),
  @XmlEnumValue("DES")
  DES("DES");

  public static final EnumDictionary<XmlEnumPrivacyProtocol> dict =
      new EnumDictionary(XmlEnumPrivacyProtocol.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPrivacyProtocol(String attrValue) {
    this.attrValue = attrValue;
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  public String getAttrValue() {
    return attrValue;
  }

  public String getXmlValue() {
    return xmlValue;
  }

}
