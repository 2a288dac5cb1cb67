/*
 * Hands out Networker database sessions to request handlers. Nsrdb, Jobdb and Ladb wrappers are
 * pooled per key, while Indexdb and Mmdb objects are built fresh on every call. A pooled getter
 * looks up its pool under the pool's lock; when no session is found, it creates one with the
 * matching factory and opens it. It then raises the session's reference count and records the
 * session in a per-thread queue. The same thread must later call unreferenceQueuedSessions to drop
 * those references, and cleanup closes the pools that the static initializer set up once.
 */
package com.emc.nw.webapi;

import com.emc.nw.comm.Indexdb;
import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.Ladb;
import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.Nsrdb;
import com.emc.nw.comm.session.Session;
import com.emc.nw.comm.session.SessionPool;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.adapter.common.IndexdbWrapper;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.common.LadbWrapper;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;

import java.io.IOException;
import java.util.ArrayDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages (caches) the connections to Networker daemons (DB sessions).
 */
public class WebApiSessions {

	private static final Logger logger = LoggerFactory.getLogger(WebApiSessions.class);

	private static final Config config = Config.getInstance();

	/** Generic (abstract) interface for creating DB session objects */
	private interface SessionFactory<T extends Session> {
		/**
		 * Builds an unopened wrapper for a pool key and SAML token; getDbSession opens it and puts
		 * it in the pool.
		 */
		T create(String id, String samlToken);
	}

	/** Factory for creating JobdbWrapper objects */
	private static final SessionFactory<JobdbWrapper> jobdbFactory;

	/** Factory for creating NsrdbWrapper objects */
	private static final SessionFactory<NsrdbWrapper> nsrdbFactory;

	/** Factory for creating LadbWrapper objects */
	private static final SessionFactory<LadbWrapper> ladbFactory;

	/** DB session statistics */
	private static final SessionStats stats = new SessionStats();

	/** Thread-local session queue */
	private static final ThreadLocal<ArrayDeque<Session>> sessionQueue;

	/** Session pool of NsrdbWrapper objects. */
	private static final SessionPool<NsrdbWrapper> poolNsrdb;

	/** Session pool of JobdbWrapper objects. */
	private static final SessionPool<JobdbWrapper> poolJobdb;

	/** Session pool of LadbWrapper objects */
	private static final SessionPool<LadbWrapper> poolLadb;

	static {
		// All three pools share one configured time-to-live and prune interval, and every static
		// final field is assigned exactly once in this block when the class loads.
		int ttl      = config.getDbSessionTtl();
		int interval = config.getDbSessionPruneInterval();

		poolNsrdb = new SessionPool<>(ttl, interval);
		poolJobdb = new SessionPool<>(ttl, interval);
		poolLadb  = new SessionPool<>(ttl, interval);

		jobdbFactory = new SessionFactory<JobdbWrapper>() {
			@Override
			public JobdbWrapper create(String id, String samlToken) {
				return new JobdbWrapper(new Jobdb(config.getNWServer(), id, samlToken));
			}
		};

		nsrdbFactory = new SessionFactory<NsrdbWrapper>() {
			@Override
			public NsrdbWrapper create(String id, String samlToken) {
				return new NsrdbWrapper(new Nsrdb(config.getNWServer(), id, samlToken));
			}
		};

		ladbFactory = new SessionFactory<LadbWrapper>() {
			@Override
			public LadbWrapper create(String id, String samlToken) {
				// key is "<authId>:<clientHost>"
				String[] keyParts = id.split(":", 2);
				// With limit 2, split cuts only at the first colon, so "u1:host:x" gives "u1" and
				// "host:x"; the auth id therefore must not contain a colon, while the host may.
				// getLadb always inserts the colon, so keyParts has two elements.
				return new LadbWrapper(new Ladb(config.getNWServer(), keyParts[0], keyParts[1], samlToken));
			}
		};

		sessionQueue = new ThreadLocal<ArrayDeque<Session>>() {
			@Override
			protected ArrayDeque<Session> initialValue() {
				// initialValue runs lazily on a thread's first get(), giving each thread its own
				// empty deque that needs no locking.
				return new ArrayDeque<>();
			}
		};
	}

	/** Destroys all cached DB sessions */
	public static void cleanup() {
		// Closes the three pools only; Indexdb and Mmdb objects are never tracked here.
		poolNsrdb.close();
		poolJobdb.close();
		poolLadb.close();
	}

	/** Creates a new session object, or returns one from the session pool for the specified user */
	private static <T extends Session> T getDbSession(
		SessionPool<T> pool, SessionFactory<T> factory, String id, String samlToken
	) throws InternalServerErrorException {
		// Locking the pool turns lookup, creation and put into one step, so two threads using the
		// same id cannot both create and cache a session; different pools do not block each other.
		synchronized ( pool ) {
			T db = pool.get(id, samlToken);
			if ( db == null ) {
				db = factory.create(id, samlToken);
				// The session is opened before it is put. If open throws, nothing is cached and
				// the exception propagates, so the pool only receives sessions whose open
				// succeeded.
				open(db);
				pool.put(id, db);
			} else {
				db.updateAccessTime();
			}
			// New and reused sessions are both referenced, so every session returned is also
			// queued on the calling thread.
			reference(db);
			return db;
		}
	}

