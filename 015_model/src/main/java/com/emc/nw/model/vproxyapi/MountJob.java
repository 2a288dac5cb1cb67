/*
 * Maps a job record, including the mount-session details a vProxy job reports, from camel-case
 * JSON keys and skips unknown keys. Each field has a plain getter and setter, and no field depends
 * on another. The only logic is toString, which builds a summary of chosen fields with
 * ObjectToStringBuilder; if that throws, it logs the failure and returns a fixed marker instead.
 * Primitive fields fall back to 0 or false when their key is missing, while boxed and reference
 * fields stay null.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Job model
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MountJob {

    /**
     * Shared by all instances and used only to report a failure inside toString.
     */
    private static final Log log = LogFactory.getLog(MountJob.class);

    /**
     * Field names start with capitals, but the JSON keys come from the annotations, so renaming a
     * field does not change the wire name; changing an annotation does.
     */
    @JsonProperty("adhocJob")
    private boolean AdhocJob;
    @JsonProperty("command")
    private String Command;
    @JsonProperty("completionStatus")
    private String CompletionStatus;
    /**
     * Left null, not empty, when the reply has no dependentJobIds key.
     */
    @JsonProperty("dependentJobIds")
    protected List<Long> dependentJobIds;
    @JsonProperty("endTime")
    private String EndTime;
    /**
     * Boxed so that a missing exitCode stays null and can be told apart from a reported exit code
     * of 0.
     */
    @JsonProperty("exitCode")
    protected Long exitCode;
    /**
     * Primitive, so an absent id reads as 0; the same holds for the parent, previous and root
     * parent job ids below.
     */
    @JsonProperty("id")
    private long Id;
    @JsonProperty("logFile")
    private String LogFile;
    @JsonProperty("name")
    private String Name;
    /**
     * The accessors are isNDMP and setNDMP, while the key comes from the annotation as ndmp.
     */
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
    /**
     * Start and end times are kept as raw strings, not parsed into dates as FileList's
     * modification time is.
     */
    @JsonProperty("startTime")
    private String StartTime;
    @JsonProperty("state")
    private String State;
    @JsonProperty("tenant")
    private String Tenant;
    @JsonProperty("type")
    private String Type;
    @JsonProperty("message")
    private String message;
    /**
     * The session, state, target VM and vCenter values below are stored as the strings reported;
     * none of them is parsed or checked here.
     */
    @JsonProperty("vProxyMountSessionId")
    protected String vProxyMountSessionId;
    @JsonProperty("vProxyMountState")
    protected String vProxyMountState;
    /**
     * No range check is made; the percentage is stored exactly as sent.
     */
    @JsonProperty("vProxyMountPercent")
    private int vProxyMountPercent;
    @JsonProperty("vProxyMountTargetVmMoref")
    protected String vProxyMountTargetVmMoref;
    @JsonProperty("vProxyMountTargetVmName")
    protected String vProxyMountTargetVmName;
    @JsonProperty("vProxyMountTargetVmUserId")
    protected String vProxyMountTargetVmUserId;
    @JsonProperty("vProxyMountVCenterHostname")
    protected String vProxyMountVCenterHostname;
    /**
     * Holds the message list as sent, or null if the key is absent; toString prints it through the
     * builder.
     */
    @JsonProperty("vProxyErrorMessages")
    protected List<String> vProxyErrorMessages;
    /**
     * Stays false when the key is missing from the reply.
     */
    @JsonProperty("vProxyFlrAgentInstallRequired")
    protected boolean vProxyFlrAgentInstallRequired;
    /**
     * The Java name differs from the key. This flag is bound to vProxyMountTargetVmInvalidUser and
     * the next one to vProxyMountTargetVmInvalidAdminUser, so search by key when tracing where
     * they are set.
     */
    @JsonProperty("vProxyMountTargetVmInvalidUser")
    protected boolean vProxyInvalidUserAuth;
    @JsonProperty("vProxyMountTargetVmInvalidAdminUser")
    protected boolean vProxyInvalidAdminAuth;
    @JsonProperty("vProxyHostname")
    protected String vProxyHostname;

    /**
     * Explicit no-argument constructor, which Jackson can use to create the object before filling
     * its fields.
     */
    public MountJob() {
    }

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
    public List<Long> getDependentJobIds() {
        return dependentJobIds;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String value) {
        this.message = value;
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

    public String getvProxyMountSessionId() {
        return vProxyMountSessionId;
    }

    public void setvProxyMountSessionId(String vProxyMountSessionId) {
        this.vProxyMountSessionId = vProxyMountSessionId;
    }

    public String getvProxyMountState() {
        return vProxyMountState;
    }

    public void setvProxyMountState(String vProxyMountState) {
        this.vProxyMountState = vProxyMountState;
    }

    public String getvProxyMountTargetVmMoref() {
        return vProxyMountTargetVmMoref;
    }

    public void setvProxyMountTargetVmMoref(String vProxyMountTargetVmMoref) {
        this.vProxyMountTargetVmMoref = vProxyMountTargetVmMoref;
    }

    public String getvProxyMountTargetVmName() {
        return vProxyMountTargetVmName;
    }

    public void setvProxyMountTargetVmName(String vProxyMountTargetVmName) {
        this.vProxyMountTargetVmName = vProxyMountTargetVmName;
    }

    public String getvProxyMountTargetVmUserId() {
        return vProxyMountTargetVmUserId;
    }

    public void setvProxyMountTargetVmUserId(String vProxyMountTargetVmUserId) {
        this.vProxyMountTargetVmUserId = vProxyMountTargetVmUserId;
    }

    public String getvProxyMountVCenterHostname() {
        return vProxyMountVCenterHostname;
    }

    public void setvProxyMountVCenterHostname(String vProxyMountVCenterHostname) {
        this.vProxyMountVCenterHostname = vProxyMountVCenterHostname;
    }

    public List<String> getvProxyErrorMessages() {
        return vProxyErrorMessages;
    }

    public void setvProxyErrorMessages(List<String> vProxyErrorMessages) {
        this.vProxyErrorMessages = vProxyErrorMessages;
    }

    public boolean isvProxyFlrAgentInstallRequired() {
        return vProxyFlrAgentInstallRequired;
    }

    public boolean isvProxyInvalidUserAuth() {
        return vProxyInvalidUserAuth;
    }

    public void setvProxyInvalidUserAuth(boolean vProxyInvalidUserAuth) {
        this.vProxyInvalidUserAuth = vProxyInvalidUserAuth;
    }

    public boolean isvProxyInvalidAdminAuth() {
        return vProxyInvalidAdminAuth;
    }

    public void setvProxyInvalidAdminAuth(boolean vProxyInvalidAdminAuth) {
        this.vProxyInvalidAdminAuth = vProxyInvalidAdminAuth;
    }

    public int getvProxyMountPercent() {
        return vProxyMountPercent;
    }

    public void setvProxyMountPercent(int vProxyMountPercent) {
        this.vProxyMountPercent = vProxyMountPercent;
    }

    public void setvProxyFlrAgentInstallRequired(boolean vProxyFlrAgentInstallRequired) {
        this.vProxyFlrAgentInstallRequired = vProxyFlrAgentInstallRequired;
    }

    public String getvProxyHostname() {
        return vProxyHostname;
    }

    public void setvProxyHostname(String vProxyHostname) {
        this.vProxyHostname = vProxyHostname;
    }

    /**
     * Returns null when no exit code was reported; unboxing that into a long would throw
     * NullPointerException.
     */
    public Long getExitCode() {
        return exitCode;
    }

    public void setExitCode(Long value) {
        this.exitCode = value;
    }

    /**
     * Builds a one-line summary from a fixed subset of fields. dependentJobIds, LogFile, NDMP,
     * RootParentJobId, Tenant, the target VM moref and user id, and both invalid-auth flags are
     * not appended, so a new field appears here only if an append call is added.
     */
    @Override
    public String toString() {
        // Any exception from the builder is caught, so describing a job in a log never fails
        // because of the description itself.
        try {
            return new ObjectToStringBuilder()
                .append("AdhocJob", AdhocJob)
                .append("Command", Command)
                .append("CompletionStatus", CompletionStatus)
                .append("EndTime", EndTime)
                .append("exitCode", exitCode)
                .append("Id", Id)
                .append("Name", Name)
                .append("ParentJobId", ParentJobId)
                .append("PreviousJobId", PreviousJobId)
                .append("StartTime", StartTime)
                .append("RunOnHost", RunOnHost)
                .append("State", State)
                .append("Type", Type)
                .append("message", message)
                .append("vProxyMountSessionId", vProxyMountSessionId)
                .append("vProxyMountState", vProxyMountState)
                .append("vProxyMountPercent", vProxyMountPercent)
                .append("vProxyMountTargetVmName", vProxyMountTargetVmName)
                .append("vProxyMountVCenterHostname", vProxyMountVCenterHostname)
                .append("vProxyErrorMessages", vProxyErrorMessages)
                .append("vProxyFlrAgentInstallRequired", vProxyFlrAgentInstallRequired)
                .append("vProxyHostname", vProxyHostname)
                .toString();
        } catch (Exception exception) {
            // Only the exception is logged, at warn level, through the shared class logger.
            log.warn(exception);
            // getClass() gives the runtime class, so a subclass yields its own name; a plain
            // MountJob yields "[Error in com.emc.nw.model.vproxyapi.MountJob.toString()]".
            return "[Error in " + getClass().getName() + ".toString()]";
        }
    }
}
