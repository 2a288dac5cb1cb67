/*
 * Mutable request bean describing one library operation. It holds an operation ID with its
 * accompanying value, the target jukebox, the devices and slots involved, volume template and pool
 * names, a slot range and option flags. All fields are independent and unchecked, so keeping the
 * operation ID consistent with the other fields rests with whoever fills the bean in.
 */
package com.emc.nw.comm.msg;

public class LibraryOperationData
{
  /**
   * The ID of the library operation.
   */
  private int libraryOperation;

  /**
   * The value correlating to the specified operation ID.
   */
  private int libraryOperationValue;

  /**
   * Jukebox , library name
   */
  private String jukeboxName;

  /**
   * A list of Devices name.
   */
  private String[] devices;

  /**
   * A list of element addresses.
   */
  private String[] slotList;

  /**
   * Volume template name.
   */
  private String volumeTemplate;

  /**
   * Volume pool name.
   */
  private String volumePool;

  /**
   * First slot name.
   */
  private int firstSlotName;

  /**
   * Last slot name.
   */
  private int lastSlotName;

  /**
   * Whether volume pools are supported.
   */
  private boolean poolSupported;

  /**
   * Represents whether the jukebox is two-sided.
   */
  private boolean isTwoSided;

  /**
   * Match barcode only.
   */
  private boolean barcodeMatch;

  /**
   * Unset operation IDs and values read as 0, the int default, so 0 cannot be told apart from not
   * set.
   */
  public int getLibraryOperation()
  {
    return libraryOperation;
  }

  /**
   * @param libraryOperation the libraryOperation to set
   */
  public void setLibraryOperation(int libraryOperation)
  {
    this.libraryOperation = libraryOperation;
  }

  /**
   * @return the libraryOperationValue
   */
  public int getLibraryOperationValue()
  {
    return libraryOperationValue;
  }

  /**
   * @param libraryOperationValue the libraryOperationValue to set
   */
  public void setLibraryOperationValue(int libraryOperationValue)
  {
    this.libraryOperationValue = libraryOperationValue;
  }

  /**
   * @return the jukeboxName
   */
  public String getJukeboxName()
  {
    return jukeboxName;
  }

  /**
   * @param jukeboxName the jukeboxName to set
   */
  public void setJukeboxName(String jukeboxName)
  {
    this.jukeboxName = jukeboxName;
  }

  /**
   * @return the devices
   */
  public String[] getDevices()
  {
    return devices;
  }

  /**
   * @param devices the devices to set
   */
  public void setDevices(String[] devices)
  {
    this.devices = devices;
  }

  /**
   * @return the slotList
   */
  public String[] getSlotList()
  {
    // Slots are given as element address strings; the array is stored and returned by reference.
    return slotList;
  }

  /**
   * @param slotList the slotList to set
   */
  public void setSlotList(String[] slotList)
  {
    this.slotList = slotList;
  }

  /**
   * @return the volumeTemplate
   */
  public String getVolumeTemplate()
  {
    return volumeTemplate;
  }

  /**
   * @param volumeTemplate the volumeTemplate to set
   */
  public void setVolumeTemplate(String volumeTemplate)
  {
    this.volumeTemplate = volumeTemplate;
  }
  
  /**
   * @return the volumePool
   */
  public String getVolumePool()
  {
    return volumePool;
  }

  /**
   * @param volumePool the volumePool to set
   */
  public void setVolumePool(String volumePool)
  {
    // Template and pool are plain names; nothing here checks them against poolSupported.
    this.volumePool = volumePool;
  }

  /**
   * Despite the name, first and last slot are ints; the class does not check that first is not
   * above last.
   */
  public int getFirstSlotName()
  {
    return firstSlotName;
  }

  public void setFirstSlotName(int firstSlotName)
  {
    this.firstSlotName = firstSlotName;
  }

  public int getLastSlotName()
  {
    return lastSlotName;
  }

  public void setLastSlotName(int lastSlotName)
  {
    this.lastSlotName = lastSlotName;
  }

  /**
   * Flags default to false when never set.
   */
  public boolean isPoolSupported()
  {
    return poolSupported;
  }

  public void setPoolSupported(boolean poolSupported)
  {
    this.poolSupported = poolSupported;
  }

  /**
   * The field is named isTwoSided, but the accessors are isTwoSided and setTwoSided, so bean
   * tooling sees a property called twoSided.
   */
  public boolean isTwoSided()
  {
    return isTwoSided;
  }

  public void setTwoSided(boolean isTwoSided)
  {
    this.isTwoSided = isTwoSided;
  }

  public boolean isBarcodeMatch()
  {
    return barcodeMatch;
  }

  public void setBarcodeMatch(boolean barcodeMatch)
  {
    this.barcodeMatch = barcodeMatch;
  }

}
