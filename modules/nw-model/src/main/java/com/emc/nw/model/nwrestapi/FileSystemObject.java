/*
 * Holds one file-system entry for JSON only, with no JAXB annotations. Since there are no setters,
 * Jackson writes each value straight into its annotated field. Unknown keys are skipped, and
 * absent keys leave their fields null.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileSystemObject {

    @JsonProperty("name")
    protected String name;
    @JsonProperty("type")
    protected String type;
    @JsonProperty("subType")
    protected String subType;
    @JsonProperty("size")
    protected Long size;
    @JsonProperty("mTime")
    protected String mTime;
    @JsonProperty("isCriticalVolume")
    protected Boolean isCriticalVolume;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public Long getSize() {
        return size;
    }

    /**
     * The field annotation fixes the JSON key as mTime, whatever key the lowercase-first getter
     * name would otherwise produce.
     */
    public String getmTime() {
        return mTime;
    }

    /**
     * Returns the wrapper, so null means the input did not include the key.
     */
    public Boolean getIsCriticalVolume() {
        return isCriticalVolume;
    }

}
