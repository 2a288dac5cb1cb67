/*
 * Exposes the server configuration as one JSON resource, read with GET and replaced with PUT, both
 * going through a single adapter bound to the caller's NSR database session. A GET fetches the one
 * configuration item and then conforms it to the caller's URL API version and requested attribute
 * type. A PUT first checks the body against the URL version and only then hands it to the adapter,
 * answering with an empty 204 response.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.ServerConfigDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryParamAttrib;
import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;
import com.emc.nw.webapi.xml.XmlServerConfig;

import jakarta.ws.rs.BeanParam;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

/**
 * This class provides REST API methods to fetch and update the server configuration.
 */
public class ServerConfig {
    /**
     * Typed to read and write the same configuration object. The null key passed in both methods
     * selects the single configuration item.
     */
    private DataAdapter<XmlServerConfig, XmlServerConfig> adapter;

    /** Auth object used to control data access. */
    private WebAuth auth;

    /**
     * Creates the resource with an adapter bound to the user's NSR database session.
     */
    public ServerConfig(WebAuth auth)
        throws InternalServerErrorException
    {
        this.auth = auth;
        // The session is looked up at construction, so a failure to reach the database surfaces as
        // an InternalServerErrorException before any request method runs.
        adapter = new ServerConfigDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    /**
     * Get the server configuration.
     * @param ui                               The uri of the resource
     * @param verbose                         Verbose flag from user
     * @param type                         Attribute type
     * @return serverConfig properties
     * @throws WebApiException                 if web error
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlServerConfig get(
        @Context UriInfo ui,
        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
        @BeanParam QueryParamAttrib type
        ) throws WebApiException {
        XmlServerConfig result = adapter.getItem(null);
        // Version conformance runs before attribute-type conformance, and both act on the same
        // returned object.
        WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        WebUtils.forceAttributeTypeConformance(
            result, type.getType() == null ? XmlEnumAttributeOpt.BASIC : type.getType());
        return result;
    }

    /**
     * Update the server configuration.
     * @param ui     The uri of the resource
     * @param s      New configuration values
     * @return An empty response
     * @throws WebApiException     if web error
     */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response put(
        @Context UriInfo ui,
        XmlServerConfig s)
    throws WebApiException
    {
        // Validation must come first so that a body that does not fit the URL version never
        // reaches updateItem.
        WebUtils.validatePut(s, auth.getUrlVersion());
        adapter.updateItem(null, s);
        // 204 No Content carries no body, so the stored configuration is not echoed back to the
        // caller.
        return Response.noContent().build();
    }
}
