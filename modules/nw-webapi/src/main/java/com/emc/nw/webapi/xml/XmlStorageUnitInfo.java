/*
 * Holds a storage unit name plus the management host, user, password and port used to read it. It
 * binds them to the readStorageUnit XML element and to alphabetically ordered JSON. validatePost
 * checks only the storage unit name. It rejects null and empty values with two separate messages.
 * The management fields are bound but not validated here, so null values for them pass.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "readStorageUnit", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "StorageUnit", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlStorageUnitInfo implements InputValidationV2 {
    
    /**
     * These constants are private and serve both as the XmlElement names and as the field named in
     * the error messages.
     */
    private static final String STORAGE_UNIT = "storageUnit";
    private static final String MANAGEMENT_HOST = "managementHost";
    private static final String MANAGEMENT_USER = "managementUser";
    private static final String MANAGEMENT_PASSWORD = "managementPassword";
    private static final String MANAGEMENT_PORT = "managementPort";
    
    /**
     * This is the only field validatePost examines.
     */
    private String storageUnit;
    private String managementHost;
    private String managementUser;
    private String managementPassword;
    /**
     * The port is held as a string and is never parsed or checked in this class.
     */
    private String managementPort;

    @AvailableFromVersion(3)
    @XmlElement(name = STORAGE_UNIT)
    public String getStorageUnit() {
        return storageUnit;
    }

    public void setStorageUnit(String storageUnit) {
        this.storageUnit = storageUnit;
    }

    @AvailableFromVersion(3)   
    @XmlElement(name = MANAGEMENT_HOST)
    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_USER)
    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String managementUser) {
        this.managementUser = managementUser;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_PASSWORD)
    public String getManagementPassword() {
        return managementPassword;
    }

    public void setManagementPassword(String managementPassword) {
        this.managementPassword = managementPassword;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_PORT)
    public String getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(String managementPort) {
        this.managementPort = managementPort;
    }

    @Override
    public void validatePost() throws WebApiException {
        // The null check comes before the length check so that length() is never called on null. A
        // missing storageUnit gets the "not specified" message, i18n_webapi_0216.
        if (storageUnit == null) {
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", STORAGE_UNIT);
        }
        // Only length is tested, with no trim. "" fails with i18n_webapi_0217, while a value of
        // spaces such as " " has length 1 and passes.
        if (storageUnit.length() == 0) {
            throw BadRequestException.create("i18n_webapi_0217", "Provide a valid {0} value.", STORAGE_UNIT);
        }
    }

}
