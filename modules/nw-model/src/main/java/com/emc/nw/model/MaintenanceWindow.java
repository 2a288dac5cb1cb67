/*
 * JAXB bean describing a maintenance window by a backup start time, a backup duration and a
 * blackout duration, the last two in minutes. Values are stored as given, with no range checks.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

import java.beans.Transient;

@XmlRootElement
public class MaintenanceWindow { 
	
    private int backupStartTime; 
    private int backupDurationInMinutes; 
    private int blackoutDurationInMinutes; 

    public int getBackupStartTime(){
        return backupStartTime; 
    }
    public void setBackupStartTime(int aStartTime){
    	this.backupStartTime = aStartTime; 
    }
    public int getBackupDurationInMinutes(){
        return backupDurationInMinutes; 
    }
    public void setBackupDurationInMinutes(int backupDuration){
    	this.backupDurationInMinutes = backupDuration; 
    }
    /**
     * This is java.beans.Transient, which marks the property for JavaBeans introspection such as
     * XMLEncoder; it is not a JAXB annotation.
     */
    @Transient
    public int getBlackoutDurationInMinutes(){
        return blackoutDurationInMinutes; 
    }
    public void setBlackoutDurationInMinutes(int blackoutDuration){
    	this.blackoutDurationInMinutes = blackoutDuration; 
    }
    
    @Override
    public String toString(){
    	return "MaintenanceWindow [backupStartTime=" + this.getBackupStartTime() + 
    			", backupoutDurationInMin=" + this.getBackupDurationInMinutes() +
    			", blackoutDurationInMin=" + this.getBlackoutDurationInMinutes() + "]"; 
    }
}
