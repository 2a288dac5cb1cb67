/*
 * Handles the inspect operation on one VM backup. GET returns a hint to use POST. POST checks the
 * API version, refuses VBA backups and then queues a VPROXYFLR_MOUNT_JOB that runs nsrvproxy_flr
 * -I against the stored vCenter name and save set id. It answers 201 Created with the job URL. The
 * fields set by the constructor are all the state POST needs.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlMsg;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;

public class BackupOpInspectBackup {

    private String backupId;
    private String instanceId;
    private String vCentername;
    private WebAuth auth;

    public BackupOpInspectBackup(WebAuth auth, String backupId, String instanceId, String vCenterName) {
      this.auth = auth;
      this.backupId = backupId;
      this.instanceId = instanceId;
      this.vCentername = vCenterName;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get() {
        return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0182",
            "To mount a VM backup, issue an HTTP POST request to this URL.");
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue)
                    throws WebApiException {

        // The version check comes first because the VBA test below also depends on the URL
        // version.
        if (auth.getUrlVersion() < V3.API_VERSION) {
            throw BadRequestException.create("i18n_webapi_0183",
                    "Inspect Backup is not supported by this version of the API.");
        }

        if (WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion())) {
            throw BadRequestException.create("i18n_webapi_0184", "Inspect for VBA Backup is not supported.");
        }

        // A job is created only after both checks pass, so a rejected request leaves no job
        // behind.
        long jobid = startInspectJob();
        URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
        return Response.created(u).build();
    }

    private long startInspectJob() throws WebApiException {
        String name = "nsrvproxy_flr";
        // The vCenter name and save set id are escaped and single-quoted; with backup abc and
        // instance 12 the command is nsrvproxy_flr -I -c 'vc' -S 'abc/12'.
        StringBuffer cmd = new StringBuffer(String.format("nsrvproxy_flr -I -c '%s' -S '%s'",
                    TextUtils.escapeArg(vCentername), TextUtils.escapeArg(getSsid())));

        return (WebApiSessions.getJobdb(auth).createJob(JobType.VPROXYFLR_MOUNT_JOB, name, cmd.toString()));
    }

    private String getSsid() {
        // Without an instance the backup id is used alone; otherwise the backup id and instance id
        // are joined by a slash.
        if (instanceId == null) {
            return backupId;
        } else {
            return backupId + "/" + instanceId;
        }
    }

}
