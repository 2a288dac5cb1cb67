/*
 * Wraps a native job database connection: each public call runs one native operation, times it
 * into a statistics object shared by every instance, and decides from any failure whether to drop
 * the connection. Create and query methods first run reopenClosedChannel, which calls open() when
 * dbHandle is zero. The remote agent, encryption, termination and attribute methods go straight to
 * the native layer. On a JniErrorinfoException the connection is always closed before the
 * exception is rethrown; on an ErrinfoException it is closed only for the RPC or SSNCHNL error
 * types. Collection overloads convert their arguments to arrays through CommUtils and delegate to
 * the array forms.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.QueryNode;
import com.emc.nw.comm.msg.QueryNodeList;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.session.Session;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.comm.util.CommUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every log line identifies the session by the inherited getKey value, and open() takes its
 * credential from the inherited getSamlToken.
 */
public class Jobdb extends Session {

	private static final Logger logger = LoggerFactory.getLogger(Jobdb.class);
	/**
	 * Static, so response times from every Jobdb instance build up in one object. Only successful
	 * native calls are counted, because addResponseTime runs after the call returns and is skipped
	 * when it throws.
	 */
	private static final SessionStats stats = new SessionStats();

	/**
	 * reopenClosedChannel reads a zero value as a closed connection. This class only tests and
	 * logs the field and never assigns it.
	 */
	private long dbHandle;
	private long creatorJobId;
	/**
	 * Used only in log messages here; it stays null when the no-argument constructor is used.
	 */
	private String server;

	public Jobdb() {
		// Passes one null argument to the parent constructor and leaves server null, so the open
		// and close log lines show a null server.
		super(null);
	}

	public Jobdb(String server, String key, String samlToken) {
		super(key, samlToken);
		this.server = server;
	}

	/**
	 * Builds attribute list using given attrs for jobs created with createJob*(*) functions.
	 *
	 * @param tenant  job will be run in  tenant; no tenant attribute is added if null.
	 * @param endOnProcessExit  selects the job control value ("4" if true, "1" otherwise).
	 * @return List<Attr>  the newly build list that contains the resulting attributes.
	 */
	public static List<Attr> buildCreateJobAttrs(String tenant, boolean endOnProcessExit) {
		// The order is fixed: the tenant attribute, when given, comes before NSR_JOB_CTRL. For
		// example, tenant "t1" with endOnProcessExit true gives [restricted data zone=t1,
		// NSR_JOB_CTRL=4], and tenant null with false gives [NSR_JOB_CTRL=1].
		final List<Attr> attrs = new ArrayList<>();

		if (tenant != null) {
			attrs.add(new Attr("restricted data zone", tenant));
		}

		if (endOnProcessExit) {
			attrs.add(new Attr("NSR_JOB_CTRL", "4"));
		} else {
			attrs.add(new Attr("NSR_JOB_CTRL", "1"));
		}

		return attrs.isEmpty() ? null : attrs;
	}
	/**
	 * Closes connection to job database.
	 */
	@Override
	public void close() {
		logger.debug("Closing connection to job database: key '{}', db connection  {}.", getKey(), dbHandle);
		// A failure to close is logged and swallowed, so the error paths that call close() still
		// rethrow their original exception rather than a close error.
		try {
			closeImpl();
		} catch (JniErrorinfoException ioe) {
			logger.warn("Unable to close connection to job database: {}", ioe.getMessage());
		}
	}

