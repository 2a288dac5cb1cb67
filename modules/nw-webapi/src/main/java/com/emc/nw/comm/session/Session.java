package com.emc.nw.comm.session;

import com.emc.nw.comm.exception.JniErrorinfoException;

import java.io.IOException;
import java.util.Date;

/**
 * A session.
 */
public abstract class Session
{
    private Date accessTime;
    private Date creationTime = new Date();
    private String key;
    private long refCount;
    private String samlToken;
    private boolean stale;
    private int ttl;

    /**
     * A session with the given key.
     */
    public Session(String key) {
        this.key = key ;
    }

    /**
     * A session with the given key and SAML token.
     */
    public Session(String key, String samlToken) {
        this.key = key;
        this.samlToken = samlToken;
    }

    /**
     * Close the session.
     */
    public abstract void close();

    /**
     * Return whether the session has expired using the current time.
     */
    public boolean expired() {
        if (ttl <= 0) return false;
        return expired(new Date());
    }

    /**
     * Return whether the session has expired at the given time.
     */
    public boolean expired(Date now) {
        if (ttl <= 0) return false;
        Date d = getExpirationTime();
        return d.before(now);
    }

    /**
     * Get the last access time of the session.
     */
    public Date getAccessTime() {
        return accessTime;
    }

    /**
     * Get the creation time of the session.
     */
    public Date getCreationTime() {
        return creationTime;
    }

    /**
     * Get estimated expiration time of the session.
     * <p>
     * Time depends on the last access time of the session,
     * not on when the session was created.
     */
    public Date getExpirationTime() {
        return new Date(accessTime.getTime() + ttl * 1000L);
    }

    /**
     * Get key by which the session is identified.
     */
    public String getKey() {
        return key;
    }

    /**
     * Get count of how many threads are using the session.
     */
    public synchronized long getReferenceCount() {
        return refCount;
    }

    /**
     * Get the SAML token passed to create the session.
     */
    public synchronized String getSamlToken() {
        return samlToken;
    }

    /**
     * Compare the session's SAML token to one given.
     * The comparison takes into account token being {@code null}.
     */
    public boolean containSamlToken(String token) {
        if (samlToken == null)
            return token == null;
        else if (token == null)
            return false;

        return samlToken.equals(token);
    }

    /**
     * Whether session is in stale state.
     * Stale state leans on purpose away from an abstract meaning
     * (e.g. older than a certain date) and it is meant to express
     * an internal condition of a session that is invalid for our
     * purpose (e.g. time out) but that doesn't render it unusable.
     * A session marked as stale will be closed as soon as possible.
     */
    public boolean isStale() {
        return stale;
    }

    /**
     * Mark the session as stale.
     */
    public void markStale() {
        this.stale = true;
    }

    /**
     * Connect and login to server.
     */
    public abstract void open() throws IOException, JniErrorinfoException, IllegalStateException;

    public synchronized void reference() {
        ++refCount;
    }

    /**
     * Change the SAML token of the session.
     */
    public synchronized void setSamlToken(String token) {
        samlToken = token;
    }

    /**
     * Set session time-to-live using a number of seconds.
     */
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public synchronized void unreference() {
        --refCount;
    }

    /**
     * Update access time of the session.
     */
    public void updateAccessTime() {
        accessTime = new Date();
    }
}
