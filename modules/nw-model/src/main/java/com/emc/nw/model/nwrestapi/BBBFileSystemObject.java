/*
 * Read-only key/value pair that has only the older Jackson 1 (org.codehaus) annotations and no
 * JAXB ones; unknown JSON keys are ignored.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BBBFileSystemObject {

    @JsonProperty("key")
    protected String key;
    @JsonProperty("value")
    protected String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
