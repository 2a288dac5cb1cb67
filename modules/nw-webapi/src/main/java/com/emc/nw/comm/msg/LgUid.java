package com.emc.nw.comm.msg;

/**
 * LgUid object represents a unique id in a long and a short format.
 */
public class LgUid {

    private String longId; // long format of id
    private String shortId; // short format of id

    public LgUid(String longId, String shortId) {
        this.longId = longId;
        this.shortId = shortId;
    }

    public String getLongId() {
        return longId;
    }

    public String getShortId() {
        return shortId;
    }
}
