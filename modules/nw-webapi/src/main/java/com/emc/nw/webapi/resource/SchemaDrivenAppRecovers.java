/*
 * Serves application recoveries for one application type and a fixed set of recovery types,
 * shaping each object from a schema rather than a fixed class. Listing and reading fetch stored
 * recoveries through the adapter and widen each into a full object with a RecoverRapObjectBuilder.
 * An optional app-specific connector then rebuilds it. Creation runs the other way: the input map
 * is built and annotated into a recovery object, and outside offline mode the connector validates
 * and processes it against the source client. The connector's info parameters are added to the
 * object before it is stored. The schema manager is static and shared, while each builder is
 * closed in a finally block after use.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.AppAwareConnector;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.RecoverDataAdapter;
import com.emc.nw.webapi.adapter.SchemaDrivenRecoverDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.schema.AnnotationType;
import com.emc.nw.webapi.schema.ApplicationType;
import com.emc.nw.webapi.schema.RapObjectBuilder;
import com.emc.nw.webapi.schema.RecoverRapObjectBuilder;
import com.emc.nw.webapi.schema.RecoverSchemaManagerImpl;
import com.emc.nw.webapi.schema.SchemaManager;
import com.emc.nw.webapi.schema.SchemaProcessingException;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlRecoverApp;
import com.emc.nw.webapi.xml.XmlRecoverAppList;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * application agnostic resource class.
 * @see com.emc.nw.webapi.adapter.SchemaDrivenRecoverDataAdapter
 */
public class SchemaDrivenAppRecovers {

    /**
     * Each connector parameter becomes "key:value;", so key "db" with value "x" is appended as
     * "db:x;".
     */
    private static final String APP_INFO_FORMAT = "%s:%s;";
    private static final Logger logger = LoggerFactory.getLogger(SchemaDrivenAppRecovers.class);

    /**
     * One manager instance serves every resource instance and request; builders are made per call
     * on top of it.
     */
    private static SchemaManager manager = new RecoverSchemaManagerImpl();

    private RecoverDataAdapter<XmlRecoverApp> adapter;
    private WebAuth auth;
    private ApplicationType appType;
    /**
     * These types limit every listing to this resource's recoveries through the base filter built
     * in get.
     */
    private XmlEnumRecoverType[] recoveryTypes;
    private AppAwareConnector appSpecConnector;
    private ClientDataAdapter clientAdapter;

    /**
     *  Application agnostic resource class for application recoveries.
     * @param auth authentication class.
     * @param connector application related connector.
     * @param type application type of the recoveries.
     * @param recoveryTypes recovery types served by this resource.
     * @throws WebApiException if application agnostic adapter couldn't be created.
     */
    public SchemaDrivenAppRecovers(WebAuth auth, AppAwareConnector connector, ApplicationType type,
                                   XmlEnumRecoverType ... recoveryTypes) throws WebApiException {
        this.auth = auth;
        // In offline mode the adapter has no nsrdb session and clientAdapter stays null. post
        // returns before it would use clientAdapter in that mode.
        if ("APP_OFFLINE_MODE".equals(Config.getInstance().getAppMode())) {
            this.adapter = new SchemaDrivenRecoverDataAdapter();
            this.clientAdapter = null;
        } else {
            this.adapter = new SchemaDrivenRecoverDataAdapter(WebApiSessions.getNsrdb(auth));
            this.clientAdapter = new ClientDataAdapter(WebApiSessions.getNsrdb(auth));
        }
        this.appType = type;
        this.recoveryTypes = recoveryTypes;
        appSpecConnector = connector;
    }

