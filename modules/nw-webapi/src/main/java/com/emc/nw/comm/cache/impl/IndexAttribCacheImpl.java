/*
 * Keeps IndexCacheContext entries by string key in a ConcurrentHashMap and refreshes an entry's
 * access time on add, update and lookup. A Timer runs prune every pruneInterval seconds on its own
 * thread, closing the sessions of expired or stale entries and removing them. shutDown marks every
 * entry stale and writes its key and description to a dump file. On the next construction,
 * populate reads that file back as stale entries, which the first prune then closes, and the file
 * is deleted.
 */
package com.emc.nw.comm.cache.impl;

import com.emc.nw.comm.cache.AttribCache;
import com.emc.nw.comm.cache.CacheContext;
import com.emc.nw.comm.cache.context.IndexCacheContext;
import com.emc.nw.comm.cache.context.IndexInstanceContext;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.session.SessionPool;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.SysConfig;
import com.emc.nw.webapi.exception.InternalServerErrorException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the Cache, that would hold client information for Indexing
 * module.
 *
 */
public class IndexAttribCacheImpl implements AttribCache {

	/**
	 * The logger is created for SessionPool, so messages from this class appear under that
	 * logger's name.
	 */
	private static final Logger logger = LoggerFactory.getLogger(SessionPool.class);
	private static final Config config = Config.getInstance();
	private ConcurrentHashMap<String, IndexCacheContext> attibMap;
	/**
	 * These static values are read once from Config when the class loads. capacity is the initial
	 * map size, pruneInterval is the number of seconds between prune runs, and ttl is the number
	 * of seconds given to each added context.
	 */
	private static final int capacity = config.getCacheCapacity();
	private static final long pruneInterval = config.getDbSessionTtl();
	private static final int ttl = config.getCacheTTL();
	private boolean persist;
	private File dump_file;
	private Timer timer;

	private class PruneTask extends TimerTask {

		@Override
		public void run() {

			prune();
		}
	}

	/**
	 *
	 * @param persist
	 */
	public IndexAttribCacheImpl(boolean persist) {
		setPersist(persist);
		attibMap = new ConcurrentHashMap<>(capacity);
		// Resolves to <log dir><sep>restapi<sep>rest_index.raw, using the platform's directory
		// separator.
		dump_file = new File(String.format("%s%s%s%s%s.raw", SysConfig.getNsrLogDir(), SysConfig.getDirSep(),
				"restapi", SysConfig.getDirSep(), "rest_index"));
		if (dump_file.exists()) {
			// Runs before the timer is scheduled, so entries restored from the dump are present
			// when prune first runs.
			populate();
		}
		timer = new Timer();
		// pruneInterval is in seconds. For example, 300 gives a first run after 300000 ms and then
		// one every 300000 ms.
		long delay = pruneInterval * 1000L;

		timer.schedule(new PruneTask(), delay, delay);
	}

	/**
	 * Adds cache and context entry to the attribute map.
	 *
	 * @param key
	 * @param ctx
	 */
	@Override
	public void addContext(String key, CacheContext ctx) {

		((IndexCacheContext) ctx).updateAccessTime();
		// Replaces the context's default of 120 seconds with the configured ttl.
		ctx.setTtl(ttl);

		// If the key is already present, the existing context is kept and ctx is dropped, even
		// though its access time and ttl were updated above.
		attibMap.putIfAbsent(key, (IndexCacheContext) ctx);
	}

	/**
	 * Removes cache and context entry from the attribute map.
	 *
	 * @param key
	 */
	@Override
	public void removeContext(String key) {

		attibMap.remove(key);
	}

	/**
	 * Checks whether context exists for the key.
	 *
	 * @param key
	 */
	public boolean contains(String key) {

		return attibMap.containsKey(key);
	}

	/**
	 *
	 * @param key
	 * @param ctx
	 * @return boolean status of updation
	 * @throws InternalServerErrorException
	 */
	public boolean update(String key, IndexCacheContext ctx) throws InternalServerErrorException {

		ctx.updateAccessTime();
		// replace only acts on a key that is already present. A null result means the key was
		// absent, which is reported as an error. The ttl is not reset here.
		if (attibMap.replace(key, ctx) == null) {
			throw InternalServerErrorException.create("i18n_comm_0011", "Update to existing index context failed.");
		}
		return true;
	}

	/**
	 * Checks whether the map is empty.
	 */
	public boolean isEmpty() {
		return attibMap.isEmpty();
	}

