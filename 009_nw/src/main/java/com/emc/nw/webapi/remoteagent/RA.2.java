/*
 * Base class that runs one remote agent job on a remote host and talks to it through GtObject
 * messages. A subclass supplies the agent name and whether the job times out. init must run first:
 * it bootstraps the job through the job database and records the job id. Every later request
 * (debug level, virtual-client or DR query) is sent against that id, and cleanup terminates the
 * job. Each request is an attribute list whose message-type attribute selects the operation, and
 * each reply is checked by validateResults and read from its first object. A static map shared by
 * all instances links async job ids to their RemoteAgent, while lockbox ACL updates go through the
 * NSR database rather than the agent job.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.msg.gt.GtValue.GtProtocol;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.LockboxDataAdapter;
import com.emc.nw.webapi.adapter.common.RemoteAgent;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLockbox;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for remote agent related functionality.
 * It has functionality to start and stop remote agent jobs
 * and other remote agent related common functionality.
 */
public abstract class RA {
    /**
     * Attribute names and message-type values that make up the request and reply GtObjects
     * exchanged with the remote agent.
     */
    public static final String LIST_FILES = "list files";
    public static final String RAA_MESSAGE_ASYNC = "message async";
    protected WebAuth auth;
    public static final String RAA_FS_DIR = "dir";
    public static final String RAA_CLIENT_ENCRYPT = "client_encr";
    public static final String RAA_SERVER_ENCRYPT = "server_encr";
    public static final String RAA_MESSAGE_TYPE = "message type";
    public static final String RAA_SET_DEBUG = "set debug";
    public static final String RAA_IS_CLIENT_VIRTUAL = "is virtual";
    public static final String RAA_PHYSICAL_HOST = "";
    public static final String NSRATTR_CLIENT_NAME = "client name";
    public static final String RA_MESSAGE_FILES_EXISTS = "file exists";
    public static final String RA_ATTR_FILE = "attr_file";
    public static final String RA_FS_RESULTS = "fs_results";
    public static final String RA_results = "results";
    public static final String RA_MESSAGE_GET_OS_TYPE = "get OS Type";
    public static final String RA_OS_TYPE = "OS Type";
    public static final String RAA_DEBUG_VALUE = "debug Value";
    public static final String RA_OS_UNIX = "Unix";
    public static final String RA_OS_WINDOWS = "Windows";
    public static final String RAA_IS_DR_SUPPORTED = "is dr supported";
    public static final String RA_LIST_FSTAB = "list fstab";
    public static final String RA_OBJECT_TYPE = "object_type";
    public static final String RA_OBJECT_NAME  = "name";
    public static final String RA_DISK = "disk";
    public static final String RA_OBJECT_CRITICAL_VOL = "critical_vol";
    public static final String RA_DATABASE_TYPE = "database";

    /**
     * Inclusive bounds that setDebugLevel enforces before anything is sent to the agent.
     */
    public static final int DEBUG_MIN_LEVEL = 0;
    public static final int DEBUG_MAX_LEVEL = 9;

    private static final Logger logger = LoggerFactory.getLogger(RA.class);
    /**
     * Starts at -1 in the constructor and is only set by init, so a value of 0 or below means no
     * job was bootstrapped.
     */
    protected long jobid;
    /**
     * Handle returned by the bootstrap in init; null until init has run.
     */
    protected RemoteAgent remoteAgent;
    private String remoteHostname;
    private String hostserver;
    private String basePath;


    /**
     * Static, so one registry is shared by every RA instance and subclass; entries live until
     * clearAsyncJob removes them.
     */
    private static ConcurrentHashMap<Long, RemoteAgent> map = new ConcurrentHashMap<>();

    /**
     * Only stores the arguments; no job is started until a subclass calls init.
     */
    public RA(WebAuth auth, String remoteHostname, String server) {
        this.auth = auth;
        jobid = -1;
        this.remoteHostname = remoteHostname;
        this.hostserver = server;
    }