    /**
     * Method to get list of items matching to the requested application type
     * @param ui	Uri information from the request.
     * @param verbose	Digest of verbosity levels
     * @param q		Filters
     * @param fl	Fields
     * @return		List of matched items.
     * @throws WebApiException	Other backend errors.
     * @see			WebLogic#getItemList
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlRecoverAppList get(@Context UriInfo ui,
                            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                            @QueryParam("q") QueryFilterParser q,
                            @QueryParam("fl") QueryFieldParser fl
    ) throws WebApiException {

        // The recoveryType filter is reserved for the resource itself, so a caller filter on it is
        // rejected rather than merged.
        WebUtils.validateIfNotAllowedFilterAttributeExist(q, "recoveryType");
        // The caller's filters are appended to the base recovery-type filter, so a listing always
        // stays within this resource's types.
        QueryFilterParser queryFilter = WebUtils.buildAppsQueryFilterParser(Arrays.asList(recoveryTypes));
        if (q != null) {
            queryFilter.getFilters().addAll(q.getFilters());
        }
        XmlRecoverAppList list = WebLogic.getItemList(ui, verbose, queryFilter, fl, auth, adapter, new XmlRecoverAppList());
        // One builder serves the whole loop. Each iteration sets the type and partial object
        // again, and the finally block closes it whether or not the build succeeds.
        RapObjectBuilder builder = new RecoverRapObjectBuilder(manager);

        List<XmlRecoverApp> items = new ArrayList<>();
        for (XmlRecoverApp instance : list.getItems()) {
            try {
                XmlRecoverApp extInstance = builder
                        .defineType(appType)
                        .definePartialObject(instance)
                        .buildRecoveryObject();
                // The connector receives no client here and only rebuilds the display object.
                if (appSpecConnector != null) {
                    appSpecConnector.init(null, extInstance);
                    appSpecConnector.rebuild();
                }
                items.add(extInstance);
            } catch (SchemaProcessingException e) {
                logger.error("Schema processing error occured.", e);
                throw InternalServerErrorException.create("i18n_webapi_0281",
                        "Unable to process {0} application recovery. Please contact Dell EMC Support.",
                        appType);
            } finally {
                builder.close();
            }
        }
        // A new list carries only the built items and their count, not the list WebLogic returned.
        XmlRecoverAppList recoveryList = new XmlRecoverAppList();
        recoveryList.setItems(items);
        recoveryList.setCount(items.size());
        return recoveryList;
    }

    /**
     * Method to create an item.
     * @param info	Information from the request.
     * @param item	New item.
     * @return		Response object carrying status and item URL
     * @throws WebApiException	Other backend errors.
     * @see 		WebLogic#post
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo info, Map<String, Object> item) throws WebApiException {

        RapObjectBuilder builder = new RecoverRapObjectBuilder(manager);
        XmlRecoverApp recover = null;
        try {
            // The raw JSON map is validated against the schema for appType and annotated with
            // RAP_FIELD annotations before the typed object is built.
            recover = builder
                    .defineType(appType)
                    .defineInput(item)
                    .annotateRapObject(AnnotationType.RAP_FIELD)
                    .buildRecoveryObject();
        } catch (SchemaProcessingException e) {
            logger.error("Error occured.", e);
            Throwable cause = e.getCause();
            // A validation failure inside the schema step becomes 400 with its own message; any
            // other cause becomes 500.
            if (cause != null && cause instanceof ValidationException) {
                throw new BadRequestException(cause.getMessage());
            }
            throw InternalServerErrorException.create("i18n_webapi_0281",
                    "Unable to process {0} application recovery. Please contact Dell EMC Support.",
                    appType);
        } finally {
            builder.close();
        }
        // Every stored recovery must carry a recovery type, so a schema that yields none is
        // treated as a server fault.
        if (recover.getRecoveryType() == null) {
            logger.error("Recovery type isn't part of the recovery instance.");
            throw InternalServerErrorException.create("i18n_webapi_0281",
                    "Unable to process {0} application recovery. Please contact Dell EMC Support.",
                    appType);
        }

        // Offline mode stores the object as built, with no server set and no connector work.
        if ("APP_OFFLINE_MODE".equals(Config.getInstance().getAppMode())) {
            return WebLogic.post(info, recover, auth, adapter);
        }

        // The server is taken from the host of the request URI before the connector sees the
        // object.
        recover.setServer(info.getRequestUri().getHost());
        if (appSpecConnector != null) {
            // The source client is loaded first because the connector needs it. The order init,
            // validate, process, then getAppInfoParams lets process fill the parameters read
            // afterwards.
            XmlClient client = WebLogic.getItem(recover.getSourceClientResId(), auth,
                    clientAdapter);
            appSpecConnector.init(client, recover);
            appSpecConnector.validate(extractAttributes(appSpecConnector, recover));
            appSpecConnector.process();
         // Now that the processing is complete allow the app specific connectors
            // to store info specific for them in recoverapplicationinfo
            Map<String, Object> params = appSpecConnector.getAppInfoParams();
            // Connector parameters are appended after any application info the schema build
            // already set, never replacing it.
            final StringBuilder infoStrBuilder = new StringBuilder(recover.getRecoverApplicationInfo());

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                infoStrBuilder.append(String.format(APP_INFO_FORMAT, entry.getKey(), entry.getValue()));
            }

            recover.setRecoverApplicationInfo(infoStrBuilder.toString());
        }

        return WebLogic.post(info, recover, auth, adapter);
    }

    /**
     * Collects the properties the connector's app type names for validation, read by bean getter.
     * A name "x" is read through getX(), and the map is keyed by that name.
     */
    private Map<String, Object> extractAttributes(AppAwareConnector connector, XmlRecoverApp item) {
        Map<String, Object> params = new HashMap<>();
        connector.getAppType().getAppPropertiesForValidation().stream().forEach(name -> {
            PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(item);
            params.put(name, accessor.getPropertyValue(name));
        });
        return params;
    }

    /**
     * Subresource locator.
     */
    @Path("{id}")
    public SchemaDrivenAppRecover recover() {
        return new SchemaDrivenAppRecover();
    }

    /**
     * recovery services.
     */
    public class SchemaDrivenAppRecover {
        /**
         * Method to get an item.
         * @param ui	Uri information from the request.
         * @param verbose	Digest of verbosity levels
         * @param encId	Encoded item's ID.
         * @return		Item.
         * @throws WebApiException	Other backend errors.
         * @see			WebLogic#getItem
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlRecoverApp get(@Context UriInfo ui,
                                 @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                 @PathParam("id") String encId) throws WebApiException {

            XmlRecoverApp instance = WebLogic.getItem(encId, auth, adapter);
            // Add recover job links
            WebUtils.addRecoverJobLinks(instance, ui, auth, verbose);

            XmlRecoverApp extInstance = null;
            RapObjectBuilder builder = new RecoverRapObjectBuilder(manager);
            try {
                extInstance = builder
                        .defineType(appType)
                        .definePartialObject(instance)
                        .buildRecoveryObject();
            } catch (SchemaProcessingException e) {
                logger.error("Schema processing error occured.", e);
                throw InternalServerErrorException.create("i18n_webapi_0281",
                        "Unable to process {0} application recovery. Please contact Dell EMC Support.",
                        appType);
            } finally {
                builder.close();
            }
            // The connector rebuild runs after the builder is closed and works on the finished
            // object, with no client.
            if (appSpecConnector != null) {
                appSpecConnector.init(null, extInstance);
                appSpecConnector.rebuild();
            }
            return extInstance;
        }

        /**
         * method to delete an item.
         * @param encId	Encoded ID of the item.
         * @return 		Response with status
         * @throws WebApiException	Other backend errors.
         * @see			WebLogic#delete
         */
        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            // Deletion needs no schema work and goes to WebLogic with the id as given.
            return WebLogic.delete(encId, auth, adapter);
        }
    }
}
