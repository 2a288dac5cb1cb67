/*
 * Keeps lists of Index results under random non-negative integer keys, with a bounded size and
 * eviction of the oldest entry. put creates a key and stores the list. The deque records key
 * order: new and recently read keys go to the tail, and eviction takes from the head. sizeCounter
 * tracks how many entries the map holds.
 */
package com.emc.nw.comm.cache.impl;

import com.emc.nw.comm.cache.ContentCache;
import com.emc.nw.comm.msg.Index;
import com.emc.nw.webapi.common.Config;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

public class IndexContentCacheImpl implements ContentCache<Integer, List<Index>> {
	private static final Config config = Config.getInstance();
	private static final int capacity = config.getCacheCapacity();
	private ConcurrentLinkedDeque<Integer> cachedQueue;
	private ConcurrentHashMap<Integer, List<Index>> map;
	private final AtomicLong sizeCounter = new AtomicLong(0);
	private static final Object lock = new Object();
	private static final SecureRandom keyGenerator = new SecureRandom();

	public IndexContentCacheImpl(boolean persist) {

		// The map and the queue are created only when persist is false.
		if(!persist)	{
			map = new ConcurrentHashMap<Integer, List<Index>>(capacity);
			cachedQueue = new ConcurrentLinkedDeque<Integer>();
		}
	}

	public Integer put(List<Index> value) {
		Integer key = 0;
		synchronized(lock) {
			// Shifting right without sign makes the key non-negative. For example, -1 becomes
			// 2147483647.
			key = keyGenerator.nextInt() >>> 1;
			addContent(key, value);
		}
		return key;
	}

	@Override
	public void invalidateCache() {

	}

	/**
	 * If the key is already present, the existing list is kept and the new one is dropped.
	 */
	@Override
	public void addContent(Integer args, List<Index> key) {
		//validate if key or record already exists in cache
		if(map.containsKey(args))
			return;

		// At most one entry is evicted per add. With capacity 2 holding A then B, adding C removes
		// A.
		if(sizeCounter.get() >= capacity) {
			Integer keyEntry = cachedQueue.poll();
			if(keyEntry != null) {
				map.remove(keyEntry);
				sizeCounter.decrementAndGet();
			}
		}

		//append key at the end of the queue
		cachedQueue.add(args);
		map.put(args, key);
		sizeCounter.getAndIncrement();
	}

	@Override
	public List<Index> getContent(Integer key) {
		if (map.containsKey(key)) {
		   //Raise the priority of this key as it has been recently used.
		   cachedQueue.remove(key);
		   cachedQueue.add(key);
		}
		return map.get(key);
	}


	public static class Fingerprint extends Random {
		public Fingerprint() {
		}

		public Fingerprint(final int seed) {
			super(seed);
		}

		@Override
		public int nextInt() {
			// next(31) returns only the low 31 random bits, so the result is never negative.
			return next(31);
		}
	}
}
