/*
 * Lists job indications as JSON. The constructor binds a JobIndicationDataAdapter to the caller's
 * jobdb session, and get passes the q filter and fl field selection straight to
 * WebLogic.getItemListNoLink.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobIndicationDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlJobIndication;
import com.emc.nw.webapi.xml.XmlJobIndicationList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

public class JobIndications {
    private WebAuth auth;
    private DataAdapter<XmlJobIndication, XmlJobIndication> adapter;

    public JobIndications(WebAuth auth) throws WebApiException {
        this.auth = auth;
        this.adapter = new JobIndicationDataAdapter(WebApiSessions.getJobdb(auth));
    }

    @GET
    @Produces({"application/json"})
    public XmlJobIndicationList get(
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // No UriInfo or verbose header is taken, so items in this list never get links.
        return WebLogic.getItemListNoLink(q, fl, auth, adapter, new XmlJobIndicationList());
    }
}
