/*
 * Device entry inside a library drive configuration request, naming a storage node and a device.
 * Both properties are marked available only from API version 3. validatePost requires both, and
 * XmlLibConfigDriveData calls it for each entry in its device list.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;

import jakarta.xml.bind.annotation.XmlElement;

public class XmlLibConfigDeviceData  implements InputValidationV2{
    private static final String STORAGENODE_NAME = "storageNodeName";
    private static final String DEVICE_NAME = "deviceName";
    
    private String storageNodeName;
    private String deviceName;
    
    public XmlLibConfigDeviceData() {
        
    }

    /**
     * @return the storageNodeName
     */
    @AvailableFromVersion(3)
    @XmlElement(name = STORAGENODE_NAME)
    public String getStorageNodeName() {
        return storageNodeName;
    }

    /**
     * @param storageNodeName the storageNodeName to set
     */
    public void setStorageNodeName(String storageNodeName) {
        this.storageNodeName = storageNodeName;
    }

    /**
     * @return the deviceName
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DEVICE_NAME)
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName the deviceName to set
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    
    @Override
    public void validatePost() throws WebApiException {
        // The checks run in order, so if both are missing the error names only storageNodeName.
        // Both use the same message key with the missing field name as the argument, and empty
        // strings pass.
        if(null==storageNodeName) {
            throw BadRequestException.create("i18n_webapi_0471", "Please provide {0} as part of device data for configuration.", STORAGENODE_NAME);
        }
        if(null==deviceName) {
            throw BadRequestException.create("i18n_webapi_0471", "Please provide {0} as part of device data for configuration.", DEVICE_NAME);
        }
    }

}
