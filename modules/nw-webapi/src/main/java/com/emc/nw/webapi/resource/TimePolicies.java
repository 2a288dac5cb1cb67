/*
 * Exposes time policies over REST. The collection supports listing and creation, and the inner
 * TimePolicy resource under "{id}" supports read, replace and delete. Every call is delegated to
 * WebLogic with the caller's auth and a TimePolicyDataAdapter on the session's database. Reads use
 * the NoLink variants of WebLogic, so neither the list nor single items carry hyperlinks.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.TimePolicyDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlTimePolicy;
import com.emc.nw.webapi.xml.XmlTimePolicyList;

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

public class TimePolicies {
    private WebAuth                                            auth;
    private DataAdapter<XmlTimePolicy, XmlTimePolicy> adapter;

    //! Constructor of time policy list class
    public TimePolicies(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        // The adapter is created once per resource instance and shared by the collection methods
        // and every TimePolicy.
        this.adapter = new TimePolicyDataAdapter(WebApiSessions.getNsrdb(auth));
    }


    @GET
    @Produces({MediaType.APPLICATION_JSON})
    public XmlTimePolicyList get(
            @Context        UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose")      String            verbose,
            @QueryParam("q")  QueryFilterParser q,
            @QueryParam("fl")   QueryFieldParser  fl
    ) throws WebApiException {
        // The NoLink variant is given no URI or verbose flag, so the list carries no links and
        // looks the same with or without the verbose header.
        return WebLogic.getItemListNoLink(q, fl, auth, adapter, new XmlTimePolicyList());
    }


    @POST
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_JSON})
    public Response post(
            @Context UriInfo ui,
            XmlTimePolicy item
    ) throws WebApiException {
        // Creation still passes the request URI to WebLogic.post, which builds the response.
        return WebLogic.post(ui, item, auth, adapter);
    }

    @Path("{id}")
    public TimePolicy timepolicy() {
        // A new TimePolicy is created per request; it holds no state of its own and reaches auth
        // and adapter through the enclosing instance.
        return new TimePolicy();
    }


    public class TimePolicy {
        @GET
        @Produces({MediaType.APPLICATION_JSON})
        public XmlTimePolicy get(
                @PathParam("id")   String encId
        ) throws WebApiException {
            // Returns the single policy without links, matching the list call above.
            return WebLogic.getItemNoLink(encId, auth, adapter);
        }

        @DELETE
        @Produces({MediaType.APPLICATION_JSON})
        public Response delete(
                @PathParam("id")   String encId
        ) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes({MediaType.APPLICATION_JSON})
        @Produces({MediaType.APPLICATION_JSON})
        public Response put(
                @Context UriInfo ui,
                @PathParam("id") String encId,
                XmlTimePolicy item
        ) throws WebApiException {
            // The path id selects the policy; WebLogic.put applies the body and builds the
            // response.
            return WebLogic.put(encId, item, auth, adapter);
        }
    }
}
