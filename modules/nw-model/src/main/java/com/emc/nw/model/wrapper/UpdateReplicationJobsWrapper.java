/*
 * Carries a list of replication jobs together with a new destination as one JAXB root object, so
 * both travel in a single body.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.replication.ReplicationDestination;
import com.emc.nw.model.replication.ReplicationJob;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class UpdateReplicationJobsWrapper {
	private List<ReplicationJob> jobsToUpdate;

	private ReplicationDestination newDestination;

	/**
	 * JAXB needs this no-argument constructor to create the object while unmarshalling, and both
	 * fields stay null until they are set.
	 */
	public UpdateReplicationJobsWrapper() {

	}

	/**
	 * Stores the given list reference as it is, so later changes to the caller's list show through
	 * this wrapper.
	 */
	public UpdateReplicationJobsWrapper(List<ReplicationJob> jobsToUpdate,
			ReplicationDestination newDestination) {
		super();
		this.jobsToUpdate = jobsToUpdate;
		this.newDestination = newDestination;
	}

	public List<ReplicationJob> getJobsToUpdate() {
		return jobsToUpdate;
	}

	public void setJobsToUpdate(List<ReplicationJob> jobsToUpdate) {
		this.jobsToUpdate = jobsToUpdate;
	}

	public ReplicationDestination getNewDestination() {
		return newDestination;
	}

	public void setNewDestination(ReplicationDestination newDestination) {
		this.newDestination = newDestination;
	}

}
