/*
 * Request body for cancelling a job, carrying a timeout in seconds and a reason. Both validation
 * hooks perform no checks, so either field may be absent or hold any value.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "JobOpCancel", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "JobOpCancel", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlJobOpCancel implements InputValidationV2
{
    /**
     * These constants double as the element names, so timeout appears on the wire as timeoutInSec.
     */
    public static final String TIMEOUT = "timeoutInSec";
    public static final String REASON = "reason";
    /**
     * Boxed, so an omitted timeout stays null instead of becoming zero.
     */
    private Integer timeout;
    private String reason;

    @XmlElement(name = TIMEOUT)
    public Integer getRev1Timeout()
    {
        return timeout;
    }

    public void setRev1Timeout( Integer i )
    {
        this.timeout = i;
    }

    @XmlElement(name = REASON)
    public String getRev1Reason()
    {
        return reason;
    }

    public void setRev1Reason( String s )
    {
        this.reason = s;
    }

    @Override
    public void validatePost()
    {
    }

    @Override
    public void validatePut()
    {
    }

}
