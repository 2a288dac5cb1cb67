/*
 * Holds one drive's details for a driveData element: identity, type, sharing and configuration
 * flags, a device count and arrays of device names. JAXB binds it through getter and setter pairs,
 * and each getter carries a @GenericFieldInfo tag naming its GenericConv converter. Nothing here
 * validates or cross-checks values, so numberOfDevices is kept apart from the devices array and
 * the two can disagree.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "driveData", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DriveData", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDriveData
{
    private String name;
    private String deviceType;
    /**
     * Primitive int and boolean fields default to 0 and false, so an element absent from the input
     * cannot be told apart from an explicit 0 or false.
     */
    private int driveNumber;
    private String driveSerialNumber;
    private boolean shared;
    private boolean configured;
    private String driveType;
    private int numberOfDevices;
    private String elementAddress;
    private String driveWORMSupport;
    private String driveDLTWORMSupport;
    /**
     * Arrays are kept by reference exactly as given to the setter and returned as they are, so a
     * caller that changes the array also changes this object's state.
     */
    private String[] devices;
    private String[] deviceConfiguredInLib;

    @XmlElement(name = "name")
    @GenericFieldInfo(conv = GenericConv.DRIVE_NAME)
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @XmlElement(name = "deviceType")
    @GenericFieldInfo(conv = GenericConv.DRIVE_DEVICE_TYPE)
    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    
    @XmlElement(name = "driveNumber")
    @GenericFieldInfo(conv = GenericConv.DRIVE_NUMBER)
    public int getDriveNumber()
    {
        return driveNumber;
    }

    public void setDriveNumber(int driveNumber)
    {
        this.driveNumber = driveNumber;
    }

    @XmlElement(name = "driveSerialNumber")
    @GenericFieldInfo(conv = GenericConv.DRIVE_SERIAL_NUMBER)
    public String getDriveSerialNumber()
    {
        return driveSerialNumber;
    }
    
    public void setDriveSerialNumber(String driveSerialNumber)
    {
        this.driveSerialNumber = driveSerialNumber;
    }
    
    
    /**
     * For a primitive boolean, JAXB accepts the is prefix, so isShared together with setShared
     * forms the shared property.
     */
    @XmlElement(name = "shared")
    @GenericFieldInfo(conv = GenericConv.DRIVE_SHARED)
    public boolean isShared()
    {
        return shared;
    }
    
    public void setShared(boolean shared)
    {
        this.shared = shared;
    }
    
    @XmlElement(name = "configured")
    @GenericFieldInfo(conv = GenericConv.DRIVE_CONFIGURED)
    public boolean isConfigured()
    {
        return configured;
    }
    
    public void setConfigured(boolean configured)
    {
        this.configured = configured;
    }
    
    @XmlElement(name = "driveType")
    @GenericFieldInfo(conv = GenericConv.DRIVE_TYPE)
    public String getDriveType()
    {
        return driveType;
    }
    
    public void setDriveType(String driveType)
    {
        this.driveType = driveType;
    }
    
    @XmlElement(name = "numberOfDevices")
    @GenericFieldInfo(conv = GenericConv.DRIVE_NUMBER_OF_DEVICES)
    public int getNumberOfDevices()
    {
        return numberOfDevices;
    }
                       
    /**
     * Not derived from devices: setting one leaves the other unchanged, so callers must keep the
     * count and the array in step when they need them to agree.
     */
    public void setNumberOfDevices(int numberOfDevices)
    {
        this.numberOfDevices = numberOfDevices;
    }
    
    @XmlElement(name = "elementAddress")
    @GenericFieldInfo(conv = GenericConv.DRIVE_ELEMENT_ADDR)
    public String getElementAddress()
    {
        return this.elementAddress;
    }
    
    public void setElementAddress(String elementAddress)
    {
        this.elementAddress = elementAddress;
    }

    /**
     * WORM support values are plain strings, not booleans, so whatever text the caller supplies is
     * kept unchanged.
     */
    @XmlElement(name = "driveWORMSupport")
    @GenericFieldInfo(conv = GenericConv.DRIVE_WORM_SUPPPORT)
    public String getDriveWORMSupport()
    {
        return driveWORMSupport;
    }

    public void setDriveWORMSupport(String driveWORMSupport)
    {
        this.driveWORMSupport = driveWORMSupport;
    }

    @XmlElement(name = "driveDLTWORMSupport")
    @GenericFieldInfo(conv = GenericConv.DRIVE_DLT_WORM_SUPPORT)
    public String getDriveDLTWORMSupport()
    {
        return driveDLTWORMSupport;
    }

    public void setDriveDLTWORMSupport(String driveDLTWORMSupport)
    {
        this.driveDLTWORMSupport = driveDLTWORMSupport;
    }
    /**
     * JAXB writes each array entry as its own devices element, and both a null array and an empty
     * array write none.
     */
    @XmlElement(name = "devices")
    @GenericFieldInfo(conv = GenericConv.DRIVE_DEVICES)
    public String[] getDevices()
    {
        return devices;
    }

    public void setDevices(String[] devices)
    {
        this.devices = devices;
    }
    
    /**
     * Uses the same repeated-element form as devices, and nothing checks any link between the
     * contents of the two arrays.
     */
    @XmlElement(name = "deviceConfiguredInLib")
    @GenericFieldInfo(conv = GenericConv.DRIVE_DEVICES_CONFIGURED_IN_LIB)
    public String[] getDeviceConfiguredInLib()
    {
        return deviceConfiguredInLib;
    }
    
    public void setDeviceConfiguredInLib(String[] deviceConfiguredInLib){
        this.deviceConfiguredInLib = deviceConfiguredInLib;
    }

}
