/*
 * Describes one backup agent as an XML-bindable bean: its host identity, the host and datastore it
 * runs on, its network settings, power state and instance UUID, plus a nested status object. The
 * accessors only store and return values, with no checks, and toString joins every value, the
 * status included, into one line.
 */
package com.emc.nw.model.backupagent;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupAgentInfo {
  private String hostName;
  private String ipAddress;
  /**
   * Starts at 8, so an agent whose XML omits the value still reports 8 from getMaxWorkOrder; every
   * string field starts null.
   */
  private int maxWorkOrders = 8;
  private boolean isInternalBackupAgent = false;
  private String esxHostName;
  private String dataStoreName;
  private String guestVmName;
  private String virtualNetwork;
  private String netMask;
  private String gateWayAddress;
  private String primaryDnsAddress;
  private String secondaryDnsAddress;
  private String powerState;
  private String instanceUuid;
  /**
   * Created eagerly so toString can call baStatus.toString() directly; after
   * setBackupAgentStatus(null) that call throws NullPointerException.
   */
  private BackupAgentStatus baStatus = new BackupAgentStatus();

  public BackupAgentInfo() {
  }

  public void setGuestVmName(String guestVmName) {
    this.guestVmName = guestVmName;
  }

  public String getGuestVmName() {
    return this.guestVmName;
  }

  public void setHostName(String hostName) {
    this.hostName = hostName;
  }

  public String getHostName() {
    return this.hostName;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getIpAddress() {
    return this.ipAddress;
  }
  
  /**
   * Under JAXB's default public-member access, accessor names rather than field names set the
   * property names, so this pair maps as netmask and the work-order pair as maxWorkOrder, not
   * maxWorkOrders.
   */
  public String getNetmask () {
	  return this.netMask;
  }
  
  public void setNetmask (String newNetmask) {
	  this.netMask = newNetmask;
  }
  
  public String getGateWayAddress() {
	  return gateWayAddress;
  }
  
  public void setVirtualNetwork (String newVirtualNetwork)
  {
      virtualNetwork = newVirtualNetwork;
  }
  
  public String getVirtualNetwork ()
  {
      return virtualNetwork;
  }
  
  public void setGateWayAddress (String newGateway)
  {
      gateWayAddress = newGateway;
  }
  
  public String getPrimaryDnsAddress() {
	  return primaryDnsAddress;
  }
  
  public void setPrimaryDnsAddress (String newDnsprimary)
  {
      primaryDnsAddress = newDnsprimary;
  }

  public String getSecondaryDnsAddress() {
	  return secondaryDnsAddress;
  }
  
  public void setSecondaryDnsAddress (String newDnssecondary)
  {
      secondaryDnsAddress = newDnssecondary;
  }

  public void setEsxHostName(String esxHostName) {
    this.esxHostName = esxHostName;
  }

  public String getEsxHostName() {
    return this.esxHostName;
  }

  public void setDataStoreName(String dataStoreName) {
    this.dataStoreName = dataStoreName;
  }

  public String getDataStoreName() {
    return this.dataStoreName;
  }

  public void setMaxWorkOrder(int maxWorkOrders) {
    this.maxWorkOrders = maxWorkOrders;
  }

  public int getMaxWorkOrder() {
    return this.maxWorkOrders;
  }

  /**
   * The Is prefix is kept in both accessor names, so the property is isInternalBackupAgent; it
   * starts false.
   */
  public void setIsInternalBackupAgent(boolean isInternal) {
    this.isInternalBackupAgent = isInternal;
  }

  public boolean getIsInternalBackupAgent() {
    return this.isInternalBackupAgent;
  }

  public String getPowerState() {
    return powerState;
  }

  public void setPowerState(String powerState) {
    this.powerState = powerState;
  }
  
  public void setInstanceUuid(String instanceUuid){
	  this.instanceUuid = instanceUuid;
  }
  
  public String getInstanceUuid(){
	  return instanceUuid;
  }
  
  /**
   * Stores the caller's object by reference, so later changes made through either reference are
   * seen by both.
   */
  public void setBackupAgentStatus(BackupAgentStatus status) {
	  this.baStatus = status;
  }
  
  public BackupAgentStatus getBackupAgentStatus(){
	  return baStatus;
  }
  
  @Override
  public String toString() {
    // Null strings print as "null" through concatenation, and the status text follows the UUID
    // with no separator, so a fresh agent ends with "Instance UUID =nullBackupAgentStaus [ , ...".
    return "BackupAgentInfo [Host name=" + this.getHostName() + ", GuestName=" 
    		+ this.getGuestVmName() + ", IpAddress=" + this.getIpAddress() + ", EsxHost=" 
    		+ this.getEsxHostName() + ", DataStore=" + this.getDataStoreName() + ", MaxWorkOrder=" 
    		+ this.getMaxWorkOrder() + ", Is Internal Proxy=" + this.getIsInternalBackupAgent() 
    		+ ", virtualNetwork=" + this.getVirtualNetwork() + ", netMask=" + this.getNetmask() 
    		+ ", gateWayAddress=" + this.getGateWayAddress() + ", primaryDnsAddress=" 
    		+ this.getPrimaryDnsAddress() + ", secondaryDnsAddress=" + this.getSecondaryDnsAddress()
    		+ ", Power State=" + this.getPowerState() + ", Instance UUID ="+ this.getInstanceUuid() 
    		+ baStatus.toString()+ " ]";
  }
}
