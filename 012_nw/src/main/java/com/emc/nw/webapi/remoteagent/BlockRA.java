/*
 * Drives a block-based-backup browse session on a client through the nsrfsra remote agent. A
 * session is bootstrapped into a remote-agent job whose id lives in the inherited jobid field. A
 * prepare message then mounts the backup and returns its mount point, list-files messages browse
 * under it, and cleanup sends the postpare message and terminates the job. getFileList() does
 * bootstrap, mount and top-level listing in one call. mountBackup followed by getFileList(String)
 * splits these steps, so a later request can reuse a job id and base mount path restored through
 * the setters.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlListGeneric;

import java.util.ArrayList;
import java.util.List;

import javafx.util.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Block-Based Backup data access related functionality performed via Remote Agent for the Browse
 * data APIs implementation.
 *
 */
public  class BlockRA extends RA {

    /** The Constant logger. */
    private static final Logger logger = LoggerFactory.getLogger(BlockRA.class);

    /** The Constant AGENT. */
    private static final String AGENT = "nsrfsra";

    /** The Constant PRE_MOUNT. */
    private static final String PRE_MOUNT = "bbb prepare backup";

    /** The Constant RAA_FS_BBB_NSR_SERVER. */
    private static final String RAA_FS_BBB_NSR_SERVER      = "bbb server";

    /** The Constant RAA_FS_BBB_NSR_SSID. */
    private static final String RAA_FS_BBB_NSR_SSID        = "bbb ssid";

    /** The Constant RAA_FS_BBB_NSR_CLIENT. */
    private static final String RAA_FS_BBB_NSR_CLIENT      = "bbb client";

    /** The Constant POST_MOUNT. */
    private static final String POST_MOUNT= "bbb postpare backup";

    /** The Constant LIST_VOLUME. */
    private static final String LIST_VOLUME= "bbb list volume";

    /** The Constant RAA_FS_BBB_MOUNT_POINT. */
    private static final String RAA_FS_BBB_MOUNT_POINT = "block based backup mount point";

    /** The backup id. */
    private String backupID;

    /** The client host name. */
    private String clientHostName;

    /** The server name. */
    private String serverName;

    /** The base mount path. */
    private String baseMountPath;

    /**
     * Instantiates a new block ra.
     *
     * @param auth web auth associated with current session
     * @param backupID unique backup id
     * @param clientHostName client host name
     * @param server server name associated with this client
     */
    public BlockRA(WebAuth auth, String backupID, String clientHostName,String server) {
        // jobid stays at the base class's -1 until init or setJobid runs.
        super(auth);
        this.backupID = backupID;
        this.clientHostName = clientHostName;
        this.serverName = server;

    }

    /**
     * Initialize the RA to be ready to perform file browse and download.
     *
     * @throws WebApiException the web api exception
     */
    @Override
    protected void init() throws WebApiException {
        // The job name is built from the backup id, and the returned job id is what every later
        // message in this class is sent on.
        this.jobid = WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(clientHostName, "nsrfsra_" + backupID, AGENT, false, 0).getJobid();
    }

    /**
     * Input to indicate the jobid to be terminated in the JobdbClient.
     * 
     * @return boolean value for termination of the remote agent session.
     */
    public boolean isTerminateSession() {
        // Always true, whatever state the session is in.
        return true;
    }

    /**
     * Perform a Block Based Backup operation to get the mount point for the backup on client
     * machine.
     *
     * @return the mount point as string once the action of the mounting is successful
     * @throws WebApiException the web api exception
     */
    private String getMountPoint() throws WebApiException {

        // Sends the prepare message on the current job, so init must have run first.
        GtObject arr[] =  WebApiSessions.getJobdb(auth).
                remoteAgentJob(jobid, getActionObject(PRE_MOUNT), 0);

        // A null reply is reported as a 400 rather than as a server error.
        if(arr == null) {
            throw new BadRequestException("Unable to perform mount operation.");
        }

        // Only the first reply object is consulted, and it must carry the mount point attribute.
        GtValue val = arr[0].getSingleValueForAttr(RAA_FS_BBB_MOUNT_POINT);

        if (val == null) {
            throw new InternalServerErrorException("Could not parse the BBB remote agent response for mount point");
        }

        // Records the backup id and mount point on the job as SSID and job output attributes
        // before the path is returned.
        List<Attr> attrs = new ArrayList<>();
        attrs.add(new Attr("SSID", backupID));
        attrs.add(new Attr("job output", val.getStringValue()));

        WebApiSessions.getJobdb(auth).addAttrsToJob(jobid, attrs.toArray(new Attr[attrs.size()]));

        return val.getStringValue();
    }

