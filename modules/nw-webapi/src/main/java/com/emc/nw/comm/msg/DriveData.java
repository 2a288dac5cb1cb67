/*
 * Mutable bean describing one drive in a library: its identity, type, position, sharing and
 * configuration state, and the devices it carries. Fields are independent and the class never
 * derives one from another. numberOfDevices and the length of devices therefore stay consistent
 * only as far as the caller keeps them so.
 */
package com.emc.nw.comm.msg;

/**
 * Represent attributes of the each drive within the library.
 *
 */
public class DriveData
{

  /**
   * Attribute representing the name of the drive.
   */

  private String name;

  /**
   * Attribute specifies the device type of this STL drive.
   */
  private String deviceType;

  /**
   * Attribute representing the order number of this drive within the library.
   */

  private int driveNumber;

  /**
   * Attribute about drive serial number.
   */

  private String driveSerialNumber;

  /**
   * Attribute representing whether drive has multi-backup servers or not.
   */

  private boolean shared;

  /**
   * Attribute representing if at least one backup device is configured within this drive.
   */

  private boolean configured;

  /**
   * Attribute about the backup device configured for this drive.
   */

  private String driveType;

  /**
   * Attribute representing number of backup devices configured on this drive.
   */

  private int numberOfDevices;

  /**
   * The element address value of the drive.
   */
  private String elementAddress;

  /**
   * WORM support is kept as text, not a boolean; the class does not check the string stored.
   */
  private String driveWORMSupport;

  private String driveDLTWORMSupport;

  /**
   * Devices configured on this drive; null until set.
   */
  private String[] devices;

  /**
   * Held separately from devices and set independently of it.
   */
  private String[] deviceConfiguredInLib;

  /**
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }

  public String getDeviceType()
  {
    return deviceType;
  }

  public void setDeviceType(String deviceType)
  {
    this.deviceType = deviceType;
  }

  /**
   * @return the driveNumber
   */
  public int getDriveNumber()
  {
    // Primitive fields default to 0 or false, so an unset drive number or flag cannot be told
    // apart from a real 0 or false.
    return driveNumber;
  }

  /**
   * @param driveNumber the driveNumber to set
   */
  public void setDriveNumber(int driveNumber)
  {
    this.driveNumber = driveNumber;
  }

  /**
   * @return the driveSerialNumber
   */
  public String getDriveSerialNumber()
  {
    return driveSerialNumber;
  }

  /**
   * @param driveSerialNumber the driveSerialNumber to set
   */
  public void setDriveSerialNumber(String driveSerialNumber)
  {
    this.driveSerialNumber = driveSerialNumber;
  }

  /**
   * @return the shared
   */
  public boolean isShared()
  {
    return shared;
  }

  /**
   * @param shared the shared to set
   */
  public void setShared(boolean shared)
  {
    this.shared = shared;
  }

  /**
   * @return the configured
   */
  public boolean isConfigured()
  {
    return configured;
  }

  /**
   * @param configured the configured to set
   */
  public void setConfigured(boolean configured)
  {
    // Setting configured does not touch numberOfDevices or devices; callers update them together.
    this.configured = configured;
  }

  /**
   * @return the driveType
   */
  public String getDriveType()
  {
    return driveType;
  }

  /**
   * @param driveType the driveType to set
   */
  public void setDriveType(String driveType)
  {
    this.driveType = driveType;
  }

  /**
   * @return the numberOfDevices
   */
  public int getNumberOfDevices()
  {
    return numberOfDevices;
  }

  /**
   * @param numberOfDevices the numberOfDevices to set
   */
  public void setNumberOfDevices(int numberOfDevices)
  {
    // Any int is accepted, including negatives; no check ties it to the devices array.
    this.numberOfDevices = numberOfDevices;
  }

  /**
   * @return the elementAddress
   */
  public String getElementAddress()
  {
    return elementAddress;
  }

  /**
   * @param elementAddress the elementAddress to set
   */
  public void setElementAddress(String elementAddress)
  {
    // The element address is stored as text, unlike driveNumber, which is an int.
    this.elementAddress = elementAddress;
  }

  /**
   * @return the driveWORMSupport
   */
  public String getDriveWORMSupport()
  {
    return driveWORMSupport;
  }

  /**
   * @param driveWORMSupport the driveWORMSupport to set
   */
  public void setDriveWORMSupport(String driveWORMSupport)
  {
    this.driveWORMSupport = driveWORMSupport;
  }

  /**
   * @return the driveDLTWORMSupport
   */
  public String getDriveDLTWORMSupport()
  {
    return driveDLTWORMSupport;
  }

  /**
   * @param driveDLTWORMSupport the driveDLTWORMSupport to set
   */
  public void setDriveDLTWORMSupport(String driveDLTWORMSupport)
  {
    this.driveDLTWORMSupport = driveDLTWORMSupport;
  }

  /**
   * @return the devices
   */
  public String[] getDevices()
  {
    // Returns the stored array itself, so changes a caller makes to its elements are seen by this
    // object.
    return devices;
  }

  /**
   * @param devices the devices to set
   */
  public void setDevices(String[] devices)
  {
    // Stores the caller's array without copying; later changes to that array show through here,
    // and null clears the list.
    this.devices = devices;
  }

  /**
   * @return the deviceConfiguredInLib
   */
  public String[] getDeviceConfiguredInLib()
  {
    // Same sharing rule as getDevices: the returned array is the stored one.
    return deviceConfiguredInLib;
  }

  /**
   * @param deviceConfiguredInLib the deviceConfiguredInLib to set
   */
  public void setDeviceConfiguredInLib(String[] deviceConfiguredInLib)
  {
    // Keeps the given array by reference, as setDevices does.
    this.deviceConfiguredInLib = deviceConfiguredInLib;
  }

}
