/*
 * Serves the aggregated virtual-machine list as JSON. The constructor binds a VMwareVmDataAdapter
 * to the nsrdb session of the caller's WebAuth. get passes the q filter and fl field list to
 * WebLogic.getItemListNoLink. Item links are attached only afterwards, and only when the verbose
 * header asks for them.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VMwareVmDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVMwareVmList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.List;

public class VmsAggregated {
    private WebAuth auth;
    private DataAdapter<XmlVMwareVm, Object> adapter;

    public VmsAggregated(WebAuth auth) throws WebApiException{
        this.auth = auth;
        this.adapter = new VMwareVmDataAdapter(WebApiSessions.getNsrdb(auth));        
    }

    @GET
    @Produces("application/json")
    public XmlVMwareVmList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl)
                    throws WebApiException {
        XmlVMwareVmList result = WebLogic.getItemListNoLink(q, fl, auth, adapter, new XmlVMwareVmList());
        if (WebUtils.isVerbose(verbose)) {
            List<XmlVMwareVm> items = result.getItems();
            // Links are built from the request's UriInfo under the "/vms" path. Without the
            // verbose header the items are returned exactly as the list call produced them.
            WebUtils.setVmItemLink(items, ui, auth, "/vms");
        }
        return result;
    }
}
