/*
 * Describes one instance of a saveset: whether it is a clone, its id, status, volume ids and
 * retention time. Each field is exposed as an XML element with a GenericFieldInfo converter, and
 * getItemId returns the id. validatePut enforces that a PUT may change only the retention time:
 * every other bound field must be null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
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
 * Each saveset instance indicates whether this is a cloned
 * version or the original.
 */
@XmlRootElement(name = "backupInstance", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BackupInstance", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBackupInstance extends XmlLinkList implements ItemId, InputValidationV2 {
	/**
	 * Boolean object rather than primitive, so null can mean "not supplied", which validatePut
	 * depends on.
	 */
	private Boolean clone;
    private String id;
    private XmlEnumBackupStatus status;
    private Collection<String> volumeIds;
    private Date retentionTime;
 
    @XmlElement(name = "clone")
	@GenericFieldInfo(conv = GenericConv.BACKUP_INST_CLONE)
    public Boolean getRev1Clone() {
        return clone;
    }

    public void setRev1Clone(Boolean clone) {
        this.clone = clone;
    }

    @XmlElement(name = "id")
	@GenericFieldInfo(conv = GenericConv.BACKUP_INST_ID)
    public String getRev1Id() {
        return id;
    }

    public void setRev1Id(String id) {
        this.id = id;
    }

    @XmlElement(name = "status")
	@GenericFieldInfo(conv = GenericConv.BACKUP_INST_STATUS)
    public XmlEnumBackupStatus getRev1Status() {
        return status;
    }

    public void setRev1Status(XmlEnumBackupStatus status) {
        this.status = status;
    }

    @XmlElement(name = "volumeIds")
	@GenericFieldInfo(conv = GenericConv.BACKUP_INST_VOLUME_IDS)
    public Collection<String> getRev1VolumeIds() {
        return volumeIds;
    }

    public void setRev1VolumeIds(Collection<String> volumeIds) {
        this.volumeIds = volumeIds;
    }

	@Override
	public String getItemId() {
		return id;
	}
	
	/**
	 * Converted with CLONE_RET_TIME and returned exactly as stored, with no forever-date limit
	 * applied on read.
	 */
	@XmlElement(name = "retentionTime")
	@GenericFieldInfo(conv = GenericConv.CLONE_RET_TIME)
	public Date getRev1RetentionTime(){
		return retentionTime;
	
	}
	
	public void setRev1RetentionTime(Date date){
		retentionTime = date;
	}
	
	/**
	 * A body that sets only retentionTime passes. A body that also sets status fails with
	 * i18n_webapi_0354, because status is non-null.
	 */
	@Override
	public void validatePut() throws WebApiException {
	
		// retentionTime is left out on purpose because it is the one modifiable property. Any
		// field added later must be listed here, or a PUT will accept it without complaint.
		List<Object> attr= Arrays.asList(id,clone,status,volumeIds);
		
		if(!attr.stream().allMatch(s->s==null))
			{
				throw BadRequestException.create("i18n_webapi_0354","Only allowed attribute to modify is : retention time.");
			}
	}
}
