/*
 * Provides one process-wide factory that holds an attribute cache and a content cache, creating
 * both lazily on the first getInstance call.
 */
package com.emc.nw.comm.cache;

import com.emc.nw.comm.cache.impl.CacheFactoryImpl;
import com.emc.nw.comm.cache.impl.IndexAttribCacheImpl;
import com.emc.nw.comm.cache.impl.IndexContentCacheImpl;

public abstract class CacheFactory {
	static volatile CacheFactory cacheFactory = null;
	public abstract AttribCache getAttribCache();
	public abstract ContentCache getContentCache();

	public static synchronized CacheFactory getInstance(boolean isPersists) {

		// The isPersists flag takes effect only on the first call; later calls return the existing
		// factory and ignore it.
		if(cacheFactory == null) {
			cacheFactory = new CacheFactoryImpl(new IndexAttribCacheImpl(isPersists),new IndexContentCacheImpl(isPersists));
		}
		return cacheFactory;
	}

}
