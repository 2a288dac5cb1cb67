/*
 * Holds one shared string constant, the attribute name "*restricted data zone".
 */
package com.emc.nw.comm.constant;

public class MmdbConst {
    public final static String NSRATTR_RDZ = "*restricted data zone";
}
