/*
 * Holds the default data and log paths. Each path is URL-decoded as it is set, whether by Jackson
 * or by the two-argument constructor.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URLDecoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultDataPaths {

    private static final Log log = LogFactory.getLog( DefaultDataPaths.class );
	
	@JsonProperty("DataPath")
	private String dataPath;
	
	@JsonProperty("LogPath")
	private String logPath;
	

	/**
	 * Required for Jackson mapping 
	 */
	public DefaultDataPaths() {
	}
	
	public DefaultDataPaths( String dataPath, String logPath ) {
		setDataPath( dataPath );
		setLogPath( logPath );
	}

	public String getDataPath() {
		return this.dataPath;
	}

	/**
	 * Uses the same decoding as Database.setDatabase: + is escaped to %2B so it survives
	 * URLDecoder. For example, "D:\SQL+Data%20Files" becomes "D:\SQL+Data Files". On null or a
	 * malformed escape, the error is logged and the unconverted or partly converted value is
	 * stored.
	 */
	public void setDataPath( String dataPath ) {
   	  		try {
	        	dataPath = dataPath.replace( "+", "%2B" );
	        	dataPath = URLDecoder.decode( dataPath, "UTF-8" );
	        } catch( Exception e ) {
	       		log.error("Exception trying to URL decode the dataPath '" + dataPath + "': " + e);
	        }
		    this.dataPath = dataPath;
	}

	public String getLogPath() {
		return this.logPath;
	}

	/**
	 * Decodes the log path the same way, with the same handling of null and failed decoding.
	 */
	public void setLogPath( String logPath ) {
   	  		try {
	        	logPath = logPath.replace( "+", "%2B" );
	        	logPath = URLDecoder.decode( logPath, "UTF-8" );
	        } catch( Exception e ) {
	       		log.error("Exception trying to URL decode the logPath '" + logPath + "': " + e);
	       }
		   this.logPath = logPath;
	}
	
}