	/** Creates a new Indexdb session object (not cached) */
	public static IndexdbWrapper getIndexdb(WebAuth auth) throws WebApiException {
		// Neither pooled nor referenced: each call wraps a new Indexdb built from the server name
		// and SAML token, and nothing here opens it.
		return new IndexdbWrapper(
				new Indexdb(config.getNWServer(), auth.getSamlToken()));
	}

	/** Creates a new JobdbWrapper object, or returns one from the session pool for the specified user */
	public static JobdbWrapper getJobdb(WebAuth auth) throws WebApiException {
		return getDbSession(poolJobdb, jobdbFactory, auth.getAuthId(), auth.getSamlToken());
	}

	/** Creates a new LadbWrapper object, or returns one from the session pool for the specified user */
	public static LadbWrapper getLadb(WebAuth auth, String clientHost) throws WebApiException {
		// The pool key joins the auth id and client host, so one user gets a separate Ladb session
		// per host; ladbFactory splits the key back apart.
		return getDbSession(poolLadb, ladbFactory,
            auth.getAuthId() + ":" + clientHost, auth.getSamlToken());
    }
	/** Returns the session pool of JobdbWrapper objects */
	public static SessionPool<JobdbWrapper> getJobdbSessionPool() {
		return poolJobdb;
	}

	/** Creates a new MMDB object */
	public static Mmdb getMmdb(WebAuth auth) {
		return new Mmdb(config.getNWServer(), auth.getSamlToken());
	}

	/** Creates a new NsrdbWrapper object, or returns one from the session pool for the specified user */
	public static NsrdbWrapper getNsrdb(String authId, String samlToken) throws InternalServerErrorException {
		return getDbSession(poolNsrdb, nsrdbFactory, authId, samlToken);
	}

	/** Creates a new NsrdbWrapper object, or returns one from the session pool for the specified user */
	public static NsrdbWrapper getNsrdb(WebAuth auth) throws InternalServerErrorException {
		return getDbSession(poolNsrdb, nsrdbFactory, auth.getAuthId(), auth.getSamlToken());
	}

	/** Returns the session pool of NsrdbWrapper objects */
	public static SessionPool<NsrdbWrapper> getNsrdbSessionPool() {
		return poolNsrdb;
	}

	/** Returns the session statistics */
	public static SessionStats getStats() {
		return stats;
    }

	/** Opens the DB session */
	private static void open(Session db) throws InternalServerErrorException {
		try {
			db.open();
		} catch (IOException ex) {
			// An I/O failure while opening becomes an internal server error that carries the
			// original message and cause.
			throw new InternalServerErrorException(String.format("Unable to open DB session: %s", ex.getMessage()), ex);
		} catch (IllegalStateException ex) {
			// An IllegalStateException is treated as a programming error: with assertions enabled
			// this fails at once, otherwise it is wrapped like the I/O case.
			assert false;
			throw new InternalServerErrorException(String.format("Logic error: %s", ex.getMessage()), ex);
		}
	}

	/** Adds the DB session to the queue of sessions to be closed/uncached */
	private static void reference(Session db)
	{
		if ( logger.isTraceEnabled() ) {
			// size() + 1 reports the queue length after the addLast below, because the logging
			// happens first.
			logger.trace("Referencing session: key '{}', refCount '{}'. Queue count '{}'.", db.getKey(), db.getReferenceCount(), sessionQueue.get().size() + 1);
        }
		// The deque keeps duplicates, so a session fetched twice on one thread is queued twice and
		// later unreferenced twice, matching its two reference calls.
		sessionQueue.get().addLast(db);
		db.reference();
	}

	/** Removes all references to cached DB objects */
	public static void unreferenceQueuedSessions() {
		if ( logger.isTraceEnabled() ) {
			logger.trace("Unreferencing queued sessions: count '{}'.", sessionQueue.get().size());
        }
		// Drains only the calling thread's queue, oldest first. Sessions queued on other threads
		// are untouched, so this must run on the thread that fetched them.
		while ( !sessionQueue.get().isEmpty() ) {
			Session db = sessionQueue.get().remove();
			if ( logger.isTraceEnabled() ) {
				logger.trace("Unreferencing session: key '{}', refCount '{}'.", db.getKey(), db.getReferenceCount());
			}
			db.unreference();
		}
    }

	/** Resets statistics counters */
	public static void resetStats() {
		// Clears the counters of the shared SessionStats instance that getStats hands out.
		stats.reset();
	}
}
