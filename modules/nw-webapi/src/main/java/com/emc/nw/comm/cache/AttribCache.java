/*
 * Declares the contract for a keyed store of cache contexts that can be shut down.
 */
package com.emc.nw.comm.cache;

public interface AttribCache {
	void addContext(String key, CacheContext ctx);
	public void removeContext(String key);
	void shutDown();
}
