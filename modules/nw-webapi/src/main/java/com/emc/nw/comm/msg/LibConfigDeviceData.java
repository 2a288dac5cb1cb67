/*
 * Pairs a storage node name with a device name for one device of a drive being configured; both
 * fields are plain strings that start null and are set independently.
 */
package com.emc.nw.comm.msg;

public class LibConfigDeviceData
{

  /**
   * Attribute representing the storage node name for this drive.
   */
  private String storageNodeName;
  
  /**
   * Attribute representing the device name for this drive.
   */
  private String deviceName;
  
  /**
   * @return the storageNodeName
   */
  public String getStorageNodeName()
  {
    return storageNodeName;
  }
  
  /**
   * @param storageNodeName the storageNodeName to set
   */
  public void setStorageNodeName(String storageNodeName)
  {
    // No check is made on the name; null or empty values are stored as given.
    this.storageNodeName = storageNodeName;
  }
  
  /**
   * @return the deviceName
   */
  public String getDeviceName()
  {
    return deviceName;
  }
  
  /**
   * @param deviceName the deviceName to set
   */
  public void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
  }
  
}
