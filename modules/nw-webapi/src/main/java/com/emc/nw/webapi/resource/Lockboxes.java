/*
 * Serves lockbox entries over REST: the top-level class lists and creates them, and the {id}
 * segment routes to an inner Lockbox object for single-entry read, update and delete. Every
 * operation delegates to WebLogic with the shared auth and one adapter built over the caller's
 * nsrdb session in the constructor.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.LockboxDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLockbox;
import com.emc.nw.webapi.xml.XmlLockboxList;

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

public class Lockboxes {

    private WebAuth auth;
    private DataAdapter<XmlLockbox, XmlLockbox> adapter;

    public Lockboxes(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        adapter = new LockboxDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlLockboxList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // WebLogic receives the request URI, verbose header, filter and field parsers, and fills
        // the given empty XmlLockboxList.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlLockboxList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlLockbox item) throws WebApiException {
        return WebLogic.post(ui, item, auth, adapter);
    }

    @Path("{id}")
    public Lockbox lockbox() {
        return new Lockbox();
    }

    /**
     * Non-static inner class, so it shares the enclosing instance's adapter and auth.
     */
    public class Lockbox {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlLockbox get(@PathParam("id") String encId) throws WebApiException {
            // Single reads use getItemNoLink, whereas the collection listing uses getItemList
            // together with the UriInfo.
            return WebLogic.getItemNoLink(encId, auth, adapter);
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@Context UriInfo ui,@PathParam("id") String encId, XmlLockbox item) throws WebApiException {
            // Same WebLogic.put path as the other resources, with encId taken from the {id}
            // segment that the locator matched.
            return WebLogic.put(encId, item, auth, adapter);
        }
    }

}
