/*
 * Exposes directive records as a JSON REST resource: the collection lists them with filtering and
 * field selection and creates new ones, while the per-id subresource reads, replaces and deletes
 * one record. Every handler forwards to WebLogic with the WebAuth given at construction and one
 * DirectiveDataAdapter bound to that auth's nsrdb session, so all calls on an instance share that
 * adapter.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.DirectiveDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDirective;
import com.emc.nw.webapi.xml.XmlDirectiveList;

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

/**
 * 
 * Directives class provides interfaces to handle directive database operations
 *
 * 
 * The supported operations are listed below: </br>
 *  </br>Get a list of Directives
 *  </br>Get a Directive configuration by its ID
 *  </br>Create a new Directive configuration
 *  </br>Change an existing Directive configuration by its ID
 *  </br>Delete a Directive configuration by its ID
 */
public class Directives {

    /**
     * Read by the inner Directive class as well, so per-id calls use the same credentials as the
     * collection calls.
     */
    private WebAuth auth;

    /**
     * Built once in the constructor; both the collection handlers and the per-id handlers go
     * through this one adapter.
     */
    private DataAdapter<XmlDirective, XmlDirective> adapter;

    public Directives(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        // Any InternalServerErrorException from obtaining the nsrdb session propagates out of the
        // constructor, so no instance exists without an adapter.
        this.adapter = new DirectiveDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public XmlDirectiveList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // The q filter, fl field selection and verbose header value are handed on as they are,
        // together with an empty XmlDirectiveList for WebLogic to fill.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlDirectiveList());
    }

    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_JSON})
    public Response post(@Context UriInfo ui, XmlDirective request) throws WebApiException {
        return WebLogic.post(ui, request, auth, adapter);
    }

    @Path("{id}")
    public Directive directive() {
        return new Directive();
    }

    /**
     * Non-static inner class, so its handlers reuse the enclosing instance's auth and adapter.
     */
    public class Directive {

        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlDirective get(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.getItem(encId, auth, adapter);
        }

        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlDirective request) throws WebApiException {
            return WebLogic.put(encId, request, auth, adapter);
        }
    }
}
