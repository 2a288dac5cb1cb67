/*
 * Acts as the root of a datazone's REST tree. A GET returns a link document that advertises the
 * sub-collections, and each @Path method is a sub-resource locator that JAX-RS calls to pick the
 * object handling the rest of the URI. Every locator builds a new resource per request and passes
 * on only this instance's auth, so no other state is shared between them. The link list is
 * assembled here and then handed to VersionedResourceRouter, which produces the final links from
 * the request URI and auth.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.VersionedResourceRouter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.List;

public class Datazone
{
    private WebAuth auth;

    public Datazone(WebAuth auth)
    {
        this.auth = auth;
    }

    @GET
    @Produces("application/json")
    public XmlLinkDoc get(@Context final UriInfo ui)
    {
        // Each entry pairs a relative path with an i18n message key and the default English text
        // for that key. The list is rebuilt on every GET and is not shared between requests.
        final List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
        localizerMessages.add(new LocalizerMessage("/backups", "i18n_webapi_0011", "List of backups"));
        localizerMessages.add(new LocalizerMessage("/clients", "i18n_webapi_0017", "List of clients"));
        localizerMessages.add(new LocalizerMessage("/devices", "i18n_webapi_0018", "List of storage devices"));
        localizerMessages.add(new LocalizerMessage("/directives", "i18n_webapi_0019", "List of backup directives"));
        localizerMessages.add(new LocalizerMessage("/jobgroups", "i18n_webapi_0020", "List of job groups"));
        localizerMessages.add(new LocalizerMessage("/jobindications", "i18n_webapi_0021", "List of job indications"));
        localizerMessages.add(new LocalizerMessage("/jobs", "i18n_webapi_0022", "List of jobs"));
        localizerMessages.add(new LocalizerMessage("/labels", "i18n_webapi_0023", "List of volume label templates"));
        localizerMessages.add(new LocalizerMessage("/pools", "i18n_webapi_0024", "List of pools"));
        localizerMessages.add(new LocalizerMessage("/protectiongroups", "i18n_webapi_0025", "List of protection groups"));
        localizerMessages.add(new LocalizerMessage("/protectionpolicies", "i18n_webapi_0026", "List of protection policies"));
        localizerMessages.add(new LocalizerMessage("/sessions", "i18n_webapi_0027", "List of save/recover sessions"));
        localizerMessages.add(new LocalizerMessage("/storagenodes", "i18n_webapi_0028", "List of storage nodes"));
        localizerMessages.add(new LocalizerMessage("/usergroups", "i18n_webapi_0029", "List of user groups"));
        localizerMessages.add(new LocalizerMessage("/volumes", "i18n_webapi_0030", "List of volumes"));
        
        // The router turns the path and message entries into links for this request's URI and
        // auth. The link document is built only from what the router returns, not from the list
        // above.
        final XmlLink[] links = VersionedResourceRouter.updateDatazoneLinks(auth, ui, localizerMessages);
        return WebLogic.createLinkDoc(links);
    }

    /**
     * Each locator constructs its resource on demand. Any WebApiException raised by a constructor
     * propagates out of the locator, and the request then fails before reaching a handler method.
     */
    @Path("/backups")
    public Backups backups() throws WebApiException
    {
        return new Backups(auth);
    }

    @Path("/clients")
    public Clients clients() throws WebApiException
    {
        return new Clients(auth);
    }

    @Path("/devices")
    public Devices devices() throws WebApiException
    {
        return new Devices(auth);
    }

    @Path("/directives")
    public Directives directives() throws WebApiException
    {
        return new Directives(auth);
    }

    /**
     * Declared as Object, as are jobs and protectiongroups. JAX-RS then matches the remaining path
     * against the runtime class of the returned instance, so the declared type does not limit
     * routing.
     */
    @Path("/jobgroups")
    public Object jobGroups() throws WebApiException
    {
        return new JobGroups(auth);
    }

    @Path("/jobindications")
    public JobIndications jobindications() throws WebApiException
    {
        return new JobIndications(auth);
    }

    @Path("/jobs")
    public Object jobs() throws WebApiException
    {
        return new Jobs(auth);
    }

    @Path("/labels")
    public Labels labels() throws WebApiException
    {
        return new Labels(auth);
    }

    /**
     * The URI segment /protectionpolicies routes to Policies. JAX-RS matches on path templates,
     * not on the order of declaration, so moving these methods does not change routing.
     */
    @Path("/protectionpolicies")
    public Policies policies() throws WebApiException
    {
        return new Policies(auth);
    }

    @Path("/pools")
    public Pools pools() throws WebApiException
    {
        return new Pools(auth);
    }

    @Path("/protectiongroups")
    public Object protectionGroup() throws WebApiException
    {
        return new ProtectionGroups(auth);
    }

    @Path("/sessions")
    public Sessions jobsessions() throws WebApiException
    {
        return new Sessions(auth);
    }

    @Path("/storagenodes")
    public StorageNodes storageNodes() throws WebApiException
    {
        return new StorageNodes(auth);
    }

    @Path("/usergroups")
    public UserGroups usergroups() throws WebApiException
    {
        return new UserGroups(auth);
    }

    @Path("/volumes")
    public Volumes volumes() throws WebApiException
    {
        return new Volumes(auth);
    }
    
    /**
     * The router decides which object serves /vmware. Unlike the other sub-collections, this path
     * has no entry in the link list built in get.
     */
    @Path("/vmware")
    public Object getVmware() throws WebApiException
    {
        return VersionedResourceRouter.getVmware(auth);
    }
}
