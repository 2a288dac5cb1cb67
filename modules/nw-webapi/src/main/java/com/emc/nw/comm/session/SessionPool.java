package com.emc.nw.comm.session;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pool of sessions.
 */
public class SessionPool<T extends Session>
{
    private static final Logger logger = LoggerFactory.getLogger(SessionPool.class);

    private long expiredCounter = 0L;

    private SortedMap<String, T> map = new TreeMap<>() ;
    private int ttl;
    private Timer timer;

    /**
     * Create an empty sesion pool with the given time-to-live and prune interval.
     */
    public SessionPool(int ttl, int pruneInterval) {
        this.ttl = ttl;
        this.timer = new Timer();
        long delay = pruneInterval * 1000L;
        timer.schedule(new PruneTask(), delay, delay);
    }

    /**
     * Close all sessions in the pool.
     */
    public synchronized void close() {
        logger.debug("Closing session pool.");

        timer.cancel();
        for (T i : map.values()) {
            i.close();
        }
        map.clear();
    }

    /**
     * Get a set of key-session pairs in this pool.
     * <p>
     * This call is meant to be used primarily for logging.
     * Hence no reference is made on any object.
     */
    public synchronized Set<Map.Entry<String, T>> entrySet() {
        return new TreeMap<>(map).entrySet();
    }

    /**
     * Get the session with the given key.
     */
    public synchronized T get(String key) {
        return map.get(key);
    }

    /**
     * Get the session with the given key and matching SAML token.
     */
    public synchronized T get(String key, String samlToken) {
        T result = map.get(key);

        if (result != null && !result.containSamlToken(samlToken)) {
            T item = map.remove(key);
            item.markStale();
            String newkey = "\\expired\\" + ++expiredCounter + "\\" + item.getKey();
            map.put(newkey, item);
            logger.debug("Adding expired session: key '{}'.", newkey);
            result = null;
        }

        return result;
    }

    private synchronized void prune() {
        Iterator<Map.Entry<String, T>> i = map.entrySet().iterator();
        Date now = new Date();
        while (i.hasNext()) {
            Map.Entry<String, T> entry = i.next();
            T v = entry.getValue();
            long refcount = v.getReferenceCount();
            if (v.expired(now)) {
                logger.debug("Closing idle session: key '{}', refCount '{}', stale '{}'.",
                        entry.getKey(), refcount, v.isStale());
                v.close();
                i.remove();
            } else if (v.isStale() && refcount <= 0) {
                logger.debug("Closing stale session: key '{}', refCount '{}'.",
                        entry.getKey(), refcount);
                v.close();
                i.remove();
            }
        }
    }

    /**
     * Put a session in the pool.
     */
    public synchronized void put(String key, T val) {
        val.updateAccessTime();
        val.setTtl(ttl);
        T old = map.put(key, val);
        if (old != null && old != val) {
            logger.debug("Closing old session: key '{}'.", key);
            old.close();
        }
    }

    /**
     * Remove a session in the pool.
     */
    public synchronized void remove(String key) {
        T old = map.remove(key);
        if (old != null) {
            old.close();
        }
    }

    private class PruneTask extends TimerTask {
        @Override
        public void run() {
            prune();
        }
    }
}
