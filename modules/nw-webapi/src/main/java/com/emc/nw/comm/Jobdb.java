/*
 * Wraps a native job database session: each public call times its native request into a class-wide
 * SessionStats and decides afterwards whether the connection must be dropped. An IOException
 * always closes the session before being rethrown, while an ErrinfoException closes it only for
 * the RPC or SSNCHNL error types chosen by shouldCloseChannel. A closed session shows as a zero
 * dbHandle, and the create and query methods reopen it through reopenClosedChannel before calling
 * native code. The Collection and List overloads convert to arrays through CommUtils and delegate
 * to the array versions, which hold the real logic.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.QueryNode;
import com.emc.nw.comm.msg.QueryNodeList;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.session.Session;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.comm.util.CommUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * High level java interface to the job database, backed by native calls.
 */
public class Jobdb extends Session
{
	private static final Logger logger = LoggerFactory.getLogger( Jobdb.class );

    /**
     * Accumulated stats for all jobdb sessions since the class was loaded
     */
    private static final SessionStats stats = new SessionStats();

    /// Native session handle; 0 while the connection is closed
    private long dbHandle;
    private long creatorJobId;
    /**
     * Set only by the three-argument constructor; the no-argument constructor leaves it null, and
     * it is read only by the open log message.
     */
    private String server;

    /**
     * The value returned here is handed back by bootstrapRemoteAgent as the encryption version.
     */
    private native int bootstrapRemoteAgentImpl(long jobId) throws ErrinfoException, IOException;

    private native void closeImpl() throws IOException;
    /**
     * createJob always passes a null host to this call, while createJobWithParent forwards the
     * caller's host to createJobWithParentImpl.
     */
    private native long createJobImpl( int jobType, String jobName, String jobCmd, String host, Attr[] attrs ) throws ErrinfoException, IOException;
    private native long createJobWithParentImpl( int jobType, String jobName, String jobCmd, String host, Attr[] attrs ) throws ErrinfoException, IOException;
    private native void disconnectRemoteAgentImpl(long jobId) throws ErrinfoException, IOException;
    private native void openImpl( String samlToken ) throws IOException, IllegalStateException;
    private native Resource[] queryImpl( Attr[] query, Attr[] show, int numRes ) throws ErrinfoException, IOException;
    private native Resource[] queryImplDecrypt( Attr[] query, Attr[] show, int numRes ) throws ErrinfoException, IOException;
    private native Resource[] queryImplWithRange( QueryNode[] query, Attr[] show, int numRes ) throws ErrinfoException, IOException;
    private native Resource[] queryJobTreeImpl(long jobid, String jobtype, String[] childTypes) throws ErrinfoException, IOException;
    private native GtObject[] sendRemoteMsgImpl(long jobId, GtObject gtObj) throws ErrinfoException, IOException;
    /**
     * The length is passed separately from the array; encryptRaData always passes the full array
     * length.
     */
    private native byte[] encryptDataImpl(byte[] data, int length, String key, String iv, boolean enc) throws ErrinfoException, IOException;
    private native void   terminateJobImpl(long jobId, int timeout, String reason) throws ErrinfoException, IOException;
    private native void addAttrsToJobImpl(long jobId, Attr[] attrs) throws ErrinfoException, IOException;

    public Jobdb()
    {
        // Passes null to the Session constructor, so no key or token is set, and server also stays
        // null.
        super( null );
    }

    public Jobdb( String server, String key, String samlToken )
    {
        // Key and SAML token are kept by Session and read back later through getKey and
        // getSamlToken.
        super( key, samlToken );
        this.server = server;
    }

    /**
     * Build Attrs instance for createJob from restricted data zone name.
     *
     * Restricted data zone is specified as an attribute
     * with name "restricted data zone" and value equals to zone name.
     *
     * @param tenant name of the restricted data zone.
     * @param endOnProcessExit whether the job control attribute "NSR_JOB_CTRL"
     *        with value "4" should be added.
     * @return list of attributes for createJob, or null if there are none.
     */
    public static List<Attr> buildCreateJobAttrs(String tenant,
            boolean endOnProcessExit) {
        List<Attr> attrs = new ArrayList<Attr>();
        if (tenant != null) {
            attrs.add(new Attr("restricted data zone", tenant));
        }

        if (endOnProcessExit) {
            attrs.add(new Attr("NSR_JOB_CTRL", "4"));
        }

        // With tenant "zoneA" and endOnProcessExit true the list holds two attributes; with tenant
        // null and false it stays empty and null is returned instead of an empty list, so callers
        // must handle null.
        if (attrs.isEmpty()) {
            return null;
        }
        return attrs;
    }

