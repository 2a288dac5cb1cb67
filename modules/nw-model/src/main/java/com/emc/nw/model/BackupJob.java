/*
 * Extends JobBaseObject with a job's status, type, schedule, retention, destination and
 * out-of-date items, and JAXB marshals it as a root element. The job type is held as a string. The
 * two setters restrict it to a Type constant name, and the two getters return it either raw or
 * with null turned into an empty string.
 */
package com.emc.nw.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class BackupJob extends JobBaseObject {

    private List<VMBaseObject> outOfDateItems;
    /** backup job status: started,incomplete,queued,running,pending */
    private String status;
    private String jobType;// VSS/NDMP PLUGINS SERVER ...
    @XmlTransient
    private String description;
    @XmlTransient
    private boolean enabled;
    private Schedule schedule;
    private BackupRetention retention;
    private BackupDestination backupDestination;


    public enum Type {
        VirtualMachine, Application, VMDK, ApplicationDb
    }
    /**
     * New jobs count as scheduled and not locked for editing.
     */
    private boolean scheduled = true;
    private boolean lockedToEdit = false;

    public BackupJob() {

    }

    public String getStatus() {

        return this.status;

    }

    /**
     * Creates an empty list on the first call if none is set, so callers never get null and items
     * they add stay in the job. Even after setOutOfDateItems(null), the next call creates a fresh
     * list.
     */
    public List<VMBaseObject> getOutOfDateItems() {

        if (outOfDateItems == null) {
            outOfDateItems = new ArrayList<VMBaseObject>();
        }
        return this.outOfDateItems;
    }

    /**
     * Turns null into "". The getJobTypeString method returns the raw value instead, which may be
     * null.
     */
    public String getJobType() {

        return this.jobType == null? "" : this.jobType;
    }

    public String getJobTypeString()
    {
    	return this.jobType;
    }

    public void setStatus(String aStatus) {

        this.status = aStatus;

    }

    public void setOutOfDateItems(List<VMBaseObject> items) {

        this.outOfDateItems = items;

    }

    public void setJobType(Type newOne) {

        // Stores the constant's name, for example Type.VMDK becomes "VMDK", and null clears the
        // type.
        this.jobType = newOne == null? null : newOne.name();
    }

	public void setJobTypeString(String newJobType)
	{
		// Throws before the assignment, IllegalArgumentException for an unknown name or
		// NullPointerException for null. The previous type is then kept and the exception reaches
		// the caller.
		Type.valueOf(newJobType);// test validity

		this.jobType = newJobType;
	}

    /**
     * These overrides read and write this class's own description and enabled fields.
     */
    @Override
    public String getDescription() {

        return this.description;
    }

    @Override
    public void setDescription(String description) {

        this.description = description;
    }

    @Override
    public boolean isEnabled() {

        return this.enabled;

    }

    @Override
    public void setEnabled(boolean isIt) {

        this.enabled = isIt;

    }

    public boolean isLockedToEdit() {
        return lockedToEdit;
    }

    public void setLockedToEdit(boolean lockedToEdit) {
        this.lockedToEdit = lockedToEdit;
    }


    public boolean isScheduled() {
        return scheduled;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    /**
     * Items are counted as 0 when getItems returns null.
     */
    @Override public String toString() {
        return
                "BackupJob [ name=" + getName() + ", uniqueId="
                        + getUniqueId() + ", items count="
                        + ((getItems() != null) ? getItems().size() : 0)
                        + " ]";

    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule aSchedule) {
        schedule = aSchedule;
    }

    public void setRetention(BackupRetention retention) {
        this.retention = retention;
    }

    public void setBackupDestination(BackupDestination backupDestination) {
        this.backupDestination = backupDestination;
    }
}
