/*
 * Describes one database in a backup: its name, its backup versions, its file configurations and a
 * status string. The name is URL-decoded on the way in, because both Jackson binding and the
 * String constructor go through setDatabase. The list and status setters store values unchanged.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URLDecoder;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Database {

    private static final Log log = LogFactory.getLog( Database.class );
	
	@JsonProperty("Database")
	private String database;
	
	@JsonProperty("BackupVersions")
	private List<DatabaseBackupVersion> backupVersions;
	
	@JsonProperty("FileConfiguration")
	private List<FileConfiguration> fileConfigurations;

	@JsonProperty("Status")
	private String status;

	/**
	 * Required for Jackson mapping 
	 */
	public Database() {
	}
	
	public Database( String database ) {
		setDatabase( database );
	}

	public String getDatabase() {
		return this.database;
	}

	/**
	 * Plus signs are escaped first because URLDecoder turns a bare + into a space. For example,
	 * "Sales+Q1%201" becomes "Sales%2BQ1%201", then "Sales+Q1 1". A null name fails inside the
	 * try, is logged, and null is stored. A malformed escape such as "%ZZ" is logged, and the
	 * string with + already turned into %2B is stored.
	 */
	public void setDatabase( String database ) {
   	  		try {
	        	database = database.replace( "+", "%2B" );
	        	database = URLDecoder.decode( database, "UTF-8" );
	        } catch( Exception e ) {
	       		log.error("Exception trying to URL decode the database name '" + database + "': " + e);
	       	}
		    this.database = database;
	}

	public List<DatabaseBackupVersion> getBackupVersions() {
		return this.backupVersions;
	}

	public void setBackupVersions( List<DatabaseBackupVersion> backupVersions ) {
		this.backupVersions = backupVersions;
	}
	
	public List<FileConfiguration> getFileConfigurations() {
		return this.fileConfigurations;
	}

	public void setFileConfigurations( List<FileConfiguration> fileConfigurations ) {
		this.fileConfigurations = fileConfigurations;
	}
	
	public String getStatus() {
		return this.status;
	}

	public void setStatus( String status ) {
		this.status = status;
	}
}
