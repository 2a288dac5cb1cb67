/*
 * Exchanges browse, index-search and directory messages with a remote agent job for one client,
 * and turns the replies into REST response objects. Each request is built as a GtObject whose
 * attributes are "message type" plus its arguments, sent through the job database wrapper for the
 * current jobid, and the GtObject[] reply goes through convertToList into XmlFsBrowse entries. The
 * shared fsinfo object is both the request input (dir, pattern, path, saveset path, times) and the
 * response, since msgForRequest writes the file list and flags back into it. Index browsing in
 * getFileList must send a "connect index" message once per instance before any list or search
 * message; any failure there runs cleanup, which terminates and forgets the async job.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.msg.gt.GtValue.GtProtocol;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DeviceDataAdapter;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.common.RemoteAgent;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.xml.XmlDevice;
import com.emc.nw.webapi.xml.XmlEnumFsObjectType;
import com.emc.nw.webapi.xml.XmlEnumFsSubtype;
import com.emc.nw.webapi.xml.XmlFsBrowse;
import com.emc.nw.webapi.xml.XmlFsInfo;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.inf.XmlToString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import jakarta.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class extends RA class for supporting FLR feature.
 */
public class FSRA extends RA implements XmlToString{
    private static final Logger logger = LoggerFactory.getLogger(FSRA.class);
    /**
     * Seconds-style timeout that cleanup passes when terminating the cancelled job; the parent job
     * is terminated with 0 instead.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Wildcard sent as the search "name" when a search is triggered by path alone and no pattern
     * was given.
     */
    private static final String SEARCH_ALL_PATTERN = "*";
    /**
     * Holds both the request parameters and the results; msgForRequest and convertToList read it
     * and write the file list and flags back into it.
     */
    private XmlFsInfo fsinfo;
    /**
     * Starts false in every constructor and becomes true only after a connect-index reply in
     * getFileList, so each instance sends that message at most once while it succeeds.
     */
    boolean isConnectToIndexD;

    /**
     * The host handed to the superclass depends on the start time: with a start time the server
     * name is used for both host arguments, otherwise fsinfo's hostname is used. fsinfo must not
     * be null here, since getStartTime is called on it before the superclass runs.
     */
    public FSRA(WebAuth auth, XmlFsInfo fsinfo, String serverName) {
    	super(auth, (fsinfo.getStartTime() != null) ? serverName : fsinfo.getHostname(), serverName);
    	this.fsinfo = fsinfo;
    	this.isConnectToIndexD = false;
    }
    
    /**
     * Leaves fsinfo null, so only calls that never read it (such as the make-dir and remote-share
     * messages) can be used on such an instance.
     */
    public FSRA(WebAuth auth, String hostname, String serverName) {
        this(auth, null, hostname, serverName);
    }

    public FSRA(WebAuth auth, XmlFsInfo fsinfo, String hostname, String serverName) {
        super(auth, hostname, serverName);
        this.fsinfo = fsinfo;
        this.isConnectToIndexD = false;
    }

    /**
     * Sets the inherited jobid that every remoteAgentJob call and cleanup use, so it must be
     * called before sending any message.
     */
    public void setJobID(long jobid) {
        this.jobid = jobid;
    }
    
    public XmlFsInfo getFsinfo() {
    	return fsinfo;
    }
    
	/**
	 * Runs one synchronous browse: init, then msgForRequest without NFS, and returns fsinfo as the
	 * entity. The finally block terminates the remote agent job even when the browse throws, so
	 * the job never outlives this call; when init threw, no job id was assigned and the bootstrap
	 * has already ended its job.
	 */
	public Response executeNow() throws WebApiException {
		try {
		    init();
			msgForRequest(false);
			return Response.ok().entity(fsinfo).build();
		} finally {
			if (jobid > 0) {
				WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(jobid, 0);
			}
		}
	}
    
