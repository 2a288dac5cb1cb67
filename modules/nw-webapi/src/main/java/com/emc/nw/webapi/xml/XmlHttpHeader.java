/*
 * Represents one HTTP header as a name and value pair. It binds to the HttpHeader XML type with
 * name and value elements, and its JSON properties are ordered alphabetically.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "HttpHeader", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlHttpHeader {

    private String name;
    private String value;
    
    /**
     * The empty constructor lets binding frameworks create instances, and the two-argument form
     * sets both fields directly.
     */
    public XmlHttpHeader() {}
    public XmlHttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
    
    @XmlElement(name="name")
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    @XmlElement(name="value")
    public String getRev1Value() {
        return value;
    }

    public void setRev1Value(String value) {
        this.value = value;
    }
}
