/*
 * Joins a client with three job report items (backup, replication and verification) for one row of
 * a report. Each getter creates an empty JobReportItem the first time it finds none and keeps it.
 * Reading a getter therefore changes the fields that equals and hashCode compare. Items sort by
 * client name, while equality compares all four fields.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ClientReportItem implements Comparable<ClientReportItem> {
	private ClientBaseObject client;
	/**
	 * These are package-private, so code in this package can read them without triggering the lazy
	 * creation in the getters.
	 */
	JobReportItem backupJobReportItem;
	JobReportItem replicationJobReportItem;
	JobReportItem verificationJobReportItem;

	public ClientBaseObject getClient() {
		return client;
	}

	public void setClient(ClientBaseObject client) {
		this.client = client;
	}

	public JobReportItem getBackupJobReportItem() {
		// Creates and keeps an empty item, so callers always get a non-null object they can fill
		// in.
		if (backupJobReportItem == null) {
			backupJobReportItem = new JobReportItem();
		}
		return backupJobReportItem;
	}

	public void setBackupJobReportItem(JobReportItem backupJobReportItem) {
		this.backupJobReportItem = backupJobReportItem;
	}

	public JobReportItem getReplicationJobReportItem() {
		if (replicationJobReportItem == null) {
			replicationJobReportItem = new JobReportItem();
		}
		return replicationJobReportItem;
	}

	public void setReplicationJobReportItem(JobReportItem replicationJobReportItem) {
		this.replicationJobReportItem = replicationJobReportItem;
	}

	public JobReportItem getVerificationJobReportItem() {
		if (verificationJobReportItem == null) {
			verificationJobReportItem = new JobReportItem();
		}
		return verificationJobReportItem;
	}

	public void setVerificationJobReportItem(JobReportItem verificationJobReportItem) {
		this.verificationJobReportItem = verificationJobReportItem;
	}

	@Override
	public int compareTo(ClientReportItem clientReportItem) {
		// A null argument sorts before this item, and items with no client sort before those with
		// one. Two clientless items compare equal.
		if (clientReportItem == null)
			return 1;
		if ((this.client == null) && (clientReportItem.getClient() == null))
			return 0;
		if ((clientReportItem.getClient() == null))
			return 1;
		if (this.client == null)
			return -1;

		// From here, ordering depends only on the clients' names, compared case-sensitively.
		return client.getName().compareTo(clientReportItem.getClient().getName());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((backupJobReportItem == null) ? 0 : backupJobReportItem.hashCode());
		result = prime * result + ((client == null) ? 0 : client.hashCode());
		result = prime * result + ((replicationJobReportItem == null) ? 0 : replicationJobReportItem.hashCode());
		result = prime * result + ((verificationJobReportItem == null) ? 0 : verificationJobReportItem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof lets subclass instances equal this one. The client test uses
		// ClientBaseObject.equals, which needs the same class and fqn.
		if (!(obj instanceof ClientReportItem))
			return false;
		ClientReportItem other = (ClientReportItem) obj;
		if (backupJobReportItem == null) {
			if (other.backupJobReportItem != null)
				return false;
		} else if (!backupJobReportItem.equals(other.backupJobReportItem))
			return false;
		if (client == null) {
			if (other.client != null)
				return false;
		} else if (!client.equals(other.client))
			return false;
		if (replicationJobReportItem == null) {
			if (other.replicationJobReportItem != null)
				return false;
		} else if (!replicationJobReportItem.equals(other.replicationJobReportItem))
			return false;
		if (verificationJobReportItem == null) {
			if (other.verificationJobReportItem != null)
				return false;
		} else if (!verificationJobReportItem.equals(other.verificationJobReportItem))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Reads the fields directly rather than through the getters, so printing never creates
		// report items and unset ones show as null.
		return "ClientReportItem [client=" + client + ", backupJobReportItem=" + backupJobReportItem
				+ ", replicationJobReportItem=" + replicationJobReportItem + ", verificationJobReportItem="
				+ verificationJobReportItem + "]";
	}

}
