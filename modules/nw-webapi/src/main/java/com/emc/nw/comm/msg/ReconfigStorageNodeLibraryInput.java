/*
 * Mutable input bean for reconfiguring a library on a storage node. It holds the library name, a
 * configuration type code, the storage node and one LibConfigDriveData per drive, and each drive
 * carries its own device entries.
 */
package com.emc.nw.comm.msg;

public class ReconfigStorageNodeLibraryInput
{
  
  /**
   * Attribute representing the library name of the reconfigure storage node library command
   */
  private String libraryName;
  
  /**
   * Attribute representing the library configuration type of the reconfigure storage node library command
   */
  private int libraryConfType;
  
  /**
   * Attribute representing the storage node of the reconfigure storage node library command
   */
  private String storageNode;
  
  /**
   * Attribute representing the drive data of the reconfigure storage node library command
   */
  private LibConfigDriveData[] drivesData;
  
  /**
   * @return the libraryName
   */
  public String getLibraryName()
  {
    return libraryName;
  }
  
  /**
   * @param libraryName the libraryName to set
   */
  public void setLibraryName(String libraryName)
  {
    this.libraryName = libraryName;
  }
  
  /**
   * @return the libraryConfType
   */
  public int getLibraryConfType()
  {
    // Reads 0 until set, since the field is a primitive int; any value is accepted.
    return libraryConfType;
  }
  
  /**
   * @param libraryConfType the libraryConfType to set
   */
  public void setLibraryConfType(int libraryConfType)
  {
    this.libraryConfType = libraryConfType;
  }
  
  /**
   * @return the storageNode
   */
  public String getStorageNode()
  {
    return storageNode;
  }
  
  /**
   * @param storageNode the storageNode to set
   */
  public void setStorageNode(String storageNode)
  {
    this.storageNode = storageNode;
  }
  
  /**
   * @return the drivesData
   */
  public LibConfigDriveData[] getDrivesData()
  {
    // Returns the stored array itself, not a copy.
    return drivesData;
  }
  
  /**
   * @param drivesData the drivesData to set
   */
  public void setDrivesData(LibConfigDriveData[] drivesData)
  {
    // Keeps the caller's array by reference, so changes to its elements remain visible here.
    this.drivesData = drivesData;
  }
   
}
