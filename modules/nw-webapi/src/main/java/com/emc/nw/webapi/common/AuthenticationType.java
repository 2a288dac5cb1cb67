package com.emc.nw.webapi.common;

/**
 * Scheme of the Authorization header a request came with.
 */
public enum AuthenticationType {
    BASIC,
    BEARER
}
