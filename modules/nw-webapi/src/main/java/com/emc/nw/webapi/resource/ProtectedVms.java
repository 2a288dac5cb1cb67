/*
 * Serves protected VMs for one hypervisor: a filtered list, one VM by id, and the backups of one
 * VM through the "{vm-uuid}/backups" sub resource. The constructor picks the data source from the
 * request's URL version: at or above V3.API_VERSION it builds the V3 adapter over both Nsrdb and
 * Mmdb, otherwise the older adapter over Mmdb alone. Exactly one adapter field is set, and every
 * handler branches on adapterV3 being non-null. On the V3 path each GET first stores the VBA flag
 * from the X-NW-VBA-QUERY header on that shared adapter, then runs the lookup.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapter;
import com.emc.nw.webapi.adapter.VMwareProtectedVmDataAdapterV3;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVmList;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVMwareVmList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProtectedVms {

	private WebAuth auth;

	/**
	 * Set only below V3.API_VERSION; null whenever adapterV3 is set.
	 */
	private DataAdapter<XmlVMwareVm, Object> adapter;
	private DataAdapter<XmlVMwareProtectedVm, Object> adapterV3;

	/**
	 * Kept so that vmBackups can pass the same hypervisor on to VmBackups.
	 */
	private String hypervisor;

	public ProtectedVms(WebAuth auth, String hypervisor) throws WebApiException {
		this.auth = auth;
		if (auth.getUrlVersion() >= V3.API_VERSION) {
			adapterV3 = new VMwareProtectedVmDataAdapterV3(WebApiSessions.getNsrdb(auth), WebApiSessions.getMmdb(auth),
					hypervisor);
		} else {
			adapter = new VMwareProtectedVmDataAdapter(WebApiSessions.getMmdb(auth), hypervisor);
		}
		this.hypervisor = hypervisor;

	}

	@GET
	@Produces("application/json")
	public Object get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue, @QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException {
		// The flag depends on both the header value and the URL version; the older path computes
		// it but never uses it.
		boolean isVba = WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion());
		// The cast is needed because the field is typed as DataAdapter, which has no setVbaQuery;
		// the flag has to be set before getItemList reads through the adapter.
		if (adapterV3 != null) {
			((VMwareProtectedVmDataAdapterV3) adapterV3).setVbaQuery(isVba);
			return WebLogic.getItemList(ui, verbose, q, fl, auth, adapterV3, new XmlVMwareProtectedVmList());
		}
		// The list type differs by version, so the method returns Object.
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlVMwareVmList());
	}

	@Path("{id}")
	public Vm getVm() {
		return new Vm();
	}

	public class Vm {
		@GET
		@Produces("application/json")
		public Object get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@HeaderParam("X-NW-VBA-QUERY") String vbaQueryTypeValue, @PathParam("id") String encId)
				throws WebApiException {

			Object result = null;
			boolean isVba = WebUtils.isVbaBackupQueryType(vbaQueryTypeValue, auth.getUrlVersion());
			if (adapterV3 != null) {
				((VMwareProtectedVmDataAdapterV3) adapterV3).setVbaQuery(isVba);
				result = WebLogic.getItem(encId, auth, adapterV3);
			} else {
				result = WebLogic.getItem(encId, auth, adapter);
			}
			// In verbose mode a titled "/backups" link is appended to the item's links; the cast
			// must match the item type of the adapter that produced result.
			if (WebUtils.isVerbose(verbose)) {
				Collection<XmlLink> links = null;
				if (adapterV3 != null) {
					links = ((XmlVMwareProtectedVm) result).getLinks();
				} else {
					links = ((XmlVMwareVm) result).getLinks();
				}
				List<LocalizerMessage> localizerMessages = new ArrayList<>();
				localizerMessages.add(new LocalizerMessage("/backups", "i18n_webapi_0011", "List of backups"));
				links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
			}
			return result;

		}
	}

	@Path("{vm-uuid}/backups")
	public VmBackups vmBackups(@PathParam("vm-uuid") String encId) throws WebApiException {
		// The id is decoded here because both the existence check and VmBackups receive the plain
		// id, not the path form.
		String id = UriUtils.decode(encId);
		if (adapterV3 != null) {
			// If this check throws WebApiException, the method exits before any VmBackups is
			// built.
			adapterV3.checkItemExist(id);
		} else {
			adapter.checkItemExist(id);
		}
		return new VmBackups(auth, hypervisor, id);
	}

}
