/*
 * Carries one unit of work as a JAXB root element: an id, message, event date, status and job
 * type, the related job and client objects, a log text, and on-demand and replication-recovery
 * flags. The fields are independent, and none is filled from another.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.Date;

@XmlRootElement
public class VdpWork {
	private String id;
	/**
	 * Stored apart from client; setClient does not update it, so the name and the client object
	 * can disagree.
	 */
	private String clientFullyQualifiedName;
	private String message;
	/**
	 * The Date is held by reference, so changing the passed object after setEventDate also changes
	 * this value.
	 */
	private Date eventDate;
	private String status;
	private String jobType;
	private JobBaseObject job;
	/**
	 * Typed as the base class, so any ClientBaseObject subtype, such as VMClient, can be stored
	 * here.
	 */
	private ClientBaseObject client;
	private String log;
	private boolean onDemand = false;
	private boolean replicationRecovery = false;
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	public ClientBaseObject getClient() {
		return client;
	}
	public void setClient(ClientBaseObject aClient) {
		this.client = aClient;
	}
	public Date getEventDate() {
		return eventDate;
	}
	public void setEventDate(Date eventDate) {
		this.eventDate = eventDate;
	}
	public String getJobType() {
		return jobType;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public JobBaseObject getJob() {
		return job;
	}
	public void setJob(JobBaseObject job) {
		this.job = job;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClientFullyQualifiedName() {
		return clientFullyQualifiedName;
	}
	public void setClientFullyQualifiedName(String clientFullyQualifiedName) {
		this.clientFullyQualifiedName = clientFullyQualifiedName;
	}
	public String getLog() {
		return log;
	}
	public void setLog(String log) {
		this.log = log;
	}
	public boolean isOnDemand() {
		return onDemand;
	}
	public void setOnDemand(boolean isOnDemand) {
		this.onDemand = isOnDemand;
	}
	public boolean isReplicationRecovery() {
		return replicationRecovery;
	}
	public void setReplicationRecovery(boolean replicationRecovery) {
		this.replicationRecovery = replicationRecovery;
	}

}
