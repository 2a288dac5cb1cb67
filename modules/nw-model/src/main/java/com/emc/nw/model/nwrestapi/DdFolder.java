/*
 * Read-only storage unit, folder and status strings, bound by Jackson 1 and javax JAXB on top of
 * LinkList's members; unknown JSON keys are skipped.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddFolder", propOrder = {
        "storageUnit",
        "folder",
        "status"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DdFolder extends LinkList {

    @JsonProperty("storageUnit")
    protected String storageUnit;
    @JsonProperty("folder")
    protected String folder;
    // Status is free text; no allowed values are checked, so comparisons must match the payload's
    // exact spelling, and it is null when absent.
    @JsonProperty("status")
    protected String status;

    public String getStorageUnit() {
        return storageUnit;
    }

    public String getFolder() {
        return folder;
    }

    public String getStatus() {
        return status;
    }

}
