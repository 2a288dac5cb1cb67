/*
 * Describes a browse request: the backup and clone to look into, the client, the path, optional
 * search criteria and mount credentials, paging, and flags for target browsing and keeping the
 * agent. Unlike the session classes, its JSON keys are camel case with a lowercase first letter.
 * Unknown keys are ignored. Absent keys leave objects null, ints 0 and booleans false.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BrowseRequest {
	/**
	 * Nested credentials object; null when the request has no mountCredentials key.
	 */
	@JsonProperty("mountCredentials")
	private MountCredentials mountCredentials;
	/**
	 * Optional search criteria; null when the request has no search key.
	 */
	@JsonProperty("search")
	private Search search;
	@JsonProperty("path")
	private String path;
	@JsonProperty("backupId")
	private String backupId;
	@JsonProperty("cloneId")
	private String cloneId;
	@JsonProperty("clientId")
	private String clientId;
	@JsonProperty("isTarget")
	private boolean isTarget;
	/**
	 * pageNumber and pageSize are plain ints with no range check here, so 0 or negative values
	 * pass through unchanged to whatever reads them.
	 */
	@JsonProperty("pageNumber")
	private int pageNumber;
	@JsonProperty("flrKeepAgent")
	private boolean flrKeepAgent;
	@JsonProperty("pageSize")
	private int pageSize;
	/**
	 * Kept as a string, while DatabaseBackupVersion holds its ServerBackupTime as an int.
	 */
	@JsonProperty("serverBackupTime")
	private String serverBackupTime;
	@JsonProperty("vCenter")
	private String vCenter;
	/**
	 * Protected, unlike the other fields, so subclasses in any package can read it directly; it
	 * stays null until set.
	 */
	@JsonProperty("backupClientId")
	protected String backupClientId = null;

	
	public MountCredentials getMountCredentials() {
		return mountCredentials;
	}

	public void setMountCredentials( MountCredentials mountCredentials ) {
		this.mountCredentials = mountCredentials;
	}

	public Search getSearch() {
		return search;
	}

	public void setSearch( Search search ) {
		this.search = search;
	}

	public String getPath() {
		return this.path;
	}

	public void setPath( String path ) {
		this.path = path;
	}

	public String getBackupId() {
		return backupId;
	}

	public void setBackupId( String backupId ) {
		this.backupId = backupId;
	}

	public String getCloneId() {
		return cloneId;
	}

	public void setCloneId( String cloneId ) {
		this.cloneId = cloneId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId( String clientId ) {
		this.clientId = clientId;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber( int pageNumber ) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize( int pageSize ) {
		this.pageSize = pageSize;
	}

	public boolean isTarget() {
		return isTarget;
	}
	
	public void setTarget( boolean isTarget ) {
		this.isTarget = isTarget;
	}
	
	public boolean isFlrKeepAgent() {
		return flrKeepAgent;
	}

	public void setFlrKeepAgent( boolean flrKeepAgent ) {
		this.flrKeepAgent = flrKeepAgent;
	}

	public String getServerBackupTime() {
		return serverBackupTime;
	}

	public void setServerBackupTime( String serverBackupTime ) {
		this.serverBackupTime = serverBackupTime;
	}

	public String getvCenter() {
		return vCenter;
	}

	public void setvCenter( String vCenter ) {
		this.vCenter = vCenter;
	}

	public String getBackupClientId() {
		return backupClientId;
	}

	public void setBackupClientId( String backupClientId ) {
		this.backupClientId = backupClientId;
	}
	
	
	
	

}
