/*
 * Maps keys to values wrapped in TTL entries in a TreeMap, so keys need a natural ordering. Expiry
 * is checked lazily: reads find expired entries and drop them. Map access goes through
 * synchronized methods that lock on the cache instance.
 */
package com.emc.nw.webapi.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TTLCache<K, V> {
    private TreeMap<K, TTL<V>> map;
    private int ttl;

    public TTLCache(int ttl) {
        map = new TreeMap<>();
        this.ttl = ttl;
    }

    public boolean exist(K key) {
        return (getWithTtl(key) != null);
    }

    /**
     * This method is not synchronized itself but delegates to getWithTtl, which is. It returns
     * null both for a missing or expired key and for a stored null.
     */
    public V get(K key) {
        TTL<V> item = getWithTtl(key);

        return (item != null) ? item.getData() : null;
    }

    public synchronized TTL<V> getWithTtl(K key) {
        TTL<V> item = map.get(key);

        if (item != null) {
            if (!item.expired()) {
                return item;
            }

            // Evicting here means later lookups and getAllWithTtl never see this entry.
            map.remove(key);
        }

        return null;
    }

    public synchronized Collection<TTL<V>> getAllWithTtl() {
        Collection<TTL<V>> values = map.values();
        Iterator<TTL<V>> i = values.iterator();

        while (i.hasNext()) {
            TTL<V> item = i.next();

            if (item.expired()) {
                // Removing through the values iterator also deletes the entry from the backing
                // map.
                i.remove();
            }
        }

        return new ArrayList<>(values);
    }

    public synchronized Set<Map.Entry<K, TTL<V>>> getEntrySetWithTtl() {
        getAllWithTtl();

        // The copy makes the returned entry set a snapshot that later puts and removes don't
        // affect.
        return new TreeMap<>(map).entrySet();
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }

    public synchronized void put(K key, V val) {
        map.put(key, new TTL<>(val, ttl));
    }

    public synchronized void put(K key, V val, Date expirationTime) {
        map.put(key, new TTL<>(val, expirationTime));
    }

}
