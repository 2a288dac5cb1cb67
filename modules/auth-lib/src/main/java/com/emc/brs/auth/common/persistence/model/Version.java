/*
 * Pairs a version label with the list of Uri objects that serve it, serialized as version and uri;
 * each list entry becomes a nested object with its own uri property.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An API version of the authentication server and the URIs that serve it.
 */
public class Version implements Serializable {

    private String _version = null;
    private List<Uri> _uri = null;

    private static final long serialVersionUID = 1L;

    protected Version() {
    }

    public Version(String version, List<Uri> uri) {
        setVersion(version);
        setUri(uri);
    }

    @JsonProperty("version")
    public String getVersion() {
        return _version;
    }

    @JsonProperty("version")
    public void setVersion(String version) {
        _version = version;
    }

    @JsonProperty("uri")
    public List<Uri> getUri() {
        return _uri;
    }

    /**
     * The setter keeps the very list reference it is given.
     */
    @JsonProperty("uri")
    public void setUri(List<Uri> uri) {
        _uri = uri;
    }
}
