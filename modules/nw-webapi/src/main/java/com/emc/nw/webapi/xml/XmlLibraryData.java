/*
 * Holds a library's slot data and device data lists, written as slotData and deviceData elements
 * and converted through GenericFieldInfo instance converters. The accessors store and return the
 * lists exactly as given, and nothing is validated.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

/*
 * Implementation of XML class for library data and below properties slot data, device data 
 */

public class XmlLibraryData 
{
	/**
	 * Either list stays null until set; the setters keep the caller's list, not a copy.
	 */
	private List<XmlSlotData> slotdata;
	private List<XmlDeviceData> devicedata;
	public static final String SLOTDATA = "slotData";
	public static final String DEVICEDATA = "deviceData";

	

	/*
	 * Returns the slot data list.
	 */
	@XmlElement(name= SLOTDATA)
	@GenericFieldInfo(conv = GenericConv.SLOT_DATA_INSTANCE)
	public List<XmlSlotData> getRev1Slotdata() {
		return slotdata;
	}



	/*
	 * Sets the slot data list.
	 */
	public void setRev1Slotdata(List<XmlSlotData> slotdata) {
		this.slotdata = slotdata;
	}



	/*
	 * Returns the device data list.
	 */
	@XmlElement(name= DEVICEDATA)
	@GenericFieldInfo(conv = GenericConv.DEVICE_DATA_INSTANCE)
	public List<XmlDeviceData> getRev1Devicedata() {
		return devicedata;
	}



	/*
	 * Sets the device data list.
	 */
	public void setRev1Devicedata(List<XmlDeviceData> devicedata) {
		this.devicedata = devicedata;
	}

}
