/*
 * Maps a JSON object with three string properties through Jackson, and unlike its neighbours it
 * carries no JAXB annotations. Unknown JSON keys are skipped. Each accessor stores or returns its
 * field unchanged, so any of them may be null.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreviewClient {

    @JsonProperty("morefId")
    protected String morefId;
    @JsonProperty("type")
    protected String type;
    @JsonProperty("uuid")
    protected String uuid;

    public String getMorefId() {
        return morefId;
    }

    public void setMorefId(String value) {
        this.morefId = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }

}
