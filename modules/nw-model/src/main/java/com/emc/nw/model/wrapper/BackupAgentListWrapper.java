/*
 * Wraps backup agent entries in a single JAXB root element so that a list can be sent or received
 * as one document.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.backupagent.BackupAgentInfo;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name="backupAgentList")
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupAgentListWrapper {
	/**
	 * Each item becomes a repeated backupAgentInfo element directly under the root, and a null or
	 * empty list marshals to an empty root.
	 */
	@XmlElement(name="backupAgentInfo")
	private List<BackupAgentInfo> list;

	public List<BackupAgentInfo> getList() {
		return list;
	}

	public void setList(List<BackupAgentInfo> list) {
		this.list = list;
	}

}
