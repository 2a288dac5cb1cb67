/*
 * Root of the global API. GET returns a link document of top-level collections, and each @Path
 * method is a sub-resource locator that builds the matching resource for the current request with
 * the caller's auth. Some resources are constructed directly, while others are obtained from
 * VersionedResourceRouter given auth. The link list starts from a fixed set, is adjusted by
 * VersionedResourceRouter.updateGlobalLinks, and is then sorted by href, so the order written in
 * the array never reaches the client.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.VersionedResourceRouter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import java.util.Arrays;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

public class Global {

	private WebAuth auth;

	/**
	 * auth is kept only to pass to each resource and to updateGlobalLinks.
	 */
	public Global(WebAuth auth) {
		this.auth = auth;
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlLinkDoc get(@Context UriInfo ui) {
		String url = UriUtils.getUrlStringNoTrailingSlash(ui);
		// Several routed paths have no entry here, such as /cloudboostappliances,
		// /datadomainsystems, /licenses, /recovers, /nasdevices, /rules, /schedules, /tenants,
		// /usergroups and /vmware. Any link to them can only come from updateGlobalLinks.
		XmlLink[] links = {
			new XmlLink(url + "/alerts", "List of alert messages"),
			new XmlLink(url + "/auditlogconfig", "Audit log configuration"),
			new XmlLink(url + "/backups", "List of backups"),
			new XmlLink(url + "/clients", "List of clients"),
			new XmlLink(url + "/devices", "List of storage devices"),
			new XmlLink(url + "/directives", "List of backup directives"),
			new XmlLink(url + "/inspect", "Inspect remote/local server"),
			new XmlLink(url + "/jobgroups", "List of job groups"),
			new XmlLink(url + "/jobindications", "List of job indications"),
			new XmlLink(url + "/jobs", "List of jobs"),
			new XmlLink(url + "/labels", "List of volume label templates"),
			new XmlLink(url + "/lockbox", "Lockbox resource"),
			new XmlLink(url + "/notifications", "List of notification settings"),
			new XmlLink(url + "/pools", "List of pools"),
			new XmlLink(url + "/recoverapps", "List of recovery applications"),
			new XmlLink(url + "/probes", "List of probes"),
			new XmlLink(url + "/protectiongroups", "List of protection groups"),
			new XmlLink(url + "/protectionpolicies", "List of protection policies"),
			new XmlLink(url + "/serverconfig", "Server configuration"),
			new XmlLink(url + "/servermessages", "List of server messages"),
			new XmlLink(url + "/serverstatistics", "Server statistics"),
			new XmlLink(url + "/sessions", "List of save/recover sessions"),
			new XmlLink(url + "/storagenodes", "List of storage nodes"),
			new XmlLink(url + "/volumes", "List of volumes"),
			new XmlLink(url + "/timepolicies", "List of Time Policies"),
		};
		// The returned array replaces the local one, so the sort and the document cover whatever
		// links updateGlobalLinks leaves or adds.
		links = VersionedResourceRouter.updateGlobalLinks(auth, url, links);
		// All hrefs share the same prefix, so order is decided by the suffix. For example,
		// "/timepolicies" is written after "/volumes" but sorts before it, and "/recoverapps"
		// sorts after "/probes" and "/protectionpolicies".
		Arrays.sort(links, (XmlLink a, XmlLink b) -> a.getHref().compareTo(b.getHref()));
        XmlLinkDoc result = WebLogic.createLinkDoc(links);
		return result;
	}

	@Path("/alerts")
	public AlertMsgs alerts() throws WebApiException {
		return new AlertMsgs(auth);
	}

	@Path("/auditlogconfig")
	public AuditLogConfig auditlogconfig() throws WebApiException {
		return new AuditLogConfig(auth);
	}

	@Path("/backups")
	public Backups backups() throws WebApiException {
		return new Backups(auth);
	}

	@Path("/clients")
	public Clients clients() throws WebApiException {
		return new Clients(auth);
	}

	/**
	 * Locators that go through VersionedResourceRouter pass auth on and return whatever it builds;
	 * the directly built ones create a fresh instance per request.
	 */
	@Path("/cloudboostappliances")
	public CloudBoostAppliances getCloudBoostAppliances() throws WebApiException {
		return VersionedResourceRouter.getCloudBoostAppliances(auth);
	}

	@Path("/datadomainsystems")
	public DataDomainSystems dataDomainSystems() throws WebApiException {
		return VersionedResourceRouter.getDatadDomainSystems(auth);
	}

	@Path("/devices")
	public Devices devices() throws WebApiException {
		// The Devices constructor opens its database session at this point, so a session failure
		// surfaces from this locator before any device handler runs.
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
		// Declared as Object; JAX-RS dispatches on the runtime class of the returned instance, so
		// the JobGroups handlers still serve requests.
		return new JobGroups(auth);
	}

	@Path("/jobindications")
	public JobIndications indications() throws WebApiException {
		return new JobIndications(auth);
	}

	@Path("/jobs")
	public Object jobs() throws WebApiException {
		// Same Object return type as jobGroups, resolved at runtime to Jobs.
		return new Jobs(auth);
	}

	@Path("/labels")
	public Labels labels() throws WebApiException {
		return new Labels(auth);
	}

	@Path("/licenses")
	public Licenses licenses() throws WebApiException {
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
		// Same Object return type as jobGroups, resolved at runtime to ProtectionGroups.
		return new ProtectionGroups(auth);
	}

	@Path("/rules")
	public Rules rules() throws WebApiException {
		return VersionedResourceRouter.getRules(auth);
	}

	@Path("/schedules")
	public Schedules schedules() throws WebApiException {
		return VersionedResourceRouter.getSchedules(auth);
	}

    @Path("/serverconfig")
    public ServerConfig serverConfig() throws WebApiException {
        return new ServerConfig(auth);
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
		return VersionedResourceRouter.getUserGroups(auth);
	}

	@Path("/vmware")
	public Vmware getVmware() throws WebApiException {
		return VersionedResourceRouter.getVmware(auth);
	}
}
