/*
 * Holds the input for a pool access IP request: the management connection fields, a system pool, a
 * network group and a certificate. The fields are bound to XML elements in the restapi namespace
 * and written as alphabetically ordered JSON. validatePost runs one else-if chain over six
 * required fields. It throws a BadRequestException carrying the element name of the first field
 * that is null or blank. The certificate is bound but never validated, so it is optional.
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

@XmlRootElement(name = "poolAccessIPInput", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "poolAccessIPInput", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSmartScalePoolAccessIPInput implements InputValidationV2 {
    /**
     * These names serve both as the XmlElement names and as the parameter reported in the
     * validation error, so the two stay in step.
     */
    public static final String MANAGEMENT_HOST = "managementHost";
    public static final String MANAGEMENT_PORT = "managementPort";
    public static final String MANAGEMENT_USER = "managementUser";
    public static final String MANAGEMENT_PASSWORD = "managementPassword";
    public static final String MANAGEMENT_CERTIFICATE = "managementCertificate";
    public static final String NETWORK_GROUP = "networkGroup";
    public static final String SYSTEM_POOL = "systemPool";
    
    protected String managementHost;
    protected String managementPort;
    protected String managementUser;
    protected String managementPassword;
    /**
     * The network group is declared before systemPool here, but validatePost checks it after
     * systemPool.
     */
    protected String networkGroup;
    protected String systemPool;
    /**
     * The certificate is not part of validatePost, so null is accepted.
     */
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
    @XmlElement(name = NETWORK_GROUP)
    public String getNetworkGroup() {
        return networkGroup;
    }

    public void setNetworkGroup(String networkGroup) {
        this.networkGroup = networkGroup;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = SYSTEM_POOL)
    public String getSystemPool() {
        return systemPool;
    }

    public void setSystemPool(String systemPool) {
        this.systemPool = systemPool;
    }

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
        // This holds the name of the first failing field, or an empty string if every check
        // passed. Only one name is ever reported. For example, if both systemPool and networkGroup
        // are null, the error names systemPool, because the chain stops at the first hit.
        String missingParam = "";
        // trim() means a value of only spaces fails the same as null or "". The port is only
        // checked for presence, not parsed.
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
        } else if (networkGroup == null || networkGroup.trim().isEmpty()) {
            missingParam = NETWORK_GROUP;
        }
        // A non-empty name means a check failed. That name fills the {0} placeholder in the error
        // message.
        if (!missingParam.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0380", "Required parameter '{0}' is missing or invalid.", missingParam);
        }
    }
}
