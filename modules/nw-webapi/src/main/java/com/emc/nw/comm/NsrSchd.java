/*
 * Asks native code for the scheduled actions of one month and year, leaving out the action ids in
 * overrides, and returns them as an attribute array with no session or reconnect handling.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  Queries scheduled actions through a native call.
 */
public class NsrSchd
{
    private static final Logger logger = LoggerFactory.getLogger(NsrSchd.class);

    private native Attr[] querySchdImpl(int month, int year, String[] overrides)
            throws JniErrorinfoException, ErrinfoException;

    /**
     * Query scheduled actions for month and year.
     *
     * @param month  month for which query is required
     * @param year   year for which query is required
     * @param overrides    String Array of id's of action to be excluded
     * @return the scheduled actions, may be null
     */
    public Attr[] queryScheduledActions(int month, int year, String[] overrides) throws ErrinfoException, JniErrorinfoException {
        logger.debug("The query is for month : {} , year : {} and overrides : {}.", month, year, overrides);

        // The native array is returned as is; a null result skips the count log and reaches the
        // caller as null.
        Attr[] attr = this.querySchdImpl(month, year, overrides);

        if (attr != null){
            logger.debug("The number of actions : {}.", attr.length);
        }

        return attr;
    }
}
