/*
 * Serves the top-level resource of the web API: a GET lists links to the child resources, and each
 * @Path method hands a request on to one child resource. The GET builds a list of path, message
 * key and default description entries, passes it with the caller's auth and request URI to
 * VersionedResourceRouter.updateGlobalLinks, sorts the links it gets back by href and wraps them
 * in a link document. The @Path methods carry no HTTP method annotation, so they act as
 * sub-resource locators. Each one either constructs its child from the shared auth or gets it from
 * VersionedResourceRouter. The only state is the auth given to the constructor, and every child
 * except the queue resource receives it.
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
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Global {

    /**
     * The credentials every child resource and router call receive; it is set once in the
     * constructor and never reassigned, so all children built from one Global share it.
     */
    private WebAuth auth;

    /**
     * Stores the auth as given, with no null check here; a null auth is passed on to every child
     * and to the router as is.
     */
    public Global(WebAuth auth) {
        this.auth = auth;
    }

    /**
     * Returns the root link listing; the link array is built by the router, not here, so this
     * method only supplies descriptions, fixes the order and wraps the result.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlLinkDoc get(@Context UriInfo ui) {
        // I18N localized descriptions, have this resource updated with resource methods
        List<LocalizerMessage> localizerMessages = new ArrayList<>();
        // Each entry holds a path, a message key and a default text. Their order in this list does
        // not affect the response, because the links are sorted by href afterwards. Paths served
        // by router-backed locators, such as /licenses, /rules or /tenants, have no entry here. A
        // new locator gets no description from this method unless an entry is added.
        localizerMessages.add(new LocalizerMessage("/alerts", "i18n_webapi_0037", "List of alert messages"));
        // The deprecated /auditlogconfig path is still described here, next to its plural
        // /auditlogconfigs.
        localizerMessages.add(new LocalizerMessage("/auditlogconfig", "i18n_webapi_0038", "Audit log configuration"));
        localizerMessages.add(new LocalizerMessage("/auditlogconfigs", "i18n_webapi_0039", "Audit log configurations"));
        localizerMessages.add(new LocalizerMessage("/backups", "i18n_webapi_0011", "List of backups"));
        localizerMessages.add(new LocalizerMessage("/clients", "i18n_webapi_0017", "List of clients"));
        localizerMessages.add(new LocalizerMessage("/dddevicereplication", "i18n_webapi_0040", "DD device replication"));
        localizerMessages.add(new LocalizerMessage("/devices", "i18n_webapi_0018", "List of storage devices"));
        localizerMessages.add(new LocalizerMessage("/directives", "i18n_webapi_0019", "List of backup directives"));
        localizerMessages.add(new LocalizerMessage("/inspect", "i18n_webapi_0041", "Inspect remote/local server"));
        localizerMessages.add(new LocalizerMessage("/jobgroups", "i18n_webapi_0020", "List of job groups"));
        localizerMessages.add(new LocalizerMessage("/jobindications", "i18n_webapi_0021", "List of job indications"));
        localizerMessages.add(new LocalizerMessage("/jobs", "i18n_webapi_0022", "List of jobs"));
        localizerMessages.add(new LocalizerMessage("/jukeboxes", "i18n_webapi_0042", "List of jukeboxes"));
        localizerMessages.add(new LocalizerMessage("/labels", "i18n_webapi_0023", "List of volume label templates"));
        localizerMessages.add(new LocalizerMessage("/licenseconfig", "i18n_webapi_0043", "Server license configuration"));
        localizerMessages.add(new LocalizerMessage("/lockbox", "i18n_webapi_0044", "Lockbox resource"));
        localizerMessages.add(new LocalizerMessage("/mediaconfig", "i18n_webapi_0045", "Server media configuration"));
        localizerMessages.add(new LocalizerMessage("/mobilestorageunits", "i18n_webapi_0046", "Mobile storage units"));
        localizerMessages.add(new LocalizerMessage("/notifications", "i18n_webapi_0047", "List of notification settings"));
        localizerMessages.add(new LocalizerMessage("/nsrcloneconfig", "i18n_webapi_0048", "NSR Clone Configuration"));
        localizerMessages.add(new LocalizerMessage("/pools", "i18n_webapi_0024", "List of pools"));
        localizerMessages.add(new LocalizerMessage("/probes", "i18n_webapi_0049", "List of probes"));
        localizerMessages.add(new LocalizerMessage("/protectiongroups", "i18n_webapi_0025", "List of protection groups"));
        localizerMessages.add(new LocalizerMessage("/protectionpolicies", "i18n_webapi_0026", "List of protection policies"));
        localizerMessages.add(new LocalizerMessage("/recoverapps", "i18n_webapi_0050", "List of recovery applications"));
        localizerMessages.add(new LocalizerMessage("/serverconfig", "i18n_webapi_0051", "Server configuration"));
        localizerMessages.add(new LocalizerMessage("/securityconfig", "i18n_webapi_0052", "Server security configuration"));
        localizerMessages.add(new LocalizerMessage("/servermessages", "i18n_webapi_0053", "List of server messages"));
        localizerMessages.add(new LocalizerMessage("/serverstatistics", "i18n_webapi_0054", "Server statistics"));
        localizerMessages.add(new LocalizerMessage("/sessions", "i18n_webapi_0027", "List of save/recover sessions"));
        localizerMessages.add(new LocalizerMessage("/storagenodes", "i18n_webapi_0028", "List of storage nodes"));
        localizerMessages.add(new LocalizerMessage("/timepolicies", "i18n_webapi_0055", "List of Time Policies"));
        localizerMessages.add(new LocalizerMessage("/unconfiguredlibraries", "i18n_webapi_0056", "List of unconfigured libraries"));
        localizerMessages.add(new LocalizerMessage("/usergroups", "i18n_webapi_0029", "List of user groups"));
        localizerMessages.add(new LocalizerMessage("/volumes", "i18n_webapi_0030", "List of volumes"));
        // get links with all Versioned Resource links added
        XmlLink[] links = VersionedResourceRouter.updateGlobalLinks(auth, ui, localizerMessages);
        // Orders links by String.compareTo on href, which is case-sensitive and lexicographic, so
        // for example "/alerts" sorts before "/auditlogconfig" because 'l' precedes 'u'.
        // Arrays.sort on objects is stable, so links with equal hrefs keep the router's order. A
        // link whose href is null would throw a NullPointerException here.
        Arrays.sort(links, (a, b) -> a.getHref().compareTo(b.getHref()));
        // Wraps the already sorted array, so the JSON document lists links in href order.
        return WebLogic.createLinkDoc(links);
    }

    // ================== Resource getters =====================
    @Path("/alerts")
    public AlertMsgs alerts() throws WebApiException {
        // Every locator builds a new child on each call and caches nothing, so children hold no
        // state across requests beyond what they get from auth.
        return new AlertMsgs(auth);
    }

    @Path("/mobilestorageunits")
    public MobileStorageUnits msus() throws WebApiException {
        return new MobileStorageUnits(auth);
    }

    @Deprecated
    @Path("/auditlogconfig")
    public AuditLogConfig auditlogconfig() throws WebApiException {
        return new AuditLogConfig(auth);
    }

    @Path("/auditlogconfigs")
    public AuditLogConfigs auditlogconfigs() throws WebApiException {
        return new AuditLogConfigs(auth);
    }

    @Path("/jukeboxes")
    public Jukeboxes jukeboxes() throws WebApiException {
        return new Jukeboxes(auth);
    }

    @Path("/unconfiguredlibraries")
    public UnConfiguedLibraries unConfiguredLibs() throws WebApiException {
        return new UnConfiguedLibraries(auth);
    }

    @Path("/backups")
    public Backups backups() throws WebApiException {
        return new Backups(auth);
    }

    @Path("/clients")
    public Clients clients() throws WebApiException {
        return new Clients(auth);
    }

    @Path("/cloudboostappliances")
    public CloudBoostAppliances getCloudBoostAppliances() throws WebApiException {
        // The child comes from VersionedResourceRouter rather than a constructor, but the declared
        // return type fixes that it must be a CloudBoostAppliances.
        return VersionedResourceRouter.getCloudBoostAppliances(auth);
    }

    @Path("/datadomainsystems")
    public DataDomainSystems dataDomainSystems() throws WebApiException {
        // Delegated to the router like the other router-backed locators; the path has no entry in
        // the description list in get.
        return VersionedResourceRouter.getDatadDomainSystems(auth);
    }

    @Path("/devices")
    public Devices devices() throws WebApiException {
        return new Devices(auth);
    }

    @Path("/directives")
    public Directives directives() throws WebApiException {
        return new Directives(auth);
    }

    @Path("/inspect")
    public Inspect inspect() throws WebApiException {
        return new Inspect(auth);
    }

    @Path("/jobgroups")
    public Object jobGroups() throws WebApiException {
        // The declared type is Object, so the runtime class of the returned JobGroups, not the
        // signature, decides which resource methods the runtime can match.
        return new JobGroups(auth);
    }

    @Path("/jobindications")
    public JobIndications indications() throws WebApiException {
        return new JobIndications(auth);
    }

    @Path("/jobs")
    public Object jobs() throws WebApiException {
        // Like jobGroups, the Object return leaves method matching to the returned Jobs instance.
        return new Jobs(auth);
    }

    @Path("/labels")
    public Labels labels() throws WebApiException {
        return new Labels(auth);
    }

    @Path("/licenses")
    public Licenses licenses() throws WebApiException {
        // Router-backed, with the caller's auth passed through unchanged.
        return VersionedResourceRouter.getLicenses(auth);
    }

    @Path("/lockbox")
    public Lockboxes lockbox() throws WebApiException {
        return new Lockboxes(auth);
    }

    @Path("/recovers")
    public Recovers recovers() throws WebApiException {
        return VersionedResourceRouter.getRecovers(auth);
    }

    @Path("/recoverapps")
    public RecoverApps recoverApps() throws WebApiException {
        return VersionedResourceRouter.getRecoverApps(auth);
    }

    @Path("/nasdevices")
    public NASDevices nasDevices() throws WebApiException {
        return VersionedResourceRouter.getNasDevices(auth);
    }

    @Path("/servermessages")
    public ServerMsgs messages() throws WebApiException {
        return new ServerMsgs(auth);
    }

    @Path("/notifications")
    public Notifications notifications() throws WebApiException {
        return new Notifications(auth);
    }

    @Path("/nsrcloneconfig")
    public CloneConfig nsrCloneConfig() throws WebApiException {
        return new CloneConfig(auth);
    }

    @Path("/protectionpolicies")
    public Policies policies() throws WebApiException {
        return new Policies(auth);
    }

    @Path("/pools")
    public Pools pools() throws WebApiException {
        return new Pools(auth);
    }

    @Path("/probes")
    public Probes probes() throws WebApiException {
        return new Probes(auth);
    }

    @Path("/protectiongroups")
    public Object protectionGroups() throws WebApiException {
        // Object return again; matching uses the ProtectionGroups class.
        return new ProtectionGroups(auth);
    }

    @Path("/queue")
    public Workers getResponseStatus() throws WebApiException{
        // The only locator that builds its child without auth, so the Workers resource receives
        // none of the caller's credentials from here.
        return new Workers();
    }

    @Path("/rules")
    public Rules rules() throws WebApiException {
        return VersionedResourceRouter.getRules(auth);
    }

    @Path("/schedules")
    public Schedules schedules() throws WebApiException {
        // Router-backed, like /rules just above it.
        return VersionedResourceRouter.getSchedules(auth);
    }

    @Path("/serverconfig")
    public ServerConfig serverConfig() throws WebApiException {
        return new ServerConfig(auth);
    }

    @Path("/securityconfig")
    public SecurityConfig securityConfig() throws WebApiException {
        return new SecurityConfig(auth);
    }

    @Path("/licenseconfig")
    public LicenseConfig licenseConfig() throws WebApiException {
        return new LicenseConfig(auth);
    }

    @Path("/mediaconfig")
    public MediaConfig mediaConfig() throws WebApiException {
        return new MediaConfig(auth);
    }

    @Path("/sessions")
    public Sessions jobSessions() throws WebApiException {
        return new Sessions(auth);
    }

    @Path("/storagenodes")
    public StorageNodes storageNodes() throws WebApiException {
        return new StorageNodes(auth);
    }

    @Path("/serverstatistics")
    public Stats stats() throws WebApiException {
        return new Stats(auth);
    }

    @Path("/tenants")
    public Tenants tenants() throws WebApiException {
        // Uses the router's global tenants getter, passing the same auth as every other child.
        return VersionedResourceRouter.getGlobalTenants(auth);
    }

    @Path("/volumes")
    public Volumes volumes() throws WebApiException {
        return new Volumes(auth);
    }

    @Path("/timepolicies")
    public TimePolicies timePolicy() throws WebApiException {
        return new TimePolicies(auth);
    }

    @Path("/usergroups")
    public UserGroups getUserGroups() throws WebApiException {
        // Router-backed, although /usergroups also has a description entry in get.
        return VersionedResourceRouter.getUserGroups(auth);
    }

    @Path("/vmware")
    public Vmware getVmware() throws WebApiException {
        // Router-backed, with no description entry in get.
        return VersionedResourceRouter.getVmware(auth);
    }

    @Path("/dddevicereplication")
    public DDdeviceReplications DDdeviceRepication() throws WebApiException{
        // Constructs the replication resource directly; its path matches the /dddevicereplication
        // entry in the description list.
        return new DDdeviceReplications(auth);
    }

}
