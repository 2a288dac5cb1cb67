/*
 * Serves the backup part of a REST API: it lists backups, reads, updates and deletes one backup,
 * and hands off to sub-resources for a backup's instances and its mount operations. One
 * BackupDataAdapter is built per Backups object from the session's two databases. The inner
 * resource classes share that adapter and the outer auth. Sub-resource locators decode the backup
 * ID from the path, and the mount and vmmount locators also check that it exists before building
 * the handler. When the verbose header is judged verbose, extra links to instances, volumes and
 * the mount operation are added to the responses.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.BackupDataAdapter;
import com.emc.nw.webapi.adapter.BackupInstanceDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.BlockRA;
import com.emc.nw.webapi.xml.XmlAttr;
import com.emc.nw.webapi.xml.XmlBackup;
import com.emc.nw.webapi.xml.XmlBackupInstance;
import com.emc.nw.webapi.xml.XmlBackupInstanceList;
import com.emc.nw.webapi.xml.XmlBackupList;
import com.emc.nw.webapi.xml.XmlBrowse;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkRel;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlMsg;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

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

public class Backups
{
    /**
     * Shared by every inner resource of this object; the list method casts it to
     * BackupDataAdapter, so it must always be built as one.
     */
    private DataAdapter<XmlBackup, Object> adapter;
    private WebAuth auth;

    /**
     * The hostname goes straight to the adapter; the one-argument constructor passes null here.
     */
    public Backups(WebAuth auth, String hostname) throws WebApiException
    {
        this.auth = auth;
        this.adapter = new BackupDataAdapter(hostname, 
                WebApiSessions.getMmdb(auth),
                WebApiSessions.getNsrdb(auth));
    }

    public Backups(WebAuth auth) throws WebApiException
    {
        this(auth, null);
    }

    /**
     * Lists backups, optionally narrowed by the volumeID header, with q and fl parsed into filter
     * and field selections.
     */
    @GET    
    @Produces(MediaType.APPLICATION_JSON)
    public XmlBackupList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @HeaderParam("volumeID") String volumeID,
            @QueryParam("q") QueryFilterParser q, 
            @QueryParam("fl") QueryFieldParser fl)
                    throws WebApiException
    {

        ((BackupDataAdapter)adapter).setInternalFilterAttributes("volumeID", volumeID);

        // A new empty XmlBackupList is passed on each call, so results from one request never
        // carry into the next.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlBackupList());
    }

    // <id>
    @Path("{id}")
    public Backup backup()
    {
        // A new Backup is built per request; as an inner class it reads this object's auth and
        // adapter directly.
        return new Backup();
    }

    // <id>
    public class Backup
    {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlBackup get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String id)
                        throws WebApiException
        {
            // The result carries no links at this point; links are set below only in verbose mode.
            XmlBackup result = WebLogic.getItemNoLink(id, auth, adapter);

            if (WebUtils.isVerbose(verbose))
            {
                // Each instance gets a new link list that replaces any it had: an item link plus
                // one link per volume, e.g. url ".../backups/b1" and instance ID "i1" give
                // ".../backups/b1/instances/i1".
                Collection<XmlBackupInstance> array = result.getRev1Instance();
                // The trailing slash is stripped so the appended "/instances" and "/op/mount"
                // paths never contain a double slash.
                String url = UriUtils.getUrlStringNoTrailingSlash(ui);

                if (array != null)
                {
                    for (XmlBackupInstance instance : array)
                    {
                        ArrayList<XmlLink> links = new ArrayList<XmlLink>();
                        links.add(new XmlLink(url + "/instances"+ "/" + instance.getItemId(), XmlLinkRel.ITEM));
                        addVolumeUris(links, ui, instance.getRev1VolumeIds());
                        instance.setLinks(links);
                    }
                }
                
                // add BBB-related links
                boolean isBBB = false;
                // A backup is block based if any attribute keyed "*BlockBasedBackup" lists "Yes"
                // among its values; the loop does not stop early, so extra matches change nothing.
                Collection<XmlAttr> attrs = result.getRev1Attribute();
                if (attrs != null)
                {
                    for (XmlAttr attr : attrs)
                    {
                        if ("*BlockBasedBackup".equals(attr.getKey()) 
                                && Arrays.asList(attr.getValues()).contains("Yes"))
                        {
                            isBBB = true;
                        }
                    }
                }
                // setLinks replaces the backup's links with the single mount link, and only for
                // block-based backups.
                if (isBBB)
                {
                    ArrayList<XmlLink> links = new ArrayList<XmlLink>();
                    links.add(new XmlLink(url + "/op/mount", XmlLinkRel.ITEM));
                    result.setLinks(links);
                }
            }
            
            return result;
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(
                @Context UriInfo ui,
                @PathParam("id") String encId, XmlBackup item) throws WebApiException
        {
            // The ID is passed still encoded; WebLogic.put receives it as given.
            return WebLogic.put(encId, item, adapter, auth);
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException
        {
            return WebLogic.delete(encId, auth, adapter);
        }
    }

    // browsing
    // --------------------------------------------------------------

    @Path("{bid}/browse")
    public BackupBrowse backupBrowse(@PathParam("bid") String encBid)
    throws WebApiException {
        // Existence is checked before getItem is read for the short id and client name.
        String bid = UriUtils.decode(encBid);
        adapter.checkItemExist(bid);
        return new BackupBrowse(
                adapter.getItem(bid).getRev1ShortId(),
                adapter.getItem(bid).getRev1ClientName());
    }

    public class BackupBrowse {
        /**
         * Holds the backup's short id rather than the path id; it is what BlockRA receives.
         */
        private String backupId;
        private String client;

        public BackupBrowse(String backupId, String client) {
            this.backupId = backupId;
            this.client = client;
        }

        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlMsg get(@Context UriInfo ui,
                          @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                          @PathParam("id") String id)
                          throws WebApiException {
            XmlMsg result = new XmlMsg();
            result.setRev1Msg(String.format("To get the list of items under BBB backup, issue an HTTP POST request with hostname in body to this URL."));
            return result;
        }

        @POST
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response post(@Context UriInfo ui,
                             XmlBrowse item) throws WebApiException {
            // Only the BBB remote agent type gets a file list here; any other type, or none, is
            // refused.
            if (XmlEnumRemoteAgentBackupType.BBB.equals(item.getRemoteAgentType())) {
                // The host of the request's base URI is used as the server host for the remote
                // agent.
                String serverHost = ui.getBaseUri().getHost();
                BlockRA bbb = new BlockRA(auth, backupId, item.getRemoteHostname(), serverHost);
                // The backup is mounted on a new agent job and its mount point is listed.
                XmlListGeneric result;
                try {
                    bbb.initAsync(backupId);
                    result = bbb.getFileList(bbb.mountBackup());
                } finally {
                    // The remote agent is cleaned up once the file list is fetched, or when
                    // mounting or listing fails, and before the response is built.
                    bbb.cleanup();
                }
                return Response.ok(result).build();
            }
            throw BadRequestException.create("i18n_webapi_0434", "The value of attribute {0} is invalid. Possible "
                    + "values are: {1}.", XmlBrowse.REMOTE_AGENT_TYPE, XmlEnumRemoteAgentBackupType.BBB.getXmlValue());
        }
    }

    // <backup ID>
    @Path("{bid}/instances")
    public BackupInstanceList instanceList(@PathParam("bid") String bid) throws WebApiException
    {
        // Decodes the backup ID so the instance adapter is scoped to that one backup.
        return new BackupInstanceList(UriUtils.decode(bid));
    }

    // <backup ID>
    @Path("{bid}/instances/{id}")
    public BackupInstance instance(@PathParam("bid") String bid) throws WebApiException
    {
        // Only the backup ID is bound here; the instance {id} is read later by the BackupInstance
        // methods.
        return new BackupInstance(UriUtils.decode(bid));
    }

    // <backup ID>
    @Path("{bid}/op/vmmount")
    public BackupOpVmMount backupOpVmMount(@PathParam("bid") String encBid) throws WebApiException
    {
        String bid = UriUtils.decode(encBid);
        // Fails before building the handler if the backup is unknown; vmmount gets the full
        // decoded ID and no instance ID.
        adapter.checkItemExist(bid);
        return new BackupOpVmMount(auth, bid, null);
    }

    // <backup ID>
    @Path("{bid}/op/mount")
    public BackupOpMount backupOpMount(@PathParam("bid") String encBid) throws WebApiException
    {
        String bid = UriUtils.decode(encBid);
        adapter.checkItemExist(bid);
        // The item is fetched again after the existence check because mount needs its short ID
        // rather than the path ID, and it also gets the shared adapter.
        return new BackupOpMount(auth, adapter.getItem(bid).getRev1ShortId(), null, adapter);
    }

    // backupId
    public class BackupInstanceList
    {
        /**
         * Built per request, scoped to the backup ID given to the constructor.
         */
        private BackupInstanceDataAdapter iadapter;

        public BackupInstanceList(String backupId) throws WebApiException
        {
            this.iadapter = new BackupInstanceDataAdapter(backupId, 
                    WebApiSessions.getMmdb(auth),
                    WebApiSessions.getNsrdb(auth));
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlBackupInstanceList get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @QueryParam("q") QueryFilterParser q, 
                @QueryParam("fl") QueryFieldParser fl)
                        throws WebApiException
        {
            return WebLogic.getItemList(ui, verbose, q, fl, auth, iadapter, new XmlBackupInstanceList());
        }
    }

    // backupId
    public class BackupInstance
    {
        /**
         * Kept decoded so backupOpVmMount can pass it on with an instance ID.
         */
        private String backupId;
        private BackupInstanceDataAdapter instanceAdapter;

        public BackupInstance(String backupId) throws WebApiException
        {
            this.backupId = backupId;
            instanceAdapter = new BackupInstanceDataAdapter(backupId, 
                    WebApiSessions.getMmdb(auth),
                    WebApiSessions.getNsrdb(auth));
        }

        // <instance ID>
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlBackupInstance get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String id)
                        throws WebApiException
        {
            // Unlike Backup.get, this uses getItem, and verbose volume links are appended to the
            // links it returns rather than replacing them.
            XmlBackupInstance result = WebLogic.getItem(id, auth, instanceAdapter);

            if (WebUtils.isVerbose(verbose))
            {
                Collection<XmlLink> links = result.getLinks();
                addVolumeUris(links, ui, result.getRev1VolumeIds());
            }

            return result;
        }

        // <instance ID>
        @PUT
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(
                @Context UriInfo ui,
                @PathParam("id") String encId, XmlBackupInstance item) throws WebApiException
        {
            // Validation runs before the adapter sees the item.
            item.validatePut();
            return WebLogic.put(encId, item, instanceAdapter, auth);
        }

        // <instance ID>
        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException
        {
            // Deletes only within this backup's instances, since the adapter is scoped to
            // backupId.
            return WebLogic.delete(encId, auth, instanceAdapter);
        }

        // <instance ID>
        @Path("/op/vmmount")
        public BackupOpVmMount backupOpVmMount(@PathParam("id") String encId) throws WebApiException
        {
            // The instance must exist within this backup; the handler gets both decoded IDs.
            String instanceId = UriUtils.decode(encId);
            instanceAdapter.checkItemExist(instanceId);
            return new BackupOpVmMount(auth, backupId, instanceId);
        }
    }

    /**
     * Resolves a client resource number to its hostname. A lookup failure becomes
     * InternalServerErrorException carrying the cause's message, and a missing hostname becomes
     * NotFoundException. The failure check comes first because hostname is still null after an
     * exception.
     */
    public static String getHostnameByResNum(WebAuth auth, String cid) throws WebApiException
    {
        String hostname = null;
        Exception e = null;
        try {
            hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), cid);
        }
        catch (WebApiException wae) {
            e = wae;
        }
        if (e != null) {
            throw new InternalServerErrorException(String.format("Unable to fetch client hostname by ID '%s': %s", cid, e.getMessage()));
        }
        if (hostname == null) {
            throw new NotFoundException(String.format("Client resource '%s' is not found.", cid));
        }

        return hostname;
    }

    /**
     * Does nothing when volumeIds is null; otherwise appends one "Volume" link per ID, built as an
     * absolute URL from the request base and the volume path.
     */
    private void addVolumeUris(Collection<XmlLink> links, UriInfo ui, Collection<String> volumeIds)
    {
        if (volumeIds != null)
        {
            for (String volId: volumeIds)
            {
                URI uri = UriUtils.getUrlFromBase(ui, WebPath.getVolumeUri(auth, volId));
                links.add(new XmlLink(uri.toString(), "Volume"));
            }
        }
    }
}
