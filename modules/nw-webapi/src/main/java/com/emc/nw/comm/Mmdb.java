/*
 * Wraps native calls that read and update volume and save set records for one server, using the
 * server name and token given at construction. Every public operation follows the same sequence:
 * it opens a native session with openImpl, runs one native query or update, records the elapsed
 * time in a statistics object that all instances share, and calls closeImpl in a finally block.
 * Overloads that take collections turn them into arrays through CommUtils and delegate to the
 * array versions. Results come back as arrays, lists or single records, and single-record lookups
 * return null when nothing matches.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.MmdbRange;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.SavesetData;
import com.emc.nw.comm.msg.VMwareProtectedVm;
import com.emc.nw.comm.msg.Volume;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.comm.util.NsrUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each public method pairs openImpl with closeImpl inside its own try block, so on the Java side
 * no session stays open between calls and one instance can serve any number of operations in turn.
 */
public class Mmdb {
    private native void closeImpl();

    private native Volume[] fetchVolumeByAttrsImpl(Attr[] attrs, boolean ssids) throws ErrinfoException, JniErrorinfoException;

    private native Volume[] fetchVolumeByIdsImpl(String name, boolean ssids) throws ErrinfoException, JniErrorinfoException;

    private native Volume[] fetchVolumeByNameImpl(String name, boolean ssids) throws ErrinfoException, JniErrorinfoException;

    private native void openImpl(String server, String samlToken) throws JniErrorinfoException;

    private native SaveSet queryBySsidImpl(String ssid) throws ErrinfoException, JniErrorinfoException;

    /**
     * The two boolean flags travel with the dates; updateSS sends a null date whenever the
     * matching flag is true.
     */
    private native void updateSSImpl(
            String ssid,
            Date browseTime,
            Date retentionTime,
            boolean isBrowseDateForever,
            boolean isRetentionDateForever)
            throws ErrinfoException, JniErrorinfoException;

    private native SaveSet getLatestSaveSetImpl(String hostname, String name) throws ErrinfoException,
            JniErrorinfoException;

    private native SavesetData[] getSaveSetsForVolumeImpl(String hostname, String volumeID) throws ErrinfoException,
            JniErrorinfoException;

    private native SaveSet[] getLatestSaveSetsImpl(String hostname) throws ErrinfoException, JniErrorinfoException;

    private native VMwareProtectedVm getLatestProtectedVmImpl(String hostname, String name) throws ErrinfoException,
            JniErrorinfoException;

    private native ArrayList<VMwareProtectedVm> getLatestProtectedVmsImpl(String hostname, Attr[] attrs)
            throws ErrinfoException,
            JniErrorinfoException;

    /**
     * The two-argument public overload passes null for ssname, mr, level, regexAttrs and lastSsid,
     * so this call can receive nulls for all of them.
     */
    private native SaveSet[] getSaveSetRangeImpl(String hostname, String s, Attr[] attrs, MmdbRange mr, String level,
                                                 Attr[] regexAttrs, String lastSsid, boolean clone) throws ErrinfoException, JniErrorinfoException;

    /**
     * operation and operationValue are primitive ints here, while the public wrapper takes Integer
     * and unboxes them at the call.
     */
    private native void performVolumeOperationsImpl(String hostname, String vId, int operation, int operationValue,
                                                    String location) throws ErrinfoException, JniErrorinfoException;

    private static final Logger logger = LoggerFactory.getLogger(Mmdb.class);
    /**
     * Shared by every instance. Each successful operation adds one response time measured from
     * before openImpl, so the figure includes session setup. A call that throws records nothing,
     * because it skips addResponseTime.
     */
    private static final SessionStats stats = new SessionStats();

    /**
     * server and samlToken are passed to openImpl at the start of every operation, and no shown
     * code changes them after construction.
     */
    private String server;
    private String samlToken;

    public Mmdb(String server, String samlToken) {
        this.server = server;
        this.samlToken = samlToken;
    }

