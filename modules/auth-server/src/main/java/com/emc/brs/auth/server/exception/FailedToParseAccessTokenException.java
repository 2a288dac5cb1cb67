/*
 * Signals that an access token for a client could not be parsed; the client id is embedded in the
 * message and kept for getValue.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class FailedToParseAccessTokenException extends BRException {

    private String _clientId;

    private static final long serialVersionUID = 1L;

    public FailedToParseAccessTokenException(String clientId) {
        super(String.format("Failed to parse Access token for client id %s.", clientId));
        _clientId = clientId;
    }

    public String getValue() {
        return _clientId;
    }

}
