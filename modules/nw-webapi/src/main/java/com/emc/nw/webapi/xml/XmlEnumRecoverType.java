/*
 * Maps recovery types between a system value, such as "Block Based Backup", and an XML or display
 * value, such as "BBB". The system value is stored at construction. The display value is filled in
 * lazily by `getXmlValue`. Static helpers use the shared dictionary to move either way:
 * `findSystemValue` goes from the display form to the system form, and `findDisplayValue` goes
 * from the system form to the display form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "recoveryType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRecoverType implements EnumInterface {

  @XmlEnumValue("Exchange_Flat_Recover")
  EXCHANGE_FLAT_FILE("Exchange Flat file Recovery"),

  @XmlEnumValue("Exchange_Normal_Recover")
  Exchange_Normal("Exchange Normal Recovery"),

  @XmlEnumValue("Filesystem")
  FILE_SYSTEM("Filesystem"),

  @XmlEnumValue("BBB")
  BBB("Block Based Backup"),

  @XmlEnumValue("NDMP")
  NDMP("Filesystem (NDMP)"),

  @XmlEnumValue("NAS_SNAPSHOTS")
  NAS_SNAPSHOTS("Nas Snapshots"),

  /**
   * This XML value contains spaces ("VM File Level Recover"), unlike the underscore-joined values
   * around it.
   */
  @XmlEnumValue("VM File Level Recover")
  VMWARE_FLR("File Level Recovery"),

  @XmlEnumValue("SQL_VDI_Normal_Recover")
  SQLVDI_Normal("SQL VDI Normal Recovery"),

  @XmlEnumValue("SQL_VDI_Flat_Recover")
  SQLVDI_Flat("SQL VDI Flat Recovery"),

  @XmlEnumValue("SAP_HANA_Recover")
  SAP_HANA("SAP HANA Recovery");

  private String systemValue;
  private String displayValue;

  XmlEnumRecoverType(String sysVal) {
    this.systemValue = sysVal;
  }

  /**
   * Declared after the constructor, but still created only after every constant, since enum
   * constants are always initialized first.
   */
  public static final EnumDictionary<XmlEnumRecoverType> dict =
      new EnumDictionary(XmlEnumRecoverType.class);

  public String getAttrValue() {
    return systemValue;
  }

  // The display value is the @XmlEnumValue name, resolved on first use.
  public String getXmlValue() {
    if (displayValue == null) {
      displayValue = EnumUtils.getXmlValue(this);
    }
    return displayValue;
  }

  /**
   * Gives the same result as `getAttrValue`.
   */
  public String systemValue() {
    return systemValue;
  }

  /**
   * Goes through the dictionary using its own system value, then reads the display field of the
   * constant it finds.
   */
  public String displayValue() {
    return findDisplayValue(systemValue);
  }

  /**
   * Takes an XML or display form, for example "BBB", and returns "Block Based Backup".
   */
  public static String findSystemValue(String dispVal) {
    XmlEnumRecoverType recoverType = dict.getByXml(dispVal);
    return recoverType != null ? recoverType.systemValue : null;
  }

  /**
   * Returns null when no constant has the given system value. Otherwise it returns that constant's
   * `displayValue` field.
   */
  public static String findDisplayValue(String sysVal) {
    XmlEnumRecoverType recoverType = dict.getByAttr(sysVal);
    return recoverType != null ? recoverType.displayValue : null;
  }

}
