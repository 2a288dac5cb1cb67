/*
 * Base class for talking to a remote agent through a job database. A subclass supplies its agent
 * name and its timeout choice. Calling init or initAsync bootstraps an agent job and records its
 * job id, and the later methods build GtObject messages from typed GtAttr attributes keyed by the
 * string constants here, then send them on that job id. Query helpers send a message, require a
 * non-empty reply array and read one attribute from the first reply object. Async bootstraps also
 * register their RemoteAgent in a static map keyed by job id, and cleanup ends the job only when
 * an id was assigned.
 */
package com.emc.nw.webapi.remoteagent;

import static com.emc.nw.comm.msg.gt.GtValue.GtProtocol.TYPE_BOOLEAN;
import static com.emc.nw.comm.msg.gt.GtValue.GtProtocol.TYPE_INT;
import static com.emc.nw.comm.msg.gt.GtValue.GtProtocol.TYPE_STRING;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.LockboxDataAdapter;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.common.RemoteAgent;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlLockbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses must implement getAgentName and enableJobTimeout, because both bootstrap paths call
 * them before any message can be sent.
 */
public abstract class RA {

    //this is used to connect to the index service to get the index instance details
    public static final String RAA_CONNECT_INDEX = "connect index";

    // used to list all the files from the given directory which are indexed
    // it can be used to specify both file and directory
    public static final String LIST_FILES = "list files";

    // list all the indexed files with key as their specified name.
    public static final String LIST_INDEXES = "list index";

    // used to search all the files which has given name
    public static final String SEARCH_INDEXES = "search index";

    // To create a directory on the remote client
    public static final String CREATE_DIRECTORY = "make dir";

    // To delete a directory on the remote client
    public static final String DELETE_DIRECTORY = "delete dir";

    // used to make remote share to the remote client
    public static final String OPEN_REMOTE_SHARE = "open remote share";

    // used to get the earliest index
    public static final String EARLIEST_INDEX = "earliest index";

    // all the messages are logically segregated using the namespace. This is namespace name
    public static final String RAA_NAMESPACE_ID = "applicationID";

    // Used to request an asynchronous response for a message
    public static final String RAA_MESSAGE_ASYNC = "message async";

    // Used to specify the dir as attribute for listfiles message
    public static final String RAA_FS_DIR = "dir";

    // Used to specify the path as attribute for listfiles message
    public static final String RAA_PATH = "path";

    // Used to flag an NFS path for listfiles message
    public static final String RAA_IS_NFS = "is_nfs";

    // Used to specify the path as flag to check dev serial or not
    public static final String RAA_CHECK_DEV_SERIAL = "check dev serial";

    // For remote Message
    public static final String RAA_REMOTE_USER = "remote user";

    //for remote message
    public static final String RAA_PASSWORD = "password";


    //for remote message
    public static final String RAA_CLIENT_ENCRYPT = "client_encr";
    public static final String RAA_SERVER_ENCRYPT = "server_encr";

    // Type of the remote agent message
    public static final String RAA_MESSAGE_TYPE = "message type";

    // For setting debug value in remote agent message
    public static final String RAA_SET_DEBUG = "set debug";

    // Check whether given client is virtual or not
    public static final String RAA_IS_CLIENT_VIRTUAL = "is virtual";

    // Physical host attribute
    public static final String RAA_PHYSICAL_HOST = "";

    /** Client attribute */
    public static final String RAA_NSRATTR_CLIENT = "client";

    // For list file, this is used for setting client name
    public static final String NSRATTR_CLIENT_NAME = "client name";

    // Tells whether files exists from input list in remote agent
    public static final String RA_MESSAGE_FILES_EXISTS = "file exists";

    // File attribute
    public static final String RA_ATTR_FILE = "attr_file";

    // Value for start time of backup
    public static final String RAA_BKP_START_TIME = "start time";

    // Value for end time of backup
    public static final String RAA_BKP_END_TIME = "end time";

    // Contains the results of the file systems
    public static final String RA_FS_RESULTS = "fs_results";

