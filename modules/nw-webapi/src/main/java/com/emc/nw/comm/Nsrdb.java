/*
 * Wraps a native connection to a NetWorker RAP database. Every public operation follows the same
 * steps: reopen the connection if it is closed, call the matching native method, record the call's
 * response time in a statistics object shared by all instances, and return the result. dbHandle
 * holds the connection state, and a value of 0 means closed. Because of the lazy reopen, callers
 * never have to call open themselves. On failure the connection is closed (always for
 * JniErrorinfoException, only for RPC-type ErrinfoException) and the exception is rethrown, so the
 * next call reconnects. Debug and trace logging hide the recover options attribute and the proxy
 * admin password attribute.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DriveData;
import com.emc.nw.comm.msg.LibOpResponse;
import com.emc.nw.comm.msg.LibraryData;
import com.emc.nw.comm.msg.LibraryOperationData;
import com.emc.nw.comm.msg.OpStatus;
import com.emc.nw.comm.msg.ProtectionDetail;
import com.emc.nw.comm.msg.ReconfigStorageNodeLibraryInput;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.msg.VMwareWorkItemSelection;
import com.emc.nw.comm.session.Session;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.comm.util.CommUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RAP database.
 *
 */
public class Nsrdb extends Session {

    private static final Logger logger = LoggerFactory.getLogger(Nsrdb.class);

    /**
     * Static, so response times from every instance and every operation collect in one object,
     * exposed through getStats and resetStats. Only calls that return normally are timed, because
     * a thrown exception skips addResponseTime.
     */
    private static final SessionStats stats = new SessionStats();

    /**
     * Attribute holding the NetWorker admin password for proxy backups
     */
    public static final String ACTION_BACKUP_VPROXY_SYSADMIN_PASSWD = "abvProxySysAdminPassword";

    /**
     * Native connection handle. reopenClosedChannel treats 0 as closed and calls open when it sees
     * that value.
     */
    protected long dbHandle;
    /**
     * Server name, used here only in the open log message. It stays null when the no-argument
     * constructor is used.
     */
    protected String server;

    /**
     * Releases the native connection. close calls it without recording a response time.
     */
    private native void closeImpl();

    private native ResourceId createImpl(Resource res) throws ErrinfoException, JniErrorinfoException;

    private native void deleteImpl(ResourceId rid) throws ErrinfoException, JniErrorinfoException;

    private static native long nsrGetDate(String dateString);

    /**
     * Receives the SAML token that open reads from the session.
     */
    private native void openImpl(String samlToken) throws JniErrorinfoException;

    /**
     * numRes caps how many resources come back. A null show array reaches this method unchanged,
     * while an empty one is rewritten by query first.
     */
    private native Resource[] queryImpl(Attr[] query, Attr[] show, int numRes) throws ErrinfoException, JniErrorinfoException;

    private native Resource queryByResidImpl(ResourceId resId, Attr[] show) throws ErrinfoException, JniErrorinfoException;

    private native ResourceId[] queryIdsImpl(Attr[] query, int numRes) throws ErrinfoException, JniErrorinfoException;

    private native void updateImpl(Resource res) throws ErrinfoException, JniErrorinfoException;

    /**
     * The three boolean flags are fixed by the public deleteClone wrapper, not chosen by its
     * callers.
     */
    private native void deleteCloneImpl(String sid, String cid, boolean force, boolean deleteData, boolean deleteVolumes) throws ErrinfoException, JniErrorinfoException;

    private native void deleteSaveSetImpl(String id, boolean force, boolean deleteVolumes) throws ErrinfoException, JniErrorinfoException;

    private native void deleteVolumeImpl(String id, boolean force, boolean deleteSaveSets) throws ErrinfoException, JniErrorinfoException;

    private native ProtectionDetail[] getVmProtectonInfoImpl(String vCenterHostname, String vmUuid) throws ErrinfoException, JniErrorinfoException;

