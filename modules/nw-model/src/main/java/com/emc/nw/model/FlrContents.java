/*
 * The contents of one browse: the browse session id, the listed entries as tree nodes, how many
 * were listed, and any further named values of the listing, written as top-level JSON properties.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class FlrContents {
    private Long browseId;
    private List<TreeModel> fileList;
    private long totalObjects;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();

    public void setBrowseId(Long browseId) {
        this.browseId = browseId;
    }

    public void setFileList(List<TreeModel> fileList) {
        this.fileList = fileList;
    }

    public void setTotalObjects(long totalObjects) {
        this.totalObjects = totalObjects;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }
}
