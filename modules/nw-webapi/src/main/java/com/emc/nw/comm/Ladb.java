/*
 * Specializes Nsrdb for the LAD query service: a session is opened against one host, passing that
 * host with the SAML token to native code, and is closed through its own native close. Open times
 * go into a class-wide SessionStats kept apart from the Jobdb statistics.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.session.SessionStats;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a java interface to the LAD query service, backed by native calls.
 */
public class Ladb extends Nsrdb
{
	private static final Logger logger = LoggerFactory.getLogger( Ladb.class );

	/**
	 * Accumulated stats for all ladb sessions since the class was loaded
	 */
	private static final SessionStats stats = new SessionStats();

	/**
	 * Host that this session is communicating with
	 */
	private String host;

	private native void openImpl( String samlToken, String host ) throws JniErrorinfoException, IllegalStateException;
	private native void closeImpl();

	/**
	 * Construct a session instance to communicate with the LAD service.
     * @param server the name of the server that this communicates with
	 * @param key unique session key
	 * @param host host name
     * @param samlToken SAML token used to open the session
     */
	public Ladb( String server, String key, String host, String samlToken )
	{
		super( server, key, samlToken );
		this.host = host;
	}

	
	/**
	 * Open a session with the LAD service.  This does not throw ErrinfoException since
     * it should only fail if cannot talk to the service, which is a JniErrorinfoException.
	 * 
	 * @throws JniErrorinfoException if cannot open connection to the LAD service
     * @throws IllegalStateException if attempting to open a session to the LAD service that already been opened
	 */
    @Override
	public void open() throws JniErrorinfoException, IllegalStateException
	{
		logger.debug( "Opening connection of Ladb from server '{}' to host '{}'.", this.server, this.host );

		long start = System.nanoTime();
		// The host given to the constructor is sent with the token, and it never changes
		// afterwards, so one instance always talks to that single host.
		this.openImpl( getSamlToken(), this.host );
		stats.addResponseTime( start );
	}
			
    /**
     * Close the session with the LAD daemon.
     */
    @Override
    public void close()
    {
        logger.debug("Closing connection to Ladb : {}.", getKey());
        // closeImpl declares no checked exception, so unlike Jobdb.close there is nothing to catch
        // or log here.
        this.closeImpl();
    }  
}
