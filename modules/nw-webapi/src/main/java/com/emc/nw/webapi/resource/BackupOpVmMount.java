/*
 * Exposes REST endpoints that start a file-level-restore mount of a VM backup and read the mount
 * sessions held by a vProxy. POST builds an "nsrvproxy_flr" command line from the request, with
 * every value single-quoted and escaped, then creates a job and answers 201 with the job URI.
 * Sessions are not stored here: GET on a session resolves the vProxy host, authenticates with its
 * stored credentials and forwards to the vProxy's mount sessions endpoint. The JSON reply is
 * mapped into XmlOpVmMount. backupId and instanceId together form the save set identifier passed
 * with -S.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.VProxyAuth;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.RestClient;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlBackupOpVmMount;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlOpVmMount;
import com.emc.nw.webapi.xml.XmlVProxy;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class BackupOpVmMount
{
    /**
     * Root element name of the request type, used only in the GET hint message.
     */
    private static final String BACKUP_OP_VM_MOUNT = ConvUtils.getXmlRootElementName(XmlBackupOpVmMount.class);
    /**
     * Characters passed to CommUtils.escape: the single quote that delimits each argument and the
     * backslash.
     */
    private final char[] escapeChars = { '\'', '\\' };

    private String backupId;
    private String instanceId;
    private WebAuth auth;

    public BackupOpVmMount(WebAuth auth, String backupId, String instanceId)
    {
        this.auth = auth;
        this.backupId = backupId;
        this.instanceId = instanceId;
    }

    @Path("{mountsessionid}")
    public VmBackupMountSession getMountSession(@PathParam("mountsessionid") String mountSessionId)
    {
        String mountSessionid = UriUtils.decode(mountSessionId);
        return new VmBackupMountSession(mountSessionid);
    }

    /**
     * Sub-resource for VM Mount Sessions
     */
    public class VmBackupMountSession
    {
        /**
         * Path of the mount sessions collection on the vProxy's own REST service.
         */
        private static final String MOUNT_SESSIONS_URI = "/api/v1/FlrMountSessions";
        private String mountSessionId;

        VmBackupMountSession(String mountSessionId)
        {
            this.mountSessionId = mountSessionId;
        }

        /**
         * Builds the vProxy URL from its identifier, stored port, the path above and the session
         * id. It authenticates with the vProxy's stored username and password and passes the
         * server's virtual IP along to RestClient.
         */
        private Response getMountSession(UriInfo ui, String verbose, String vproxy_identifier, String id)
                throws WebApiException
        {
            XmlVProxy xmlVProxy = WebUtils.getVProxy (vproxy_identifier, auth);
            VProxyAuth vproxyAuth = new VProxyAuth (vproxy_identifier, xmlVProxy.getRev1VProxyPort(),
                                        xmlVProxy.getUsername(), xmlVProxy.getPassword());
            return RestClient.getInstance().getSessions ( WebUtils.getVProxyUrlWithId(vproxy_identifier,
                    Integer.toString(xmlVProxy.getRev1VProxyPort().intValue()), MOUNT_SESSIONS_URI, id)
                     .toString(), vproxyAuth.getVproxyAuthHeader(), WebUtils.getNWServerVirtualIp(auth));
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlOpVmMount get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
                        throws WebApiException
        {
            XmlOpVmMount result = new XmlOpVmMount();

            // The mapper is made case-insensitive so property-name case in the vProxy's JSON does
            // not matter.
            ObjectMapper mapper = WebUtils.setObjectMapperCaseInSensitive(new ObjectMapper());
            Response res = getMountSession(ui, verbose,
                    WebUtils.getVproxyHost(ui, verbose, mountSessionId, auth), mountSessionId);
            // 404 becomes NotFound and 200 is parsed. Any other status is reported as an
            // internal server error.
            if (res.getStatus() == Response.Status.NOT_FOUND.getStatusCode())
            {
                throw NotFoundException.create("i18n_webapi_0194", "Mount session ID {0} is not valid.", mountSessionId);
            }
            else if (res.getStatus() == Response.Status.OK.getStatusCode())
            {
                try
                {
                    result = mapper.readValue(res.readEntity(String.class), XmlOpVmMount.class);

                    // The browse link is added only for verbose requests at URL version
                    // V3.API_VERSION or above.
                    if (WebUtils.isVerbose(verbose))
                    {
                        if(auth.getUrlVersion() >= V3.API_VERSION)
                        {
                	ArrayList<XmlLink> links = new ArrayList<>();
                            List<LocalizerMessage> localizerMessages = new ArrayList<>();
                            localizerMessages.add(new LocalizerMessage("/vmbrowse", "i18n_webapi_0117", "Vm browse session"));
                            links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
                	result.setLinks(links);
                        }
                    }
                } catch (IOException e)
                {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            else
            {
                throw new InternalServerErrorException("Unexpected vProxy response status " + res.getStatus());
            }

            return result;
        }

        /**
         * Sub-resource for browsing items in VM Mount
         *
         */
        @Path("/vmbrowse")
        public VmBackupBrowseSessions get() throws WebApiException
        {
            // Unlike block-based browse, a low URL version gets 405 rather than 404.
            if (auth.getUrlVersion() <= V2.API_VERSION)
            {
                throw MethodNotAllowedException.create("i18n_webapi_0195", "Not supported");
            }
            else
            {
                return new VmBackupBrowseSessions(auth, mountSessionId);
            }
        }

    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get(@Context UriInfo ui)
    {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0192", "To mount a VM backup, issue an {0} request with a {1} message to this URL.", "HTTP POST", BACKUP_OP_VM_MOUNT);
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui,
                         @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                         @HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue,
                         XmlBackupOpVmMount op)
        throws WebApiException
    {
        // The VBA query header is checked before the body is validated, so a VBA request is
        // rejected whatever its body holds.
        if (WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion()))
        {
            throw BadRequestException.create("i18n_webapi_0193", "VM Mount for VBA Backup is not supported.");
        }

        WebUtils.validatePost(op, auth.getUrlVersion());
        long jobid = startMountJob(op);
        // Answers 201 Created pointing at the new job; no async worker queue is involved.
        URI uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
        return Response.created(uri).build();
    }

    private long startMountJob(XmlBackupOpVmMount op) throws WebApiException
    {
        final String name = "nsrvproxy_flr";

        // For example, vCenter "vc1", moref "vm-42", name "web", user "alice" and ssid "123/456"
        // give "nsrvproxy_flr -c 'vc1' -m 'vm-42' -v 'web' -u 'alice' -S '123/456'". A null value
        // becomes ''.
        StringBuffer cmd = new StringBuffer(String.format(
                "nsrvproxy_flr -c '%s' -m '%s' -v '%s' -u '%s' -S '%s'",
                escape(op.getRev1TargetVCenterHostname()),
                escape(op.getRev1TargetVmMoref()),
                escape(op.getRev1TargetVmName()),
                escape(op.getRev1TargetVmUserId()),
                escape(getSsid())));

        String exportPath = op.getRev1BackupDeviceExportPath();
        // The optional options are appended only when present; the flag options -i and -r depend
        // on AdapterUtils.isTrue.
        if (exportPath != null)
        {
            cmd.append(String.format(" -e '%s'", escape(exportPath)));
        }

        if (AdapterUtils.isTrue(op.getRev1InstallFlrAgent()))
        {
            cmd.append(" -i");
        }

        if (AdapterUtils.isTrue(op.getRev1UninstallFlrAgent()))
        {
            cmd.append(" -r");
        }

        String adminId = op.getRev1TargetVmAdminUserId();
        if (adminId != null)
        {
            cmd.append(String.format(" -U '%s'", escape(adminId)));
        }

        String vProxy = op.getvProxy();
        if (vProxy != null)
        {
            cmd.append(String.format(" -n '%s'", escape(vProxy)));
        }

        // Passwords travel as job attributes, not in the command text. The user password attribute
        // is always added, even if null, while the admin one is added only when set.
        ArrayList<Attr> attrs = new ArrayList<>();
        attrs.add(new Attr("target vm passwd", op.getRev1TargetVmUserPassword()));

        String adminPasswd = op.getRev1TargetVmAdminUserPassword();
        if (adminPasswd != null)
        {
            attrs.add(new Attr("target vm admin passwd", adminPasswd));
        }

        // Returns the id of the created job.
        return WebApiSessions.getJobdb(auth).createJob(JobType.VPROXYFLR_MOUNT_JOB, name, cmd.toString(), attrs);
    }

    /**
     * A null value becomes "", so its quoted argument is ''. Anything else is escaped for the two
     * characters in escapeChars.
     */
    public String escape(String s)
    {
        if (s == null) return "";
        return CommUtils.escape(s, escapeChars);
    }

    /**
     * Gives "123" when no instance id is set, or "123/456" with instance 456.
     */
    private String getSsid()
    {
        if (instanceId == null)
        {
            return backupId;
        }
        return backupId + "/" + instanceId;
    }
}
