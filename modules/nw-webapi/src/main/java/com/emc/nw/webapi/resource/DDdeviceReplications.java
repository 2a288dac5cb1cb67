/*
 * Serves a JSON collection of replication records over JAX-RS. A GET on the collection returns a
 * list that can be narrowed with the q filter and the fl field list, and a POST creates one item.
 * A GET or DELETE on {id} reads or removes a single item. Every request is handed straight to
 * WebLogic together with the same auth and adapter pair, which the constructor builds once per
 * resource instance.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DDdeviceReplicationAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDDDeviceReplicationList;
import com.emc.nw.webapi.xml.XmlDDdeviceReplication;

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
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class DDdeviceReplications
{
    private WebAuth auth;
    private DataAdapter<XmlDDdeviceReplication, XmlDDdeviceReplication> adapter;

    /**
     * Binds the adapter to the database handle obtained for this caller's auth. All handlers
     * below, including those of the inner per-item class, therefore act with the same credentials.
     */
    public DDdeviceReplications(WebAuth auth) throws InternalServerErrorException
    {
        this.auth = auth;
        this.adapter = new DDdeviceReplicationAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces("application/json")
    public XmlDDDeviceReplicationList get(@Context final UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException
    {
        // WebLogic fills the fresh, empty list container passed here; a new one per call keeps
        // results from different requests apart.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlDDDeviceReplicationList());
    }

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public Response post(@Context final UriInfo ui, XmlDDdeviceReplication item) throws WebApiException
    {
        return WebLogic.post(ui, item, auth, adapter);
    }

    @Path("{id}")
    public DDdeviceReplication device()
    {
        return new DDdeviceReplication();
    }

    /**
     * Non-static inner class, so each instance reads the enclosing resource's auth and adapter
     * instead of holding its own.
     */
    public class DDdeviceReplication
    {
        @GET
        @Produces("application/json")
        public XmlDDdeviceReplication get(@Context final UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") final String encId) throws WebApiException
        {
            // The id arrives still in its encoded path form, and WebLogic resolves it through the
            // adapter.
            return WebLogic.getItem(encId, auth, adapter);
        }

        @DELETE
        @Produces("application/json")
        public Response delete(@PathParam("id") final String encId) throws WebApiException
        {
            return WebLogic.delete(encId, auth, adapter);
        }
    }
}
