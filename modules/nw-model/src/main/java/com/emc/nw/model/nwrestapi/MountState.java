/*
 * Deserialization target for a job state record whose JSON keys start with capital letters. Each
 * JsonProperty pins a field to its key, and the nested "Link" object maps to a MountLink. Only
 * Jackson annotations are present, so this class takes no part in the JAXB mapping.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonProperty;

public class MountState {

	
	@JsonProperty("Link")
	private MountLink link;
	@JsonProperty("AdhocJob")
	private boolean adhocJob;
	@JsonProperty("Command")
	private String command;
	/**
	 * Primitive, like the other numeric and flag fields. A key missing from the JSON leaves 0 or
	 * false, which cannot be told apart from an explicit 0 or false.
	 */
	@JsonProperty("DependentJobIds")
	private int dependentJobIds;
	@JsonProperty("Id")
	private int id;
	@JsonProperty("Name")
	private String name;
	@JsonProperty("NDMP")
	private boolean ndmp;
	@JsonProperty("ParentJobId")
	private int parentJobId;	
	@JsonProperty("PreviousJobId")
	private int previousJobId;	
	@JsonProperty("RootParentJobId")
	private int rootParentJobId;	
	@JsonProperty("RunOnHost")
	private String runOnHost;	
	/**
	 * Kept as the raw string; any date parsing or time zone handling is left to the caller.
	 */
	@JsonProperty("StartTime")
	private String startTime;	
	@JsonProperty("State")
	private String state;	
	@JsonProperty("Tenant")
	private String tenant;	
	@JsonProperty("Type")
	private String type;	
	/**
	 * Returns null when the input had no "Link" key, since this field, unlike the primitives, is
	 * an object reference.
	 */
	public MountLink getLink() {
		return link;
	}
	public void setLink(MountLink Link) {
		this.link = Link;
	}
	public boolean isAdhocJob() {
		return adhocJob;
	}
	public void setAdhocJob(boolean AdhocJob) {
		this.adhocJob = AdhocJob;
	}
	public String getCommand() {
		return command;
	}
	public void setCommand(String Command) {
		this.command = Command;
	}
	public int getDependentJobIds() {
		return dependentJobIds;
	}
	public void setDependentJobIds(int DependentJobIds) {
		this.dependentJobIds = DependentJobIds;
	}
	public int getId() {
		return id;
	}
	public void setId(int Id) {
		this.id = Id;
	}
	public String getName() {
		return name;
	}
	public void setName(String Name) {
		this.name = Name;
	}
	public boolean isNDMP() {
		return ndmp;
	}
	public void setNDMP(boolean NDMP) {
		this.ndmp = NDMP;
	}
	public int getParentJobId() {
		return parentJobId;
	}
	public void setParentJobId(int ParentJobId) {
		this.parentJobId = ParentJobId;
	}
	public int getPreviousJobId() {
		return previousJobId;
	}
	public void setPreviousJobId(int PreviousJobId) {
		this.previousJobId = PreviousJobId;
	}
	public int getRootParentJobId() {
		return rootParentJobId;
	}
	public void setRootParentJobId(int RootParentJobId) {
		this.rootParentJobId = RootParentJobId;
	}
	public String getRunOnHost() {
		return runOnHost;
	}
	public void setRunOnHost(String RunOnHost) {
		this.runOnHost = RunOnHost;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String StartTime) {
		this.startTime = StartTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String State) {
		this.state = State;
	}
	public String getTenant() {
		return tenant;
	}
	public void setTenant(String Tenant) {
		this.tenant = Tenant;
	}
	public String getType() {
		return type;
	}
	public void setType(String Type) {
		this.type = Type;
	}


	
	
}
