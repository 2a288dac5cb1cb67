/*
 * Describes one VMware virtual machine as reported in JSON: its link, descriptive text,
 * connection, power and general state, addresses, OS identity, UUID, version, vCenter host and the
 * vProxy used for its last backup. Capitalized fields bind to lower-case JSON keys through
 * explicit annotations. No ignoreUnknown setting is present, so extra keys are handled as the
 * mapper is configured.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonProperty;

public class VmwareVm {

	@JsonProperty("link")
	private VcenterLink Link;

	@JsonProperty("annotation")
	private String Annotation;

	@JsonProperty("connectionState")
	private String ConnectionState;

	/**
	 * A primitive boolean, so an absent key reads as false. Its getter is named
	 * hasAppConsistencyBackup rather than getHasAppConsistencyBackup or isHasAppConsistencyBackup;
	 * the field annotation is what binds the JSON key.
	 */
	@JsonProperty("hasAppConsistencyBackup")
	private boolean hasAppConsistencyBackup;

	@JsonProperty("hostname")
	private String Hostname;

	@JsonProperty("ipAddress")
	private String IpAddress;

	@JsonProperty("morefId")
	private String MorefId;

	/**
	 * Bound to the key name, and kept distinct from Hostname, which comes from the key hostname.
	 */
	@JsonProperty("name")
	private String Name;

	@JsonProperty("osId")
	private String OsId;

	@JsonProperty("osName")
	private String OsName;

	/**
	 * States arrive as free strings and nothing here limits them to a fixed set, so any comparison
	 * a caller makes must match the exact text received.
	 */
	@JsonProperty("powerState")
	private String PowerState;

	@JsonProperty("state")
	private String State;

	@JsonProperty("status")
	private String Status;

	@JsonProperty("type")
	private String Type;

	/**
	 * Held as a String and not parsed, so its case and format are whatever the JSON carried.
	 */
	@JsonProperty("uuid")
	private String Uuid;

	@JsonProperty("version")
	private String Version;

    /**
     * Bound to the JSON key vCenterHostname but stored and exposed as vCenterName, so
     * getvCenterName returns the host name sent under that key.
     */
    @JsonProperty("vCenterHostname")
    private String vCenterName;

    /**
     * Text naming the vProxy, set only from the JSON key of the same name; it is null when that
     * key is absent.
     */
    @JsonProperty("vProxyUsedForLastBackup")
    private String vProxyUsedForLastBackup;

    
	/**
	 *
	 * @return
	 * 		The vCenter Name
	 */
	public String getvCenterName() {
	    return vCenterName;
	}

	public void setvCenterName(String vCenterName) {
	    this.vCenterName = vCenterName;
	}

	/**
	 *
	 * @return
	 * 		The vProxy Name
	 */
	public String getvProxyUsedForLastBackup() {
	    return vProxyUsedForLastBackup;
	}

	public void setvProxyUsedForLastBackup(String vProxyUsedForLastBackup) {
	    this.vProxyUsedForLastBackup = vProxyUsedForLastBackup;
	}

	/**
	 *
	 * @return
	 * 		The Link
	 */
	public VcenterLink getLink() {
		return Link;
	}

	public void setLink(VcenterLink Link) {
		this.Link = Link;
	}

	/**
	 *
	 * @return
	 * 		The Annotation
	 */
	public String getAnnotation() {
		return Annotation;
	}

	public void setAnnotation(String Annotation) {
		this.Annotation = Annotation;
	}

	/**
	 *
	 * @return
	 * 		The ConnectionState
	 */
	public String getConnectionState() {
		return ConnectionState;
	}

	public void setConnectionState(String ConnectionState) {
		this.ConnectionState = ConnectionState;
	}

	/**
	 *
	 * @return
	 * 		The hasAppConsistencyBackup
	 */
	public boolean hasAppConsistencyBackup() {
		return hasAppConsistencyBackup;
	}

	public void setHasAppConsistencyBackup(boolean hasAppConsistencyBackup) {
		this.hasAppConsistencyBackup = hasAppConsistencyBackup;
	}

	/**
	 *
	 * @return
	 * 		The Hostname
	 */
	public String getHostname() {
		return Hostname;
	}

	public void setHostname(String Hostname) {
		this.Hostname = Hostname;
	}

	/**
	 *
	 * @return
	 * 		The IpAddress
	 */
	public String getIpAddress() {
		return IpAddress;
	}

	public void setIpAddress(String IpAddress) {
		this.IpAddress = IpAddress;
	}

	/**
	 *
	 * @return
	 * 		The MorefId
	 */
	public String getMorefId() {
		return MorefId;
	}

	public void setMorefId(String MorefId) {
		this.MorefId = MorefId;
	}

	/**
	 *
	 * @return
	 * 		The Name
	 */
	public String getName() {
		return Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	/**
	 *
	 * @return
	 * 		The OsId
	 */
	public String getOsId() {
		return OsId;
	}

	public void setOsId(String OsId) {
		this.OsId = OsId;
	}

	/**
	 *
	 * @return
	 * 		The OsName
	 */
	public String getOsName() {
		return OsName;
	}

	public void setOsName(String OsName) {
		this.OsName = OsName;
	}

	/**
	 *
	 * @return
	 * 		The PowerState
	 */
	public String getPowerState() {
		return PowerState;
	}

	public void setPowerState(String PowerState) {
		this.PowerState = PowerState;
	}

	/**
	 *
	 * @return
	 * 		The State
	 */
	public String getState() {
		return State;
	}

	public void setState(String State) {
		this.State = State;
	}

	/**
	 *
	 * @return
	 * 		The Status
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String Status) {
		this.Status = Status;
	}

	/**
	 *
	 * @return
	 * 		The Type
	 */
	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	/**
	 *
	 * @return
	 * 		The Uuid
	 */
	public String getUuid() {
		return Uuid;
	}

	public void setUuid(String Uuid) {
		this.Uuid = Uuid;
	}

	/**
	 *
	 * @return
	 * 		The Version
	 */
	public String getVersion() {
		return Version;
	}

	public void setVersion(String Version) {
		this.Version = Version;
	}
}
