/*
 * Serves the REST resource tree for backups: the root lists backups, and sub-resource locators
 * hand the {id}, {bid}/browse, {bid}/instances, {bid}/instances/{id} and mount paths to inner
 * classes. The inner classes are non-static, so they reach the outer auth and backup adapter. The
 * instance classes build their own BackupInstanceDataAdapter scoped to one decoded backup id.
 * Listing, fetching and deleting go through WebLogic with the matching adapter, and verbose GETs
 * add instance, volume and mount links. The browse and mount locators decode the id and check that
 * it exists before building their handler.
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

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Both constructors create one BackupDataAdapter from the caller's session databases, so every
 * inner resource returned by this object shares that adapter and auth.
 */
public class Backups {
    /**
     * Adapter over backup records, used by the list, item, browse and mount paths alike.
     */
    private DataAdapter<XmlBackup, Object> adapter;
    private WebAuth auth;

    /**
     * The hostname goes to BackupDataAdapter unchanged; the one-argument constructor passes null.
     */
    public Backups(WebAuth auth, String hostname) throws WebApiException {
        this.auth = auth;
        this.adapter = new BackupDataAdapter(hostname,
                                             WebApiSessions.getMmdb(auth),
                                             WebApiSessions.getNsrdb(auth));
    }

    public Backups(WebAuth auth) throws WebApiException {
        this(auth, null);
    }

    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public XmlBackupList get(@Context UriInfo ui,
                             @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                             @QueryParam("q")  QueryFilterParser q,
                             @QueryParam("fl") QueryFieldParser fl)
    throws WebApiException {
        // Filtering by q and field selection by fl are left to WebLogic.getItemList, which fills
        // the fresh XmlBackupList.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter,
                                    new XmlBackupList());
    }

    // Backup
    // --------------------------------------------------------------

    @Path("{id}")
    public Backup backup() {
        // A new Backup is made per request; it holds no state and reads id from the path in each
        // method.
        return (new Backup());
    }

    public class Backup {

        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlBackup get(@Context UriInfo ui,
                             @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                             @PathParam("id") String id)
        throws WebApiException {
            // Instances use getItem while this uses getItemNoLink; links for the nested instances
            // are only set below, and only when verbose.
            XmlBackup result = WebLogic.getItemNoLink(id, auth, adapter);
            // A backup counts as block based when any attribute keyed "*BlockBasedBackup" has
            // "Yes" among its values; values [Yes] set the flag, [No] leave it false, and a null
            // attribute collection leaves it false.
            boolean isBBB = false;
            Collection<XmlAttr> attrs = result.getRev1Attribute();
            if (attrs != null) {
                for (XmlAttr attr: attrs) {
                    if ("*BlockBasedBackup".equals(attr.getKey()) &&
                            Arrays.asList(attr.getValues()).contains("Yes"))
                        isBBB = true;
                }
            }
            // Without the verbose header the instances go out exactly as the adapter returned
            // them.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlBackupInstance> array = result.getRev1Instance();
                // The trailing slash is dropped so appended paths don't double it:
                // .../backups/abc/ becomes .../backups/abc, and the instance link reads
                // .../backups/abc/instances/<itemId>.
                String url = UriUtils.getUrlStringNoTrailingSlash(ui);
                if (array != null) {
                    for (XmlBackupInstance i: array) {
                        // Each instance gets a new list that replaces its links: its own item
                        // link, one link per volume, and, for block based backups, the mount link.
                        ArrayList<XmlLink> links = new ArrayList<XmlLink>();
                        links.add(new XmlLink(url + "/instances" + "/" + i.getItemId(),
                                              XmlLinkRel.ITEM));
                        addVolumeUris(links, ui, i.getRev1VolumeIds());
                        // The mount link points at the backup-level op/mount, so every instance of
                        // a block based backup gets the same URL.
                        if (isBBB)
                            addMountUris(links, url);
                        i.setLinks(links);
                    }
                }
            }
            return result;
        }

        /**
         * Appends url + "/op/mount", the path served by the {bid}/op/mount locator further down.
         */
        private void addMountUris(ArrayList<XmlLink> links, String url) {
            links.add(new XmlLink(url + "/op/mount",
                                  XmlLinkRel.ITEM));
        }

        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(@PathParam("id") String encId)
        throws WebApiException {
            // The id is passed as it came from the path; WebLogic.delete works with the backup
            // adapter.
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
                XmlListGeneric result;
                try {
                    result = bbb.getFileList();
                } finally {
                    // The remote agent is cleaned up once the file list is fetched, or the fetch
                    // fails, and before the response is built.
                    bbb.cleanup();
                }
                return Response.ok(result).build();
            }
            throw new BadRequestException(String.format("The value of attribute %s is invalid. Possible values are: %s.",
                    XmlBrowse.REMOTE_AGENT_TYPE, XmlEnumRemoteAgentBackupType.BBB.getXmlValue()));
        }
    }

    // backup instance
    // --------------------------------------------------------------

    @Path("{bid}/instances/{id}")
    public BackupInstance instance(@PathParam("bid") String bid)
    throws WebApiException {
        // The backup id is decoded here without an existence check; the instance id stays in the
        // path and is read by each method.
        return (new BackupInstance(UriUtils.decode(bid)));
    }

    public class BackupInstance {
        /**
         * The adapter is scoped to this one backup, so instance ids are looked up within it.
         */
        private BackupInstanceDataAdapter iadapter;
        private String backupId;

        public BackupInstance(String backupId)
        throws WebApiException {
            this.backupId = backupId;
            iadapter = new BackupInstanceDataAdapter(backupId,
                                                     WebApiSessions.getMmdb(auth),
                                                     WebApiSessions.getNsrdb(auth));
        }

        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlBackupInstance get(@Context UriInfo ui,
                             @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                             @PathParam("id") String id)
        throws WebApiException {
            // Verbose mode appends volume links to the links already present on the fetched
            // instance instead of replacing them.
            XmlBackupInstance result = WebLogic.getItem(id, auth, iadapter);
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                addVolumeUris(links, ui, result.getRev1VolumeIds());
            }
            return result;
        }

        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(@PathParam("id") String encId)
        throws WebApiException {
            return WebLogic.delete(encId, auth, iadapter);
        }


        // instance specific operation
        @Path("/op/vmmount")
        public BackupOpVmMount backupOpVmMount(
                @PathParam("id") String encId) throws WebApiException {
            // The instance id is decoded and checked against this backup's instances; the vm mount
            // then gets both the decoded backup id and instance id.
            String instanceId = UriUtils.decode(encId);
            iadapter.checkItemExist(instanceId);
            return new BackupOpVmMount(auth, backupId, instanceId);
        }
    }

    // backup instance list
    // --------------------------------------------------------------

    @Path("{bid}/instances")
    public BackupInstanceList instanceList(@PathParam("bid") String bid)
    throws WebApiException {
        // A fresh instance adapter is built on every request for the decoded backup id.
        return (new BackupInstanceList(UriUtils.decode(bid)));
    }

    public class BackupInstanceList {
        private BackupInstanceDataAdapter iadapter;

        public BackupInstanceList(String backupId)
        throws WebApiException {
            iadapter = new BackupInstanceDataAdapter(backupId,
                                                     WebApiSessions.getMmdb(auth),
                                                     WebApiSessions.getNsrdb(auth));
        }

        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlBackupInstanceList get(@Context UriInfo ui,
                                         @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                         @QueryParam("q")  QueryFilterParser q,
                                         @QueryParam("fl") QueryFieldParser fl)
        throws WebApiException {
            return WebLogic.getItemList(ui, verbose, q, fl, auth, iadapter,
                                        new XmlBackupInstanceList());
        }
    }

    // backup operation: image mount
    // --------------------------------------------------------------

    @Path("{bid}/op/mount")
    public BackupOpMount backupOpMount(@PathParam("bid") String encBid)
    throws WebApiException {
        String bid = UriUtils.decode(encBid);
        adapter.checkItemExist(bid);
        // Mount receives the backup's short id rather than the path id, null for the instance, and
        // the shared backup adapter.
        return new BackupOpMount(auth, adapter.getItem(bid).getRev1ShortId(),
                                 null, adapter);
    }

    // backup operation: vm image mount
    // --------------------------------------------------------------

    @Path("{bid}/op/vmmount")
    public BackupOpVmMount backupOpVmMount(@PathParam("bid") String encBid)
    throws WebApiException {
        String bid = UriUtils.decode(encBid);
        adapter.checkItemExist(bid);
        // Unlike op/mount, this passes the decoded path id itself, with null for the instance.
        return new BackupOpVmMount(auth, bid, null);
    }

    //
    // helper
    //

    public static String getHostnameByResNum(WebAuth auth, String cid)
    throws WebApiException {
        // A lookup failure is captured and rethrown as InternalServerErrorException carrying cid
        // and the cause's message, while a null hostname becomes NotFoundException; cid '12' with
        // no match gives "Client resource '12' is not found."
        String hostname = null;
        Exception e = null;
        try {
            hostname =
                AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth),
                                                 cid);
        } catch (WebApiException wae) {
            e = wae;
        }
        if (e != null)
            throw (new InternalServerErrorException(
                    String.format("Unable to fetch client hostname by ID '%s': %s",
                                  cid, e.getMessage())));
        if (hostname == null)
            throw (new NotFoundException(
                    String.format("Client resource '%s' is not found.", cid)));
        return hostname;
    }

    /**
     * Each volume id becomes an absolute link built from the request base and WebPath's volume
     * path, with the rel "Volume" rather than an XmlLinkRel value.
     */
    private void addVolumeUris(Collection<XmlLink> links, UriInfo ui,
                               Collection<String> volumeIds) {
        // A null id collection adds no links.
        if (volumeIds != null) {
            for (String i: volumeIds) {
                URI uri = UriUtils.getUrlFromBase(ui,
                                WebPath.getVolumeUri(auth, i));
                links.add(new XmlLink(uri.toString(), "Volume"));
            }
        }
    }
}