    private native String buildVmGroupJsonImpl(String vCenter, String groupName, Attr[] addList, Attr[] delList, boolean collapse) throws ErrinfoException, JniErrorinfoException;

    private native VMwareWorkItemSelection buildVmGroupAttrsImpl(String json) throws ErrinfoException, JniErrorinfoException;

    private native void scanOrConfigForDevicesImpl(String storageNodeName, String scanType, String mode) throws ErrinfoException, JniErrorinfoException;

    private native void configForDevicesImpl(ReconfigStorageNodeLibraryInput configLibData) throws ErrinfoException, JniErrorinfoException;

    private native LibraryData getSlotAndDeviceDataImpl(String hostname, String auto_name) throws ErrinfoException, JniErrorinfoException;

    private native DriveData[] getDriveDataImpl(String hostname, String storagenodeName, String libName) throws ErrinfoException, JniErrorinfoException;

    private native LibOpResponse libraryOperationImpl(String hostname, LibraryOperationData libLabel) throws ErrinfoException, JniErrorinfoException;

    private native OpStatus startOpStatImpl(String hostname, String opInstance, String operation) throws ErrinfoException, JniErrorinfoException;

    private native DriveData[] getJukeboxDriveDataImpl(String hostname, String libName) throws ErrinfoException, JniErrorinfoException;

    /**
     * Passes null to the single-argument Session constructor and leaves server null.
     */
    public Nsrdb() {
        super(null);
    }

    /**
     * key and samlToken are handed to Session; getKey is used in log messages and getSamlToken is
     * read back in open.
     */
    public Nsrdb(String server, String key, String samlToken) {
        super(key, samlToken);
        this.server = server;
    }

    @Override
    public void close() {
        logger.debug("Closing connection to RAP database: key '{}'.", getKey());
        closeImpl();
    }

    /**
     * When debug logging is on, an 'NSR recover' resource is logged without its recover options
     * attribute. The isDebugEnabled guard avoids building the filtered copy when debug logging is
     * off.
     */
    public ResourceId create(Resource res) throws ErrinfoException, JniErrorinfoException {
        if (logger.isDebugEnabled()) {
            if(isNsrRecoverType(res)) {
                logger.debug("Create resId '{}', attrs '{}'.", res.getResId(), getAttributesExcludingSecurityStrings(res));
            } else {
                logger.debug("Create resId '{}', attrs '{}'.", res.getResId(), getAttributesExcludingSecurityStrings(res));
            }
        }
        // Reconnects first if an earlier failure closed the connection.
        reopenClosedChannel();
        ResourceId id = null;
        try {
            long start = System.nanoTime();
            // start is taken just before the native call, so the recorded time covers only that
            // call.
            id = createImpl(res);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            // Only RPC-type errors close the connection; other ErrinfoException types leave it
            // open for the next call.
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            // A JNI-level failure always closes the connection, so the next call goes through open
            // again via reopenClosedChannel.
            close();
            throw je;
        }
        logger.debug("Created resId '{}'.", id);
        return id;
    }

