/*
 * Lists index entries for one host as JSON. The constructor binds a data adapter to a hostname and
 * to the index database handle that WebApiSessions returns for the caller's auth. Each GET hands
 * the request URI, headers, the q filter and fl field parsers, the auth and that adapter to
 * WebLogic.getItemListOneLink, which produces the whole response. Creating the resource can throw
 * WebApiException before any request method runs.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.IndexDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlIndex;
import com.emc.nw.webapi.xml.XmlIndexList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

/** supports indexdb */
public class Indexes {

    private WebAuth auth;
    /**
     * Built once per instance, so every get call on one Indexes object reads the same host and
     * index database.
     */
    private DataAdapter<XmlIndex, Object> adapter;

    public Indexes(WebAuth auth, String hostname) throws WebApiException {
        this.auth = auth;
        // The index database handle is fetched for this auth when the resource is built, not on
        // each request.
        adapter = new IndexDataAdapter(hostname, WebApiSessions.getIndexdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response get(@Context UriInfo ui, @Context HttpHeaders headers,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // The q and fl parsers are null when the request omits those parameters. A fresh
        // XmlIndexList is passed on each call, so no list is shared between requests.
        return WebLogic.getItemListOneLink(ui, q, fl, headers, auth, adapter, new XmlIndexList());
    }

}
