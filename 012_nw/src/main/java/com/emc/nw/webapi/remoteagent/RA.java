/*
 * Base for remote-agent clients. It holds the caller's WebAuth and the remote-agent job id, and
 * builds the GtObject messages sent with remoteAgentJob through the session's job database.
 * Subclasses override init to bootstrap a job and store its id, and cleanup for their teardown.
 * The query methods here use whatever jobid is current, so they must run after init. Each message
 * is a list of attributes whose message type attribute names the request, and answers are read
 * from the first returned object. updateLockboxAcl stands apart: it edits a lockbox entry's user
 * list through the configuration database.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.LockboxDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLockbox;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Remote connection related functionality via the Remote Agent implementation.
 * 
 */
public abstract class RA {

    /** The Constant LIST_FILES. */
    public static final String LIST_FILES      = "list files";

    /** The Constant RAA_MESSAGE_ASYNC.  */
    public static final String RAA_MESSAGE_ASYNC = "message async";

    /**  The Constant RAA_FS_DIR. */
    public static final String RAA_FS_DIR = "dir";

    public static final String RAA_CLIENT_ENCRYPT = "client_encr";

    public static final String RAA_SERVER_ENCRYPT = "server_encr";

    /**   The Constant RAA_MESSAGE_TYPE. */
    public static final String RAA_MESSAGE_TYPE = "message type";

    /**   The Constant RAA_SET_DEBUG. */
    public static final String RAA_SET_DEBUG = "set debug";

    /** The Constant RAA_IS_CLIENT_VIRTUAL. */
    public static final String RAA_IS_CLIENT_VIRTUAL = "is virtual";

    /**  The Constant RAA_PHYSICAL_HOST. */
    public static final String RAA_PHYSICAL_HOST = "";

    /**  The Constant NSRATTR_CLIENT_NAME. */
    public static final String NSRATTR_CLIENT_NAME   = "client name";

    /**  The Constant RA_MESSAGE_FILES_EXISTS. */
    public static final String RA_MESSAGE_FILES_EXISTS = "file exists";

    /**  The Constant RA_ATTR_FILE. */
    public static final String RA_ATTR_FILE="attr_file";

    /**  The Constant RA_FS_RESULTS. */
    public static final String RA_FS_RESULTS="fs_results";

    /**  The Constant RA_results. */
    public static final String RA_results="results";

    /**  The Constant RA_MESSAGE_GET_OS_TYPE. */
    public static final String RA_MESSAGE_GET_OS_TYPE = "get OS Type";

    /**  The Constant RA_OS_TYPE. */
    public static final String RA_OS_TYPE = "OS Type";

    /**  The Constant RAA_DEBUG_VALUE. */
    public static final String RAA_DEBUG_VALUE = "debug Value";

    /** The Constant RA_OS_UNIX. */
    public static final String RA_OS_UNIX = "Unix";

    /** The Constant RA_OS_WINDOWS. */
    public static final String RA_OS_WINDOWS = "Windows";

    /** The Constant RAA_IS_DR_SUPPORTED. */
    public static final String RAA_IS_DR_SUPPORTED = "is dr supported";

    /** The Constant RA_LIST_FSTAB. */
    public static final String RA_LIST_FSTAB = "list fstab";

    /** The Constant RA_OBJECT_TYPE. */
    public static final String RA_OBJECT_TYPE = "object_type";

    /** The Constant RA_OBJECT_NAME. */
    public static final String RA_OBJECT_NAME = "name";

    /** The Constant RA_DISK. */
    public static final String RA_DISK = "disk";    
    
    /** The Constant RA_OBJECT_CRITICAL_VOL. */
    public static final String RA_OBJECT_CRITICAL_VOL = "critical_vol";

    /**
     * Inclusive bounds checked by setDebugLevel.
     */
    public static final int DEBUG_MIN_LEVEL = 0;
    public static final int DEBUG_MAX_LEVEL = 9;

    /** The auth. */
    protected WebAuth auth;

    /** The jobid. */
    protected long jobid;

    /**
     * Instantiates a new rA.
     *
     * @param auth the auth
     */
    public RA(WebAuth auth) {
        this.auth = auth;
        // -1 means no job yet. BlockRA.mountBackup tests for a negative id, and BlockRA.cleanup
        // skips any id not above zero.
        this.jobid = -1;
    }

    /**
     * Initialize the Remote Agent and its environment.
     */
    protected void init() throws WebApiException {

    }

    /**
     * Clean up - perform any clean up that requires as part of RA functionality. Ex: unmount
     */
    protected void cleanup() throws WebApiException {
    }

