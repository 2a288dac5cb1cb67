/*
 * Signals that no access token could be obtained for a client, carrying the client id both in the
 * message and for retrieval through getValue.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class FailedToGetAccessTokenException extends BRException {

    private String _clientId;

    private static final long serialVersionUID = 1L;

    public FailedToGetAccessTokenException(String clientId) {
        super(String.format("Failed to get Access token for client id %s.", clientId));
        _clientId = clientId;
    }

    public String getValue() {
        return _clientId;
    }

}
