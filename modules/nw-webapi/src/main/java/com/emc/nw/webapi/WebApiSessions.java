/*
 * Hands out native database client sessions to the request thread and keeps them in per-database
 * pools for reuse. getDbSession looks up a pooled session by authentication id and token, or
 * creates and opens a new one through a factory. It then references the session and records it in
 * a thread-local queue. The response filter later calls unreferenceQueuedSessions on the same
 * thread to drop each reference, then resetLocal to clear the thread's locale. Indexdb and Mmdb
 * sessions are built new on each call and are never pooled or queued. Each pool is shared across
 * threads and guarded by synchronising on the pool object.
 */
package com.emc.nw.webapi;

import com.emc.nw.comm.Indexdb;
import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.Ladb;
import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.Nsrdb;
import com.emc.nw.comm.exception.JniErrorinfoException;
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
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class manages all the database client connections
 * and caches each database session for later reuse.
 * </p>
 *
 */
public class WebApiSessions
{
    private static final Logger logger = LoggerFactory.getLogger(WebApiSessions.class);

    private static final Config config = Config.getInstance();

    // Creates jobdb sessions.
    private static final SessionFactory<JobdbWrapper> jobdbFactory;

    // Creates nsrdb sessions.
    private static final SessionFactory<NsrdbWrapper> nsrdbFactory;
    // Creates ladb sessions.
    private static final SessionFactory<LadbWrapper> ladbFactory;
    // Creates jobdb sessions for remote comm.
    private static final SessionFactory<JobdbWrapper> remoteCommJobdbFactory;

    // Holds stats info.
    private static final SessionStats stats = new SessionStats();

    // sessionQueue holds the database client sessions referenced by the current thread.
    private static final ThreadLocal<ArrayDeque<Session>> sessionQueue;

    // poolNsrdb holds reusable database client sessions.
    private static final SessionPool<NsrdbWrapper> poolNsrdb;
    private static final SessionPool<JobdbWrapper> poolJobdb;
    private static final SessionPool<LadbWrapper> poolLadb;
    // separate session pool for remote comm
    private static final SessionPool<JobdbWrapper> poolRemoteComm;

    static {
        //
        // Initialize the session pool.
        //
        int dbSessionTtl = config.getDbSessionTtl();
        // Both values come from configuration and apply equally to the nsrdb, jobdb and ladb
        // pools.
        int pruneInterval = config.getDbSessionPruneInterval();
        poolNsrdb = new SessionPool<>(dbSessionTtl, pruneInterval);
        poolJobdb = new SessionPool<>(dbSessionTtl, pruneInterval);
        poolLadb = new SessionPool<>(dbSessionTtl, pruneInterval);
        // The remote-comm pool gets a TTL of -1 instead of the configured value; what -1 means is
        // decided by SessionPool.
        poolRemoteComm = new SessionPool<>(-1, pruneInterval);

        //
        // Create the session factories.
        //
        jobdbFactory = new SessionFactory<JobdbWrapper>() {
            @Override
            public JobdbWrapper create(final String authId, final String samlToken) {
                return new JobdbWrapper(new Jobdb(config.getNWServer(), authId, samlToken));
            }
        };
        nsrdbFactory = new SessionFactory<NsrdbWrapper>() {
            @Override
            public NsrdbWrapper create(final String authId, final String samlToken) {
                return new NsrdbWrapper(new Nsrdb(config.getNWServer(), authId, samlToken));
            }
        };
        ladbFactory = new SessionFactory<LadbWrapper>() {
            @Override
            public LadbWrapper create(final String authId, final String samlToken) {
                // extract user name and client host and create the client session
                // authId look like 'username:clientHost'.
                String val[] = authId.split(":", 2);
                return new LadbWrapper(new Ladb(config.getNWServer(), val[0], val[1], samlToken));
            }
        };
        remoteCommJobdbFactory = new SessionFactory<JobdbWrapper>() {
            @Override
            public JobdbWrapper create(final String authId, final String samlToken) {
                // Builds the same kind of session as jobdbFactory; these sessions differ only in
                // being held by poolRemoteComm.
                return new JobdbWrapper(new Jobdb(config.getNWServer(), authId, samlToken));
            }
        };

        // Each thread gets its own queue on first use.
        sessionQueue = new ThreadLocal<ArrayDeque<Session>>() {
            protected ArrayDeque<Session> initialValue() {
                return new ArrayDeque<>();
            }
        };
    }

    /**
     * Cleans up resources.
     */
    public static void cleanup()
    {
        poolNsrdb.close();
        poolJobdb.close();
        poolLadb.close();
        poolRemoteComm.close();
    }

