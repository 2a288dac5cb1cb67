/*
 * The input body for a certificate request, holding a management host and port as strings. Both
 * getters are marked available from API version 3. validatePost rejects the input if either value
 * is missing or blank.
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

@XmlRootElement(name = "certificate", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Certificate", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSmartScaleCertificateInput
                implements InputValidationV2
{
    /**
     * These constants match the XmlElement names and are used as the parameter name in the
     * validation error.
     */
    public final static String MANAGEMENT_HOST                         = "managementHost";
    public final static String MANAGEMENT_PORT                         = "managementPort";

    protected String           managementHost;
    protected String           managementPort;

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

    @Override
    public void validatePost()
                    throws WebApiException
    {
        // The empty string means nothing is missing, and only the first failing field is recorded.
        String missingParam = "";
        // Trimming makes whitespace-only input count as missing. For example, a host of "  " with
        // a null port reports only managementHost.
        if ( ( ( managementHost == null ) || managementHost.trim().isEmpty() ) ){
            missingParam = MANAGEMENT_HOST;
        }
        else if ( ( ( managementPort == null ) || managementPort.trim().isEmpty() ) ) {
            missingParam = MANAGEMENT_PORT;
        }
        if(!missingParam.isEmpty()){
            // The error carries the key i18n_webapi_0380 and a template whose {0} is filled with
            // the missing parameter name.
            throw BadRequestException.create( "i18n_webapi_0380",
                            "Required parameter '{0}' is missing or invalid.", missingParam );
        }
    }
}
