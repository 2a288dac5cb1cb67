/*
 * Binds one key with its list of string values for JAXB XML and Jackson 1 JSON, skipping unknown
 * JSON keys.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "attr", propOrder = {
        "key",
        "values"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attr {

    @JsonProperty("key")
    protected String key;
    @JsonProperty("values")
    protected List<String> values;

    public String getKey() {
        return key;
    }

    // Creates an empty list when none was bound, so it never returns null. The live list is
    // returned, so adding to it changes this object.
    public List<String> getValues() {
        if (values == null) {
            values = new ArrayList<String>();
        }
        return this.values;
    }

}
