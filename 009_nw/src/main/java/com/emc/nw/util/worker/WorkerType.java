/*
 * The kinds of flow; each selects its own task class and key scheme.
 */
package com.emc.nw.util.worker;

public enum WorkerType {
    RETIREDVM,
    PROTECTION_GROUP_PREVIEW
}
