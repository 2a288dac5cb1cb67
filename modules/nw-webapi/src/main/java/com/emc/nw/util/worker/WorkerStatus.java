/*
 * Progress of a flow, which the manager, the tasks and cleanup move through.
 */
package com.emc.nw.util.worker;

public enum WorkerStatus {

    Pending,

    Running,

    Blocked,

    Completed
}