	/**
	 * Creates a job in the job database. In addition to the mandatory job type, job name and job
	 * command parameters, other job attributes may be set.
	 *
	 * @param jobType
	 *            job type
	 * @param jobName
	 *            job name
	 * @param jobCmd
	 *            job command
	 * @return job ID
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public long createJob(JobType jobType, String jobName, String jobCmd) throws ErrinfoException, JniErrorinfoException {
		// The cast picks the Attr[] overload; a bare null would match both the Collection and the
		// array overloads and would not compile.
		return createJob(jobType, jobName, jobCmd, (Attr[]) null);
	}

	/**
	 * Creates a job in the job database. In addition to the mandatory job type, job name and job
	 * command parameters, other job attributes may be set.
	 *
	 * @param jobType
	 *            job type
	 * @param jobName
	 *            job name
	 * @param jobCmd
	 *            job command
	 * @param attrs
	 *            other attributes of the job
	 * @return job ID
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public long createJob(JobType jobType, String jobName, String jobCmd, Collection<Attr> attrs) throws ErrinfoException,
			JniErrorinfoException {
		// The conversion happens before any connection work, so the array overload does all the
		// reopening, timing and error handling.
		return createJob(jobType, jobName, jobCmd, CommUtils.toArray(attrs));
	}

	/**
	 * Creates a job with parent job in the job database. In addition to the mandatory job type, job name and job
	 * command parameters, other job attributes may be set.
	 *
	 * @param jobType
	 *            job type
	 * @param jobName
	 *            job name
	 * @param jobCmd
	 *            job command
	 * @param host
	 *            host
	 * @return job IDs
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public long[] createJobWithParent(JobType jobType, String jobName, String jobCmd, String host) throws ErrinfoException, JniErrorinfoException {
		// The cast is needed for the same reason as in createJob: a bare null would match both the
		// Collection and the Attr[] overloads.
		return createJobWithParent(jobType, jobName, jobCmd, host, (Attr[]) null);
	}

	/**
	 * Creates a job with parent job in the job database. In addition to the mandatory job type, job name and job
	 * command parameters, other job attributes may be set.
	 *
	 * @param jobType
	 *            job type
	 * @param jobName
	 *            job name
	 * @param jobCmd
	 *            job command
	 * @param host
	 *            host
	 * @param attrs
	 *            other attributes of the job
	 * @return job IDs
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public long[] createJobWithParent(JobType jobType, String jobName, String jobCmd, String host, Collection<Attr> attrs) throws ErrinfoException, JniErrorinfoException {
		return createJobWithParent(jobType, jobName, jobCmd, host, CommUtils.toArray(attrs));
	}

	/**
	 * @see #createJob(JobType, String, String, Collection)
	 */
	public long createJob(JobType jobType, String jobName, String jobCmd, Attr[] attrs) throws ErrinfoException,
			JniErrorinfoException {
		logger.debug("CreateJob: jobType '{}', jobName '{}', jobCmd '{}'.", jobType, jobName, jobCmd);

		// Runs before the timer starts, so time spent reopening is recorded by open() itself and
		// not in this call's response time.
		reopenClosedChannel();

		long jobId;
		try {
			long start = System.nanoTime();
			// The native qualifier argument is always null on this path, and the job type is
			// passed as its integer value.
			jobId = createJobImpl(jobType.getValue(), jobName, jobCmd, null, attrs);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException ioe) {
			close();
			throw ioe;
		} catch (ErrinfoException ee) {
			// Only channel-level error types close the connection; any other type leaves it open
			// for the next call.
			if (shouldCloseChannel(ee)) {
				close();
			}
			throw ee;
		}

		logger.debug("Created jobId: '{}'.", jobId);
		return jobId;
	}

	/**
	 * @see #createJobWithParent(JobType, String, String, String, Collection)
	 */
	public long[] createJobWithParent(JobType jobType, String jobName, String jobCmd, String host, Attr[] attrs) throws ErrinfoException, JniErrorinfoException {
		logger.debug("CreateJob: jobType '{}', jobName '{}', jobCmd '{}'.", jobType, jobName, jobCmd);

		// Uses the same reopen, timing and failure policy as createJob, but hands host to the
		// native call and receives an array of job IDs.
		reopenClosedChannel();

		long[] jobIds;
		try {
			long start = System.nanoTime();
			jobIds = createJobWithParentImpl(jobType.getValue(), jobName, jobCmd, host, attrs);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException ioe) {
			close();
			throw ioe;
		} catch (ErrinfoException ee) {
			if (shouldCloseChannel(ee)) {
				close();
			}
			throw ee;
		}

		logger.debug("Created jobId: '{}'.", jobIds);
		return jobIds;
	}


