package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Holds information about a running job
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "job", propOrder = { "adhocJob", "clientHostname", "command", "completionStatus", "dataSize", "dependentJobIds", "endTime", "exitCode", "id",
        "logFile", "message", "name", "ndmp", "parentJobId", "previousJobId", "progress", "rootParentJobId", "runOnHost", "saveSetId", "siblingJobIds", "startTime",
        "state", "tenant", "terminationReason", "type", "vProxyMountSessionId", "vProxyMountState", "vProxyMountTargetVmMoref", "vProxyMountTargetVmName",
        "vProxyMountTargetVmUserId", "vProxyMountVCenterHostname", "vProxyErrorMessages", "vProxyFlrAgentInstallRequired", "vProxyHostname",
        "strVProxyInspectDescriptor", "vProxyInspectDescriptor", "vProxyRecoverSessionId", "any" })
public class Job extends LinkList {
    private static final Log log = LogFactory.getLog(com.emc.nw.model.Backup.class);
	
    @JsonProperty("adhocJob")
    protected Boolean adhocJob;
    @JsonProperty("clientHostname")
    protected String clientHostname;
    @JsonProperty("command")
    protected String command;
    @JsonProperty("completionStatus")
    protected String completionStatus;
    @JsonProperty("dependentJobIds")
    @XmlElement(type = Long.class)
    protected List<Long> dependentJobIds;
    @JsonProperty("dataSize")
    protected Size dataSize;
    @JsonProperty("endTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    @JsonProperty("exitCode")
    protected Long exitCode;
    @JsonProperty("id")
    protected Long id;
    @JsonProperty("logFile")
    protected String logFile;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("name")
    protected String name;
    @JsonProperty("ndmp")
    protected Boolean ndmp;
    @JsonProperty("parentJobId")
    protected Long parentJobId;
    @JsonProperty("previousJobId")
    protected Long previousJobId;
    @JsonProperty("progress")
    protected String progress;
    @JsonProperty("rootParentJobId")
    protected Long rootParentJobId;
    @JsonProperty("runOnHost")
    protected String runOnHost;
    @JsonProperty("saveSetId")
    protected String saveSetId;
    @JsonProperty("siblingJobIds")
    @XmlElement(type = Long.class)
    protected List<Long> siblingJobIds;
    @JsonProperty("startTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @JsonProperty("state")
    protected String state;
    @JsonProperty("tenant")
    protected String tenant;
    @JsonProperty("terminationReason")
    protected String terminationReason;
    @JsonProperty("type")
    protected String type;
    @JsonProperty("vProxyMountSessionId")
    protected String vProxyMountSessionId;
    @JsonProperty("vProxyMountState")
    protected String vProxyMountState;
    @JsonProperty("vProxyMountTargetVmMoref")
    protected String vProxyMountTargetVmMoref;
    @JsonProperty("vProxyMountTargetVmName")
    protected String vProxyMountTargetVmName;
    @JsonProperty("vProxyMountTargetVmUserId")
    protected String vProxyMountTargetVmUserId;
    @JsonProperty("vProxyMountVCenterHostname")
    protected String vProxyMountVCenterHostname;
    @JsonProperty("vProxyErrorMessages")
    protected List<String> vProxyErrorMessages;
    @JsonProperty("vProxyFlrAgentInstallRequired")
    protected boolean vProxyFlrAgentInstallRequired;
    @JsonProperty("vProxyHostname")
    protected String vProxyHostname;
    @JsonProperty("vProxyInspectDescriptor")
    protected String strVProxyInspectDescriptor;
    @JsonProperty("vProxyRecoverSessionId")
    protected String  vProxyRecoverSessionId;
    protected VProxyInspectDescriptor vProxyInspectDescriptor;


    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the adhocJob property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isAdhocJob() {
	return adhocJob;
    }

    /**
     * Sets the value of the adhocJob property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setAdhocJob(final Boolean value) {
	this.adhocJob = value;
    }

    /**
     * Gets the value of the clientHostname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClientHostname() {
	return clientHostname;
    }

    /**
     * Sets the value of the clientHostname property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClientHostname(final String value) {
	this.clientHostname = value;
    }

    /**
     * Gets the value of the command property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCommand() {
	return command;
    }

    /**
     * Sets the value of the command property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCommand(final String value) {
	this.command = value;
    }

    /**
     * Gets the value of the completionStatus property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCompletionStatus() {
	return completionStatus;
    }

    /**
     * Sets the value of the completionStatus property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCompletionStatus(final String value) {
	this.completionStatus = value;
    }

    public List<Long> getDependentJobIds() {
	if (dependentJobIds == null) {
	    dependentJobIds = new ArrayList<Long>();
	}
	return this.dependentJobIds;
    }

    /**
     * @return the dataSize
     */
    public Size getDataSize() {
        return dataSize;
    }

    /**
     * @param value the dataSize to set
     */
    public void setDataSize(final Size value) {
        this.dataSize = value;
    }

    /**
     * Gets the value of the endTime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getEndTime() {
	return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setEndTime(final XMLGregorianCalendar value) {
	this.endTime = value;
    }

    /**
     * Gets the value of the exitCode property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getExitCode() {
	return exitCode;
    }

    /**
     * Sets the value of the exitCode property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setExitCode(final Long value) {
	this.exitCode = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getId() {
	return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setId(final Long value) {
	this.id = value;
    }

    /**
     * Gets the value of the logFile property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLogFile() {
	return logFile;
    }

    /**
     * Sets the value of the logFile property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setLogFile(final String value) {
	this.logFile = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMessage() {
	return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMessage(final String value) {
	this.message = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
	return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(final String value) {
	this.name = value;
    }

    /**
     * Gets the value of the ndmp property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isNdmp() {
	return ndmp;
    }

    /**
     * Sets the value of the ndmp property.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setNdmp(final Boolean value) {
	this.ndmp = value;
    }

    /**
     * Gets the value of the parentJobId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getParentJobId() {
	return parentJobId;
    }

    /**
     * Sets the value of the parentJobId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setParentJobId(final Long value) {
	this.parentJobId = value;
    }

    /**
     * Gets the value of the previousJobId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getPreviousJobId() {
	return previousJobId;
    }

    /**
     * Sets the value of the previousJobId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setPreviousJobId(final Long value) {
	this.previousJobId = value;
    }

    /**
     * Gets the value of the progress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProgress() {
        return progress;
    }

    /**
     * Sets the value of the progress property.
     * 
     * @param progress
     *            allowed object is {@link String }
     * 
     */
    public void setProgress(String progress) {
        this.progress = progress;
    } 
    
    /**
     * Gets the value of the rootParentJobId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRootParentJobId() {
	return rootParentJobId;
    }

    /**
     * Sets the value of the rootParentJobId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setRootParentJobId(final Long value) {
	this.rootParentJobId = value;
    }

    /**
     * Gets the value of the runOnHost property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRunOnHost() {
	return runOnHost;
    }

    /**
     * Sets the value of the runOnHost property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setRunOnHost(final String value) {
	this.runOnHost = value;
    }

    /**
     * Gets the value of the saveSetId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSaveSetId() {
	return saveSetId;
    }

    /**
     * Sets the value of the saveSetId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSaveSetId(final String value) {
	this.saveSetId = value;
    }

    public List<Long> getSiblingJobIds() {
	if (siblingJobIds == null) {
	    siblingJobIds = new ArrayList<Long>();
	}
	return this.siblingJobIds;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getStartTime() {
	return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setStartTime(final XMLGregorianCalendar value) {
	this.startTime = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getState() {
	return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setState(final String value) {
	this.state = value;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTenant() {
	return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTenant(final String value) {
	this.tenant = value;
    }

    /**
     * Gets the value of the terminationReason property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTerminationReason() {
	return terminationReason;
    }

    /**
     * Sets the value of the terminationReason property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTerminationReason(final String value) {
	this.terminationReason = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
	return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setType(final String value) {
	this.type = value;
    }

    /**
     * Gets the value of the vProxyMountSessionId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVProxyMountSessionId() {
	return vProxyMountSessionId;
    }

    /**
     * Sets the value of the vProxyMountSessionId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVProxyMountSessionId(final String value) {
	this.vProxyMountSessionId = value;
    }

    /**
     * Gets the value of the vProxyMountState property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVProxyMountState() {
	return vProxyMountState;
    }

    /**
     * Sets the value of the vProxyMountState property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVProxyMountState(final String value) {
	this.vProxyMountState = value;
    }

    /**
     * Gets the value of the vProxyMountTargetVmMoref property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVProxyMountTargetVmMoref() {
	return vProxyMountTargetVmMoref;
    }

    /**
     * Sets the value of the vProxyMountTargetVmMoref property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVProxyMountTargetVmMoref(final String value) {
	this.vProxyMountTargetVmMoref = value;
    }

    /**
     * Gets the value of the vProxyMountTargetVmName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVProxyMountTargetVmName() {
	return vProxyMountTargetVmName;
    }

    /**
     * Sets the value of the vProxyMountTargetVmName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVProxyMountTargetVmName(final String value) {
	this.vProxyMountTargetVmName = value;
    }

    /**
     * Gets the value of the vProxyMountTargetVmUserId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVProxyMountTargetVmUserId() {
	return vProxyMountTargetVmUserId;
    }

    /**
     * Sets the value of the vProxyMountTargetVmUserId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVProxyMountTargetVmUserId(final String value) {
	this.vProxyMountTargetVmUserId = value;
    }

    /**
     * Gets the value of the vProxyMountVCenterHostname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVProxyMountVCenterHostname() {
	return vProxyMountVCenterHostname;
    }

    /**
     * Sets the value of the vProxyMountVCenterHostname property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVProxyMountVCenterHostname(final String value) {
	this.vProxyMountVCenterHostname = value;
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

	public void setvProxyMountTargetVmMoref(
			String vProxyMountTargetVmMoref) {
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

	public void setvProxyFlrAgentInstallRequired(boolean vProxyFlrAgentInstallRequired) {
		this.vProxyFlrAgentInstallRequired = vProxyFlrAgentInstallRequired;
	}

	public String getvProxyHostname() {
		return vProxyHostname;
	}

	public void setvProxyHostname(String vProxyHostname) {
		this.vProxyHostname = vProxyHostname;
	}

	public String getStrVProxyInspectDescriptor() {
		return strVProxyInspectDescriptor;
	}

	public void setStrVProxyInspectDescriptor(String strVProxyInspectDescriptor) {
		this.strVProxyInspectDescriptor = strVProxyInspectDescriptor;
		this.vProxyInspectDescriptor = null;
	}

	public VProxyInspectDescriptor getVProxyInspectDescriptor() {
		if(vProxyInspectDescriptor == null && getStrVProxyInspectDescriptor() != null){
		    log.info("Convert Job vProxyInspectDescriptor from string to object");
			ObjectMapper mapper = new ObjectMapper();
			try{
				String descriptorString=getStrVProxyInspectDescriptor();
				log.debug("String: "+descriptorString);
				// A descriptor wrapped in a JSON array is unwrapped to its single object
				if(descriptorString.startsWith("[")){
				   descriptorString = descriptorString.substring(1, descriptorString.length()-1);
				}
				vProxyInspectDescriptor = mapper.readValue(descriptorString,VProxyInspectDescriptor.class);
				log.debug("Object: Label="+vProxyInspectDescriptor.getInspectLabel()+", Id="+vProxyInspectDescriptor.getInspectId()+", SizeBytes="+vProxyInspectDescriptor.getSizeBytes());
	    	}catch(Exception e){
		        log.error("Error converting json string to java class. String = " + getStrVProxyInspectDescriptor() + ". Exception = ", e);	    		
	    	}   		
		}   		
		
		return vProxyInspectDescriptor;
	}

	public void setVProxyInspectDescriptor(
			VProxyInspectDescriptor vProxyInspectDescriptor) {
		this.vProxyInspectDescriptor = vProxyInspectDescriptor;
	}
	
	public String getvProxyRecoverSessionId() {
        return vProxyRecoverSessionId;
    }


    public void setvProxyRecoverSessionId (String value) {
        this.vProxyRecoverSessionId = value;
    }
	
    public List<Object> getAny() {
	if (any == null) {
	    any = new ArrayList<Object>();
	}
	return this.any;
    }
}
