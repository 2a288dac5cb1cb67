/*
 * Holds one inspection drive entry, read from and written to JSON under the keys Label, Id and
 * SizeBytes. Unknown keys are skipped when reading, and each value is reached through a plain
 * getter and setter pair.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxyInspectDescriptor {

    /**
     * file name label assigned by client via NW.
     */
    @JsonProperty("Label")
    private String inspectLabel;

    /**
     * Id value of inspection drive.
     */
    @JsonProperty("Id")
    private String inspectId;

    /**
     * Size of inspect drive.
     */
    @JsonProperty("SizeBytes")
    private long sizeBytes;

    public String getInspectLabel() {
        return inspectLabel;
    }

    public void setInspectLabel(String inspectLabel) {
        this.inspectLabel = inspectLabel;
    }

    public String getInspectId() {
        return inspectId;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    /**
     * A primitive long, so a missing SizeBytes key reads back as 0 rather than null, and a zero
     * size cannot be told apart from an absent one.
     */
    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }
}
