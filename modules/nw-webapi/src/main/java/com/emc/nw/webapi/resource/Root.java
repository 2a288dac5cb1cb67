/*
 * Answers requests at the API root. Browsers, recognised from the user-agent header, get the HTML
 * landing page; all other clients get a JSON document with the API version. When the verbose
 * header is set, that document also links to the v1, v2 and v3 trees. The three locator methods
 * pass the rest of the path to a new per-version resource object on each request.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.misc.ApiInfo;
import com.emc.nw.webapi.xml.XmlDoc;
import com.emc.nw.webapi.xml.XmlLink;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;

@Path("")
public class Root {
    /**
     * Fetched once when the class loads and shared by every request, so all root responses report
     * the same version source.
     */
    private static final ApiInfo api = ApiInfo.getInstance();

    Root() {
    }

    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.TEXT_HTML})
    public Response get(@Context UriInfo ui,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @HeaderParam("user-agent") String userAgent)
            throws InternalServerErrorException {
        // The trailing slash is stripped so that appending "/v1" gives "base/v1" rather than
        // "base//v1", both here and in the landing page.
        String url = UriUtils.getUrlStringNoTrailingSlash(ui);
        // A missing user-agent header skips browser detection and falls through to the JSON
        // answer.
        if(userAgent != null && LandingPageData.isRequestFromBrowser(userAgent)) {
            return Response.status(Response.Status.OK.getStatusCode()).entity(LandingPageData.getDesign("root", null, url)).build();
        }
        XmlDoc result = new XmlDoc();
        result.setRev1Version(api.getVersion());
        // Without the verbose header the JSON body carries only the version, with no links.
        if (WebUtils.isVerbose(verbose)) {
            ArrayList<XmlLink> links = new ArrayList<XmlLink>();
            links.add(new XmlLink(url + "/v1", "NetWorker REST API v1"));
            links.add(new XmlLink(url + "/v2", "NetWorker REST API v2"));
            links.add(new XmlLink(url + "/v3", "NetWorker REST API v3"));
            result.setLinks(links);
        }
        return Response.status(Response.Status.OK.getStatusCode()).entity(result).build();
    }

    @Path("/v1")
    public V1 v1() {
        return new V1();
    }

    @Path("/v2")
    public V2 v2() {
        return new V2();
    }

    @Path("/v3")
    public V3 v3() {
        return new V3();
    }
}
