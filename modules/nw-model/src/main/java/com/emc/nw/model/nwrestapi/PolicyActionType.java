/*
 * Names the kinds of action a policy workflow can run and maps each constant to the exact string
 * used in XML and by fromValue. JAXB uses the @XmlEnumValue string for both marshal and unmarshal,
 * while value() and fromValue give Java code the same mapping, so the annotation text and the
 * constructor argument must stay equal for every constant. Declaration order has no effect on
 * either mapping.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policyActionType")
@XmlEnum
public enum PolicyActionType {


    /**
     * Perform an autostage action. USe this action to perform a VBA or NDMP recover onto a device.
     *
     */
    @XmlEnumValue("Autostage")
    AUTOSTAGE("Autostage"),

    /**
     * This action facilitates the backup of data. It will create one worklist item per destination pool.
     *
     */
    @XmlEnumValue("Backup")
    BACKUP("Backup"),

    /**
     * This action creates a backup of the indexes that are associated with a data backup. The policy must contain a backup action before
     * an index backup can be added.
     *
     */
    @XmlEnumValue("BackupIndex")
    BACKUP_INDEX("BackupIndex"),

    /**
     * Performs a configuration connectivity check with a vCenter for any VBA clients configured for the policy.
     *
     */
    @XmlEnumValue("CheckConnectivity")
    CHECK_CONNECTIVITY("CheckConnectivity"),

    /**
     * Clones savesets to a different pool. Clones are tracked in the media database as new savetimes.
     *
     */
    @XmlEnumValue("Clone")
    CLONE("Clone"),

    /**
     * Rebuilds the media database file and re-populates it with data from the index files. The following constraints exist for this action:
     *
     *
     * You cannot discover data for a file system save set on a NetWare client.
     *
     *
     * You cannot discover data for a DMSP save set on an HP-UX client.
     *
     *
     *
     */
    @XmlEnumValue("Discover")
    DISCOVER("Discover"),

    /**
     * Runs a command only on applicable clients.
     *
     */
    @XmlEnumValue("Execute")
    EXECUTE("Execute"),

    /**
     * Facilitates the removal of entries from the client file index.
     *
     */
    @XmlEnumValue("Expire")
    EXPIRE("Expire"),

    /**
     * Facilitates the removal of entries from the media database.
     *
     */
    @XmlEnumValue("Exercise")
    EXERCISE("Exercise"),

    /**
     * Creates file index entries from the previously backed-up data.
     *
     */
    @XmlEnumValue("GenerateIndex")
    GENERATE_INDEX("GenerateIndex"),

    /**
     * Integrity Checks (IC) Performs a check of the media db to determine if the client file indexes are in sync with the database.
     *
     */
    @XmlEnumValue("IntegrityCheck")
    INTEGRITY_CHECK("IntegrityCheck"),

    /**
     * Run an external command and you can specify the size of the resulting message on the worklist, and optionally create a save set from the
     * output of the command.
     *
     */
    @XmlEnumValue("Probe")
    PROBE("Probe"),

    /**
     * Recovers all available space from the mount point specified in the action, and do not specify an end point.
     *
     */
    @XmlEnumValue("RecoverSpace")
    RECOVER_SPACE("RecoverSpace"),

    /**
     * Configures savegroups to be executed in a sequence. A hierarchical list is created so that you can specify the order the groups are started
     * from within the server backup action. You must add groups to the application and drag them to the root task, which contains the
     * ServerBackup action. If you do not surround the sequence in a ServerBackup action, then a new savegroup entry in the list is created.
     *
     */
    @XmlEnumValue("ServerBackup")
    SERVER_BACKUP("ServerBackup"),

    /**
     * Discover a virtual machine's backups. Using this action, you can discover a specific checkpoint backup; or, you can discover all backups
     * that have been indexed on a disk device by a VM backup action.
     *
     */
    @XmlEnumValue("VbaCheckpointDiscover")
    VBA_CHECKPOINT_DISCOVER("VbaCheckpointDiscover"),

    /**
     * Perform a VBA checkpoint backup.
     *
     */
    @XmlEnumValue("VbaCheckpointBackup")
    VBA_CHECKPOINT_BACKUP("VbaCheckpointBackup");
    /**
     * Wire string for the constant, set once in the constructor; for example, BACKUP_INDEX holds
     * "BackupIndex".
     */
    private final String value;

    PolicyActionType(String v) {
        value = v;
    }

    /**
     * Returns the wire form, not name(): GENERATE_INDEX.value() is "GenerateIndex", while
     * GENERATE_INDEX.name() is "GENERATE_INDEX".
     */
    public String value() {
        return value;
    }

    /**
     * Scans values() in order for a case-sensitive exact match: fromValue("Clone") returns CLONE,
     * but "clone" or "CLONE" matches nothing.
     */
    public static PolicyActionType fromValue(String v) {
        for (PolicyActionType c: PolicyActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when nothing matches, including for a null argument, since equals never returns
        // true for null; the unmatched text becomes the exception message, so null gives a null
        // message.
        throw new IllegalArgumentException(v);
    }

}
