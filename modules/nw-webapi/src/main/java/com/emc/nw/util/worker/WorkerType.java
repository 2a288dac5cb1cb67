/*
 * Kinds of worker job; only RETIREDVM and REMOTE_AGENT can be created.
 */
package com.emc.nw.util.worker;

public enum WorkerType {
    RETIREDVM, PROTECTION_GROUP_PREVIEW, REMOTE_AGENT;

}