    /**
     * Looks for an attribute named 'type' whose value is 'NSR recover'. A null or empty attribute
     * array, null names and null values never match, so such resources give false.
     */
    private boolean isNsrRecoverType(Resource res) {
        Attr[] attributes = res.getAttrs();
        if (attributes != null && attributes.length > 0) {
            for (Attr attribute : attributes) {
                if (attribute.getName() != null && attribute.getName().equals("type")) {
                    if (attribute.getValue() != null
                            && attribute.getValue().equals("NSR recover")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a copy of the attributes without 'recover options' and without the proxy admin
     * password attribute. Attributes with a null name are
     * dropped as well; for example, [type, name, recover options, a null-named attr] gives [type,
     * name]. The copy is used only for logging.
     */
    private Attr[] getAttributesExcludingSecurityStrings(Resource res) {
        Attr[] attributes = res.getAttrs();
        Collection<Attr> retAttribs = new ArrayList<>();
        if(attributes != null && attributes.length > 0) {
            for(Attr attribute : attributes) {
                if(attribute.getName() != null && !attribute.getName().equals("recover options")
                        && !ACTION_BACKUP_VPROXY_SYSADMIN_PASSWD.equals(attribute.getName())) {
                    retAttribs.add(attribute);
                }
            }
        }
        return CommUtils.toArray(retAttribs);
    }

    /**
     * Follows the shared pattern: reopen, timed native call, then close on an RPC or JNI failure
     * and rethrow.
     */
    public void delete(ResourceId rid) throws IllegalArgumentException, ErrinfoException, JniErrorinfoException {
        logger.debug("Delete resId '{}'.", rid);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            deleteImpl(rid);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
    }

    /**
     * Always passes force true, with deleteData and deleteVolumes both false.
     */
    public void deleteClone(String sid, String cid) throws ErrinfoException, JniErrorinfoException {
        logger.debug("Delete clone: sid '{}', cid '{}'.", sid, cid);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            deleteCloneImpl(sid, cid, true, false, false);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Deleted clone: sid '{}', cid '{}'.", sid, cid);
    }

    /**
     * Always passes force true and deleteVolumes false.
     */
    public void deleteSaveSet(String id) throws ErrinfoException, JniErrorinfoException {
        logger.debug("Delete save set: id '{}'.", id);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            deleteSaveSetImpl(id, true, false);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Deleted save set: id '{}'.", id);
    }

    /**
     * Always passes force true and deleteSaveSets true, so the native call is asked to remove the
     * volume's save sets too.
     */
    public void deleteVolume(String id) throws ErrinfoException, JniErrorinfoException {
        logger.debug("Delete volume: id '{}'.", id);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            deleteVolumeImpl(id, true, true);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Deleted volume: id '{}'.", id);
    }

    /**
     * Returns whatever the native call returns, null included, without further processing.
     */
    public ProtectionDetail[] getVmProtectonDetails(String vCenterHostname, String vmUuid) throws ErrinfoException, JniErrorinfoException {
        reopenClosedChannel();
        ProtectionDetail[] result = null;
        try {
            long start = System.nanoTime();
            result = getVmProtectonInfoImpl(vCenterHostname, vmUuid);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        return result;
    }

    /**
     * Both lists are turned into arrays before the native call. The conversion and the result log
     * both fall inside the timed span, so they add to the recorded time.
     */
    public String buildVmGroupJson(String vCenter, String groupName, ArrayList<Attr> addList, ArrayList<Attr> delList, boolean collapse) throws ErrinfoException, JniErrorinfoException {
        reopenClosedChannel();
        logger.debug("buildVmGroupJson: group '{}', addList '{}', delList '{}'", groupName, addList, delList);
        String ret = null;
        try {
            long start = System.nanoTime();
            Attr[] addArr = CommUtils.toArray(addList);
            Attr[] delArr = CommUtils.toArray(delList);
            ret = buildVmGroupJsonImpl(vCenter, groupName, addArr, delArr, collapse);
            logger.debug("Result Json: '{}'.", ret);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        return ret;
    }

    /**
     * Hands the JSON text to native code and returns the VMwareWorkItemSelection it builds, timed
     * and error-handled like the other operations.
     */
    public VMwareWorkItemSelection buildVmGroupAttrs(String json) throws ErrinfoException, JniErrorinfoException {
        reopenClosedChannel();
        logger.debug("buildVmGroupAttr: Json '{}'", json);
        VMwareWorkItemSelection selPojo = null;
        try {
            long start = System.nanoTime();
            selPojo = buildVmGroupAttrsImpl(json);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        return selPojo;
    }

    /**
     * Called directly or by reopenClosedChannel. Unlike the other operations it has no
     * close-on-failure handling, so a failed open just propagates its JniErrorinfoException.
     */
    @Override
    public void open() throws JniErrorinfoException {
        logger.debug("Opening connection to RAP database: key '{}', server '{}'.", getKey(), server);
        String samlToken = getSamlToken();
        long start = System.nanoTime();
        openImpl(samlToken);
        stats.addResponseTime(start);
    }

    /**
     * Converts both collections to arrays and wraps the result. A null array becomes an empty
     * list; otherwise Arrays.asList gives a fixed-size list backed by the array, so add and remove
     * throw.
     */
    public List<Resource> query(Collection<Attr> query, Collection<Attr> show, int numRes) throws ErrinfoException, JniErrorinfoException {
        Resource[] result = query(CommUtils.toArray(query), CommUtils.toArray(show), numRes);
        if (null == result) {
            return Collections.emptyList();
        } else {
            return Arrays.asList(result);
        }
    }

    public Resource[] query(Attr[] query, Attr[] show, int numRes) throws ErrinfoException, JniErrorinfoException {
        // An empty show array, unlike null, means "no attributes". The server is asked for name
        // only, and the returned attributes are then cleared. For example, show = {} gives results
        // whose getAttrs() is null, while show = null is passed to the native call as-is.
        boolean emptyShow = show != null && show.length == 0;
        logger.debug("Query '{}', show '{}', numRes '{}'.", query, show, numRes);
        reopenClosedChannel();
        Resource[] result;
        try {
            // Reassigning show only replaces the local parameter, so the caller's empty array is
            // left untouched.
            if (emptyShow) {
                // show is empty, make Networker server not send any
                // attributes back but name
                show = new Attr[1];
                show[0] = new Attr("name");
            }
            long start = System.nanoTime();
            result = queryImpl(query, show, numRes);
            stats.addResponseTime(start);
            // The native call may return null, so the loop runs only when there are results to
            // strip.
            if (emptyShow && result != null) {
                for (Resource r : result) {
                    // Remove attrs
                    r.setAttrs(null);
                }
            }
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException ee) {
            close();
            throw ee;
        }

        // A null result is logged as 0 results.
        logger.debug("Number of results: '{}'.", result != null ? result.length : 0);
        // resourcesToString runs even when trace logging is off, because Java evaluates the
        // argument before the call.
        logger.trace("Result: '{}'.", resourcesToString(result));
        return result;
    }

    /**
     * Builds the trace text: "Id: " plus the id for each resource, then ", " plus each attribute
     * except the one named ACTION_BACKUP_VPROXY_SYSADMIN_PASSWD. It returns null for a null array.
     */
    protected String resourcesToString(Resource[] resources) {
        if (resources != null) {
            StringBuffer result = new StringBuffer();
            for (Resource resource : resources) {
                result.append("Id: ");
                result.append(resource.getResId());
                if (resource.getAttrs() != null) {
                    for (Attr attribute : resource.getAttrs()) {
                        if (!ACTION_BACKUP_VPROXY_SYSADMIN_PASSWD.equals(attribute.getName())) {
                            result.append(", ");
                            result.append(attribute.toString());
                        }
                    }
                }
            }
            return result.toString();
        } else {
            return null;
        }
    }

    /**
     * Converts show to an array and delegates to the array form, which applies the same empty-show
     * rule.
     */
    public Resource query(ResourceId resId, Collection<Attr> show) throws ErrinfoException, JniErrorinfoException {
        return query(resId, CommUtils.toArray(show));
    }

    /**
     * Applies the same empty-versus-null show rule as the multi-resource query, but fetches a
     * single resource by its id.
     */
    public Resource query(ResourceId resId, Attr[] show) throws IllegalArgumentException, ErrinfoException, JniErrorinfoException {
        logger.debug("Query by resId '{}', show '{}'.", resId, show);
        boolean emptyShow = show != null && show.length == 0;
        reopenClosedChannel();
        Resource result = null;
        try {
            if (emptyShow) {
                // show is empty, make Networker server not send any
                // attributes back but name
                show = new Attr[1];
                show[0] = new Attr("name");
            }
            long start = System.nanoTime();
            result = queryByResidImpl(resId, show);
            stats.addResponseTime(start);
            if (emptyShow && result != null) {
                // Remove attrs
                result.setAttrs(null);
            }
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        // A single-id lookup yields either one resource or none, so the count is 0 or 1.
        logger.debug("Number of results: '{}'.",  (result == null) ? 0 : 1);
        logger.trace("Result: '{}'.", result);
        return result;
    }

    /**
     * Get the first resource ID from query results.
     *
     * @return first resource ID from query results, or null if no results
     */
    public ResourceId queryId(Collection<Attr> query) throws ErrinfoException, JniErrorinfoException {
        // Asks for at most one id and returns null when the list is empty.
        List<ResourceId> list = queryIds(query, 1);
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * Get the first resource ID from query results.
     *
     * @return first resource ID from query results, or null if no results
     */
    public ResourceId queryId(Attr[] query) throws ErrinfoException, JniErrorinfoException {
        // Same as the collection form, but works directly on the array returned by queryIds.
        ResourceId[] list = queryIds(query, 1);
        return list.length == 0 ? null : list[0];
    }

    /**
     * Wraps the array in a fixed-size list backed by it.
     */
    public List<ResourceId> queryIds(Collection<Attr> query, int numRes) throws ErrinfoException, JniErrorinfoException {
        ResourceId[] result = queryIds(CommUtils.toArray(query), numRes);
        return Arrays.asList(result);
    }

    /**
     * Returns only resource ids, with no attributes. numRes caps how many come back, and queryId
     * passes 1.
     */
    public ResourceId[] queryIds(Attr[] query, int numRes) throws ErrinfoException, JniErrorinfoException {
        logger.debug("Query IDs: '{}', numRes '{}'.", query, numRes);
        reopenClosedChannel();
        ResourceId[] result = null;
        try {
            long start = System.nanoTime();
            result = queryIdsImpl(query, numRes);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Number of results: '{}'.", result.length);
        logger.trace("Result: '{}'.", (Object) result);
        return result;
    }

    /**
     * Get the first resource from query results.
     *
     * @return first resource from query results, or null if no results
     */
    public Resource querySingle(Collection<Attr> q, Collection<Attr> s) throws ErrinfoException, JniErrorinfoException {
        // Limits the query to one resource. It relies on the collection form of query turning a
        // null result into an empty list.
        List<Resource> rlist = query(q, s, 1);
        if (rlist.size() == 0) {
            return null;
        }
        return rlist.get(0);
    }

    /**
     * Get the first resource from query results.
     *
     * @return first resource from query results, or null if no results
     */
    public Resource querySingle(Attr[] q, Attr[] s) throws ErrinfoException, JniErrorinfoException {
        // Checks both null and empty, because the array form of query can return null.
        Resource[] rlist = query(q, s, 1);
        if (rlist == null || rlist.length == 0) {
            return null;
        }
        return rlist[0];
    }

    /**
     * Synchronized on this instance, so concurrent callers run the check-and-open one at a time.
     * Every public operation except open and close calls it before its native call.
     */
    protected synchronized void reopenClosedChannel() throws JniErrorinfoException {
        if (dbHandle == 0L) {
            logger.debug("Connection to RAP database is closed: key '{}'.", getKey());
            open();
        }
    }

    /**
     * Decides from the error type alone: only ErrinfoException.Type.RPC gives true. Logs at warn
     * with the key when the connection will close, and at debug otherwise.
     */
    protected boolean shouldCloseChannel(ErrinfoException ee) {
        boolean result = (ee.getType() == ErrinfoException.Type.RPC);
        if (result) {
            logger.warn("Closing connection to RAP database due to an error: {}. Key: '{}'.", ee, getKey());
        } else {
            logger.debug("ErrinfoException: {}", ee.toString());
        }
        return result;
    }

    /**
     * Same reopen, timing and close-on-failure steps as create. The resource id is read again
     * after the call for the completion log.
     */
    public void update(Resource res) throws ErrinfoException, JniErrorinfoException {
        logger.debug("Update resId '{}', attrs '{}'.", res.getResId(), getAttributesExcludingSecurityStrings(res));
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            updateImpl(res);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Updated resId '{}'.", res.getResId());
    }

    /**
     * Returns the shared object itself, so readings include calls from every instance.
     */
    public static SessionStats getStats() {
        return stats;
    }

    /**
     * Clears the shared statistics for all instances at once.
     */
    public static void resetStats() {
        stats.reset();
    }

    /**
     * scanType and mode are passed to native code unchanged.
     */
    public void scanOrConfigForDevices(String storageNodeName, String scanType, String mode) throws ErrinfoException, JniErrorinfoException {
        logger.debug("scanAndConfigForDevices storageNode '{}'.", storageNodeName);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            scanOrConfigForDevicesImpl(storageNodeName, scanType, mode);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Scan and config complete storageNode '{}'.", storageNodeName);
    }
    /**
     * configLibData must not be null, because its library name is read for logging before the
     * connection is checked.
     */
    public void configForDevices(ReconfigStorageNodeLibraryInput configLibData) throws ErrinfoException, JniErrorinfoException {
        logger.debug("configForDevices on library '{}'.", configLibData.getLibraryName());
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            configForDevicesImpl(configLibData);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Config complete on library '{}'.", configLibData.getLibraryName());
    }
    /**
     * auto_name is logged and passed through together with hostname. The LibraryData returned by
     * native code is logged on success.
     */
    public LibraryData getSlotAndDeviceData(String hostname, String auto_name) throws ErrinfoException, JniErrorinfoException {
        LibraryData libraryData;
        logger.debug("getSlotAndDeviceData Name '{}'.", auto_name);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            libraryData = getSlotAndDeviceDataImpl(hostname, auto_name);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("getSlotAndDeviceData :  '{}'.", libraryData);
        return libraryData;
    }


    /**
     * Returns the native DriveData array as-is. The log line shows only the library name.
     */
    public DriveData[] getDriveData(String hostname, String storagenodeName, String libName) throws ErrinfoException, JniErrorinfoException {
        DriveData[] driveData;
        logger.debug("getDriveData Name '{}'.", libName);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            driveData = getDriveDataImpl(hostname, storagenodeName, libName);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Retrieved drive data details");
        return driveData;
    }

    /**
     * libLabel must not be null, because its jukebox name is logged before the connection is
     * checked.
     */
    public LibOpResponse performLibraryOperation(String hostname, LibraryOperationData libLabel) throws ErrinfoException, JniErrorinfoException {
        LibOpResponse libOpResponse;
        logger.debug("Operation begins for library '{}'.", libLabel.getJukeboxName());
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            libOpResponse = libraryOperationImpl(hostname, libLabel);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Retrieved drive data details");
        return libOpResponse;
    }

    /**
     * Passes the operation instance id and the operation name to native code and returns the
     * OpStatus it produces.
     */
    public OpStatus startOpStat(String hostname, String opInstance, String operation) throws ErrinfoException, JniErrorinfoException {
        OpStatus libOpResponse;
        logger.debug("Performing operation of ID '{}'.", opInstance);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            libOpResponse = startOpStatImpl(hostname, opInstance, operation);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Retrieved drive data details");
        return libOpResponse;
    }

    /**
     * Like getDriveData but without a storage node name: only the host and the library are sent to
     * native code.
     */
    public DriveData[] getJukeboxDriveData(String hostname, String libName) throws ErrinfoException, JniErrorinfoException {
        DriveData[] driveData;
        logger.debug("getDriveData Name '{}'.", libName);
        reopenClosedChannel();
        try {
            long start = System.nanoTime();
            driveData = getJukeboxDriveDataImpl(hostname, libName);
            stats.addResponseTime(start);
        } catch (ErrinfoException ee) {
            if (shouldCloseChannel(ee)) {
                close();
            }
            throw ee;
        } catch (JniErrorinfoException je) {
            close();
            throw je;
        }
        logger.debug("Retrieved drive data details");
        return driveData;
    }
}
