/*
 * Converts the XML input for reconfiguring an unconfigured library into a
 * ReconfigStorageNodeLibraryInput message. convertToReconfigInput fills the scalar fields and
 * passes the drive list to getDrivesData. getDrivesData copies each drive and calls getDevicesData
 * for drives that list devices. Both converters keep the size and order of their input in the
 * arrays they return.
 */
package com.emc.nw.util;

import com.emc.nw.comm.msg.LibConfigDeviceData;
import com.emc.nw.comm.msg.LibConfigDriveData;
import com.emc.nw.comm.msg.ReconfigStorageNodeLibraryInput;
import com.emc.nw.webapi.xml.XmlLibConfigDeviceData;
import com.emc.nw.webapi.xml.XmlLibConfigDriveData;
import com.emc.nw.webapi.xml.XmlUnconfigLibOpConfigInput;

import java.util.List;

public class LibOpUtils {

	public static ReconfigStorageNodeLibraryInput convertToReconfigInput(String unconfigLibId,
			XmlUnconfigLibOpConfigInput xmlUnconfigLibConfig, String sourceStorageNode) {
		ReconfigStorageNodeLibraryInput reconfigInput = new ReconfigStorageNodeLibraryInput();
		reconfigInput
				.setLibraryConfType(Integer.parseInt(xmlUnconfigLibConfig.getLibConfigType().getAttrValue()));
		reconfigInput.setLibraryName(unconfigLibId);
		reconfigInput.setStorageNode(sourceStorageNode);
		reconfigInput.setDrivesData(getDrivesData(xmlUnconfigLibConfig.getDrivesData()));
		return reconfigInput;
	}
	
	/**
	 * Converts the XML drive data to LibConfigDriveData.
	 * @param drivesData
	 * @return LibConfigDriveData
	 */
	public static LibConfigDriveData[] getDrivesData(List<XmlLibConfigDriveData> drivesData) {
		// drivesData must be non-null; i tracks the output slot so that array order matches
		// iteration order, and three drives fill slots 0, 1 and 2.
		int i = 0;
		LibConfigDriveData[] configDrivesData = new LibConfigDriveData[drivesData.size()];
		for( XmlLibConfigDriveData driveData : drivesData){
			LibConfigDriveData configDriveData = new LibConfigDriveData();
			configDriveData.setDriveSerialNumber(driveData.getDriveSerialNumber());
			configDriveData.setElementAddress(driveData.getElementAddress());
			configDriveData.setModel(driveData.getModel());
			
			List<XmlLibConfigDeviceData> devicesData = driveData.getDevicesData();
			// Devices are set only from a non-empty list; a null or empty list leaves the drive's
			// devices as LibConfigDriveData initialises them.
			if(devicesData != null && devicesData.size() > 0){
				configDriveData.setDevicesData(getDevicesData(devicesData));	
			}
			
			configDrivesData[i] = configDriveData;
			i++;
		}
				
		return configDrivesData;
	}

	/**
	 * Converts the XML device data to LibConfigDeviceData.
	 * @param devicesData
	 * @return LibConfigDeviceData
	 */
	public static LibConfigDeviceData[] getDevicesData(
			List<XmlLibConfigDeviceData> devicesData) {
		// Only the device name and the storage node name are copied; devicesData must be non-null,
		// which getDrivesData checks before calling.
		int i =0;
		LibConfigDeviceData[] configDevicesData = new LibConfigDeviceData[devicesData.size()];
		for( XmlLibConfigDeviceData deviceData: devicesData){
			LibConfigDeviceData configDeviceData = new LibConfigDeviceData();
			configDeviceData.setDeviceName(deviceData.getDeviceName());
			configDeviceData.setStorageNodeName(deviceData.getStorageNodeName());
			configDevicesData[i] = configDeviceData;
			i++;
		}
		return configDevicesData ;
	}

}
