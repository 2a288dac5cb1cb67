/*
 * Exposes the server's single license configuration record over REST: GET reads it, PUT replaces
 * it, and POST on op/validate runs a license check. All three use one adapter built over the
 * caller's nsrdb session in the constructor, always with a null key. Validation first re-reads the
 * record to require CLP license text, then runs the nsrlic command and returns its text output
 * inside an XmlMsg.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.LicenseConfigDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLicenseConfig;
import com.emc.nw.webapi.xml.XmlMsg;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class LicenseConfig {

    private DataAdapter<XmlLicenseConfig, XmlLicenseConfig> adapter;
    private WebAuth auth;
    
    public LicenseConfig(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        adapter   = new LicenseConfigDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlLicenseConfig get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose) throws WebApiException {
        XmlLicenseConfig result = adapter.getItem(null);
        // Only in-place changes made by this call reach the client, because the same result object
        // is returned afterwards.
        WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        return result; 
    }

    @PUT
    @Consumes(MediaType.APPLICATION_JSON)    
    @Produces(MediaType.APPLICATION_JSON)
    public Response put(@Context UriInfo ui, XmlLicenseConfig config) throws WebApiException {
        // Runs before updateItem, so a body that fails validation for the URL's API version throws
        // before anything is written.
        WebUtils.validatePut(config,auth.getUrlVersion());
        adapter.updateItem(null, config);
        return Response.noContent().build();
    }
    
    @Path("/op/validate")
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg validateLicense(@Context UriInfo ui) throws WebApiException {
        
        // Throws BadRequestException when the stored CLP text is empty, so the command below never
        // runs in that case.
        checkForNonEmptyClpLicenseText();
        
        StringBuilder command = new StringBuilder();
        command.append("nsrlic").append(" ").append("-C");
        String commandOutput = WebUtils.executeCommand(command.toString());
        XmlMsg response= new XmlMsg();
        response.setRev1Msg(commandOutput);
        return response;
    }
    
     /**
     * check if CLP text is available or not
     * @throws WebApiException
     */
    private void checkForNonEmptyClpLicenseText() throws WebApiException {
        XmlLicenseConfig result = adapter.getItem(null);
        // A text never set (null) or a zero-length array is rejected; an array holding any
        // element passes.
        if(result.getclpLicenseText() == null || result.getclpLicenseText().length < 1) {
            throw BadRequestException.create("i18n_webapi_0253", "Please update the CLP license text to validate the same.");
        }
    }

}
