/*
 * Mutable input bean for one drive in a library configuration, holding its element address, serial
 * number, model and the device entries placed on it. Each device entry is a LibConfigDeviceData,
 * so a drive can list several storage node and device pairs.
 */
package com.emc.nw.comm.msg;

/**
 * Drive data for library configuration.
 */
public class LibConfigDriveData
{
    /**
     * Attribute representing the element address for this drive.
     */
    private String elementAddress;
    
    /**
     * Attribute representing the drive serial number for this drive.
     */
    private String driveSerialNumber;
    
    /**
     * Attribute representing the drive model for this drive.
     */
    private String model;
    
    /**
     * Attribute representing the array of config devices for this drive.
     */
    private LibConfigDeviceData[] devicesData;
    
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
      // All text fields accept any string, including null.
      this.elementAddress = elementAddress;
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
     * @return the model
     */
    public String getModel()
    {
      return model;
    }
    
    /**
     * @param model the model to set
     */
    public void setModel(String model)
    {
      this.model = model;
    }

    /**
     * @return the devicesData
     */
    public LibConfigDeviceData[] getDevicesData()
    {
      // Returns the stored array itself, not a copy; element changes by a caller affect this
      // object.
      return devicesData;
    }
    
    /**
     * @param devicesData the devicesData to set
     */
    public void setDevicesData(LibConfigDeviceData[] devicesData)
    {
      // Keeps the caller's array by reference; null is accepted as is.
      this.devicesData = devicesData;
    }

}