    /**
     * This method tries to remove entry for specified destination host from remote
     * communication sessions pool.
     *
     * @param destinationHost
     */
    public static synchronized void remoteAgentSessionPoolCleanup(final String destinationHost)
    {
        // Locks on the class rather than on poolRemoteComm, which is the object getDbSession
        // synchronises on.
        poolRemoteComm.remove(destinationHost);
    }

    /**
     * Returns a database client session.
     * <p>
     * It returns a session from the pool, or creates, opens and pools a new
     * one. The session is referenced and queued until it is released on the
     * response.
     * </p>
     *
     * @param pool           Database session pool.
     * @param sessionFactory Factory to create a new database session.
     * @param authId         Client authentication information.
     * @param samlToken      SAML token information.
     *
     * @return A database client session.
     */
    private static <T extends Session> T getDbSession(final SessionPool<T> pool, final SessionFactory<T> sessionFactory,
                                                      final String authId, final String samlToken)
        throws InternalServerErrorException
    {
        //
        // Cache sessions for later reuse.
        // The cached sessions are subject to a TTL.
        //
        synchronized (pool) {
            //
            // It tries to take the session from the pool.
            // If no entry is found a new session is created and added into the pool.
            //
            T db = pool.get(authId, samlToken);
            // The lookup uses both the id and the token, while a newly created session is stored
            // under authId alone.
            if (db == null) {
                // does not exist create a new session and open it.
                db = sessionFactory.create(authId, samlToken);
                // Opening happens inside the pool lock, so other threads using this pool wait for
                // the native connect; if open throws, nothing is put into the pool and no
                // reference is taken.
                open(db);

                pool.put(authId, db);
            } else {
                // A reused session is not opened again; only its access time is refreshed.
                db.updateAccessTime();
            }

            // Referencing inside the lock means no other thread can take the new pooled session
            // before its reference count is raised.
            reference(db);
            return db;
        }
    }

    /**
     * Returns a database client session for "indexdb".
     *
     * @param auth The authentication info.
     *
     * @return The database client session.
     */
    public static IndexdbWrapper getIndexdb(final WebAuth auth) throws WebApiException
    {
        // Not pooled or queued, and open is not called here: each call returns a new Indexdb whose
        // lifetime the caller owns.
        return new IndexdbWrapper(new Indexdb(config.getNWServer(), auth.getSamlToken()));
    }

    /**
     * Returns a database client session for "jobdb".
     *
     * @param auth The authentication info.
     *
     * @return The database client session.
     */
    public static JobdbWrapper getJobdb(final WebAuth auth) throws WebApiException
    {
        return getDbSession(poolJobdb, jobdbFactory, auth.getAuthId(), auth.getSamlToken());
    }

    public static JobdbWrapper getRemoteCommJobdb(final WebAuth auth) throws WebApiException
    {
        // Uses the same authId as getJobdb but a separate pool, so one user's remote-comm and
        // ordinary jobdb sessions are distinct objects.
        return getDbSession(poolRemoteComm, remoteCommJobdbFactory, auth.getAuthId(), auth.getSamlToken());
    }

    /**
     * Returns a database client session for "ladb".
     *
     * @param auth     The authentication info.
     * @param hostName The hostname.
     *
     * @return The database client session.
     */
    public static LadbWrapper getLadb(final WebAuth auth, final String hostName) throws WebApiException
    {
        // The host becomes part of the pool key, so one user gets a separate ladb session per
        // host; for example 'u' and 'h1' give the key 'u:h1', which ladbFactory splits apart
        // again.
        return getDbSession(poolLadb, ladbFactory, auth.getAuthId() + ":" + hostName, auth.getSamlToken());
    }

    public static SessionPool<JobdbWrapper> getJobdbSessionPool()
    {
        return poolJobdb;
    }

    /**
     * Returns a database client session for "mmdb".
     *
     * @param auth The authentication info.
     *
     * @return The database client session.
     */
    public static Mmdb getMmdb(final WebAuth auth)
    {
        // Like getIndexdb, this returns a new, unpooled session on every call.
        return new Mmdb(config.getNWServer(), auth.getSamlToken());
    }

    /**
     * Returns a database client session for "nsrdb".
     *
     * @param authId    The authentication Id of the caller
     * @param samlToken The SAML token.
     *
     * @return The database client session.
     */
    public static NsrdbWrapper getNsrdb(final String authId, final String samlToken) throws InternalServerErrorException
    {
        return getDbSession(poolNsrdb, nsrdbFactory, authId, samlToken);
    }