    /*
     * Clean up the async operation.
     */
    @Override
    public void cleanup() throws WebApiException {
        // A jobid of 0 or less means no job was attached, and a missing async wrapper means it was
        // already cleared; both cases do nothing.
        if (jobid > 0) {
            final RemoteAgent ra = getAsyncjobWrapper(jobid);
            if (ra != null) {
                final JobdbWrapper jobdbWrapper = ra.getRemoteComm();
                // The parent id is read from the wrapper before clearAsyncJob removes the entry,
                // so the parent can still be terminated afterwards.
                final long parentJobId = ra.getParentJobid();
                try {
                    try {
                        jobdbWrapper.remoteAgentjobTerminate(jobid, 0);
                    } finally {
                        clearAsyncJob(jobid);
                    }
                    jobdbWrapper.terminateJob(jobid, DEFAULT_TIMEOUT, "Job is cancelled through NW REST API.");
                    if (parentJobId > 0) {
                       jobdbWrapper.terminateJob(parentJobId, 0, null);
                    }
                } finally {
                    // Closed last because every terminate call above goes through this same wrapper.
                    jobdbWrapper.close();
                }
            }
        }
    }

    public GtObject createObjectForListBackupsFile(final Date saveTime) {
        // A non-empty pattern or a non-empty path selects a "search index" message; otherwise a
        // "list index" message for fsinfo's dir is built. An empty string counts the same as null.
        final boolean isSearch = (fsinfo.getPattern() != null && !fsinfo.getPattern().isEmpty()) ||
                (fsinfo.getPath() != null && !fsinfo.getPath().isEmpty());
        if (isSearch )
            return getObjectForSearchIndex(saveTime);

        return getObjectForListIndex(saveTime);

    }

    /**
     * Builds the search message with server, client, name pattern, path, and a start and end time
     * that are both the same save time, so the search covers a single instant. Attributes are
     * added one at a time, with gtValues cleared after each so no value carries over.
     */
    private GtObject getObjectForSearchIndex(final Date saveTime) {
        final GtObject gtObject = new GtObject();
        final ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        final ArrayList<GtValue> gtValues = new ArrayList<>();
        
        gtValues.add(new GtValue("search index"));
        final GtAttr gtListIndex = new GtAttr("message type",
                GtProtocol.TYPE_STRING);
        gtListIndex.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtListIndex);

