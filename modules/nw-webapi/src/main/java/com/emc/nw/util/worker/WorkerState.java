/*
 * Outcome of a flow; cleanup removes Aborted, FatalError and Success entries.
 */
package com.emc.nw.util.worker;

public enum  WorkerState {
    Success, FatalError, FleetingError, Aborted

}
