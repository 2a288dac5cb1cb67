/*
 * Read-only REST endpoints for CloudBoost appliances, backed by one data adapter built from the
 * session's nsrdb. The list GET hands the filter q and the field list fl to WebLogic.getItemList.
 * The {id} path returns an inner resource whose GET fetches one appliance through
 * WebLogic.getItemNoLink.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.CloudBoostApplianceDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlCloudBoostAppliance;
import com.emc.nw.webapi.xml.XmlCloudBoostApplianceList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

public class CloudBoostAppliances {

    private WebAuth  auth;
    private DataAdapter<XmlCloudBoostAppliance, XmlCloudBoostAppliance>  adapter;

    public CloudBoostAppliances(
            WebAuth auth) throws WebApiException {

        this.auth = auth;
        this.adapter = new CloudBoostApplianceDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlCloudBoostApplianceList get(
                    @Context UriInfo     ui,
                    @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                    @QueryParam("q") QueryFilterParser  q,
                    @QueryParam("fl")    QueryFieldParser  fl)
                    		throws WebApiException {

        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlCloudBoostApplianceList());
    }

    /**
     * A new inner resource is made for each {id} request and shares this instance's auth and
     * adapter.
     */
    @Path("{id}")
    public CloudBoostAppliance cloudBoostAppliance() {
        return new CloudBoostAppliance();
    }

    /**
     * Inner class, so its handler reaches the outer auth and adapter; it defines only GET.
     */
    public class CloudBoostAppliance {

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlCloudBoostAppliance get(
                        @Context UriInfo     ui,
                        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                        @PathParam(value="id") String encId)
                        		throws WebApiException {

            // Unlike the list, no filter or field list applies here; the id is passed as it came
            // from the path.
            return WebLogic.getItemNoLink(encId, auth, adapter);
        }
    }
}