    /** The Constant logger. */
    private static final Logger logger = LoggerFactory.getLogger(RA.class);

    /**
     * Sets the debug level in the remote agent.
     *
     * @param debugLevel allowed values are 0 to 9
     * @throws WebApiException the web api exception
     */
    public void setDebugLevel(int debugLevel)throws WebApiException{

        // Both bounds are inclusive: 0 and 9 are sent, while 10 or -1 throws a 400 without
        // contacting the agent.
        if(debugLevel >=DEBUG_MIN_LEVEL &&  debugLevel <=DEBUG_MAX_LEVEL ){

            GtObject gtObject = new GtObject();
            ArrayList<GtAttr> gtAttrs = new ArrayList<>();
            ArrayList<GtValue> gtValues = new ArrayList<>();

            GtAttr gtAttrDebug = new GtAttr(RAA_MESSAGE_TYPE, GtValue.GtProtocol.TYPE_STRING);
            gtValues.add(new GtValue(RAA_SET_DEBUG));
            gtAttrDebug.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
            gtAttrs.add(gtAttrDebug);
            // Unlike the string attributes, the level is sent as an int-typed value.
            GtAttr gtAttrDebugLevel = new GtAttr(RAA_DEBUG_VALUE, GtValue.GtProtocol.TYPE_INT, new GtValue(debugLevel));
            gtAttrs.add(gtAttrDebugLevel);
            gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

            // The agent's reply is discarded, so only a thrown exception signals failure.
            WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        }else{
            throw new BadRequestException("Allowed debug values are 0 to 9");
        }
    }

    /**
     * Creates the gt object given the path input for which we need to generate the result.
     *
     * @param mountPath the final location to be browsed
     * @return the gt object
     */
    public GtObject createObjectForListFiles(String mountPath) {
        // Attribute order is async flag, then either fstab or dir, then the list files message
        // type.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();

        gtValues.add(new GtValue(true));
        GtAttr gtAttrMessageSync = new GtAttr(RAA_MESSAGE_ASYNC, GtValue.GtProtocol.TYPE_STRING);
        gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMessageSync);

