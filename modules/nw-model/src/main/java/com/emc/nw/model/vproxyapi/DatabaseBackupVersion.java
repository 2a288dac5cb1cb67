/*
 * Records one backup of a database: its level and two int times, the backup time and the server
 * backup time. The three-argument constructor takes the level first, then the two times, and only
 * forwards them to the setters. Absent keys bind to null or 0, and no range or order between the
 * times is checked.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatabaseBackupVersion {

	@JsonProperty("BackupLevel")
	private String backupLevel;
	
	@JsonProperty("BackupTime")
	private int backupTime;
	
	@JsonProperty("ServerBackupTime")
	private int serverBackupTime;

	
	public DatabaseBackupVersion() {
	}
	
	public DatabaseBackupVersion( String backupLevel, int backupTime, int serverBackupTime ) {
		setBackupTime( backupTime );
		setBackupLevel( backupLevel );
		setServerBackupTime( serverBackupTime );
	}
	
	public String getBackupLevel() {
		return this.backupLevel;
	}
	
	public void setBackupLevel( String backupLevel ) {
		this.backupLevel = backupLevel;
	}

	public int getBackupTime() {
		return this.backupTime;
	}
	
	public void setBackupTime( int backupTime ) {
		this.backupTime = backupTime;
	}
	
	public int getServerBackupTime() {
		return this.serverBackupTime;
	}
	
	public void setServerBackupTime( int serverBackupTime ) {
		this.serverBackupTime = serverBackupTime;
	}
}
