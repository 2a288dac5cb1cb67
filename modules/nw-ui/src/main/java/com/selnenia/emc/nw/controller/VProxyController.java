package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwVproxyBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.emc.nw.model.VProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class VProxyController extends BaseController {
    Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Autowired
    RestTemplate restTemplate;

    @Autowired
    RestService restService;

    @Autowired
    @Qualifier("NwVproxyBusiness")
    private NwVproxyBusiness nwVproxyBusiness;

    /**
     * Get the list of available proxies
     *
     * @param req request from client
     * @param vcenterHostName name of vCenter to filter proxies by
     * @param esxHostname name of ESX host to filter proxies by
     * @return all NW managed proxies matching the filters
     * @throws RestException vProxy retrieval failure
     */
    @RequestMapping(value = "/api/vproxies", method = RequestMethod.GET,
            produces = "application/json")
    public RestResponse<?> getVproxies(@Context HttpServletRequest req,
                                       @RequestParam(name = "vcenterHostname", required = false)
                                               String vcenterHostName,
                                       @RequestParam(name = "esxHostname", required = false)
                                               String esxHostname) throws RestException {
        logger.debug("GET /api/vproxies/");

        List<VProxy> vproxies = nwVproxyBusiness.getVproxies(restService.getConnInfo(req),
                vcenterHostName, esxHostname);
        return new RestResponse<>(vproxies);
    }

    /**
     * Get the available proxy
     *
     * @param req request from client
     * @param id proxy identifier
     * @return NW managed vProxy
     * @throws RestException vProxy retrieval failure
     */
    @RequestMapping(value = "/api/vproxies/{id}", method = RequestMethod.GET,
            produces = "application/json")
    public RestResponse<?> getVproxy(@Context HttpServletRequest req,
                                     @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("GET /api/vproxies/" + id);

        VProxy vProxy = nwVproxyBusiness.getVproxy(restService.getConnInfo(req), id);
        return new RestResponse<>(vProxy);
    }

    /**
     * Update proxy
     *
     * @param req     request from client
     * @param name proxy name
     * @param proxy updated proxy object
     * @throws RestException if an error occurs
     */
    @RequestMapping(value = "/api/vproxies/{name}", method = RequestMethod.PUT,
            produces = "application/json")
    @ResponseStatus(value = HttpStatus.OK)
    public void updateVproxy(@Context HttpServletRequest req,
                             @PathVariable(name = "name", required = true) String name,
                             @RequestBody VProxy proxy) throws RestException {
        logger.debug("PUT /api/vproxies/" + name);

        nwVproxyBusiness.updateVproxy(restService.getConnInfo(req), name, proxy);
    }

    /**
     * Delete proxy
     *
     * @param req     request from client
     * @param id proxy identifier
     * @throws RestException if an error occurs
     */
    @RequestMapping(value = "/api/vproxies/{id}", method = RequestMethod.DELETE,
            produces = "application/json")
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteVproxy(@Context HttpServletRequest req,
                             @PathVariable(name = "id", required = true) String id)
            throws RestException {
        logger.debug("DELETE /api/vproxies/" + id);

        nwVproxyBusiness.deleteVproxy(restService.getConnInfo(req), id);
    }

    /**
     * Add one or more proxies. Failures are only reported when a single proxy is added.
     *
     * @param req     request from client
     * @param vproxies proxies to add
     * @return job ids of the proxies that were added
     * @throws RestException if the only requested proxy couldn't be added
     */
    @RequestMapping(value = "/api/vproxies/addProxies", method = RequestMethod.POST,
            produces = "application/json")
    public RestResponse<?> addVproxies(@Context HttpServletRequest req,
                                       @RequestBody(required = true)
                                               List<VProxy> vproxies)
            throws RestException {
        logger.debug("POST /api/vproxies/addProxies");

        List<String> jobIds = new ArrayList<>();
        for (VProxy vproxy: vproxies) {
            try {
                String jobId = nwVproxyBusiness.addVproxy(restService.getConnInfo(req), vproxy);
                jobIds.add(jobId);
            } catch (RestException e) {
                if (vproxies.size() == 1) {
                    Locale userLocale = (Locale) req.getAttribute("userLocale");
                    String errorMessage = LocaleTranslator.getLocale(
                            "controller.vproxy.add.request.error", null, userLocale);

                    throw new RestException(errorMessage, 500);
                }
            }
        }

        return new RestResponse<>(jobIds);
    }
}
