/*
 * Reads a state and a description and ignores other JSON properties; with no setters, Java code
 * can only read them.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxyVmBrowseSessionResponseStatus {

    private String state;
    private String description;

    public String getState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

}