    /**
     * Gets the generic gt object to be passed for each of the remote agent message.
     *
     * @param action the action
     * @return the action object
     */
    private GtObject getActionObject(String action) {

        // One gtValues list is refilled and cleared for each attribute, so each attribute gets
        // exactly one value. The message type goes first in the attribute list, followed by
        // client, server and backup id.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<>();
        ArrayList<GtValue> gtValues = new ArrayList<>();

        gtValues.add(new GtValue(clientHostName));
        GtAttr gtAttrClient = new GtAttr(RAA_FS_BBB_NSR_CLIENT, GtValue.GtProtocol.TYPE_STRING);
        gtAttrClient.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();

        gtValues.add(new GtValue(serverName));
        GtAttr gtAttrServer = new GtAttr(RAA_FS_BBB_NSR_SERVER, GtValue.GtProtocol.TYPE_STRING);
        gtAttrServer.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();

        gtValues.add(new GtValue(backupID));
        GtAttr gtAttrBackup = new GtAttr(RAA_FS_BBB_NSR_SSID, GtValue.GtProtocol.TYPE_STRING);
        gtAttrBackup.addValue(gtValues.toArray(new GtValue[gtValues.size()]));
        gtValues.clear();

        gtValues.add(new GtValue(action));
        GtAttr gtAttrMsg = new GtAttr(RAA_MESSAGE_TYPE, GtValue.GtProtocol.TYPE_STRING);
        gtAttrMsg.addValue(gtValues.toArray(new GtValue[gtValues.size()]));

        gtAttrs.add(gtAttrMsg);
        gtAttrs.add(gtAttrClient);
        gtAttrs.add(gtAttrServer);
        gtAttrs.add(gtAttrBackup);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        return gtObject;
    }

    /**
     * Gets the files or folder in the top hierarchy of the mounted backup.
     *
     * @return the Xml encoded string of browse data
     * @throws WebApiException the web api exception
     */
    public XmlListGeneric getFileList() throws WebApiException {

        logger.debug("BBB list file enter");

        // Bootstraps a fresh job on every call and overwrites any job id already set, then mounts
        // the backup and lists the mount point itself.
        init();

        String mountPath = getMountPoint();

        // An empty mount point string would select the fstab listing in createObjectForListFiles
        // instead of a directory listing.
        GtObject result[] =  WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, createObjectForListFiles(mountPath), 0);

        XmlListGeneric res = new XmlListGeneric<>();
        // The reply is flattened to name/type pairs and wrapped in the generic list type.
        WebUtils.setListBase(res, convertToList(result));

        logger.debug("BBB list file exit");
        return res;
    }

    /**
     * Perform mount as part of initial bootstrap which perform actual mount.
     *
     * @return the mount point, or null if the job was already started
     * @throws WebApiException the web api exception
     */
    public String mountBackup() throws WebApiException {

        String mountPath = null;

        logger.debug("BBB mount backup enter");

        // Only an RA whose jobid is still negative starts a job and mounts. Once a job id exists,
        // the method returns null without contacting the agent.
        if (jobid < 0 ) {
            init();
            mountPath = getMountPoint();
        }

        logger.debug("BBB mount backup exit");

        return mountPath;
    }

    /**
     * Perform Block Based Backup operation to perform unmount on the client.
     *
     * @throws WebApiException the web api exception
     */
    @Override
    public void cleanup() throws WebApiException {

        // Runs only for a positive job id, so an RA that never bootstrapped sends nothing. The
        // postpare message goes out before the job is terminated, and its reply is ignored.
        if (jobid > 0) {
            WebApiSessions.getJobdb(auth).remoteAgentJob(jobid,
                    getActionObject(POST_MOUNT), 0);
            WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(jobid, 0);
        }
    }

    /**
     * Gets the files or folder at filePath level within the mountipoint.
     *
     * @param filePath the file path to be browsed
     * @return the Xml encoded string of browse json data
     * @throws WebApiException the web api exception
     */
    public XmlListGeneric getFileList(String filePath) throws WebApiException {

        logger.debug("BBB list file enter with jobid '{}'", jobid);

        // A null or empty path falls back to the base mount path, which only setBaseMountPath
        // fills in. This method never bootstraps, so jobid must already hold a live job from
        // mountBackup or setJobid.
        filePath = (filePath == null || filePath.isEmpty()) ? baseMountPath : filePath;
        GtObject result[] = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, createObjectForListFiles(filePath), 0);

        XmlListGeneric res = new XmlListGeneric<>();
        WebUtils.setListBase(res, convertToList(result));

        logger.debug("BBB list file exit");
        return res;
    }

    /**
     * Convert the result object generic gt object to pairs of Strings.
     *
     * @param result the gt object
     * @return the list of string pairs
     * @throws WebApiException the web api exception
     */
    public List<Pair<String, String>> convertToList(GtObject[] result)
            throws WebApiException {

        ArrayList<Pair<String, String>> response = new ArrayList<>();

        for(GtObject gtObj : result){
            // A null entry ends the scan, so a reply of [a, b, null, c] yields only two pairs.
            if(gtObj == null) break;

            GtValue key = gtObj.getSingleValueForAttr(RA_OBJECT_NAME);
            GtValue value = gtObj.getSingleValueForAttr(RA_OBJECT_TYPE);

            // Each entry must carry both a name and an object type; one missing attribute fails
            // the whole list with a 500.
            if(key == null || value == null ){
                throw new InternalServerErrorException("Couldn't convert the list of items to key/value pair");
            }

            logger.trace("items with key {} value {}", key.getStringValue(),value.getStringValue());
            // Each pair is (object name, object type).
            response.add(new Pair<>(key.getStringValue(),value.getStringValue()));
        }
        return response;
    }

    /**
     * Gets the jobid.
     *
     * @return the jobid
     */
    public long getJobid() {
        return jobid;
    }

    /**
     * Sets the jobid.
     *
     * @param jobid the jobid to set
     */
    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    /**
     * Gets the base mount path.
     *
     * @return the baseMountPath
     */
    public String getBaseMountPath() {
        return baseMountPath;
    }

    /**
     * Sets the base mount path.
     *
     * @param baseMountPath the baseMountPath to set
     */
    public void setBaseMountPath(String baseMountPath) {
        this.baseMountPath = baseMountPath;
    }

}
