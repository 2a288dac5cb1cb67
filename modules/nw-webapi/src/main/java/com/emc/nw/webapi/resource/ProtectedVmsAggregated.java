/*
 * Lists protected VMs without a hypervisor argument, choosing the adapter by URL version as the
 * per-hypervisor resource does, though here both adapters are built over Nsrdb and Mmdb. The list
 * is fetched with no links at all; only when the verbose header is set are per-item links added
 * afterwards under "/protectedvms". On the V3 path the VBA flag from the X-NW-VBA-QUERY header is
 * stored on the adapter before the query runs.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapterV3;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVmList;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVMwareVmList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.List;

public class ProtectedVmsAggregated {

	private WebAuth auth;

	private DataAdapter<XmlVMwareVm, Object> adapter;
	private DataAdapter<XmlVMwareProtectedVm, Object> adapterV3;

	public ProtectedVmsAggregated(WebAuth auth) throws WebApiException {
		this.auth = auth;
		// Only one of adapter and adapterV3 is ever set; the get method tells the cases apart by
		// checking adapterV3 for null.
		if (auth.getUrlVersion() >= V3.API_VERSION) {
			adapterV3 = new VMwareProtectedVmDataAdapterV3(WebApiSessions.getNsrdb(auth), WebApiSessions.getMmdb(auth));
		} else {
			adapter = new VMwareProtectedVmDataAdapter(WebApiSessions.getNsrdb(auth), WebApiSessions.getMmdb(auth));
		}

	}

	@GET
	@Produces("application/json")
	public Object get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue, @QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException {
		Object result = null;
		boolean isVba = WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion());

		if (adapterV3 != null) {
			((VMwareProtectedVmDataAdapterV3) adapterV3).setVbaQuery(isVba);
			// getItemListNoLink takes no UriInfo, so any links come only from the verbose step
			// below.
			result = WebLogic.getItemListNoLink(q, fl, auth, adapterV3, new XmlVMwareProtectedVmList());
		} else
			result = WebLogic.getItemListNoLink(q, fl, auth, adapter, new XmlVMwareVmList());
		// The cast of result in each branch matches the list type created in the same branch
		// above, because both checks use adapterV3.
		if (WebUtils.isVerbose(verbose)) {
			if (adapterV3 != null) {
				((VMwareProtectedVmDataAdapterV3) adapterV3).setVbaQuery(isVba);
				List<XmlVMwareProtectedVm> items = ((XmlVMwareProtectedVmList) result).getItems();
				// Each item link is built from ui and auth under "/protectedvms", so it points at
				// the per-VM resource and not at this aggregated one.
				WebUtils.setProtectedVmItemLink(items, ui, auth, "/protectedvms");
			} else {
				List<XmlVMwareVm> items = ((XmlVMwareVmList) result).getItems();
				WebUtils.setVmItemLink(items, ui, auth, "/protectedvms");
			}
		}
		// The return type is Object because the list type depends on the URL version.
		return result;

	}

}
