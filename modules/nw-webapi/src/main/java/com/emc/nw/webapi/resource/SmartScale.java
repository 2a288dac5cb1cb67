/*
 * Serves a tree of smart scale lookups under one root, whose GET returns title links to its
 * sub-resources sorted by href. Each sub-resource's GET only returns a localized message telling
 * the caller to POST; the real work happens in POST. POST validates the JSON body and builds a
 * DDMC client, or a DataDomain agent for certificates. It gives the client the management host,
 * port, credentials and certificate from the body, together with the host the request was sent to.
 * It then fetches the items and wraps them, usually with their count, in a list object. Client
 * errors are sorted into 400 for an unresolvable host and 500 otherwise. No state lives between
 * requests, because every POST builds its own client.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.DDMC;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.MobileUnit;
import com.emc.nw.comm.msg.NetworkGroup;
import com.emc.nw.comm.msg.SystemPool;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.DataDomain;
import com.emc.nw.webapi.xml.XmlDDInspect;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;
import com.emc.nw.webapi.xml.XmlMobileUnitsList;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlNetworkGroupList;
import com.emc.nw.webapi.xml.XmlPoolAccessIpList;
import com.emc.nw.webapi.xml.XmlSmartScaleCertificateInput;
import com.emc.nw.webapi.xml.XmlSmartScaleManagementDetails;
import com.emc.nw.webapi.xml.XmlSmartScaleNetworkGroupInput;
import com.emc.nw.webapi.xml.XmlSmartScalePoolAccessIPInput;
import com.emc.nw.webapi.xml.XmlSmartScaleUserInput;
import com.emc.nw.webapi.xml.XmlSmartscaleCertificateList;
import com.emc.nw.webapi.xml.XmlSmartscaleUsersList;
import com.emc.nw.webapi.xml.XmlSystemPoolList;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * This class provides REST API methods to perform smart scale operations.
 */
public class SmartScale {
    /**
     * Gets the links to the smart scale sub-resources, sorted by href.
     *
     * @param ui The uri of the resource
     * @return A link document for the smart scale sub-resources.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlLinkDoc get(@Context UriInfo ui) {
        // Each entry pairs a path suffix with a message key and a default title, which
        // makeTitleLinks turns into links.
        List<LocalizerMessage> localizerMessages = new ArrayList<>();
        localizerMessages.add(new LocalizerMessage("/pools", "i18n_webapi_0063", "Smart scale system pools"));
        localizerMessages.add(new LocalizerMessage("/groups", "i18n_webapi_0108", "Smart scale network groups"));
        localizerMessages.add(new LocalizerMessage("/mobileunits", "i18n_webapi_0109",
                "Smart scale mobile storage units"));
        localizerMessages.add(new LocalizerMessage("/certificate", "i18n_webapi_0110", "Smart scale certificate"));
        localizerMessages.add(new LocalizerMessage("/mobileusers", "i18n_webapi_0111",
                "Smart scale mobile boost users"));

        Collection<XmlLink> links = WebUtils.makeTitleLinks(ui, localizerMessages);
        // Copying the links into an array gives a fixed sequence to sort, so the response order
        // does not depend on the collection's own order.
        XmlLink[] items = links.toArray(new XmlLink[0]);
        // Links are ordered by plain string comparison of href. If the hrefs share one base URI,
        // the order is certificate, groups, mobileunits, mobileusers, pools. mobileunits sorts
        // before mobileusers because 'n' comes before 's'.
        Arrays.sort(items, (a, b) -> a.getHref().compareTo(b.getHref()));
        return WebLogic.createLinkDoc(items);
    }

    /**
     * Get the system pools resource.
     *
     * @param ui The uri of the resource
     * @return A pool resource object
     */
    @jakarta.ws.rs.Path("/pools")
    public Pools smartScalePools(@Context UriInfo ui)
            throws WebApiException
    {
        // Each locator returns a fresh inner instance with no fields of its own, so nothing is
        // carried from one request to the next.
        return new Pools();
    }

