/*
 * Declares a generic cache that stores values under keys and can be invalidated.
 */
package com.emc.nw.comm.cache;

public interface ContentCache<K, V> {

	void invalidateCache();
	void addContent(K args, V key);
	V getContent(K key);
}
