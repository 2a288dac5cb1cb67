/*
 * Carries two W3C DOM documents, one under the JSON key data and one under mapping, with plain
 * accessors; unknown JSON keys are ignored when reading.
 */
package com.emc.nw.model.vcenter;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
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

    public void setData(Document data) {
        this.data = data;
    }

    public void setMapping(Document mapping) {
        this.mapping = mapping;
    }

    public Document getMapping() {
        return mapping;
    }
    
}
