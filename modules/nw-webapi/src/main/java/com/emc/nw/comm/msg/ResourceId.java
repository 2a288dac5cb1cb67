/*
 * Pairs a resNum string with an optional sequence number, where null seqNum means there is none.
 * toString shows the number in brackets when it is present.
 */
package com.emc.nw.comm.msg;

public class ResourceId {

    private String resNum;
    private Long seqNum;

    public ResourceId(String resNum) {
        this.resNum = resNum;
        this.seqNum = null;
    }

    public ResourceId(String resNum, long seqNum) {
        this.resNum = resNum;
        // The primitive long is boxed, so this form never leaves seqNum null.
        this.seqNum = seqNum;
    }

    public ResourceId(String resNum, Long seqNum) {
        this.resNum = resNum;
        this.seqNum = seqNum;
    }

    public String getResNum() {
        return resNum;
    }

    public Long getSeqNum() {
        return seqNum;
    }

    /**
     * For example, resNum "r1" with seqNum 5 gives "r1(5)", and with no seqNum it gives "r1".
     */
    public String toString() {
        String s = resNum;

        if (seqNum != null) {
            s += "(" + seqNum + ")";
        }
        return s;
    }
}
