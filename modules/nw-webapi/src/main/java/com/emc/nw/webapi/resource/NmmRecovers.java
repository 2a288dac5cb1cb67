/*
 * Exposes the NMM recovers of one recovery type (Exchange flat-file for .../exchange/flatfile):
 * GET lists them, POST submits a new one of that type, and {id} reads or deletes one. Like
 * Recovers, the list is restricted to the resource's type and the generic work goes through
 * WebLogic with an NmmRecoverDataAdapter.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.NmmRecoverDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlNmmRecover;
import com.emc.nw.webapi.xml.XmlNmmRecoverList;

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

import java.util.Arrays;

/**
 * Each instance is bound to the one recovery type given at construction. The list, post, read and
 * delete endpoints all share the single adapter built here.
 */
public class NmmRecovers {

    private NmmRecoverDataAdapter adapter;
    private WebAuth auth;
    private XmlEnumRecoverType recoveryType;

    public NmmRecovers(WebAuth auth, XmlEnumRecoverType recoveryType) throws WebApiException {
        this.auth = auth;
        this.recoveryType = recoveryType;
        // The adapter is built once from the session database of auth. A WebApiException from
        // WebApiSessions.getNsrdb stops construction, so no endpoint runs without an adapter.
        adapter = new NmmRecoverDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlNmmRecoverList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // A caller's q may not name recoveryType, because the type condition comes from the
        // constructor. The check runs before the type filter is built.
        WebUtils.validateIfNotAllowedFilterAttributeExist(q, "recoveryType");
        QueryFilterParser queryFilter = WebUtils.buildAppsQueryFilterParser(Arrays.asList(recoveryType));
        // The caller's conditions are added after the type condition, so they can narrow the list
        // but never widen it past recoveryType. A null q leaves the type condition alone.
        if (q != null) {
            queryFilter.getFilters().addAll(q.getFilters());
        }
        // WebLogic.getItemList fills the empty XmlNmmRecoverList passed here, using the combined
        // filter, the fl field selection and the verbose header.
        return WebLogic.getItemList(ui, verbose, queryFilter, fl, auth, adapter, new XmlNmmRecoverList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlNmmRecover item) throws WebApiException {
        // An absent body is refused before any field is written, so nothing below has to handle a
        // null item.
        if (item == null) {
            throw BadRequestException.create("i18n_webapi_0089", "There was no entity supplied in the request body");
        }
        // The URL fixes the recovery type and the server is the host the request was sent to.
        item.setRecoveryType(recoveryType);
        item.setServer(ui.getRequestUri().getHost());
        // Validation sees the type and server set just above, not whatever the body held for them,
        // and it is checked against the caller's URL version.
        WebUtils.validatePost(item, auth.getUrlVersion());
        return WebLogic.post(ui, item, auth, adapter);
    }

    /**
     * This sub-resource locator returns a new NmmRecover for each request. Being an inner class,
     * it reads the enclosing instance's auth and adapter.
     */
    @Path("{id}")
    public NmmRecover recover() {
        return new NmmRecover();
    }

    public class NmmRecover {

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlNmmRecover get(@PathParam("id") String encId) throws WebApiException {
            // The id from the path is passed unchanged to WebLogic.getItem, which does the lookup
            // through the shared adapter.
            return WebLogic.getItem(encId, auth, adapter);
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            // Deletion is handed to WebLogic.delete with the same id, auth and adapter as the read
            // above.
            return WebLogic.delete(encId, auth, adapter);
        }
    }
}