    /**
     * Close the session with the jobdb daemon.
     */
    @Override
    public void close()
    {
    	logger.debug("Closing connection to job database: key '{}'.", getKey());

		// close swallows the IOException so the catch blocks in the request methods can call it
		// and still rethrow the original failure rather than a close error.
		try {
			this.closeImpl();
		} catch (IOException ioe) {
			logger.warn("Unable to close connection to job database: {}", ioe.getMessage());
		}
    }

    public long createJob(JobType jobType, String jobName, String jobCmd)
	        throws ErrinfoException, IOException
	{
        // The cast selects the Attr[] overload, since a bare null would be ambiguous between it
        // and the Collection overload.
        return createJob(jobType, jobName, jobCmd, (Attr[])null);
	}

    public long createJob(JobType jobType, String jobName, String jobCmd,
            Collection<Attr> attrs) throws ErrinfoException, IOException
    {
        // CommUtils.toArray converts the collection before delegating to the array overload that
        // does the work.
        return createJob(jobType, jobName, jobCmd, CommUtils.toArray(attrs));
    }

    public long createJobWithParent(JobType jobType, String jobName, String jobCmd, String host)
    	throws ErrinfoException, IOException
    {
        return createJobWithParent(jobType, jobName, jobCmd, host, (Attr[])null);
    }

    public long createJobWithParent(JobType jobType, String jobName, String jobCmd, String host, Collection<Attr> attrs)
    	throws ErrinfoException, IOException
    {
        return createJobWithParent(jobType, jobName, jobCmd, host, CommUtils.toArray(attrs));
    }

	public long createJob( JobType jobType, String jobName, String jobCmd, Attr[] attrs )
	        throws  ErrinfoException, IOException
	{
		logger.debug( "CreateJob: jobType '{}', jobName '{}', jobCmd '{}'.", jobType, jobName, jobCmd );

		// Reopens the session if an earlier failure closed it, so one lost connection does not
		// fail every later create or query.
		reopenClosedChannel();

        long jobId;

		try {
			// start is taken just before the native call, so the recorded response time covers
			// only the native round trip.
			long start = System.nanoTime();
			jobId = createJobImpl( jobType.getValue(), jobName, jobCmd, null, attrs );
			stats.addResponseTime( start );
		} catch ( IOException ioe ) {
			// Any IOException marks the channel unusable; closing it zeroes the state that lets
			// the next create or query reopen it.
			close();
			throw ioe;
		} catch ( ErrinfoException ee ) {
			// Errors reported by the server keep the connection open; only channel-level error
			// types close it.
			if ( shouldCloseChannel( ee ) )
				close();

			throw ee;
        }

		logger.debug( "Created jobId: '{}'.", jobId );

		return jobId;
	}

	/**
	 * Same flow as createJob, except that the host argument reaches the native call.
	 */
	public long createJobWithParent( JobType jobType, String jobName, String jobCmd, String host, Attr[] attrs )
	        throws ErrinfoException, IOException
	{
		logger.debug( "CreateJob: jobType '{}', jobName '{}', jobCmd '{}'.", jobType, jobName, jobCmd );

		reopenClosedChannel();

        long jobId;

		try {
			long start = System.nanoTime();
			jobId = createJobWithParentImpl( jobType.getValue(), jobName, jobCmd, host, attrs );
			stats.addResponseTime( start );
		} catch ( IOException ioe ) {
			close();
			throw ioe;
		} catch ( ErrinfoException ee ) {
			if ( shouldCloseChannel( ee ) )
				close();

			throw ee;
        }

		logger.debug( "Created jobId: '{}'.", jobId );

		return jobId;
	}

