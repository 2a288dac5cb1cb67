/*
 * Replication job model that adds retention, scheduling, filtering, options and destination
 * settings to the inherited job. Each accessor stores or returns the reference exactly as given,
 * with no checks, so any setting that was never set reads as null.
 */
package com.emc.nw.model.replication;

import com.emc.nw.model.BackupRetention;
import com.emc.nw.model.JobBaseObject;
import com.emc.nw.model.Schedule;

import javax.xml.bind.annotation.XmlRootElement;

/*
 * Replication job; the job items are inherited from JobBaseObject.
 */
@XmlRootElement
public class ReplicationJob extends JobBaseObject
{
	private BackupRetention retention;
	private Schedule schedule;	
	private ReplicationFilter filter;
	private ReplicationOptions options;
	private ReplicationDestination destination;
	/**
	 * Defaults to false until setReplicatedClients is called.
	 */
	private boolean replicatedClients;
	
	public ReplicationJob() {
	}

	public BackupRetention getRetention() {
		return retention;
	}

	public void setRetention(BackupRetention retention) {
		this.retention = retention;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	public ReplicationFilter getFilter() {
		return filter;
	}

	public void setFilter(ReplicationFilter filter) {
		this.filter = filter;
	}

	public ReplicationOptions getOptions() {
		return options;
	}

	public void setOptions(ReplicationOptions options) {
		this.options = options;
	}

	public ReplicationDestination getDestination() {
		return destination;
	}

	public void setDestination(ReplicationDestination destination) {
		this.destination = destination;
	}
	
	public boolean isReplicatedClients() {
		return replicatedClients;
	}

	public void setReplicatedClients(boolean replicatedClients) {
		this.replicatedClients = replicatedClients;
	}

	@Override
	public String toString() {
		// A null item list is shown as a count of 0 instead of throwing a NullPointerException.
		// Only the name, id and item count are printed, not the replication settings.
		return "ReplicationJob [name=" + getName() + ", uniqueId=" + getUniqueId() + ", items count=" + (getItems() != null ? getItems().size() : 0) + "]";
	}
    
}
