/*
 * Lists the transport modes under the schema type "vProxyTransportMode". Unlike the lowercase
 * enums nearby, each attribute value is spelled exactly like its XML value, for example "Hotadd"
 * and "NBD". The Java names add a _MODE suffix, so code must use the Java constant, not the
 * string, when it refers to these values directly.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "vProxyTransportMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyVProxyTransportMode implements EnumInterface{

  /**
   * The attribute value and the XML value are the same case-sensitive text, such as "Auto".
   */
  @XmlEnumValue("Auto")
  AUTO_MODE("Auto"),
  @XmlEnumValue("Hotadd")
  HOTADD_MODE("Hotadd"),
  @XmlEnumValue("NBD")
  NBD_MODE("NBD"),
  @XmlEnumValue("NBDSSL")
  NDBSSL_MODE("NBDSSL");

  public static final EnumDictionary<XmlEnumPolicyVProxyTransportMode> dict = new EnumDictionary(
      XmlEnumPolicyVProxyTransportMode.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPolicyVProxyTransportMode(String attrValue) {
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
