/*
 * Holds one storage unit entry, bound by JAXB through its fields and by Jackson through the
 * annotated field, on top of what LinkList holds; unknown JSON keys are skipped.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddStorageUnit", propOrder = {
        "storageUnit"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DdStorageUnit extends LinkList {

    @JsonProperty("storageUnit")
    protected String storageUnit;

    public String getStorageUnit() {
        return storageUnit;
    }

}
