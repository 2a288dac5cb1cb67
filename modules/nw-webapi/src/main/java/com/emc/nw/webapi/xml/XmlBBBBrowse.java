/*
 * Request for a browse operation identified by a backup id, instance id and mount job id, plus a
 * directory and a remote hostname. JSON properties are written in alphabetical order. Jackson
 * annotations make backupId and mountJobId input-only: they are read from a request but left out
 * of JSON output. getString joins the backup id, hostname and directory into one string.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.XmlToString;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "bbbBrowse", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BBBBrowse", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBBBBrowse implements InputValidationV2, XmlToString{
	
    private static final String DIR = "dir";
    private static final String REMOTE_HOSTNAME = "hostname";
	
	private String backupId;
	private String instanceId;
	private String mountJobId;
	private String dir;
	private String remoteHostname;
	
	@XmlElement(name = DIR)
	public String getDir() {
		return dir;
	}
	public void setDir(String dir) {
		this.dir = dir;
	}
	
	@XmlElement(name = REMOTE_HOSTNAME)
	public String getRemoteHostname() {
		return remoteHostname;
	}
	public void setRemoteHostname(String remoteHostname) {
		this.remoteHostname = remoteHostname;
	}
	@JsonIgnore
	public String getBackupId(){
		return backupId;
	}
	@JsonSetter
	public void setBackupId(String backupId){
		this.backupId = backupId;	
	}

	@JsonIgnore
	public String getMountJobId() {
		return mountJobId;
	}
	@JsonSetter
	public void setMountJobId(String mountJobId) {
		this.mountJobId = mountJobId;
	}
	
	public String getInstanceId() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	@Override
	public void validatePost() {
		
	}
	@Override
	public void validatePut() {
		
	}
	/**
	 * Concatenates with no separator, and a null field appears as "null". For example, backupId
	 * "b1", a null hostname and dir "/x" give "b1null/x".
	 */
	@Override
	public String getString() {
		return backupId +remoteHostname+dir;
	}

}
