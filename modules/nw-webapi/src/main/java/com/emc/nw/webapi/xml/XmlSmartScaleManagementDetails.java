/*
 * The input body for management connection details: host, port, user, password and certificate,
 * all held as strings. Every getter is marked available from API version 3. validatePost requires
 * host, port, user and password in that order, and it does not check the certificate.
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

@XmlRootElement(name = "managementDetails", namespace="urn:com.emc.nw.restapi")
@XmlType(name = "managementDetails", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlSmartScaleManagementDetails
                implements InputValidationV2
{
    /**
     * These names match the XmlElement names, and validatePost puts them into its error message.
     */
    public final static String MANAGEMENT_HOST = "managementHost";
    public final static String MANAGEMENT_PORT = "managementPort";
    public final static String MANAGEMENT_USER     = "managementUser";
    public final static String MANAGEMENT_PASSWORD = "managementPassword";
    public final static String MANAGEMENT_CERTIFICATE = "managementCertificate";

    protected String managementHost;
    protected String managementPort;
    protected String managementUser;
    protected String managementPassword;
    /**
     * Not checked by validatePost, so a request without it still passes.
     */
    protected String managementCertificate;

    @AvailableFromVersion(3)
    @XmlElement(name = "managementHost")
    public String getManagementHost()
    {
        return managementHost;
    }

    public void setManagementHost( String managementHost )
    {
        this.managementHost = managementHost;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "managementPort")
    public String getManagementPort()
    {
        return managementPort;
    }

    public void setManagementPort( String managementPort )
    {
        this.managementPort = managementPort;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "managementUser")
    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String managementUser) {
        this.managementUser = managementUser;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "managementPassword")
    public String getManagementPassword() {
        return managementPassword;
    }

    public void setManagementPassword(String managementPassword) {
        this.managementPassword = managementPassword;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "managementCertificate")
    public String getManagementCertificate() {
        return managementCertificate;
    }

    public void setManagementCertificate(String managementCertificate) {
        this.managementCertificate = managementCertificate;
    }

    @Override
    public void validatePost()
                    throws WebApiException
    {
        // Stays empty unless a check fails, and the else-if chain stops at the first missing
        // field. For example, with the host set and both the port and the user blank, only
        // managementPort is reported.
        String missingParam = "";
        // A null value or whitespace-only text counts as missing for each of the four required
        // fields.
        if ( ( ( managementHost == null ) || managementHost.trim().isEmpty() ) ){
            missingParam = MANAGEMENT_HOST;
        }
        else if ( ( ( managementPort == null ) || managementPort.trim().isEmpty() ) ){
            missingParam = MANAGEMENT_PORT;
        }
        else if ( ( ( managementUser == null ) || managementUser.trim().isEmpty() ) ){
            missingParam = MANAGEMENT_USER;
        }
        else if ( ( ( managementPassword  == null ) || managementPassword .trim().isEmpty() ) ){
            missingParam = MANAGEMENT_PASSWORD;

        }
        if(!missingParam.isEmpty()){
            // This uses the same message key and template as the certificate input, so clients get
            // one error format for both bodies.
            throw BadRequestException.create( "i18n_webapi_0380",
                            "Required parameter '{0}' is missing or invalid.", missingParam );
        }
    }
}
