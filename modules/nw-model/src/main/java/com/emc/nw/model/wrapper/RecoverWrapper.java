/*
 * Groups a list of clients, a list of backups and one replication destination into a single JAXB
 * root object, with no logic beyond holding the three values.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.Backup;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.replication.ReplicationDestination;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * With no accessor type or element annotations, JAXB maps through the public getter and setter
 * pairs, so each property keeps its Java name and the root name comes from the class name.
 */
@XmlRootElement
public class RecoverWrapper {

	private List<ClientBaseObject> clientList;
	private List<Backup> backupList;
	private ReplicationDestination replicationDestination;

	public List<ClientBaseObject> getClientList() {
		return clientList;
	}

	public List<Backup> getBackupList() {
		return backupList;
	}

	public void setClientList(List<ClientBaseObject> clientList) {
		this.clientList = clientList;
	}

	public void setBackupList(List<Backup> backupList) {
		this.backupList = backupList;
	}

	public ReplicationDestination getReplicationDestination() {
		return replicationDestination;
	}

	public void setReplicationDestination(
			ReplicationDestination replicationDestination) {
		this.replicationDestination = replicationDestination;
	}

}
