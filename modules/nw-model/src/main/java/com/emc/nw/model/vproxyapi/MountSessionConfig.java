/*
 * Bundles the settings for creating a mount session: session id, log tag and level, idle timeout,
 * language, mountpoint path, and the nested vCenter, target VM and backup device objects. Each is
 * bound to a capitalized JSON key, and unknown keys are ignored.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Configuration model for mount session creation
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MountSessionConfig 
{
	@JsonProperty("SessionId")
	private String SessionId;
	
	@JsonProperty("LogTag")
	private String LogTag;
	
	/**
	 * Primitive long, so a missing IdleTimeout reads as 0; this class does not state its unit.
	 */
	@JsonProperty("IdleTimeout")
	private long IdleTimeout;
	
	@JsonProperty("LogLevel")
	private String LogLevel;

	@JsonProperty("AcceptedLanguage")
	private String AcceptedLanguage;

	@JsonProperty("MountpointPath")
	private String MountpointPath;
		

	/**
	 * The nested objects stay null unless their key is present or a setter is called.
	 */
	@JsonProperty("Vcenter")
	private VCenter Vcenter;


	/**
	 * The field shares its name with its type TargetVm, as BackupDevice does below; in type
	 * positions the name still resolves to the class, so renaming either needs care.
	 */
	@JsonProperty("TargetVm")
	private TargetVm TargetVm;
	
	@JsonProperty("BackupDevice")
	private BackupDevice BackupDevice;
	
	public String getSessionId() {
		return SessionId;
	}
	public void setSessionId(String SessionId) {
		this.SessionId = SessionId;
	}
	public String getLogTag() {
		return LogTag;
	}
	public void setLogTag(String LogTag) {
		this.LogTag = LogTag;
	}
	public long getIdleTimeout() {
		return IdleTimeout;
	}
	public void setIdleTimeout(long idleTimeout) {
		IdleTimeout = idleTimeout;
	}
	public String getAcceptedLanguage()
	{
		return AcceptedLanguage;
	}
	public void setAcceptedLanguage(String acceptedLanguage) {
		this.AcceptedLanguage = acceptedLanguage;
	}
	

	public String getLogLevel() {
		return LogLevel;
	}
	public void setLogLevel(String LogLevel) {
		this.LogLevel = LogLevel;
	}
	
	public String getMountpointPath()
	{
		return MountpointPath;
	}
	
	public void setMountpointPath(String mountpointPath)
	{
		this.MountpointPath = mountpointPath;
	}

	
	public VCenter getVcenter() {
		return Vcenter;
	}
	public void setVcenter(VCenter Vcenter) {
		this.Vcenter = Vcenter;
	}
	
	
	public TargetVm getTargetVm() {
		return TargetVm;
	}
	public void setTargetVm(TargetVm TargetVm) {
		this.TargetVm = TargetVm;
	}
	
	public BackupDevice getBackupDevice() {
		return BackupDevice;
	}
	public void setBackupDevice(BackupDevice BackupDevice) {
		this.BackupDevice = BackupDevice;
	}
	
    
}
