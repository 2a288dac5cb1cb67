/*
 * Holds the management connection details for a users request: host, port, user, password and an
 * optional certificate. It binds them to the usersInput XML element and to alphabetically ordered
 * JSON. validatePost requires the four connection fields to be non-blank and checks them in a
 * fixed order. It throws a BadRequestException naming the first one that fails. There is no pool
 * or group field here, unlike the other SmartScale inputs.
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

@XmlRootElement(name = "usersInput", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "usersInput", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSmartScaleUserInput implements InputValidationV2 {

    /**
     * The constants serve both as the XmlElement names and as the parameter name reported by
     * validatePost.
     */
    public static final String MANAGEMENT_HOST = "managementHost";
    public static final String MANAGEMENT_PORT = "managementPort";
    public static final String MANAGEMENT_USER = "managementUser";
    public static final String MANAGEMENT_PASSWORD = "managementPassword";
    public static final String MANAGEMENT_CERTIFICATE = "managementCertificate";
    
    /**
     * All values stay as plain strings. The port is checked only for being non-blank, never for
     * being a number.
     */
    protected String managementHost;
    protected String managementPort;
    protected String managementUser;
    protected String managementPassword;
    protected String managementCertificate;
    
    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_HOST)
    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_PORT)
    public String getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(String managementPort) {
        this.managementPort = managementPort;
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

    /**
     * The certificate is bound but never checked, so a request may omit it.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_CERTIFICATE)
    public String getManagementCertificate() {
        return managementCertificate;
    }

    public void setManagementCertificate(String managementCertificate) {
        this.managementCertificate = managementCertificate;
    }

    @Override
    public void validatePost() throws WebApiException {
        // The empty string marks success. The else-if chain sets it to at most one element name.
        String missingParam = "";
        
        // trim() makes a whitespace-only value fail like null. For example, a host of " " with a
        // null password reports only managementHost.
        if (managementHost == null || managementHost.trim().isEmpty()) {
            missingParam = MANAGEMENT_HOST;
        } else if (managementPort == null || managementPort.trim().isEmpty()) {
            missingParam = MANAGEMENT_PORT;
        } else if (managementUser == null || managementUser.trim().isEmpty()) {
            missingParam = MANAGEMENT_USER;
        } else if (managementPassword == null || managementPassword.trim().isEmpty()) {
            missingParam = MANAGEMENT_PASSWORD;
        } 
        // The first failing field's element name fills {0} in the message.
        if (!missingParam.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0380", "Required parameter '{0}' is missing or invalid.", missingParam);
        }
    }
}
