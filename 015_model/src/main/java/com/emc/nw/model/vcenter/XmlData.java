/*
 * Carries two XML DOM documents, data and mapping, inside a JSON payload handled by Jackson;
 * unknown JSON properties are skipped rather than failing deserialization.
 */
package com.emc.nw.model.vcenter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.w3c.dom.Document;

@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlData {

    @JsonProperty("data")
    private Document data;

    @JsonProperty("mapping")
    private Document mapping;

    public Document getData() {
        return data;
    }

    public void setData(final Document data) {
        this.data = data;
    }

    public void setMapping(final Document mapping) {
        this.mapping = mapping;
    }

    public Document getMapping() {
        return this.mapping;
    }
}
