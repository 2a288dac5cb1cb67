/*
 * Groups a library's slot and device arrays into one object.
 */
package com.emc.nw.comm.msg;

public class LibraryData
{
  private SlotData[] slotdata;
  private DeviceData[] devicedata;

  /**
   * Stores both arrays as given, without copying or null checks; either may be null.
   */
  public LibraryData(SlotData[] slotData, DeviceData[] deviceData)
  {
    this.slotdata = slotData;
    this.devicedata = deviceData;
  }

  public SlotData[] getSlotdata()
  {
    return slotdata;
  }

  public void setSlotdata(SlotData[] slotdata)
  {
    this.slotdata = slotdata;
  }

  public DeviceData[] getDevicedata()
  {
    return devicedata;
  }

  public void setDevicedata(DeviceData[] devicedata)
  {
    this.devicedata = devicedata;
  }
}
