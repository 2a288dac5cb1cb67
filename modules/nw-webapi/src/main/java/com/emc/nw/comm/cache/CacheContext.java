/*
 * Declares the contract for one cached session context, including its staleness flag and lifetime.
 */
package com.emc.nw.comm.cache;

public interface CacheContext {
	void encodeContext(String sessionHandle);
	String decodeContext(String token);
	boolean isAquired();
	void markStale();
	boolean isStale();
	void setTtl(int ttl);
	String toString();
}
