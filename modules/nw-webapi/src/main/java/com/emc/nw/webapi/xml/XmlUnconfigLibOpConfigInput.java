/*
 * Validates a request to configure or reconfigure an unconfigured library, given as a list of
 * per-drive entries. libConfigType is excluded from both JSON and XML binding, so the caller must
 * set it through setLibConfigType before validatePost. validatePost uses that type to choose a
 * path. Each path marks every drive entry as reconfig or not, then calls that entry's own
 * validatePost.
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

public class XmlUnconfigLibOpConfigInput implements InputValidationV2 {
    /**
     * This is the element name for drivesData; note the added "s" compared with the driveData
     * element of XmlUnConfiguredLib.
     */
    private static final String DRIVE_DATA = "drivesData";

    @JsonIgnore
    private XmlEnumLibConfigType libConfigType;

    private List<XmlLibConfigDriveData> drivesData;


    @XmlTransient
    public XmlEnumLibConfigType getLibConfigType() {
        return libConfigType;
    }

    public void setLibConfigType(XmlEnumLibConfigType libConfigType) {
        this.libConfigType = libConfigType;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DRIVE_DATA)
    public List<XmlLibConfigDriveData> getDrivesData() {
        return drivesData;
    }


    public void setDrivesData(List<XmlLibConfigDriveData> drivesData) {
        this.drivesData = drivesData;
    }

    @Override
    public void validatePost() throws WebApiException {
        // Only a null list is rejected here; an empty list gets past this check.
        if (drivesData == null) {
            throw BadRequestException.create("i18n_webapi_0475", "Please provide drives data for configuration.");
        }
        // A missing type falls back to CUSTOM_CONFIG and is written back to the field, so
        // getLibConfigType returns that default afterwards.
        if (libConfigType == null) {
            libConfigType = XmlEnumLibConfigType.CUSTOM_CONFIG;
        }
        // Any other enum value skips per-drive validation entirely and returns without error.
        if (libConfigType == XmlEnumLibConfigType.CUSTOM_CONFIG) {
            validateMandatoryFieldsForCustomConfig();
        } else if (libConfigType == XmlEnumLibConfigType.RECONFIG) {
            validateMandatoryFieldsForReconfig();
        }
    }

    private void validateMandatoryFieldsForCustomConfig() throws WebApiException {
        for (XmlLibConfigDriveData driveData : drivesData) {
            // The flag is set before validatePost so the entry's own checks run in the chosen
            // mode. An empty drivesData list passes this path with no checks.
            driveData.setIsReconfig(false);
            driveData.validatePost();
        }
    }

    private void validateMandatoryFieldsForReconfig() throws WebApiException {
        boolean anyDeviceData = false;
        for (XmlLibConfigDriveData driveData : drivesData) {
            driveData.setIsReconfig(true);
            List<XmlLibConfigDeviceData> devicesData = driveData.getDevicesData();
            if (devicesData != null && devicesData.size() > 0) {
                anyDeviceData = true;
            }

            driveData.validatePost();
        }
        // This check runs after the loop, so per-drive errors are thrown first. For example, two
        // drives whose devicesData are null and empty leave anyDeviceData false and fail with
        // i18n_webapi_0493; one device on either drive is enough to pass. An empty drivesData list
        // always fails here.
        if (!anyDeviceData) {
            throw BadRequestException.create("i18n_webapi_0493", "Please provide details of atleast one device for reconfiguration.");
        }

    }
}
