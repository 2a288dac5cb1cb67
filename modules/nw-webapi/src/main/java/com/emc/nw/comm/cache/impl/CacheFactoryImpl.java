/*
 * Holds the two cache instances that CacheFactory hands out. The constructor or the setters store
 * them, and the getters return them unchanged.
 */
package com.emc.nw.comm.cache.impl;

import com.emc.nw.comm.cache.AttribCache;
import com.emc.nw.comm.cache.CacheFactory;
import com.emc.nw.comm.cache.ContentCache;

public class CacheFactoryImpl extends CacheFactory{
	private AttribCache attribCache = null;
	private ContentCache contentCache = null;

	@SuppressWarnings("unchecked")
	@Override
	public AttribCache getAttribCache() {
		return this.attribCache;
	}

	/**
	 * Replacing a cache here affects every caller of the shared factory from then on.
	 */
	public void setAttribCache(AttribCache attribCache) {
		this.attribCache = attribCache;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ContentCache getContentCache() {
		return contentCache;
	}

	@SuppressWarnings("rawtypes")
	public void setContentCache(ContentCache contentCache) {
		this.contentCache = contentCache;
	}

	public CacheFactoryImpl(AttribCache attribCache, ContentCache contentCache) {
		this.attribCache = attribCache;
		this.contentCache = contentCache;
	}

}