    /**
     * Open a session with the jobdb daemon.  This does not throw ErrinfoException since
     * it should only fail if cannot talk to the daemon, which is an IOException.
     * @throws IOException if cannot open connection to the job database
     * @throws IllegalStateException if attempting to open a session to a job database that already been opened
     */
    @Override
    public void open() throws IOException, IllegalStateException
    {
    	logger.debug("Opening connection to job database: key '{}', server '{}'.", getKey(), this.server);

    	String samlToken = getSamlToken();
    	logger.trace("SAML token present: '{}'.", samlToken != null);

		// Opening is timed into the same stats as the data calls, so each reconnect adds a
		// response time.
		long start = System.nanoTime();
		this.openImpl( samlToken );
		stats.addResponseTime(start);
    }

	public List<Resource> query( Collection<Attr> query, Collection<Attr> show, int numRes ) throws ErrinfoException, IOException
	{
		Resource[] result = query( CommUtils.toArray( query ), CommUtils.toArray( show ), numRes );
		// Arrays.asList returns a fixed-size view backed by the array, so callers cannot add to or
		// remove from the list.
		return java.util.Arrays.asList( result );
	}


	// with range query
	public List<Resource> queryWithRange( QueryNodeList query, Collection<Attr> show, int numRes )
			throws ErrinfoException, IOException
	{
		logger.debug( "Query '{}', show '{}', numRes '{}'.", query, show, numRes );

		Resource[] result;

		reopenClosedChannel();

		try {
			long start = System.nanoTime();
			// The node list is turned into a QueryNode array and the show attributes into an Attr
			// array before the native call.
			result = this.queryImplWithRange( CommUtils.toQueryArray( query.getList() ), CommUtils.toArray( show ), numRes );
			stats.addResponseTime( start );
		} catch ( IOException ioe ) {
			close();
			throw ioe;
		} catch ( ErrinfoException ee ) {
			if ( shouldCloseChannel( ee ) )
				close();

			throw ee;
        }

		logger.debug( "Number of results: '{}'.", CommUtils.length( result ) );
		// The cast to Object passes the array as one log argument instead of spreading its
		// elements as varargs parameters.
		logger.trace( "Result: '{}'.", (Object) result );

		return java.util.Arrays.asList( result );
	}

	/**
	 * Array form of query: reopen if closed, ask native code for up to numRes results, record the
	 * time, and on failure close by the rules above.
	 */
	public Resource[] query( Attr[] query, Attr[] show, int numRes ) throws ErrinfoException, IOException
	{
		logger.debug( "Query '{}', show '{}', numRes '{}'.", query, show, numRes );

		Resource[] result;

		reopenClosedChannel();

		try {
			long start = System.nanoTime();
			result = this.queryImpl( query, show, numRes );
			stats.addResponseTime( start );
		} catch ( IOException ioe ) {
			close();
			throw ioe;
		} catch ( ErrinfoException ee ) {
			if ( shouldCloseChannel( ee ) )
				close();

			throw ee;
        }

		logger.debug( "Number of results: '{}'.", CommUtils.length( result ) );
		logger.trace( "Result: '{}'.", (Object) result );

		return result;
	}
	public List<Resource> queryWithDecrypt( Collection<Attr> query, Collection<Attr> show, int numRes )
			throws ErrinfoException, IOException
	{
		Resource[] result = queryWithDecrypt( CommUtils.toArray( query ), CommUtils.toArray( show ), numRes );
		return java.util.Arrays.asList( result );
	}

	public Resource[] queryWithDecrypt( Attr[] query, Attr[] show, int numRes ) throws ErrinfoException, IOException
	{
		logger.debug( "Query '{}', show '{}', numRes '{}'.", query, show, numRes );

		Resource[] result;

		reopenClosedChannel();

		try {
			long start = System.nanoTime();
			// Same flow as query, but the request goes through queryImplDecrypt.
			result = this.queryImplDecrypt( query, show, numRes );
			stats.addResponseTime( start );
		} catch ( IOException ioe ) {
			close();
			throw ioe;
		} catch ( ErrinfoException ee ) {
			if ( shouldCloseChannel( ee ) )
				close();

			throw ee;
        }

		logger.debug( "Number of results: '{}'.", CommUtils.length( result ) );
		logger.trace( "Result: '{}'.", (Object) result );

		return result;
	}

	public List<Resource> queryJobTree( long jobid, String jobtype, Collection<String> childTypes ) throws ErrinfoException, IOException
	{
		// childTypes is converted with CommUtils.toStringArray before delegating to the array
		// version.
		Resource[] result = queryJobTree( jobid, jobtype, CommUtils.toStringArray( childTypes ) );
		return java.util.Arrays.asList( result );
	}

