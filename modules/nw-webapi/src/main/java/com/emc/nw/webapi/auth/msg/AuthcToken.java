package com.emc.nw.webapi.auth.msg;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the auth server to an authentication request: on success its data holds the SAML
 * token, on failure its message holds the reason.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthcToken {

    @JsonProperty("data")
    private Data data;

    @JsonProperty("message")
    private Message message;

    public String getToken() {
        return data != null ? data.token : null;
    }

    public String getErrorMessage() {
        return message != null ? message.message : null;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class Data {
        @JsonProperty("token")
        private String token;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    private static class Message {
        @JsonProperty("message")
        private String message;
    }
}
