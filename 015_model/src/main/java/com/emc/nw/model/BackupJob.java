/*
 * Describes a backup job on top of JobBaseObject: what to protect (targets with plugins), when
 * (schedule), how long to keep it (retention), per-job options, the destination, and a job type
 * held as an enum name string. The targets, options and outOfDateItems getters create an empty
 * list on first use and return the stored list, so callers add entries through the getter and
 * never see null. Description and enabled are overridden to use this class's own fields.
 */
package com.emc.nw.model;

import com.emc.nw.model.backup.options.BackupOptions;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlSeeAlso({ GsanBackupDestination.class, DdrBackupDestination.class })
public class BackupJob extends JobBaseObject {

	public enum Type {
		VirtualMachine,
		Application,
		VMDK,
		ApplicationDb
	}
	private List<VMBaseObject> outOfDateItems;
	private Schedule schedule;
	private BackupRetention retention;
	private List<BackupTarget> targets;
	private List<BackupOptions> options;
	private String status;
	private String jobType;
	private Ddr ddr;
	private String description;
	private boolean enabled;

	// New jobs count as scheduled and editable until told otherwise.
	private boolean scheduled = true;
	private boolean lockedToEdit = false;
	private BackupDestination backupDestination;

	public Ddr getDdr() {
		return ddr;
	}

	public void setDdr(Ddr ddr) {
		this.ddr = ddr;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public BackupRetention getRetention() {
		return retention;
	}

	public String getStatus() {
		return status;
	}

	// Because the list is created lazily, a later setOutOfDateItems(null) is undone by the next
	// get, which hands back a fresh empty list.
	public List<VMBaseObject> getOutOfDateItems() {
		if (outOfDateItems == null)
			outOfDateItems = new ArrayList<VMBaseObject>();
		return outOfDateItems;
	}

	// Turns a missing type into an empty string, while getJobTypeString returns the raw value,
	// null included.
	public String getJobType() {
		return jobType == null ? "" : jobType;
	}

	public String getJobTypeString() {
		return jobType;
	}

	public void setSchedule(Schedule aSchedule) {
		schedule = aSchedule;
	}

	public void setRetention(BackupRetention retention) {
		this.retention = retention;
	}

	public void setStatus(String aStatus) {
		status = aStatus;
	}

	public void setOutOfDateItems(List<VMBaseObject> i) {
		outOfDateItems = i;
	}

	public void setJobType(Type newOne) {
	    jobType = newOne == null ? null : newOne.name();
	}

	// Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
	// for null before the assignment, so a bad value leaves the old type and reaches the caller as
	// an exception.
	public void setJobTypeString(String newJobType) {
		Enum.valueOf(Type.class, newJobType);
        jobType = newJobType;
	}

	public List<BackupTarget> getTargets() {
		if (targets == null) {
			targets = new ArrayList<BackupTarget>();
		}
		return targets;
	}

	public void setTargets(List<BackupTarget> targets) {
		this.targets = targets;
	}

	public List<BackupOptions> getOptions() {
		if (options == null) {
			options = new ArrayList<BackupOptions>();
		}
		return options;
	}

	public void setOptions(List<BackupOptions> options) {
		this.options = options;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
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

	public BackupDestination getBackupDestination() {
		return backupDestination;
	}

	public void setBackupDestination(BackupDestination backupDestination) {
		this.backupDestination = backupDestination;
	}

	@Override
	public String toString() {
		return "BackupJob [ name=" + getName() + ", uniqueId=" + getUniqueId() + ", items count=" + (getItems() != null ? getItems().size() : 0) + " ]";
	}

}
