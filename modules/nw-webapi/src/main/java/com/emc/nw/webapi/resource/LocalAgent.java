/*
 * Lists the local agent database entries of one named host. The hostname given at construction
 * picks which ladb session is used, and each GET builds a fresh adapter over it before handing
 * filtering and field selection to WebLogic.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.LocalAgentDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLocalAgentList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class LocalAgent {

    private WebAuth auth;
    private String hostname;

    public LocalAgent(WebAuth auth, String hostname) {
        this.auth     = auth;
        this.hostname = hostname;
    }

    @GET
    @Produces( MediaType.APPLICATION_JSON )
    public Response get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q")  QueryFilterParser q, 
            @QueryParam("fl") QueryFieldParser fl,
            @QueryParam("type") String type) throws WebApiException {
        // Created per request rather than in the constructor, so constructing the resource does
        // not touch WebApiSessions.
        LocalAgentDataAdapter adapter = new LocalAgentDataAdapter(WebApiSessions.getLadb(auth, hostname));
        XmlLocalAgentList list = WebLogic.getItemListNoLink(q, fl, auth, adapter, new XmlLocalAgentList());
        // Wrapped in a 200 Response rather than returned as the entity type.
        return Response.ok(list).build();
    }

}
