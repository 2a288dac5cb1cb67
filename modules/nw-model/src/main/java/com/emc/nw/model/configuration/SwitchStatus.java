/*
 * Tracks progress of a process over three kinds of item (groups, clients and proxies) and
 * serializes it as attributes of a "switchstatus" XML element, in propOrder order. Each kind has a
 * total, a current count and a running flag, and the object also has an overall running flag and a
 * success flag. Counts start at -1 to mean "not set yet", and setting a total also sets the
 * current count while that count is still -1. Success can only go from true to false.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "switchstatus")
@XmlType(name = "switchstatus", propOrder = {
        "running",
        "success",
        "groupsTotal",
        "groupsCurr",
        "groupsRunning",
        "clientsTotal",
        "clientsCurr",
        "clientsRunning",
        "proxiesTotal",
        "proxiesCurr",
        "proxiesRunning"
})

public class SwitchStatus {
	
    private boolean running;
    private boolean success = true;
    // -1 marks the count as unset; setGroupsTotal checks for it before copying the total into
    // groupsCurr.
    private int groupsTotal = -1;
    private int groupsCurr = -1;
    private boolean groupsRunning;
    private int clientsTotal = -1;
    private int clientsCurr = -1;
    private boolean clientsRunning;
    private int proxiesTotal = -1;
    private int proxiesCurr = -1;
    private boolean proxiesRunning;
    
	@XmlAttribute
	public boolean isRunning() {
		return this.running;
	}
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	@XmlAttribute
    public boolean isSuccess() {
        return success;
    }
    
    // The flag starts true, so only a false can change it. For example, the calls true, false,
    // true leave it false, and only a new instance starts over.
    public void setSuccess(boolean success) {
    	this.success = success && this.success;   // If at least one step failed, the process failed;
    }
    
	@XmlAttribute
    public int getGroupsTotal() {
        return groupsTotal;
    }
    
    public void setGroupsTotal(int groupsTotal) {
        this.groupsTotal = groupsTotal;
        // The total is copied only while current is unset. On a fresh object, setGroupsTotal(5)
        // makes current 5 and setGroupsCurr(2) then makes it 2. A later setGroupsTotal(8) leaves
        // current at 2, and if setGroupsCurr runs first, its value survives.
        if (this.groupsCurr == -1) {
        	this.groupsCurr = groupsTotal;
        }
    }

	@XmlAttribute
    public int getGroupsCurr() {
        return groupsCurr;
    }
	
    public void setGroupsCurr(int groupsCurr) {
    	this.groupsCurr = groupsCurr;
    }

	@XmlAttribute
    public int getClientsTotal() {
        return clientsTotal;
    }
    
    public void setClientsTotal(int clientsTotal) {
        this.clientsTotal = clientsTotal;
        // Same seeding rule as groups: the total is copied into the current count only while that
        // count is still -1.
        if (this.clientsCurr == -1) {
        	this.clientsCurr = clientsTotal;
        }
    }
    
	@XmlAttribute
	public int getClientsCurr() {
		return clientsCurr;
	}
	
	public void setClientsCurr(int clientsCurr) {
		this.clientsCurr = clientsCurr;
	}

	@XmlAttribute
    public int getProxiesTotal() {
        return proxiesTotal;
    }
    
    public void setProxiesTotal(int proxiesTotal) {
        this.proxiesTotal = proxiesTotal;
        // Same seeding rule again, for proxies.
        if (this.proxiesCurr == -1) {
        	this.proxiesCurr = proxiesTotal;
        }
    }
    
	@XmlAttribute
	public int getProxiesCurr() {
		return proxiesCurr;
	}
	
	public void setProxiesCurr(int proxiesCurr) {
		this.proxiesCurr = proxiesCurr;
	}

	@XmlAttribute
	public boolean isGroupsRunning() {
		return groupsRunning;
	}
	public void setGroupsRunning(boolean groupsRunning) {
		this.groupsRunning = groupsRunning;
	}

	@XmlAttribute
	public boolean isClientsRunning() {
		return clientsRunning;
	}
	public void setClientsRunning(boolean clientsRunning) {
		this.clientsRunning = clientsRunning;
	}
	
	@XmlAttribute
	public boolean isProxiesRunning() {
		return proxiesRunning;
	}
	public void setProxiesRunning(boolean proxiesRunning) {
		this.proxiesRunning = proxiesRunning;
	}

}
