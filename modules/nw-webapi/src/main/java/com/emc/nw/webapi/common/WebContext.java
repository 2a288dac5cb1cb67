/*
 * Enumerates three contexts: DATAZONE, GLOBAL and TENANT.
 */
package com.emc.nw.webapi.common;

public enum WebContext {
    DATAZONE,
    GLOBAL,
    TENANT;
}
