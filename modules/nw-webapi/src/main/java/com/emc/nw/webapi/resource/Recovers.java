/*
 * Exposes recover jobs over REST. GET lists them restricted to a fixed set of recovery types, POST
 * validates a JSON body and submits a new recover, and the {id} sub-resource reads or deletes one.
 * Every endpoint uses the same FsRecoverDataAdapter, built once per instance from the session
 * databases of the WebAuth, and hands the generic list, item, post and delete work to WebLogic.
 * POST checks recoveryType against its own allowed list and deserializes the body. It then fills
 * in the server name and a DR flag derived from the target client's OS, and only after that runs
 * the shared post validation.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.webapi.CustomJacksonObjectMapperProvider;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.FsRecoverDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlEnumDuplicateFileAction;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.XmlRecoverList;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;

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

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Recovers {

    private FsRecoverDataAdapter adapter;
    private WebAuth auth;
    private Mmdb mmdb;
    /**
     * Prefix of the Jackson exception text for a value that cannot be converted;
     * deserializeToXmlRecover matches it together with the enum class name to spot a bad
     * duplicate-file action.
     */
    private final static String DESERIALISE_ERROR_MSG = "Cannot deserialize value of type";

    public Recovers(WebAuth auth) throws WebApiException {
        this.auth = auth;
        mmdb = WebApiSessions.getMmdb(auth);
        adapter = new FsRecoverDataAdapter(WebApiSessions.getNsrdb(auth), mmdb);
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlRecoverList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {

        // The caller's q filter is checked for a recoveryType attribute before the fixed type
        // filter is built, because this method sets the recovery types itself.
        WebUtils.validateIfNotAllowedFilterAttributeExist(q, "recoveryType");
        XmlEnumRecoverType[] recoverTypes
                = {
                    XmlEnumRecoverType.FILE_SYSTEM, XmlEnumRecoverType.BBB,
                    XmlEnumRecoverType.NAS_SNAPSHOTS, XmlEnumRecoverType.NDMP,
                    XmlEnumRecoverType.VMWARE_FLR
                };
        // The caller's filters are appended to this type filter rather than replacing it, so the
        // listed types stay in force; a null q leaves only the type filter.
        QueryFilterParser queryFilter =  WebUtils.buildAppsQueryFilterParser(Arrays.asList(recoverTypes));
		if (q != null) {
			queryFilter.getFilters().addAll(q.getFilters());
		}

        return WebLogic.getItemList(ui, verbose, queryFilter, fl, auth, adapter, new XmlRecoverList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, JsonNode requestBody) throws WebApiException {
        if (requestBody == null) {
            throw BadRequestException.create("i18n_webapi_0089", "There was no entity supplied in the request body");
        }

        // POST accepts four types; VMWARE_FLR, which GET lists, is not among them, so a body
        // naming it is rejected here.
        List<String> recoverTypes = Arrays.asList(new String[]{
            XmlEnumRecoverType.FILE_SYSTEM.getXmlValue(),
            XmlEnumRecoverType.BBB.getXmlValue(),
            XmlEnumRecoverType.NDMP.getXmlValue(),
            XmlEnumRecoverType.NAS_SNAPSHOTS.getXmlValue()
        });

        if (requestBody.get("recoveryType") != null) {
            // toString gives the JSON text of the node, so the value is taken from between its
            // first and last double quote; for the text "abc" that is abc.
            String jsonVal = requestBody.get("recoveryType").toString();
            String recoveryType = jsonVal.lastIndexOf("\"") > 0
                    ? jsonVal.substring(jsonVal.indexOf("\"") + 1, jsonVal.lastIndexOf("\"")) : jsonVal;
            if (recoveryType != null && !recoverTypes.contains(recoveryType)) {
                throw BadRequestException.create("i18n_webapi_0272", "Invalid value for {0}. The possible values are {1}, {2} or {3}.", "recoveryType",
                        XmlEnumRecoverType.BBB.getXmlValue(), XmlEnumRecoverType.NDMP.getXmlValue(), XmlEnumRecoverType.FILE_SYSTEM.getXmlValue());
            }
        }
        // The body is parsed into XmlRecover only after the type check, so an unknown type is
        // reported with the type message rather than as a parse error.
        XmlRecover item = deserializeToXmlRecover(requestBody);

        if (null == item) {
            throw BadRequestException.create("i18n_webapi_0273", "Unable to parse the request body.");
        }

        // The server is always set from the host of the request URI, whatever the body holds.
        item.setServer(ui.getRequestUri().getHost());
        Boolean isDRSupported = false;
        // DR support is only looked up for a file-system recover whose duplicate action is
        // OVERWRITE_FAILS_ACTION; every other case stores false.
        if (XmlEnumRecoverType.FILE_SYSTEM.equals(item.getRecoveryType())) {
            if (XmlEnumDuplicateFileAction.OVERWRITE_FAILS_ACTION.equals(item.getDuplicateFileAction())) {
                isDRSupported = isDRSupported(item, auth);
            }
        }
        item.setDRSupported(isDRSupported);

        // Validation runs after the server and DR flag are set, against the caller's URL version.
        WebUtils.validatePost(item, auth.getUrlVersion());

        return WebLogic.post(ui, item, auth, adapter);
    }

    /**
     * Yields true when the OS text contains windows in any letter case; for example, WINDOWS
     * SERVER lowercases to windows server, a match. A null OS yields false.
     */
    private Boolean isDRSupported(XmlRecover item, WebAuth auth) throws WebApiException {
        String clientId = getClientId(item);
        String clientOSType = getClientOSType(clientId, auth);
        return clientOSType != null ? clientOSType.toLowerCase().contains("windows") : false;
    }

    private String getClientOSType(String clientId, WebAuth auth) throws WebApiException {
        String clientOSType = null;
        // With no client id the server's own OS is used, so a recover naming neither a destination
        // nor a source client is judged by the server.
        if (clientId == null) {
            clientOSType = WebUtils.getNWServerOS(auth);
        } else {
            clientOSType = WebUtils.getNWClientOS(auth, clientId);
        }
        return clientOSType;
    }

    /**
     * The destination client wins; without one, the source client resource id of a timestamp-based
     * granular recover is used, and with neither the result is null.
     */
    private String getClientId(XmlRecover item) {
        String clientId = null;
        if (item.getDestClient() != null) {
            clientId = item.getDestClient();
        } else if (item.getTimeStampBasedGranularRecover() != null) {
            clientId = item.getTimeStampBasedGranularRecover().getSourceClientResId();
        }
        return clientId;
    }

    private XmlRecover deserializeToXmlRecover(JsonNode requestBody) throws BadRequestException {
        XmlRecover item = null;
        try {
            CustomJacksonObjectMapperProvider jacksonObjectReader = new CustomJacksonObjectMapperProvider();
            // The mapper comes from CustomJacksonObjectMapperProvider, so parsing follows that
            // provider's configuration rather than that of a default ObjectMapper.
            item = jacksonObjectReader.getContext(XmlRecover.class).readValue(requestBody.toString(), new TypeReference<XmlRecover>() {
            });
        } catch (IOException e) {
            String errMsg = e.getMessage();
            // A failure to convert into XmlEnumDuplicateFileAction is reported under the name
            // actionForDuplicateItems, with its four allowed values.
            if (errMsg != null && errMsg.contains(DESERIALISE_ERROR_MSG)
                    && errMsg.contains("`com.emc.nw.webapi.xml.XmlEnumDuplicateFileAction`")) {
                throw BadRequestException.create("i18n_webapi_0274", "Invalid value for {0}. The possible values are {1}, {2}, {3}, {4}",
                        "actionForDuplicateItems", XmlEnumDuplicateFileAction.RENAME.getXmlValue(), XmlEnumDuplicateFileAction.OVERWRITE.getXmlValue(),
                        XmlEnumDuplicateFileAction.OVERWRITE_FAILS_ACTION.getXmlValue(), XmlEnumDuplicateFileAction.SKIP.getXmlValue());
            }
            if (errMsg != null && errMsg.contains("Unrecognized field")) {
                // For unknown fields, the Jackson message is kept only up to the text (class
                // com.emc.nw.webapi.xml and the rest is dropped; all other failures pass on the
                // full message.
                throw new BadRequestException(errMsg.split(Pattern.quote("(class com.emc.nw.webapi.xml"))[0]);
            }
            throw new BadRequestException(errMsg);
        }
        return item;
    }

    @Path("{id}")
    public Recover recover() {
        return new Recover();
    }

    public class Recover {

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlRecover get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId) throws WebApiException {
            // The id is passed to WebLogic.getItem as received, and addRecoverJobLinks then adds
            // links to the fetched item from the request URI and the verbose header.
            XmlRecover result = WebLogic.getItem(encId, auth, adapter);
            WebUtils.addRecoverJobLinks(result, ui, auth, verbose);
            return result;
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@PathParam("id") String encId, XmlRecover item) throws WebApiException {
            // Updates are always refused; the body is never read.
            throw new MethodNotAllowedException("Method not allowed.");
        }

    }

}
