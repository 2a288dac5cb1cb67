/*
 * The environment, mapping and category-tag XML documents kept for a vCenter.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "VCenterEnvironment", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlVCenterEnvironment {
    /**
     * Each field holds a whole XML document as one String, so JAXB writes it as escaped text
     * inside its element, not as child elements.
     */
    private String data;
    private String mapping;
    private String categorytaginfo;

    @XmlElement(name = "data")
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @XmlElement(name = "mapping")
    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    @XmlElement(name = "categorytaginfo")
    public String getCategorytaginfo() {
        return categorytaginfo;
    }

    public void setCategorytaginfo(String categorytaginfo) {
        this.categorytaginfo = categorytaginfo;
    }
}
