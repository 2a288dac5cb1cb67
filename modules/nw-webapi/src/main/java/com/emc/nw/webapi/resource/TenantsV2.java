/*
 * Serves the tenant collection of the REST API: listing and creating tenants, reading, updating
 * and deleting one tenant, and routing every per-tenant child collection. All create, read, update
 * and delete calls go to WebLogic with the caller's WebAuth and a TenantDataAdapter bound to the
 * session's NSR database. Requests on "{id}" itself are handed to the inner Tenant resource.
 * Requests on "{id}/<collection>" are resolved by locator methods that switch the effective tenant
 * before building the child resource. The auth and adapter fields are set once in the constructor
 * and shared by the outer class and the inner Tenant.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.TenantDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlTenant;
import com.emc.nw.webapi.xml.XmlTenantList;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds one Tenant sub-resource per instance; because Tenant is an inner class, it reads this
 * instance's auth and adapter directly.
 */
public class TenantsV2 {
    //! Actual resource class for a tenant
    private Tenant resTenant = new Tenant();

    /**
     * Caller's authentication context; every WebLogic call and every child resource locator below
     * starts from it.
     */
    private WebAuth           auth;
    /**
     * Tenant data access bound to the database session obtained for this auth in the constructor.
     */
    private TenantDataAdapter adapter;

    //! Constructor of tenant list class
    public TenantsV2(WebAuth auth) throws InternalServerErrorException {
        this.auth    = auth;
        // The adapter is built eagerly, so an InternalServerErrorException from obtaining the
        // session or building the adapter is raised at construction, before any HTTP method runs.
        this.adapter = new TenantDataAdapter(WebApiSessions.getNsrdb(auth));
    }


