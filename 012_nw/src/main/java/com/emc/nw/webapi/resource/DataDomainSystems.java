/*
 * Read-only JAX-RS resource for Data Domain systems: it lists them with an optional q filter and
 * fl field selection, and returns one system by encoded id through a sub-resource locator. Both
 * paths share the auth and the adapter built over the caller's nsrdb session in the constructor.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataDomainSystemsAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDataDomainSystem;
import com.emc.nw.webapi.xml.XmlDataDomainSystemsList;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

public class DataDomainSystems {

    private DataDomainSystemsAdapter adapter;
    private WebAuth auth;

    public DataDomainSystems(WebAuth auth) throws WebApiException {
        this.auth = auth;
        // The nsrdb session is taken from the given auth once per instance.
        this.adapter = new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlDataDomainSystemsList get(@Context UriInfo ui,
                                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                        @QueryParam("q") QueryFilterParser q,
                                        @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // Unlike the clients list, no type query is accepted; verbose, q and fl pass straight to
        // WebLogic.
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlDataDomainSystemsList());
    }

    @Path("{id}")
    public DataDomainSystem dataDomainSystem() {
        return new DataDomainSystem();
    }

    public class DataDomainSystem
    {
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlDataDomainSystem get(@Context UriInfo ui,
                                       @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                       @PathParam("id") String encId) throws WebApiException {
            // Id decoding and lookup are left to WebLogic.getItem, called here without a type
            // query.
            XmlDataDomainSystem result = WebLogic.getItem(encId, auth, adapter);
            return result;
        }
    }
}
