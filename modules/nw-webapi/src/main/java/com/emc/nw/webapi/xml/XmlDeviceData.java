/*
 * Holds one device's descriptive values as a plain bean that JAXB binds, through its getter and
 * setter pairs, to a deviceData element in the rest-API namespace. Each getter carries an
 * @XmlElement name, which replaces the rev1-prefixed property name in XML. Each getter also
 * carries a @GenericFieldInfo tag that pairs the element with a GenericConv constant. No method
 * checks or changes a value, so every field starts null and holds whatever was last set.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "deviceData", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DeviceData", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDeviceData
{
    private String name;
    private String enabled;
    private String writeEnabled;
    /**
     * The only non-string value; JAXB writes a java.util.Date as an xs:dateTime text value, and a
     * null date leaves the element out of the output.
     */
    private Date expirationDate;
    private String stlReserved;
    private String message;
    private String has_volume;
    private String volume_name;
    private String STL_barcodes;
    private String slot_name;
    private String status;

    @XmlElement(name = "name")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_NAME)
    public String getRev1Name()
    {
        return name;
    }

    /**
     * Setters only assign the value, and JAXB calls them when unmarshalling, so an element missing
     * from the input leaves its field null.
     */
    public void setRev1Name(String name)
    {
        this.name = name;
    }

    @XmlElement(name = "enabled")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_ENABLED)
    public String getRev1Enabled()
    {
        return enabled;
    }

    public void setRev1Enabled(String enabled)
    {
        this.enabled = enabled;
    }

    @XmlElement(name = "writeEnabled")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_WRITE_ENABLED)
    public String getRev1WriteEnabled()
    {
        return writeEnabled;
    }

    public void setRev1WriteEnabled(String writeEnabled)
    {
        this.writeEnabled = writeEnabled;
    }

    
    @XmlElement(name = "expirationDate")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_EXPIRE)
    public Date getRev1ExpirationDate(){
        return expirationDate;
    }
    
    public void setRev1ExpirationDate(Date expirationDate){
        this.expirationDate = expirationDate;
    }
    
    @XmlElement(name = "stlReserved")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_STL_RESERVED)
    public String getRev1StlReserved()
    {
        return stlReserved;
    }
    
    public void setRev1StlReserved(String stlReserved)
    {
        this.stlReserved = stlReserved;
    }
    
    @XmlElement(name = "message")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_MESSAGE)
    public String getRev1Message()
    {
        return message;
    }

    public void setRev1Message(String message)
    {
        this.message = message;
    }
    
    @XmlElement(name = "hasVolume")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_HAS_VOLUME)
    public String getRev1Has_volume()
    {
        return has_volume;
    }

    public void setRev1Has_volume(String has_volume)
    {
        this.has_volume = has_volume;
    }

    @XmlElement(name = "volumeName")
    @GenericFieldInfo(conv = GenericConv.VOLUME_NAME_DEVICEDATA)
    public String getRev1Volume_name()
    {
        return volume_name;
    }

    public void setRev1Volume_name(String volume_name)
    {
        this.volume_name = volume_name;
    }

    @XmlElement(name = "stlBarcodes")
    @GenericFieldInfo(conv = GenericConv.DEVICE_STL_BARCODE)
    public String getRev1STL_barcodes()
    {
        return this.STL_barcodes;
    }

    public void setRev1STL_barcodes(String STL_barcodes)
    {
        this.STL_barcodes = STL_barcodes;
    }
    
   
    @XmlElement(name = "slotName")
    @GenericFieldInfo(conv = GenericConv.DEVICE_SLOT_NAME)
    public String getRev1Slot_name()
    {
        return slot_name;
    }

    public void setRev1Slot_name(String slot_name)
    {
        this.slot_name = slot_name;
    }
    
    @XmlElement(name = "status")
    @GenericFieldInfo(conv = GenericConv.DEVICE_DATA_STATUS)
    public String getRev1Status()
    {
        return status;
    }
    
    public void setRev1Status(String status)
    {
        this.status = status;
    }
}
