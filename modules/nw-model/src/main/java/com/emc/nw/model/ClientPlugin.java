/*
 * A plug-in installed on a backup client: its id (e.g. 1016 Linux, 3016 Windows), kind,
 * description and flags.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB bind each private field directly. As a result, browsable, disabled,
 * pluginDescription and pluginKind, which have setters but no getters, are still marshalled.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ClientPlugin {
    /**
     * pluginId is a string, so an id such as 1016 is stored and compared as text, not as a number.
     */
    private String pluginId;
    private boolean browsable;
    private boolean disabled;
    private String pluginDescription;
    private String pluginKind;

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setBrowsable(boolean browsable) {
        this.browsable = browsable;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setPluginDescription(String pluginDescription) {
        this.pluginDescription = pluginDescription;
    }

    public void setPluginKind(String pluginKind) {
        this.pluginKind = pluginKind;
    }
}