	public Resource[] queryJobTree( long jobid, String jobtype, String[] childTypes ) throws ErrinfoException, IOException
	{
		logger.debug( "Query job tree by jobid '{}', jobtype '{}', childTypes '{}'.", jobid, jobtype, childTypes );

		Resource[] result;

		reopenClosedChannel();

		try {
			long start = System.nanoTime();
			result = this.queryJobTreeImpl( jobid, jobtype, childTypes );
			stats.addResponseTime( start );
		} catch ( IOException ioe ) {
			close();
			throw ioe;
		} catch ( ErrinfoException ee ) {
			if ( shouldCloseChannel( ee ) )
				close();

			throw ee;
        }

		logger.debug( "Number of results: '{}'.", CommUtils.length( result ) );
		logger.trace( "Result: '{}'.", (Object) result );

		return result;
	}

	public Resource querySingle( Collection<Attr> query, Collection<Attr> show ) throws ErrinfoException, IOException
	{
		// A numRes of 1 limits the query to one result; an empty list gives null rather than an
		// exception.
		List<Resource> result = query( query, show, 1 );
		return ( result.size() == 0 ? null : result.get( 0 ) );

	}

	public Resource querySingle( Attr[] query, Attr[] show ) throws ErrinfoException, IOException
	{
		Resource[] result = query( query, show, 1 );
		return ( result.length == 0 ? null : result[0] );
	}


	/**
	 * If the channel has been closed due to some kind of error, make sure it is open before using it.
	 * @throws IOException if the connection cannot be reopened
	 */
	private synchronized void reopenClosedChannel() throws IOException {
		// Synchronized on this instance, so concurrent callers check the handle and reopen one at
		// a time; an IOException from open propagates and the request is never sent.
		if (this.dbHandle == 0) {
			logger.debug("Connection to job database is closed: key '{}'.", getKey());

			open();
		}
	}

	/**
	 * Determine if the error results in a bad socket connection.
	 * @param ee - the errinfo generated by the rpc call
	 * @return true if we should close the channel, false otherwise
	 */
	private boolean shouldCloseChannel(ErrinfoException ee) {
			// RPC and SSNCHNL are treated as a broken connection, so the session is closed; every
			// other type leaves it open for reuse.
			switch ( ee.getType() )
			{
				case RPC:
				case SSNCHNL:
					logger.warn("Closing connection to job database due to an error: {}. Key: '{}'.", ee, getKey());
					return true;

				default:
				{
					// The guard skips building the toString text when debug logging is off.
					if ( logger.isDebugEnabled() )
					{
						logger.debug("ErrinfoException: {}", ee.toString() );
					}
					return false;
				}
			}
	}

	/**
	 * Unlike createJob and the query methods, this and the remote-agent, encrypt, terminate and
	 * attribute calls below do not call reopenClosedChannel first, so they run on the session as
	 * it currently is.
	 */
	public int bootstrapRemoteAgent(long jobid, int timeout) throws ErrinfoException, IOException
	{
		int encryptVersion = 0;
		try {
			long start = System.nanoTime();
			encryptVersion = this.bootstrapRemoteAgentImpl( jobid);
			stats.addResponseTime( start );
		} catch ( IOException e ) {
			close();
			throw e;
		} catch ( ErrinfoException e ) {
			if ( shouldCloseChannel( e ) )
				close();
			throw e;
		}

		logger.debug("Sent message {} to remote agent job with jobId '{}'.", jobid);
		return encryptVersion;
	}

	public byte[] encryptRaData(byte[] data, String key, String iv, boolean enc)
			throws ErrinfoException, IOException
	{
		byte[] result;
		try {
			long start = System.nanoTime();
			// data must not be null, since its length is read before the native call; key, iv and
			// enc go straight through to the native side.
			result = encryptDataImpl( data, data.length, key, iv, enc );
			stats.addResponseTime( start );
		} catch ( IOException e ) {
			close();
			throw e;
		} catch ( ErrinfoException e ) {
			if ( shouldCloseChannel( e ) )
				close();
			throw e;
		}
		return result;
	}


