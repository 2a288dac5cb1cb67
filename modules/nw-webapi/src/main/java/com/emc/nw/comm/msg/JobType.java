/*
 * Maps each job type constant to a fixed integer code, read back through getValue. The codes run
 * from 0 to 36 in declaration order with no gaps, so each one currently equals the constant's
 * ordinal. Callers should still read getValue, because that is the stored code.
 */
package com.emc.nw.comm.msg;

/**
 * JobType enum contains all NetWorker job types.
 */
public enum JobType {
    RCMD_JOB(0),
    SAVEFS_JOB(1),
    SAVE_JOB(2),
    RECOVER_JOB(3),
    SAVEGRP_JOB(4),
    SAVEINDEX_JOB(5),
    BOOTSTRAP_JOB(6),
    CLONE_JOB(7),
    SSC_JOB(8),
    NOTIFICATION_JOB(9),
    UTILITY_JOB(10),
    VSS_JOB(11),
    SNAP_JOB(12),
    ARCHIVE_JOB(13),
    DEVICE_JOB(14),
    CP_MASTER_JOB(15),
    CP_CLIENT_JOB(16),
    CP_WORKER_JOB(17),
    BMR_JOB(18),
    PROBE_JOB(19),
    TASK_JOB(20),
    RECOPY_JOB(21),
    REHYD_JOB(22),
    PRE_JOB(23),
    POST_JOB(24),
    VBASAVE_JOB(25),
    POLICY_JOB(26),
    ACTION_JOB(27),
    BACKUP_ACTION_JOB(28),
    PROBE_ACTION_JOB(29),
    DISCOVER_ACTION_JOB(30),
    GENERATE_INDEX_ACTION_JOB(31),
    WORKFLOW_JOB(32),
    CHECK_CONNECTIVITY_ACTION_JOB(33),
    VPROXYFLR_MOUNT_JOB(34),
    VPROXY_MANAGEMENT_JOB(35),
    VPROXYFLR_RECOVER_JOB(36),
    /**
     * The lone semicolon ends the constant list. A new type goes above it with the next code, 37.
     */
    ;

    private int value;

    private JobType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