    /**
     * Get the network groups resource.
     *
     * @param ui The uri of network group resource
     * @return Network group resource
     */
    @jakarta.ws.rs.Path("/groups")
    public NetworkGroups smartScaleNetworkGroups(@Context UriInfo ui)
            throws WebApiException
    {
        return new NetworkGroups();
    }

    /**
     * Get the pool access IP resource.
     *
     * @param ui The uri of the resource
     * @return Pool Access IP resources object
     */

    @jakarta.ws.rs.Path("/accessips")
    public PoolAccessIPs smartScalePoolAccessIps(@Context UriInfo ui)
            throws WebApiException
    {
        return new PoolAccessIPs();
    }

    /**
     * Get the mobile units resource.
     *
     * @param ui The uri of the mobile unit resources
     * @return Mobile unit resources objects
     */
    @jakarta.ws.rs.Path("/mobileunits")
    public MobileUnits smartScaleMobileStorageUnits(@Context UriInfo ui)
            throws WebApiException
    {
        return new MobileUnits();
    }


    /**
     * Get the certificate resource.
     *
     * @param ui The uri of the certificate resource
     * @return Certificate resources
     */
    @jakarta.ws.rs.Path("/certificate")
    public Certificates smartScaleCertificate(@Context UriInfo ui)
            throws WebApiException
    {
        return new Certificates();
    }

    /**
     * Get the mobile boost users resource.
     *
     * @param ui The uri of the mobile boost users resource
     * @return Mobile boost users resource
     */
    @jakarta.ws.rs.Path("/mobileusers")
    public MobileBoostUsers smartScaleMobileBoostUsers(@Context UriInfo ui)
            throws WebApiException
    {
        return new MobileBoostUsers();
    }

    /**
     * Looks up the network groups for a given management host and system pool. GET only points the
     * caller to POST.
     */
    public class NetworkGroups {
        /**
         * Tells the caller to use HTTP POST to fetch the network groups
         *
         * @param ui : Context object for generating link relative to the application root
         * @return An instance of XmlMsg with the redirection message
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {
            // The GET carries no data, and the message fills its {0} placeholder with HTTP POST.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0283",
                    "To fetch the network groups,issue the {0} request "
                            + "with required parameters to this URL.", "HTTP POST");
        }

        /**
         * Gets all network groups
         *
         * @param ui    : Context object for generating link relative to the application root
         * @param param : Network group input
         * @return A response holding an XmlNetworkGroupList
         * @throws WebApiException If web error
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        @Consumes({ MediaType.APPLICATION_JSON })
        public Response post(@Context UriInfo ui, XmlSmartScaleNetworkGroupInput param)
                throws WebApiException
        {
            // Validation runs before any client is built, so a malformed body fails without
            // contacting the management host.
            param.validatePost();
            // The client is given the host the caller addressed, then the management connection
            // details, and here also the system pool that scopes the group lookup.
            DDMC ddmc = new DDMC(ui.getRequestUri().getHost(), param.getManagementHost(), param.getManagementPort(),
                    param.getManagementUser(), param.getManagementPassword(), param.getManagementCertificate(),
                    param.getSystemPool());
            XmlNetworkGroupList items = new XmlNetworkGroupList();
            try {
                items.setItems(getFilteredItems(ddmc.fetchNetworkGroups()));
                // The count is taken after filtering, so it matches the number of groups actually
                // returned.
                items.setCount(items.getItems().size());
            } catch (ErrinfoException e) {
                // A message containing the host-resolution phrase is treated as bad caller input
                // and becomes a 400. Any other failure, including one with a null message, becomes
                // a 500 that carries the original message.
                if (e.getMessage() != null && e.getMessage().contains("Couldn't resolve host name")) {
                    throw new BadRequestException(e.getMessage());
                } else {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            // A successful lookup answers 200 with the list as the body, even when no groups were
            // found.
            return Response.ok(items).build();
        }

        /**
         * Returns a new list in the fetched order. For a fetched array of [a, null, b] the result
         * is [a, b], and the count set by post becomes 2.
         */
        private List<NetworkGroup> getFilteredItems(NetworkGroup[] networkGroups) {
            // Null entries in the fetched array are dropped.
            List<NetworkGroup> filteredGroups = new ArrayList<>();
            for (NetworkGroup ng : networkGroups) {
                if (ng != null) {
                    filteredGroups.add(ng);
                }
            }
            return filteredGroups;
        }
    }

