package com.emc.brs.auth.server.util;

import org.springframework.ldap.core.DistinguishedName;

/**
 * Interface for hostname to DN conversion.
 */
public interface DNConverter {
    /**
     * Converts a hostname to a DN.
     * 
     * @param hostname
     *            Hostname.
     * @return DN instance.
     */
    public DistinguishedName convertHostnameToDN(String hostname);
}
