/*
 * Reads and replaces the server's single security configuration through an adapter bound to the
 * caller's nsrdb session. Reads are trimmed to the caller's URL API version and to the requested
 * attribute type; writes are checked against that version first.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.SecurityConfigDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryParamAttrib;
import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;
import com.emc.nw.webapi.xml.XmlSecurityConfig;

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
 * This class provides methods to read and update the server security configuration.
 */
public class SecurityConfig {
    private DataAdapter<XmlSecurityConfig, XmlSecurityConfig> adapter;
    private WebAuth auth;

    public SecurityConfig(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        // A failure to obtain the session surfaces at construction, before either handler runs.
        adapter = new SecurityConfigDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    /**
     * Method to get config item.
     * 
     * @return Security config item, reduced to the requested attribute type
     * @throws WebApiException	If the request could not be completed
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlSecurityConfig get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @BeanParam QueryParamAttrib type) throws WebApiException {
        // There is only one configuration object, so the adapter is asked with a null id.
        XmlSecurityConfig result = adapter.getItem(null);
        // Fields outside the API version in the caller's URL are handled before the attribute-type
        // trimming.
        WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        WebUtils.forceAttributeTypeConformance(result,
                type.getType() == null ? XmlEnumAttributeOpt.BASIC : type.getType());
        return result;
    }

    /**
     * Method to update all config values
     * 
     * @return		Response object carrying the status 204 if operation is successful
     * 
     * @throws WebApiException	If the update is invalid or could not be completed
     */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response put(@Context UriInfo ui, XmlSecurityConfig s)
            throws WebApiException {
        // Validation against the caller's URL version runs before the adapter is touched, so an
        // invalid body causes no update.
        WebUtils.validatePut(s, auth.getUrlVersion());
        adapter.updateItem(null, s);
        // Success returns 204 with no body, not the updated configuration.
        return Response.noContent().build();
    }
}
