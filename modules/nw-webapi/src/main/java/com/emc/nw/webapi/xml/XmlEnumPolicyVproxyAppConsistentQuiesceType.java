/*
 * Maps the quiesce setting under the schema type "appConsistentQuiesce". The attribute strings
 * "false", "true" and "none" pair with the XML values "Basic", "Advanced" and "None". The constant
 * names follow the attribute side, not the XML side.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "appConsistentQuiesce", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPolicyVproxyAppConsistentQuiesceType implements EnumInterface{

  /**
   * An attribute of "false" turns into "Basic" in XML, and "true" (next) into "Advanced". Keep
   * these pairings if you reorder or rename the constants.
   */
  @XmlEnumValue("Basic")
  FALSE("false"),
  @XmlEnumValue("Advanced")
  TRUE("true"),
  @XmlEnumValue("None")
  NONE("none");

  public static final EnumDictionary<XmlEnumPolicyVproxyAppConsistentQuiesceType> dict =
      new EnumDictionary(XmlEnumPolicyVproxyAppConsistentQuiesceType.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPolicyVproxyAppConsistentQuiesceType(String attrValue) {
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
