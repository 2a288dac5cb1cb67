/*
 * Holds the input for a network group request: management host, port, user, password, system pool
 * and certificate. JAXB binds each field to an XML element in the restapi namespace, and Jackson
 * writes the JSON properties in alphabetical order. After a binder fills the fields through the
 * setters, validatePost checks the required fields in a fixed order. It throws a
 * BadRequestException that names the first field found null or blank. managementCertificate is
 * never checked, so it may be left out.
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

@XmlRootElement(name = "networkGroupInput", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "networkGroupInput", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSmartScaleNetworkGroupInput implements InputValidationV2 {
    /**
     * Each name is used twice: in the XmlElement annotation and as the parameter name placed in
     * the validation error. Renaming a constant therefore changes the wire element and the error
     * text together.
     */
    public static final String MANAGEMENT_HOST = "managementHost";
    public static final String MANAGEMENT_PORT = "managementPort";
    public static final String MANAGEMENT_USER = "managementUser";
    public static final String MANAGEMENT_PASSWORD = "managementPassword";
    public static final String SYSTEM_POOL = "systemPool";
    public static final String MANAGEMENT_CERTIFICATE = "managementCertificate";
    
    /**
     * All values are kept as raw strings. The port is not parsed here, so a value such as "abc"
     * passes validatePost.
     */
    protected String managementHost;
    protected String managementPort;
    protected String managementUser;
    protected String managementPassword;
    protected String systemPool;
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

    @AvailableFromVersion(3)
    @XmlElement(name = SYSTEM_POOL)
    public String getSystemPool() {
        return systemPool;
    }

    public void setSystemPool(String systemPool) {
        this.systemPool = systemPool;
    }

    /**
     * The certificate is bound like the other fields, but validatePost never reads it, so a
     * request without it is accepted.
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
        // An empty string means no field has failed. The else-if chain sets at most one name, so
        // only the first failing field in the order host, port, user, password, pool is reported.
        // For example, a blank host together with a null pool reports only managementHost.
        String missingParam = "";
        // trim() makes a value of only spaces count as missing. For example, "   " fails exactly
        // as null does.
        if (managementHost == null || managementHost.trim().isEmpty()) {
            missingParam = MANAGEMENT_HOST;
        } else if (managementPort == null || managementPort.trim().isEmpty()) {
            missingParam = MANAGEMENT_PORT;
        } else if (managementUser == null || managementUser.trim().isEmpty()) {
            missingParam = MANAGEMENT_USER;
        } else if (managementPassword == null || managementPassword.trim().isEmpty()) {
            missingParam = MANAGEMENT_PASSWORD;
        } else if (systemPool == null || systemPool.trim().isEmpty()) {
            missingParam = SYSTEM_POOL;
        }
        // The field's element name fills the {0} placeholder in the message template. Any
        // non-empty name means a check failed.
        if (!missingParam.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0380", "Required parameter '{0}' is missing or invalid.", missingParam);
        }
    }
}
