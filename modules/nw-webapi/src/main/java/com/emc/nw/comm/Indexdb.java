/*
 * Pages index-database lookups for REST clients and hides native session handles behind opaque
 * continuation tokens. A request without a token opens the connection, starts a native session and
 * queries the first page. A request with a token is decoded, matched to its cached
 * IndexCacheContext and checked against the caller's name, and then the next page is fetched with
 * the stored query parameters. Each page is kept in a content cache under an integer signature,
 * while the attribute cache maps a SHA-256 key to the session and query state, so a repeated token
 * is answered without a native call. When results run out or an RPC-type error occurs, cleanup
 * drops the cached context, ends the session and closes the connection.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.cache.CacheFactory;
import com.emc.nw.comm.cache.context.IndexCacheContext;
import com.emc.nw.comm.cache.context.IndexInstanceContext;
import com.emc.nw.comm.cache.impl.IndexAttribCacheImpl;
import com.emc.nw.comm.cache.impl.IndexContentCacheImpl;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Index;
import com.emc.nw.comm.msg.IndexDbRec;
import com.emc.nw.comm.msg.IndexLookupParams;
import com.emc.nw.comm.msg.IndexQueryParams;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A class for handling lookup operations to filter indexes.
 * It takes query parameter, checks if the entry exists in the cache.
 * If not, it will contact rpc layer with params.
 * After receiving response from rpc, it will save the entry in cache
 */
public class Indexdb {

    /**
     * Pattern used for an index search when only a path is given or the pattern is empty.
     */
    private static final String DEFAULT_PATTERN = "*";
    private static final Logger logger = LoggerFactory.getLogger(Indexdb.class);
    /**
     * Static, so response times from every Indexdb instance are added to one shared SessionStats.
     */
    private static final SessionStats stats = new SessionStats();

    /**
     * Passed to createIndexAttribEntry as the client handle of a new context; cleanup overwrites
     * it with the client handle held in the context it ends.
     */
    private long dbHandle;
    private String server;
    private String samlToken;

    /**
     * Native methods: open/close manage the connection, the session pair yields and releases the
     * handle passed to lookups, and each lookup or search takes a paging preference plus a cookie
     * (zero for the first page) and returns one page with its next cookie.
     */
    private native void closeImpl() throws JniErrorinfoException;

    private native void openImpl(String samlToken) throws JniErrorinfoException;

    private native long indexSessionStartImpl(String remote, int appNamespace) throws JniErrorinfoException;

    private native void indexSessionEndImpl(long sesHandle) throws JniErrorinfoException;

    private native IndexDbRec indexLookupImpl(int pagingPreference, long sesHandle, String saveTime, String fileName,
            long cookie) throws ErrinfoException, JniErrorinfoException;

    /**
     * Variant used when a high save time bounds the range; indexLookupImpl is used when hiSaveTime
     * is null.
     */
    private native IndexDbRec indexLookupImpl6(int pagingPreference, long sesHandle, String saveTime, String hiSaveTime,
            String fileName, long cookie) throws ErrinfoException, JniErrorinfoException;

    /**
     * Used instead of a plain lookup when no file name is given but a path or pattern is.
     */
    private native IndexDbRec indexSearchImpl6(int pagingPreference, long sesHandle, String saveTime, String hiSaveTime,
            String querySearchFileName, String querySearchPath, String querySearchPattern, long nextToken)
            throws ErrinfoException, JniErrorinfoException;

    /**
     * Both values are kept as given; open() passes samlToken to the native layer and logs server.
     */
    public Indexdb(String server, String samlToken) {
        this.samlToken = samlToken;
        this.server = server;

    }

    public Indexdb() {

    }

    /**
     * Failures are logged as warnings and swallowed, so cleanup always completes even if the
     * native close fails.
     */
    public void close() {
        logger.debug("Closing connection to indexdb.");
        try {
            closeImpl();
        } catch (JniErrorinfoException ioe) {
            logger.warn("Unable to close connection to index database: {}", ioe.getMessage());
        }
    }

