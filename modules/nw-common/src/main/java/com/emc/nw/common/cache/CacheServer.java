package com.emc.nw.common.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The one cache of the process, with the time each entry was stored.
 */
public class CacheServer {

    private static final CacheServer instance = new CacheServer();

    private final Cache cache = new Cache();
    private final Map<String, Object> entries = new HashMap<String, Object>();
    private final Map<String, Long> storedAt = new HashMap<String, Long>();
    private boolean loaded;

    public static CacheServer getInstance() {
        return instance;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public Cache getCache() {
        return cache;
    }

    /**
     * The entry of the key, if it is at most maxCacheAge seconds old.
     */
    public synchronized Object getFromCache(String key, int maxCacheAge) throws DoRefreshException {
        Long time = storedAt.get(key);
        if (time == null || System.currentTimeMillis() - time > maxCacheAge * 1000L) {
            throw new DoRefreshException("Cache entry " + key + " is missing or older than " + maxCacheAge + " s");
        }
        return entries.get(key);
    }
}
