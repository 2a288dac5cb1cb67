/*
 * Represents one backup saveset. Each field is exposed as an XML element and tagged with a
 * GenericFieldInfo converter. Getters carry a Rev1 prefix, but the serialized names come from the
 * XmlElement annotations. Retention and browse times are stored as given and passed through
 * CommUtils.checkAndLimitForeverDate each time they are read. getItemId returns the same id as the
 * "id" element. validatePut makes retentionTime and browseTime the only properties a PUT may
 * carry: every other field must still be null after binding.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Each backup saveset consists of a collection of saveset instances.
 */
@XmlRootElement(name = "backup", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Backup", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBackup extends XmlLinkList implements ItemId, InputValidationV2 {
	// The VMware specific information related to this backup.
	public static final String VM_INFO_ATTRIBUTE = "*vm_info";

	// Modifiable attributes
	public static final String RETENTION_TIME = "retentionTime";
	/**
	 * RETENTION_TIME and BROWSE_TIME are the two properties a PUT may change; validatePut leaves
	 * them out of its null check and lists them in its error message.
	 */
	public static final String BROWSE_TIME = "browseTime";
	
	public static final String ATTRIBUTES = "attributes";
	public static final String NAME = "name";
	public static final String SAVE_TIME = "saveTime";
	
    /**
     * Extra name/value attributes of the backup, converted with BACKUP_ATTRIBUTES.
     */
    private Collection<XmlAttr> attributes;
    private Date browseTime;

    private String clientId;
    private String clientName;
    private Date completionTime;
    private Date creationTime;
    private Long fileCount;
    private String id;
    private Collection<XmlBackupInstance> instances;
    private XmlEnumLevel level;
    private String name;
    private Date retentionTime;
    private Date saveTime;

    private String shortId;
    private XmlSize size;

    private String tenant;
    private XmlEnumBackupType type;
	/**
	 * VMware VM details for this backup, serialized only from API version 2, as getVmInformation's
	 * annotation declares.
	 */
	private XmlVMwareVmBackupInfo vmInformation;

    @XmlElement(name = ATTRIBUTES)
    @GenericFieldInfo(conv = GenericConv.BACKUP_ATTRIBUTES)
    public Collection<XmlAttr> getRev1Attribute() {
        return attributes;
    }

    public void setRev1Attribute(Collection<XmlAttr> attributes) {
        this.attributes = attributes;
    }

    @XmlElement(name = BROWSE_TIME)
	@GenericFieldInfo(conv = GenericConv.BACKUP_BROWSETIME)
    public Date getRev1BrowseTime() {
        // The setter stores the raw date, and the limiting call is applied only here, on every
        // read.
        return CommUtils.checkAndLimitForeverDate(browseTime);
    }

    public void setRev1BrowseTime(Date browseTime) {
        this.browseTime = browseTime;
    }

    @XmlElement(name = "clientId")
	@GenericFieldInfo(conv = GenericConv.BACKUP_CLIENTID)
    public String getRev1ClientId() {
        return clientId;
    }

    public void setRev1ClientId(String clientId) {
        this.clientId = clientId;
    }

    @XmlElement(name = "clientHostname")
	@GenericFieldInfo(conv = GenericConv.BACKUP_CLIENTNAME)
    public String getRev1ClientName() {
        return clientName;
    }

    public void setRev1ClientName(String clientName) {
        this.clientName = clientName;
    }

    @XmlElement(name = "completionTime")
	@GenericFieldInfo(conv = GenericConv.BACKUP_COMPLETION_TIME)
    public Date getRev1CompletionTime() {
        return completionTime;
    }

    public void setRev1CompletionTime(Date completionTime) {
        this.completionTime = completionTime;
    }

    @XmlElement(name = "creationTime")
	@GenericFieldInfo(conv = GenericConv.BACKUP_CREATION_TIME)
    public Date getRev1CreationTime() {
        return creationTime;
    }

    public void setRev1CreationTime(Date creationTime) {
        this.creationTime = creationTime;
    }

    @XmlElement(name = "fileCount")
	@GenericFieldInfo(conv = GenericConv.BACKUP_FILE_COUNT)
    public Long getRev1FileCount() {
        return fileCount;
    }

    public void setRev1FileCount(Long fileCount) {
        this.fileCount = fileCount;
    }

    @XmlElement(name = "id")
	@GenericFieldInfo(conv = GenericConv.BACKUP_ID_LONG)
    public String getRev1Id() {
        return id;
    }

    public void setRev1Id(String id) {
        this.id = id;
    }

    /**
     * Marked queryable = false, so the instances collection is serialized but cannot be used as a
     * query field.
     */
    @XmlElement(name = "instances")
	@GenericFieldInfo(conv = GenericConv.BACKUP_INSTANCES, queryable = false)
    public Collection<XmlBackupInstance> getRev1Instance() {
        return instances;
    }

    public void setRev1Instance(Collection<XmlBackupInstance> instances) {
        this.instances = instances;
    }

    @XmlElement(name = "level")
	@GenericFieldInfo(conv = GenericConv.BACKUP_LEVEL)
    public XmlEnumLevel getRev1Level() {
        return level;
    }

    public void setRev1Level(XmlEnumLevel level) {
        this.level = level;
    }

    @XmlElement(name = NAME)
	@GenericFieldInfo(conv = GenericConv.BACKUP_NAME)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    @XmlElement(name = RETENTION_TIME)
	@GenericFieldInfo(conv = GenericConv.BACKUP_RETENTION_TIME)
    public Date getRev1RetentionTime() {
        // As with browse time, the stored retention date goes through checkAndLimitForeverDate on
        // each read rather than when it is set.
        return CommUtils.checkAndLimitForeverDate(retentionTime);
    }

    public void setRev1RetentionTime(Date retentionTime) {
        this.retentionTime = retentionTime;
    }

    @XmlElement(name = SAVE_TIME)
	@GenericFieldInfo(conv = GenericConv.BACKUP_SAVE_TIME)
    public Date getRev1SaveTime() {
        return saveTime;
    }

    public void setRev1SaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }

    @XmlElement(name = "shortId")
	@GenericFieldInfo(conv = GenericConv.BACKUP_ID_SHORT)
    public String getRev1ShortId() {
        return shortId;
    }

    public void setRev1ShortId(String shortId) {
        this.shortId = shortId;
    }

    @XmlElement(name = "size")
	@GenericFieldInfo(conv = GenericConv.BACKUP_SIZE)
    public XmlSize getRev1Size() {
        return size;
    }

    public void setRev1Size(XmlSize size) {
        this.size = size;
    }

    @XmlElement(name = "tenant")
	@GenericFieldInfo(conv = GenericConv.BACKUP_TENANT)
    public String getRev1Tenant() {
        return tenant;
    }

    public void setRev1Tenant(String tenant) {
        this.tenant = tenant;
    }

    @XmlElement(name = "type")
	@GenericFieldInfo(conv = GenericConv.BACKUP_TYPE)
    public XmlEnumBackupType getRev1Type() {
        return type;
    }

    public void setRev1Type(XmlEnumBackupType type) {
        this.type = type;
    }

	/**
	 * Returns the raw id field that the "id" element also exposes, which lets generic code
	 * identify this backup.
	 */
	@Override
	public String getItemId() {
		return id;
	}

	/**
	 * Serialized only from API version 2 onward, as the annotation states.
	 */
	@AvailableFromVersion(2)
    @XmlElement(name = "vmInformation")
   	@GenericFieldInfo(conv = GenericConv.BACKUP_VM_INFORMATION)
    public XmlVMwareVmBackupInfo getVmInformation(){
      return vmInformation;
    }
    
    public void setVmInformation(XmlVMwareVmBackupInfo vmInformation){
        this.vmInformation = vmInformation;
    }
	
	/**
	 * A PUT body passes only when every non-modifiable field is still null after binding. A body
	 * with just retentionTime passes, an empty body passes, and a body with retentionTime plus
	 * name fails because name is non-null.
	 */
	@Override
	public void validatePut() throws BadRequestException {

		// This list must name every field except retentionTime and browseTime. A field added to
		// the class but not listed here would be accepted silently in a PUT.
		List<Object> attr = Arrays.asList(attributes, clientId, clientName, completionTime, creationTime, fileCount,
				id, instances, level, name, saveTime, shortId, size, tenant, type, vmInformation);
		
		// Used only to build the error text, which lists both names.
		List<String> allowedAttr = Arrays.asList(RETENTION_TIME, BROWSE_TIME);
			
		// allMatch is true for an all-null list, so the request is rejected as soon as any listed
		// field holds a value.
		if (!attr.stream().allMatch(x -> x == null)) {
			throw BadRequestException.create("i18n_webapi_0353",
					"Only allowed attribute to modify is : {0}.", allowedAttr);
		}
	}
}
