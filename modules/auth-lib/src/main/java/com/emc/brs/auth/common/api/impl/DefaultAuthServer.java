/*
 * Builds the base URL of an auth server from protocol, host and port, leaving the port out when it
 * is 80.
 */
package com.emc.brs.auth.common.api.impl;

import com.emc.brs.auth.common.api.AuthServer;

/**
 * Default Auth Server
 */
public class DefaultAuthServer implements AuthServer {

    private String _DEFAULT_HTTP_PORT = "80";

    private String _protocol;
    private String _host;
    private String _port;

    /**
     * default constructor
     *
     * @param protocol
     * @param host
     * @param port
     */
    public DefaultAuthServer(String protocol, String host, int port) {
        this._protocol = protocol;
        this._host = host;
        this._port = Integer.toString(port);
    }

    public String getServerRoot() {
        if (_port.equals(_DEFAULT_HTTP_PORT)) {
            return _protocol + "://" + _host;
        } else {
            return _protocol + "://" + _host + ":" + _port;
        }
    }

}