    public static NsrdbWrapper getNsrdb(final WebAuth auth) throws InternalServerErrorException
    {
        // Unpacks WebAuth into the two-argument overload, which goes through the nsrdb pool.
        return getNsrdb(auth.getAuthId(), auth.getSamlToken());
    }

    /**
     * Returns session pool for nsrdb client connections
     *
     * @return nsrdb session pool
     */
    public static SessionPool<NsrdbWrapper> getNsrdbSessionPool()
    {
        return poolNsrdb;
    }

    /**
     * Returns the session related stats.
     *
     * @return The session related stats.
     */
    public static SessionStats getStats()
    {
        return stats;
    }

    /**
     * Opens the session to the database daemon.
     *
     * @param session The session to open.
     *
     * @throws InternalServerErrorException
     */
    private static void open(final Session session) throws InternalServerErrorException
    {
        try {
            session.open();
        } catch (IllegalStateException ise) {
            // With assertions enabled, this fails with an AssertionError; otherwise the
            // IllegalStateException is wrapped as an internal server error.
            assert (false);
            throw new InternalServerErrorException(String.format("Logic error: %s", ise.getMessage()), ise);
        } catch (JniErrorinfoException e) {
            String msg = e.getMessage();
            // Only messages containing %s are rewritten; a message without placeholders keeps its
            // text.
            if (msg != null && msg.contains("%s")) {
                // The JNI message holds format placeholders; fill them with the error arguments.
                e.setMessage(String.format(msg, e.getArgList()));
            }
            // The message id and argument list are passed along with the message, which may have
            // been rewritten.
            throw InternalServerErrorException.create(e.getMsgId(), e.getMessage(), e.getArgList());
        } catch (IOException e) {
            throw new InternalServerErrorException(e);
        }
    }

    /**
     * <p>
     * References the session object.
     * Note that it also adds it to the local queue.
     * </p>
     * <p>
     * Each Reference operation has to be followed by an Unreference operation,
     * otherwise sessions are left open.
     * </p>
     *
     * @param session The session to use.
     */
    private static void reference(final Session session)
    {
        logger.trace("Referencing session: key '{}', refCount '{}'. Queue count '{}'.",
                     session.getKey(), session.getReferenceCount(), sessionQueue.get().size() + 1);

        // The session is queued before its count is raised, and both steps run on the request
        // thread; a session fetched twice in one request is queued twice and so gets two
        // references and later two unreferences.
        sessionQueue.get().addLast(session);
        session.reference();
    }

    /**
     * Unreferences all sessions queued by the current thread.
     */
    public static void unreferenceQueuedSessions()
    {
        logger.trace("Unreferencing queued sessions: count '{}'.", sessionQueue.get().size());

        while (!sessionQueue.get().isEmpty()) {
            // remove takes from the head, so sessions are released in the order they were
            // obtained; the loop empties the queue so the next request on this thread starts with
            // nothing queued.
            Session item = sessionQueue.get().remove();
            logger.trace("Unreferencing session: key '{}', refCount '{}'.", item.getKey(), item.getReferenceCount());
            item.unreference();
        }
    }

    /**
     * This method will reset the session related
     * data for local thread (session) variables for
     * subsequent requests.
     */
    public static void resetLocal()
    {
        // Uses remove rather than set, so the next get on this thread rebuilds the value from
        // initialValue, which is the JVM default locale at that moment.
        sessionLocale.remove();
    }

    /**
     * Factory for creating a database client session.
     */
    private interface SessionFactory<T extends Session>
    {
        /**
         * Implemented once per pooled database type in the static initialiser; getDbSession calls
         * it only on a pool miss, while holding that pool's lock.
         */
        public T create(String authId, String samlToken);
    }

    //
    // Session related local variables
    //

    // Each thread gets the default locale on first use.
    private static final ThreadLocal<Locale> sessionLocale = new ThreadLocal<Locale>() {
        @Override
        protected Locale initialValue() {
            // Because of this initial value, get returns null only after setLocale(null) has been
            // called on the thread.
            return Locale.getDefault();
        }
    };

    public static void setLocale(final Locale l)
    {
        sessionLocale.set(l);
    }

    /**
     * Get the language associated with the Thread (session).
     * If language is not set then we return null.
     *
     * @return The session language.
     */
    public static String getLocale()
    {
        Locale locale = sessionLocale.get();
        // Reached only after setLocale(null); otherwise the default from initialValue or the
        // locale that was set is returned.
        if (locale == null) {
            return null;
        }
        // Only the language part is returned; for example Locale.GERMANY gives "de".
        return locale.getLanguage();
    }

    public static void resetStats()
    {
        // Clears the counters shared with WebApiResponse, which holds the same instance through
        // getStats.
        stats.reset();
    }
}
