/*
 * Status of a mount operation, holding a state and a mount path. It is read from JSON, and JSON
 * properties it does not declare are ignored. Without @XmlRootElement it can appear only nested
 * inside another element, not as a top-level document.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OpMountStatus", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class XmlOpMountStatus extends XmlLinkList {

    private static final String STATE_DISPLAY = "state";
    private static final String MOUNT_PATH = "mountPath";

    /**
     * The JSON key comes from STATE_DISPLAY, so changing that constant renames the property on the
     * wire.
     */
    @JsonProperty(STATE_DISPLAY)
    private String state;
    @JsonProperty(MOUNT_PATH)
    private String mountPath;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }

}
