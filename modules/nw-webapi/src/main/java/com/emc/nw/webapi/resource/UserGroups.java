/*
 * Exposes user group records as a JSON REST collection with list, create, read, update and delete,
 * each delegated to a WebLogic helper. The constructor builds one UserGroupDataAdapter over a
 * database session for the caller's WebAuth. That adapter and auth are reused by the collection
 * methods and by the per-item UserGroup sub-resource, so every operation runs under the same
 * credentials. Requests for /{id} reach UserGroup through the usergroup locator.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.UserGroupDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlUserGroup;
import com.emc.nw.webapi.xml.XmlUserGroupList;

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

public class UserGroups {

    private WebAuth auth;
    private DataAdapter<XmlUserGroup, XmlUserGroup> adapter;

    /**
     * Throws InternalServerErrorException when no database session can be obtained, so no instance
     * ever exists without an adapter.
     */
    public UserGroups(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        this.adapter = new UserGroupDataAdapter (WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    public XmlUserGroupList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException {
        // q and fl arrive already converted by their parser types, and a new XmlUserGroupList is
        // passed in on every call.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, null, new XmlUserGroupList());
    }

    @POST
    @Consumes({ MediaType.APPLICATION_JSON })
    @Produces({ MediaType.APPLICATION_JSON })
    public Response post(@Context UriInfo ui, XmlUserGroup item) throws WebApiException {
        return WebLogic.post(ui, item, auth, adapter);
    }

    /**
     * With no HTTP method annotation this is a sub-resource locator: JAX-RS matches {id} and
     * dispatches the request to a method of the returned UserGroup.
     */
    @Path("{id}")
    public UserGroup usergroup() {
        return new UserGroup();
    }

    /**
     * UserGroup object URIs, delivered via {id}.
     *
     */
    public class UserGroup {
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlUserGroup get(@Context UriInfo ui, @PathParam("id") String encId) throws WebApiException {
            // UserGroup is a non-static inner class, so it reads the enclosing instance's auth and
            // adapter; encId is handed to WebLogic unchanged.
            return WebLogic.getItem(encId, auth, adapter);
        }

        @DELETE
        @Produces({ MediaType.APPLICATION_JSON })
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes({ MediaType.APPLICATION_JSON })
        @Produces({ MediaType.APPLICATION_JSON })
        public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlUserGroup item) throws WebApiException {
            return WebLogic.put(encId, item, auth, adapter);
        }
    }
}
