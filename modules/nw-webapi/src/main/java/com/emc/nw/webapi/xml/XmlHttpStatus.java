/*
 * Carries an HTTP status as a code class, a numeric code and a reason phrase so that it can be
 * serialized by JAXB under the restapi namespace and by Jackson in alphabetic property order.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "HttpStatus", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlHttpStatus {
    private String cls;
    private Integer code;
    private String reasonphrase;

    public XmlHttpStatus() {
    }

    /**
     * Any argument may be null, and because code is a boxed Integer an absent code stays null
     * rather than becoming 0.
     */
    public XmlHttpStatus(String cls, Integer code, String reasonphrase) {
        this.cls = cls;
        this.code = code;
        this.reasonphrase = reasonphrase;
    }

    /**
     * The XML element names come from these annotations, so the Rev1 wording in the accessor names
     * never appears in XML output.
     */
    @XmlElement(name = "codeClass")
    public String getRev1Class() {
        return cls;
    }

    public void setRev1Class(String cls) {
        this.cls = cls;
    }

    @XmlElement(name = "code")
    public Integer getRev1Code() {
        return code;
    }

    public void setRev1Code(Integer code) {
        this.code = code;
    }

    @XmlElement(name = "reasonPhrase")
    public String getRev1ReasonPhrase() {
        return reasonphrase;
    }

    public void setRev1ReasonPhrase(String reasonphrase) {
        this.reasonphrase = reasonphrase;
    }

}
