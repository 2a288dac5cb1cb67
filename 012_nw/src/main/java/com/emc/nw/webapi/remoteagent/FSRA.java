/*
 * Answers a file-system query about one client host by running nsrfsra remote-agent messages
 * against it. processRequest bootstraps a job named after the host, lets msgForRequest fill in the
 * XmlFsInfo request object, then terminates the job. It returns that same object as the response
 * body. Request fields that are non-null act as flags selecting which queries run: cluster status,
 * debug level, DR support and a directory listing. Each answer is written back into its field.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlFsBrowse;
import com.emc.nw.webapi.xml.XmlFsInfo;
import com.emc.nw.webapi.xml.XmlListGeneric;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File System data access related functionality performed via Remote Agent for the Browse data APIs implementation.
 *
 */
public class FSRA extends RA {

    /** The Constant logger. */
    private static final Logger logger = LoggerFactory.getLogger(FSRA.class);

    /** The Constant AGENT. */
    private static final String AGENT = "nsrfsra";

    /** The fsinfo. */
    private XmlFsInfo fsinfo;

    /**
     * Instantiates a new fsra.
     *
     * @param auth the auth
     * @param fsinfo the fsinfo
     */
    public FSRA(WebAuth auth, XmlFsInfo fsinfo) {
        super(auth);
        this.fsinfo = fsinfo;
    }

    /**
     * Init.
     *
     * @throws WebApiException the web api exception
     */
    @Override
    protected void init() throws WebApiException {
        // The job name is derived from the host name, and the returned job id is used by every
        // message that msgForRequest sends.
        this.jobid = WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(fsinfo.getHostname(), "nsrfsra_" + fsinfo.getHostname(), AGENT, false, 0).getJobid();
    }

    /**
     * Sets the job ID.
     *
     * @param jobid the new job ID
     */
    public void setJobID(long jobid) {
        this.jobid = jobid;
    }

    /**
     * Used to query the file system remote agent to perform few operations.
     *
     * @return Response containing the json data for required operation
     * @throws WebApiException the web api exception
     */
    public Response processRequest()  throws WebApiException {

        init();


        try {
            msgForRequest();
        } finally {
            // Termination comes after all queries, so the job lives only for this one request.
            WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(jobid, 0);
        }

        // The entity is the request object itself, now carrying the agent's answers.
        return Response.ok().entity(fsinfo).build();
    }

    /**
     * Send remote agent a msg to get various attributes.
     *
     * @throws WebApiException the web api exception
     */
    private void msgForRequest() throws WebApiException {

        // Only the presence of isCluster matters; its incoming value is never read and is replaced
        // by the agent's answer.
        if (fsinfo.getIsCluster() != null) {

            boolean isCluster = checkIfVirtual(fsinfo.getHostname());
            fsinfo.setIsCluster(isCluster);

            logger.debug("Client {} is {} on cluster", fsinfo.getHostname(), isCluster);
        }

        if (fsinfo.getDebugLevel() != null) {

            // The 0 to 9 range is enforced in setDebugLevel, which throws a 400 for other values
            // before any message is sent.
            this.setDebugLevel(fsinfo.getDebugLevel());
            fsinfo.setDebugLevel(fsinfo.getDebugLevel());

            logger.debug("Client {} is set with debug level {}", fsinfo.getHostname(), fsinfo.getDebugLevel());
        }

        if (fsinfo.getIsDR() != null) {
            // Like isCluster, the incoming isDR value only selects the query and is overwritten.
            boolean isDRSupported = isDRSupported(fsinfo.getHostname());
            fsinfo.setIsDR(isDRSupported);

            logger.debug("Client {} support DR: {}", fsinfo.getHostname(), isDRSupported);
        }

        if (fsinfo.getDir() != null) {
            logger.trace("getDir string passed is {}", fsinfo.getDir());
            // The critical-volume flag adds the critical_vol attribute to the list request. An
            // empty dir string lists fstab instead of a directory.
            GtObject result[] =  WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, createObjectForListFiles(fsinfo.getDir(),fsinfo.getIsCriticalVolume()), 0);
            // An empty or null reply fails with a 500 before conversion.
            validateResults(result);
            XmlListGeneric res = new XmlListGeneric<>();
            WebUtils.setListBase(res, convertToList(result, fsinfo.getIsCriticalVolume()));
            fsinfo.setFileList(res);
        }
    }

    /**
     * Turns each reply entry into an XmlFsBrowse carrying an optional critical flag. The scan
     * stops at the first null entry, and a missing name or type fails the whole list with a 500.
     */
    public List<XmlFsBrowse> convertToList(GtObject[] result, Boolean isCriticalVolume) throws WebApiException {

        ArrayList<XmlFsBrowse> response = new ArrayList<>();

        for (GtObject gtObj : result) {
            if (gtObj == null) break;

            GtValue key = gtObj.getSingleValueForAttr(RA_OBJECT_NAME);
            GtValue value = gtObj.getSingleValueForAttr(RA_OBJECT_TYPE);
            GtValue critical = null;

            if (key == null || value == null) {
                throw new InternalServerErrorException("Couldn't convert the list of items to key/value pair");
            }

            logger.info("items with key {} value {}", key.getStringValue(), value.getStringValue());

            // The critical flag is read only when critical volumes were requested and the entry's
            // type is disk in any letter case. For example, type DISK with critical_vol true gives
            // true, while type dir always gives null.
            if(isCriticalVolume !=null && isCriticalVolume) {
                if(value.getStringValue().equalsIgnoreCase("disk")) {
                critical = gtObj.getSingleValueForAttr(RA_OBJECT_CRITICAL_VOL);
                }
            }
            if (critical != null) {
                response.add(new XmlFsBrowse(key.getStringValue(), value.getStringValue(), critical.getBooleanValue()));
            } else {
                // A null third argument means no critical status: not requested, not a disk, or
                // absent from the reply.
                response.add(new XmlFsBrowse(key.getStringValue(), value.getStringValue(),null));
            }


        }
        return response;
    }

}
