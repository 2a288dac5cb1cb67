/*
 * The save-set kinds that SaveSet.getType picks from flag bits, with FILE as the fallback.
 */
package com.emc.nw.comm.msg;

public enum SaveSetType {
    COVERSET,
    DSA,
    FILE,
    NDMP,
    RAW,
    SNAPSHOT,
}
