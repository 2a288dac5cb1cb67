/*
 * Gates access to versioned resources and builds top-level link lists according to the API version
 * taken from the request URL. Each factory compares auth.getUrlVersion() with the V1, V2 or V3
 * API_VERSION constants. It either throws NotFoundException, so the resource looks absent at that
 * version, or returns a new resource object built on the same WebAuth. The two link methods append
 * version-dependent LocalizerMessage entries to a caller-supplied list and turn the whole list
 * into links through WebUtils.makeTitleLinks.
 */
package com.emc.nw.webapi;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.resource.CloudBoostAppliances;
import com.emc.nw.webapi.resource.DataDomainSystems;
import com.emc.nw.webapi.resource.Licenses;
import com.emc.nw.webapi.resource.NASDevices;
import com.emc.nw.webapi.resource.RecoverApps;
import com.emc.nw.webapi.resource.Recovers;
import com.emc.nw.webapi.resource.Rules;
import com.emc.nw.webapi.resource.Schedules;
import com.emc.nw.webapi.resource.Tenants;
import com.emc.nw.webapi.resource.UserGroups;
import com.emc.nw.webapi.resource.V1;
import com.emc.nw.webapi.resource.V2;
import com.emc.nw.webapi.resource.V3;
import com.emc.nw.webapi.resource.VCenterPlugins;
import com.emc.nw.webapi.resource.Vmware;
import com.emc.nw.webapi.xml.XmlLink;

import jakarta.ws.rs.core.UriInfo;

import java.util.Collection;
import java.util.List;

/**
 * Only static methods and no state, so the WebAuth passed in is the single source of the version
 * used by every check.
 */
public class VersionedResourceRouter {

    public static DataDomainSystems getDatadDomainSystems(WebAuth auth)
            throws WebApiException {

        // Rejected whenever the URL version is at or below V2.API_VERSION. For example, a version
        // equal to V2.API_VERSION gets NotFoundException here while getVmware accepts it.
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new DataDomainSystems(auth);
    }

    public static Vmware getVmware(WebAuth auth) throws WebApiException {
        // Only an exact match with V1.API_VERSION is rejected, so every other version, including
        // ones above V3.API_VERSION, reaches Vmware.
        if (auth.getUrlVersion() == V1.API_VERSION) {
            throw NotFoundException.create();
        }

        return new Vmware(auth);
    }

    public static Tenants getGlobalTenants(WebAuth auth)
            throws WebApiException {

        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new Tenants(auth);
    }

    public static UserGroups getUserGroups(WebAuth auth) throws WebApiException {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }

        return new UserGroups(auth);
    }

    public static VCenterPlugins getVCenterPlugins(WebAuth auth, String encId)
            throws WebApiException {

        // Uses a strictly-below-V3 test rather than the at-or-below-V2 test of some other
        // factories; encId is passed straight to the VCenterPlugins constructor.
        if (auth.getUrlVersion() < V3.API_VERSION) {
            throw NotFoundException.create();
        }
        return new VCenterPlugins(auth, encId);
    }

    public static CloudBoostAppliances getCloudBoostAppliances(WebAuth auth)
            throws WebApiException {

        if (auth.getUrlVersion() < V3.API_VERSION) {
            throw NotFoundException.create();
        }
        return new CloudBoostAppliances(auth);
    }

    public static Licenses getLicenses(WebAuth auth) throws WebApiException {
        if (auth.getUrlVersion() < V3.API_VERSION) {
            throw NotFoundException.create();
        }

        return new Licenses(auth);
    }

    public static Rules getRules(WebAuth auth) throws WebApiException {
        if (auth.getUrlVersion() < V3.API_VERSION) {
            throw NotFoundException.create();
        }

        return new Rules(auth);
    }

    public static Recovers getRecovers(WebAuth auth) throws WebApiException {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }

        return new Recovers(auth);
    }

    public static Schedules getSchedules(WebAuth auth) throws WebApiException {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }

        return new Schedules(auth);
    }

    public static RecoverApps getRecoverApps(WebAuth auth)
            throws WebApiException {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }

        return new RecoverApps(auth);
    }

    public static NASDevices getNasDevices(WebAuth auth) throws WebApiException {
        if (auth.getUrlVersion() < V3.API_VERSION) {
            throw NotFoundException.create();
        }

        return new NASDevices(auth);
    }

    /**
     * Mutates localizerMessages: the caller's entries are kept and the version-specific ones are
     * appended, so passing the same list in twice adds the entries twice.
     */
    public static XmlLink[] updateGlobalLinks(WebAuth auth, UriInfo ui,
            List<LocalizerMessage> localizerMessages) {
        // Each path listed here has a factory above, and these links are added only at or above
        // V3.API_VERSION, so a change to a factory's version test may need the matching change
        // here.
        if (auth.getUrlVersion() >= V3.API_VERSION) {
            localizerMessages.add(new LocalizerMessage(
                    "/cloudboostappliances",
                    "i18n_webapi_0079", "List of cloudboost appliances"));
            localizerMessages.add(new LocalizerMessage(
                    "/datadomainsystems",
                    "i18n_webapi_0080", "List of data domain systems"));
            localizerMessages
                    .add(new LocalizerMessage("/licenses",
                            "i18n_webapi_0001", "List of license templates"));
            localizerMessages
                    .add(new LocalizerMessage("/nasdevices",
                            "i18n_webapi_0002", "List of NAS devices"));
            localizerMessages
                    .add(new LocalizerMessage("/recovers",
                            "i18n_webapi_0003", "List of recover resources"));
            localizerMessages
                    .add(new LocalizerMessage("/schedules",
                            "i18n_webapi_0004", "List of schedules"));
            localizerMessages.add(new LocalizerMessage("/rules",
                    "i18n_webapi_0005", "List of rules"));
            localizerMessages.add(new LocalizerMessage("/tenants",
                    "i18n_webapi_0006", "Restricted data zone protection"));

        }

        // The VMware link is added at or above V2.API_VERSION, a different test from getVmware,
        // which only rejects an exact V1.API_VERSION.
        if (auth.getUrlVersion() >= V2.API_VERSION) {
            localizerMessages.add(new LocalizerMessage(
                    "/vmware", "i18n_webapi_0007",
                    "View of VMware objects"));
        }
        Collection<XmlLink> links = WebUtils.makeTitleLinks(ui,
                localizerMessages);
        // Passing an empty array lets toArray allocate an XmlLink array of the right size.
        return links.toArray(new XmlLink[]{});
    }

    /**
     * Same append-then-convert pattern as updateGlobalLinks, but only the VMware link depends on
     * the version, and its test is the same one getVmware uses.
     */
    public static XmlLink[] updateDatazoneLinks(WebAuth auth, UriInfo ui,
            List<LocalizerMessage> localizerMessages) {
        if (auth.getUrlVersion() != V1.API_VERSION) {
            localizerMessages.add(new LocalizerMessage(
                    "/vmware", "i18n_webapi_0007",
                    "View of VMware objects"));
        }
        Collection<XmlLink> links = WebUtils.makeTitleLinks(ui,
                localizerMessages);
        return links.toArray(new XmlLink[]{});
    }
}
