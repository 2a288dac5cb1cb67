/*
 * Wraps disk expansion specs for JAXB as repeated elements under one root, and lets callers build
 * the list one spec at a time.
 */
package com.emc.nw.model.wrapper;

import com.emc.nw.model.vmexpansion.DiskExpansionSpec;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name="diskExpansionSpecs")
@XmlAccessorType(XmlAccessType.FIELD)
public class DiskExpansionSpecListWrapper {
	@XmlElement(name="diskExpansionSpec")
	private List<DiskExpansionSpec> list;

	public List<DiskExpansionSpec> getList() {
		return list;
	}

	public void setList(List<DiskExpansionSpec> list) {
		this.list = list;
	}
	
	/**
	 * Creates the list on first use, so a wrapper made with the default constructor can be filled
	 * without calling setList; the lock covers only this method, not the getters or setList.
	 */
	public synchronized void add(DiskExpansionSpec diskExpansionSpec){
		if(list==null)
			list = new ArrayList<DiskExpansionSpec>();
		list.add(diskExpansionSpec);
	}
	
	/**
	 * A null list counts as empty, so this returns 0 instead of throwing.
	 */
	public int getSpecCount(){
		if(list==null)
			return 0;
		return list.size();
	}
}
