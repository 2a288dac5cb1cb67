/*
 * Pairs a status with a description and maps them to the JSON properties status and description.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Result of an operation on a user: its status and a description.
 */
public class AuthUserOpResult implements Serializable {

    /**
     * An instance built by the no-arg constructor, as during deserialization, reports ERROR until
     * a status is set, so a body missing its status reads as an error.
     */
    private AuthUserOpStatus _status = AuthUserOpStatus.ERROR;
    private String _description = null;

    private static final long serialVersionUID = 1L;

    protected AuthUserOpResult() {
    }

    /**
     * A null status passed here replaces the ERROR default.
     */
    public AuthUserOpResult(AuthUserOpStatus status, String description) {
        setStatus(status);
        setDescription(description);
    }

    @JsonProperty("status")
    public AuthUserOpStatus getStatus() {
        return _status;
    }

    @JsonProperty("status")
    public void setStatus(AuthUserOpStatus status) {
        _status = status;
    }

    @JsonProperty("description")
    public String getDescription() {
        return _description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        _description = description;
    }
}