	public GtObject[] sendRemoteMsgWithEncrypt(long jobId, GtObject gtObj, String key, String iv, int timeout)
			throws ErrinfoException, IOException
	{
		GtObject[] objArr = null;

		logger.debug("Sending remote execution on jobId '{}', timeout '{}'.", jobId, timeout );
		try {
			long start = System.nanoTime();
			// Returns the reply objects from the remote agent exactly as the native call produced
			// them.
			objArr = this.sendRemoteMsgImpl( jobId, gtObj);
			stats.addResponseTime( start );
		} catch ( IOException e ) {
			close();
			throw e;
		} catch ( ErrinfoException e ) {
			if ( shouldCloseChannel( e ) )
				close();
			throw e;
		}
		logger.debug("Sent message to remote agent with jobId '{}'.", jobId);
		return objArr;
	}


	/**
	 * @param jobId the remote agent job
	 * @param gtObj the message to send
	 * @param timeout timeout, only logged
	 * @return GtObject[] reply from the remote agent
	 * @throws ErrinfoException, IOException
	 */
	public GtObject[] sendRemoteMsg(long jobId, GtObject gtObj, int timeout)
			throws ErrinfoException, IOException
	{
		GtObject[] objArr = null;

		logger.debug("Sending remote execution on jobId '{}', timeout '{}'.", jobId, timeout );
		try {
			long start = System.nanoTime();
			objArr = this.sendRemoteMsgImpl( jobId, gtObj);
			stats.addResponseTime( start );
		} catch ( IOException e ) {
			close();
			throw e;
		} catch ( ErrinfoException e ) {
			if ( shouldCloseChannel( e ) )
				close();
			throw e;
		}
		logger.debug("Sent message to remote agent with jobId '{}'.", jobId);
		return objArr;
	}

	/**
	 * Notifies the remote agent job about a disconnection; no reply is returned.
	 * @param jobId the remote agent job
	 * @param timeout timeout, only logged
	 * @throws ErrinfoException, IOException
	 */
	public void disconnectRemoteAgent ( long jobId, int timeout) throws ErrinfoException, IOException
	{
		logger.debug("Disconnecting to remote execution jobId '{}', timeout '{}'.", jobId, timeout);
		try {
			long start = System.nanoTime();
			// Timing and close rules match the other remote-agent calls, and no reply is read
			// back.
			disconnectRemoteAgentImpl( jobId);
			stats.addResponseTime( start );
		} catch ( IOException e ) {
			close();
			throw e;
		} catch ( ErrinfoException e ) {
			if ( shouldCloseChannel( e ) )
				close();
			throw e;
		}
		logger.debug("Sent disconnect message {} to remote agent job with jobId '{}'.",  jobId);
	}

	public void terminateJob(long jobId, int timeout, String reason) throws ErrinfoException, IOException
	{
		logger.debug("Sending job termination request: jobId '{}', timeout '{}', reason '{}'.", jobId, timeout, reason);
		try {
			long start = System.nanoTime();
			// Here timeout and reason are passed to the native call, unlike the remote-agent
			// methods, where the timeout is only logged.
			terminateJobImpl( jobId, timeout, reason);
			stats.addResponseTime( start );
		} catch ( IOException e ) {
			this.close();
			throw e;
		} catch ( ErrinfoException e ) {
			if ( shouldCloseChannel( e ) )
				this.close();
			throw e;
		}
		logger.debug("Sent job termination request: jobId '{}'.", jobId);
	}

	public static SessionStats getStats() {
		// Returns the shared object itself, so callers see live values and resetStats clears them
		// for every holder.
		return stats;
	}

	public static void resetStats() {
		stats.reset();
	}

	public void addAttrsToJob(long jobId, Attr[] attrs) throws ErrinfoException, IOException {
		logger.debug("Adding attributes {} to job {}.", attrs, jobId);
		try {
			long start = System.nanoTime();
			// Adds attrs to an existing job by id, under the same close-on-failure rules as the
			// other calls.
			addAttrsToJobImpl( jobId, attrs );
			stats.addResponseTime( start );
		} catch (IOException e) {
			close();
			throw e;
		} catch (ErrinfoException e) {
			if ( shouldCloseChannel( e ) ) {
				close();
			}
			throw e;
		}
		logger.debug("set attributes to jobId '{}'.", jobId);
	}

}
