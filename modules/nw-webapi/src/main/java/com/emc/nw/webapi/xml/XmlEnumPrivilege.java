/*
 * Lists eighteen privileges. Each attribute value is a phrase with spaces, such as "Change
 * Security Settings", and each XML value is the same words joined with no spaces, such as
 * "ChangeSecuritySettings". Every constant stores both forms when it is built. The shared `dict`
 * lets converters move from either form back to a constant, so the two spellings of a constant
 * must stay in step.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "privilege", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumPrivilege implements EnumInterface {

  /**
   * Attribute "Change Security Settings" pairs with XML "ChangeSecuritySettings". The same pattern
   * of dropping spaces holds for every constant below.
   */
  @XmlEnumValue("ChangeSecuritySettings")
  CHANGE_SECURITY_SETTINGS("Change Security Settings"),
  @XmlEnumValue("ViewSecuritySettings")
  VIEW_SECURITY_SETTINGS("View Security Settings"),
  @XmlEnumValue("CreateSecuritySettings")
  CREATE_SECURITY_SETTINGS("Create Security Settings"),
  @XmlEnumValue("DeleteSecuritySettings")
  DELETE_SECURITY_SETTINGS("Delete Security Settings"),
  @XmlEnumValue("CreateApplicationSettings")
  CREATE_APPLICATION_SETTINGS("Create Application Settings"),
  @XmlEnumValue("ViewApplicationSettings")
  VIEW_APPLICATION_SETTINGS("View Application Settings"),
  @XmlEnumValue("ChangeApplicationSettings")
  CHANGE_APPLICATION_SETTINGS("Change Application Settings"),
  @XmlEnumValue("DeleteApplicationSettings")
  DELETE_APPLICATION_SETTINGS("Delete Application Settings"),
  @XmlEnumValue("RemoteAccessAllClients")
  REMOTE_ACCESS_ALL_CLIENTS("Remote Access All Clients"),
  /**
   * Both forms keep the mixed-case product word. The attribute is "Configure NetWorker" and the
   * XML is "ConfigureNetWorker".
   */
  @XmlEnumValue("ConfigureNetWorker")
  CONFIGURE_NETWORKER("Configure NetWorker"),
  @XmlEnumValue("OperateNetWorker")
  OPERATE_NETWORKER("Operate NetWorker"),
  @XmlEnumValue("MonitorNetWorker")
  MONITOR_NETWORKER("Monitor NetWorker"),
  /**
   * Case does not match word for word here. The attribute has a lowercase "and" ("Operate Devices
   * and Jukeboxes"), while the XML has "And" ("OperateDevicesAndJukeboxes").
   */
  @XmlEnumValue("OperateDevicesAndJukeboxes")
  OPERATE_DEVICES_AND_JUKEBOXES("Operate Devices and Jukeboxes"),
  @XmlEnumValue("RecoverLocalData")
  RECOVER_LOCAL_DATA("Recover Local Data"),
  @XmlEnumValue("RecoverRemoteData")
  RECOVER_REMOTE_DATA("Recover Remote Data"),
  @XmlEnumValue("BackupLocalData")
  BACKUP_LOCAL_DATA("Backup Local Data"),
  @XmlEnumValue("BackupRemoteData")
  BACKUP_REMOTE_DATA("Backup Remote Data"),
  @XmlEnumValue("ArchiveData")
  ARCHIVE_DATA("Archive Data");

  /**
   * Created after all eighteen constants exist, because static fields are set in declaration order
   * after the enum constants.
   */
  public static final EnumDictionary<XmlEnumPrivilege> dict = new EnumDictionary(XmlEnumPrivilege.class);

  private String attrValue;
  private String xmlValue;

  XmlEnumPrivilege(String attrValue) {
    this.attrValue = attrValue;
    // Called from the constructor, so every constant has its XML value before `dict` is built.
    this.xmlValue = EnumUtils.getXmlValue(this);
  }

  public String getAttrValue() {
    return attrValue;
  }

  public String getXmlValue() {
    return xmlValue;
  }

}
