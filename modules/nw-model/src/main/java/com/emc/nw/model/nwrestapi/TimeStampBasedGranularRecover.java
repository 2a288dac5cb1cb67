/*
 * Pairs a source client resource id with a time stamp, both kept as unparsed strings. A recover
 * request holds it as its timeStampBasedGranularRecover value.
 */
package com.emc.nw.model.nwrestapi;

public class TimeStampBasedGranularRecover {
    private String sourceClientResID;
    private String timeStamp;

    public String getSourceClientResID() {
        return sourceClientResID;
    }

    public void setSourceClientResID(String sourceClientResID) {
        this.sourceClientResID = sourceClientResID;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
