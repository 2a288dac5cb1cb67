/*
 * Identifies an index session by client name, client handle and session handle, and tracks
 * pagination in a deque of SlidingWindow entries. Each entry pairs a signature with a
 * PaginationToken holding a token and a counter. updateSlidingWindow appends one entry per page.
 * Lookups either find the signature for a token and counter pair, or return the token or counter
 * of the entry that follows a given signature. paginationCounter is a separate atomic counter.
 */
package com.emc.nw.comm.cache.context;

import com.emc.nw.webapi.exception.InternalServerErrorException;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

public class IndexInstanceContext {

	private String clientName;
	private long clientHandle;
	private long sessionHandle;
	private AtomicLong paginationCounter;
	/**
	 * Used only as the initial capacity of the deque. ArrayDeque grows past it, so it does not
	 * bound the number of entries.
	 */
	private static final int windowSize = 2;
	private ArrayDeque<SlidingWindow> slidingWindow;

	/**
	 * This inner class would serve the purpose the indexing query sessions
	 * <p>
	 *
	 */
	private static class SlidingWindow {

		/**
		 * A value of 0 marks the newest entry, whose signature is filled in by the next
		 * updateSlidingWindow call.
		 */
		private int signature = 0;
		private PaginationToken token;

		public SlidingWindow(int signature, PaginationToken token) {

			this.signature = signature;
			this.token = token;
		}

		public int getSignature() {

			return signature;
		}

		public void setSignature(int signature) {

			this.signature = signature;
		}

		public PaginationToken getPaginationToken() {

			return token;
		}

		public void setPaginationToken(PaginationToken token) {

			this.token = token;
		}

		@Override
		public String toString() {

			// Renders as "signature:token:counter".
			return new StringBuilder().append(signature).append(':').append(token).toString();
		}
	}

	/**
	 * This inner class would serve the purpose of storing token information from
	 * each sliding window session.
	 * <p>
	 *
	 */
	private static class PaginationToken {

		private long token;
		private long counter;

		public PaginationToken(long token, long counter) {

			this.token = token;
			this.counter = counter;
		}

		public long getToken() {

			return token;
		}

		public void setToken(long token) {

			this.token = token;
		}

		public long getCounter() {

			return counter;
		}

		public void setCounter(long counter) {

			this.counter = counter;
		}

		@Override
		public String toString() {

			return new StringBuilder().append(token).append(':').append(counter).toString();
		}
	}

	public IndexInstanceContext(String clientName, long clientHandle, long sessionHandle) {

		this.clientName = clientName;
		this.clientHandle = clientHandle;
		this.sessionHandle = sessionHandle;
		slidingWindow = new ArrayDeque<>(windowSize);
		// Counter to be used by unique identifiers for every cotnent entry
		paginationCounter = new AtomicLong(0);
	}

	/**
	 *
	 * Return a signature which would uniquely identify an entry in the cache
	 *
	 *
	 * @param cacheTokenSearchKey
	 * @param cacheCounterSearchKey
	 * @return int signature
	 * @throws InternalServerErrorException
	 */
	public int getCacheContentEntryForToken(long cacheTokenSearchKey, long cacheCounterSearchKey)
			throws InternalServerErrorException {

		// Returned unchanged, as -1, when no entry matches both the token and the counter.
		int signature = -1;
		Iterator<SlidingWindow> iterator = slidingWindow.iterator();
		// A token of zero or less is rejected. The first entry always carries token 0, so it can
		// never be found by this lookup.
		if (cacheTokenSearchKey <= 0) {
			throw InternalServerErrorException.create("i18n_comm_0008", "Incorrect Index entry");
		}
		while (iterator.hasNext()) {
			SlidingWindow sw = iterator.next();
			PaginationToken pToken = sw.getPaginationToken();
			// Both the token and the counter must match. After updateSlidingWindow(7, 42, c), the
			// entries are [(7,(0,1)), (0,(42,1))], so looking up (42,1) returns 0 until a later
			// update assigns that entry's signature.
			if ((pToken.getToken() == cacheTokenSearchKey) && pToken.getCounter() == cacheCounterSearchKey) {
				signature = sw.signature;
				break;
			}
		}
		return signature;
	}

