/*
 * Holds one job record that is read and written both as JSON, through Jackson, and as XML, through
 * JAXB field access, with one field per property and plain accessors around them. Three lists, the
 * dependent job ids, the sibling job ids and the catch-all any list, are created on first read, so
 * their getters never return null; the vProxy error list is returned exactly as it was set. The
 * inspect descriptor arrives as JSON text in strVProxyInspectDescriptor and is parsed into a
 * VProxyInspectDescriptor only when getVProxyInspectDescriptor is first called, which then caches
 * the entry labelled FLRCatalogFile. toString prints a fixed subset of fields and turns any
 * builder failure into a logged warning and a placeholder string.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Job XML DataObject Element.
 * Job extends LinkList.
 *
 * The model for Job DataObject
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "job", propOrder = { "adhocJob", "clientHostname", "command", "completionStatus", "dependentJobIds",
		"endTime", "exitCode", "id", "logFile", "message", "name", "ndmp", "parentJobId", "previousJobId", "progress",
		"rootParentJobId", "runOnHost", "saveSetId", "siblingJobIds", "startTime", "state", "tenant",
		"terminationReason", "type", "vProxyMountSessionId", "vProxyMountState", "vProxyMountTargetVmMoref",
		"vProxyMountTargetVmName", "vProxyMountTargetVmUserId", "vProxyMountVCenterHostname", "vProxyErrorMessages",
		"vProxyFlrAgentInstallRequired", "vProxyHostname", "strVProxyInspectDescriptor", "vProxyInspectDescriptor",
		"vProxyRecoverSessionId", "any" })
public class Job extends LinkList {
	// Shared by all Job instances; descriptor parsing logs what it found or why it failed here,
	// and toString logs its fallback here.
	private static final Log log = LogFactory.getLog(Job.class);
	

	// Boxed Boolean, so an absent value stays null; isAdhocJob returns it unchanged, and a caller
	// that unboxes the result into a boolean gets a NullPointerException when the value was never
	// set. ndmp below behaves the same way.
	@JsonProperty("adhocJob")
    protected Boolean adhocJob;
    
	@JsonProperty("clientHostname")
    protected String clientHostname;
    
	@JsonProperty("command")
    protected String command;
    
	// Kept as a plain String rather than JobCompletionStatus, so any text is accepted here; a
	// caller that wants the enum must convert with JobCompletionStatus.fromValue, which throws for
	// text that matches no constant.
	@JsonProperty("completionStatus")
    protected String completionStatus;

	// With field access, JAXB fills this field directly and binds every entry as Long; it stays
	// null until reading fills it or getDependentJobIds creates it.
	@JsonProperty("dependentJobIds")
    @XmlElement(type = Long.class)
    protected List<Long> dependentJobIds;
    
	// Marked as xs:dateTime, so JAXB writes the full date and time; startTime below is declared
	// the same way.
	@JsonProperty("endTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    
	// Boxed Long, so a job without an exit code keeps null rather than 0.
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
    
	// parentJobId, previousJobId and rootParentJobId are plain Long job ids; nothing in this class
	// checks that they refer to existing jobs or agree with each other.
	@JsonProperty("parentJobId")    
    protected Long parentJobId;
    
	@JsonProperty("previousJobId")    
    protected Long previousJobId;

	// Kept as an opaque string; setProgress stores whatever text it is given.
	@JsonProperty("progress")
    protected String progress;

	@JsonProperty("rootParentJobId")    
    protected Long rootParentJobId;
    
	@JsonProperty("runOnHost")
    protected String runOnHost;    
    
	@JsonProperty("saveSetId")
    protected String saveSetId;
    
	// Bound like dependentJobIds: filled directly by JAXB as Long entries, otherwise created
	// lazily by getSiblingJobIds.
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

    // Each vProxy field from here on is bound under a JSON key equal to its own name, except the
    // inspect descriptor, whose key maps to a differently named field.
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

    // Unlike the other lists, this one has no lazy creation: getvProxyErrorMessages returns null
    // when nothing was set, and setvProxyErrorMessages stores the caller's list object itself.
    @JsonProperty("vProxyErrorMessages")
    protected List<String> vProxyErrorMessages;
    
    // Primitive boolean, so a job read without this property reports false rather than null.
    @JsonProperty("vProxyFlrAgentInstallRequired")
    protected boolean vProxyFlrAgentInstallRequired;
    
    @JsonProperty("vProxyHostname")
    protected String vProxyHostname;    
        
    // The JSON key vProxyInspectDescriptor is bound to this String field, so it holds the
    // descriptor list as JSON text, which getVProxyInspectDescriptor parses on demand.
    @JsonProperty("vProxyInspectDescriptor")
    protected String strVProxyInspectDescriptor;     
    
    @JsonProperty("vProxyRecoverSessionId")
    protected String vProxyRecoverSessionId;
    
    // Cache for the parsed FLRCatalogFile entry. It carries no JsonProperty, stays null until
    // getVProxyInspectDescriptor finds a match or a caller sets it, and once non-null it is
    // returned without parsing the text again.
    protected VProxyInspectDescriptor vProxyInspectDescriptor;
    
    // With lax set, JAXB puts XML elements that match no field here; elements whose root it knows
    // become objects of that bound class, and the rest are kept as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    
    //VProxyInspect label
    private static final String VPROXY_INSPECT_FLRCATALOG = "FLRCatalogFile";
    

    /**
     * Gets the value of the adhocJob property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isAdhocJob() {
        return adhocJob;
    }

    /**
     * Sets the value of the adhocJob property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAdhocJob(Boolean value) {
        this.adhocJob = value;
    }

    /**
     * Gets the value of the clientHostname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientHostname() {
        return clientHostname;
    }

    /**
     * Sets the value of the clientHostname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientHostname(String value) {
        this.clientHostname = value;
    }

    /**
     * Gets the value of the command property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommand() {
        return command;
    }

    /**
     * Sets the value of the command property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommand(String value) {
        this.command = value;
    }

    /**
     * Gets the value of the completionStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCompletionStatus() {
        return completionStatus;
    }
    
    /**
     * Sets the value of the completionStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompletionStatus(String value) {
        this.completionStatus = value;
    }

    /**
     * Gets the value of the dependentJobIds property.
     * 
     * <p>
     * this accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dependentJobIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDependentJobIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Long }
     * 
     * 
     */
    public List<Long> getDependentJobIds() {
        // The first call replaces a null field with an empty ArrayList and keeps it, so a job
        // built without ids still returns a writable list and callers need no null check.
        if (dependentJobIds == null) {
            dependentJobIds = new ArrayList<Long>();
        }
        return this.dependentJobIds;
    }


    /**
     * Gets the value of the endTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    /**
     * Gets the value of the exitCode property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getExitCode() {
        return exitCode;
    }

    /**
     * Sets the value of the exitCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setExitCode(Long value) {
        this.exitCode = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setId(Long value) {
        this.id = value;
    }

    /**
     * Gets the value of the logFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLogFile() {
        return logFile;
    }

    /**
     * Sets the value of the logFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLogFile(String value) {
        this.logFile = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the ndmp property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isNdmp() {
        return ndmp;
    }

    /**
     * Sets the value of the ndmp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNdmp(Boolean value) {
        this.ndmp = value;
    }

    /**
     * Gets the value of the parentJobId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getParentJobId() {
        return parentJobId;
    }

    /**
     * Sets the value of the parentJobId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setParentJobId(Long value) {
        this.parentJobId = value;
    }

    /**
     * Gets the value of the previousJobID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getPreviousJobId() {
        return previousJobId;
    }

    /**
     * Sets the value of the previousJobId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setPreviousJobId(Long value) {
        this.previousJobId = value;
    }

    /**
     * Gets the value of the progress property.  
     * 
     * @return the progress object string
     */
    public String getProgress() {
    	return progress;
    }
    
    /**
     * sets the value of the progress property.
     * 
     * @param progress current progress information for the job
     */
    public void setProgress(String progress) {
    	this.progress = progress;
    }
    /**
     * Gets the value of the rootParentJobId property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRootParentJobId() {
        return rootParentJobId;
    }

    /**
     * Sets the value of the rootParentJobId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRootParentJobId(Long value) {
        this.rootParentJobId = value;
    }

    /**
     * Gets the value of the runOnHost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRunOnHost() {
        return runOnHost;
    }

    /**
     * Sets the value of the runOnHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRunOnHost(String value) {
        this.runOnHost = value;
    }

    /**
     * Gets the value of the saveSetId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaveSetId() {
        return saveSetId;
    }

    /**
     * Sets the value of the saveSetId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaveSetId(String value) {
        this.saveSetId = value;
    }

    /**
     * Gets the value of the siblingJobIds property.
     * 
     * <p>
     * this accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the siblingJobIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSiblingJobIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Long }
     * 
     * 
     */
    public List<Long> getSiblingJobIds() {
        // Same lazy creation as getDependentJobIds: a null field becomes an empty ArrayList that
        // is stored and returned.
        if (siblingJobIds == null) {
            siblingJobIds = new ArrayList<Long>();
        }
        return this.siblingJobIds;
    }

    /**
     * Gets the value of the startTime property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setState(String value) {
        this.state = value;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the terminationReason property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTerminationReason() {
        return terminationReason;
    }

    /**
     * Sets the value of the terminationReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTerminationReason(String value) {
        this.terminationReason = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
	 *  getters and setters
	 */
	public String getVProxyMountSessionId() {
		return vProxyMountSessionId;
	}

	// The capital-V accessors here and the lowercase-v accessors further down read and write the
	// same fields, so a value set through one spelling is returned by the other.
	public void setVProxyMountSessionId(String value) {
		this.vProxyMountSessionId = value;
	}

	public String getVProxyMountState() {
		return vProxyMountState;
	}

	public void setVProxyMountState(String value) {
		this.vProxyMountState = value;
	}
	
	 public String getVProxyMountTargetVmMoref() {
		return vProxyMountTargetVmMoref;
	}

	public void setVProxyMountTargetVmMoref(String value) {
		this.vProxyMountTargetVmMoref = value;
	}

	public String getVProxyMountTargetVmName() {
		return vProxyMountTargetVmName;
	}

	public void setVProxyMountTargetVmName(String value) {
		this.vProxyMountTargetVmName = value;
	}

	public String getVProxyMountTargetVmUserId() {
		return vProxyMountTargetVmUserId;
	}

	public void setVProxyMountTargetVmUserId(String value) {
		this.vProxyMountTargetVmUserId = value;
	}

	public String getVProxyMountVCenterHostname() {
		return vProxyMountVCenterHostname;
	}

	public void setVProxyMountVCenterHostname(String value) {
		this.vProxyMountVCenterHostname = value;
	}

	// Second spelling of the accessor pair above, for the same field; any change of behaviour made
	// to one pair does not reach the other.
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

	// May return null, because this list is never created lazily.
	public List<String> getvProxyErrorMessages() {
		return vProxyErrorMessages;
	}

	public void setvProxyErrorMessages(List<String> vProxyErrorMessages) {
		this.vProxyErrorMessages = vProxyErrorMessages;
	}

	// Returns false unless a value was set or bound, because the field is a primitive.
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
	
	// Returns the raw JSON text, not the parsed descriptor; nothing here checks that the text is
	// valid.
	public String getStrVProxyInspectDescriptor() {
		return strVProxyInspectDescriptor;
	}

	// Setting new text clears any descriptor cached in vProxyInspectDescriptor, so the next
	// getVProxyInspectDescriptor call parses the new text.
	public void setStrVProxyInspectDescriptor(String strVProxyInspectDescriptor) {
		this.strVProxyInspectDescriptor = strVProxyInspectDescriptor;
		this.vProxyInspectDescriptor = null;
	}

	/**
	 * Parses the JSON descriptor list once and keeps the FLRCatalogFile entry.
	 */
	public VProxyInspectDescriptor getVProxyInspectDescriptor() {
        // Parses only when nothing is cached and text is present; with null text the method just
        // returns the field as it is. When parsing finds no matching label or fails, the field
        // stays null, so every later call parses the same text again.
        if (vProxyInspectDescriptor == null && getStrVProxyInspectDescriptor() != null) {
        	log.info("Get FLRCatalogFile from Job vProxyInspectDescriptor");
            // A new default ObjectMapper is built on each parse, so no configuration of a mapper
            // set up elsewhere applies to this read.
            ObjectMapper mapper = new ObjectMapper();
            String descriptor = getStrVProxyInspectDescriptor();
            try{
                // The text must be a JSON array; the collection type makes Jackson build a List of
                // VProxyInspectDescriptor rather than a list of generic maps.
                JavaType javaType = mapper.getTypeFactory().constructCollectionType(List.class, VProxyInspectDescriptor.class);
                List<VProxyInspectDescriptor> descs = mapper.readValue(descriptor, javaType);
                // The loop has no break, so when several entries carry the label the last one
                // wins. Example: labels Other, FLRCatalogFile and flrcatalogfile yield the third
                // entry, because the match ignores case.
                for(VProxyInspectDescriptor desc : descs){
                	// Compares each entry's label, ignoring case, with the constant
                	// FLRCatalogFile; an entry whose label is null does not match and is skipped.
                	if(VPROXY_INSPECT_FLRCATALOG.equalsIgnoreCase(desc.getInspectLabel())) {
                		log.debug("Found FLRCatalogFile in job's vProxyInspectDescriptor");
                		vProxyInspectDescriptor = desc;
                	}
                }
                // Logs the chosen entry's label, id and size only when a match was stored.
                if (vProxyInspectDescriptor != null) {
                    log.debug("Object: Label=" + vProxyInspectDescriptor.getInspectLabel() + ", Id=" + vProxyInspectDescriptor.getInspectId() + ", SizeBytes="
                    		+ vProxyInspectDescriptor.getSizeBytes() );
                }
            } catch (Exception e) {
                // Any failure, from malformed JSON to an entry of the wrong shape, is logged
                // together with the full text and then swallowed; the caller sees null unless an
                // entry was stored before the failure.
                log.error("Error converting json string to java class. String = " + descriptor + ". Exception = ", e);

            }        	
        }
		// Returns the cached or newly found entry, or null when no text was present, nothing
		// matched or parsing failed first.
		return vProxyInspectDescriptor;
	}

	// Storing an entry makes later reads skip parsing; storing null makes the next
	// getVProxyInspectDescriptor call parse strVProxyInspectDescriptor again.
	public void setVProxyInspectDescriptor(VProxyInspectDescriptor vProxyInspectDescriptor) {
		this.vProxyInspectDescriptor = vProxyInspectDescriptor;
	}

	public String getvProxyRecoverSessionId() {
		return vProxyRecoverSessionId;
	}

	public void setvProxyRecoverSessionId(String value) {
		this.vProxyRecoverSessionId = value;
	}
	
    /**
     * Gets the value of the any property.
     * 
     * <p>
     * this accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     * 
     */
    public List<Object> getAny() {
        // Same lazy creation as the id lists; JAXB adds unmatched XML elements to this same list
        // when reading.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    @Override
    public String toString() {
        try {
            // Only these ten fields are printed, in this order; the ids, the job relations and
            // most vProxy fields are left out, and null values are passed to the builder as they
            // are.
            return new ObjectToStringBuilder()
                    .append("AdhocJob",adhocJob)
                    .append("ClientHostname",clientHostname)
                    .append("Command",command)
                    .append("CompletionStatus",completionStatus)
                    .append("StartTime",startTime)
                    .append("EndTime",endTime)
                    .append("vProxyMountSessionId",vProxyMountSessionId)
                    .append("vProxyMountState",vProxyMountState)
                    .append("saveSetId",saveSetId)
                    .append("message", message)
                    .toString();
        } catch (Exception e) {
            // Any exception from the builder is logged as a warning and replaced by a fixed text
            // naming the runtime class, so toString does not pass it on to the caller.
            log.warn(e);
            return "[Error in " + this.getClass().getName() + ".toString()]";
        }
    }
    
}