	/**
	 * Opens connection to the job database using the SAML token of this session.
	 * <p>
	 * Unlike createJob()/query(), errors thrown from this method do not close the connection.
	 *
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	@Override
	public void open() throws JniErrorinfoException {
		logger.debug("Opening connection to job database: key '{}', server '{}'", getKey(), server);

		// The token may be null. Only whether it is present gets logged, at trace level, so its
		// value never reaches the log.
		String samlToken = getSamlToken();
		logger.trace("SAML token present: {}.", samlToken != null);

		long start = System.nanoTime();
		// There is no try/catch here, so a JniErrorinfoException propagates without closing
		// anything. The response time is not recorded in that case, because addResponseTime only
		// runs after openImpl returns.
		openImpl(samlToken);
		stats.addResponseTime(start);

		logger.debug("Job database opened: key '{}', server '{}', dbHandle {}.", getKey(), server, dbHandle);
	}

	/**
	 * @see #query(Attr[], Attr[], int)
	 */
	public List<Resource> query(Collection<Attr> query, Collection<Attr> show, int numRes) throws ErrinfoException,
			JniErrorinfoException {
		// Arrays.asList wraps the returned array as a fixed-size list, so callers can replace
		// elements but cannot add or remove results.
		Resource[] result = query(CommUtils.toArray(query), CommUtils.toArray(show), numRes);
		return Arrays.asList(result);
	}

	/**
	 * Queries jobs in the database using a list of query nodes.
	 */
	public List<Resource> queryWithRange(QueryNodeList query, Collection<Attr> show, int numRes) throws ErrinfoException,
			JniErrorinfoException {
		logger.debug("Query '{}', show '{}', numRes '{}'.", query, show, numRes);

		reopenClosedChannel();

		Resource[] result;
		try {
			long start = System.nanoTime();
			// The query nodes are taken from the list and converted to an array, while show goes
			// through the same attribute conversion that query() uses.
			result = queryImplWithRange(CommUtils.toQueryArray(query.getList()), CommUtils.toArray(show), numRes);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException ioe) {
			close();
			throw ioe;
		} catch (ErrinfoException ee) {
			if (shouldCloseChannel(ee)) {
				close();
			}
			throw ee;
		}

		logger.debug("Number of results: '{}'.", CommUtils.length(result));
		logger.trace("Result: '{}'.", (Object) result);

		// Unlike query(Attr[], Attr[], int), which returns the raw array, this method wraps the
		// array as a fixed-size list itself.
		return Arrays.asList(result);
	}

	/**
	 * Queries jobs in the database. Matching jobs and their specified attributes are returned. If the query returns multiple
	 * results, only the results for <code>numRes</code> jobs are returned in this call.
	 *
	 * @param query
	 *            query
	 * @param show
	 *            attributes whose values are required to be returned
	 * @param numRes
	 *            number of jobs whose attributes are required to be returned
	 * @return query results
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public Resource[] query(Attr[] query, Attr[] show, int numRes) throws ErrinfoException, JniErrorinfoException {
		logger.debug("Query '{}', show '{}', numRes '{}'.", query, show, numRes);

		reopenClosedChannel();

		Resource[] result;
		try {
			long start = System.nanoTime();
			// numRes caps how many matching jobs this call returns; querySingle passes 1.
			result = queryImpl(query, show, numRes);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException ioe) {
			close();
			throw ioe;
		} catch (ErrinfoException ee) {
			if (shouldCloseChannel(ee)) {
				close();
			}
			throw ee;
		}

		// The count goes through CommUtils.length. The next line casts the array to Object so the
		// logger takes it as one argument instead of spreading its elements over the placeholders.
		logger.debug("Number of results: '{}'.", CommUtils.length(result));
		logger.trace("Result: '{}'.", (Object) result);

		return result;
	}

	/**
	 * @see #queryWithDecrypt(Attr[], Attr[], int)
	 */
	public List<Resource> queryWithDecrypt(Collection<Attr> query, Collection<Attr> show, int numRes) throws ErrinfoException, JniErrorinfoException {

		return Arrays.asList(queryWithDecrypt(CommUtils.toArray(query), CommUtils.toArray(show), numRes));
	}

