/*
 * Defines three status values, OK, ERROR and FAILURE, for an authentication response.
 */
package com.emc.brs.auth.common.persistence.model;

public enum AuthResponseStatus {
    OK,
    ERROR,
    FAILURE
}
