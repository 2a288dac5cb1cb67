/*
 * Holds one catalog entry as a plain bean: a backup id with its start and end times. Unknown JSON
 * properties are ignored on input. The time getters carry RapFieldInfo tagged with the
 * RapConv.DATE_NSR conversion.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name="HanaCatelogEntity", namespace="urn:com.emc.nw.restapi")
@XmlType(name="HanaCatelogEntity", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
@JsonIgnoreProperties(ignoreUnknown=true)
public class XmlHanaCatalogEntity {

    private String backupId;
    private Date startTime;
    private Date endTime;
	    
    /**
     * This explicit no-argument constructor lets binding frameworks instantiate the bean.
     */
    public XmlHanaCatalogEntity() {
    	
    }
    
    public String getBackupId() {
    	return backupId;
    }
    public void setBackupId(String backupId) {
    	this.backupId = backupId;
    }
    
  
    @RapFieldInfo(conv=RapConv.DATE_NSR)
    public Date getStartTime() {
    	return startTime;
    }
    public void setStartTime(Date startTime) {
    	this.startTime = startTime;
    }
    
    @RapFieldInfo(conv=RapConv.DATE_NSR)
    public Date getEndTime() {
        return endTime;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }    
}
