/*
 * Holds one name and value pair, serialized by Jackson as a JSON object with the properties name
 * and value; the protected no-arg constructor lets Jackson build it before calling the setters.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One named piece of information about the authentication server.
 */
public class AuthServerInfo implements Serializable {

    private String _name = null;
    private String _value = null;

    private static final long serialVersionUID = 1L;

    protected AuthServerInfo() {
    }

    /**
     * Both arguments go through the setters, so null is stored as given.
     */
    public AuthServerInfo(String name, String value) {
        setName(name);
        setValue(value);
    }

    @JsonProperty("name")
    public String getName() {
        return _name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        _name = name;
    }

    @JsonProperty("value")
    public String getValue() {
        return _value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        _value = value;
    }
}
