/*
 * A mutable bean bound as an XML root element that holds connection settings: user name and
 * password, host, SNMP get/set and trap ports, SNMP community, stream counts, two flags, an index
 * and a reference id. Every value uses a boxed or reference type, so any of them can be null,
 * meaning "not given". The fields are package-private, so other classes in this package can reach
 * them without going through the setters.
 */
package com.emc.nw.model.ddr;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrConfigInfo extends DdrBaseOutput {
	
	/**
	 * This is the only field given a starting value, so getDdrReferenceId returns an object until
	 * a setter call replaces it. Passing null to setDdrReferenceId makes the getter return null.
	 */
	DdrReferenceId ddrReferenceId = new DdrReferenceId();
	String userName;
	String password;
	String hostName;
	Integer  snmpGetSetPort;
	Integer  snmpTrapPort;
	String snmpCommunity;
	Integer  maxStreams;
	Integer  maxStreamsLimit;
	Boolean  defaultClientMap;
	Boolean copyCheckpointToDD;
	Integer ddrIndex;
    
    public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Returns the stored password as it was set, with no masking.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

 
	 public Integer getSnmpGetSetPort() {
			return snmpGetSetPort;
		}

	public void setSnmpGetSetPort(Integer snmpGetSetPort) {
			this.snmpGetSetPort = snmpGetSetPort;
		}

	public Integer getSnmpTrapPort() {
			return snmpTrapPort;
		}

	public void setSnmpTrapPort(Integer snmpTrapPort) {
			this.snmpTrapPort = snmpTrapPort;
		}

	public String getSnmpCommunity() {
		return snmpCommunity;
	}

	public void setSnmpCommunity(String snmpCommunity) {
		this.snmpCommunity = snmpCommunity;
	}

	public Integer getMaxStreams() {
		return maxStreams;
	}

	public void setMaxStreams(Integer maxStreams) {
		this.maxStreams = maxStreams;
	}

	public Integer getMaxStreamsLimit() {
		return maxStreamsLimit;
	}

	public void setMaxStreamsLimit(Integer maxStreamsLimit) {
		this.maxStreamsLimit = maxStreamsLimit;
	}

	public Boolean getDefaultClientMap() {
		return defaultClientMap;
	}

	public void setDefaultClientMap(Boolean defaultClientMap) {
		this.defaultClientMap = defaultClientMap;
	}

	/**
	 * Returns a boxed Boolean that is null when unset, so callers that unbox it must check for
	 * null first.
	 */
	public Boolean isCopyCheckpointToDD() {
		return copyCheckpointToDD;
	}

	public void setCopyCheckpointToDD(Boolean copyCheckpointToDD) {
		this.copyCheckpointToDD = copyCheckpointToDD;
	}
	
	public DdrReferenceId getDdrReferenceId() {
		return ddrReferenceId;
	}
	
	/**
	 * The parameter name differs from the field, but the value is stored in ddrReferenceId.
	 */
	public void setDdrReferenceId(DdrReferenceId nwReferenceId) {
		this.ddrReferenceId = nwReferenceId;
	}

	public Integer getDdrIndex() {
		return ddrIndex;
	}

	public void setDdrIndex(Integer ddrIndex) {
		this.ddrIndex = ddrIndex;
	}

	
}
