/*
 * Drive entry of a library configuration request: element address, serial number, model and a list
 * of device entries. validatePost requires the three strings and, unless the reconfigure flag is
 * set, the device list; it then validates each device entry in turn, so a request reports only the
 * first missing field it finds. The reconfigure flag is set in code, not taken from input, because
 * it is ignored by Jackson and its setter is XmlTransient.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.List;

public class XmlLibConfigDriveData  implements InputValidationV2{
    private static final String ELEMENT_ADDRESS = "elementAddress";
    private static final String DRIVE_SERIAL_NUMBER = "driveSerialNumber";
    private static final String MODEL = "model";
    private static final String DEVICES_DATA = "devicesData";

    private String elementAddress;
    private String driveSerialNumber;
    private String model;
    private List<XmlLibConfigDeviceData> devicesData;
    
    /**
     * Defaults to false, so the device list is mandatory unless a caller sets this flag before
     * calling validatePost.
     */
    @JsonIgnore
    private boolean isReconfig;
    
    public XmlLibConfigDriveData() {
        
    }

    /**
     * @return the elementAddress
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ELEMENT_ADDRESS)
    public String getElementAddress() {
        return elementAddress;
    }

    /**
     * @param elementAddress the elementAddress to set
     */
    public void setElementAddress(String elementAddress) {
        this.elementAddress = elementAddress;
    }

    /**
     * @return the driveSerialNumber
     */
    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_SERIAL_NUMBER)
    public String getDriveSerialNumber() {
        return driveSerialNumber;
    }

    /**
     * @param driveSerialNumber the driveSerialNumber to set
     */
    public void setDriveSerialNumber(String driveSerialNumber) {
        this.driveSerialNumber = driveSerialNumber;
    }

    /**
     * @return the model
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MODEL)
    public String getModel() {
        return model;
    }

    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @return the devicesData
     */
    @AvailableFromVersion(3)
    @XmlElement(name  = DEVICES_DATA)
    public List<XmlLibConfigDeviceData> getDevicesData() {
        return devicesData;
    }

    /**
     * @param devicesData the devicesData to set
     */
    public void setDevicesData(List<XmlLibConfigDeviceData> devicesData) {
        this.devicesData = devicesData;
    }
    
    /**
     * To set isReconfig flag if this data is sent for reconfigure of a drive.
     * In reconfiguration devicesData is not mandatory.
     * @param isReconfig
     */
    @XmlTransient
    public void setIsReconfig(boolean isReconfig) {
        this.isReconfig = isReconfig;
    }

    @Override
    public void validatePost() throws WebApiException {
        // All four messages share one key and differ only in the field name passed as the
        // argument.
        if(null==elementAddress) {
            throw BadRequestException.create("i18n_webapi_0472", "Please provide {0} as part of drive data for configuration.", ELEMENT_ADDRESS);
        }
        if(null==driveSerialNumber) {
            throw BadRequestException.create("i18n_webapi_0472", "Please provide {0} as part of drive data for configuration.", DRIVE_SERIAL_NUMBER);
        }
        if(null==model) {
            throw BadRequestException.create("i18n_webapi_0472", "Please provide {0} as part of drive data for configuration.", MODEL);
        }
        // Example: with isReconfig false and devicesData null this throws; with isReconfig true
        // the null list is accepted and the loop below is skipped.
        if(!isReconfig && (null==devicesData)) {
            throw BadRequestException.create("i18n_webapi_0472", "Please provide {0} as part of drive data for configuration.", DEVICES_DATA);
        }
        // An empty list passes both checks. A list that is present is always validated entry by
        // entry, even on reconfigure, and the first entry that fails stops the loop.
        if(null!=devicesData) {
            for(XmlLibConfigDeviceData deviceData : devicesData) {
                deviceData.validatePost();
            }
        }
    }
}
