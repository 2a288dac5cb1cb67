/*
 * Mutable bean holding one device's state within a library; apart from the expiry date every value
 * is kept as a string, and every field starts null until its setter is called.
 */
package com.emc.nw.comm.msg;

import java.util.Date;

/**
 * Represent details of each device within a library.
 *
 */
public class DeviceData
{

  /**
   * Device name.
   */
  private String name;

  /**
   * The enablement state of the device.
   */

  private String enabled;

  private String writeEnabled;

  /**
   * The only field held as a Date rather than text, so callers must parse any textual expiry
   * before setting it.
   */
  private Date expire;

  private String stlReserved;

  private String message;

  /**
   * Kept as text rather than a boolean; the class does not check what string is stored.
   */
  private String has_volume;

  private String volume_name;

  private String STL_barcodes;

  private String slot_name;

  /**
   * Status of the device.
   */
  private String status;

  /**
   * Accessor names mirror the underscore field names rather than camel case.
   */
  public String getVolume_name()
  {
    return volume_name;
  }

  public void setVolume_name(String volume_name)
  {
    this.volume_name = volume_name;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getHas_volume()
  {
    return has_volume;
  }

  public void setHas_volume(String has_volume)
  {
    this.has_volume = has_volume;
  }

  public String getEnabled()
  {
    return enabled;
  }

  public void setEnabled(String enabled)
  {
    this.enabled = enabled;
  }

  public String getWriteEnabled()
  {
    return writeEnabled;
  }

  public void setWriteEnabled(String writeEnabled)
  {
    this.writeEnabled = writeEnabled;
  }

  public Date getExpire()
  {
    return expire;
  }

  public void setExpire(Date expire)
  {
    this.expire = expire;
  }

  public String getStlReserved()
  {
    return stlReserved;
  }

  public void setStlReserved(String stlReserved)
  {
    this.stlReserved = stlReserved;
  }

  public String getMessage()
  {
    return message;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  public String getSTL_barcodes()
  {
    return STL_barcodes;
  }

  public void setSTL_barcodes(String sTL_barcodes)
  {
    // The parameter differs from the field only in case, so the field is assigned without this.
    STL_barcodes = sTL_barcodes;
  }

  public String getSlot_name()
  {
    return slot_name;
  }

  public void setSlot_name(String slot_name)
  {
    this.slot_name = slot_name;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

}
