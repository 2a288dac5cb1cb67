/*
 * Records a backup agent's latest reported state: registration flags, CIM API and proxy version
 * strings, two long timestamps, two agent service records, three health indications and a set of
 * status messages. It is a JAXB bean whose setters and getters store and return values unchanged,
 * and toString renders every field except the messages.
 */
package com.emc.nw.model.backupagent;

import com.emc.nw.model.cim.AvamarHealthIndication;
import com.emc.nw.model.cim.AvamarService;
import com.emc.nw.model.messages.StatusMessages;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupAgentStatus {
	
	/**
	 * The only field created eagerly, so getStatusMessages returns an object on a new instance;
	 * the service and health fields start null, the longs at 0 and the flags false.
	 */
	private StatusMessages statusMessages = new StatusMessages();
	private boolean isRegistered;
	/**
	 * This capitalized field is reached only through getRegisteredInMCS and setRegisteredInMCS,
	 * and those accessors give the property its name.
	 */
	private boolean RegisteredInMCS;
	private String cimApiVersion;
	private String combineProxyVersion;
	/**
	 * Plain long values copied in and out; toString prints the raw numbers, so a time that was
	 * never set appears as 0.
	 */
	private long lastContactCIM;
	private long lastUpdateStatus;
	private AvamarService avagent;
	private AvamarService flragent;
	private AvamarHealthIndication diskHealth;
	private AvamarHealthIndication cpuHealth;
	private AvamarHealthIndication memoryHealth;
	
	public StatusMessages getStatusMessages() {
		return statusMessages;
	}

	public void setStatusMessages(StatusMessages statusMessages) {
		this.statusMessages = statusMessages;
	}

	public String getCimApiVersion () {
		return cimApiVersion;
	}
	
	public String getCombineProxyVersion () {
		return combineProxyVersion;
	}
	
	public long getLastContactCIM () {
		return lastContactCIM;
	}
	
	public long getLastUpdateStatus () {
		return lastUpdateStatus;
	}
	
	public boolean getIsRegistered () {
		return isRegistered;
	}
	public boolean getRegisteredInMCS () {
		return RegisteredInMCS;
	}
	
	public AvamarHealthIndication getDiskHealth() {
		return diskHealth;
	}

	public AvamarHealthIndication getCpuHealth() {
		return cpuHealth;
	}

	public AvamarHealthIndication getMemoryHealth() {
		return memoryHealth;
	}
	
	public void setDiskHealth (AvamarHealthIndication disk) {
		this.diskHealth = disk;
	}
	
	public void setCpuHealth (AvamarHealthIndication cpu) {
		this.cpuHealth = cpu;
	}
	
	public void setMemoryHealth (AvamarHealthIndication memory) {
		this.memoryHealth = memory;
	}
	
	public AvamarService getAvagent () {
		return avagent;
	}
	
	public AvamarService getFlragent () {
		return flragent;
	}
	
	public void setAvagent (AvamarService av) {
		this.avagent = av;
	}
	
	public void setFlragent (AvamarService flr) {
		this.flragent = flr;
	}
	
	public void setCimApiVersion (String cimApiVrs) {
		this.cimApiVersion = cimApiVrs;
	}
	
	public void setCombineProxyVersion (String cmbnPrxyVers) {
		this.combineProxyVersion = cmbnPrxyVers;
	}
	
	public void setLastContactCIM (long lstCntctCIM) {
		this.lastContactCIM = lstCntctCIM;
	}
	
	public void setLastUpdateStatus (long lstUpdStts) {
		this.lastUpdateStatus = lstUpdStts;
	}
	
	public void setIsRegistered (boolean reg) {
		this.isRegistered = reg;
	}
	
	public void setRegisteredInMCS (boolean reg) {
		this.RegisteredInMCS = reg;
	}
	
	public BackupAgentStatus () {
	}
		@Override 
	  public String toString() {
	    // Each getter's result is concatenated, so null service or health objects print as "null"
	    // and non-null ones use their own toString; statusMessages does not appear in the output.
	    return "BackupAgentStaus [ , isRegistered =" + this.getIsRegistered()
	    		+", RegisteredInMCS ="+ this.getRegisteredInMCS()+", CIM API version =" 
	    		+ this.getCimApiVersion() + ", CombinedProxy version =" + this.getCombineProxyVersion()
	    		+", Last Contact CIM =" + this.getLastContactCIM()+ ", Last Update Status ="
	    		+this.getLastUpdateStatus()+ ", avagent =" + this.getAvagent()
	    		+ ", flragent =" + this.getFlragent() + ", diskHealth =" + this.getDiskHealth()
	    		+ ", cpuHealth =" + this.getCpuHealth() + ", memoryHealth =" + this.getMemoryHealth() + " ]";
	  }
}