	/**
	 * Gets the context for a key from the attribute map.
	 *
	 * @param key
	 * @return context
	 */
	public CacheContext getAtrtibCacheValue(String key) {

		CacheContext cacheCtx = attibMap.get(key);
		if (cacheCtx != null) {
			// An acquired context is reported as null, the same as a missing key, so a caller
			// cannot tell the two cases apart.
			if (cacheCtx.isAquired()) {
				logger.debug("Another instance for index is running.");
				return null;
			}
			((IndexCacheContext) cacheCtx).updateAccessTime();
			return cacheCtx;
		}
		return null;
	}

	/**
	 * Shuts down gracefully.
	 */
	@Override
	public synchronized void shutDown() {

		// Synchronized, so concurrent shutDown calls do not write the file at the same time. The
		// prune thread can still change the map while it is being iterated.
		Iterator<Map.Entry<String, IndexCacheContext>> i = attibMap.entrySet().iterator();
		// FileOutputStream truncates the file, so each shutdown replaces the previous dump.
		try (OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(dump_file.getAbsoluteFile()),
				StandardCharsets.UTF_8); BufferedWriter bw = new BufferedWriter(fw);) {

			while (i.hasNext()) {
				Map.Entry<String, IndexCacheContext> entry = i.next();
				// Marking entries stale also means the next prune in this process closes their
				// sessions.
				entry.getValue().markStale();
				bw.write(entry.getKey());
				bw.write(',');
				bw.write(entry.getValue().toString());
				// Each record is written as "key,context{" followed by a newline.
				bw.write("{\n");
			}
		} catch (IOException e) {
			// A failed write is only logged, so the dump may be missing some records or be empty.
			logger.debug("Encountered an I/O exception during the index attribute cache shutdown.");
		}
	}

	private void populate() {

		try (Scanner scanner = new Scanner(
				new InputStreamReader(new FileInputStream(dump_file.getAbsoluteFile()), StandardCharsets.UTF_8));) {

			while (scanner.hasNext()) {

				StringTokenizer st = new StringTokenizer(scanner.next());
				String key = st.nextToken(",");

				// instance information
				String[] value = new StringTokenizer(st.nextToken()).nextToken("{").split(":");
				IndexCacheContext ctx = new IndexCacheContext(null,
						new IndexInstanceContext(value[0], Long.parseLong(value[1]), Long.parseLong(value[2])));
				// Restored entries are marked stale and given a fresh access time, so prune
				// removes them as stale and not as expired.
				ctx.markStale();
				ctx.updateAccessTime();
				attibMap.putIfAbsent(key, ctx);
			}

			// Delete the file.
			if (!dump_file.delete()) {

				logger.debug(
						"Encountered an I/O error during the index attribute cache deletion of the dump file.");
			}

		} catch (FileNotFoundException e) {
			logger.debug("Encountered an exception during the index attribute cache population of the dump file.");
		}
	}

	private void prune() {

		Iterator<Map.Entry<String, IndexCacheContext>> i = attibMap.entrySet().iterator();
		// A single time is used for every entry in this pass.
		Date now = new Date();
		while (i.hasNext()) {
			Map.Entry<String, IndexCacheContext> entry = i.next();
			IndexCacheContext v = entry.getValue();

			if (v.expired(now)) {

				logger.debug("Closing idle indexd sessions: '{}', stale '{}'.",
						v.getIndexInstanceContext().toString(), v.isStale());
				try {
					// A failed cleanup is only logged. The entry is still removed from the map
					// below.
					v.cleanupContext();
				} catch (JniErrorinfoException e) {

					logger.debug("Coundn't close indexd sessions: '{}', stale '{}'.",
							v.getIndexInstanceContext().toString(), v.isStale());

				}
				i.remove();
				// Skips the stale check, so an entry that is both expired and stale is cleaned up
				// only once.
				continue;
			}

			if (v.isStale()) {

				logger.debug("Closing stale indexd session: '{}'.", v.getIndexInstanceContext().toString());
				try {
					v.cleanupContext();
				} catch (JniErrorinfoException e) {

					logger.debug("Coundn't close stale indexd sessions: '{}'.",
							v.getIndexInstanceContext().toString());

				}
				// The ConcurrentHashMap entry-set iterator removes the current mapping, and other
				// threads may keep using the map during the pass.
				i.remove();
			}
		}
	}

	public boolean isPersist() {
		return persist;
	}

	public void setPersist(boolean persist) {
		this.persist = persist;
	}
}
