/*
 * Carries an error reply: a message, an HTTP status, a creation time, the originating request, a
 * version and the supported locales. Both constructors stamp timestamp with the current time, so a
 * response has one unless a setter replaces it. All other fields stay null until they are set.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name="errorResponse",namespace="urn:com.emc.nw.restapi")
@XmlType(name="ErrorResponse", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlErrorResponse{
	private String msg;
	private XmlHttpStatus status;
	private Date timestamp;
	private XmlHttpRequest request;
	private String version;
	private String[] supportedLocales;
	
	public XmlErrorResponse() {		
		this.timestamp = new Date();
	}
	public XmlErrorResponse(XmlHttpStatus status, String msg, String version) {
		this.status = status;
		this.msg = msg;
		this.version = version;
		this.timestamp = new Date();
	}
	
	/**
	 * The Rev1 accessor names are not the XML names. Each XmlElement annotation supplies the
	 * element name, and message and timestamp are declared required.
	 */
	@XmlElement(name="message",required=true)
	public String getRev1Msg() {
		return msg;
	}
	public void setRev1Msg(String msg) {
		this.msg = msg;
	}
	@XmlElement(name="status")
	public XmlHttpStatus getRev1Status() {
		return status;
	}
	public void setRev1Status(XmlHttpStatus status) {
		this.status = status;
	}
	@XmlElement(name="timestamp",required=true)
	public Date getRev1Timestamp() {
		return timestamp;
	}
	public void setRev1Timestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	@XmlElement(name="userAgentRequest")
    public XmlHttpRequest getRev1UserAgentRequest() {
        return request;
    }
	public void setRev1UserAgentRequest(XmlHttpRequest request) {
        this.request = request;
    }
	@XmlElement(name="version")	
    public String getRev1Version() {
        return version;
    }
    public void setRev1Version(String version) {
        this.version = version;
    }
   
    /**
     * The setter stores the caller's array reference itself, so later changes to that array show
     * in the response.
     */
    @XmlElement(name="supportedLocales")
    public String[] getSupportedLocales() {
		return supportedLocales;
	}
	public void setSupportedLocales(String[] supportedLocales) {
		this.supportedLocales = supportedLocales;
	}
}