        gtValues.add(new GtValue(getRemoteHost()));
        final GtAttr gtListServer = new GtAttr("server", GtProtocol.TYPE_STRING);
        gtListServer.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtListServer);

        gtValues.add(new GtValue(fsinfo.getHostname()));
        final GtAttr gtListClient = new GtAttr("client", GtProtocol.TYPE_STRING);
        gtListClient.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtListClient);

        final String pattern = fsinfo.getPattern();
        // For example, a request with path "/home" and no pattern searches with name "*".
        gtValues.add(new GtValue((pattern != null && !pattern.isEmpty()) ? pattern : SEARCH_ALL_PATTERN));
        final GtAttr gtAttrPattern = new GtAttr("name", GtProtocol.TYPE_STRING);
        gtAttrPattern.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrPattern);

        gtValues.add(new GtValue(fsinfo.getPath()));
        final GtAttr gtAttrPath = new GtAttr("path", GtProtocol.TYPE_STRING);
        gtAttrPath.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrPath);

        // Converted from milliseconds to whole seconds by integer division, so 1700000000999 ms
        // becomes 1700000000 and sub-second precision is dropped.
        gtValues.add(new GtValue(saveTime.getTime() / 1000));
        final GtAttr gtAttrStartTime = new GtAttr("start time",
                GtProtocol.TYPE_LONG);
        gtAttrStartTime.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrStartTime);

        gtValues.add(new GtValue(saveTime.getTime() / 1000));
        final GtAttr gtAttrEndTime = new GtAttr("end time",
                GtProtocol.TYPE_LONG);
        gtAttrEndTime.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrEndTime);

        // Flag value "Yes" on the "message async" attribute, sent the same way in both the search
        // and list messages.
        gtValues.add(new GtValue("Yes"));
        final GtAttr gtAttrMessageSync = new GtAttr("message async",
                GtProtocol.TYPE_STRING);
        gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMessageSync);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /**
     * Unlike the search message, the list message carries only the directory name and one start
     * time, with no server, client or end time.
     */
    private GtObject getObjectForListIndex(final Date saveTime) {
        final GtObject gtObject = new GtObject();
        final ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        final ArrayList<GtValue> gtValues = new ArrayList<>();
        
        gtValues.add(new GtValue("list index"));
        final GtAttr gtListIndex = new GtAttr("message type",
                GtProtocol.TYPE_STRING);
        gtListIndex.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtListIndex);

        gtValues.add(new GtValue(fsinfo.getDir()));
        final GtAttr gtAttrDir = new GtAttr("name", GtProtocol.TYPE_STRING);
        gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrDir);

        gtValues.add(new GtValue(saveTime.getTime() / 1000));
        final GtAttr gtAttrStartTime = new GtAttr("start time",
                GtProtocol.TYPE_LONG);
        gtAttrStartTime.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrStartTime);

        gtValues.add(new GtValue("Yes"));
        final GtAttr gtAttrMessageSync = new GtAttr("message async",
                GtProtocol.TYPE_STRING);
        gtAttrMessageSync.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMessageSync);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /**
     * Built once per instance by getFileList before any list or search message; it names the
     * client host and this object's server name and always sends a fixed applicationID of 1.
     */
    private GtObject getConnectIndexObject(String clientHostname) throws WebApiException {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();
        ArrayList<GtValue> gtValues = new ArrayList<GtValue>();
        
        gtValues.add(new GtValue("connect index"));
        GtAttr gtConnectIndex = new GtAttr("message type",
                GtProtocol.TYPE_STRING);
        gtConnectIndex.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtConnectIndex);

        gtValues.add(new GtValue(1));
        GtAttr gtAttrNamespaceID = new GtAttr("applicationID",
                GtProtocol.TYPE_INT);
        gtAttrNamespaceID.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrNamespaceID);

        gtValues.add(new GtValue(clientHostname));
        GtAttr gtConnectIndexClient = new GtAttr("client",
                GtProtocol.TYPE_STRING);
        gtConnectIndexClient.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtConnectIndexClient);

        gtValues.add(new GtValue(getServerName()));
        GtAttr gtConnectIndexServer = new GtAttr("server",
                GtProtocol.TYPE_STRING);
        gtConnectIndexServer.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();
        gtAttrs.add(gtConnectIndexServer);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /*
     * FLR browse path get generated.
     */
    public void msgForRequest(Boolean isNFS) throws WebApiException {
    	// The incoming flags act as requests: when a caller sends any non-null isCluster or isDR,
    	// the value is replaced by the result the agent reports for the client's hostname; a null
    	// flag is left null and not checked.
    	if(fsinfo.getIsCluster() != null) {
    		boolean isCluster = checkIfVirtual(fsinfo.getHostname());
    		fsinfo.setIsCluster(isCluster);
    		logger.debug("Client {} is {} on cluster", fsinfo.getHostname(), isCluster);
    	}
    	
        if(fsinfo.getDebugLevel() != null) {
            setDebugLevel(fsinfo.getDebugLevel());
            fsinfo.setDebugLevel(fsinfo.getDebugLevel());
            logger.debug("Client {} is set with debug level {}", fsinfo.getHostname(), fsinfo.getDebugLevel());
        }
        
        if(fsinfo.getIsDR() != null) {
            boolean isDRSupported = isDRSupported(fsinfo.getHostname());
            fsinfo.setIsDR(isDRSupported);
            logger.debug("Client {} support DR: {}", fsinfo.getHostname(), isDRSupported);
        }
        
        // With a null dir no list message is sent and fsinfo's file list keeps whatever it held
        // before.
        if(fsinfo.getDir() != null) {
            if(logger.isTraceEnabled())
                logger.trace("The directory for which the FLR browse is requested is- {}", fsinfo.getDir());
    		// The list message itself is built by the inherited createObjectForListFiles from the
    		// dir, the critical-volume flag and isNFS, and is sent on the current jobid.
    		GtObject[] result =
    		WebApiSessions.getJobdb(auth).remoteAgentJob(jobid,
    						createObjectForListFiles(fsinfo.getDir(), fsinfo.getIsCriticalVolume(), isNFS),
    						0);
    		XmlListGeneric<XmlFsBrowse> res = new XmlListGeneric<XmlFsBrowse>();
    		WebUtils.setListBase(res, convertToList(result, fsinfo.getIsCriticalVolume()));
    		fsinfo.setFileList(res);
    	}
    }

    /**
     * Converts each reply object into an XmlFsBrowse, needing "name" and "object_type" on every
     * entry. The device list from the database is fetched once per call, only when there is a
     * reply, and used to mark device entries as in use or not.
     */
    public List<XmlFsBrowse> convertToList(GtObject[] result,
                                           Boolean isCriticalVolume) throws WebApiException{
        final ArrayList<XmlFsBrowse> response = new ArrayList<>();

        if (result != null) {
        	final DeviceDataAdapter deviceAdapter = new DeviceDataAdapter(WebApiSessions.getNsrdb(auth));
        	final String ACCESS_INFO = "deviceAccessInfo";
        	final QueryFieldParser queryFieldParser = new QueryFieldParser(Stream.of(ACCESS_INFO).collect(Collectors.toCollection(TreeSet::new)));
        	final List<XmlDevice> currentNWDevices = deviceAdapter.getItems(null, WebUtils.buildQueryParam(null, queryFieldParser));

            for(GtObject gtObj : result) {
                // A null entry ends the conversion early: entries after it are dropped and the
                // list built so far is returned.
                if (gtObj == null)
                    return response;

                GtValue objectName = gtObj.getSingleValueForAttr("name");
                GtValue objectType = gtObj.getSingleValueForAttr("object_type");
                GtValue critical = null;
                // A missing name or type fails the whole conversion instead of skipping that one
                // entry.
                if (objectName == null || objectType == null)
                    throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Couldn't convert the list of items to key/value pair");

                // Critical-volume data is read only when the caller asked for it and the type is
                // "disk" (any case); otherwise critical stays null and the browse entry gets a
                // null critical value.
                if (isCriticalVolume != null && isCriticalVolume && objectType.getStringValue().equalsIgnoreCase("disk"))
                    critical = gtObj.getSingleValueForAttr("critical_vol");

                XmlEnumFsObjectType resultType = XmlEnumFsObjectType.dict.getByAttr(objectType.getStringValue());
                // A name ending in "/" overrides a reported FILE type, so "docs/" of type file is
                // returned as a directory.
                if(objectName.getStringValue().endsWith("/") && XmlEnumFsObjectType.FILE.equals(resultType))
                    resultType = XmlEnumFsObjectType.DIR;

                final String REGEX_TRAILING_SLASHES = "(\\/)*$", EMPTY_STRING = "";
                final String objectNameWithoutTrailingSlashes = objectName.getStringValue().replaceAll(REGEX_TRAILING_SLASHES, EMPTY_STRING);
                // Names are compared with all trailing slashes removed, so "docs" and "docs///"
                // count as the same entry and only the first one seen is kept.
                final boolean duplicate = response.stream().filter(object -> object.getName().replaceAll(REGEX_TRAILING_SLASHES, EMPTY_STRING)
                        .equals(objectNameWithoutTrailingSlashes)).count() > 0;
                if(!duplicate) {
                    // With no saveset path every entry is kept; otherwise inResult decides whether
                    // the entry lies on or below that path.
                    final boolean unfiltered = (fsinfo.getSavesetPath() == null || fsinfo.getSavesetPath().isEmpty());
                    if (unfiltered || inResult(objectName.getStringValue())) {
                        XmlFsBrowse xmlFsBrowse = new XmlFsBrowse(objectName.getStringValue(), resultType, critical != null ? critical.getBooleanValue() : null);
                        GtValue mTime = null, saveTime = null, size = null;
                        Long mTimeValue, saveTimeValue;

                        // Each optional attribute is set only when present and, for the times,
                        // when it has a time value; that value is used as milliseconds for the
                        // Date.
                        if ((mTime = gtObj.getSingleValueForAttr("mtime")) != null && (mTimeValue = mTime.getTimeValue()) != null)
                            xmlFsBrowse.setmTime(new Date(mTimeValue));
                        if ((saveTime = gtObj.getSingleValueForAttr("savetime")) != null && (saveTimeValue = saveTime.getTimeValue()) != null)
                            xmlFsBrowse.setSaveTime(new Date(saveTimeValue));
                        if ((size = gtObj.getSingleValueForAttr("size")) != null)
                            xmlFsBrowse.setSize(size.getLongValue());

                        // Only DEVICE entries get a subtype; it is IN_USE when the entry's full
                        // path appears in a configured device's access info.
                        if(XmlEnumFsObjectType.DEVICE.equals(resultType)) {
                            xmlFsBrowse.setFsSubtype(isDeviceInCurrentNW(currentNWDevices, xmlFsBrowse.getName()) ?
                                            XmlEnumFsSubtype.IN_USE : XmlEnumFsSubtype.NOT_USED);
                        }
                        logger.debug("Field {} is of type {} and savetime - {}", objectName.getStringValue(), objectType.getStringValue(), xmlFsBrowse.getSaveTime());
                        response.add(xmlFsBrowse);
                    }
                }
            }
        }

        return response;
    }

    @Override
    public String getAgentName() {
        return "nsrfsra";
    }
    
    @Override
    public boolean enableJobTimeout() {
        // Returning false exempts this agent's jobs from the job timeout, which matters because
        // index browsing keeps one job open across several getFileList calls.
        return false;
    }
    
    /**
     * Changes the directory that later msgForRequest calls and the list-index message use.
     */
    public void setBrowseDir(String dir) {
        fsinfo.setDir(dir);
    }

    
    @Override
    public String getBrowseDir() {
        return fsinfo.getDir();
    }
    
    /**
     * The dir argument is only logged; the directory, pattern, path and times all come from
     * fsinfo. The method needs the async job for jobid to still be registered, otherwise it fails
     * before sending anything.
     */
    @Override
    public XmlListGeneric<?> getFileList(String dir) throws WebApiException {
        if(logger.isTraceEnabled())
            logger.trace("SaveSet Time {} index list file with jobid '{}' for dir {}.", fsinfo.getStartTime(), jobid, dir);
        RemoteAgent ra = getAsyncjobWrapper(jobid);

        if(ra != null && ra.getRemoteComm() != null) {
            try {
                // A null reply to the connect message is what marks the connection as made; any
                // returned objects are turned into an error, which the catch below handles with
                // cleanup.
                if(!isConnectToIndexD) {
                    GtObject gtObject = getConnectIndexObject(fsinfo.getHostname());

                    final GtObject[] result = ra.getRemoteComm().remoteAgentJob(jobid, gtObject, 0);
                    if (result != null)
                        throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Unable to establish a connection to index service for start time {0} and browse path {1}", fsinfo.getStartTime(), fsinfo.getDir());
                    this.isConnectToIndexD = true;
                }

                // The end time wins over the start time when both are set, so the index is read as
                // of the later point the request names.
                final Date saveTime = (fsinfo.getEndTime() != null) ? fsinfo.getEndTime() : fsinfo.getStartTime();
                final GtObject[] indexListGtObj = ra.getRemoteComm().remoteAgentJob(jobid, createObjectForListBackupsFile(saveTime), 0);
                XmlListGeneric<XmlFsBrowse> res = new XmlListGeneric<XmlFsBrowse>();
                // Critical-volume data is never requested for index listings, so every entry's
                // critical value is null.
                WebUtils.setListBase(res, convertToList(indexListGtObj, false));
                return res;
            } catch (Exception e) {
                cleanup();
                logger.error("Unable to complete the fsra remote communication with error {}.", e);
                throw e;
            }
        }
        else
            throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Unable to get job db connection for the index browse task.");
    }

    /**
     * Builds a key from the auth id, client hostname and start time: the concatenated text is
     * hashed and the sign dropped, so the same three values always give the same decimal string.
     */
    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        sb.append(auth.getAuthId()).append(fsinfo.getHostname()).append(fsinfo.getStartTime());
        
        return String.valueOf(Math.abs(sb.toString().hashCode()));
    }
    
    /**
     * Keeps an entry when the browsed dir is already inside the saveset path, or when the entry's
     * full path is a prefix of it. For dir "/home" and saveset "/home/user", entry "user" gives
     * "/home/user/" and is kept while "other" gives "/home/other/" and is dropped; with dir
     * "/home/user/docs" every entry is kept.
     */
    private boolean inResult(String currentDir) {
        boolean inResult = true;
        final boolean rootBrowsing = fsinfo.getDir().equals("/");
        final String dirSeparator = (rootBrowsing) ? "" : !fsinfo.getDir().endsWith("/") ? "/" : "";
        final String absolutePath = new StringBuilder(fsinfo.getDir()).append(dirSeparator).append(currentDir).append("/").toString();
        final String savesetPath = new StringBuilder(fsinfo.getSavesetPath()).append((fsinfo.getSavesetPath().endsWith("/")) ? "" : "/").toString();
        final String dir = new StringBuilder(fsinfo.getDir()).append(dirSeparator).toString();
        // Both sides end in "/" before comparing, so "/home/us/" never matches as a prefix of
        // "/home/user/".
        if(!(dir.startsWith(savesetPath) || savesetPath.startsWith(absolutePath)))
            inResult = false;
        return inResult;
    }

    /**
     * Joins fsinfo's dir and the entry name with "/" when the dir contains one, else with a
     * backslash, skipping the separator when the dir is the bare separator: dir "/dev" and "sda"
     * give "/dev/sda", dir "/" gives "/sda". The entry counts as in use if any device's access
     * info contains that path.
     */
    private boolean isDeviceInCurrentNW(final List<XmlDevice> currentNWDevices, final String currentObject) {
        final String currentDir = fsinfo.getDir(), pathSeparator = (currentDir.contains("/")) ? "/" : "\\";
        final String absoluteCurrentDirPath = new StringBuilder(currentDir).append((currentDir.equals(pathSeparator)) ? "" : pathSeparator)
                .append(currentObject).toString();
        return currentNWDevices.stream().anyMatch(device -> device.getRev1DeviceAccessInfo().contains(absoluteCurrentDirPath));
    }

    /**
     * Sends a "make dir" message on the current jobid; any failure is logged and rethrown as an
     * internal error whose text includes the formatted remote error message.
     */
    public void sendRAMsgForMakeDir(boolean isNFS, String directoryPath) throws WebApiException {
        try {
            WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, getObjectForCreateDirectory(isNFS, directoryPath), 0);
        } catch (final Exception e) {
            logger.error("RA call failed. Error in creating directory {} : {} ", directoryPath, e.getMessage());
            throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Failed to create directory {0} : {1}",
                    directoryPath, ExceptionTranslatorUtils.formatErrorText(e.getMessage()));
        }
    }

    /**
     * Attribute order is dir, message type, then is_nfs only when NFS; for non-NFS the is_nfs
     * attribute is left out instead of being sent as false.
     */
    private GtObject getObjectForCreateDirectory(boolean isNFS, String dirPath) throws WebApiException {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();
        ArrayList<GtValue> gtValues = new ArrayList<GtValue>();

        gtValues.add(new GtValue(dirPath));
        GtAttr gtAttrDir = new GtAttr("dir",
                GtProtocol.TYPE_STRING);
        gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrDir);

        gtValues.add(new GtValue("make dir"));
        GtAttr gtAttrMsg = new GtAttr("message type",
                GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMsg);

        if (isNFS) {
            gtValues.add(new GtValue(true));
            GtAttr gtAttrIsNfs = new GtAttr("is_nfs",
                    GtProtocol.TYPE_BOOLEAN);
            gtAttrIsNfs.addValue(gtValues.toArray(new GtValue[gtValues
                    .size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrIsNfs);
        }

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /**
     * The emptiness check runs first and can throw a bad-request error before any delete message
     * is sent; a failed delete reports only the path, not the remote error text.
     */
    public void sendRAMsgForDeleteDir(boolean isNFS, String directoryPath) throws WebApiException {
        validateDirToBeDeleted(isNFS);
        try {
            WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, getObjectForDeleteDirectory(isNFS, directoryPath), 0);
        } catch (final Exception e) {
            logger.error("RA call failed. Error in deleting directory {} : {} ", directoryPath, e.getMessage());
            throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Failed to delete directory {0}.", directoryPath);
        }
    }

    private void validateDirToBeDeleted(boolean isNFS) throws WebApiException {
        validateIfFolderIsNonEmpty(isNFS);
    }

    /**
     * Lists fsinfo's current dir, not the path passed to the delete, so the caller must have set
     * that dir to the directory being deleted. This also overwrites fsinfo's file list and flags
     * as a side effect.
     */
    private void validateIfFolderIsNonEmpty(boolean isNFS) throws WebApiException {
        msgForRequest(isNFS);
        XmlListGeneric<?> files = fsinfo.getFileList();
        // A missing list, a count of zero or less, or no items all count as empty and let the
        // delete go ahead.
        if(files == null || files.getCount() <= 0 || files.getItems() == null || files.getItems().isEmpty()) {
            return;
        }
        throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "The given directory is not empty and cannot be deleted.");
    }

    private GtObject getObjectForDeleteDirectory(boolean isNFS, String dirPath) throws WebApiException {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();
        ArrayList<GtValue> gtValues = new ArrayList<GtValue>();

        gtValues.add(new GtValue(dirPath));
        GtAttr gtAttrDir = new GtAttr("dir",
                GtProtocol.TYPE_STRING);
        gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrDir);

        gtValues.add(new GtValue("delete dir"));
        GtAttr gtAttrMsg = new GtAttr("message type",
                GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMsg);

        if (isNFS) {
            gtValues.add(new GtValue(true));
            GtAttr gtAttrIsNfs = new GtAttr("is_nfs",
                    GtProtocol.TYPE_BOOLEAN);
            gtAttrIsNfs.addValue(gtValues.toArray(new GtValue[gtValues
                    .size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrIsNfs);
        }

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /**
     * Opens a connection to a share before other operations on it; the share name is sent in the
     * "dir" attribute, and failures become an internal error that includes the formatted remote
     * error text.
     */
    public void openRemoteShare(boolean isNFS, String username, String password, String shareName) throws WebApiException {
        try {
            WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, getObjectForRemoteShareOpen(isNFS, username, password, shareName), 0);
        } catch (final Exception e) {
            logger.error("RA call failed. Error in establishing a connection to share location {} - {} ", shareName, e.getMessage());
            throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Failed to establish a connection to share location {0} : {1}", shareName,
                    ExceptionTranslatorUtils.formatErrorText(e.getMessage()));
        }
    }

    /**
     * Attribute order is dir, message type, optional is_nfs, remote user and password; the user
     * name is sent as given, including null.
     */
    private GtObject getObjectForRemoteShareOpen(boolean isNFS, String username, String password, String shareName) {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();
        ArrayList<GtValue> gtValues = new ArrayList<GtValue>();

        gtValues.add(new GtValue(shareName));
        GtAttr gtAttrDir = new GtAttr("dir",
                GtProtocol.TYPE_STRING);
        gtAttrDir.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrDir);

        gtValues.add(new GtValue("open remote share"));
        GtAttr gtAttrMsg = new GtAttr("message type",
                GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrMsg);

        if (isNFS) {
            gtValues.add(new GtValue(true));
            GtAttr gtAttrIsNfs = new GtAttr("is_nfs",
                    GtProtocol.TYPE_BOOLEAN);
            gtAttrIsNfs.addValue(gtValues.toArray(new GtValue[gtValues
                    .size()]));
            gtValues.clear();
            gtAttrs.add(gtAttrIsNfs);
            // Only for NFS is a null password replaced by an empty string; for other shares a null
            // password is passed to GtValue unchanged.
            if (password == null) {
                password = "";
            }
        }

        gtValues.add(new GtValue(username));
        GtAttr gtAttrUsername = new GtAttr("remote user",
                GtProtocol.TYPE_STRING);
        gtAttrUsername.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrUsername);

        gtValues.add(new GtValue(password));
        GtAttr gtAttrPassword = new GtAttr("password",
                GtProtocol.TYPE_STRING);
        gtAttrPassword.addValue(gtValues.toArray(new GtValue[gtValues
                .size()]));
        gtValues.clear();
        gtAttrs.add(gtAttrPassword);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }
}
