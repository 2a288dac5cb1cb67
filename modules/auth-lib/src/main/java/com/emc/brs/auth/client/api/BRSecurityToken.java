package com.emc.brs.auth.client.api;

public interface BRSecurityToken {

    /**
     * Returns whether the token is valid.
     * <p>
     * @return True is the token is valid; false otherwise.
     */
    public boolean isValid();

    /**
     * Returns the security status of the token.
     * <p>
     * @return The status of the token.
     */
    public BRSecurityTokenStatus validateToken();

    /**
     * Returns the serialized token.
     * <p>
     * @return A string representation of the token.
     */
    public String serializeToken();

    /**
     * Returns the dump of the token.
     * <p>
     * @return A string dump.
     */
    public String dump();
}
