/*
 * Holds one database name and its backup versions from JSON, URL-decoding the name on each set
 * just as ApplicationInstance does; unknown keys are skipped.
 */
package com.emc.nw.model.vproxyapi;

import java.net.URLDecoder;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Database {
    private static final Log log = LogFactory.getLog(Database.class);

    @JsonProperty(value = "Database")
    private String database;

    @JsonProperty(value = "BackupVersions")
    private List<DatabaseBackupVersion> backupVersions;

    public Database() {
        // Empty constructor
    }

    public Database(String database) {
        setDatabase(database);
    }

    public String getDatabase() {
        return this.database;
    }

    /* decode database: replace ‘+’ with ‘%2B’, then run URLDecoder.decode()  */
    public void setDatabase(String database) {
        try {
            // Replacing '+' with "%2B" keeps a plus literal, so "db+1" decodes to "db+1" rather
            // than "db 1".
            database = database.replace("+", "%2B");
            database = URLDecoder.decode(database, "UTF-8");
        } catch (Exception e) {
            log.error("Exception trying to URL decode the database name '" +
                    database + "': " + e);
        }
        // When decoding throws, the failure is only logged and the value reached so far is stored:
        // a null name stays null, and after a bad escape any '+' remains "%2B".
        this.database = database;
    }

    public List<DatabaseBackupVersion> getBackupVersions() {
        return this.backupVersions;
    }

    public void setBackupVersions(List<DatabaseBackupVersion> backupVersions) {
        this.backupVersions = backupVersions;
    }
}
