/*
 * Exposes stored Azure subscription records as JAX-RS sub-resources: a collection for listing and
 * creating, and per-id resources for reading, updating, deleting, refreshing, backups, environment
 * data and browsing Azure resources. Every handler shares one adapter built from the session's
 * nsrdb handle, and generic CRUD work is handed to WebLogic. Most per-id locators first call
 * validateAzSubscription, which fetches the record and raises a not-found error unless its item id
 * equals the decoded path id. Only then do they hand off to a nested or separate resource class.
 * The nested classes are non-static, so they use the enclosing instance's auth and adapter.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.AzSubscriptionDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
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
import com.emc.nw.webapi.xml.XmlAzResourceList;
import com.emc.nw.webapi.xml.XmlAzSubscription;
import com.emc.nw.webapi.xml.XmlAzSubscriptionEnvironment;
import com.emc.nw.webapi.xml.XmlAzSubscriptionList;
import com.emc.nw.webapi.xml.XmlLink;
import com.fasterxml.jackson.core.JsonProcessingException;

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
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AzSubscriptions {
    /**
     * Caller's authentication context; it is used for API-version checks and for every session and
     * database lookup.
     */
    private WebAuth auth;
    /**
     * Declared with the generic interface, but the constructor always assigns an
     * AzSubscriptionDataAdapter, which is what lets the AzSubResource handlers cast it to reach
     * Azure-specific queries.
     */
    private DataAdapter<XmlAzSubscription, XmlAzSubscription> adapter;

    public AzSubscriptions(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        // The nsrdb handle is fetched once here, so every request served by this instance goes
        // through the same adapter and handle.
        adapter = new AzSubscriptionDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlAzSubscriptionList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // WebLogic.getItemList applies the q filter, the fl field selection and verbose link
        // expansion, and fills the empty XmlAzSubscriptionList passed in.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlAzSubscriptionList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlAzSubscription item)
            throws WebApiException {
        // Creation is allowed only when the URL version is exactly 3; any other version, lower or
        // higher, gets method-not-allowed. Put and delete use the broader isAPIVersionSupported
        // check instead.
        if (auth.getUrlVersion() != V3.API_VERSION) {
            throw MethodNotAllowedException.create("i18n_webapi_0181",
                    "Method not supported by this version of the API.");
        }
        return WebLogic.post(ui, item, auth, adapter);
    }

    /**
     * This locator takes no parameters; each AzSubscription method reads the {id} path parameter
     * itself.
     */
    @Path("{id}")
    public AzSubscription getAzSubscription() {
        return new AzSubscription();
    }

    @Path("{id}/op/refresh")
    public AzureDiscovery doRefresh(@PathParam("id") String encId)
            throws WebApiException {
        // The validated record is handed on, so the discovery resource reads its command and id
        // without another lookup.
        XmlAzSubscription azSubscription = validateAzSubscription(encId);
        return new AzureDiscovery(auth, azSubscription);
    }

    @Path("{id}/environment")
    public AzureEnvironment getEnvironmentData(@PathParam("id") String encId)
            throws WebApiException {
        // Here validation only proves that the subscription exists; the returned record is
        // discarded, and AzureEnvironment loads its data by id on its own.
        validateAzSubscription(encId);
        return new AzureEnvironment();
    }

    @Path("{id}/backups")
    public AzureVmBackups getAzureVmsBackups(@PathParam("id") String encId)
            throws WebApiException {
        // The id is decoded before validation, and AzureVmBackups receives it already decoded.
        String id = UriUtils.decode(encId);
        validateAzSubscription(id);
        return new AzureVmBackups(auth, id);
    }

    @Path("{id}/resourceGroups")
    public AzSubResource getAzureVms(@PathParam("id") String encId)
        throws WebApiException {
        // The resource-browsing handlers decode the path ids themselves.
        return new AzSubResource();
    }

    /**
     * The lookup runs on the name exactly as the caller passed it, and only afterwards is the name
     * decoded for the comparison and the error text. Because String.equals is used, a decoded name
     * "sub-a" does not match an item id "Sub-A", and the request fails.
     */
    private XmlAzSubscription validateAzSubscription(String name) throws WebApiException {
        XmlAzSubscription azSubscription = WebLogic.getItem(name, auth, adapter);
        name = UriUtils.decode(name);
        // A missing record, a record without an id and an id mismatch all produce the same
        // not-found error, with the decoded name in the message.
        if (azSubscription == null ||
                azSubscription.getItemId() == null ||
                !name.equals(azSubscription.getItemId())) {
            throw NotFoundException.create("i18n_webapi_0305",
                    "Invalid Azure Subscription: {0}", name);
        }
        return azSubscription;
    }

    /**
     * Handlers for a single subscription at {id}; they reuse the enclosing auth and adapter.
     */
    public class AzSubscription {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlAzSubscription get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId) throws WebApiException {
            XmlAzSubscription result = validateAzSubscription(encId);
            // In verbose mode a titled link to the relative path /op/refresh is added straight to
            // the record's own link collection, so the link is returned with the record.
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = result.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
                localizerMessages.add(new LocalizerMessage("/op/refresh", "i18n_webapi_0067",
                        "Refresh Azure Subscription"));
                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }
            return result;
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId)
                throws WebApiException {
            // Delete and put are gated by WebUtils.isAPIVersionSupported, not by the exact
            // version-3 test used for creation.
            if (!WebUtils.isAPIVersionSupported(auth)) {
                throw MethodNotAllowedException.create("i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }
            // The still-encoded id goes to WebLogic, which resolves and deletes the item.
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@PathParam("id") String encId, XmlAzSubscription item)
                throws WebApiException {
            if (!WebUtils.isAPIVersionSupported(auth)) {
                throw MethodNotAllowedException.create("i18n_webapi_0181",
                        "Method not supported by this version of the API.");
            }
            return WebLogic.put(encId, item, auth, adapter);
        }
    }

    /**
     * Returns the environment data stored for one subscription.
     */
    public class AzureEnvironment {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlAzSubscriptionEnvironment getEnvironment(@PathParam("id") String encId)
                throws WebApiException {
            String id = UriUtils.decode(encId);
            XmlAzSubscriptionEnvironment environment = new XmlAzSubscriptionEnvironment();
            // A fresh nsrdb handle is passed to the static getXmlData. A null result gives an
            // environment with no data rather than an error, and only the first element of a
            // non-null list is used.
            List<String> xmlData = AzSubscriptionDataAdapter.getXmlData(WebApiSessions.getNsrdb(auth), id);
            if (xmlData != null) {
                String environmentXml = xmlData.get(0);
                environment.setData(environmentXml);
            }
            return environment;
        }
    }

    /**
     * Browses Azure resources through getAzureResources(subscription, resource group, resource
     * name, type), passing null for the levels that the path does not contain.
     */
    public class AzSubResource {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlAzResourceList getAzResourceGroups(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId) throws WebApiException {
            String subName = UriUtils.decode(encId);
            // The top level always lists type "resourceGroups", with a null group and a null
            // resource name.
            String resType = "resourceGroups";
            return ((AzSubscriptionDataAdapter)adapter).getAzureResources(subName, null, null, resType);
        }

        @GET
        @Path("{rgId}/{resType}")
        @Produces(MediaType.APPLICATION_JSON)
        public XmlAzResourceList getAzureResourceList(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId,
                @PathParam("rgId") String encRgName, @PathParam("resType") String encResType)
                throws WebApiException {
            // Validation is given the raw encoded id, and the id is decoded separately for the
            // query.
            validateAzSubscription(encId);
            String subName = UriUtils.decode(encId);
            String rgName = UriUtils.decode(encRgName);
            String resType = UriUtils.decode(encResType);

            XmlAzResourceList azResourceList = ((AzSubscriptionDataAdapter)adapter).getAzureResources(subName, rgName,
                    null, resType);
            return azResourceList;
        }

        @GET
        @Path("{rgId}/{resType}/{resName}/{subResType}")
        @Produces(MediaType.APPLICATION_JSON)
        public XmlAzResourceList getSubResources(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId,
                @PathParam("rgId") String encRgName, @PathParam("resType") String encResType, @PathParam("resName") String encResName, @PathParam("subResType") String encSubResType)
                throws WebApiException {
            validateAzSubscription(encId);
            String subName = UriUtils.decode(encId);
            String rgName = UriUtils.decode(encRgName);
            String resType = UriUtils.decode(encResType);
            String resName = UriUtils.decode(encResName);
            String subResType = UriUtils.decode(encSubResType);
            // Parent and child types are checked against fixed lists with case-sensitive
            // List.contains. For example, .../storageAccounts/sa1/containers passes and queries
            // "containers", while .../vnets/v1/blobs is rejected on the sub type.
            List<String> allowedResTypes = new ArrayList<String>(Arrays.asList("storageAccounts", "vnets"));
            if (!allowedResTypes.contains(resType)) {
                throw NotFoundException.create("i18n_webapi_0066", "Invalid resource type: {0}", resType);
            }

            List<String> allowedSubResTypes = new ArrayList<String>(Arrays.asList("containers", "subnets"));
            if (!allowedSubResTypes.contains(subResType)) {
                throw NotFoundException.create("i18n_webapi_0066", "Invalid sub resource type: {0}", subResType);
            } else {
                // The child type replaces resType before the query, so the parent type serves only
                // for validation, and the parent's name travels in the resName argument. The two
                // checks are independent, so any allowed parent type may pair with any allowed
                // child type.
                resType = subResType;
            }

            XmlAzResourceList azResourceList = ((AzSubscriptionDataAdapter)adapter).getAzureResources(subName, rgName, resName,
                    resType);
            return azResourceList;
        }

        /**
         * The fixed storageAccounts and containers segments limit this path to storage-account
         * containers. A JsonProcessingException from getAzureContainerBlobs propagates out of the
         * handler.
         */
        @GET
        @Path("{rgId}/storageAccounts/{saName}/containers/{containerName}/blobs")
        @Produces(MediaType.APPLICATION_JSON)
        public XmlAzResourceList getBlobs(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId,
                @PathParam("rgId") String encRgName, @PathParam("saName") String encSaName,
                @PathParam("containerName") String encContainerName) throws WebApiException, JsonProcessingException {
            String subscriptionName = UriUtils.decode(encId);
            String resourceGroupName = UriUtils.decode(encRgName);
            String storageAccountName = UriUtils.decode(encSaName);
            String containerName = UriUtils.decode(encContainerName);

            return ((AzSubscriptionDataAdapter) adapter).getAzureContainerBlobs(subscriptionName, resourceGroupName,
                    storageAccountName, containerName);
        }
    }
}
