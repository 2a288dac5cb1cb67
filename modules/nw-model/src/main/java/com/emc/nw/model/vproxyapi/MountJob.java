/*
 * Holds one job record with general job fields and a set of vProxy-prefixed mount fields, read
 * from or written to JSON with the Jackson 1 annotations. Each field carries its own @JsonProperty
 * key, so the JSON names come from the annotations rather than from the capitalized field names,
 * and unknown keys in incoming JSON are ignored. Primitive fields fall back to 0 or false when a
 * key is absent, while String, Long and List fields stay null, which is how exitCode can tell an
 * absent value from zero. The accessors only read and write the fields, with no checks or
 * conversions.
 */
package com.emc.nw.model.vproxyapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The mount job information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MountJob
{

    /**
     * Field names start with a capital, but the annotation sets the JSON key, so renaming a field
     * does not change the JSON; changing the annotation value does.
     */
    @JsonProperty("adhocJob")
    private boolean AdhocJob;

    @JsonProperty("command")
    private String Command;

    @JsonProperty("completionStatus")
    private String CompletionStatus;

    /**
     * Stays null when the key is absent, so callers must handle null as well as an empty list.
     */
    @JsonProperty("dependentJobIds")
    protected List<Long> dependentJobIds;

    /**
     * Only a getter is declared here, so incoming JSON fills this list through the annotated field
     * itself.
     */
    @JsonProperty("disabledClients")
    private List<String> disabledClients;

    @JsonProperty("endTime")
    private String EndTime;

    /**
     * Boxed, so an absent exitCode stays null and is told apart from an exit code of 0.
     */
    @JsonProperty("exitCode")
    protected Long exitCode;

    /**
     * Primitive long: an absent id reads as 0, which cannot be told apart from an id of 0.
     */
    @JsonProperty("id")
    private long Id;

    @JsonProperty("logFile")
    private String LogFile;

    @JsonProperty("name")
    private String Name;

    @JsonProperty("ndmp")
    private boolean NDMP;

    /**
     * This and the previous and root parent ids below also default to 0 when absent, so 0 stands
     * for both a missing link and an id of 0.
     */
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
    
    @JsonProperty("message")
    private String message; 

    @JsonProperty("vProxyMountSessionId")
    protected String vProxyMountSessionId;

    @JsonProperty("vProxyMountState")
    protected String vProxyMountState;
    
    /**
     * Primitive int, so an absent percent reads as 0, the same as a mount reported at 0 percent.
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
     * Null when the JSON carries no error messages key; otherwise it holds the strings in the
     * order given.
     */
    @JsonProperty("vProxyErrorMessages")
    protected List<String> vProxyErrorMessages;

    /**
     * Primitive booleans here default to false when their keys are absent.
     */
    @JsonProperty("vProxyFlrAgentInstallRequired")
    protected boolean vProxyFlrAgentInstallRequired;

    /**
     * The JSON key differs from the field name: vProxyMountTargetVmInvalidUser fills
     * vProxyInvalidUserAuth, so search by the key when tracing this flag.
     */
    @JsonProperty("vProxyMountTargetVmInvalidUser")
    protected boolean vProxyInvalidUserAuth;

    /**
     * Likewise the key vProxyMountTargetVmInvalidAdminUser fills vProxyInvalidAdminAuth.
     */
    @JsonProperty("vProxyMountTargetVmInvalidAdminUser")
    protected boolean vProxyInvalidAdminAuth;

    @JsonProperty("vProxyHostname")
    protected String vProxyHostname;

    public boolean isAdhocJob()
    {
        return AdhocJob;
    }

    public void setAdhocJob(boolean AdhocJob)
    {
        this.AdhocJob = AdhocJob;
    }

    public String getCommand()
    {
        return Command;
    }

    public void setCommand(String Command)
    {
        this.Command = Command;
    }

    public String getCompletionStatus()
    {
        return CompletionStatus;
    }

    public void setCompletionStatus(String CompletionStatus)
    {
        this.CompletionStatus = CompletionStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public List<Long> getDependentJobIds()
    {
        return dependentJobIds;
    }
    
    public List<String> getDisabledClients()
    {
        return disabledClients;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String value)
    {
        message = value;
    }

    
    public void setDependentJobIds(List<Long> dependentJobIds)
    {
        this.dependentJobIds = dependentJobIds;
    }

    public String getEndTime()
    {
        return EndTime;
    }

    public void setEndTime(String EndTime)
    {
        this.EndTime = EndTime;
    }

    public long getId()
    {
        return Id;
    }

    public void setId(long Id)
    {
        this.Id = Id;
    }

    public String getLogFile()
    {
        return LogFile;
    }

    public void setLogFile(String LogFile)
    {
        this.LogFile = LogFile;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public boolean isNDMP()
    {
        return NDMP;
    }

    public void setNDMP(boolean NDMP)
    {
        this.NDMP = NDMP;
    }

    public long getParentJobId()
    {
        return ParentJobId;
    }

    public void setParentJobId(long ParentJobId)
    {
        this.ParentJobId = ParentJobId;
    }

    public long getPreviousJobId()
    {
        return PreviousJobId;
    }

    public void setPreviousJobId(long PreviousJobId)
    {
        this.PreviousJobId = PreviousJobId;
    }

    public long getRootParentJobId()
    {
        return RootParentJobId;
    }

    public void setRootParentJobId(long RootParentJobId)
    {
        this.RootParentJobId = RootParentJobId;
    }

    public String getRunOnHost()
    {
        return RunOnHost;
    }

    public void setRunOnHost(String RunOnHost)
    {
        this.RunOnHost = RunOnHost;
    }

    public String getStartTime()
    {
        return StartTime;
    }

    public void setStartTime(String StartTime)
    {
        this.StartTime = StartTime;
    }

    public String getState()
    {
        return State;
    }

    public void setState(String State)
    {
        this.State = State;
    }

    public String getTenant()
    {
        return Tenant;
    }

    public void setTenant(String Tenant)
    {
        this.Tenant = Tenant;
    }

    public String getType()
    {
        return Type;
    }

    public void setType(String Type)
    {
        this.Type = Type;
    }

    public String getvProxyMountSessionId()
    {
        return vProxyMountSessionId;
    }

    public void setvProxyMountSessionId(String vProxyMountSessionId)
    {
        this.vProxyMountSessionId = vProxyMountSessionId;
    }

    public String getvProxyMountState()
    {
        return vProxyMountState;
    }

    public void setvProxyMountState(String vProxyMountState)
    {
        this.vProxyMountState = vProxyMountState;
    }

    public String getvProxyMountTargetVmMoref()
    {
        return vProxyMountTargetVmMoref;
    }

    public void setvProxyMountTargetVmMoref(String vProxyMountTargetVmMoref)
    {
        this.vProxyMountTargetVmMoref = vProxyMountTargetVmMoref;
    }

    public String getvProxyMountTargetVmName()
    {
        return vProxyMountTargetVmName;
    }

    public void setvProxyMountTargetVmName(String vProxyMountTargetVmName)
    {
        this.vProxyMountTargetVmName = vProxyMountTargetVmName;
    }

    public String getvProxyMountTargetVmUserId()
    {
        return vProxyMountTargetVmUserId;
    }

    public void setvProxyMountTargetVmUserId(String vProxyMountTargetVmUserId)
    {
        this.vProxyMountTargetVmUserId = vProxyMountTargetVmUserId;
    }


    public String getvProxyMountVCenterHostname()
    {
        return vProxyMountVCenterHostname;
    }

    public void setvProxyMountVCenterHostname(String vProxyMountVCenterHostname)
    {
        this.vProxyMountVCenterHostname = vProxyMountVCenterHostname;
    }

    public List<String> getvProxyErrorMessages()
    {
        return vProxyErrorMessages;
    }

    public void setvProxyErrorMessages(List<String> vProxyErrorMessages)
    {
        this.vProxyErrorMessages = vProxyErrorMessages;
    }

    public boolean isvProxyFlrAgentInstallRequired()
    {
        return vProxyFlrAgentInstallRequired;
    }

   
    public boolean isvProxyInvalidUserAuth()
    {
        return vProxyInvalidUserAuth;
    }

    public void setvProxyInvalidUserAuth(boolean vProxyInvalidUserAuth)
    {
        this.vProxyInvalidUserAuth = vProxyInvalidUserAuth;
    }

    public boolean isvProxyInvalidAdminAuth()
    {
        return vProxyInvalidAdminAuth;
    }

    public void setvProxyInvalidAdminAuth(boolean vProxyInvalidAdminAuth)
    {
        this.vProxyInvalidAdminAuth = vProxyInvalidAdminAuth;
    }

    public int getvProxyMountPercent()
    {
        return vProxyMountPercent;
    }

    public void setvProxyMountPercent(int vProxyMountPercent)
    {
        this.vProxyMountPercent = vProxyMountPercent;
    }
    /**
     * Setter for vProxyFlrAgentInstallRequired; it sits apart from its getter but simply stores
     * the value.
     */
    public void  setvProxyFlrAgentInstallRequired(boolean value)
    {
    	this.vProxyFlrAgentInstallRequired = value;
    }
    /**
     * Gets the value of the vProxyHostname 
     */
    public String getvProxyHostname() 
    {
    	return(vProxyHostname);
    }
    
     /**
      * Sets vProxyHostname
      */
    public void setvProxyHostname(String value)
    {
        vProxyHostname = value;
    }
    
    //Gets the value of the exitCode property.
    public Long getExitCode() {
    		return exitCode;
    		
    }

    public void setExitCode( Long value) {
    		exitCode= value;
    	
    }
}
