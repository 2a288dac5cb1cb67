/*
 * Drives a block based backup mount-and-browse session through the remote agent job found by the
 * inherited job ID. mountBackup sends the prepare action and returns the mount point the agent
 * reports, recording it on the job. getFileList sends list requests for a given directory, or for
 * the base path, and turns each returned item into a name-to-type pair. cleanup sends the postpare
 * action, then tears down the agent job, its parent job, the job channel and the caller's remote
 * agent sessions. Every action carries the same client, server and backup ID attributes built by
 * getActionObject, so mounting comes before browsing and cleanup ends the session.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.common.JobdbWrapper;
import com.emc.nw.webapi.adapter.common.RemoteAgent;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.inf.XmlToString;

import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockRA extends RA implements XmlToString {
    private static final Logger logger = LoggerFactory.getLogger(BlockRA.class);

    /**
     * Action and attribute names exchanged with the remote agent. The prepare and postpare values
     * go into the message type attribute, the server, SSID and client names label the request
     * attributes, and the mount point name is read back from the prepare reply.
     */
    private static final String PRE_MOUNT = "bbb prepare backup";
    private static final String RAA_FS_BBB_NSR_SERVER = "bbb server";
    private static final String RAA_FS_BBB_NSR_SSID = "bbb ssid";
    private static final String RAA_FS_BBB_NSR_CLIENT = "bbb client";
    private static final String POST_MOUNT = "bbb postpare backup";
    private static final String RAA_FS_BBB_MOUNT_POINT = "block based backup mount point";
    /**
     * Identifies the backup to mount; it is sent as the SSID attribute of every action and written
     * onto the job after mounting.
     */
    private String backupID;
    /**
     * Set and read only through its accessors and getString; getFileList takes its directory as an
     * argument instead.
     */
    private String browseDir;

    // State of the block based backup session: mounted or browsing.
    public enum State {
        MOUNT, BROWSE
    }
    /**
     * Changed only through setState; nothing in this class reads it.
     */
    private State state;
    /**
     * Stored and handed back unchanged for callers.
     */
    private UriInfo mountUri;

    public BlockRA(WebAuth auth, String backupID, String clientHostName, String server) {
        super(auth, clientHostName, server);
        this.backupID = backupID;
    }

    public void setState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public UriInfo getMountUri() {
        return mountUri;
    }

    public void setMountUri(UriInfo mountUri) {
        this.mountUri = mountUri;
    }

    /**
     * Returns the key held by the job's communication wrapper as the task's user ID. It throws
     * instead of returning null when no wrapper is found or the key is unset.
     */
    public static String getTaskUserID(long jobid) throws InternalServerErrorException {
        RemoteAgent ra = getAsyncjobWrapper(jobid);
        if (ra != null && ra.getRemoteComm().getKey() != null) {
            return ra.getRemoteComm().getKey();
        }
        throw InternalServerErrorException.create("i18n_webapi_0127",
                "Unable to get user ID for given jobdb connection");
    }

    /**
     * Always true for this agent.
     */
    public boolean isTerminateSession() {
        return true;
    }

    /**
     * Sends the prepare action and reads the mount path from the first returned object, then
     * writes the SSID and that path (as job output) onto the job before returning it. A null reply
     * gives BadRequestException; a missing wrapper or a reply without a mount point gives
     * InternalServerErrorException.
     */
    private String getMountPoint() throws WebApiException {
        RemoteAgent ra = getAsyncjobWrapper(jobid);
        if (ra != null && ra.getRemoteComm() != null) { 
            if (logger.isDebugEnabled())
                logger.debug("Sending {} action on job {}", PRE_MOUNT, jobid);

            GtObject arr[] = ra.getRemoteComm().remoteAgentJob(jobid,
                    getActionObject(PRE_MOUNT), 0);
            if (arr == null || arr.length == 0 || arr[0] == null) {
                throw  BadRequestException.create("i18n_webapi_0129", "Unable to perform mount operation.");
            }

            GtValue val = arr[0].getSingleValueForAttr(RAA_FS_BBB_MOUNT_POINT);
            if (val == null) {
                throw InternalServerErrorException.create("i18n_webapi_0130",
                        "Unable to parse the BBB remote agent response for mount point.");
            }

            // Attaching the backup ID and mount path makes them part of the job's record, not just
            // the return value.
            List<Attr> attrs = new ArrayList<Attr>();
            attrs.add(new Attr("SSID", backupID));
            attrs.add(new Attr("job output", val.getStringValue()));
            ra.getRemoteComm().addAttrsToJob(jobid, attrs.toArray(new Attr[attrs.size()]));

            return val.getStringValue();
        }
        throw InternalServerErrorException.create("i18n_webapi_0128",
                "Unable to get job db connection for block based backup's mount task.");
    }

    /**
     * Builds the request sent with every action: four string attributes with one value each. They
     * are message type (the given action), client (remote host), server (server name) and SSID
     * (backup ID), added in that order.
     */
    private GtObject getActionObject(String action) {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();
        gtValues.add(new GtValue(getRemoteHost()));
        GtAttr gtAttrClient = new GtAttr(RAA_FS_BBB_NSR_CLIENT, GtValue.GtProtocol.TYPE_STRING);
        gtAttrClient.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

        // The scratch list is cleared and reused for each attribute; toArray copies its current
        // contents into a new array, so earlier attributes keep their own single value.
        gtValues.clear();
        gtValues.add(new GtValue(getServerName()));
        GtAttr gtAttrServer = new GtAttr(RAA_FS_BBB_NSR_SERVER, GtValue.GtProtocol.TYPE_STRING);
        gtAttrServer.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

        gtValues.clear();
        gtValues.add(new GtValue(backupID));
        GtAttr gtAttrBackup = new GtAttr(RAA_FS_BBB_NSR_SSID, GtValue.GtProtocol.TYPE_STRING);
        gtAttrBackup.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

        gtValues.clear();
        gtValues.add(new GtValue(action));
        GtAttr gtAttrMsg = new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

        gtAttrs.add(gtAttrMsg);
        gtAttrs.add(gtAttrClient);
        gtAttrs.add(gtAttrServer);
        gtAttrs.add(gtAttrBackup);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        return gtObject;
    }

    /* Mounts the backup through the remote agent of the current job
     * and returns the mount path.
     */
    public String mountBackup() throws WebApiException {
        if (logger.isTraceEnabled())
            logger.trace("BBB mount backup enter.");
        String mountPath = getMountPoint();
        if (logger.isTraceEnabled())
            logger.trace("BBB mount backup exit.");
        return mountPath;
    }

    @Override
    public void cleanup() throws WebApiException {
        /* Sends the postpare action, terminates the remote agent job
         * and its parent job, and closes the job channel.
         */
        if (jobid > 0) {
            // Reached only for a positive job ID, so cleanup without a job does nothing. This job
            // is terminated with a timeout of 60, while the parent job gets 0.
            int defaultTimeout = 60;
            RemoteAgent ra = getAsyncjobWrapper(jobid);
            if (ra == null) {
                throw InternalServerErrorException.create("i18n_webapi_0131",
                        "Unable to connect to the job database for the cleanup job of the block based backup.");
            }

            JobdbWrapper jobdbWrapper = ra.getRemoteComm();
            // The parent job ID is taken from the wrapper before the job's async state is cleared.
            long parentJobId = ra.getParentJobid();
            try {
                try {
                    if (logger.isTraceEnabled())
                        logger.trace("Sending {} action on job {}.", POST_MOUNT, jobid);
                    // Postpare goes out while the agent job is still connected, before the disconnect
                    // below; its reply is not examined.
                    jobdbWrapper.remoteAgentJob(jobid, getActionObject(POST_MOUNT), 0);

                    if (logger.isTraceEnabled())
                        logger.trace("Sending disconnect message on job {}.", jobid);
                    jobdbWrapper.remoteAgentjobTerminate(jobid, 0);
                } finally {
                    if (logger.isTraceEnabled()) {
                        logger.trace("Clearing internal state of remote agent for job {}.",
                                jobid);
                    }

                    clearAsyncJob(jobid);
                }

                if (logger.isTraceEnabled())
                    logger.trace("Completing the job {}.", jobid);
                // This job is terminated with a cancellation message. A parent, if its ID is above
                // zero, is terminated afterwards with no timeout and no message.
                jobdbWrapper.terminateJob(jobid, defaultTimeout, "Job is cancelled through NW REST API.");
                if (parentJobId > 0) {
                    jobdbWrapper.terminateJob(parentJobId, 0, null);
                }
            } finally {
                if (logger.isTraceEnabled())
                    logger.trace("Closing the job {} channel.", jobid);
                // closing the job channel
                jobdbWrapper.close();
            }

            // Terminate the existing sessions
            WebApiSessions.remoteAgentSessionPoolCleanup(auth.getAuthId());
        }
    }

    /* Lists the entries of the given directory, or of the base path when
     * no directory is given, through the remote agent and converts them
     * into a list of name/type pairs.
     */
    @Override
    public XmlListGeneric getFileList(String dir) throws WebApiException {
        if (logger.isTraceEnabled())
            logger.trace("BBB list file enter with jobid '{}' for dir {}.",
                    jobid, dir);

        // set the directory path to list the folders
        String filePath = getBasePath();
        // A null or empty dir falls back to the base path: "" lists getBasePath(), while "/data"
        // lists "/data".
        if (dir != null && !dir.isEmpty())
            filePath = dir;

        RemoteAgent ra = getAsyncjobWrapper(jobid);
        // send request to remote agent to provide list of folder
        if (ra != null && ra.getRemoteComm() != null) {
            // The list request goes over the same job that performed the mount.
            GtObject[] result = ra.getRemoteComm().remoteAgentJob(jobid, createObjectForListFiles(filePath), 0);
            XmlListGeneric res = new XmlListGeneric();
            // A null reply from the agent becomes an empty list here rather than an error.
            WebUtils.setListBase(res, convertToList(result));
            if (logger.isTraceEnabled())
                logger.trace("BBB list file exit.");
            return res;
        }
        throw InternalServerErrorException.create("i18n_webapi_0132",
                "Unable to get job db connection for block based backup's browse task.");
    }

    /**
     * Maps each returned object to a one-entry map from its "name" value to its "object_type"
     * value, keeping reply order. For example, objects (a, t1) and (b, t2) become [{a=t1},
     * {b=t2}].
     */
    private List<Map<String, String>> convertToList(GtObject[] result)
            throws WebApiException {

        ArrayList<Map<String, String>> response = new ArrayList<>();

        if (result == null) {
            return response;
        }

        for (GtObject gtObj : result) {
            // A null entry ends the scan, so any objects after it are dropped.
            if (gtObj == null) {
                break;
            }

            GtValue key = gtObj.getSingleValueForAttr("name");
            GtValue value = gtObj.getSingleValueForAttr("object_type");
            // One object missing either attribute fails the whole conversion instead of being
            // skipped.
            if (key == null || value == null) {
                throw  InternalServerErrorException.create("i18n_webapi_0133",
                        "Unable to convert the list of items to key/value pair.");
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Items with key {} value {}.", key.getStringValue(),
                        value.getStringValue());
            }
            response.add(Collections.singletonMap(key.getStringValue(), value.getStringValue()));
        }
        return response;
    }

    @Override
    public String getBrowseDir() {
        return browseDir;
    }

    public void setBrowseDir(String browseDir) {
        this.browseDir = browseDir;
    }

    @Override
    public String getAgentName() {
        return "nsrfsra";
    }

    @Override
    public boolean enableJobTimeout() {
        // Job timeout is turned off for this agent.
        return false;
    }

    @Override
    public String getString() {
        // Concatenates backup ID, remote host and browse directory with no separator. For example,
        // "7", "hostA" and "/mnt" give "7hostA/mnt", and a null browse directory appends "null".
        StringBuilder sb = new StringBuilder();
        sb.append(this.backupID).append(getRemoteHost()).append(getBrowseDir());
        return sb.toString();
    }
}