	/**
	 * Queries jobs in the database. Matching jobs and their specified attributes are returned. If the query returns multiple
	 * results, only the results for <code>numRes</code> jobs are returned in this call. Unlike query(~), this function
	 * has the native layer decrypt the attribute values before they are returned.
	 *
	 * @param query
	 *            query
	 * @param show
	 *            attributes whose values are required to be returned
	 * @param numRes
	 *            number of jobs whose attributes are required to be returned
	 * @return query results
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public Resource[] queryWithDecrypt(Attr[] query, Attr[] show, int numRes) throws ErrinfoException,
			JniErrorinfoException {
		logger.debug("Query '{}', show '{}', numRes '{}'.", query, show, numRes);

		reopenClosedChannel();

		Resource[] result;
		try {
			long start = System.nanoTime();
			// The flow is the same as in query(), except the native call returns attribute values
			// that are already decrypted.
			result = queryImplDecrypt(query, show, numRes);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException ioe) {
			close();
			throw ioe;
		} catch (ErrinfoException ee) {
			if (shouldCloseChannel(ee)) {
				close();
			}
			throw ee;
		}

		logger.debug("Number of results: '{}'.", CommUtils.length(result));
		logger.trace("Result: '{}'.", (Object) result);

		return result;
	}

	/**
	 * @see #queryJobTree(long, String, String[])
	 */
	public List<Resource> queryJobTree(long jobid, String jobtype, Collection<String> childTypes)
			throws ErrinfoException, JniErrorinfoException {
		// The child type collection is turned into a String array before delegating, so the array
		// overload does the reopening and error handling.
		Resource[] result = queryJobTree(jobid, jobtype, CommUtils.toStringArray(childTypes));
		return Arrays.asList(result);
	}

	/**
	 * Queries the descendant {@link Resource Resources} of the resource with the given jobid and type, whose type
	 * attribute matches a value in the <code>childTypes</code> parameter.
	 * <p>
	 * Example:
	 *
	 * <pre>
	 * <code>
	 *   String[] childrenTypes = { "remote_agent", "tar" };
	 *   Resource[] results = queryJobTree(0x123c2398, "backup", childrenTypes);
	 * </code>
	 * </pre>
	 *
	 * @param jobid
	 *            jobid of the root resource
	 * @param jobtype
	 *            type of the root resource
	 * @param childTypes
	 *            types of children (descendants) to be searched
	 * @return {@link Resource Resources} whose type matches the values specified in <code>childTypes</code>
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with error from JNI/OS layer
	 */
	public Resource[] queryJobTree(long jobid, String jobtype, String[] childTypes) throws ErrinfoException,
			JniErrorinfoException {
		logger.debug("Query job tree by jobid '{}', jobtype '{}', childTypes '{}'.", jobid, jobtype, childTypes);

		reopenClosedChannel();

		Resource[] result;
		try {
			long start = System.nanoTime();
			// jobid and jobtype pick the root resource, and childTypes limits which descendants
			// are returned.
			result = queryJobTreeImpl(jobid, jobtype, childTypes);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException ioe) {
			close();
			throw ioe;
		} catch (ErrinfoException ee) {
			if (shouldCloseChannel(ee)) {
				close();
			}
			throw ee;
		}

		logger.debug("Number of results: '{}'.", CommUtils.length(result));
		logger.trace("Result: '{}'.", (Object) result);

		return result;
	}

	/**
	 * Queries jobs in the database. Only the first matching job and its specified attributes are returned. If the job is not
	 * available <code>null</code> is returned.
	 *
	 * @param query
	 *            query
	 * @param show
	 *            attributes whose values are required to be returned
	 * @return query results
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public Resource querySingle(Collection<Attr> query, Collection<Attr> show) throws ErrinfoException,
			JniErrorinfoException {
		// Asks for at most one result and maps an empty list to null; otherwise it returns the
		// first job the native query produced.
		List<Resource> result = query(query, show, 1);
		return result.size() == 0 ? null : result.get(0);
	}

	/**
	 * Queries jobs in the database. Only the first matching job and its specified attributes are returned. If the job is not
	 * available <code>null</code> is returned.
	 *
	 * @param query
	 *            query
	 * @param show
	 *            attributes whose values are required to be returned
	 * @return query results
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public Resource querySingle(Attr[] query, Attr[] show) throws ErrinfoException, JniErrorinfoException {
		// Same as the Collection form, but it checks the array length directly rather than
		// wrapping the result in a list.
		Resource[] result = query(query, show, 1);
		return result.length == 0 ? null : result[0];
	}

	/**
	 * Synchronized so that the zero check and open() run as one step per instance; the native call
	 * that follows in the caller is not synchronized.
	 */
	private synchronized void reopenClosedChannel() throws JniErrorinfoException {
		if (dbHandle == 0) {
			logger.debug("Connection to job database is closed: key '{}'.", getKey());
			// Errors from open() propagate unchanged, so the create or query call that triggered
			// the reopen is never attempted.
			open();
		}
	}

