/*
 * Starts a VM file-level-restore mount job for a backup and relays mount-session status from the
 * vProxy that serves it. The POST rejects VBA queries and validates the body. It then builds a
 * command line of single-quoted, escaped arguments, creates a job in the job database with
 * passwords passed as separate attributes, and points the client at that job's URL. A mount
 * session resolves its vProxy host, calls the vProxy's FlrMountSessions endpoint through
 * RestClient, and maps the JSON reply.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.VProxyAuth;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.RestClient;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlBackupOpVmMount;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlOpVmMount;
import com.emc.nw.webapi.xml.XmlVProxy;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

public class BackupOpVmMount  {

    private static final String BACKUP_OP_VM_MOUNT = ConvUtils.getXmlRootElementName(XmlBackupOpVmMount.class);

    /** Characters that must be escaped on the VM mount command-line */
    private final char[]            escapeChars = new char[] { '\'', '\\' };

    private String                                  backupId;
    private String                                  instanceId;
    private WebAuth                                 auth;

    public BackupOpVmMount(WebAuth auth, String backupId, String instanceId) {
        this.auth = auth;
        this.backupId = backupId;
        this.instanceId = instanceId;
    }

    /**
     * Any decoded id is accepted here; it is only checked when the session's get asks the vProxy
     * for it.
     */
    @Path("{mountsessionid}")
    public VmBackupMountSession getMountSession(@PathParam("mountsessionid") String mId) {
        String mountSessionid = UriUtils.decode(mId);
        return new VmBackupMountSession(mountSessionid);
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get(@Context UriInfo ui) {
        XmlMsg result = new XmlMsg();
        // The hint names the XML root element expected in the POST body.
        result.setRev1Msg(String.format("To mount a VM backup, " + "issue an HTTP POST " + "request with a %s messsage "
                + "to this URL.", BACKUP_OP_VM_MOUNT));
        return result;
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                         @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue, XmlBackupOpVmMount op) throws WebApiException {
        //
        // Return bad request if this is VBA mount request
        //
        if (WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion())) {
            throw new BadRequestException("VM Mount for VBA Backup is not supported.");
        }
        WebUtils.validatePost(op, auth.getUrlVersion());
        long jobid = startMountJob(op);
        // The Location header points to the created job's URI, not to a mount session under this
        // resource.
        URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
        return Response.created(u).build();
    }

    /**
     * Start a Mount job to mount the designated backup to the specified VM.
     */
    private long startMountJob(XmlBackupOpVmMount op) throws WebApiException {

        final String name = "nsrvproxy_flr";

        // Every value goes through escape, so a null becomes ''. With no instance id, -S carries
        // the backup id alone.
        StringBuffer cmd = new StringBuffer(String.format(
                "nsrvproxy_flr -c '%s' -m '%s' -v '%s' -u '%s' -S '%s'",
                escape(op.getRev1TargetVCenterHostname()),
                escape(op.getRev1TargetVmMoref()),
                escape(op.getRev1TargetVmName()),
                escape(op.getRev1TargetVmUserId()),
                escape(getSsid())));

        String exportPath = op.getRev1BackupDeviceExportPath();
        // Optional flags are appended only when present; for example, an export path of "/x" adds
        // " -e '/x'".
        if (exportPath != null) {
            cmd.append(String.format(" -e '%s'", escape(exportPath)));
        }

        // Install and uninstall are independent checks, so a body that sets both appends both -i
        // and -r.
        if (AdapterUtils.isTrue(op.getRev1InstallFlrAgent())) {
            cmd.append(" -i");
        }
        if (AdapterUtils.isTrue(op.getRev1UninstallFlrAgent())) {
            cmd.append(" -r");
        }

        String adminId = op.getRev1TargetVmAdminUserId();
        if (adminId != null) {
            cmd.append(String.format(" -U '%s'", escape(adminId)));
        }

        String vProxy = op.getvProxy();
        if (vProxy != null) {
            cmd.append(String.format(" -n '%s'", escape(vProxy)));
        }

        ArrayList<Attr> attrs = new ArrayList<Attr>();
        // Passwords travel as job attributes instead of on the command line. The user password is
        // always added, even when null; the admin password is added only when set.
        attrs.add(new Attr("target vm passwd", op.getRev1TargetVmUserPassword()));
        String adminPasswd = op.getRev1TargetVmAdminUserPassword();
        if (adminPasswd != null) {
            attrs.add(new Attr("target vm admin passwd", adminPasswd));
        }

        return WebApiSessions.getJobdb(auth).createJob(JobType.VPROXYFLR_MOUNT_JOB, name,
                cmd.toString(), attrs);
    }

    /**
     * escape a string for inclusion in the VM mount command line.
     */
    public String escape(String s) {
        // A null value becomes an empty string, so the format string still yields a pair of empty
        // quotes.
        if (s == null)
            return "";
        return CommUtils.escape(s, escapeChars);
    }

    /**
     * Returns the SSID for the backup: the backup id alone, or the
     * ID/instance id combination when an instance id is set.
     */
    private String getSsid() {
        // For example, backupId "123" with instanceId "7" gives "123/7"; with no instance id it
        // gives "123".
        if (instanceId == null) {
            return backupId;
        } else {
            return backupId + "/" + instanceId;
        }
    }

    public class VmBackupMountSession {
        private final static String MOUNT_SESSIONS_URI = "/api/v1/FlrMountSessions";

        private String mountSessionId;

        VmBackupMountSession(String mountSessionId) {
            this.mountSessionId = mountSessionId;
        }

        /**
         * Builds the vProxy credentials from its stored record and requests the mount session with
         * the given id. The URL is made from the host, the port, MOUNT_SESSIONS_URI and the id.
         */
        private Response getMountSession(UriInfo ui, String verbose, String vproxy_identifier, String id)
                throws WebApiException {
            XmlVProxy xmlVProxy = WebUtils.getVProxy(vproxy_identifier, auth);
            VProxyAuth vproxyAuth = new VProxyAuth(vproxy_identifier, xmlVProxy.getRev1VProxyPort(),
                    xmlVProxy.getUsername(), xmlVProxy.getPassword());
            return RestClient
                    .getInstance().getSessions(
                            WebUtils
                                    .getVProxyUrlWithId(
                                            vproxy_identifier, Integer.toString(xmlVProxy
                                                    .getRev1VProxyPort().intValue()), MOUNT_SESSIONS_URI, id)
                                    .toString(),
                            vproxyAuth.getVproxyAuthHeader(),
                            WebUtils.getNWServerVirtualIp(auth));
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlOpVmMount get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
                throws WebApiException {
            XmlOpVmMount result = new XmlOpVmMount();
            ObjectMapper mapper = WebUtils.setObjectMapperCaseInSensitive(new ObjectMapper());
            Response res = getMountSession(ui, verbose,
                    WebUtils.getVproxyHost(ui, verbose, mountSessionId, auth), mountSessionId);
            // A 404 from the vProxy becomes a NotFoundException, and a 200 body is parsed
            // case-insensitively. Any other status returns an empty XmlOpVmMount.
            if (res.getStatus() == Status.NOT_FOUND.getStatusCode()) {
                throw new NotFoundException(String.format("Mount session ID %s is not valid.", mountSessionId));
            } else if (res.getStatus() == Status.OK.getStatusCode()) {
                try {
                    result = mapper.readValue(res.readEntity(String.class), XmlOpVmMount.class);
                    // The vmbrowse link is added only for verbose requests at V3.API_VERSION or
                    // later, which matches the version gate on /vmbrowse.
                    if (WebUtils.isVerbose(verbose) && auth.getUrlVersion() >= V3.API_VERSION) {
                        ArrayList<XmlLink> links = new ArrayList<XmlLink>();
                        links.add(WebUtils.makeTitleLink(ui, "/vmbrowse", "Vm browse session"));
                        result.setLinks(links);
                    }

                } catch (IOException e) {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            return result;
        }

        @Path("/vmbrowse")
        public VmBackupBrowseSessions get() throws WebApiException {
            // URL versions up to V2.API_VERSION get 404 for the browse sessions path.
            if (auth.getUrlVersion() <= V2.API_VERSION)
                throw new NotFoundException();
            return new VmBackupBrowseSessions(auth, mountSessionId);
        }
    }
}