    /**
     * Time spent in openImpl is added to the shared stats.
     */
    public void open() throws JniErrorinfoException {
        logger.debug("Opening connection to indexdb: server '{}'.", server);
        final long start = System.nanoTime();
        openImpl(samlToken);
        stats.addResponseTime(start);
    }

    /**
     * Looks up index records in the index database.
     *
     * @param app the client host name
     * @param laym the lookup parameter
     * @return the index db rec
     * @throws JniErrorinfoException the io exception
     */
    public IndexDbRec lookup(String app, IndexLookupParams laym) throws JniErrorinfoException, ErrinfoException,
            NotFoundException, ConcurrentModificationException, InternalServerErrorException, TimeoutException,
            BadRequestException {

        IndexDbRec res = null;
        IndexCacheContext ctx = null;
        // Native session handle: new for a first request, taken from the cached context for a
        // continuation.
        long imitToken = 0;
        long nextToken = 0;
        boolean isFirstEntry = false;
        int pageSize = 0;
        String saveTime = null;
        String hiSaveTime = null;
        String fileName = null;
        String path = null;
        String pattern = null;
        String hashKey = null;

        // Incoming request attributes
        continuationToken tokenAttr = null;
        // Result of the sliding-window check: negative means timed out, zero means not cached yet,
        // positive is a content cache signature.
        int isOperationRepeated = -1;
        long pageCounter = 0;

        // Check if the request is there with nextToken.
        if (laym.getContinuationToken() != null) {
            logger.debug("Received lookup request with {} token", laym.getContinuationToken());
            tokenAttr = parseToken(laym.getContinuationToken());
            // Throws BadRequestException if the key is unknown or the context is stale, so ctx is
            // non-null past this point.
            ctx = tokenLookup(tokenAttr);
            // Check if the token belongs to the requesting client
            validateRequest(ctx, app);
            // token is valid now fetch entry from the cache
            imitToken = ctx.getIndexInstanceContext().getSesstionHandle();
            pageCounter = ctx.getIndexInstanceContext().getPaginationCounter();
            pageSize = ctx.getIndexQueryParmas().getPageSize();
            saveTime = ctx.getIndexQueryParmas().getQuerySaveTime();
            hiSaveTime = ctx.getIndexQueryParmas().getHiSaveTime();
            fileName = ctx.getIndexQueryParmas().getQueryFileName();
            path = ctx.getIndexQueryParmas().getPath();
            pattern = ctx.getIndexQueryParmas().getPattern();
            // Paging and query values come from the cache, never from the new request, so a
            // continuation keeps its original query.
            isOperationRepeated = ctx.getIndexInstanceContext()
                    .getCacheContentEntryForToken(tokenAttr.getCToken(), tokenAttr.getCounter());
            // Token is timed out. Return to the client with error message.
            if (isOperationRepeated < 0) {
                throw BadRequestException.create("i18n_comm_0001", "Token is timed out.");
            } else if (isOperationRepeated == 0) {
                logger.debug("Index list requires lookup as cache entry not found.");
                // Page not cached yet, so the decoded cookie is passed to the native call to fetch
                // the next page.
                nextToken = tokenAttr.getCToken();
            } else {
                // operation repeated
                res = new IndexDbRec();
                logger.debug("Token is repeated for the request");
                res.init((ArrayList<Index>) getIndexFromContentCache(isOperationRepeated),
                        ctx.getIndexInstanceContext().getTokenForContentCache(isOperationRepeated));
                long pCounter = ctx.getIndexInstanceContext()
                        .getPaginationCounterFromContentCache(isOperationRepeated);
                laym.setContinuationToken(getNextToken(tokenAttr.getHashKey(), res.getToken(), pCounter));
                logger.debug("Continuation Token from cache is {}", laym.getContinuationToken());
                return res;
            }
        } else {
            // First request: the connection must be opened before a session can be started on it.
            isFirstEntry = true;
            open();
            // Create session handle and pack it in the token
            try {
                imitToken = indexSessionStartImpl(app, laym.getIndexQueryParams().getAppNamespace());
            } catch (JniErrorinfoException e) {
                close();
                throw e;
            }
            pageSize = laym.getIndexQueryParams().getPageSize();
            saveTime = laym.getIndexQueryParams().getQuerySaveTime();
            hiSaveTime = laym.getIndexQueryParams().getHiSaveTime();
            fileName = laym.getIndexQueryParams().getQueryFileName();
            path = laym.getIndexQueryParams().getPath();
            pattern = laym.getIndexQueryParams().getPattern();
            nextToken = 0;
            // The first page is counter 1; later pages get the value returned by
            // incrementPaginationCounter.
            pageCounter = 1;
        }

        try {
            final long start = System.nanoTime();
            // Example: fileName "a.txt" gives a lookup whatever the path; fileName null with path
            // "/data" gives a search.
            if (isIndexLookupRequired(fileName, path, pattern)) {
                if (hiSaveTime == null) {
                    res = indexLookupImpl(pageSize, imitToken, saveTime, fileName, nextToken);
                } else {
                    res = indexLookupImpl6(pageSize, imitToken, saveTime, hiSaveTime, fileName, nextToken);
                }
            } else {
                // perform indexSearch.
                if (path != null && pattern == null) {
                    // Reaching the search branch means fileName is null and path or pattern is
                    // non-null, so pattern is non-null when isEmpty is called.
                    pattern = DEFAULT_PATTERN;
                } else if (pattern.isEmpty()) {
                    pattern = DEFAULT_PATTERN;
                }
                // to have same pattern match through out the search process,
                // append '/' at the end
                if (path != null && !path.trim().endsWith("/")) {
                    // Example: path "/data" becomes "/data/", while "/data/" stays unchanged.
                    path = new StringBuilder(path).append("/").toString();
                }
                res = indexSearchImpl6(pageSize, imitToken, saveTime, hiSaveTime, fileName, path, pattern, nextToken);
            }
            stats.addResponseTime(start);
            // Create new hashkey and send to REST.
            if (res.getIndexRec().size() > 0) {
                // The page is stored before any token is built, and the returned signature is
                // recorded in the sliding window so a repeat of the next token can find it.
                isOperationRepeated = updateContentCache(res.getIndexRec());
                // A non-zero native token means more pages remain; zero means this page is the
                // last.
                if (res.getToken() != 0) {
                    // If this is not the first time request, then update
                    // existing entry in cache
                    if (!isFirstEntry) {
                        // Continuation: the counter advances on the shared context and its entry
                        // is updated; a first request instead creates a new entry with counter 1.
                        pageCounter = ctx.getIndexInstanceContext().incrementPaginationCounter();
                        hashKey = updateIndexAttribEntry(ctx, res.getToken(), isOperationRepeated, pageCounter);
                    } else {
                        hashKey = createIndexAttribEntry(app, this.dbHandle, imitToken, laym.getIndexQueryParams(),
                                res.getToken(), isOperationRepeated, pageCounter);
                    }
                    // Example: key "ab12", native token 42 and counter 3 give the Base64 form of
                    // "ab12:42:3".
                    laym.setContinuationToken(getNextToken(hashKey, res.getToken(), pageCounter));
                    logger.debug("Continuation Token is {}", laym.getContinuationToken());
                } else {
                    logger.debug("Index lookup completed.");
                    // Last page with records: a continuation only marks its context stale, so
                    // later use of its tokens is rejected in tokenLookup; a first request ends its
                    // session and calls cleanup with nulls, which closes the connection.
                    if (ctx != null) {
                        ctx.markStale();
                    } else {
                        // cleanup before coming out.
                        endSession(imitToken);
                        cleanup(null, null);
                    }
                }
            } else {
                logger.debug("Index lookup completed with no more entries.");
                // cleanup the context stored in cache
                hashKey = hashKey == null ? (tokenAttr != null ? tokenAttr.getHashKey() : null) : hashKey;
                if (ctx == null) {
                    endSession(imitToken);
                }
                cleanup(hashKey, ctx);
            }
        } catch (JniErrorinfoException ioe) {
            logger.debug("Index lookup got IOException.");
            // The native session is ended and the connection closed before the error is rethrown.
            hashKey = hashKey == null ? (tokenAttr != null ? tokenAttr.getHashKey() : null) : hashKey;
            if (ctx == null) {
                endSession(imitToken);
            }
            cleanup(hashKey, ctx);
            throw ioe;
        } catch (ErrinfoException ee) {
            logger.debug("Index lookup got ErrinfoException.");
            // RPC-type errors, or any error on a first request, tear down the session and
            // connection; other continuation errors are rethrown with the session left in place.
            if (shouldCloseChannel(ee) || isFirstEntry) {
                hashKey = hashKey == null ? (tokenAttr != null ? tokenAttr.getHashKey() : null) : hashKey;
                if (ctx == null) {
                    endSession(imitToken);
                }
                cleanup(hashKey, ctx);
            }
            throw ee;
        }

        logger.debug("Number of results: '{}'.", res.getIndexRec().size());
        logger.trace("Result: '{}'.", res);
        return res;
    }

