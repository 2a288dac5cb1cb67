package com.emc.nw.webapi.common;

import java.util.Date;

/**
 * A cached value with the time it expires, as kept by TTLCache.
 */
public class TTL<V> {
    private V data;
    private Date expirationTime;

    /**
     * ttl in seconds from now.
     */
    public TTL(V data, int ttl) {
        this(data, new Date(System.currentTimeMillis() + ttl * 1000L));
    }

    public TTL(V data, Date expirationTime) {
        this.data = data;
        this.expirationTime = expirationTime;
    }

    public V getData() {
        return data;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public boolean expired() {
        return expirationTime.before(new Date());
    }
}
