/*
 * Wraps certificate text as a JSON object with one property, certificate; the string is stored as
 * given, without parsing or checking its PEM encoding.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * X.509 certificate of the authentication server, PEM encoded.
 */
public class Certificate implements Serializable {

    private String _certificate = null;

    private static final long serialVersionUID = 1L;

    protected Certificate() {
    }

    public Certificate(String certificate) {
        setCertificate(certificate);
    }

    @JsonProperty("certificate")
    public String getCertificate() {
        return _certificate;
    }

    @JsonProperty("certificate")
    public void setCertificate(String certificate) {
        _certificate = certificate;
    }
}
