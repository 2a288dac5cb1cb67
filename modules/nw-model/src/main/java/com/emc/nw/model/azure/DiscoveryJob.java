/*
 * Holds one job record exchanged as JSON, with each field bound to a camelCase key by its
 * @JsonProperty annotation, so the wire names stay fixed even though most fields are capitalized.
 * Getters and setters only read and write the fields: nothing is validated, parsed or copied. The
 * list fields and the exit code are reference types that stay null until set, while the ids and
 * flags are primitives that default to 0 or false.
 */
package com.emc.nw.model.azure;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DiscoveryJob {
    
    /**
     * The annotation fixes the JSON key as "adhocJob", so the capitalized field name never appears
     * on the wire; the other annotated fields follow the same pattern.
     */
    @JsonProperty("adhocJob")
    private boolean AdhocJob;
    
    @JsonProperty("command")
    private String Command;
    
    @JsonProperty("completionStatus")
    private String CompletionStatus;
    
    /**
     * Stays null until set or deserialized, and the getter hands back this same list, so callers
     * must null-check it and any change through the returned list changes this job.
     */
    @JsonProperty("dependentJobIds")
    protected List<Long> dependentJobIds;
    
    @JsonProperty("disabledClients")
    protected List<String> disabledClients;
    
    @JsonProperty("message")
    private String message;

    /**
     * Start and end times are kept as the strings received; nothing here parses or orders them.
     */
    @JsonProperty("endTime")
    private String EndTime;
    
    /**
     * A missing "id" key leaves this primitive at 0, so a 0 here cannot be told apart from an
     * explicit zero; the parent, previous and root parent ids behave the same way.
     */
    @JsonProperty("id")
    private long Id;
    
    @JsonProperty("logFile")
    private String LogFile;
    
    @JsonProperty("name")
    private String Name;
    
    @JsonProperty("ndmp")
    private boolean NDMP;
    
    @JsonProperty("parentJobId")
    private long ParentJobId;
    
    @JsonProperty("previousJobId")
    private long PreviousJobId;
    
    @JsonProperty("rootParentJobId")
    private long RootParentJobId;
    
    @JsonProperty("runOnHost")
    private String RunOnHost;
    
    @JsonProperty("startTime")
    private String StartTime;
    
    @JsonProperty("state")
    private String State;
    
    @JsonProperty("tenant")
    private String Tenant;
    
    @JsonProperty("type")
    private String Type;
    
    /**
     * Boxed Long, unlike the primitive id fields, so it stays null when no exit code was sent and
     * callers can tell "no code" from 0.
     */
    @JsonProperty("exitCode")
    protected Long exitCode;
    
    
    public boolean isAdhocJob() {
        return AdhocJob;
    }
    
    public void setAdhocJob(boolean AdhocJob) {
        this.AdhocJob = AdhocJob;
    }
    
    public String getCommand() {
        return Command;
    }
    
    public void setCommand(String Command) {
        this.Command = Command;
    }
    
    public String getCompletionStatus() {
        return CompletionStatus;
    }
    
    public void setCompletionStatus(String CompletionStatus) {
        this.CompletionStatus = CompletionStatus;
    }
    
    
    /**
     * Returns the field itself, which may be null, rather than an empty list.
     */
    public List<Long> getDependentJobIds() {
        return dependentJobIds;
    }
    
    public List<String> getDisabledClients() {
        return disabledClients;
    }

    public void setDisabledClients(List<String> disabledClients) {
        this.disabledClients = disabledClients;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDependentJobIds(List<Long> dependentJobIds) {
        this.dependentJobIds = dependentJobIds;
    }
    public String getEndTime() {
        return EndTime;
    }
    
    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }
    
    public long getId() {
        return Id;
    }
    
    public void setId(long Id) {
        this.Id = Id;
    }
    
    public String getLogFile() {
        return LogFile;
    }
    
    public void setLogFile(String LogFile) {
        this.LogFile = LogFile;
    }
    
    public String getName() {
        return Name;
    }
    
    public void setName(String Name) {
        this.Name = Name;
    }
    
    public boolean isNDMP() {
        return NDMP;
    }
    
    public void setNDMP(boolean NDMP) {
        this.NDMP = NDMP;
    }
    
    public long getParentJobId() {
        return ParentJobId;
    }
    
    public void setParentJobId(long ParentJobId) {
        this.ParentJobId = ParentJobId;
    }
    
    public long getPreviousJobId() {
        return PreviousJobId;
    }
    
    public void setPreviousJobId(long PreviousJobId) {
        this.PreviousJobId = PreviousJobId;
    }
    
    public long getRootParentJobId() {
        return RootParentJobId;
    }
    
    public void setRootParentJobId(long RootParentJobId) {
        this.RootParentJobId = RootParentJobId;
    }
    
    public String getRunOnHost() {
        return RunOnHost;
    }
    
    public void setRunOnHost(String RunOnHost) {
        this.RunOnHost = RunOnHost;
    }
    
    public String getStartTime() {
        return StartTime;
    }
    
    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
    
    public String getState() {
        return State;
    }
    
    public void setState(String State) {
        this.State = State;
    }
    
    public String getTenant() {
        return Tenant;
    }
    
    public void setTenant(String Tenant) {
        this.Tenant = Tenant;
    }
    
    public String getType() {
        return Type;
    }
    
    public void setType(String Type) {
        this.Type = Type;
    }

    public Long getExitCode() {
        return exitCode;
    }

    public void setExitCode(Long exitCode) {
        this.exitCode = exitCode;
    }
    
    
}
