/*
 * Lists pool types, each with an attribute value and an XML value. The compound types differ
 * between the two forms. For example, BACKUP_CLONE stores "Backup Clone" with a space as its
 * attribute, while JAXB writes "BackupClone" in XML.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "poolType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPoolType implements EnumInterface{

  @XmlEnumValue("Backup")
  BACKUP("Backup"),
  /**
   * A lookup by attribute needs the spaced "Backup Clone". The unspaced "BackupClone" is the XML
   * form.
   */
  @XmlEnumValue("BackupClone")
  BACKUP_CLONE("Backup Clone"),
  @XmlEnumValue("Archive")
  ARCHIVE("Archive"),
  @XmlEnumValue("ArchiveClone")
  ARCHIVE_CLONE("Archive Clone");

  public static final EnumDictionary<XmlEnumPoolType> dict =
      new EnumDictionary(XmlEnumPoolType.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPoolType(String attrValue) {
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
