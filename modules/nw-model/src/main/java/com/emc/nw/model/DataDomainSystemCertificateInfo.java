/*
 * Carries one certificate entry as a JAXB-bindable bean pairing a name with two text fields.
 * Neither renderedValue nor encodedValue is derived from the other here, so callers set both.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
public class DataDomainSystemCertificateInfo {

    private String name;
    private String renderedValue;
    private String encodedValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRenderedValue() {
        return renderedValue;
    }

    public void setRenderedValue(String renderedValue) {
        this.renderedValue = renderedValue;
    }

    public String getEncodedValue() {
        return encodedValue;
    }

    public void setEncodedValue(String encodedValue) {
        this.encodedValue = encodedValue;
    }

}
