/*
 * Acts as the VMware entry point. A GET returns a link document naming its five sub-paths, and
 * each @Path locator hands its sub-path to a new resource object built from the same WebAuth. The
 * refresh locator is the only one that looks at the caller: it rejects tenant-scoped sessions and
 * otherwise passes the configured vCenter hostnames to VCenterRefresh.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.VCenterDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Vmware {
    private WebAuth auth;

    public Vmware(WebAuth auth) {
        this.auth = auth;
    }

    @GET
    @Produces("application/json")
    public XmlLinkDoc get(@Context UriInfo ui) {
        // Each LocalizerMessage pairs a relative path with a message key and a fallback title, and
        // WebUtils.makeTitleLinks turns them into links against the request URI. Keep these paths
        // in step with the @Path locators below.
        Collection<XmlLink> links = new ArrayList<>();
        List<LocalizerMessage> localizerMessages = new ArrayList<>();
        localizerMessages.add(new LocalizerMessage("/op/refreshvcenters", "i18n_webapi_0070",
                "Refresh views of all configured vCenters"));
        localizerMessages.add(new LocalizerMessage("/protectedvms", "i18n_webapi_0071",
                "List of protected virtual machines"));
        localizerMessages.add(new LocalizerMessage("/vcenters", "i18n_webapi_0072",
                "List of vCenter servers"));
        localizerMessages.add(new LocalizerMessage("/vms", "i18n_webapi_0068",
                "List of virtual machines"));
        localizerMessages.add(new LocalizerMessage("/vproxies", "i18n_webapi_0073",
                "List of vProxies"));
        links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
        XmlLinkDoc result = new XmlLinkDoc();
        result.setLinks(links);
        return result;
    }

    @Path("/op/refreshvcenters")
    public VCenterRefresh doRefresh() throws WebApiException {
        // Any non-null effective tenant name ends the request with NotImplementedException before
        // the nsrdb session is opened.
        if (auth.getEffectiveTenantName() != null) {
            throw new NotImplementedException();
        }
        // The hostname list is read once, here, when the path is resolved, and VCenterRefresh
        // receives that list.
        List<String> names = VCenterDataAdapter.getVCenterHostnames(WebApiSessions.getNsrdb(auth));
        return new VCenterRefresh(auth, names);
    }

    @Path("/protectedvms")
    public ProtectedVmsAggregated getProtectedVms() throws WebApiException {
        return new ProtectedVmsAggregated(auth);
    }

    @Path("/vcenters")
    public VCenters getVCenters() throws WebApiException {
        return new VCenters(auth);
    }

    @Path("/vms")
    public VmsAggregated getVms() throws WebApiException {
        return new VmsAggregated(auth);
    }

    @Path("/vproxies")
    public VProxies getVProxies() throws WebApiException {
        return new VProxies(auth);
    }
}
