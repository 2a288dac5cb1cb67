/*
 * Reports resource info of a given type. GET only returns a message telling callers to POST an
 * XmlResInfo body. POST asks the NSR server on the request's host for that info and renames each
 * entry to its REST attribute name.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.ResourceInfo;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlResInfo;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.Map;

public class ResInfo {

    private WebAuth auth;
    /**
     * Root element name of XmlResInfo, shown in the GET message as what the POST body must hold.
     */
    private static final String RES_INFO
            = ConvUtils.getXmlRootElementName(XmlResInfo.class);

    public ResInfo(WebAuth auth) throws WebApiException {
        this.auth = auth;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get() throws WebApiException {
        return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0279","To get the resource info, issue an {0} request with {1} in the body to this URL.","HTTP POST",RES_INFO);
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo uriInfo,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String Verbose,
            XmlResInfo request) throws WebApiException {
        ResourceInfo[] res = null;

        WebUtils.validatePost(request, auth.getUrlVersion());

        try {
            // The call uses the caller's SAML token and the request's create and diagnostic flags;
            // native errors are turned into web API exceptions by ExceptionTranslatorUtils.
            res = NsrUtils.getNsrResourceInfo(uriInfo.getBaseUri().getHost(), request.getType().getAttrValue(), this.auth.getSamlToken(), request.getCreateFlag(), request.getDiagnosticFlag());
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }

        // The mapping comes from the converter for the requested type's class, so names are mapped
        // within that type only.
        RapConvEngine<?> conv = new RapConvEngine<>(request.getType().getClazz());
        if (conv != null) {
            Map<String, String> map = conv.getMapping();
            for (ResourceInfo r : res) {
                // Each rest name is replaced by its mapped value; a name without an entry in the
                // mapping becomes null.
                r.setRestName(map.get(r.getRestName()));
            }
        }

        return Response.ok().entity(res).build();
    }

}
