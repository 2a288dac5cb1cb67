/*
 * Holds the details of one job as a mutable bean that JAXB turns into XML elements and Jackson
 * into JSON properties. Every field is written by a plain setter and read by a getter whose
 * annotations give the XML element name, a RapFieldInfo attribute and conversion, and for some
 * fields an AvailableFromVersion value. Only the tenant setter changes a value as it stores it: it
 * turns null into an empty string. Three readers share the id field: getRev1Id, getItemId and
 * getItemIdLong. isStopped is worked out from the state field. No call order is needed, and any
 * field never set stays null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.adapter.InputOnly;
import com.emc.nw.webapi.xml.inf.ItemIdLong;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Date;

/**
 * Job bean for both JAXB and Jackson. The class annotations set the root element and type names,
 * and Jackson writes the properties in alphabetical order rather than in declaration order. Each
 * element name comes from the name given in a getter's XmlElement, not from the getter's own name.
 * Changing one of those names, or one of the constants below, renames an element that clients see.
 */
@SuppressWarnings("squid:S1214")
@XmlRootElement(name = "job", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Job", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlJob extends XmlLinkList implements ItemIdLong {
    /**
     * These element names are shared with the XmlElement annotations below. Because they are
     * public, other code can refer to a job element by the same string the getter publishes, so
     * editing a value here renames that element everywhere the constant is used.
     */
    public static final String ADHOC_JOB = "adhocJob";
    public static final String COMPLETION_STATUS = "completionStatus";
    public static final String END_TIME = "endTime";
    public static final String NAME = "name";
    public static final String NDMP = "ndmp";
    public static final String POLICY_ACTION_NAME = "policyActionName";
    public static final String WORKFLOW_NAME = "workflowName";
    public static final String START_TIME = "startTime";
    public static final String STATE = "state";
    public static final String MISSED_CLIENTS = "missedClients";
    public static final String DISABLED_CLIENTS = "disabledClients";
    public static final String COMPLETION_REPORT = "completionReport";
    public static final String TENANT = "tenant";
    public static final String TYPE = "type";
    public static final String VPROXY_MOUNT_STATE = "vProxyMountState";
    public static final String VPROXY_MOUNT_SESSION_ID = "vProxyMountSessionId";
    public static final String VPROXY_MOUNT_TARGET_VM_PASSWORD = "vProxyMountTargetVmPassword";
    public static final String VPROXY_MOUNT_TARGET_VM_USERID = "vProxyMountTargetVmUserid";
    public static final String VPROXY_HOSTNAME = "vProxyHostname";
    public static final String LEVEL = "level";
    public static final String JOB_TREE_PATH = "treePath";

    /**
     * All fields use wrapper or array types, so null marks a value that was never set. The getters
     * return that null as it is, never a default such as false or 0.
     */
    private Boolean adhocJob;
    private String saveSetId;
    private String clientHostname;
    private String command;
    private XmlEnumJobCompletionStatus compStatus;
    private XmlSize dataSize;
    private XmlSize size;
    /**
     * Id arrays are kept by reference: the setter stores the caller's array and the getter returns
     * that same array. Changing its elements afterwards therefore changes this job's data.
     */
    private Long[] dependentJobIds;
    private Date endTime;
    private Long exitCode;
    private Long itemCount;
    private String logFile;
    private String message;
    private Boolean ndmp;
    private Long id;
    private String name;
    /**
     * parentJobId, previousJobId and rootParentJobId link jobs by id alone. Nothing in this class
     * checks that those ids name existing jobs or that they avoid cycles.
     */
    private Long parentJobId;
    private String policyActionName;
    private String workflowName;
    private String progress;
    private String recoverAppItemStatus;
    private Long previousJobId;
    private Long rootParentJobId;
    private String runOnHost;
    private Long[] siblingJobIds;
    private Date startTime;
    private XmlEnumJobState state;
    private String tenant;
    private String termReason;
    private String type;
    private String[] missedClients;
    private String[] disabledClients;
    private String completionReport;

    private String level;
    private String treePath;

    private String[] vProxyErrorMessages;

    private Boolean vProxyFlrAgentInstallRequired;
    private String vProxyHostname;
    private String vProxyMountSessionId;
    private String vProxyMountState;
    private Boolean vProxyMountTargetVmInvalidAdminUser;
    private Boolean vProxyMountTargetVmInvalidUser;
    private String vProxyMountTargetVmMoref;
    private String vProxyMountTargetVmName;
    private String vProxyMountTargetVmUserid;
    private String vProxyMountVCenterHostname;
    private String vProxyInspectDescriptor;
    private String vProxyRecoverSessionId;
    private String vProxyMountTargetVmPassword;
    

    /**
     * JsonIgnore on this getter keeps the property out of any JSON that Jackson writes. The
     * explicit JsonSetter on the setter still lets JSON input fill the field, so for JSON the
     * property is input only. The InputOnly adapter does the same for XML: the element is read,
     * but written without its value.
     */
    @JsonIgnore
    @XmlJavaTypeAdapter(InputOnly.class)
    @AvailableFromVersion(3)
    @XmlElement(name = VPROXY_MOUNT_TARGET_VM_PASSWORD)
    @RapFieldInfo(attr="target vm passwd", conv = RapConv.STRING)
    public String getvProxyMountTargetVmPassword() {
        return vProxyMountTargetVmPassword;
    }

    /**
     * This annotation is needed alongside the getter's JsonIgnore. Without it, Jackson would
     * ignore the property in both directions, and JSON input could no longer set it.
     */
    @JsonSetter
    public void setvProxyMountTargetVmPassword(String vProxyMountTargetVmPassword) {
        this.vProxyMountTargetVmPassword = vProxyMountTargetVmPassword;
    }

    
    /**
     * adhocJob and ndmp use the TRUE_FALSE conversion, while the vProxy flags further down use
     * YESNO. The two groups go through different converters even though both hold Boolean.
     */
    @XmlElement(name = ADHOC_JOB)
    @RapFieldInfo(attr="adhoc job", conv = RapConv.TRUE_FALSE)
    public Boolean getRev1AdhocJob() {
        return adhocJob;
    }

    public void setRev1AdhocJob(Boolean adhocJob) {
        this.adhocJob = adhocJob;
    }

    @XmlElement(name = "clientHostname")
    @RapFieldInfo(attr="NW Client name/id", conv = RapConv.STRING)
    public String getRev1ClientHostname() {
        return clientHostname;
    }

    public void setRev1ClientHostname(String clientHostname) {
        this.clientHostname = clientHostname;
    }

    @XmlElement(name = "command")
    @RapFieldInfo(attr="command", conv = RapConv.STRING)
    public String getRev1Command() {
        return command;
    }

    public void setRev1Command(String command) {
        this.command = command;
    }
    

    /**
     * dataSize and size share the XmlSize type but not the conversion: this one uses SIZE_KB and
     * the next one SIZE_BYTE. The two fields are not interchangeable when they are filled through
     * RapFieldInfo.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "dataSize")
    @RapFieldInfo(attr="data size", conv = RapConv.SIZE_KB)
    public XmlSize getDataSize() {
        return dataSize;
    }

    public void setDataSize(XmlSize dataSize) {
        this.dataSize = dataSize;
    }
    
    
    @AvailableFromVersion(3)
    @XmlElement(name = "size")
    @RapFieldInfo(attr="size", conv = RapConv.SIZE_BYTE)
    public XmlSize getSize() {
        return size;
    }

    public void setSize(XmlSize size) {
        this.size = size;
    }

    
    @XmlElement(name = COMPLETION_STATUS)
    @RapFieldInfo(attr="completion status", conv = RapConv.ENUM_JOB_COMPLETION_STATUS)
    public XmlEnumJobCompletionStatus getRev1CompStatus() {
        return compStatus;
    }

    public void setRev1CompStatus(XmlEnumJobCompletionStatus compStatus) {
        this.compStatus = compStatus;
    }


    /**
     * Dependent and sibling job ids both use LONG_ARRAY, so each holds a list of ids, not a single
     * Long like parentJobId.
     */
    @XmlElement(name = "dependentJobIds")
    @RapFieldInfo(attr="dependent job id", conv = RapConv.LONG_ARRAY)
    public Long[] getRev1DependentJobIds() {
        return dependentJobIds;
    }

    public void setRev1DependentJobIds(Long[] dependentJobIds) {
        this.dependentJobIds = dependentJobIds;
    }
    
    
    /**
     * Start and end times both use DATE_UNIX. The bean keeps them as two separate Date values, and
     * neither setter checks that the end comes after the start.
     */
    @XmlElement(name = END_TIME)
    @RapFieldInfo(attr="end time", conv = RapConv.DATE_UNIX)
    public Date getRev1EndTime() {
        return endTime;
    }

    public void setRev1EndTime(Date endTime) {
        this.endTime = endTime;
    }
    
    /**
     * Unlike most fields, exitCode names a second attribute through auxattrs as well as attr.
     */
    @XmlElement(name = "exitCode")
    @RapFieldInfo(attr="actual exit code", auxattrs="exit code known", conv = RapConv.LONG)
    public Long getRev1ExitCode() {
        return exitCode;
    }

    public void setRev1ExitCode(Long exitCode) {
        this.exitCode = exitCode;
    }
    
    
    @AvailableFromVersion(3)
    @XmlElement(name = "itemCount")
    @RapFieldInfo(attr="file count", conv = RapConv.LONG)
    public Long getItemCount() {
        return itemCount;
    }

    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }
    
    /**
     * This is the only id the job has. getItemId and getItemIdLong at the end of the class read
     * the same field, so setting it here changes what all three return.
     */
    @XmlElement(name = "id")
    @RapFieldInfo(attr="job id", conv = RapConv.LONG)
    public Long getRev1Id() {
        return id;
    }
    
    public void setRev1Id(Long id) {
        this.id = id;
    }


    @XmlElement(name = "logFile")
    @RapFieldInfo(attr="job log file", conv = RapConv.STRING)
    public String getLogFile() {
        return logFile;
    }
    
    public void setLogFile(String logFile) {
        this.logFile = logFile;
    }

    
    /**
     * The message uses the JOB_LOG_MESSAGE conversion rather than the plain STRING conversion used
     * by logFile and the other text fields.
     */
    @XmlElement(name = "message")
    @RapFieldInfo(attr="job output", conv = RapConv.JOB_LOG_MESSAGE)
    public String getRev1Message() {
        return message;
    }

    public void setRev1Message(String message) {
        this.message = message;
    }


    @XmlElement(name = NAME)
    @RapFieldInfo(attr="name", conv = RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }    
    

    /**
     * level carries version 3 like the other later fields, while the Rev1 getters carry no
     * AvailableFromVersion mark at all.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = LEVEL)
    @RapFieldInfo(attr="level", conv = RapConv.STRING)
    public String getLevel() {
        return level;
    }
    
    public void setLevel(String level) {
        this.level = level;
    }
    
    @XmlElement(name = NDMP)
    @RapFieldInfo(attr="ndmp flag", conv = RapConv.TRUE_FALSE)
    public Boolean getRev1Ndmp() {
        return ndmp;
    }

    public void setRev1Ndmp(Boolean ndmp) {
        this.ndmp = ndmp;
    }


    @XmlElement(name = "parentJobId")
    @RapFieldInfo(attr="parent job id", conv = RapConv.LONG)
    public Long getRev1ParentJobId() {
        return parentJobId;
    }
    
    public void setRev1ParentJobId(Long parentJobId) {
        this.parentJobId = parentJobId;
    }

    
    @XmlElement(name = POLICY_ACTION_NAME)
    @RapFieldInfo(attr="policy action name", conv = RapConv.STRING)
    public String getPolicyActionName() {
        return policyActionName;
    }

    public void setPolicyActionName(String policyActionName) {
        this.policyActionName = policyActionName;
    }
    
    
    @XmlElement(name = WORKFLOW_NAME)
    @RapFieldInfo(attr="workflow name", conv = RapConv.STRING)
    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }
    
    

    /**
     * Although the getter's name mentions percent, the value is stored and returned as whatever
     * string was set. Nothing here parses it or checks that it is a number.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "progress")
    @RapFieldInfo(attr="activity progress", conv = RapConv.STRING)
    public String getProgressInPercent() {
        return progress;
    }
    
    public void setProgressInPercent(String progress) {
        this.progress = progress;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = "recoverAppItemStatus")
    @RapFieldInfo(attr="recover app item status", conv = RapConv.STRING)
    public String getRecoverAppItemStatus() {
        return recoverAppItemStatus;
    }

    public void setRecoverAppItemStatus(String recoverAppItemStatus) {
        this.recoverAppItemStatus = recoverAppItemStatus;
    }

    
    @XmlElement(name = "previousJobId")
    @RapFieldInfo(attr="previous job id", conv = RapConv.LONG)
    public Long getRev1PreviousJobId() {
        return previousJobId;
    }

    public void setRev1PreviousJobId(Long previousJobId) {
        this.previousJobId = previousJobId;
    }    
    

    @XmlElement(name = "rootParentJobId")
    @RapFieldInfo(attr="root parent job id", conv = RapConv.LONG)
    public Long getRev1RootParentJobId() {
        return rootParentJobId;
    }
    
    public void setRev1RootParentJobId(Long rootParentJobId) {
        this.rootParentJobId = rootParentJobId;
    }
    


    @XmlElement(name = "runOnHost")
    @RapFieldInfo(attr="host", conv = RapConv.STRING)
    public String getRev1RunOnHost() {
        return runOnHost;
    }    
    
    public void setRev1RunOnHost(String runOnHost) {
        this.runOnHost = runOnHost;
    }

    
    /**
     * The save set id is kept as a String with the STRING conversion, not as a Long like the job
     * ids.
     */
    @XmlElement(name = "saveSetId")
    @RapFieldInfo(attr="SSID", conv = RapConv.STRING)
    public String getRev1SaveSetId() {
        return saveSetId;
    }
    
    public void setRev1SaveSetId(String saveSetId) {
        this.saveSetId = saveSetId;
    }
    
    


    @XmlElement(name = "siblingJobIds")
    @RapFieldInfo(attr="sibling job id", conv = RapConv.LONG_ARRAY)
    public Long[] getRev1SiblingJobIds() {
        return siblingJobIds;
    }    

    public void setRev1SiblingJobIds(Long[] siblingJobIds) {
        this.siblingJobIds = siblingJobIds;
    }

    
    @XmlElement(name = START_TIME)
    @RapFieldInfo(attr="start time", conv = RapConv.DATE_UNIX)
    public Date getRev1StartTime() {
        return startTime;
    }

    public void setRev1StartTime(Date startTime) {
        this.startTime = startTime;
    }
    
     
    @XmlElement(name = STATE)
    @RapFieldInfo(attr="job state", conv = RapConv.ENUM_JOB_STATE)
    public XmlEnumJobState getRev1State() {
        return state;
    }

    public void setRev1State(XmlEnumJobState state) {
        this.state = state;
    }
    
    
    @XmlElement(name = TENANT)
    @RapFieldInfo(attr="restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
        return tenant;
    }

    public void setRev1Tenant(String tenant) {
        // Null becomes an empty string, so after any call to this setter getRev1Tenant returns a
        // non-null value. For example, setRev1Tenant(null) followed by getRev1Tenant() gives "". A
        // job whose tenant setter was never called still returns null.
        this.tenant = tenant == null ? "" : tenant;
    }
    

    @XmlElement(name = "terminationReason")
    @RapFieldInfo(attr="Reason job was terminated", conv = RapConv.STRING)
    public String getRev1TermReason() {
        return termReason;
    }

    public void setRev1TermReason(String termReason) {
        this.termReason = termReason;
    }
  
    
    @XmlElement(name = TYPE)
    @RapFieldInfo(attr="type", conv = RapConv.STRING)
    public String getRev1Type() {
        return type;
    }

    public void setRev1Type(String type) {
        this.type = type;
    }
    
    
    /**
     * The vProxy getters from here on are marked version 2, one below dataSize, size and the other
     * version 3 fields. The exceptions are vProxyInspectDescriptor and vProxyRecoverSessionId
     * further down.
     */
    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyErrorMessages")
    @RapFieldInfo(attr="vproxy error messages", conv = RapConv.STRING_ARRAY)
    public String[] getVProxyErrorMessages() {
        return vProxyErrorMessages;
    }    

    public void setVProxyErrorMessages(String[] vProxyErrorMessages) {
        this.vProxyErrorMessages = vProxyErrorMessages;
    }


    /**
     * This flag uses YESNO rather than TRUE_FALSE, the converter used for adhocJob and ndmp.
     */
    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyFlrAgentInstallRequired")
    @RapFieldInfo(attr="mount state target vm install required", conv = RapConv.YESNO)
    public Boolean getVProxyFlrAgentInstallRequired() {
        return vProxyFlrAgentInstallRequired;
    }

    public void setVProxyFlrAgentInstallRequired(Boolean vProxyFlrAgentInstallRequired) {
        this.vProxyFlrAgentInstallRequired = vProxyFlrAgentInstallRequired;
    }


    /**
     * Like exitCode, this field lists an extra attribute in auxattrs next to attr.
     */
    @AvailableFromVersion(2)
    @XmlElement(name = VPROXY_HOSTNAME)
    @RapFieldInfo(attr="vproxy host", auxattrs = "proxy_hostname", conv = RapConv.STRING)
    public String getVProxyHostname() {
        return vProxyHostname;
    }
    
    public void setVProxyHostname(String vProxyHostname) {
        this.vProxyHostname = vProxyHostname;
    }
    

    @AvailableFromVersion(2)
    @XmlElement(name = VPROXY_MOUNT_SESSION_ID)
    @RapFieldInfo(attr="session id", conv = RapConv.STRING)
    public String getVProxyMountSessionId() {
        return vProxyMountSessionId;
    }

    public void setVProxyMountSessionId(String vProxyMountSessionId) {
        this.vProxyMountSessionId = vProxyMountSessionId;
    }


    
    @AvailableFromVersion(2)
    @XmlElement(name = VPROXY_MOUNT_STATE)
    @RapFieldInfo(attr="mount state", conv = RapConv.STRING)
    public String getVProxyMountState() {
        return vProxyMountState;
    }

    public void setVProxyMountState(String vProxyMountState) {
        this.vProxyMountState = vProxyMountState;
    }


    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyMountTargetVmInvalidAdminUser")
    @RapFieldInfo(attr="mount state invalid target vm admin userid", conv = RapConv.YESNO)
    public Boolean getVProxyMountTargetVmInvalidAdminUser() {
        return vProxyMountTargetVmInvalidAdminUser;
    }

    public void setVProxyMountTargetVmInvalidAdminUser(Boolean vProxyMountTargetVmInvalidAdminUser) {
        this.vProxyMountTargetVmInvalidAdminUser = vProxyMountTargetVmInvalidAdminUser;
    }


    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyMountTargetVmInvalidUser")
    @RapFieldInfo(attr="mount state invalid target vm userid", conv = RapConv.YESNO)
    public Boolean getVProxyMountTargetVmInvalidUser() {
        return vProxyMountTargetVmInvalidUser;
    }
    
    public void setVProxyMountTargetVmInvalidUser(Boolean vProxyMountTargetVmInvalidUser) {
        this.vProxyMountTargetVmInvalidUser = vProxyMountTargetVmInvalidUser;
    }

    

    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyMountTargetVmMoref")
    @RapFieldInfo(attr="target vm moref", conv = RapConv.STRING)
    public String getVProxyMountTargetVmMoref() {
        return vProxyMountTargetVmMoref;
    }

    public void setVProxyMountTargetVmMoref(String vProxyMountTargetVmMoref) {
        this.vProxyMountTargetVmMoref = vProxyMountTargetVmMoref;
    }


    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyMountTargetVmName")
    @RapFieldInfo(attr="target vm name", conv = RapConv.STRING)
    public String getVProxyMountTargetVmName() {
        return vProxyMountTargetVmName;
    }

    public void setVProxyMountTargetVmName(String vProxyMountTargetVmName) {
        this.vProxyMountTargetVmName = vProxyMountTargetVmName;
    }



    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyMountTargetVmUserId")
    @RapFieldInfo(attr="target vm userid", conv = RapConv.STRING)
    public String getVProxyMountTargetVmUserid() {
        return vProxyMountTargetVmUserid;
    }

    public void setVProxyMountTargetVmUserid(String vProxyMountTargetVmUserid) {
        this.vProxyMountTargetVmUserid = vProxyMountTargetVmUserid;
    }


    @AvailableFromVersion(2)
    @XmlElement(name = "vProxyMountVCenterHostname")
    @RapFieldInfo(attr="vCenter host", conv = RapConv.STRING)
    public String getVProxyMountVCenterHostname() {
        return vProxyMountVCenterHostname;
    }
    
    public void setVProxyMountVCenterHostname(String vProxyMountVCenterHostname) {
        this.vProxyMountVCenterHostname = vProxyMountVCenterHostname;
    }

    /**
     * This field and vProxyRecoverSessionId are marked version 3, unlike the version 2 vProxy
     * fields above.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "vProxyInspectDescriptor")
    @RapFieldInfo(attr="inspect backup descriptor", conv = RapConv.STRING)
    public String getVProxyInspectDescriptor() {
        return vProxyInspectDescriptor;
    }

    public void setVProxyInspectDescriptor(String vProxyInspectDescriptor) {
        this.vProxyInspectDescriptor = vProxyInspectDescriptor;
    }
    
    
    @AvailableFromVersion(3)
    @XmlElement(name = "vProxyRecoverSessionId")
    @RapFieldInfo(attr="flr recover session id", conv = RapConv.STRING)
    public String getVProxyRecoverSessionId() {
        return vProxyRecoverSessionId;
    }

    public void setVProxyRecoverSessionId(String vProxyRecoverSessionId) {
        this.vProxyRecoverSessionId = vProxyRecoverSessionId;
    }
  

    /**
     * Missed and disabled clients are stored by reference like the id arrays, so later edits to
     * the caller's array show up in this job.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MISSED_CLIENTS)
    @RapFieldInfo(attr="missed clients", conv = RapConv.STRING_ARRAY)
    public String[] getMissedClients() {
        return missedClients;
    }
    
    
    public void setMissedClients(String[] missedClients) {
        this.missedClients = missedClients;
    }
    
    
    @AvailableFromVersion(3)
    @XmlElement(name = DISABLED_CLIENTS)
    @RapFieldInfo(attr="disabled clients", conv = RapConv.STRING_ARRAY)
    public String[] getDisabledClients() {
        return disabledClients;
    }
    
    
    public void setDisabledClients(String[] disabledClients) {
        this.disabledClients = disabledClients;
    }
    
    
    @AvailableFromVersion(3)
    @XmlElement(name = COMPLETION_REPORT)
    @RapFieldInfo(attr="completion report", conv = RapConv.STRING)
    public String getCompletionReport() {
        return completionReport;
    }

    public void setCompletionReport(String completionReport) {
        this.completionReport = completionReport;
    }
    
    
    /**
     * JOB_TREE_PATH holds "treePath", so the element is named treePath even though the constant's
     * name adds a JOB prefix.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = JOB_TREE_PATH)
    @RapFieldInfo(attr="tree path", conv = RapConv.STRING)
    public String getTreePath() {
        return treePath;
    }
    
    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }
    

    /**
     * Gives the id as a string for ItemIdLong: Long.toString produces the decimal digits, so id
     * 1234 becomes "1234". A missing id gives null, not the text "null".
     */
    @Override
    public String getItemId() {
        return id != null ? id.toString() : null;
    }
    /**
     * Returns the same Long as getRev1Id with no conversion, so the result is null when no id has
     * been set.
     */
    @Override
    public Long getItemIdLong() {
        return id;
    }
    

    /**
     * Returns a three-valued Boolean: null when no state has been set, otherwise whatever
     * XmlEnumJobState.isStopped reports for the current state. Callers that unbox the result to
     * boolean get a NullPointerException for a job with no state, so they must check for null
     * first.
     */
    public Boolean isStopped() {
    	return state != null ? state.isStopped() : null;
    }
   
}