    //! Get list of tenants
    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public XmlTenantList get(
            @Context        UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose")      String            verbose,
            @QueryParam("q")  QueryFilterParser q,
            @QueryParam("fl")   QueryFieldParser  fl
    ) throws WebApiException
    {
        // The filter (q) and field list (fl) are passed through unchanged; WebLogic receives them
        // with the request URI and verbose header and fills the supplied empty XmlTenantList from
        // the adapter.
        return WebLogic.getItemList(ui, verbose, q, fl, auth,
                                    adapter, new XmlTenantList());
    }


    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_JSON})
    public Response post(
            @Context UriInfo   ui,
            XmlTenant          item
    ) throws WebApiException
    {
        // The status and headers of the Response come entirely from WebLogic.post.
        return WebLogic.post(ui, item, auth, adapter);
    }


    /**
     * Sub-resource locator for the tenant itself; paths with a fixed child segment such as
     * "{id}/backups" match the more specific locators further down instead.
     */
    @Path("{id}")
    public Tenant tenant()
    {
        // The same Tenant instance is returned on every call; it keeps no per-request state,
        // because the id arrives as a path parameter on each of its methods.
        return resTenant;
    }


    //! Actual resource class for a tenant
    public class Tenant {
        //! Get a tenant definition
        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlTenant get(
                @Context                UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id")        String encId
        ) throws WebApiException {
            // Decoding the id, authorization and the lookup all happen inside WebLogic.getItem
            // with the outer auth and adapter.
            XmlTenant result = WebLogic.getItem(encId, auth, adapter);

            // Title links are added only when the verbose header is set; otherwise the tenant is
            // returned as WebLogic produced it.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                // Each entry pairs a child path with a localisation key and its default English
                // title. The paths match the "{id}/..." locators of the outer class, so adding a
                // child collection means adding both a locator and an entry here.
                List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
                localizerMessages.add(new LocalizerMessage("/backups", "i18n_webapi_0011",
                        "List of backups"));
                localizerMessages.add(new LocalizerMessage("/clients", "i18n_webapi_0017",
                        "List of clients"));
                localizerMessages.add(new LocalizerMessage("/devices", "i18n_webapi_0018",
                        "List of storage devices"));
                localizerMessages.add(new LocalizerMessage("/directives", "i18n_webapi_0019",
                        "List of backup directives"));
                localizerMessages.add(new LocalizerMessage("/jobgroups", "i18n_webapi_0020",
                        "List of job groups"));
                localizerMessages.add(new LocalizerMessage("/jobindications", "i18n_webapi_0021",
                        "List of job indications"));
                localizerMessages.add(new LocalizerMessage("/jobs", "i18n_webapi_0022",
                        "List of jobs"));
                localizerMessages.add(new LocalizerMessage("/labels", "i18n_webapi_0023",
                        "List of volume label templates"));
                localizerMessages.add(new LocalizerMessage("/pools", "i18n_webapi_0024",
                        "List of pools"));
                localizerMessages.add(new LocalizerMessage("/protectiongroups", "i18n_webapi_0025",
                        "List of protection groups"));
                localizerMessages.add(new LocalizerMessage("/protectionpolicies", "i18n_webapi_0026",
                        "List of protection policies"));
                localizerMessages.add(new LocalizerMessage("/sessions", "i18n_webapi_0027",
                        "List of save/recover sessions"));
                localizerMessages.add(new LocalizerMessage("/storagenodes", "i18n_webapi_0028",
                        "List of storage nodes"));
                localizerMessages.add(new LocalizerMessage("/volumes", "i18n_webapi_0030",
                        "List of volumes"));
                // makeTitleLinks turns the messages into XmlLink entries built from ui, and these
                // are appended after the links the result already carries.
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }

            return result;
        }

        //! Delete the definition of the tenant
        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(
                @PathParam("id")   String encId
        ) throws WebApiException {
            // Decoding the id and choosing the response status are left to WebLogic.delete.
            return WebLogic.delete(encId, auth, adapter);
        }

        //! Modify the definition of the tenant
        @PUT
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response put(
                @PathParam("id")   String encId,
                XmlTenant              item
        ) throws WebApiException {
            // The target tenant is identified by the path id passed alongside the body;
            // WebLogic.put applies the body and builds the response.
            return WebLogic.put(encId, item, auth, adapter);
        }

    }


    /**
     * Each child locator follows the same three steps. It decodes the URL-encoded id, looks up the
     * tenant's name through the adapter, then builds the child resource with the WebAuth returned
     * by changeEffectiveTenant, so that resource works in this tenant's scope.
     */
    @Path("{id}/backups")
    public Backups backups(
            @PathParam("id") String encId
    ) throws WebApiException {
        // The path segment arrives encoded; the adapter and changeEffectiveTenant receive the
        // decoded id.
        String id         = UriUtils.decode(encId);
        // The name comes from the adapter rather than from the request; a WebApiException from
        // this lookup propagates before any child resource is created.
        String tenantName = adapter.getTenantName(id);
        // The child is built with whatever WebAuth changeEffectiveTenant returns for this id and
        // name.
        return new Backups(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/clients")
    public Clients clients(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Clients(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/devices")
    public Devices tenantDevices(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Devices(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/directives")
    public Directives directives(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Directives(auth.changeEffectiveTenant(id, tenantName));
    }

    /**
     * Declared as Object, like the jobs and protection-groups locators; JAX-RS dispatches on the
     * runtime class of the returned instance.
     */
    @Path("{id}/jobgroups")
    public Object tenantJobGroups(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new JobGroups(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/jobindications")
    public JobIndications tenantJobIndications(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new JobIndications(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/jobs")
    public Object tenantJobs(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Jobs(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/labels")
    public Labels labels(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Labels(auth.changeEffectiveTenant(id, tenantName));
    }

    /**
     * The path segment is "protectionpolicies" while the class is Policies; the verbose link list
     * in Tenant.get uses the same segment.
     */
    @Path("{id}/protectionpolicies")
    public Policies policies(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Policies(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/pools")
    public Pools pools(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Pools(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/protectiongroups")
    public Object protectionGroups(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new ProtectionGroups(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/sessions")
    public Sessions tenantSessions(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new Sessions(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/storagenodes")
    public StorageNodes storageNodes(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        return new StorageNodes(auth.changeEffectiveTenant(id, tenantName));
    }

    @Path("{id}/volumes")
    public Volumes volumes(
            @PathParam("id") String encId
    ) throws WebApiException {
        String id         = UriUtils.decode(encId);
        String tenantName = adapter.getTenantName(id);
        // Same decode, name lookup and tenant switch as the other locators.
        return new Volumes(auth.changeEffectiveTenant(id, tenantName));
    }

}
