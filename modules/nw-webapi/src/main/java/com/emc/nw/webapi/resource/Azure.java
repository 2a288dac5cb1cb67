/*
 * Entry point for Azure: GET returns a link document whose only link points at the subscriptions
 * collection, and the /subscriptions locator builds an AzSubscriptions with the caller's auth.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Azure {
    private WebAuth auth;

    public Azure(WebAuth auth) {
        this.auth = auth;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlLinkDoc get(@Context UriInfo ui) {
        Collection<XmlLink> links = new ArrayList<XmlLink>();
        List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();

        // The relative path becomes a link based on the request URI, titled through a localizer
        // key with a default English text.
        localizerMessages.add(new LocalizerMessage("/subscriptions", "i18n_webapi_0071",
                "List of Azure Subscriptions"));

        links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));

        XmlLinkDoc result = new XmlLinkDoc();
        result.setLinks(links);
        return result;
    }

    @Path("/subscriptions")
    public AzSubscriptions getAzSubscriptions() throws WebApiException {
        // A new AzSubscriptions is created per request; its constructor fetches the database
        // handle, so a failure there surfaces from this locator.
        return new AzSubscriptions(auth);
    }
}
