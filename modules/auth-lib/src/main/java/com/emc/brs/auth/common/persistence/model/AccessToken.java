/*
 * Wraps the token text so that Jackson reads and writes it as a JSON object with one property,
 * token; the protected no-arg constructor exists for deserialization.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Access token issued by the authentication service.
 */
public class AccessToken implements Serializable {

    private String _token = null;

    private static final long serialVersionUID = 1L;

    protected AccessToken() {
    }

    public AccessToken(String token) {
        setToken(token);
    }

    @JsonProperty("token")
    public String getToken() {
        return _token;
    }

    @JsonProperty("token")
    public void setToken(String token) {
        _token = token;
    }
}
