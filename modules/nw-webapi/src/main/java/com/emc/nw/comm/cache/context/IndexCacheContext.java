/*
 * Holds one cached index session entry: its query parameters, its IndexInstanceContext, its
 * creation and last-access times, and stale and in-progress flags. Expiry is derived from the last
 * access time plus ttl seconds, and a ttl of zero or less disables expiry entirely. cleanupContext
 * hands the entry to Indexdb.cleanup to close the session.
 */
package com.emc.nw.comm.cache.context;

import com.emc.nw.comm.Indexdb;
import com.emc.nw.comm.cache.CacheContext;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.IndexQueryParams;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The cache context which would hold information about Index session
 *
 */
public class IndexCacheContext implements CacheContext {

	private Date accessTime, creationTime;
	private IndexInstanceContext instanceCtx;
	private IndexQueryParams lookupCtx;
	/**
	 * Atomic flags, so that a markStale call on one thread is seen by the pruning thread and by
	 * request threads.
	 */
	private AtomicBoolean stale = new AtomicBoolean(), inProgress = new AtomicBoolean();
	private int ttl;

	@Override
	public void encodeContext(String ctx) {

	}

	@Override
	public String decodeContext(String ctx) {

		return null;
	}

	@Override
	public boolean isAquired() {

		return inProgress.get();
	}

	@Override
	public boolean isStale() {

		return stale.get();
	}

	@Override
	public void markStale() {

		stale.set(true);
	}

	@Override
	public void setTtl(int ttl) {

		this.ttl = ttl;
	}

	/**
	 * @param lookupParams
	 * @param instanceCtx
	 */
	public IndexCacheContext(IndexQueryParams lookupParams, IndexInstanceContext instanceCtx) {

		this.lookupCtx = lookupParams;
		this.instanceCtx = instanceCtx;
		stale.set(false);
		inProgress.set(false);
		// set the creation time
		creationTime = new Date();
		// Set TTL to 120 seconds, this would time out if the access time is not
		// explicitly updated
		ttl = 120;
	}

	public IndexQueryParams getIndexQueryParmas() {

		return lookupCtx;
	}

	public IndexInstanceContext getIndexInstanceContext() {

		return instanceCtx;
	}

	public void updateAccessTime() {

		this.accessTime = new Date();
	}

	public Date getExpirationTime() {

		// accessTime is null until updateAccessTime has run, so that call must come first. For
		// example, an access at 10:00:00 with a ttl of 120 gives an expiration of 10:02:00.
		return new Date(accessTime.getTime() + ttl * 1000);
	}

	public boolean expired() {

		// Checked here so that a context that never expires skips creating a Date.
		if (ttl <= 0) {
			return false;
		}
		return expired(new Date());
	}

	public synchronized boolean expired(final Date now) {

		if (ttl <= 0) {
			return false;
		}
		final Date d = getExpirationTime();
		// The comparison is strict, so an entry whose expiration equals now is not yet expired.
		return d.before(now);
	}

	public Date getAccessTime() {

		return accessTime;
	}

	public Date getCreationTime() {

		return creationTime;
	}

	public void cleanupContext() throws JniErrorinfoException {

		Indexdb indexdb = new Indexdb();
		// The cleanup is passed null and this context.
		indexdb.cleanup(null, this);
	}

	@Override
	public String toString() {

		// Produces "instance:params", where the instance part is
		// "clientName:clientHandle:sessionHandle". IndexAttribCacheImpl writes this string to its
		// dump file.
		return new StringBuilder().append(getIndexInstanceContext().toString()).append(':')
				.append(getIndexQueryParmas().toString()).toString();
	}
}
