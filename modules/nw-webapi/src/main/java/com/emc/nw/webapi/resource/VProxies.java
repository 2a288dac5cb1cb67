/*
 * Serves the REST resource for vProxy records. It supports listing and creating them, and
 * fetching, updating and deleting one by id. It also offers register and redeploy operations,
 * which queue nsrvproxy_mgmt jobs instead of changing records directly. The outer class holds the
 * caller's auth and a data adapter, and the non-static inner classes VProxy and VProxyRedeployment
 * reach these as sub-resources through path locators that share both fields. The operation methods
 * build an escaped command string, carry passwords as job attributes outside that string, create a
 * job and answer 201 Created with the job's URI.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VProxyDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlVProxy;
import com.emc.nw.webapi.xml.XmlVProxyList;
import com.emc.nw.webapi.xml.XmlVProxyOpRedeployment;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VProxies {
    /**
     * Decides the URL version that gates most write methods, and is passed to every WebLogic call
     * and job lookup.
     */
    private WebAuth auth;
    /**
     * Shared by the list, item, update, delete and redeployment password check, so all of them
     * read the same nsrdb session.
     */
    private DataAdapter<XmlVProxy, XmlVProxy> adapter;

    /**
     * Binds the adapter to the nsrdb session of this auth, so a failure to get that session fails
     * construction with WebApiException.
     */
    public VProxies(WebAuth auth) throws WebApiException {
        this.auth = auth;
        adapter = new VProxyDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public XmlVProxyList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // Filtering by q and field selection by fl are left to WebLogic, and the result fills a
        // fresh XmlVProxyList.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlVProxyList());
    }

    @POST
    @Produces({MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_JSON})
    public Response post(
            @Context UriInfo ui,
            XmlVProxy item) throws WebApiException {
        // Only version 3 is accepted here, so versions 2 and 4 alike get MethodNotAllowed.
        if (auth.getUrlVersion() != V3.API_VERSION) {
            throw MethodNotAllowedException.create("i18n_webapi_0181",
                    "Method not supported by this version of the API.");
        }

        return WebLogic.post(ui, item, auth, adapter);
    }

    /**
     * Has no HTTP method annotation, so JAX-RS hands the rest of the path to the returned VProxy,
     * whose methods read {id} themselves.
     */
    @Path("{id}")
    public VProxy getVProxy() throws WebApiException {
        return new VProxy();
    }

    @POST
    @Path("/op/register")
    @Produces({MediaType.APPLICATION_JSON})
    public Response registerProxy(
            @Context UriInfo ui,
            XmlVProxy op) throws WebApiException {

        // Registration is version-3 only, checked before the body is validated.
        if (auth.getUrlVersion() != V3.API_VERSION) {
            throw MethodNotAllowedException.create("i18n_webapi_0181",
                    "Method not supported by this version of the API.");
        }

        WebUtils.validatePost(op, auth.getUrlVersion());
        StringBuilder cmd = new StringBuilder();

        cmd.append("nsrvproxy_mgmt");

        // Hostname and vCenter host are always present and single-quoted after escaping, so values
        // with spaces stay single arguments.
        cmd.append(String.format(" register -h '%s' -v '%s'",
                TextUtils.escapeArg(op.getRev1Hostname()),
                TextUtils.escapeArg(op.getRev1VCenterHostname())));

        if (op.getRev1Comment() != null) {
            cmd.append(String.format(" -u '%s'", TextUtils.escapeArg(op.getRev1Comment())));
        }

        // Numeric options go in unquoted through %d and are appended only when the field is
        // non-null.
        if (op.getRev1MaxHotaddSessions() != null) {
            cmd.append(String.format(" -j %d", op.getRev1MaxHotaddSessions()));
        }

        if (op.getRev1MaxNbdSessions() != null) {
            cmd.append(String.format(" -k %d", op.getRev1MaxNbdSessions()));
        }

        if (op.getRev1VProxyPort() != null) {
            cmd.append(String.format(" -p %d", op.getRev1VProxyPort()));
        }

        // Fallback to NBD for IDE disks is allowed only when max NBD sessions is absent or 0. For
        // example, fallback true with 4 NBD sessions gives 400, while fallback true with 0 appends
        // " -l 'True'".
        if (AdapterUtils.isTrue(op.getFallbackToNBDForIDEDisk())) {
            if (op.getRev1MaxNbdSessions() != null && op.getRev1MaxNbdSessions() != 0) {
                throw BadRequestException.create("i18n_webapi_0329",
                        "Fallback NBD can be set only when number of NBD session is 0");
            }
            else {
                cmd.append(String.format(" -l '%s'", "True"));
            }
        }

        if (AdapterUtils.isTrue(op.getForceRegister())) {
            cmd.append(" -f");
        }

        // All datastores become one quoted argument, and a null or empty array adds no -q option.
        if (op.getRev1Datastores() != null && op.getRev1Datastores().length > 0) {
            String datastores = AdapterUtils.concat(op.getRev1Datastores());
            cmd.append(String.format(" -q '%s'", TextUtils.escapeArg(datastores)));
        }

        // The admin password goes in as a job attribute rather than in the command text, so it
        // never appears in the stored command line.
        List<Attr> attrs = Jobdb.buildCreateJobAttrs(null, true);
        attrs.add(new Attr("vproxy admin passwd", op.getPassword()));

        long jobid = WebApiSessions.getJobdb(auth).createJob(JobType.VPROXY_MANAGEMENT_JOB,
                "nsrvproxy_mgmt",
                cmd.toString(),
                attrs);
        // The Location header points at the created job, not at a vProxy resource, so clients poll
        // the job for the outcome.
        URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
        return Response.created(u).build();
    }

    public class VProxy {
        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlVProxy get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId,
                @QueryParam("type") String type) throws WebApiException {
            // The type query is checked against the URL version before the item is loaded by its
            // encoded id.
            XmlVProxy result = WebLogic.getItem(encId, auth, adapter,
                    WebUtils.validateTypeQuery(type, auth.getUrlVersion()));

            // Only verbose requests on version 3 or later get the extra titled link to the
            // redeployment operation, added to the result's own link collection.
            if (WebUtils.isVerbose(verbose) && auth.getUrlVersion() >= V3.API_VERSION) {
                Collection<XmlLink> links = result.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<>();
                localizerMessages.add(new LocalizerMessage(
                        "/op/redeployment",
                        "i18n_webapi_0116",
                        "Redeploy the registered vProxy"));
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }
            return result;
        }

        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(@PathParam("id") String encId) throws WebApiException {

            // Deletion is limited to version 3, like create and update.
            if (auth.getUrlVersion() != V3.API_VERSION) {
                throw MethodNotAllowedException.create("i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }

            return WebLogic.delete(encId, auth, adapter);
        }

        @Path("/op/redeployment")
        public VProxyRedeployment vProxyRedeploy(@PathParam("id") String encId) {
            return new VProxyRedeployment(encId);
        }

        @PUT
        @Produces({MediaType.APPLICATION_JSON})
        @Consumes({MediaType.APPLICATION_JSON})
        public Response put(@PathParam("id") String encId,
                            XmlVProxy item) throws WebApiException {
            if (auth.getUrlVersion() != V3.API_VERSION) {
                throw MethodNotAllowedException.create("i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }

            return WebLogic.put(encId, item, auth, adapter);
        }
    }

    /**
     * Sub-resource for /op/redeployment, with GET giving usage text and POST queuing the redeploy
     * job.
     */
    public class VProxyRedeployment {
        /**
         * Root element name of the redeployment body, put into the GET hint so clients know which
         * message to send.
         */
        private final String VPROXY_REDEPLOY
                = ConvUtils.getXmlRootElementName(XmlVProxyOpRedeployment.class);
        private String vProxyName;

        VProxyRedeployment(String vProxyName) {
            this.vProxyName = vProxyName;
        }

        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlMsg get() {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0330",
                    "To redeploy vProxy, issue an HTTP POST request with {0} message to this URL.",
                    VPROXY_REDEPLOY);
        }

        /**
         * Loads the vProxy by its id, decrypts the stored password and counts its UTF-8 bytes. It
         * returns true only for 8 to 20 bytes inclusive, so 7 gives false and 20 gives true, and
         * multibyte characters count more than once. A missing record or password gives false.
         */
        private boolean verifyPasswd() throws WebApiException {
            XmlVProxy result = WebLogic.getItem(vProxyName, auth, adapter);
            if (result != null && result.getPassword() != null) {
                int passLen = NsrUtils.rapDecrypt(result.getPassword()).getBytes(
                        StandardCharsets.UTF_8).length;
                // the stored password must be 8 to 20 bytes long
                if (passLen < 8 ||
                        passLen > 20) {
                    return false;
                }
                else {
                    return true;
                }
            }
            return false;
        }

        @POST
        @Produces({MediaType.APPLICATION_JSON})
        public Response doRedeployment(
                @Context UriInfo ui,
                XmlVProxyOpRedeployment op) throws WebApiException {
            // Unlike the other write methods, this rejects only versions below 3, so later
            // versions are allowed.
            if (auth.getUrlVersion() < V3.API_VERSION) {
                throw MethodNotAllowedException.create(
                        "i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }

            // The stored password is checked before the body is validated, so a record with an
            // out-of-range password fails even when the request is well formed.
            if (verifyPasswd() == false) {
                throw MethodNotAllowedException.create(
                        "i18n_webapi_0331",
                        "Redeployment method is not supported on the existing resource " +
                                "because the vProxy password does not meet the new " +
                                "password criteria. Update the existing password, and " +
                                "then try to redeploy vProxy.");
            }
            WebUtils.validatePost(op, auth.getUrlVersion());

            StringBuilder cmd = new StringBuilder();

            cmd.append("nsrvproxy_mgmt");
            // The host is the path id, escaped but not single-quoted here, unlike the register
            // command.
            cmd.append(String.format(" redeploy -h %s -f ",
                    TextUtils.escapeArg(vProxyName)));

            // Stays null when the admin password is used as root, so the job is then created
            // without a root password attribute.
            List<Attr> attrs = null;

            // A null flag counts as false, so the root password path is taken.
            if (op.getAdminPasswordAsRoot() != null && op.getAdminPasswordAsRoot()) {
                cmd.append(" -x ");
            } else {
                // getRootPassword wins unless it is null or empty, and then getRootPasswd is used.
                // For example, rootPassword "" with rootPasswd "x" gives "x", and both missing
                // gives 400.
                String rootPassword = (op.getRootPassword() == null
                        || op.getRootPassword().isEmpty()) ? op.getRootPasswd() :
                        op.getRootPassword();
                if (rootPassword == null || rootPassword.isEmpty()) {
                    throw BadRequestException.create(
                            "i18n_webapi_0332",
                            "Either use admin as root or provide the root password.");
                }
                attrs = Jobdb.buildCreateJobAttrs(null, true);
                attrs.add(new Attr("vproxy root passwd", rootPassword));
            }

            // Blank or whitespace-only comments are left out, but non-blank ones are sent
            // untrimmed.
            if (op.getComments() != null && !op.getComments().trim().isEmpty()) {
                cmd.append(String.format(" -u '%s'",
                        TextUtils.escapeArg(op.getComments())));
            }

            if (op.getTimeoutInMins() != null) {
                cmd.append(String.format(" -t %d", op.getTimeoutInMins()));
            }

            if (op.getDebugLevel() != null) {
                cmd.append(String.format(" -D %d", op.getDebugLevel()));
            }

            // Same job type and program as registration, and the 201 answer again points at the
            // job.
            long jobid = WebApiSessions.getJobdb(auth)
                    .createJob(JobType.VPROXY_MANAGEMENT_JOB,
                            "nsrvproxy_mgmt", cmd.toString(), attrs);
            URI u = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobid));
            return Response.created(u).build();
        }
    }
}
