package com.emc.brs.auth.client.api;

public enum BRSecurityTokenStatus {
    VALID, // Everything is fine
    INVALID, // Structurally invalid token
    INVALID_STATUS, // Invalid token status code
    EXPIRED, // A conditional element is satisified.
    NOT_YET_VALID; // A conditional element is not yet satisified.
}
