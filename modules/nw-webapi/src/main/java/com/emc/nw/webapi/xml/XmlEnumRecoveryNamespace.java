/*
 * Lists recovery namespaces whose only string is the one in the annotation, such as "backup".
 * Either getter fills the shared `val` field on first use, so the attribute value and the XML
 * value are always the same string. That is why `findEnum` can pass an XML-named argument to an
 * attribute lookup.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "namespace", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRecoveryNamespace implements EnumInterface {

  @XmlEnumValue("backup")
  BACKUP,

  @XmlEnumValue("bbb")
  BBB,

  /**
   * The constant is named ARCHIVES, but its string form is "archive".
   */
  @XmlEnumValue("archive")
  ARCHIVES;

  // Both the attribute and the XML value are the @XmlEnumValue name.
  private String val;

  public static final EnumDictionary<XmlEnumRecoveryNamespace> dict =
      new EnumDictionary(XmlEnumRecoveryNamespace.class);

  public String getAttrValue() {
    if (val == null) {
      val = EnumUtils.getXmlValue(this);
    }
    return val;
  }

  public String getXmlValue() {
    if (val == null) {
      val = EnumUtils.getXmlValue(this);
    }
    return val;
  }

  /**
   * Since both forms are the same string, "archive" returns ARCHIVES.
   */
  public static XmlEnumRecoveryNamespace findEnum(String xmlVal) {
    return dict.getByAttr(xmlVal);
  }

  /**
   * This overloads `equals` with a `String` parameter and does not override `Object.equals`, so
   * collections and other generic code never call it.
   */
  public boolean equals(String o) {
    return val.equals(o);
  }

}
