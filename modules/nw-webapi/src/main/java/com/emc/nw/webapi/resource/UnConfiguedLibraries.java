/*
 * Exposes libraries that are not yet configured: listing them, reading, updating and deleting one,
 * and a POST operation that configures the library's devices. Reads go through WebLogic and an
 * UnConfiguedLibAdapter. Each library is then enriched with drive data fetched from the NSR
 * database using its name and first storage node, which is why the field list is rewritten to keep
 * "name". Both reads and the configure locator are restricted to URL version 3 by ascertainForV3.
 * Device configuration is answered with 202 Accepted, a Location pointing at the global jukeboxes
 * collection, and a localized message.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.DriveData;
import com.emc.nw.util.LibOpUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.UnConfiguedLibAdapter;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDriveData;
import com.emc.nw.webapi.xml.XmlEnumLibConfigType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlUnConfiguredLib;
import com.emc.nw.webapi.xml.XmlUnConfiguredLibs;
import com.emc.nw.webapi.xml.XmlUnconfigLibOpConfigInput;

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
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnConfiguedLibraries {
    /**
     * Caller's authentication context, also consulted for the URL version in ascertainForV3 and
     * validatePut.
     */
    private WebAuth                                                           auth;
    /**
     * Direct database handle used for drive-data queries and device configuration, which bypass
     * the adapter.
     */
    private NsrdbWrapper                                                      nsrdb;
    /**
     * Handles list, get, put and delete of library records through WebLogic.
     */
    private DataAdapter<XmlUnConfiguredLib, XmlUnConfiguredLib>     adapter;

    private static final Logger logger = LoggerFactory.getLogger(UnConfiguedLibraries.class);
    /**
     * One converter shared by all instances, turning each DriveData returned by the database into
     * its XmlDriveData form.
     */
    private static final GenericConvEngine<DriveData, XmlDriveData> conv = new GenericConvEngine<>(XmlDriveData.class);

    /**
     * Constructor of unconfigured library list class
     */
    public UnConfiguedLibraries(WebAuth auth) throws WebApiException {
        this.auth = auth;
        this.nsrdb = WebApiSessions.getNsrdb(auth);
        this.adapter = new UnConfiguedLibAdapter(WebApiSessions.getNsrdb(auth));
    }

    /**
     * Get list of unconfigured libraries
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    public XmlUnConfiguredLibs get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                      @QueryParam("q") QueryFilterParser q,
                                      @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException {
        // The version check runs first, so a request on any version other than 3 fails with 405
        // before any database work.
        ascertainForV3();
        // Must run before the list query, so that a request naming driveData still loads the name
        // that fetchDriveData needs.
        fl = processFilterList(fl);
        XmlUnConfiguredLibs unconfiguredLibs = WebLogic.getItemList(ui, verbose, q, fl, auth,
                                                          adapter, new XmlUnConfiguredLibs());
        // Drive data is fetched per library using the request's host name; a failure for one
        // library is only logged, so the list is still returned and that library simply lacks
        // drive data.
        unconfiguredLibs.getItems().stream().forEach(
                                            unconfiguredLib ->
                                                    fetchDriveData(ui.getBaseUri().getHost(), unconfiguredLib));

        return unconfiguredLibs;
    }

    /**
     * Actual resource class for a unconfigured library
     */
    @Path("{id}")
    public UnConfiguredLib unconfiguredLib() {
        return new UnConfiguredLib();
    }

    /**
     * Actual resource class for an unconfigured library
     */
    public class UnConfiguredLib {
        /**
         * Get an unconfigured library resource definition
         */
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlUnConfiguredLib get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                        @PathParam("id") String encId)
                throws WebApiException {
            ascertainForV3();
            XmlUnConfiguredLib unconfiguredLib = WebLogic.getItem(encId, auth, adapter);
            // Enrichment happens before the verbose links are added and, as with the list, a
            // failed drive lookup does not fail the request.
            fetchDriveData(ui.getBaseUri().getHost(), unconfiguredLib);
            if (WebUtils.isVerbose(verbose)) {
                Collection<XmlLink> links = unconfiguredLib.getLinks();
                List<LocalizerMessage> localizerMessages = new ArrayList<>();
                // The single verbose link points to the op/configuredevices sub-resource served by
                // LibOpConfigForDevices.
                localizerMessages.add(new LocalizerMessage("/op/configuredevices", "i18n_webapi_0092",
                        "Configuration for devices"));

                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            }
            return unconfiguredLib;
        }

        /**
         * Modify an unconfigured library resource definition
         */
        @PUT
        @Consumes({ MediaType.APPLICATION_JSON })
        @Produces({ MediaType.APPLICATION_JSON })
        public Response put(@PathParam("id") String encId, XmlUnConfiguredLib item)
                throws WebApiException {
            // Generic PUT validation against the URL version runs before the read-only attribute
            // check.
            WebUtils.validatePut(item, auth.getUrlVersion());
            validateAttributes(item, encId);
            return WebLogic.put(encId, item, auth, adapter);
        }

        private void validateAttributes(XmlUnConfiguredLib unconfigLib, String encId)
                throws WebApiException {
            // Takes the first entry of the read-only attribute map whose value is non-null, in the
            // map's own iteration order. If that key is non-blank, the request is rejected with
            // 400 naming it. When several entries qualify, only one is reported.
            final String nonNullReadOnlyAttribute =
                            XmlUnConfiguredLib.getImmutableAttributesForUnConfiguredLib()
                                    .entrySet()
                                    .stream()
                                    .filter(e -> e.getValue() != null)
                                    .map(Map.Entry::getKey)
                                    .findFirst()
                                    .orElse(null);
            if (nonNullReadOnlyAttribute != null && !nonNullReadOnlyAttribute.trim().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0479",
                        "{0} is a read-only attribute.", nonNullReadOnlyAttribute);
            }
        }

        @Path("/op/configuredevices")
        public LibOpConfigForDevices configForDevices(@Context UriInfo uriInfo)
                throws WebApiException {
            // The configure operation is also limited to version 3, checked before the handler
            // object is created.
            ascertainForV3();
            return new LibOpConfigForDevices();
        }

        /**
         * Delete an unconfigured library resource definition
         */
        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(@PathParam("id") String encId)
                throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }
    }

    /**
     * Handles POST on "{id}/op/configuredevices"; the library id is read from the enclosing "{id}"
     * path parameter.
     */
    public class LibOpConfigForDevices {
        /**
         * (op/configuredevices) Configure devices for the library
         */
        @POST
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response configForDevices(@Context UriInfo uriInfo, @PathParam("id") String unconfigLibId,
                                        XmlUnconfigLibOpConfigInput input)
                throws WebApiException {
            // The stored library is loaded first, so its name and storage node drive the
            // configuration rather than values from the body.
            XmlUnConfiguredLib result = WebLogic.getItem(unconfigLibId, auth, adapter);
            // Guarantees a non-empty name and a non-empty first storage node; the lines below
            // index and pass these on without further checks.
            validateResource(unconfigLibId, result);
            // The configuration type is always overwritten with CUSTOM_CONFIG, whatever the body
            // carried. A missing body is checked as an empty one.
            if (input == null) {
                input = new XmlUnconfigLibOpConfigInput();
            }
            input.setLibConfigType(XmlEnumLibConfigType.CUSTOM_CONFIG);
            // Only the first storage node is used, even when several are listed.
            String storageNode = result.getStorageNodes()[0];

            // The library's name, not its path id, is passed in the unconfigLibId position.
            return configureForDevices(uriInfo, result.getName(), input, storageNode);
        }

        /**
         * Each failure is a 400 with its own message key, checked in this order: missing record,
         * missing or empty name, then no usable first storage node. Here libName is the id as
         * received in the path.
         */
        private void validateResource(String libName, XmlUnConfiguredLib result)
                throws WebApiException {
            if (result == null) {
                throw BadRequestException.create("i18n_webapi_0467",
                                                "The library resource {0} is not found.",
                                                 libName);
            }

            if (result.getName() == null || result.getName().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0468",
                                                "The library resource {0} doesn't have the attribute {1} associated with it.",
                                                 libName, "name");
            }

            if (result.getStorageNodes() == null
                    || result.getStorageNodes().length <= 0
                    || result.getStorageNodes()[0] == null
                    || result.getStorageNodes()[0].isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0469",
                                                "The library resource {0} " +
                                                 "doesn't have any valid storagenode associated with it.",
                                                 libName);
            }
        }

        private Response configureForDevices(UriInfo uriInfo, String unconfigLibId,
                                            XmlUnconfigLibOpConfigInput input, String storageNode)
                throws WebApiException {
            // Body validation runs only when a body is present; the converted input is then sent
            // to the database in a single call.
            if (input != null) {
                input.validatePost();
            }
            // A WebApiException from configureDevices propagates, so the 202 below is sent only
            // after this call returns normally.
            nsrdb.configureDevices(LibOpUtils.convertToReconfigInput(unconfigLibId, input, storageNode));
            return getConfigureOpResponse(uriInfo);
        }

        private Response getConfigureOpResponse(UriInfo uriInfo) {
            // "/v3".substring(1) yields "v3", so no separator is inserted after the base URL. A
            // base string ending in "/api/" gives "/api/v3/global/jukeboxes", whatever version the
            // request itself used.
            StringBuilder uriString = new StringBuilder(UriUtils.getBaseUrlString(uriInfo));
            uriString.append("/v3".substring(1));
            uriString.append("/global");
            uriString.append("/jukeboxes");

            URI url = URI.create(uriString.toString());

            XmlMsg configureResponse =
                    WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0470",
                    "Request to configure devices on the unconfigured library is accepted. " +
                     "To retrieve the list of configured libraries, " +
                     "issue the {0} request to URL specified in the 'Location' response header.",
                    "HTTP GET");
            // 202 Accepted, with the jukeboxes URL in Location and a localized message telling the
            // client to issue a GET there.
            return Response.status(Response.Status.ACCEPTED).location(url).entity(configureResponse).build();

        }
    }


    /**
     * Any URL version other than exactly 3, for example 2, produces a 405 with message key
     * i18n_webapi_0181.
     */
    private void ascertainForV3()  throws MethodNotAllowedException {
        if (auth.getUrlVersion() != V3.API_VERSION) {
            throw MethodNotAllowedException.create(
                "i18n_webapi_0181",
                "Method not supported by this version of the API."
            );
        }
    }

    // processFilterList takes the Query filter and checks if driveData
    // attribute was mentioned. If so, substitutes it with the name
    // attribute. This is to ensure that the WebAPI would always
    // fetch the name attribute for each unconfigured library
    // because driveData fetch depends on it.

    private QueryFieldParser processFilterList(QueryFieldParser fl) {
        // processedList is the same object as fl, so the caller's parser is changed in place. For
        // example, fields [driveData, storageNodes] become [storageNodes, name] and [name,
        // driveData] become [name]; a null or empty field list is returned unchanged.
        QueryFieldParser processedList = fl;
        if (fl != null && fl.getFields() != null &&
            !fl.getFields().isEmpty() &&
            fl.getFields().contains("driveData")) {
            // driveData is filled in by fetchDriveData after the query, so it is removed from the
            // field list handed to WebLogic.
            processedList.getFields().remove("driveData");
            if (!fl.getFields().contains("name")) {
                processedList.getFields().add("name");
            }
        }
        return processedList;
    }

    /**
     * Fills driveData on the given library in place and does not propagate WebApiException. A
     * missing name, a missing first storage node, an empty result or a WebApiException from the
     * database each end with an error log and leave the library's drive data as it was.
     */
    private void fetchDriveData(String hostname, XmlUnConfiguredLib unconfiguredLib) {

        try {
            if (unconfiguredLib.getName() == null) {
                logger.error("Unable to retrieve drive data for library as mandatory " +
                            "attribute name is not present in the resource");
                return;
            }
            if (unconfiguredLib.getStorageNodes() == null ||
                unconfiguredLib.getStorageNodes().length <= 0 ||
                unconfiguredLib.getStorageNodes()[0] == null ||
                unconfiguredLib.getStorageNodes()[0].isEmpty()) {
                logger.error("Unable to retrieve drive data for library as mandatory " +
                            "attribute storage node is not present in the resource");
                return;
            }
            String storageNode = unconfiguredLib.getStorageNodes()[0];
            // The query is keyed by the request host, the first storage node and the library name.
            DriveData[] driveDetails = nsrdb.getDriveData(hostname, storageNode,
                                                          unconfiguredLib.getName());
            if (driveDetails == null || driveDetails.length <= 0) {
                logger.error("No drive details retrieved for the given library");
                return;
            }
            List<XmlDriveData> unconfigDriveData = new ArrayList<>();
            for (DriveData driveData: driveDetails) {
                // Each DriveData is converted with the shared engine, keeping the order returned
                // by the database.
                unconfigDriveData.add(conv.convertToXml(driveData));
            }
            // Set only after every entry has converted, so a partial list is never stored.
            unconfiguredLib.setDriveData(unconfigDriveData);
        } catch (WebApiException ex) {
            logger.error("Unable to retrieve drive data for library {}", unconfiguredLib.getName());
        }
    }
}
