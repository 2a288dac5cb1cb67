/*
 * Exposes the vCenter collection. Listing and creation go through WebLogic using a
 * VCenterDataAdapter over the session's nsrdb, and per-id subresources are reached through locator
 * methods. Most locators decode the id and confirm through validateVCenterId that a vCenter with
 * exactly that id exists before handing off. The inner VCenter and VCenterEnvironment classes are
 * non-static and reuse the outer auth and adapter. Write methods accept only URL version 3.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.VersionedResourceRouter;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VCenterDataAdapter;
import com.emc.nw.webapi.adapter.VMwareVmDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlVCenter;
import com.emc.nw.webapi.xml.XmlVCenterEnvironment;
import com.emc.nw.webapi.xml.XmlVCenterList;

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

public class VCenters {
    private WebAuth auth;
    /**
     * Shared by every method and inner class, and created once per instance from the session's
     * nsrdb.
     */
    private DataAdapter<XmlVCenter, XmlVCenter> adapter;

    public VCenters(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        this.adapter = new VCenterDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlVCenterList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // q filters the items, fl selects the fields, and the verbose header asks for extra
        // detail, all applied by WebLogic.getItemList.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlVCenterList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlVCenter item) throws WebApiException {
        // Only exactly version 3 accepts writes; every other version gets 405 with
        // i18n_webapi_0181.
        if (auth.getUrlVersion() != V3.API_VERSION) {
            throw MethodNotAllowedException.create("i18n_webapi_0181",
                    "Method not supported by this version of the API.");
        }
        return WebLogic.post(ui, item, auth, adapter);
    }

    /**
     * Unlike the other locators this one does not validate the id. VCenter.get validates it
     * itself, while delete and put pass it straight to WebLogic.
     */
    @Path("{id}")
    public VCenter getVCenter() {
        return new VCenter();
    }

    @Path("{id}/environment")
    public VCenterEnvironment getEnvironmentData(@PathParam("id") String encId) throws WebApiException {
        // The id is URL-decoded before lookup, so percent-encoded characters match the stored id.
        String id = UriUtils.decode(encId);
        validateVCenterId(id);
        return new VCenterEnvironment();
    }

    @Path("{id}/plugins")
    public VCenterPlugins doInstallPlugin(@PathParam("id") String encId) throws WebApiException {
        String id = UriUtils.decode(encId);
        validateVCenterId(id);
        // VersionedResourceRouter picks the plugin resource from the URL version.
        return VersionedResourceRouter.getVCenterPlugins(auth, id);
    }

    @Path("{id}/protectedvms")
    public ProtectedVms getProtectedVms(@PathParam("id") String encId) throws WebApiException {
        String id = UriUtils.decode(encId);
        validateVCenterId(id);
        return new ProtectedVms(auth, id);
    }

    @Path("{id}/vms")
    public Vms getVms(@PathParam("id") String encId) throws WebApiException {
        String id = UriUtils.decode(encId);
        validateVCenterId(id);
        return new Vms(auth, id);
    }

    @Path("{id}/op/refresh")
    public VCenterRefresh doRefresh(@PathParam("id") String encId) throws WebApiException {
        String id = UriUtils.decode(encId);
        validateVCenterId(id);
        return new VCenterRefresh(auth, id);
    }

    /**
     * Fetches the item and requires its id to equal the requested one exactly. A null result, a
     * null id, or a lookup that returns a different item all give 404 with i18n_webapi_0305. The
     * item is returned so callers can reuse it.
     */
    private XmlVCenter validateVCenterId(String vCenterId) throws WebApiException {
        XmlVCenter xmlVCenter = WebLogic.getItem(vCenterId, auth, adapter);
        if (xmlVCenter == null || xmlVCenter.getItemId() == null || !xmlVCenter.getItemId().equals(vCenterId)) {
            throw NotFoundException.create("i18n_webapi_0305", "Invalid vCenterId: {0}", vCenterId);
        }
        return xmlVCenter;
    }

    /**
     * Per-item operations, which read the id again as a path parameter instead of receiving it
     * from the locator.
     */
    public class VCenter {

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlVCenter get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId) throws WebApiException {
            String id = UriUtils.decode(encId);
            XmlVCenter result = validateVCenterId(id);
            // Verbose replies append title links for the subresources to the item's own link
            // collection.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<>();
                localizerMessages.add(new LocalizerMessage("/op/refresh", "i18n_webapi_0067",
                        "Refresh vCenter view")); // NON-NLS
                localizerMessages.add(new LocalizerMessage("/protectedvms", "i18n_webapi_0071",
                        "List of protected virtual machines")); // NON-NLS
                localizerMessages.add(new LocalizerMessage("/vms", "i18n_webapi_0068",
                        "List of virtual machines")); // NON-NLS
                // The plugins link is listed only for URL version 3 and later.
                if (auth.getUrlVersion() >= V3.API_VERSION) {
                    localizerMessages.add(new LocalizerMessage("/plugins", "i18n_webapi_0069",
                            "Install vCenter plugins")); // NON-NLS
                }
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }
            return result;
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            if (auth.getUrlVersion() != V3.API_VERSION) {
                throw MethodNotAllowedException.create("i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }
            // The still-encoded path id is handed to WebLogic.delete as it was received.
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@PathParam("id") String encId, XmlVCenter item) throws WebApiException {
            if (auth.getUrlVersion() != V3.API_VERSION) {
                throw MethodNotAllowedException.create("i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }
            return WebLogic.put(encId, item, auth, adapter);
        }
    }

    /**
     * Reached only through getEnvironmentData, which has already validated the id.
     */
    public class VCenterEnvironment {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlVCenterEnvironment getEnvironment(@PathParam("id") String encId) throws WebApiException {
            String id = UriUtils.decode(encId);
            XmlVCenterEnvironment environment = new XmlVCenterEnvironment();
            // The list holds the environment, mapping and category-tag XML at indexes 0 to 2. A
            // null list leaves all three fields unset, and a list shorter than three throws
            // IndexOutOfBoundsException.
            List<String> xmlData = VMwareVmDataAdapter.getXmlData(WebApiSessions.getNsrdb(auth), id);
            if (xmlData != null) {
                String environmentXml = xmlData.get(0);
                String mappingXML = xmlData.get(1);
                String categoryTagInfoXML = xmlData.get(2);
                environment.setData(environmentXml);
                environment.setMapping(mappingXML);
                environment.setCategorytaginfo(categoryTagInfoXML);
            }
            return environment;
        }
    }

}