	/**
	 *
	 * Get a token for the for the unique content cache entry signature.
	 *
	 *
	 * @param entrySignature
	 * @return long token
	 */
	public long getTokenForContentCache(int entrySignature) throws InternalServerErrorException {

		Iterator<SlidingWindow> iterator = slidingWindow.iterator();
		if (entrySignature <= 0) {
			throw InternalServerErrorException.create("i18n_comm_0008", "Incorrect Index entry");
		}
		while (iterator.hasNext()) {
			SlidingWindow sw = iterator.next();
			if (sw.getSignature() == entrySignature) {
				// Returns the token of the entry after the one that matched, not its own. With
				// [(7,(0,1)), (0,(42,1))], signature 7 yields 42.
				return iterator.next().getPaginationToken().getToken();
			}
		}
		// Returns 0 when no entry has the given signature.
		return 0;
	}

	/**
	 *
	 * Get a counter for the for the unique content cache entry signature.
	 *
	 *
	 * @param entrySignature
	 * @return long counter
	 */
	public long getPaginationCounterFromContentCache(int entrySignature) throws InternalServerErrorException {

		Iterator<SlidingWindow> iterator = slidingWindow.iterator();
		if (entrySignature <= 0) {
			throw InternalServerErrorException.create("i18n_comm_0009",
					"Incorrect Index entry while fetching counter");
		}
		while (iterator.hasNext()) {
			SlidingWindow sw = iterator.next();
			if (sw.getSignature() == entrySignature) {
				// As with the token lookup, the counter comes from the following entry. With
				// [(7,(0,1)), (0,(42,1))], signature 7 yields 1.
				return iterator.next().getPaginationToken().getCounter();
			}
		}
		return 0;
	}

	/**
	 *
	 * Update a sliding window to mark the traversal of the indexdb session.
	 *
	 *
	 * @param entrySignature
	 * @param nextToken
	 * @param paginationCounter
	 * @throws InternalServerErrorException
	 */
	public void updateSlidingWindow(int entrySignature, long nextToken, long paginationCounter)
			throws InternalServerErrorException {

		// Rejects the call only when both the signature and the token are zero. Either one alone
		// may be zero.
		if (entrySignature == 0 && nextToken == 0) {
			throw InternalServerErrorException.create("i18n_comm_0010",
					"Token should be zero for first sliding window.");
		}

		// The first call creates two entries: one holding the given signature with token 0 and
		// counter 1, and one open entry with nextToken. The caller's paginationCounter is ignored
		// here, and the counter is fixed at 1.
		if (slidingWindow.isEmpty()) {
			// If it's empty add the first one with the entry signature as its signature.
			slidingWindow.add(new SlidingWindow(entrySignature, new PaginationToken(0, 1)));
			// Add next to track the current window
			slidingWindow.add(new SlidingWindow(0, new PaginationToken(nextToken, 1)));
			return;
		}

		// This poll runs only when exactly one entry is present. An empty deque has already
		// returned above, and at two or more entries nothing is removed.
		if (slidingWindow.size() < windowSize) {
			slidingWindow.poll();
		}
		// Update the signature for the next query
		try {
			// If the poll above left the deque empty, getLast throws NoSuchElementException, and
			// that is rethrown as InternalServerErrorException carrying its message.
			SlidingWindow sw = slidingWindow.getLast();
			sw.setSignature(entrySignature);
		} catch (Exception ee) {
			throw new InternalServerErrorException(ee.getMessage());
		}

		// Add next to track the current window
		slidingWindow.add(new SlidingWindow(0, new PaginationToken(nextToken, paginationCounter)));
	}

	@Override
	public String toString() {

		// Same text as getInstanceContext, "clientName:clientHandle:sessionHandle".
		return new StringBuilder().append(getInstanceContext()).toString();
	}

	public String getInstanceContext() {

		return new StringBuilder().append(this.clientName).append(':').append(this.clientHandle).append(':')
				.append(this.sessionHandle).toString();
	}

	public long getClientHandle() {

		return clientHandle;
	}

	public long getSesstionHandle() {

		return sessionHandle;
	}

	public String getClientName() {

		return clientName;
	}

	public long incrementPaginationCounter() {

		return paginationCounter.incrementAndGet();
	}

	public long getPaginationCounter() {

		return paginationCounter.get();
	}

	public void setPaginationCounter(AtomicLong count) {

		// Replaces the reference, so afterwards this instance shares the given AtomicLong with the
		// caller.
		paginationCounter = count;
	}
}
