/*
 * Jackson-bound description of one application item to restore: its name, backup time, whether it
 * is deferred to a later restore, and SQL options such as overwrite, no-recovery, stop-at time, a
 * new database name and a list of SqlDatabaseFile entries. Unlike VMwareApplicationData, it keeps
 * Jackson's default detection, so the annotated private fields and the public accessors are both
 * visible to it.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Unknown keys are ignored on read. On write, AdditionalRestores, BackupTime and Name lead, and
 * the remaining properties follow.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "AdditionalRestores",
    "BackupTime",
    "Name"
})
public class VMwareApplicationItem {
    // Being static, it is never written as a property of the item.
    public static final String NAME_LABEL = "APPLICATIONS:";

	@JsonProperty("Name")
    private String name;
	@JsonProperty("BackupTime")
    private String backupTime;
	@JsonProperty("AdditionalRestores")
    private boolean additionalRestores;		// set to true if this item will not be restored now but later, false (default) if not
	
	// SQL Mount (Start)
	@JsonProperty("OverwriteDatabase")
    private boolean overwriteDatabase;
	// SQL Restore (Start)
	@JsonProperty("NoRecovery")
    private boolean noRecovery;
	@JsonProperty("StopAtTime")
    private String stopAtTime;
	@JsonProperty("NewDatabaseName")
    private String newDatabaseName;
	// The JSON key is singular but holds an array of SqlDatabaseFile objects; when it is absent,
	// the list stays null.
	@JsonProperty("SQLDatabaseFile")
    private List<SqlDatabaseFile> sqlDatabaseFiles;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getBackupTime() {
		return backupTime;
	}
	public void setBackupTime(String backupTime) {
		this.backupTime = backupTime;
	}
	
    // The primitive booleans here read as false when their keys are missing, so absence cannot be
    // told apart from an explicit false.
    public boolean getAdditionalRestores() {
    	return additionalRestores;
    }
    public void setAdditionalRestores(boolean additionalRestores) {
    	this.additionalRestores = additionalRestores;
    }

	// SQL Mount (Start)
	public boolean getOverwriteDatabase() {
		return overwriteDatabase;
	}
	public void setOverwriteDatabase(boolean overwriteDatabase) {
	    this.overwriteDatabase = overwriteDatabase;
	}
	
	// SQL Restore (Start)
	public boolean getNoRecovery() {
		return noRecovery;
	}
	public void setNoRecovery(boolean noRecovery) {
	    this.noRecovery = noRecovery;
	}
	
	public String getStopAtTime() {
		return stopAtTime;
	}
	public void setStopAtTime(String stopAtTime) {
	    this.stopAtTime = stopAtTime;
	}
	
	public String getNewDatabaseName() {
		return newDatabaseName;
	}
	public void setNewDatabaseName(String newDBName) {
	    this.newDatabaseName = newDBName;
	}
	
	public List<SqlDatabaseFile> getSqlDatabaseFiles() {
		return sqlDatabaseFiles;
	}
	public void setSqlDatabaseFiles(List<SqlDatabaseFile> dbFiles) {
		this.sqlDatabaseFiles = dbFiles;
	}

}