    // Contains the results of any operation
    public static final String RA_results = "results";

    // Get OS type of remote agent
    public static final String RA_MESSAGE_GET_OS_TYPE = "get OS Type";

    // Contains OS type of remote agent
    public static final String RA_OS_TYPE = "OS Type";

    // This is used to pass debug value.
    public static final String RAA_DEBUG_VALUE = "debug Value";

    // Unix OS name
    public static final String RA_OS_UNIX = "Unix";

    // Windows OS name
    public static final String RA_OS_WINDOWS = "Windows";

    /**
     * Message type asking whether DR is supported; isDRSupported sends it as the type and also
     * reads the reply value under this same key.
     */
    public static final String RAA_IS_DR_SUPPORTED = "is dr supported";

    //Entries in /etc/fstab
    public static final String RA_LIST_FSTAB = "list fstab";

    //Object Type for a FS
    public static final String RA_OBJECT_TYPE = "object_type";

    //Name of a FS
    public static final String RA_OBJECT_NAME = "name";

    //FS object type Disk
    public static final String RA_DISK = "disk";

    //FS object type Critical Volume
    public static final String RA_OBJECT_CRITICAL_VOL = "critical_vol";

    // FS object type database
    public static final String RA_DATABASE_TYPE = "database";

    //FS last modified time
    public static final String RA_MTIME = "mtime";

    //FS last saveset created time
    public static final String RA_SAVETIME = "savetime";

    //FS size
    public static final String RA_SIZE = "size";

    // Server attribute
    public static final String RAA_NSRATTR_SERVER = "server";

    /**
     * Value placed under RAA_MESSAGE_ASYNC by createObjectForListFiles to ask for an asynchronous
     * reply on non-NFS listings.
     */
    public static final String RAA_ASYNC_RESP_YES = "Yes";

    /**
     * Inclusive lower bound checked by setDebugLevel.
     */
    public static final int DEBUG_MIN_LEVEL = 0;

    /**
     * Inclusive upper bound; setDebugLevel rejects 10 or -1, for example, before anything is sent.
     */
    public static final int DEBUG_MAX_LEVEL = 9;

    private static final Logger logger = LoggerFactory.getLogger(RA.class);

    /**
     * Every message method sends on this id; it stays -1 until init, initAsync or setJobid assigns
     * one.
     */
    protected long jobid;

    /**
     * Handle returned by the bootstrap; null until init or initAsync runs.
     */
    protected RemoteAgent remoteAgent;

    protected WebAuth auth;

    /**
     * Host the agent job is bootstrapped on by init and initAsync.
     */
    private String remoteHostname;

    //Holds the host name of the backend server.
    private String hostserver;

    private String basePath;

    /**
     * Static, so one map is shared by every RA instance and subclass; it lets getAsyncjobWrapper
     * find a job's handle from the id alone. Entries stay until clearAsyncJob removes them, and
     * ConcurrentHashMap lets concurrent requests register and look up jobs without extra locking.
     */
    private static ConcurrentHashMap<Long, RemoteAgent> map = new ConcurrentHashMap<Long, RemoteAgent>();


    /**
     * Only stores values and contacts no backend; starting jobid at -1 makes cleanup skip
     * termination for a job that was never bootstrapped.
     */
    public RA(WebAuth auth, String remoteHostname, String hostserver) {
        this.auth = auth;
        jobid = -1;
        this.remoteHostname = remoteHostname;
        this.hostserver=hostserver;
    }

    public void init() throws WebApiException {
        // The first name argument is the agent name plus a trailing underscore, so an agent named
        // fs is bootstrapped as fs_; the returned agent's job id becomes the id all later messages
        // use.
        remoteAgent = WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(remoteHostname, getAgentName() + "_" , getAgentName(), enableJobTimeout(), 0);
        jobid = remoteAgent.getJobid();
    }

