/*
 * Exposes the mobile storage unit REST resources: listing and creating units, reading, updating
 * and deleting one unit by its encoded id, and two operations per unit that reach the unit's
 * management host. Plain CRUD goes through WebLogic with one adapter, built per instance over the
 * session's resource database. The per-id locator returns inner-class instances, so every handler
 * uses the enclosing auth and adapter. Both operations load the unit, then call validateMSU to
 * confirm the management host still reports a unit of that name, and only then contact the host
 * through a DDMC or DataDomain object.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.DDMC;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.MobileUnit;
import com.emc.nw.comm.msg.MsuRetentionLockInfo;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.SUInfo;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.MobileStorageUnitDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.DataDomain;
import com.emc.nw.webapi.xml.XmlDDFolderList;
import com.emc.nw.webapi.xml.XmlEnumDataDomainRetentionLockMode;
import com.emc.nw.webapi.xml.XmlEnumMSUState;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMSUCredentials;
import com.emc.nw.webapi.xml.XmlMobileStorageUnit;
import com.emc.nw.webapi.xml.XmlMobileStorageUnitList;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlStorageUnitInfoResponse;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MobileStorageUnits {
	private static final String TITLE_LIST_FOLDERS = "List the folders";
	private static final String TITLE_READ_UNIT = "Read Storage Unit Information";

	private WebAuth auth;
	/**
	 * Created in the constructor as a MobileStorageUnitDataAdapter; fetchCredentials casts it back
	 * to that type to reach its RAP, so assigning any other adapter type would break that cast.
	 */
	private DataAdapter<XmlMobileStorageUnit, XmlMobileStorageUnit> adapter;

	public MobileStorageUnits(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
		adapter = new MobileStorageUnitDataAdapter(WebApiSessions.getNsrdb(auth));
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlMobileStorageUnitList get(@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException {

		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlMobileStorageUnitList());
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlMobileStorageUnit item) throws WebApiException {

		return WebLogic.post(ui, item, auth, adapter);
	}

	@Path("{id}")
	public MobileStorageUnit device() {
		return this.new MobileStorageUnit();
	}

	public class MobileStorageUnit {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMobileStorageUnit get(@Context UriInfo ui,
				@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId)
				throws WebApiException {
			XmlMobileStorageUnit result = WebLogic.getItem(encId, auth, adapter);
			// Only verbose requests get the extra titled links to the two operation URLs, appended
			// to the links getItem already placed on the result.
			if (WebUtils.isVerbose(verbose)) {
				Collection<XmlLink> links = result.getLinks();
				List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
				localizerMessages.add(
						new LocalizerMessage("/op/listfolders", "i18n_webapi_0081", TITLE_LIST_FOLDERS));
				localizerMessages.add(
						new LocalizerMessage("/op/readunit", "i18n_webapi_0059", TITLE_READ_UNIT));
				links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
			}
			return result;
		}

		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException {
			return WebLogic.delete(encId, auth, adapter);
		}

		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@PathParam("id") String encId, XmlMobileStorageUnit item) throws WebApiException {
			// State checks run only when the body carries a state; other updates go straight to
			// WebLogic.put without loading the stored unit. Net effect: READY_FOR_MIGRATION and
			// MIGRATING are always refused, and PREPARE_FOR_MIGRATION is refused only when the
			// stored state is READY_FOR_MIGRATION. For example, stored READY_FOR_MIGRATION with
			// requested PREPARE_FOR_MIGRATION hits the first branch, while any stored state with
			// requested MIGRATING is refused by one branch or the other.
			if (item.getMsuState() != null) {
				// to update state
				XmlMobileStorageUnit xmlMsuUnit = adapter.getItem(WebLogic.checkItemExist(encId, auth, adapter));
				if (XmlEnumMSUState.READY_FOR_MIGRATION.equals(xmlMsuUnit.getMsuState())
						&& (XmlEnumMSUState.PREPARE_FOR_MIGRATION.equals(item.getMsuState())
								|| XmlEnumMSUState.MIGRATING.equals(item.getMsuState()))) {
					throw BadRequestException.create("i18n_webapi_0257",
							"Cannot update the msu state to {0}. This state will be automatically updated by the Networker server.",
							item.getMsuState().getXmlValue());
				} else if (XmlEnumMSUState.READY_FOR_MIGRATION.equals(item.getMsuState())
						|| XmlEnumMSUState.MIGRATING.equals(item.getMsuState())) {
					throw BadRequestException.create("i18n_webapi_0257",
							"Cannot update the msu state to {0}. This state will be automatically updated by the Networker server.",
							item.getMsuState().getXmlValue());
				}
			}
			return WebLogic.put(encId, item, auth, adapter);
		}

		@Path("/op/listfolders")
		public MSUListFolders listFolders() {
			return MobileStorageUnits.this.new MSUListFolders();
		}

		@Path("/op/readunit")
		public MSURetentionLock getRetentionLockInfo() {
			return MobileStorageUnits.this.new MSURetentionLock();
		}
	}

	public class MSUListFolders {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@QueryParam("q") QueryFilterParser q,
				@QueryParam("fl") QueryFieldParser fl, @QueryParam("type") String type)
				throws WebApiException {
			// A GET carries no credentials, so it only returns a localised message pointing the
			// caller at POST.
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0258",
					"To retrieve folders under the storage unit, issue an HTTP POST request to this URL with 'username' and 'password' in the body.");
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public XmlDDFolderList listFolders(@Context UriInfo uriInfo, @PathParam("id") String msuName,
				XmlMSUCredentials credentials) throws WebApiException, ErrinfoException, JniErrorinfoException {
			// The body is validated before any lookup or remote call, so a bad body fails without
			// touching the management host.
			WebUtils.validatePost(credentials, auth.getUrlVersion());
			XmlMobileStorageUnit msu = WebLogic.getItem(msuName, auth, adapter);
			validateMSU(uriInfo, msu);
			// The DataDomain session logs in with the caller's username and password, while the
			// management fields come from the stored unit; the server name is the host part of the
			// request URI.
			DataDomain ddResource = getDDResource(msu, uriInfo.getRequestUri().getHost(), credentials);
			SUInfo suInfo = getSUInfo(msu, credentials);
			XmlDDFolderList folders = new XmlDDFolderList();
			DataDomainSystems ddSystems = new DataDomainSystems(auth);
			String[] suFolders = ddResource.getFolders(suInfo, true, msuName);
			// When the host returns null or no folders, the empty list is returned with its items
			// and count left unset.
			if (suFolders != null && suFolders.length > 0) {
				folders.setItems(ddSystems.getXmlFolders(uriInfo, msuName, suFolders, ddResource, suInfo, true));
				folders.setCount(folders.getItems().size());
			}
			return folders;
		}

		private DataDomain getDDResource(XmlMobileStorageUnit msu, String server, XmlMSUCredentials credentials) {
			DataDomain ddResource = new DataDomain(msu.getManagementHost(), server);
			ddResource.setUserName(credentials.getUsername());
			ddResource.setPassword(credentials.getPassword());
			ddResource.setRemoteHost(msu.getManagementHost());
			ddResource.setManagementHost(msu.getManagementHost());
			ddResource.setManagementPort(msu.getManagementPort().toString());
			ddResource.setManagementUser(msu.getManagementUser());
			ddResource.setManagementPassword(msu.getManagementPassword());
			return ddResource;
		}

		private SUInfo getSUInfo(XmlMobileStorageUnit msu, XmlMSUCredentials credentials) {
			SUInfo suInfo = new SUInfo();
			suInfo.setSsMsu(msu.getMsuName());
			suInfo.setUsername(credentials.getUsername());
			suInfo.setPassword(credentials.getPassword());
			suInfo.setSsPoolAccessIPs(msu.getPoolAccessIPs());
			return suInfo;
		}
	}

	public class MSURetentionLock {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@QueryParam("q") QueryFilterParser q,
				@QueryParam("fl") QueryFieldParser fl, @QueryParam("type") String type)
				throws WebApiException {
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0259",
					"To retrieve retention lock information, issue an HTTP POST request to this URL with an empty body.");
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public XmlStorageUnitInfoResponse getRetentionLockInfo(@Context UriInfo uriInfo,
				@PathParam("id") String msuName) throws WebApiException, ErrinfoException, JniErrorinfoException {
			XmlMobileStorageUnit msu = WebLogic.getItem(msuName, auth, adapter);
			validateMSU(uriInfo, msu);
			// This DDMC gets the management password from fetchCredentials passed through
			// NsrUtils.rapDecrypt, then reads the unit by its MSU name.
			DDMC ddmc = getDDMCDetails(uriInfo.getRequestUri().getHost(), msu);
			ddmc.setManagementPassword(NsrUtils.rapDecrypt(ddmc.getManagementPassword()));
			return postProcessRLInfo(ddmc.readUnit(msu.getMsuName()));
		}

		/**
		 * Turns the raw strings of MsuRetentionLockInfo into typed fields, with null values
		 * replaced by empty strings so the checks cannot throw. Status is true only for a value
		 * equal to "ENABLED" ignoring case, such as "enabled"; null, blank or any other text gives
		 * false. Type maps "governance" or "compliance" in any case to the matching mode, and
		 * anything else, including null, to NONE.
		 */
		private XmlStorageUnitInfoResponse postProcessRLInfo(MsuRetentionLockInfo readUnit) {
			XmlStorageUnitInfoResponse rlResponse = new XmlStorageUnitInfoResponse();
			String rlEnabled = (readUnit.getRetentionLockEnabled() != null) ? readUnit.getRetentionLockEnabled() : "";
			String rlType = (readUnit.getRetentionLockType() != null) ? readUnit.getRetentionLockType() : "";
			rlResponse.setRlStatus(!rlEnabled.trim().isEmpty() && rlEnabled.toUpperCase().equals("ENABLED"));
			rlResponse.setRlType(
					!rlType.trim().isEmpty() && rlType.toUpperCase().equals("GOVERNANCE") ? XmlEnumDataDomainRetentionLockMode.Governance
							: (!rlType.trim().isEmpty() && rlType.toUpperCase().equals("COMPLIANCE")
									? XmlEnumDataDomainRetentionLockMode.Compliance
									: XmlEnumDataDomainRetentionLockMode.NONE));
			// Both periods are divided by 60 with long integer division, so the remainder is
			// dropped: 150 becomes 2 and 59 becomes 0.
			rlResponse.setRlMinValue(readUnit.getRetentionLockPeriodMin() / 60L);
			rlResponse.setRlMaxValue(readUnit.getRetentionLockPeriodMax() / 60L);
			return rlResponse;
		}
	}

	/**
	 * Shared by both operations; the server argument is the request host, and the password is read
	 * from the resource database instead of being taken from the unit passed in.
	 */
	private DDMC getDDMCDetails(String server, XmlMobileStorageUnit msu) throws WebApiException {
		DDMC ddmc = new DDMC(server, msu.getManagementHost(), msu.getManagementPort().toString(),
				msu.getManagementUser(), fetchCredentials(msu.getName()), msu.getManagementCertificate());
		return ddmc;
	}

	/**
	 * Looks up the unit resource by name, asking only for its "management password" attribute, and
	 * returns that value from the first match. A null or empty result raises BadRequest; a null
	 * first entry leaves the result as the empty string.
	 */
	private String fetchCredentials(String msuName) throws WebApiException {
		String password = "";
		ArrayList<Attr> query = new ArrayList<Attr>(1);
		query.add(new Attr("name", msuName));
		ArrayList<Attr> show = new ArrayList<Attr>(2);
		show.add(new Attr("management password"));

		List<Resource> resources = ((MobileStorageUnitDataAdapter) adapter).getRap().getResources(query, show);

		if (resources != null && !resources.isEmpty()) {
			if (resources.get(0) != null) {
				password = resources.get(0).getAttr("management password").getValue();
			}
		} else {
			throw BadRequestException.create("i18n_webapi_0260", "The Mobile Storage Unit is invalid");
		}
		return password;
	}

	/**
	 * Guards both operations: throws BadRequest unless the management host lists a mobile unit
	 * whose name equals the stored MSU name. The fetched password is passed through
	 * NsrUtils.rapDecrypt on this local DDMC before fetchMobileUnits, and the host comes from the
	 * absolute path of the request.
	 */
	private void validateMSU(UriInfo uriInfo, XmlMobileStorageUnit msu) throws WebApiException, ErrinfoException {
		DDMC ddmc = getDDMCDetails(uriInfo.getAbsolutePath().getHost(), msu);
		ddmc.setManagementPassword(NsrUtils.rapDecrypt(ddmc.getManagementPassword()));
		MobileUnit[] mobileUnits = ddmc.fetchMobileUnits();
		if (Arrays.stream(mobileUnits)
				.anyMatch(mobileUnit -> mobileUnit.getName().equals(msu.getMsuName())) == false) {
			throw BadRequestException.create("i18n_webapi_0261",
					"The mobile storage unit referenced in the resource is not available.");
		}
	}
}
