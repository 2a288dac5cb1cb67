/*
 * Exposes the single audit-log configuration through GET and PUT. Both calls go through an adapter
 * bound to the caller's database session. No id is ever passed, so the adapter always addresses
 * its one configuration.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.AuditLogConfigDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAuditLogConfig;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

public class AuditLogConfig {
    private WebAuth auth;
    private DataAdapter<XmlAuditLogConfig, XmlAuditLogConfig> adapter;
    
    public AuditLogConfig(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        adapter = new AuditLogConfigDataAdapter(WebApiSessions.getNsrdb(auth));
    }
    
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlAuditLogConfig get() throws WebApiException {
        // A null id selects the only configuration the adapter manages.
        return adapter.getItem(null);
    }
    
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response put(XmlAuditLogConfig input) throws WebApiException {
        // The body is validated against the URL version of the request before anything is written.
        WebUtils.validatePut(input, auth.getUrlVersion());
        adapter.updateItem(null, input);
        // Answers 204 No Content, so the updated configuration is not echoed back.
        return Response.noContent().build();
    }
    
}