    /**
     * Index lookup is used when a file name is given or when no path parts
     * are given at all; otherwise an index search is performed.
     */
    private boolean isIndexLookupRequired(String fileName, String path, String pattern) {
        // Example: all three null gives a lookup, as does any non-null file name; path "/x" with
        // fileName null gives a search.
        return (fileName == null && path == null && pattern == null) || fileName != null;
    }

    /**
     * This function checks the signature and returns the list.
     *
     * @param opSignature the signature
     * @return list of index records
     */
    private List<Index> getIndexFromContentCache(int opSignature) {
        IndexContentCacheImpl contentCache =
                (IndexContentCacheImpl) CacheFactory.getInstance(false).getContentCache();
        // Returns null when nothing is cached under the signature; the caller passes that result
        // on as is.
        List<Index> indexList = contentCache.getContent(opSignature);
        if (indexList != null) {
            logger.debug("Fetched entry from cache for list {} with signature {}", indexList, opSignature);
        } else {
            logger.debug("Couldn't get index from cache for signature {}", opSignature);
        }

        return indexList;
    }

    private int updateContentCache(ArrayList<Index> resultfromNR) {
        IndexContentCacheImpl contentCache =
                (IndexContentCacheImpl) CacheFactory.getInstance(false).getContentCache();
        // The signature returned here is the positive value later reported back by
        // getCacheContentEntryForToken.
        return contentCache.put(resultfromNR);
    }