    /**
     * Initialize async jobs and set the job handle for job id
     *
     * @param localhostIpAddr suffix appended to the agent name for the bootstrap
     *
     * @throws WebApiException
     */
    public void initAsync(String localhostIpAddr) throws WebApiException {
        // The async path uses the remote-comm jobdb instead of the regular one, and the same
        // wrapper is attached to the agent through setRemoteComm.
        JobdbWrapper jobdbWrapper = WebApiSessions.getRemoteCommJobdb(auth);
        remoteAgent = jobdbWrapper.remoteAgentJobBootstrap(getRemoteHost(), getAgentName() + "_"+ localhostIpAddr, getAgentName(), enableJobTimeout(), 0);
        remoteAgent.setRemoteComm(jobdbWrapper);
        jobid = remoteAgent.getJobid();

        if (logger.isDebugEnabled()) {
            logger.debug("Sent bootstrap action on job {}", jobid);
        }

        // Registers the handle in the shared map; clearAsyncJob must later be called with this id,
        // or the entry remains.
        setAsyncJobHandle(jobid, remoteAgent);
    }

    /**
     * Wrapper method to call remoteAgentJob on the jobdb
     *
     * @param attrList sets the GtAttr list
     * @return returns GtObject
     * @throws WebApiException
     */
    protected GtObject[] sendRemoteMessage(GtAttr...  attrList) throws WebApiException {

        // Wraps the caller's attributes unchanged and sends them on the current jobid, so a
        // bootstrap must have run first; callers check the reply themselves.
        GtObject gtObject =new GtObject();
        gtObject.setAttrList(attrList);
        // handling of return value and error checking to be handled in individual calls
        return WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
    }

    protected void cleanup() throws WebApiException{
        // Ids of zero or below, including the initial -1, mean no job was bootstrapped, so no
        // termination is sent.
        if(jobid > 0 ) {
            //Send termination signal to the backend.
            WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(jobid, 0);
        }
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getServerName() {
        return hostserver;
    }

    public String getRemoteHost() {
        return remoteHostname;
    }


    public RemoteAgent getRemoteAgent() {
        return remoteAgent;
    }

    /**
     * Serves as the agent name in both bootstrap calls and as the prefix of the bootstrap name.
     */
    public abstract String getAgentName();

    /**
     * Returns null when no handle is registered for the id.
     */
    protected static RemoteAgent getAsyncjobWrapper(long jobid) {
        return map.get(jobid);
    }
    /**
     * Set the Remote Agent for async jobs
     *
     * @param jobid jobid
     * @param remoteAgent remoteAgent for the jobid
     */
    public void setAsyncJobHandle(long jobid, RemoteAgent remoteAgent) {
        map.put(jobid, remoteAgent);
    }

    /**
     * Clear the agent for the job
     *
     * @param jobid jobid
     */
    public void clearAsyncJob(long jobid) {
        if(map.containsKey(jobid)) {
            map.remove(jobid);
        }
    }


    /**
     * Passed straight to the bootstrap call by init and initAsync.
     */
    public abstract boolean enableJobTimeout();

    /**
     * This sets the debug value for Debug level in remote agent daemon
     * @param value
     */
    public void setDebugLevel(int value) throws WebApiException{

        // The range check runs before the message is built, so an out-of-range level never reaches
        // the agent.
        if (value < DEBUG_MIN_LEVEL || value > DEBUG_MAX_LEVEL) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Allowed debug values are {0} to {1}", DEBUG_MIN_LEVEL, DEBUG_MAX_LEVEL);
        }

        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs  = new ArrayList<GtAttr>();
        ArrayList<GtValue> gtValues = new ArrayList<GtValue>();

        //for set debug for remote agent
        GtAttr gtAttrDebug=new GtAttr(RAA_MESSAGE_TYPE,TYPE_STRING);
        // The value list is cleared after each use so the same list can build the next attribute.
        gtValues.add(new GtValue(RAA_SET_DEBUG));
        gtAttrDebug.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrDebug);
        gtValues.clear();

