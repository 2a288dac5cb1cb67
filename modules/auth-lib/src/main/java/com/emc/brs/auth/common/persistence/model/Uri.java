/*
 * Wraps one URI string as a JSON object with the property uri.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * URI of an API version of the authentication server.
 */
public class Uri implements Serializable {

    private String _uri = null;

    private static final long serialVersionUID = 1L;

    protected Uri() {
    }

    public Uri(String uri) {
        setUri(uri);
    }

    @JsonProperty("uri")
    public String getUri() {
        return _uri;
    }

    @JsonProperty("uri")
    public void setUri(String uri) {
        _uri = uri;
    }

    /**
     * Returns the raw string, so concatenating a Uri yields just the address, and null when none
     * is set.
     */
    @Override
    public String toString() {
        return _uri;
    }
}
