/*
 * Lists three probe values. The attribute value is a phrase with spaces and the XML value joins it
 * with no spaces, for example "Is Mount Alive" and "IsMountAlive". A lookup by attribute must use
 * the spaced form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "probeValue", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumProbeValue implements EnumInterface {

  /**
   * Attribute "Snap Replication Info" pairs with XML "SnapReplicationInfo".
   */
  @XmlEnumValue("SnapReplicationInfo")
  SNAP_REPLICATION_INFO("Snap Replication Info"),
  @XmlEnumValue("IsMountAlive")
  IS_MOUNT_ALIVE("Is Mount Alive"),
  @XmlEnumValue("IsSavesetFile")
  IS_SAVESET_FILE("Is Saveset File");

  public static final EnumDictionary<XmlEnumProbeValue> dict =
      new EnumDictionary(XmlEnumProbeValue.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumProbeValue(String attrValue) {
    this.attrValue = attrValue;
    // Worked out once per constant at class initialization, so `getXmlValue` returns a stored
    // field.
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  public String getAttrValue() {
    return attrValue;
  }

  public String getXmlValue() {
    return xmlValue;
  }

}