        // Only an empty string selects the fstab listing, which carries no value. A null path
        // falls through to the dir branch.
        if (mountPath != null && mountPath.isEmpty()) 
        {
            GtAttr gtAttrfstab = new GtAttr(RA_LIST_FSTAB, GtValue.GtProtocol.TYPE_STRING);
            gtAttrs.add(gtAttrfstab);
        } 
        else {
            gtValues.add(new GtValue(mountPath));
            GtAttr gtAttrDir = new GtAttr(RAA_FS_DIR, GtValue.GtProtocol.TYPE_STRING);
            gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrDir);
        }

        gtValues.add(new GtValue(LIST_FILES));
        GtAttr gtAttrMsg = new GtAttr(RAA_MESSAGE_TYPE, GtValue.GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrMsg);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        return gtObject;
    }

    /**
     * Builds the same message as the one-argument version, then appends a critical_vol attribute
     * with no value when critical volumes are requested.
     */
    public GtObject createObjectForListFiles(String mountPath, Boolean isCriticalVolume) {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();

        gtValues.add(new GtValue(true));
        GtAttr gtAttrMessageSync = new GtAttr(RAA_MESSAGE_ASYNC, GtValue.GtProtocol.TYPE_STRING);
        gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMessageSync);

        if (mountPath != null && mountPath.isEmpty()) {
            GtAttr gtAttrfstab = new GtAttr(RA_LIST_FSTAB, GtValue.GtProtocol.TYPE_STRING);
            gtAttrs.add(gtAttrfstab);
        }

        else {
            gtValues.add(new GtValue(mountPath));
            GtAttr gtAttrDir = new GtAttr(RAA_FS_DIR, GtValue.GtProtocol.TYPE_STRING);
            gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrDir);
        }

        gtValues.add(new GtValue(LIST_FILES));
        GtAttr gtAttrMsg = new GtAttr(RAA_MESSAGE_TYPE, GtValue.GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrMsg);

        // A null Boolean counts as false, so the attribute is omitted.
        if(isCriticalVolume !=null && isCriticalVolume
        ) {
            GtAttr gtAttrCriticalVol = new GtAttr(RA_OBJECT_CRITICAL_VOL, GtValue.GtProtocol.TYPE_STRING);
            gtAttrs.add(gtAttrCriticalVol);
        }

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        return gtObject;
    }
    /**
     * Find if the given client is virtual.
     *
     * @param clientHostName the host name of the client
     * @return true, if for given client the filesystem is virtual
     * @throws WebApiException the web api exception
     */
    public boolean checkIfVirtual(String clientHostName) throws WebApiException {

        // Sends an is virtual query naming the client on the current job.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();

        GtAttr gtAttrDebug = new GtAttr(RAA_MESSAGE_TYPE, GtValue.GtProtocol.TYPE_STRING, new GtValue(RAA_IS_CLIENT_VIRTUAL));
        GtAttr gtAttrClient = new GtAttr(NSRATTR_CLIENT_NAME, GtValue.GtProtocol.TYPE_STRING, new GtValue(clientHostName));

        gtAttrs.add(gtAttrDebug);
        gtAttrs.add(gtAttrClient);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        GtObject result[] = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);

        validateResults(result);

        // The answer is read from the first reply object, under the same attribute name used as
        // the request's message type.
        GtValue gtVal = result[0].getSingleValueForAttr(RAA_IS_CLIENT_VIRTUAL);

        // A reply without the answer attribute gives a 500, separate from the empty-reply case
        // caught by validateResults.
        if(gtVal == null) {
            throw new InternalServerErrorException("Couldn't fetch is cluster supported on remote host");
        }

        return gtVal.getBooleanValue();
    }

    /**
    * Find if DR is supported for the file system.
    *
    * @param clientHostName the client host name
    * @return true, if successful
    * @throws WebApiException the web api exception
    */
    public boolean isDRSupported(String clientHostName) throws WebApiException 
    {
       // Same pattern as checkIfVirtual but with the DR query name; the answer comes back under
       // that same name.
       GtObject gtObject = new GtObject();
       ArrayList<GtAttr> gtAttrs = new ArrayList<>();
       GtAttr gtAttrDebug = new GtAttr(RAA_MESSAGE_TYPE, GtValue.GtProtocol.TYPE_STRING, new GtValue(RAA_IS_DR_SUPPORTED));
       GtAttr gtAttrClient = new GtAttr(NSRATTR_CLIENT_NAME, GtValue.GtProtocol.TYPE_STRING, new GtValue(clientHostName));

       gtAttrs.add(gtAttrDebug);
       gtAttrs.add(gtAttrClient);
       gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

       GtObject result[] = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
    
       validateResults(result);
    
       GtValue gtVal = result[0].getSingleValueForAttr(RAA_IS_DR_SUPPORTED);
    
       if(gtVal == null) {
           throw new InternalServerErrorException("Couldn't fetch is DR supported on remote host");
       }

       return gtVal.getBooleanValue();
   }


    /**
     * validate if result contains useful content.
     *
     * @param results the results
     * @throws InternalServerErrorException the internal server error exception
     */
    public void validateResults(GtObject[] results) throws InternalServerErrorException
    {
        // Callers index result[0] right after this check, so this is what turns a null or empty
        // reply into a 500 instead of a null pointer or index error.
        if(results == null || results.length == 0) {
            throw new InternalServerErrorException("Couldn't fetch the remote message response");
        }
    }

    /**
     * Uses the auth argument, not the auth field, to open the configuration database and for both
     * the read and the write.
     */
    public void updateLockboxAcl(String acl, String lockboxClientName, WebAuth auth)
            throws WebApiException {
        LockboxDataAdapter adapter = new LockboxDataAdapter(WebApiSessions.getNsrdb(auth));

        try {
            XmlLockbox lockbox = WebLogic.getItem(lockboxClientName, auth, adapter);
            List<String> list = new ArrayList<>();

            // Users are copied into a growable list because the entry holds them as an array.
            for(String user : lockbox.getUsers()) {
                list.add(user);
            }

            // Adding an acl that is already present writes nothing back, so repeated calls with
            // one acl are harmless.
            if(list.contains(acl)) {
                logger.info("The acl {} exists for {} client.", acl, lockboxClientName);
            }
            else {
                logger.info("Adding acl {} for client {} in lockbox.", acl, lockboxClientName);
                list.add(acl);
                lockbox.setUsers(list.toArray(new String[list.size()]));
                // Writes back the whole entry with the extended user array.
                WebLogic.put(lockboxClientName, lockbox, auth, adapter);
            }
        }

        catch(Exception e) {
            // Every failure inside the block is rewrapped as a 500 with the original as cause,
            // including a WebApiException from getItem or put and a null user array.
            throw new InternalServerErrorException("Couldn't find lockbox entry corresponds to given client", e);
        }
    }
}