    /**
     * Sub-resource representing a system pools.
     *
     */
    public class Pools {

        /**
         * Tells the caller to use HTTP POST to fetch the system pools
         *
         * @param ui : Context object for generating link relative to the application root
         * @return An instance of XmlMsg with the redirection message
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {
            // Same redirection message as the other sub-resources, with its own message key.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0284",
                    "To fetch the system pools,issue the {0} request "
                            + "with required parameters to this URL.", "HTTP POST");
        }

        /**
         * Gets all system pools
         *
         * @param ui    : Context object for generating link relative to the application root
         * @param param : Xml Management Details
         * @return A response holding an XmlSystemPoolList
         * @throws WebApiException If web error
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        @Consumes({ MediaType.APPLICATION_JSON })
        public Response post(@Context UriInfo ui, XmlSmartScaleManagementDetails param) throws WebApiException {
            // Validation again precedes client construction, so bad input never reaches the
            // management host.
            param.validatePost();

            // System pools need neither a pool nor a network group, so the shorter client
            // constructor is used.
            DDMC ddmc = new DDMC(ui.getRequestUri().getHost(), param.getManagementHost(), param.getManagementPort(),
                    param.getManagementUser(), param.getManagementPassword(), param.getManagementCertificate());

            XmlSystemPoolList items = new XmlSystemPoolList();
            try {
                // The fetched array is wrapped as a fixed-size list without filtering, so any null
                // entries are kept and counted.
                items.setItems(Arrays.asList(ddmc.fetchAppliancePools()));
                items.setCount(items.getItems().size());
            } catch (ErrinfoException e) {
                // Same host-resolution rule as the network group lookup: 400 when the phrase
                // appears, otherwise 500.
                if (e.getMessage() != null && e.getMessage().contains("Couldn't resolve host name")) {
                    throw new BadRequestException(e.getMessage());
                } else {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            return Response.ok(items).build();
        }
    }

    /**
     * Sub-resource representing access ips info.
     *
     */
    public class PoolAccessIPs {
        /**
         * Tells the caller to use HTTP POST to fetch the pool access IPs
         *
         * @param ui : Context object for generating link relative to the application root
         * @return An instance of XmlMsg
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {
            // The GET carries no data and only points the caller to POST.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0285",
                    "To fetch the device access ips,issue the {0} request "
                            + "with required parameters to this URL.", "HTTP POST");
        }

        /**
         * Gets all Pool Access IP related info
         *
         * @param ui    : Context object for generating link relative to the application root
         * @param param : Pool access IP input
         * @return A response holding an XmlPoolAccessIpList
         * @throws WebApiException If web error
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        @Consumes({ MediaType.APPLICATION_JSON })
        public Response post(@Context UriInfo ui, XmlSmartScalePoolAccessIPInput param) throws WebApiException {
            // Validation of the pool access IP body runs before any connection is attempted.
            param.validatePost();

            // Access IPs are scoped by both a system pool and a network group, so this constructor
            // also takes both.
            DDMC ddmc = new DDMC(ui.getRequestUri().getHost(), param.getManagementHost(), param.getManagementPort(),
                    param.getManagementUser(), param.getManagementPassword(), param.getManagementCertificate(),
                    param.getSystemPool(), param.getNetworkGroup());

            XmlPoolAccessIpList items = new XmlPoolAccessIpList();

            try {
                // Unlike the network group lookup, the array is used as is, without dropping null
                // entries.
                items.setItems(Arrays.asList(ddmc.fetchPoolAccessIPs()));
                items.setCount(items.getItems().size());
            } catch (ErrinfoException e) {
                // A host-resolution message maps to 400, and anything else maps to 500 with the
                // original message.
                if (e.getMessage() != null && e.getMessage().contains("Couldn't resolve host name")) {
                    throw new BadRequestException(e.getMessage());
                } else {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            return Response.ok(items).build();
        }
    }

    /**
     * Sub-resource representing mobile unit info.
     *
     */
    public class MobileUnits {
        /**
         * Tells the caller to use HTTP POST to fetch the mobile units
         *
         * @param ui : Context object for generating link relative to the application root
         * @return An instance of XmlMsg
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {
            // The GET carries no data and only points the caller to POST.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0286",
                    "To fetch the mobile units,issue the {0} request "
                            + "with required parameters to this URL.", "HTTP POST");
        }

        /**
         * Gets all mobile unit related info
         *
         * @param ui    : Context object for generating link relative to the application root
         * @param param : Xml SmartScale Management Details
         * @return A response holding an XmlMobileUnitsList
         * @throws WebApiException If web error
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        @Consumes({ MediaType.APPLICATION_JSON })
        public Response post(@Context UriInfo ui, XmlSmartScaleManagementDetails param) throws WebApiException {
            // Validation of the management details precedes client construction.
            param.validatePost();

            // Mobile units need only the management connection details, so the shorter constructor
            // is used.
            DDMC ddmc = new DDMC(ui.getRequestUri().getHost(), param.getManagementHost(), param.getManagementPort(),
                    param.getManagementUser(), param.getManagementPassword(), param.getManagementCertificate());

            XmlMobileUnitsList items = new XmlMobileUnitsList();

            try {
                // Mobile units are fetched first and then rewritten by setAttributes, which makes
                // a second call for the appliance pools. An error from either call lands in the
                // same catch below.
                List<MobileUnit> mobileUnits = setAttributes(ddmc, Arrays.asList(ddmc.fetchMobileUnits()));
                items.setItems(mobileUnits);
                items.setCount(items.getItems().size());
            } catch (ErrinfoException e) {
                // Only a message containing the phrase tested on this line becomes a 400. Every
                // other failure, or a null message, becomes a 500 with the original message.
                if (e.getMessage() != null && e.getMessage().contains("Couldn't resolve host name")) {
                    throw new BadRequestException(e.getMessage());
                } else {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            return Response.ok(items).build();
        }

        // Replaces each mobile unit's system pool UUID with the matching pool's name
        private List<MobileUnit> setAttributes(DDMC ddmc, List<MobileUnit> mobileUnits)
                throws ErrinfoException
        {
            // Pools are fetched once per call and searched for each unit. With n units and p pools
            // this costs one fetch and up to n times p UUID comparisons.
            List<SystemPool> systemPools = Arrays.asList(ddmc.fetchAppliancePools());
            for (MobileUnit mobileUnit : mobileUnits) {
                // findFirst takes the first pool whose UUID equals the unit's pool value, so
                // duplicate UUIDs resolve to the earlier pool in fetch order.
                Optional<SystemPool> mobileUnitSysPool = systemPools.stream()
                        .filter(systemPool -> systemPool.getUuid().equals(mobileUnit.getSystemPool())).findFirst();
                // A unit whose pool value matches no fetched UUID keeps that value. With one pool
                // {u1: P1}, a unit holding u1 becomes P1, while a unit holding u2 stays u2.
                if (mobileUnitSysPool.isPresent()) {
                    mobileUnit.setSystemPool(mobileUnitSysPool.get().getName());
                }

            }
            // The units are changed in place, and the same list instance is returned.
            return mobileUnits;
        }
    }

    /**
     * Sub-resource representing certificates
     *
     */
    public class Certificates {
        /**
         * Tells the caller to use HTTP POST to fetch the certificates
         *
         * @param ui : Context object for generating link relative to the application root
         * @return An instance of XmlMsg with the redirection message
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {
            // The GET carries no data and only points the caller to POST.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0287",
                    "To fetch the certificates,issue the {0} request "
                            + "with the required parameters to this URL.", "HTTP POST");
        }

        /**
         * Gets all certificates info
         *
         * @param ui    : Context object for generating link relative to the application root
         * @param param : Xml SmartScale Certificate Details
         * @return A response holding an XmlSmartscaleCertificateList
         * @throws WebApiException If web error
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        @Consumes({ MediaType.APPLICATION_JSON })
        public Response post(@Context UriInfo ui, XmlSmartScaleCertificateInput param) throws WebApiException {
            // Validation of the certificate input runs before the agent is created.
            param.validatePost();

            XmlSmartscaleCertificateList certificateList = new XmlSmartscaleCertificateList();
            List<XmlDDInspect.XmlCertificate> certificates = new ArrayList<>();

            // Certificates come from a DataDomain agent built from the management host and the
            // request host, not from a DDMC client. No user, password or certificate from the body
            // is passed to it.
            DataDomain ddResource = new DataDomain(param.getManagementHost(), ui.getRequestUri().getHost());
            ddResource.setManagementHost(param.getManagementHost());
            // Host and port are set on the agent after construction and before retrieval, so the
            // port from the body is in place when certificates are read.
            ddResource.setManagementPort(param.getManagementPort());
            ddResource.setPerformHidden(true);

            try {
                // The retrieved certificates are copied into a list created by this method, which
                // then becomes the response items.
                certificates.addAll(ddResource.retrieveCertificates());
            } catch (ErrinfoException | JniErrorinfoException e) {
                // Both client exception types collapse into one generic localized 500. The
                // underlying message is not passed on, and this path never returns a 400 for an
                // unknown host.
                throw InternalServerErrorException.create("i18n_webapi_0288", "Unable to retrieve certificates");
            }


            certificateList.setItems(certificates);

            return Response.ok(certificateList).build();
        }
    }

    /**
     * Sub-resource representing mobile users info.
     *
     */
    public class MobileBoostUsers {
        /**
         * Tells the caller to use HTTP POST to fetch the mobile boost users
         *
         * @param ui : Context object for generating link relative to the application root
         * @return An instance of XmlMsg
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlMsg get(@Context UriInfo ui) {
            // The GET carries no data and only points the caller to POST.
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0289",
                    "To fetch the mobile boost users,issue the {0} request "
                            + "with required parameters to this URL.", "HTTP POST");
        }

        /**
         * Gets all mobile boost users related info
         *
         * @param ui    : Context object for generating link relative to the application root
         * @param param : Mobile boost user input
         * @return A response holding an XmlSmartscaleUsersList
         * @throws WebApiException If web error
         */
        @POST
        @Produces(MediaType.APPLICATION_JSON)
        @Consumes({ MediaType.APPLICATION_JSON })
        public Response post(@Context UriInfo ui, XmlSmartScaleUserInput param) throws WebApiException {
            // Validation of the user input runs before the client is created.
            param.validatePost();

            // Mobile boost users need only the management connection details, so the shorter
            // constructor is used.
            DDMC ddmc = new DDMC(ui.getRequestUri().getHost(), param.getManagementHost(), param.getManagementPort(),
                    param.getManagementUser(), param.getManagementPassword(), param.getManagementCertificate());

            XmlSmartscaleUsersList items = new XmlSmartscaleUsersList();

            try {
                // The fetched array is wrapped as a fixed-size list, and its size becomes the
                // count.
                items.setItems(Arrays.asList(ddmc.fetchMBUs()));
                items.setCount(items.getItems().size());
            } catch (ErrinfoException e) {
                // A host-resolution message maps to 400, and anything else maps to 500 with the
                // original message.
                if (e.getMessage() != null && e.getMessage().contains("Couldn't resolve host name")) {
                    throw new BadRequestException(e.getMessage());
                } else {
                    throw new InternalServerErrorException(e.getMessage());
                }
            }
            return Response.ok(items).build();
        }
    }
}