    protected void init() throws WebApiException {
        // The agent name goes in twice: once with a trailing underscore and once as is, together
        // with the subclass's timeout choice.
        remoteAgent = WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(remoteHostname, getAgentName() + "_",
                getAgentName(), enableJobTimeout(), 0);
        // Cached so that later requests and cleanup can address the job without going through the
        // RemoteAgent.
        jobid = remoteAgent.getJobid();
    }


    /**
     * cleanup and stop remote agent job
     *
     * @throws WebApiException
     */
    protected void cleanup() throws WebApiException {
        // Skips termination when init never ran or never got a positive id (the constructor sets
        // -1), so cleanup is harmless to call on a failed or unstarted job.
        if (jobid > 0) {
            WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(jobid, 0);
        }
    }



    public String getBasePath() {
        return basePath;
    }


    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }


    /**
     * @return  server name.
     */
    public String getServerName(){
        return hostserver;
    }

    /**
     * @return  remote host of client on which remote agent job is run.
     */
    public String getRemoteHost(){
        return remoteHostname;
    }

    /**
     * @return  remoteAgent of the current remote agent job.
     */
    public RemoteAgent getRemoteAgent() {
        return remoteAgent;
    }


    /**
     * @return agent name used to bootstrap the remote agent job
     */
    public abstract String getAgentName();

    /**
     * @param jobid job id of the async job
     * @return remote agent registered for the job id, or null
     */
    protected static RemoteAgent getAsyncjobWrapper(long jobid) {
        // Returns null when no handle was registered for the id or it was already cleared.
        return map.get(jobid);
    }

    /**
     * Registers the remote agent for an async job.
     * @param jobid job id of the async job
     * @param remote remote agent handling the job
     */
    public void setAsyncJobHandle(long jobid, RemoteAgent remote) {
        // A second registration under the same job id replaces the earlier handle.
        map.put(jobid, remote);
    }

    /**
     * delete jobid entry from map
     * @param jobid job id for which information is to be cleared
     */
    public void clearAsyncJob(long jobid) {
        // Removing an id that is not present has no effect.
        if (map.containsKey(jobid)) {
            map.remove(jobid);
        }
    }

    /**
     * @return boolean value whether job timeout needed
     */
    public abstract boolean enableJobTimeout();


    /**
     * Set the debug level on the client to capture logs
     * @param debugLevel debug level
     * @throws WebApiException on Invalid debug level or remote agent failure.
     */
    public void setDebugLevel(int debugLevel) throws WebApiException {
        // Both bounds are inclusive: 0 and 9 pass, while -1 or 10 are rejected before any message
        // is built.
        if (debugLevel < DEBUG_MIN_LEVEL || debugLevel > DEBUG_MAX_LEVEL) {
            throw new BadRequestException("Allowed debug values are " +
                    DEBUG_MIN_LEVEL + " to " + DEBUG_MAX_LEVEL);
        }

        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();
        GtAttr gtAttrDebug = new GtAttr(RAA_MESSAGE_TYPE,
                GtProtocol.TYPE_STRING);
        gtValues.add(new GtValue(RAA_SET_DEBUG));
        // The single value is wrapped into an array because addValue takes an array of GtValue.
        gtAttrDebug.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrDebug);

        // Unlike the message type, the level is sent as an integer attribute.
        GtAttr gtAttrDebugLevel = new GtAttr(RAA_DEBUG_VALUE,
                GtProtocol.TYPE_INT, new GtValue(debugLevel));
        gtAttrs.add(gtAttrDebugLevel);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        // The reply is not read; only failures raised by the job call reach the caller.
        WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
    }

    /**
     * Generate GtObject for basic listing of the file
     * @param mountPath mounted path
     * @return GtObject
     */
    public GtObject createObjectForListFiles(String mountPath) {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();
        // The async flag is a boolean value placed in the first attribute of the request.
        gtValues.add(new GtValue(true));

        GtAttr gtAttrMessageSync = new GtAttr(RAA_MESSAGE_ASYNC, GtProtocol.TYPE_STRING);
        gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        // The shared value list is cleared after each attribute so that values from one attribute
        // do not carry into the next.
        gtValues.clear();

        gtAttrs.add(gtAttrMessageSync);

        // Only a non-null empty path asks for the fstab listing, which is an attribute with no
        // value. A null or non-empty path takes the else branch and is sent as the dir value, so
        // "" lists fstab while "/var" lists that directory.
        if(mountPath != null && mountPath.isEmpty()) {
            GtAttr gtAttrfstab = new GtAttr(RA_LIST_FSTAB, GtProtocol.TYPE_STRING);
            gtAttrs.add(gtAttrfstab);
        } else {
            gtValues.add(new GtValue(mountPath));
            GtAttr gtAttrDir = new GtAttr(RAA_FS_DIR, GtProtocol.TYPE_STRING);
            gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

            gtValues.clear();
            gtAttrs.add(gtAttrDir);
        }


        // The message type is added last and tells the agent to run the file listing against
        // whichever of fstab or dir was chosen above.
        gtValues.add(new GtValue(LIST_FILES));
        GtAttr gtAttrMsg = new GtAttr(RAA_MESSAGE_TYPE, GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrMsg);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        return gtObject;
    }

    /**
     * Generate GtObject for basic listing of the file
     * Adding extra attribute over basic object to identify if given path corresponds to a critical volume
     * The gtobject is used in remote agent job for fetching the volume/server details
     *
     * @param mountPath mounted path
     * @param isCriticalVolume return true/false
     * @return GtObject
     */
    public GtObject createObjectForListFiles(String mountPath, Boolean isCriticalVolume) {
        // Builds the same attributes in the same order as the single-argument overload, then
        // optionally adds one more.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();
        gtValues.add(new GtValue(true));

        GtAttr gtAttrMessageSync = new GtAttr(RAA_MESSAGE_ASYNC, GtProtocol.TYPE_STRING);
        gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();

        gtAttrs.add(gtAttrMessageSync);

        if(mountPath != null && mountPath.isEmpty()) {
            GtAttr gtAttrfstab = new GtAttr(RA_LIST_FSTAB, GtProtocol.TYPE_STRING);
            gtAttrs.add(gtAttrfstab);
        } else {
            gtValues.add(new GtValue(mountPath));
            GtAttr gtAttrDir = new GtAttr(RAA_FS_DIR, GtProtocol.TYPE_STRING);
            gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

            gtValues.clear();
            gtAttrs.add(gtAttrDir);
        }


        gtValues.add(new GtValue(LIST_FILES));
        GtAttr gtAttrMsg = new GtAttr(RAA_MESSAGE_TYPE, GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrMsg);

        // Null counts as false; the critical-volume marker is a valueless attribute whose presence
        // alone carries the meaning.
        if(isCriticalVolume != null && isCriticalVolume) {
            GtAttr gtAttrCriticalVol = new GtAttr(RA_OBJECT_CRITICAL_VOL, GtProtocol.TYPE_STRING);
            gtAttrs.add(gtAttrCriticalVol);
        }

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        return gtObject;
    }


    /**
     * Checks the client configuration on the remote agent
     *
     * @return True/False whether the client is virtual
     * @throws WebApiException if the remote agent response can't be fetched
     */
    public boolean checkIfVirtual(String clientHostName) throws WebApiException {
        // The request pairs the virtual-client message type with the client name to ask about.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        GtAttr gtAttrDebug = new GtAttr(RAA_MESSAGE_TYPE, GtProtocol.TYPE_STRING, new GtValue(RAA_IS_CLIENT_VIRTUAL));
        GtAttr gtAttrClient = new GtAttr(NSRATTR_CLIENT_NAME, GtProtocol.TYPE_STRING, new GtValue(clientHostName));
        gtAttrs.add(gtAttrDebug);
        gtAttrs.add(gtAttrClient);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        // Runs synchronously against the job id from init; if init has not run, the id is still
        // -1.
        GtObject[] result = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        validateResults(result);
        // The answer is read from the first reply object only, under the same attribute name as
        // the message type that was sent.
        GtValue gtVal = result[0].getSingleValueForAttr(RAA_IS_CLIENT_VIRTUAL);
        if (gtVal == null) {
            throw new InternalServerErrorException("Couldn't fetch is cluster supported on remote host");
        }
        // A missing attribute raises the error above instead of defaulting to false.
        return gtVal.getBooleanValue();
    }

    /**
     * Checks for the DR support on the client
     *
     * @return True/False based on the DR support on client
     * @throws WebApiException if the remote agent response can't be fetched
     */
    public boolean isDRSupported(String clientHostName) throws WebApiException {
        // Same request and reply shape as checkIfVirtual, differing only in the message type and
        // the attribute read back.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        GtAttr gtAttrDebug = new GtAttr(RAA_MESSAGE_TYPE, GtProtocol.TYPE_STRING, new GtValue(RAA_IS_DR_SUPPORTED));
        GtAttr gtAttrClient = new GtAttr(NSRATTR_CLIENT_NAME, GtProtocol.TYPE_STRING, new GtValue(clientHostName));
        gtAttrs.add(gtAttrDebug);
        gtAttrs.add(gtAttrClient);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        GtObject[] result = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        validateResults(result);
        // Only the first reply object is consulted; a missing attribute becomes a server error
        // rather than false.
        GtValue gtVal = result[0].getSingleValueForAttr(RAA_IS_DR_SUPPORTED);
        if (gtVal == null) {
            throw new InternalServerErrorException("Couldn't fetch is DR supported on remote host");
        }
        return gtVal.getBooleanValue();
    }

    /**
     * Check if result is not null and has length more than 0.
     * @param results results from wrapper call.
     * @throws InternalServerErrorException if result is null or empty.
     */
    public void validateResults(GtObject[] results) throws InternalServerErrorException {
        // Both null and a zero-length array fail, which lets callers index results[0] right after
        // this check.
        if (results == null || results.length == 0) {
            throw new InternalServerErrorException("Couldn't fetch the remote message response");
        }
    }

    /**
     * Adds the acl to the users of the lockbox entry of the given client,
     * unless it is already present.
     * 
     * @param acl The acl name to add
     * @throws WebApiException
     */

    public void updateLockboxAcl(String acl, String lockboxClientName, WebAuth webAuth) throws WebApiException {
        // Uses the NSR database of the WebAuth passed in, not the auth field given to the
        // constructor.
        LockboxDataAdapter adapter = new LockboxDataAdapter(WebApiSessions.getNsrdb(webAuth));
        try {
            XmlLockbox lockbox = WebLogic.getItem(lockboxClientName, webAuth, adapter);
            List<String> list = new ArrayList<>();

            // Copies the users into a growable list so that the acl can be appended before it is
            // written back as an array.
            for (String user : lockbox.getUsers()) {
                list.add(user);
            }

            /*
             * Do not add if acl is already present 
             */
            if (list.contains(acl)) {
                // The presence check uses exact, case-sensitive string equality, and when it
                // matches nothing is written.
                logger.info("The acl {} exists for {} client.", acl, lockboxClientName);
            } else {
                logger.info("Adding acl {} for client {} in lockbox.", acl, lockboxClientName);
                list.add(acl);
                // The whole users array is replaced with the old entries followed by the new acl,
                // then the entry is stored through WebLogic.put.
                lockbox.setUsers(list.toArray(new String[list.size()]));
                WebLogic.put(lockboxClientName, lockbox, webAuth, adapter);
            }
        } catch (Exception e) {
            // Every exception from the lookup, the copy or the put ends up here and is rethrown as
            // a server error with the original cause attached.
            throw new InternalServerErrorException("Couldn't find lockbox entry corresponds to given client", e);
        }
    }

}