    private String getNextToken(String hKey, long nToken, long counter) {
        StringBuilder sb = new StringBuilder();
        // Colon-separated hash key, native token and counter; parseToken expects exactly these
        // three parts.
        sb.append(hKey).append(':').append(nToken).append(':').append(counter);
        return new String(Base64.getEncoder().encode(sb.toString().getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
    }

    /**
     * Removes the cached context, ends the native session if a context is
     * given, and closes the connection.
     */
    public void cleanup(String hashKey, IndexCacheContext cCtx) throws JniErrorinfoException {
        // Each step is skipped on null, so cleanup(null, null) only closes the connection.
        if (hashKey != null) {
            deleteIndexAttribEntry(hashKey);
        }
        if (cCtx != null) {
            indexSessionEndImpl(cCtx.getIndexInstanceContext().getSesstionHandle());
            // The session is ended before close() so it is released while the connection is still
            // open.
            dbHandle = cCtx.getIndexInstanceContext().getClientHandle();
        }
        close();
    }

    private void endSession(long sesHandle) {
        try {
            indexSessionEndImpl(sesHandle);
        } catch (JniErrorinfoException ioe) {
            logger.warn("Unable to end index session: {}", ioe.getMessage());
        }
    }

    private void deleteIndexAttribEntry(String hashKey) {
        IndexAttribCacheImpl cookieList =
                (IndexAttribCacheImpl) CacheFactory.getInstance(false).getAttribCache();
        cookieList.removeContext(hashKey);
    }

    /**
     * Creates an entry in cache with active session handle for first time
     * lookup.
     *
     * @param app the client host name
     * @param clientHandle the client handle
     * @param sessionHandle the native session handle
     * @param qparams the query parameters
     * @param tk token
     * @param signature the content cache signature
     * @param counter the pagination counter
     * @return the hash key
     */
    private String createIndexAttribEntry(String app, long clientHandle, long sessionHandle,
            IndexQueryParams qparams, long tk, int signature, long counter) throws InternalServerErrorException {

        IndexInstanceContext iCtx = new IndexInstanceContext(app, clientHandle, sessionHandle);
        // The counter is held in an AtomicLong so incrementPaginationCounter can advance it on the
        // shared context.
        iCtx.setPaginationCounter(new AtomicLong(counter));
        // Slide Window and Pack the ctoken and signature in cache as its
        // first entry.
        iCtx.updateSlidingWindow(signature, tk, counter);
        String key = null;
        try {
            MessageDigest sha256;
            // The cache key is the SHA-256 hash of the instance context string, written as
            // unsigned hex by BigInteger, which drops leading zeros.
            sha256 = MessageDigest.getInstance("SHA-256");
            sha256.reset();
            sha256.update(iCtx.getInstanceContext().getBytes("UTF-8"));
            key = new BigInteger(1, sha256.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw InternalServerErrorException.create("i18n_comm_0002", "Could not create index context");
        } catch (UnsupportedEncodingException e) {
            throw InternalServerErrorException.create("i18n_comm_0002", "Could not create index context");
        }
        // Now add this entry to cache, which is used in next call.
        IndexAttribCacheImpl cookieList =
                (IndexAttribCacheImpl) CacheFactory.getInstance(false).getAttribCache();

        IndexCacheContext ctx = new IndexCacheContext(qparams, iCtx);
        // Stored under the hash so the next token's hash key finds this context in tokenLookup.
        cookieList.addContext(key, ctx);

        logger.debug("Created Index attribute context {}", ctx.toString());
        return key;
    }

    /**
     * Update the index attribute entry in cache for continuation token.
     *
     * @param ctx the cache context
     * @param tk the continuation token
     * @param signature the content cache signature
     * @param counter the pagination counter
     * @return the hash key
     */
    private String updateIndexAttribEntry(IndexCacheContext ctx, long tk, int signature,
            long counter) throws InternalServerErrorException {

        IndexAttribCacheImpl cookieList =
                (IndexAttribCacheImpl) CacheFactory.getInstance(false).getAttribCache();
        String key = null;
        IndexInstanceContext iCtx = ctx.getIndexInstanceContext();
        // Now update the Ctoken and signature in sliding window.
        iCtx.updateSlidingWindow(signature, tk, counter);
        // The key is recomputed after the sliding window is updated, so it reflects the instance
        // context's current string.
        try {
            MessageDigest sha256;
            sha256 = MessageDigest.getInstance("SHA-256");
            sha256.reset();
            sha256.update(iCtx.getInstanceContext().getBytes("UTF-8"));
            key = new BigInteger(1, sha256.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw InternalServerErrorException.create("i18n_comm_0003", "Could not update index context");
        } catch (UnsupportedEncodingException e) {
            throw InternalServerErrorException.create("i18n_comm_0003", "Could not update index context");
        }

        // The entry is updated under the newly computed key, which goes into the next continuation
        // token.
        cookieList.update(key, ctx);
        logger.debug("Created Index attribute context {}", ctx.toString());
        return key;
    }

    /**
     * This method matches the client name from request with cache entry.
     * @param ctx cache entry
     * @param app client host name
     * @throws BadRequestException on mismatch
     */
    private void validateRequest(IndexCacheContext ctx, String app) throws BadRequestException {
        // Case-insensitive, so a token from "HostA" is accepted for "hosta"; any other client gets
        // BadRequestException.
        if (!ctx.getIndexInstanceContext().getClientName().equalsIgnoreCase(app)) {
            throw BadRequestException.create("i18n_comm_0004", "Invalid continuation token");
        }
    }

    /**
     * Parse the received token.
     *
     * @param token the continuation token
     * @return continuation Token attributes
     */
    private continuationToken parseToken(String token) throws BadRequestException {
        StringTokenizer st = null;
        try {
            // Base64 errors are turned into BadRequestException.
            st = new StringTokenizer(new String(Base64.getDecoder().decode(token), Charset.forName("UTF-8")), ":");
        } catch (Exception e) {
            throw BadRequestException.create("i18n_comm_0005", "Continuation Token is malformed.");
        }

        // StringTokenizer skips empty fields, so "::5" counts as one token and is rejected as
        // malformed.
        if (st.countTokens() != 3) {
            logger.debug("The received token is malformed.");
            throw BadRequestException.create("i18n_comm_0005", "Continuation Token is malformed.");
        }

        // Fields are read in order: hash key, native token, counter.
        try {
            return new continuationToken(st.nextToken(), st.nextToken(), st.nextToken());
        } catch (NumberFormatException e) {
            throw BadRequestException.create("i18n_comm_0005", "Continuation Token is malformed.");
        }
    }

    /**
     * Contact the cache and fetch the context.
     *
     * @param token the continuation token
     * @return the cache context for the token
     */
    private IndexCacheContext tokenLookup(continuationToken token) throws BadRequestException,
            InternalServerErrorException {
        IndexAttribCacheImpl cookieList =
                (IndexAttribCacheImpl) CacheFactory.getInstance(false).getAttribCache();

        // Get the cache context and the necessary values
        IndexCacheContext cacheContext = null;

        // A missing key means the token is unknown or its entry was removed.
        if (cookieList.contains(token.getHashKey())) {
            // If the key exists but no value is returned yet, retries up to 5 times with 500 ms
            // sleeps, about 2.5 seconds in all.
            for (int i = 0; i < 5; i++) {
                cacheContext = (IndexCacheContext) cookieList.getAtrtibCacheValue(token.getHashKey());
                if (cacheContext != null)
                    break;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }

            // Still null after the retries: reported as a server error, not a client error.
            if (cacheContext == null) {
                throw InternalServerErrorException.create("i18n_comm_0006", "Another instance is working on index lookup.");
            }

            // Contexts marked stale after the final page reject any further use of their tokens.
            if (cacheContext.isStale()) {
                throw BadRequestException.create("i18n_comm_0001", "Token is timed out.");
            }
        } else {
            // Covers both malformed and expired tokens, since either leaves the hash key absent
            // from the cache.
            throw BadRequestException.create("i18n_comm_0007", "Either token is malformed or timed out.");
        }
        return cacheContext;
    }

    /**
     * Tell if the channel should be closed given the <code>ErrinfoException</code>
     * caught.
     */
    private boolean shouldCloseChannel(ErrinfoException ee) {
        // Only the RPC type causes cleanup in lookup; other types are logged at debug level.
        boolean result = ee.getType() == ErrinfoException.Type.RPC;
        if (result) {
            logger.warn("Closing connection to INDEX database due to an error: {}.", ee);
        } else {
            logger.debug("ErrinfoException: {}", ee.toString());
        }
        return result;
    }

    /**
     * Inner class to parse token attributes.
     */
    public static class continuationToken {
        /**
         * Decoded parts of a continuation token: hash key, native cookie and the page counter it
         * was issued for.
         */
        private String hashKey;
        private long cToken;
        private long counter;

        /**
         * Long.parseLong throws NumberFormatException when token or count is not a decimal number.
         */
        public continuationToken(String key, String token, String count) {
            this.hashKey = key;
            this.cToken = Long.parseLong(token);
            this.counter = Long.parseLong(count);
        }

        public String getHashKey() {
            return hashKey;
        }

        public long getCToken() {
            return cToken;
        }

        public long getCounter() {
            return counter;
        }

        public void setHashKey(String hash) {
            this.hashKey = hash;
        }

        public void setCToken(String token) {
            this.cToken = Long.parseLong(token);
        }

        public void setCounter(String count) {
            this.counter = Long.parseLong(count);
        }

        @Override
        public String toString() {
            // Returns the decoded form "key:token:counter", not the Base64 string the client sent.
            return new StringBuilder().append(hashKey).append(':').append(cToken).append(':').append(counter).toString();
        }
    }
}
