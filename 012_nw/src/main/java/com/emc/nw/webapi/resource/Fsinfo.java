/*
 * Accepts a file-system information request by POST and hands it, with the caller's auth, to a new
 * FSRA whose processRequest result becomes the HTTP response. Only the hostname is touched here,
 * and it is filled from the request URI when absent.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.FSRA;
import com.emc.nw.webapi.xml.XmlFsInfo;

import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class Fsinfo {

    private WebAuth auth;

    public Fsinfo(WebAuth auth) throws WebApiException {
        this.auth = auth;
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo uriInfo,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        XmlFsInfo request)
            throws WebApiException {
        // Only a null hostname is replaced; any supplied value, even one naming another host, is
        // passed through.
        if(request.getHostname() == null) {
            // Default to the host the request was addressed to.
            request.setHostname(uriInfo.getBaseUri().getHost());
        }
        // A fresh FSRA is created per request, and its Response is returned unchanged.
        FSRA fsra = new FSRA(auth, request);
        return fsra.processRequest();
    }

}