	private boolean shouldCloseChannel(ErrinfoException ee) {
		// RPC and SSNCHNL are logged at warn level because the caller will drop the connection.
		// Every other type is logged at debug level and the connection is kept.
		switch (ee.getType()) {
		case RPC:
		case SSNCHNL:
			logger.warn("Closing connection to job database due to an error: {}. Key: '{}'.", ee, getKey());
			return true;
		default:
			logger.debug("ErrinfoException: {}", ee.toString());
			return false;
		}
	}

	/**
	 * Sends a bootstrap message to a remote agent job.
	 *
	 * @param jobid
	 *            remote agent job ID
	 * @param timeout
	 *            timeout in seconds (not used)
	 * @return encryption version
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 */
	public int bootstrapRemoteAgent(long jobid, int timeout) throws ErrinfoException, JniErrorinfoException {
		// Starts at 0 but is returned only after a successful native call, since failures rethrow
		// instead. No reopen happens first, so the call runs on whatever dbHandle currently holds.
		int encryptVersion = 0;
		try {
			long start = System.nanoTime();
			encryptVersion = bootstrapRemoteAgentImpl(jobid);
			stats.addResponseTime(start);
			logger.debug("Sent bootstrap message to remote agent job with jobId '{}' on connection '{}'.", jobid, dbHandle);
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
		return encryptVersion;
	}

	/**
	 * Processes the given data with the given key and initialization vector in the native layer.
	 *
	 * @param data data to process
	 * @param key key
	 * @param iv initialization vector
	 * @param enc flag passed to the native layer
	 * @return the processed data
	 * @throws ErrinfoException Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 */
	public byte[] encryptRaData(byte[] data, String key, String iv, boolean enc) throws ErrinfoException,
			JniErrorinfoException {
		try {
			long start = System.nanoTime();
			// data.length is read before the native call, so a null array throws
			// NullPointerException. Neither catch block handles that exception, and the connection
			// stays open.
			byte[] result = encryptDataImpl(data, data.length, key, iv, enc);
			stats.addResponseTime(start);
			return result;
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
	}

	/**
	 * Sends gtObj to the job through the same native call as sendRemoteMsg and returns the reply
	 * objects; timeout only appears in the log.
	 */
	public GtObject[] sendRemoteMsgWithEncrypt(long jobId, GtObject gtObj, String key, String iv, int timeout) throws ErrinfoException,
			JniErrorinfoException {
		GtObject[] result = null;

		logger.debug("Sending remote execution on jobId '{}', timeout '{}' on connection '{}'.", jobId, timeout, dbHandle);
		try {
			long start = System.nanoTime();
			// Failures follow the usual policy: JNI errors always close, and jobdb errors close
			// only for channel-level types.
			result = sendRemoteMsgImpl(jobId, gtObj);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
		logger.debug("Sent message to remote agent with jobId '{}'.", jobId);
		return result;
	}

	/**
	 * Sends the specified message to a remote agent job and returns the result.
	 *
	 * @param jobid
	 *            remote agent job ID
	 * @param gto
	 *            message object
	 * @param timeout
	 *            timeout in seconds (only logged)
	 * @return result of the remote job execution
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 *             Exception with errors from JNI/OS layer
	 */
	public GtObject[] sendRemoteMsg(long jobid, GtObject gto, int timeout) throws ErrinfoException,
			JniErrorinfoException {
		GtObject[] result = null;

		logger.debug("Sending remote execution on jobId '{}', timeout '{}' on connection '{}'.", jobid, timeout, dbHandle);
		try {
			long start = System.nanoTime();
			// result stays null only if the native call itself returns null; a failure rethrows
			// and returns nothing.
			result = sendRemoteMsgImpl(jobid, gto);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
		logger.debug("Sent message to remote agent with jobId '{}'.", jobid);
		return result;
	}

	/**
	 * Disconnects from a remote agent job.
	 */
	public void disconnectRemoteAgent(long jobid, int timeout) throws ErrinfoException, JniErrorinfoException {
		logger.debug("Disconnecting to remote execution jobId '{}', timeout '{}' on connection '{}'.", jobid, timeout, dbHandle);

		try {
			long start = System.nanoTime();
			// Only jobid reaches the native layer; timeout is used in the log line alone.
			disconnectRemoteAgentImpl(jobid);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
		logger.debug("Sent disconnect message to remote agent job with jobId '{}'.", jobid);
	}

	/**
	 * Sends a job termination request.
	 *
	 * @param jobid
	 *            job ID
	 * @param timeout
	 *            timeout in seconds
	 * @param reason
	 *            job termination reason
	 * @throws ErrinfoException
	 *             Exception with errors from jobdb layer
	 * @throws JniErrorinfoException
	 */
	public void terminateJob(long jobid, int timeout, String reason) throws ErrinfoException, JniErrorinfoException {
		logger.debug("Sending job termination request: jobId '{}', timeout '{}', reason '{}', on connection '{}'.", jobid, timeout, reason, dbHandle);
		try {
			long start = System.nanoTime();
			// Unlike the remote message calls, the timeout here reaches the native layer together
			// with the reason.
			terminateJobImpl(jobid, timeout, reason);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
		logger.debug("Sent job termination request: jobId '{}'.", jobid);
	}

	/**
	 * Get the statistics for this class. Note that the statistics is a static variable shared by all instances.
	 */
	public static SessionStats getStats() {
		return stats;
	}

	/*
	 * Reset the statistics.
	 */
	public static void resetStats() {
		// Clears the shared object, which changes the statistics seen by every instance and by any
		// caller holding the object returned from getStats().
		stats.reset();
	}

	/*
	 * Add new attributes to an existing job
	 */
	public void addAttrsToJob(long jobid, Attr[] attrs) throws ErrinfoException, JniErrorinfoException {
		logger.debug("Adding attributes {} to job {}.", attrs, jobid);

		try {
			long start = System.nanoTime();
			// Attributes are sent for an existing jobid without reopening the connection first; on
			// failure the same close policy applies.
			addAttrsToJobImpl(jobid, attrs);
			stats.addResponseTime(start);
		} catch (JniErrorinfoException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if (shouldCloseChannel(e)) {
				close();
			}
			throw e;
		}
		logger.debug("set attributes to jobId '{}'.", jobid);
	}

	/**
	 * Native entry points. Each one is called only from the public wrapper that times it and
	 * applies the close policy, and closeImpl is reached only through close().
	 */
	private native void closeImpl() throws JniErrorinfoException;

	/**
	 * jobtype takes the integer from JobType.getValue(), and attrs may be null when no extra
	 * attributes are given.
	 */
	private native long createJobImpl(int jobtype, String jobname, String command, String qualifier, Attr[] attrs)
			throws ErrinfoException, JniErrorinfoException;

	private native long[] createJobWithParentImpl(int jobtype, String jobname, String command, String host, Attr[] attrs)
			throws ErrinfoException, JniErrorinfoException;

	private native void openImpl(String samltoken) throws JniErrorinfoException;

	private native Resource[] queryImpl(Attr[] query, Attr[] show, int count) throws ErrinfoException,
			JniErrorinfoException;

	private native Resource[] queryImplDecrypt(Attr[] query, Attr[] show, int count) throws ErrinfoException,
			JniErrorinfoException;

	private native Resource[] queryImplWithRange(QueryNode[] query, Attr[] show, int count) throws ErrinfoException,
			JniErrorinfoException;

	private native Resource[] queryJobTreeImpl(long jobid, String jobtype, String[] childTypes) throws ErrinfoException,
			JniErrorinfoException;

	private native GtObject[] sendRemoteMsgImpl(long jobN, GtObject gt) throws ErrinfoException,
			JniErrorinfoException;

	private native void disconnectRemoteAgentImpl(long jobid) throws ErrinfoException, JniErrorinfoException;

	private native int bootstrapRemoteAgentImpl(long jobid) throws ErrinfoException, JniErrorinfoException;

	private native byte[] encryptDataImpl(byte[] data, int length, String key, String iv, boolean enc) throws ErrinfoException,
			JniErrorinfoException;

	private native void terminateJobImpl(long jobid, int timeout, String reason) throws ErrinfoException, JniErrorinfoException;

	private native void addAttrsToJobImpl(long jobid, Attr[] attrs) throws ErrinfoException, JniErrorinfoException;

}
