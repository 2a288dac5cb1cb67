/*
 * Extends Group with a vCenter name, a backup optimization setting, a dynamic-association flag
 * with a rule string, and inclusion and exclusion sets. Those sets are container moref ids, VM
 * UUID lists, and maps from a string key to lists of strings. The class only stores these values.
 * Nothing here checks that mapping keys appear in the UUID lists, or that the inclusion and
 * exclusion sets are disjoint.
 */
package com.emc.nw.model;

import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
public class VMwareGroup extends Group  {

	private String vcenter;
	private String backupOptimization;
	private boolean isDynamicAssociation;
	private String rule;
	/**
	 * Every collection starts null and is stored and returned by reference, so a caller changing a
	 * returned list or map changes the group directly.
	 */
	private List<String> containerMorefidList;
	private List<String> vmUuidList;
	private Map<String, List<String>> vmdkMappings;
	private List<String> vmUuidExclusionList;
	private Map<String, List<String>> vmdkExclusionMappings;

	public String getVcenter() {
		return vcenter;
	}

	public void setVcenter(String vcenter) {
		this.vcenter = vcenter;
	}

	public String getBackupOptimization() {
		return backupOptimization;
	}

	public void setBackupOptimization(String backupOptimization) {
		this.backupOptimization = backupOptimization;
	}

	/**
	 * A boolean getter with a get prefix still forms the bean property dynamicAssociation, paired
	 * with setDynamicAssociation.
	 */
	public boolean getDynamicAssociation() {
		return isDynamicAssociation;
	}

	public void setDynamicAssociation(boolean isDynamicAssociation) {
		this.isDynamicAssociation = isDynamicAssociation;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public List<String> getContainerMorefidList() {
		return containerMorefidList;
	}

	public void setContainerMorefidList(List<String> containerMorefidList) {
		this.containerMorefidList = containerMorefidList;
	}

	public List<String> getVmUuidList() {
		return vmUuidList;
	}

	public void setVmUuidList(List<String> vmUuidList) {
		this.vmUuidList = vmUuidList;
	}

	public Map<String, List<String>> getVmdkMappings() {
		return vmdkMappings;
	}

	public void setVmdkMappings(Map<String, List<String>> vmdkMappings) {
		this.vmdkMappings = vmdkMappings;
	}

	public List<String> getVmUuidExclusionList() {
		return vmUuidExclusionList;
	}

	public void setVmUuidExclusionList(List<String> vmUuidExclusionList) {
		this.vmUuidExclusionList = vmUuidExclusionList;
	}

	public Map<String, List<String>> getVmdkExclusionMappings() {
		return vmdkExclusionMappings;
	}

	public void setVmdkExclusionMappings(Map<String, List<String>> vmdkExclusionMappings) {
		this.vmdkExclusionMappings = vmdkExclusionMappings;
	}

}
