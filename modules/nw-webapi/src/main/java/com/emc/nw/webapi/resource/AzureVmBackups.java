/*
 * Serves the Azure VM backup list and a tree of sub-resources for each backup. The top-level GET
 * restricts the query to the Azure name filter and lists through the shared
 * AzureBackupDataAdapter. A path id leads to AzureVMBackup for one backup, and its /op/recover
 * path leads to RecoverAzureBackup. That class validates a posted recover request, builds an
 * nsrazure_recover command line and queues it as a recover job. The inner classes are non-static,
 * so they share the outer instance's auth and adapter, and the constructor rejects every URL
 * version except 3.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.AzureBackupDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlAzureBackupOpRecover;
import com.emc.nw.webapi.xml.XmlBackup;
import com.emc.nw.webapi.xml.XmlBackupList;
import com.emc.nw.webapi.xml.XmlEnumAzureBackupRecoverMode;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.fasterxml.jackson.core.JsonProcessingException;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AzureVmBackups
{
    /**
     * Root element name of the recover message type, quoted in the GET hint so clients know which
     * body to POST.
     */
    private static final String AZURE_DISK_OP_RECOVER =
            ConvUtils.getXmlRootElementName(XmlAzureBackupOpRecover.class);

    /**
     * Built once per instance from the subscription name and the auth's media and resource
     * database sessions, then shared by the list GET and the single-backup GET through the inner
     * classes.
     */
    private DataAdapter<XmlBackup,Object> adapter;
    private WebAuth auth;
    private String subscriptionName;

    public AzureVmBackups(WebAuth auth, String subscriptionName) throws WebApiException
    {
        this.auth = auth;
        adapter = new AzureBackupDataAdapter(subscriptionName, WebApiSessions.getMmdb(auth), WebApiSessions.getNsrdb(auth));

        // Only version 3 passes; any other URL version, lower or higher, makes construction fail
        // with a method-not-allowed error.
        if (auth.getUrlVersion() != V3.API_VERSION) {
            throw MethodNotAllowedException.create("i18n_webapi_0181", "Method not supported by this version of the API.");
        }

        this.subscriptionName = subscriptionName;
    }

    /**
     * Returns the list of VM backups.
     *
     * @return list of Backups
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlBackupList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @HeaderParam("volumeID") String volumeID,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException
    {
        // Every listing is limited to the name Azure. The same string is parsed once to get a
        // reusable filter and, when no query is given, to form the whole query.
        String vmKey = "name:Azure";
        QueryFilter vmKeyFilter = QueryFilterParser.valueOf(vmKey).getFilterByName("name");
        QueryFilterParser vmQuery = q;
        XmlBackupList backups = new XmlBackupList();

        if (vmQuery == null) {
            vmQuery = QueryFilterParser.valueOf(vmKey);
        } else {
            // A query that failed to parse is rejected with its own parse error message instead of
            // being run with partial filters.
            if (vmQuery.hasParseError()) {
                throw new BadRequestException(String.format("%s", vmQuery.getParseError().getMessage()));
            }
            //add filters
            QueryFilter qNameFilter = vmQuery.getFilterByName("name");
            // With no name filter, the Azure filter is appended to the client's filters; a
            // multi-valued name filter passes through unchanged.
            if (qNameFilter == null) {
                //add filter for azure
                vmQuery.getFilters().add(vmKeyFilter);
            } else if (qNameFilter.hasSingleValue() && vmKeyFilter.hasSingleValue()) {
                //verify if filter added for azure
                if (!(qNameFilter.getSingleValue()).equalsIgnoreCase(vmKeyFilter.getSingleValue())) {
                    // A single-valued name other than Azure, compared ignoring case, can never
                    // match, so an empty list is returned without querying the adapter. For
                    // example, name:azure goes on to the lookup, but name:foo yields no items.
                    XmlBackup[] items = new XmlBackup[0];
                    WebUtils.setListBase(backups, Arrays.asList(items));
                    return backups;
                }
            }
        }

        ((AzureBackupDataAdapter)adapter).setInternalFilterAttributes("volumeID", volumeID);

        // The adapter is shared per instance, so the volumeID header value, null when absent, must
        // be stored on it just before this lookup for the listing to see it.
        backups = WebLogic.getItemList(ui, verbose, vmQuery, fl, auth, adapter, new XmlBackupList());
        return backups;
    }

    /**
     * Returns the sub-resource for the backup with the ID given in the path.
     *
     * @return the backup sub-resource
     */
    @Path("{id}")
    public AzureVMBackup vmBackup()
    {
        // A fresh inner instance is made per request; it reads the id from the path itself and
        // uses this object's auth and adapter.
        return new AzureVMBackup();
    }

    public class AzureVMBackup
    {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlBackup get(@Context UriInfo uri,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String id)
                        throws WebApiException
        {
            // In verbose mode a Recover link is added, built relative to the request URI so it
            // points at this backup's /op/recover.
            XmlBackup result = WebLogic.getItem(id, auth, adapter);
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
                localizerMessages.add(new LocalizerMessage("/op/recover", "i18n_webapi_0114", "Recover"));
                links.addAll(WebUtils.makeTitleLinks(uri, localizerMessages));
            }
            return result;
        }

        @Path("/op/recover")
        public RecoverAzureBackup recoverAzureBackup(@PathParam("id") String encId) throws WebApiException
        {
            // The id is not used here; the returned object answers GET with a usage hint and POST
            // with the actual recover.
            return new RecoverAzureBackup();
        }
    }

    public class RecoverAzureBackup
    {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@PathParam("id") String encId) throws WebApiException
        {
            // Fills the two placeholders with the HTTP method and the root element name of the
            // expected body.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0313",
                                    "To recover the Disk, issue an {0} request with a {1} message to this URL.",
                                    "HTTP POST",
                                    AZURE_DISK_OP_RECOVER);
        }

        @POST
        @Produces(MediaType.APPLICATION_JSON)
        public Response post(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                XmlAzureBackupOpRecover op)
                        throws WebApiException, JsonProcessingException
        {
            // Validation runs first, so a missing or malformed body is rejected before any job is
            // created.
            validatePost(op, auth.getUrlVersion());
            return startRecoverJob(op, auth.getUrlVersion(), ui, verbose);
        }

        public void validatePost(XmlAzureBackupOpRecover entity, int version) throws BadRequestException
        {
            // An empty POST body arrives as null and is rejected as a bad request.
            if (entity == null) {
                throw BadRequestException.create("i18n_webapi_0089",
                        "There was no entity supplied in the request body");
            }
            //Verify client Version
            WebUtils.verifyApiVersionConformance(entity, version);
            entity.validatePost();
        }

        private Response startRecoverJob(XmlAzureBackupOpRecover op, int urlVersion, UriInfo ui, String verbose) throws WebApiException
        {
            URI uri;
            long jobId;

            // Each mode builds its own command line and creates exactly one job, and all three
            // answer 201 Created with the new job's URL as the location. An unrecognised mode is a
            // bad request.
            switch (op.getRecoverMode()) {
              case DISK:
                  jobId = startDiskRecoverJob(op);
                  uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                  break;

              case REVERT:
                  jobId = startVMRecoverJob(op);
                  uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                  break;

              case NEW:
                  jobId = startNewVMRecoverJob(op);
                  uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                  break;

              default:
                  throw BadRequestException.create("i18n_webapi_0321", "Unexpected value for recoverMode property");
            }
            return Response.created(uri).build();
        }

        private long startNewVMRecoverJob(XmlAzureBackupOpRecover op) throws WebApiException {
            long jobid;
            String tenant = null;
            StringBuilder command = populateCommandLineWithBaseProperties(op);
            // New-VM mode always passes the target VM, virtual network and subnet, each escaped
            // and single-quoted. Before the optional arguments, the command reads nsrazure_recover
            // -N 'sub' -R 'rg' -A 'acct' -n 'bk' -V 'vm1' -E 'net1' -T 'sn1'.
            command.append(String.format(" -V '%s'", TextUtils.escapeArg(op.getTargetVm())));
            command.append(String.format(" -E '%s'", TextUtils.escapeArg(op.getVNetName())));
            command.append(String.format(" -T '%s'", TextUtils.escapeArg(op.getSubnetName())));
            command = populateCommandLineWithCommonOptionals(op, command);

            // Job attributes are built with a null tenant; the job name is the bare program name,
            // while the full command line carries the arguments.
            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            jobid = WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, "nsrazure_recover", command.toString(), attrs);
            return jobid;
        }

        private long startVMRecoverJob(XmlAzureBackupOpRecover op) throws WebApiException
        {
            long jobid;
            String tenant = null;
            StringBuilder command = populateCommandLineWithBaseProperties(op);
            // Revert mode adds no target arguments beyond the base ones, and the optionals step
            // also leaves out the blob name in this mode.
            command = populateCommandLineWithCommonOptionals(op, command);

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            jobid = WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, "nsrazure_recover", command.toString(), attrs);
            return jobid;
        }

        private long startDiskRecoverJob(XmlAzureBackupOpRecover op) throws WebApiException
        {
            long jobid;
            String tenant = null;
            StringBuilder command = populateCommandLineWithBaseProperties(op);
            // Disk mode names a target VM only when one is supplied.
            if (op.getTargetVm()!= null) {
                command.append(String.format(" -V '%s'", TextUtils.escapeArg(op.getTargetVm())));
            }
            command = populateCommandLineWithCommonOptionals(op, command);

            List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, true);
            jobid = WebApiSessions.getJobdb(auth).createJob(JobType.RECOVER_JOB, "nsrazure_recover", command.toString(), attrs);
            return jobid;
        }

        private StringBuilder populateCommandLineWithBaseProperties(XmlAzureBackupOpRecover op) {
            StringBuilder command = new StringBuilder();

            command.append("nsrazure_recover");
            // Every recover command starts with these four arguments in this order, each passed
            // through escapeArg and wrapped in single quotes.
            command.append(String.format(" -N '%s' -R '%s' -A '%s' -n '%s'",
                                        TextUtils.escapeArg(op.getSubscriptionName()),
                                        TextUtils.escapeArg(op.getResourceGroupName()),
                                        TextUtils.escapeArg(op.getStorageAccountName()),
                                        TextUtils.escapeArg(op.getName())));

            return command;
        }

        private StringBuilder populateCommandLineWithCommonOptionals(XmlAzureBackupOpRecover op, StringBuilder command) {
            if (op.getSaveTime() != null) {
                // Save time is the one argument wrapped in double quotes instead of single quotes.
                command.append(String.format(" -t \"%s\"", TextUtils.escapeArg(op.getSaveTime())));
            }

            if (op.getContainerName() != null) {
                command.append(String.format(" -C '%s'", TextUtils.escapeArg(op.getContainerName())));
            }

            if (op.getDebugLevel() != null) {
                // The debug level is joined to the flag with no space, so level 3 gives -D3.
                command.append(String.format(" -D%d", op.getDebugLevel()));
            }

            //If revert mode is selected we don't need to add blob name
            if (!op.getRecoverMode().equals(XmlEnumAzureBackupRecoverMode.REVERT)) {
                // Outside revert mode, a supplied blob name is passed with -B followed by -e; in
                // revert mode it is dropped even when set.
                if (op.getBlobName() != null) {
                    command.append(String.format(" -B '%s' -e", TextUtils.escapeArg(op.getBlobName())));
                }
            }
            // Returns the same builder it was given, now with the optional arguments appended.
            return command;
        }
    }
}
