package com.emc.nw.comm.msg;

import java.util.Date;

/**
 * A save time range for media database save set queries, both ends included. The third value is
 * passed as 0 by every caller.
 */
public class MmdbRange
{
    private Date start;
    private Date end;
    private long limit;

    public MmdbRange(Date start, Date end, long limit)
    {
        this.start = start;
        this.end = end;
        this.limit = limit;
    }

    public Date getStart()
    {
        return start;
    }

    public Date getEnd()
    {
        return end;
    }

    public long getLimit()
    {
        return limit;
    }
}