        // The level travels as an int attribute beside the set debug message type.
        GtAttr gtAttrDebugLevel = new GtAttr(RAA_DEBUG_VALUE, TYPE_INT,new GtValue(value));
        gtAttrs.add(gtAttrDebugLevel);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        // The reply is not inspected; only an exception from the call signals failure.
        WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
    }

    /**
     * Common function to create object for list file
     * This function calls createObjectForListFiles with default param is_nfs as false
     * @param path
     * @return
     */
    public GtObject createObjectForListFiles(String path){
        // Null for isCriticalVolume adds no critical volume marker, and false for isNFS makes the
        // message request an async reply.
        return createObjectForListFiles(path, null, false);
    }

    /**
     * Common function to create object for list file
     * @param path
     * @return
     */
    public GtObject createObjectForListFiles(String path, Boolean isCriticalVolume, Boolean isNFS){
        GtObject gtObject = new GtObject();

        ArrayList<GtAttr> gtAttrs  = new ArrayList<GtAttr>();
        ArrayList<GtValue> gtValues = new ArrayList<GtValue>();

        //Adding Async request
        if(!isNFS){
         // Non-NFS listings ask for an asynchronous reply; NFS listings leave this out and get the
         // is_nfs flag instead.
         gtValues.add(new GtValue(RAA_ASYNC_RESP_YES));
            GtAttr gtAttrMessageSync=new GtAttr(RAA_MESSAGE_ASYNC,TYPE_STRING);
            gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrMessageSync);
        }

        // An empty path asks for the fstab list instead of a directory; any other path, including
        // null, takes the else branch and is sent as the dir value.
        if (path!=null && path.isEmpty()) {
            // The fstab attribute carries no value; its presence alone marks the request.
            GtAttr gtAttrfstab=new GtAttr(RA_LIST_FSTAB,TYPE_STRING);
            gtAttrs.add(gtAttrfstab);
        }
        else {
            gtValues.add(new GtValue(path));
            GtAttr gtAttrDir = new GtAttr(RAA_FS_DIR, TYPE_STRING);
            gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrDir);
        }

        if(isNFS){
            gtValues.add(new GtValue(true));
            GtAttr gtAttrIsNFS=new GtAttr(RAA_IS_NFS,TYPE_BOOLEAN);
            gtAttrIsNFS.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrIsNFS);
        }

        // Device serial checking is always requested, whatever the path or NFS flag.
        gtValues.add(new GtValue(true));
        GtAttr gtAttrcheckDevSerial=new GtAttr(RAA_CHECK_DEV_SERIAL,TYPE_BOOLEAN);
        gtAttrcheckDevSerial.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrcheckDevSerial);

        // Message type
        gtValues.add(new GtValue(LIST_FILES));
        // The message type comes after the flag attributes and carries the list files value.
        GtAttr gtAttrMsg=new GtAttr(RAA_MESSAGE_TYPE,TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtAttrs.add(gtAttrMsg);

        // Null counts as false, so the valueless critical volume marker appears only when the flag
        // is true.
        if(isCriticalVolume!=null && isCriticalVolume){
            GtAttr gtAttrCriticalVol=new GtAttr(RA_OBJECT_CRITICAL_VOL,TYPE_STRING);
            gtAttrs.add(gtAttrCriticalVol);
        }

        // Example: ("/data", null, false) yields message async=Yes, dir=/data, check dev
        // serial=true and message type=list files, while ("", true, true) yields list fstab,
        // is_nfs=true, check dev serial=true, message type and critical_vol. The object is only
        // built here, not sent.
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /**
     * A common check to know if internal client is virtual or not
     * This message asks the remote agent whether the client is virtual
     */
    public boolean checkIfVirtual(String clientHostName) throws WebApiException {

        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();

        // The same string serves both as the message type and as the key the reply value is read
        // from.
        GtAttr gtAttrDebug=new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING,new GtValue((RAA_IS_CLIENT_VIRTUAL)));
        GtAttr gtAttrClient = new GtAttr(NSRATTR_CLIENT_NAME, TYPE_STRING,new GtValue(clientHostName));
        gtAttrs.add(gtAttrDebug);
        gtAttrs.add(gtAttrClient);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        // Sent on the current job; validateResults throws on a null or empty reply, so results[0]
        // exists when it is read.
        GtObject results[]= WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        validateResults(results);
        GtValue gtVal = results[0].getSingleValueForAttr(RAA_IS_CLIENT_VIRTUAL);
        // A reply that lacks the attribute is treated as a server error rather than as false.
        if (gtVal == null) {
            throw new InternalServerErrorException("Couldn't fetch is cluster supported on remote host");
        }
        return gtVal.getBooleanValue();
    }
    
    /**
     * A common check to know if DR is supported for the client
     * This message asks the remote agent whether DR is supported
     */
    public boolean isDRSupported(String clientHostName) throws WebApiException {

        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();

        // Built the same way as the virtual check, with only the message type differing.
        GtAttr gtAttrDebug=new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue((RAA_IS_DR_SUPPORTED)));
        GtAttr gtAttrClient = new GtAttr(NSRATTR_CLIENT_NAME, TYPE_STRING,new GtValue(clientHostName));
        gtAttrs.add(gtAttrDebug);
        gtAttrs.add(gtAttrClient);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        // Sent on the current job; validateResults guarantees at least one reply object before
        // results[0] is read.
        GtObject results[]= WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        validateResults(results);
        GtValue gtVal = results[0].getSingleValueForAttr(RAA_IS_DR_SUPPORTED);
        // A missing value is an error, never a silent false.
        if (gtVal == null) {
            throw new InternalServerErrorException("Couldn't fetch is DR supported on remote host");
        }
        return gtVal.getBooleanValue();
    }

    public void validateResults(GtObject[] results) throws InternalServerErrorException {
        // Any non-empty array passes, and only null or zero length throws; the entries themselves
        // are not checked.
        if (results != null && results.length != 0) {
            return;
        }
        throw new InternalServerErrorException("Couldn't fetch the remote message response");
    }

    /**
     * Uses the auth argument, not the instance field, for both the lookup and the update.
     */
    public void updateLockboxAcl(String acl, String lockboxClientName, WebAuth auth) throws WebApiException {
        LockboxDataAdapter adapter=new LockboxDataAdapter(WebApiSessions.getNsrdb(auth));

        try {
            XmlLockbox lockbox = WebLogic.getItem(lockboxClientName, auth, adapter);
            List<String> list = new ArrayList<String>();
            // Users are copied into a mutable list so a new entry can be appended.
            for(String user : lockbox.getUsers()){
                    list.add(user);
            }
            // An acl already present leaves the lockbox unchanged, so repeated calls add it only
            // once.
            if(list.contains(acl)){
                logger.info("The acl {} exists for {} client.",acl,lockboxClientName);
            } else {
                logger.info("Adding acl {} for client {} in lockbox.",acl,lockboxClientName);
                list.add(acl);
                // The whole list, old users plus the new acl, replaces the lockbox users before
                // put writes it back.
                lockbox.setUsers(list.toArray(new String[list.size()]));
                WebLogic.put(lockboxClientName, lockbox, auth, adapter);
            }
        } catch (Exception e) {
            // Any exception in the lookup, copy or update is rethrown as an internal server error
            // that keeps the cause.
            throw new InternalServerErrorException("Couldn't find lockbox entry corresponds to given client",e);
        }
    }
    /**
     * getter method to return the job id associated with the backend transaction.
     */
    public long getJobid() {
        return jobid;
    }
    /**
     * Sets the job id associated with the backend transaction.
     */
    public void setJobid(long id) {
        // Replaces the bootstrap id; later messages and cleanup use the new value.
        this.jobid = id;
    }

    /**
     * Returns the browse directory; null by default.
     * @return
     */
    public String getBrowseDir() {
        return null;
    }

    public XmlListGeneric<?> getFileList(String path) throws WebApiException {
    	// The base version ignores the path, returns an empty list and never contacts the agent.
    	XmlListGeneric<?> genericList = new XmlListGeneric<Object>();
    	genericList.setItems(Collections.emptyList());
        return genericList;
    }
}
