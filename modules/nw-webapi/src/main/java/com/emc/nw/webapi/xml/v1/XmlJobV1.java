/*
 * Holds one version-1 job record that is bound to XML and JSON through its getter annotations.
 * Each annotation also names the RAP attribute and the converter that fill its field. Values go in
 * through the setRev1 methods and come out through the getRev1 methods, and only setRev1Tenant
 * alters its input. The numeric id is the item key and is exposed both as a Long and as a string.
 * isStopped delegates to the job state enum, and Jackson emits the properties alphabetically.
 */
package com.emc.nw.webapi.xml.v1;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.XmlEnumJobCompletionStatus;
import com.emc.nw.webapi.xml.XmlEnumJobState;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.inf.ItemIdLong;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "job", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Job", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlJobV1 extends XmlLinkList implements ItemIdLong {

    public static final String TYPE = "type";
    public static final String TENANT = "tenant";
    public static final String ADHOC_JOB = "adhocJob";
    public static final String NDMP = "ndmp";

    public static final String STATE = "state";
    public static final String COMPLETION_STATUS = "completionStatus";
    public static final String END_TIME = "endTime";
    public static final String START_TIME = "startTime";

    /**
     * Wrapper types keep an unset value as null, distinct from false or 0, and each Boolean here
     * is read through the TRUE_FALSE converter.
     */
    private Boolean adhocJob;
    private String saveSetId;
    private String clientHostname;
    private String command;
    private XmlEnumJobCompletionStatus compStatus;
    /**
     * Job-id arrays are stored as passed to their setters and read through the LONG_ARRAY
     * converter.
     */
    private Long[] dependentJobIds;
    private Date endTime;
    private Long exitCode;
    private String logFile;
    private String message;
    private Boolean ndmp;
    private Long id;
    private Long parentJobId;
    private String name;
    private Long previousJobId;
    private Long rootParentJobId;
    private String runOnHost;
    private Long[] siblingJobIds;
    private Date startTime;
    private XmlEnumJobState state;
    private String tenant;
    private String termReason;
    private String type;

    public XmlJobV1() {
    }

    @XmlElement(name = ADHOC_JOB)
    @RapFieldInfo(attr = "adhoc job", conv = RapConv.TRUE_FALSE)
    public Boolean getRev1AdhocJob() {
        return adhocJob;
    }

    public void setRev1AdhocJob(Boolean j) {
        adhocJob = j;
    }

    @XmlElement(name = "clientHostname")
    @RapFieldInfo(attr = "NW Client name/id", conv = RapConv.STRING)
    public String getRev1ClientHostname() {
        return clientHostname;
    }

    public void setRev1ClientHostname(String j) {
        clientHostname = j;
    }

    @XmlElement(name = "command")
    @RapFieldInfo(attr = "command", conv = RapConv.STRING)
    public String getRev1Command() {
        return command;
    }

    public void setRev1Command(String j) {
        command = j;
    }

    @XmlElement(name = COMPLETION_STATUS)
    @RapFieldInfo(attr = "completion status", conv = RapConv.ENUM_JOB_COMPLETION_STATUS)
    public XmlEnumJobCompletionStatus getRev1CompStatus() {
        return compStatus;
    }

    public void setRev1CompStatus(XmlEnumJobCompletionStatus j) {
        compStatus = j;
    }

    @XmlElement(name = "dependentJobIds")
    @RapFieldInfo(attr = "dependent job id", conv = RapConv.LONG_ARRAY)
    public Long[] getRev1DependentJobIds() {
        return dependentJobIds;
    }

    public void setRev1DependentJobIds(Long[] j) {
        dependentJobIds = j;
    }

    /**
     * Start and end times use the DATE_UNIX converter from RAP into a java.util.Date.
     */
    @XmlElement(name = END_TIME)
    @RapFieldInfo(attr = "end time", conv = RapConv.DATE_UNIX)
    public Date getRev1EndTime() {
        return endTime;
    }

    public void setRev1EndTime(Date j) {
        endTime = j;
    }

    /**
     * Besides the main attribute "actual exit code", the annotation lists "exit code known" as an
     * auxiliary RAP attribute for this field's converter.
     */
    @XmlElement(name = "exitCode")
    @RapFieldInfo(attr = "actual exit code", auxattrs = "exit code known", conv = RapConv.LONG)
    public Long getRev1ExitCode() {
        return exitCode;
    }

    public void setRev1ExitCode(Long j) {
        exitCode = j;
    }

    /**
     * The id is the key behind both getItemId and getItemIdLong.
     */
    @XmlElement(name = "id")
    @RapFieldInfo(attr = "job id", conv = RapConv.LONG)
    public Long getRev1Id() {
        return id;
    }

    public void setRev1Id(Long j) {
        id = j;
    }

    @XmlElement(name = "logFile")
    @RapFieldInfo(attr = "job log file", conv = RapConv.STRING)
    public String getRev1LogFile() {
        return logFile;
    }

    public void setRev1LogFile(String j) {
        logFile = j;
    }

    @XmlElement(name = "message")
    @RapFieldInfo(attr = "job output", conv = RapConv.STRING)
    public String getRev1Message() {
        return message;
    }

    public void setRev1Message(String j) {
        message = j;
    }

    @XmlElement(name = "name")
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String j) {
        name = j;
    }

    @XmlElement(name = NDMP)
    @RapFieldInfo(attr = "ndmp flag", conv = RapConv.TRUE_FALSE)
    public Boolean getRev1Ndmp() {
        return ndmp;
    }

    public void setRev1Ndmp(Boolean j) {
        ndmp = j;
    }

    @XmlElement(name = "parentJobId")
    @RapFieldInfo(attr = "parent job id", conv = RapConv.LONG)
    public Long getRev1ParentJobId() {
        return parentJobId;
    }

    public void setRev1ParentJobId(Long j) {
        parentJobId = j;
    }

    @XmlElement(name = "previousJobId")
    @RapFieldInfo(attr = "previous job id", conv = RapConv.LONG)
    public Long getRev1PreviousJobId() {
        return previousJobId;
    }

    public void setRev1PreviousJobId(Long j) {
        previousJobId = j;
    }

    @XmlElement(name = "rootParentJobId")
    @RapFieldInfo(attr = "root parent job id", conv = RapConv.LONG)
    public Long getRev1RootParentJobId() {
        return rootParentJobId;
    }

    public void setRev1RootParentJobId(Long j) {
        rootParentJobId = j;
    }

    @XmlElement(name = "runOnHost")
    @RapFieldInfo(attr = "host", conv = RapConv.STRING)
    public String getRev1RunOnHost() {
        return runOnHost;
    }

    public void setRev1RunOnHost(String j) {
        runOnHost = j;
    }

    @XmlElement(name = "saveSetId")
    @RapFieldInfo(attr = "SSID", conv = RapConv.STRING)
    public String getRev1SaveSetId() {
        return saveSetId;
    }

    public void setRev1SaveSetId(String j) {
        saveSetId = j;
    }

    @XmlElement(name = "siblingJobIds")
    @RapFieldInfo(attr = "sibling job id", conv = RapConv.LONG_ARRAY)
    public Long[] getRev1SiblingJobIds() {
        return siblingJobIds;
    }

    public void setRev1SiblingJobIds(Long[] j) {
        siblingJobIds = j;
    }

    @XmlElement(name = START_TIME)
    @RapFieldInfo(attr = "start time", conv = RapConv.DATE_UNIX)
    public Date getRev1StartTime() {
        return startTime;
    }

    public void setRev1StartTime(Date j) {
        startTime = j;
    }

    @XmlElement(name = STATE)
    @RapFieldInfo(attr = "job state", conv = RapConv.ENUM_JOB_STATE)
    public XmlEnumJobState getRev1State() {
        return state;
    }

    public void setRev1State(XmlEnumJobState j) {
        state = j;
    }

    /**
     * The tenant element is filled from the RAP attribute "restricted data zone".
     */
    @XmlElement(name = TENANT)
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
        return tenant;
    }

    public void setRev1Tenant(String j) {
        // A null argument becomes an empty string; for example, setRev1Tenant(null) makes
        // getRev1Tenant() return "". The field is still null on a new object until this setter
        // runs.
        tenant = (j == null) ? "" : j;
    }

    /**
     * The element name terminationReason differs from the field name termReason.
     */
    @XmlElement(name = "terminationReason")
    @RapFieldInfo(attr = "Reason job was terminated", conv = RapConv.STRING)
    public String getRev1TermReason() {
        return termReason;
    }

    public void setRev1TermReason(String j) {
        termReason = j;
    }

    @XmlElement(name = TYPE)
    @RapFieldInfo(attr = "type", conv = RapConv.STRING)
    public String getRev1Type() {
        return type;
    }

    public void setRev1Type(String j) {
        type = j;
    }

    @Override
    public String getItemId() {
        // A null id gives null rather than the text "null"; for example, an id of 42 gives "42".
        return id == null ? null : id.toString();
    }

    @Override
    public Long getItemIdLong() {
        return id;
    }

    public boolean isStopped() {
        // Returns false when state is null; otherwise the answer comes from the state's own
        // isStopped.
        return (state != null && state.isStopped());
    }

}
