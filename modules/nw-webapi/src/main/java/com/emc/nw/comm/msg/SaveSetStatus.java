/*
 * The possible results of SaveSet.getStatus, one for each pairing of a save set with a clone.
 */
package com.emc.nw.comm.msg;

public enum SaveSetStatus {
    UNKNOWN,
    ABORTED,
    BROWSABLE,
    INPROGRESS,
    RECOVERABLE,
    RECYCLABLE,
}
