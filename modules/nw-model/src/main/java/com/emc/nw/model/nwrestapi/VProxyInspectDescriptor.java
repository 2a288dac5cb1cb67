/*
 * Maps one JSON object with the capitalized keys Label, Id and SizeBytes onto three fields,
 * ignoring any other keys.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxyInspectDescriptor {

    @JsonProperty("Label")
    private String inspectLabel;
    @JsonProperty("Id")
    private String inspectId;
    /**
     * A primitive long, so a missing SizeBytes key leaves 0, and an absent size cannot be told
     * apart from a size of zero.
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

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

}
