/*
 * Serves the license collection: the top class lists and creates licenses, and the {id} path hands
 * off to an inner License object for reading, updating and deleting one entry. Listing, creation,
 * update and delete delegate to WebLogic with the shared auth and an adapter over the caller's
 * nsrdb session, while reading one entry calls the adapter directly.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.LicenseDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLicense;
import com.emc.nw.webapi.xml.XmlLicenseList;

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

public class Licenses {

    private DataAdapter<XmlLicense, XmlLicense> adapter;
    private WebAuth auth;

    public Licenses(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        adapter = new LicenseDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlLicenseList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // JAX-RS builds q and fl into their parser types before this runs; the new empty
        // XmlLicenseList is the instance WebLogic fills and returns.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlLicenseList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlLicense item) throws WebApiException {
        return WebLogic.post(ui, item, auth, adapter);
    }

    @Path("{id}")
    public License license() {
        return new License();
    }

    /**
     * Non-static inner class, so each instance reads the enclosing resource's adapter and auth.
     */
    public class License {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlLicense get(@PathParam("id") String id) throws WebApiException {
            // The path id goes straight to the adapter here, unlike put and delete, which pass it
            // through WebLogic.
            return adapter.getItem(id);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@PathParam("id") String encId, XmlLicense item) throws WebApiException {
            return WebLogic.put(encId, item, auth, adapter);
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }
    }

}