    private void close() {
        logger.debug("Closing connection to mmdb.");
        closeImpl();
    }

    /**
     * Passes a null name to fetchVolumeByNameImpl and returns the whole array unchanged,
     * forwarding ssids as given.
     */
    public Volume[] fetchVolumes(boolean ssids) throws JniErrorinfoException, ErrinfoException {
        logger.debug("Fetch volumes: ssids '{}'.", ssids);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            Volume[] result = fetchVolumeByNameImpl(null, ssids);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result.length);
            return result;
        } finally {
            // This runs even when openImpl itself threw, so closeImpl is called on every path out
            // of the try block.
            closeImpl();
        }
    }

    public Volume[] fetchVolumeByAttrs(Attr[] attrs, boolean ssids) throws JniErrorinfoException, ErrinfoException {
        logger.debug("Fetch volume: attrs '{}', ssids '{}'.", attrs, ssids);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            Volume[] result = fetchVolumeByAttrsImpl(attrs, ssids);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result.length);
            return result;
        } finally {
            closeImpl();
        }
    }

    /**
     * Converts the collection with CommUtils.toArray, runs the array overload with its own open
     * and close cycle, and wraps the resulting array with CommUtils.asList.
     */
    public List<Volume> fetchVolumeByAttrs(Collection<Attr> attrs, boolean ssids) throws JniErrorinfoException, ErrinfoException {
        Volume[] result = fetchVolumeByAttrs(CommUtils.toArray(attrs), ssids);
        return CommUtils.asList(result);
    }

    /**
     * An IllegalArgumentException from opening or from the native lookup counts as no match. The
     * result becomes an empty array, no response time is recorded, and the method returns null.
     * Other exceptions propagate after closeImpl.
     */
    public Volume fetchVolumeById(String id, boolean ssids) throws JniErrorinfoException, ErrinfoException {
        logger.debug("Fetch volume: id '{}', ssids '{}'.", id, ssids);
        Volume[] result;
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            result = fetchVolumeByIdsImpl(id, ssids);
            stats.addResponseTime(start);

        } catch (IllegalArgumentException e) {
            result = new Volume[]{};
        } finally {
            closeImpl();
        }
        logger.debug("Number of results: '{}'.", result.length);
        // Only the first volume is returned when several come back; a three-element result yields
        // result[0] and drops the other two.
        return result.length > 0 ? result[0] : null;
    }

    /**
     * operation and operationValue are unboxed to int at the native call. Passing null for either
     * throws NullPointerException after openImpl has already run, and closeImpl still runs in
     * finally.
     */
    public void performVolumeOperation(String hostname, String vId, Integer operation, Integer operationValue,
                                       String location) throws JniErrorinfoException, ErrinfoException {
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            performVolumeOperationsImpl(hostname, vId, operation, operationValue, location);

            stats.addResponseTime(start);

        } finally {
            closeImpl();
        }
    }

    /**
     * Logs the name, then returns the first element of the fetched array, or null when the array
     * is empty.
     */
    public Volume fetchVolumeByName(String name, boolean ssids) throws JniErrorinfoException, ErrinfoException {
        logger.debug("Fetch volume: name '{}', ssids '{}'.", name, ssids);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            Volume[] result = fetchVolumeByNameImpl(name, ssids);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result.length);
            return result.length > 0 ? result[0] : null;
        } finally {
            closeImpl();
        }
    }

    private void open() throws JniErrorinfoException {
        logger.debug("Opening connection to mmdb: server '{}'.", server);
        long start = System.nanoTime();
        openImpl(server, samlToken);
        stats.addResponseTime(start);
    }

    /**
     * May return null; the debug log reports 0 or 1 results to match.
     */
    public SaveSet getLatestSaveSet(String hostname, String name) throws ErrinfoException, JniErrorinfoException {
        logger.debug("GetLatestSaveSet: hostname '{}', name '{}'.", hostname, name);
        try {

            long start = System.nanoTime();
            openImpl(server, samlToken);
            SaveSet result = getLatestSaveSetImpl(hostname, name);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result != null ? 1 : 0);
            return result;
        } finally {
            closeImpl();
        }
    }

    public List<SaveSet> getLatestSaveSets(String hostname) throws ErrinfoException, JniErrorinfoException {
        logger.debug("GetLatestSaveSets: hostname '{}'.", hostname);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            SaveSet[] result = getLatestSaveSetsImpl(hostname);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result.length);
            // Arrays.asList wraps the native array as a fixed-size list backed by it, so callers
            // cannot add or remove elements.
            return Arrays.asList(result);
        } finally {
            closeImpl();
        }
    }

    public List<VMwareProtectedVm> getLatestProtectedVms(String hostname, Collection<Attr> attrs)
            throws ErrinfoException, JniErrorinfoException {
        logger.debug("GetLatestProtectedVms: hostname '{}'.", hostname);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            ArrayList<VMwareProtectedVm> result = getLatestProtectedVmsImpl(hostname, CommUtils.toArray(attrs));
            // A null from the native call is replaced with an empty list, so callers never receive
            // null from this method.
            if (result == null)
                result = new ArrayList<VMwareProtectedVm>();
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result.size());
            return result;
        } finally {
            closeImpl();
        }
    }

    public VMwareProtectedVm getLatestProtectedVm(String hostname, String name) throws ErrinfoException,
            JniErrorinfoException {
        logger.debug("GetLatestProtectedVm: hostname '{}', name '{}'.", hostname, name);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            VMwareProtectedVm result = getLatestProtectedVmImpl(hostname, name);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result != null ? 1 : 0);
            return result;
        } finally {
            closeImpl();
        }
    }

    /**
     * Convenience form with no save set name, range, level, regex filters or resume ssid. clone is
     * fixed to true and filters is the only attribute set.
     */
    public List<SaveSet> getSaveSetRange(String hostname, Collection<Attr> filters) throws ErrinfoException, JniErrorinfoException {
        SaveSet[] result = getSaveSetRange(hostname, null, CommUtils.toArray(filters), null, null, null, null, true);
        return Arrays.asList(result);
    }

    /**
     * Turns both attribute collections into arrays and delegates to the array version. That
     * version makes the single native round trip, and the resulting array is wrapped as a
     * fixed-size list.
     */
    public List<SaveSet> getSaveSetRange(String hostname, String ssname, Collection<Attr> attrs,
        MmdbRange mr, String level,
        Collection<Attr> regexAttrs, String lastSsid, boolean clone)
        throws ErrinfoException, JniErrorinfoException {
        SaveSet[] result = getSaveSetRange(hostname, ssname, CommUtils.toArray(attrs), mr, level, CommUtils.toArray(regexAttrs), lastSsid,
                clone);
        return Arrays.asList(result);
    }

    /**
     * Returns a fixed-size list view of the native array for the given host and volume id.
     */
    public List<SavesetData> getSaveSetsForVolume(String hostname,String volumeID) throws ErrinfoException,
            JniErrorinfoException {
        logger.debug("GetSaveSetsForVolume: '{}'.", volumeID);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            SavesetData[] result = getSaveSetsForVolumeImpl(hostname,volumeID);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", result.length);
            return Arrays.asList(result);
        } finally {
            closeImpl();
        }
    }

    /**
     * All save set range queries end here. Each argument is handed to getSaveSetRangeImpl
     * unchanged, so any null filter passes through as null.
     */
    public SaveSet[] getSaveSetRange(String hostname, String ssname, Attr[] attrs, MmdbRange mr, String level,
      Attr[] regexAttrs, String lastSsid, boolean clone)
      throws ErrinfoException, JniErrorinfoException {
        logger.debug("GetSaveSetRange hostname '{}', ssname '{}', attrs '{}', mr '{}', level '{}', regexAttrs '{}', lastSsid '{}', clone '{}'.",
                hostname, ssname, attrs, mr, level, regexAttrs, lastSsid, clone);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            SaveSet[] result = getSaveSetRangeImpl(hostname, ssname, attrs, mr, level, regexAttrs, lastSsid, clone);
            stats.addResponseTime(start);

            logger.debug("Number of results: '{}'.", result.length);
            return result;
        } finally {
            closeImpl();
        }
    }
    public SaveSet queryBySsid(String ssid) throws ErrinfoException, JniErrorinfoException {
        logger.debug("QueryBySsid: ssid '{}'.", ssid);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            SaveSet ss = queryBySsidImpl(ssid);
            stats.addResponseTime(start);
            logger.debug("Number of results: '{}'.", ss == null ? 0 : 1);
            return ss;
        } finally {
            closeImpl();
        }
    }

    /**
     * A date in the forever year is sent as null with its flag set to true. The native side
     * therefore never gets a concrete date together with a true forever flag for the same field.
     */
    public void updateSS(String ssid, Date browseTime, Date retentionTime) throws ErrinfoException, JniErrorinfoException {
        logger.debug("QueryBySsid: ssid '{}'.", ssid);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            boolean isBrowseDateForever = NsrUtils.isForeverDateYear(browseTime);
            boolean isRetentionDateForever = NsrUtils.isForeverDateYear(retentionTime);

            browseTime = isBrowseDateForever ? null : browseTime;
            retentionTime = isRetentionDateForever ? null : retentionTime;
            // The dates may already have been replaced by null at this point, and the flags carry
            // the forever information in their place.
            updateSSImpl(ssid, browseTime, retentionTime, isBrowseDateForever, isRetentionDateForever);
            stats.addResponseTime(start);
        } finally {
            closeImpl();
        }
    }

    private native long getRetentionTimeImpl(String ssid, String cloneId) throws ErrinfoException, JniErrorinfoException;

    /**
     * The native long is autoboxed, so the returned Long is never null, and the log always reports
     * exactly one result.
     */
    public Long getRetentionTime(String ssid, String cloneId) throws ErrinfoException, JniErrorinfoException {
        logger.debug("getRetentionTime: ssid '{}', cloneid '{}'.", ssid, cloneId);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            Long retentionTime = getRetentionTimeImpl(ssid, cloneId);
            stats.addResponseTime(start);

            logger.debug("Number of results: '{}'.", 1);
            return retentionTime;
        } finally {
            closeImpl();
        }
    }

    private native void updateRetentionTimeImpl(
            String ssid,
            String cloneid,
            Date retentionTime,
            boolean isRetentionForever)
            throws ErrinfoException, JniErrorinfoException;

    /**
     * Unlike updateSS, this passes the date unchanged even when isForeverDateYear flags it, and
     * sends the flag beside it.
     */
    public void changeRetentionTime(String ssid, String cloneId, Date retentionTime) throws ErrinfoException,
            JniErrorinfoException {
        logger.debug("changeRetentionTime: ssid '{}', cloneid '{}', retentionTime '{}'", ssid, cloneId, retentionTime);
        try {
            long start = System.nanoTime();
            openImpl(server, samlToken);
            updateRetentionTimeImpl(ssid, cloneId, retentionTime, NsrUtils.isForeverDateYear(retentionTime));
            stats.addResponseTime(start);
            logger.debug("changeRetentionTime");
        } finally {
            closeImpl();
        }
    }

    /**
     * Returns the shared object itself rather than a snapshot, so callers see live totals gathered
     * from every Mmdb instance.
     */
    public static SessionStats getStats() {
        return stats;
    }

    /**
     * Clears the statistics for all instances at once, because stats is a single static object.
     */
    public static void resetStats() {
        stats.reset();
    }
}
