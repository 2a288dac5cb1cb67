/*
 * Describes an HTTP request, with content length, headers, method, query string and URL, as
 * carried in XmlErrorResponse under userAgentRequest. All fields start null. contentLength is a
 * Long, so an unknown length stays null rather than zero.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Collection;

@XmlType(name = "HttpRequest", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlHttpRequest {
	private Long contentLength;
	private Collection<XmlHttpHeader> headers;
    private String method;
    private String query;
    private String url;

    @XmlElement(name="contentLength")
	public Long getRev1ContentLength() {
		return contentLength;
	}
	public void setRev1ContentLength(Long contentLength) {
		this.contentLength = contentLength;
	}
	@XmlElement(name="headers")
    public Collection<XmlHttpHeader> getRev1Header() {
        return headers;
    }
    /**
     * The setter stores the given collection reference, not a copy, so later changes to it show in
     * the serialized headers.
     */
    public void setRev1Header(Collection<XmlHttpHeader> headers) {
        this.headers = headers;
    }
    @XmlElement(name="method")
    public String getRev1Method() {
        return method;
    }
    public void setRev1Method(String method) {
        this.method = method;
    }
    @XmlElement(name="query")
    public String getRev1Query() {
        return query;
    }
    public void setRev1Query(String query) {
        this.query = query;
    }
    @XmlElement(name="url")
    public String getRev1Url() {
        return url;
    }
    public void setRev1Url(String url) {
        this.url = url;
    }
}
