/*
 * Serves REST endpoints where a caller POSTs an XmlBrowse body naming a remote host and agent
 * type, and gets back the result of inspecting that host. The top-level POST accepts only SQL VDI
 * or SAP HANA. It builds an Inspectable through getInspectableInstance, checks that the host's
 * remote-agent list contains that backup type, and then returns inspect()'s output. Per-type
 * sub-resources (datadomain, saphana, exchange, sqlvdi, ndmp, nas) are gated by checkApiVersion
 * and all pass through getInspect, which fills in or checks the type, validates, builds the
 * Inspectable and sometimes verifies the agent list. GET handlers only return a localized hint
 * pointing to POST; the only shared state is the WebAuth given at construction.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.RemoteAgentDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.DataDomain;
import com.emc.nw.webapi.remoteagent.Exchange;
import com.emc.nw.webapi.remoteagent.Inspectable;
import com.emc.nw.webapi.remoteagent.NAS;
import com.emc.nw.webapi.remoteagent.NDMP;
import com.emc.nw.webapi.remoteagent.SAPHANA;
import com.emc.nw.webapi.remoteagent.SQLVDI;
import com.emc.nw.webapi.xml.XmlBrowse;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlRemoteAgentList;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Inspect {
	private static final Logger logger = LoggerFactory.getLogger(Inspect.class);
	
	/**
	 * Used for every session lookup, for agent construction and for the URL version gate; it is
	 * fixed per instance, so all nested resources share it.
	 */
	private WebAuth auth;
	
	public Inspect(WebAuth auth) {
		this.auth = auth;
	}
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlMsg get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl,
            @QueryParam("type") String type)
			throws WebApiException {
		// All query and header parameters are ignored; the reply is always the same redirection
		// message.
		return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0240","To inspect client, issue an HTTP POST request to this URL with 'hostname' in body.");
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlBrowse item) throws WebApiException {
		// The request is rejected here when the agent type is null; a body with a type but no
		// hostname passes here and is caught at the later null check.
		if (item == null || item.getRemoteAgentType() == null) {
			throw BadRequestException.create("i18n_webapi_0241", "Provide hostname and remote agent type details.");
		}else if(!XmlEnumRemoteAgentBackupType.SQL_VDI.equals(item.getRemoteAgentType())  && 
				!XmlEnumRemoteAgentBackupType.SAP_HANA.equals(item.getRemoteAgentType())){
			throw BadRequestException.create("i18n_webapi_0242","Unsupported agent type: {0}. Supported agent types are: {1}, {2}", item.getRemoteAgentType().getXmlValue(), 
													XmlEnumRemoteAgentBackupType.SQL_VDI.getXmlValue(), XmlEnumRemoteAgentBackupType.SAP_HANA.getXmlValue());
		}
		// Validation runs before the instance is built, so malformed bodies fail before any host
		// lookup.
		item.validatePost();
		// A null performHidden is passed because this path never builds a DataDomain inspector,
		// given the type check above.
		Inspectable<?> inspect = getInspectableInstance(item, null);
		if (item.getRemoteHostname() == null || item.getRemoteAgentType() == null) {
			throw BadRequestException.create("i18n_webapi_0244","Unsupported agent type {0} or {1}.",item.getRemoteAgentType(), item.getRemoteHostname());
		}
		// The session is opened against the requested remote host, so the agent list below
		// describes that host.
		RemoteAgentDataAdapter adapter = new RemoteAgentDataAdapter(WebApiSessions.getLadb(auth, item.getRemoteHostname()));
		List<QueryFilter> qf = new ArrayList<QueryFilter>();
		// The filter matches backupType against the enum's attribute value, so only agents of the
		// requested type are counted.
		qf.add(new QueryFilter("backupType", Arrays.asList(item.getRemoteAgentType().getAttrValue())));
		QueryFilterParser qfp = new QueryFilterParser(qf);

		XmlRemoteAgentList agentList = WebLogic.getItemList(ui, null, qfp, null, 
				auth, adapter, new XmlRemoteAgentList());
		
		// A null list or a count of zero ends the request with 400 before any inspection is
		// attempted.
		if (agentList == null || agentList.getCount().intValue() < 1) {
			throw BadRequestException.create("i18n_webapi_0243","Unsupported agent type {0} for the hostname {1}.", item.getRemoteAgentType(),item.getRemoteHostname());
		}

		return Response.ok(inspect.inspect()).build();
	}
	
	/**
	 * Maps the body's agent type to an Inspectable and copies the type-specific fields onto it.
	 * The server defaults to the local machine's hostname; if that lookup fails, the error is only
	 * logged and null is passed on as the server.
	 */
	private Inspectable<?> getInspectableInstance(XmlBrowse item, Boolean performHidden) throws BadRequestException, InternalServerErrorException { 
		String remoteHost = item.getRemoteHostname();
		String server = item.getServerName();
		
		if (server == null) {
		    try {
		        server = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                logger.error("Error occured on attempting to find hostname.", e);
            }
		}
		
		// Callers reach here with a non-null type: getInspect sets it in populateRemoteAgentType,
		// and the top-level post checks it first.
		switch(item.getRemoteAgentType()) {
			case SQL_VDI:
				return new SQLVDI(auth, remoteHost, server);
			case SAP_HANA:
				return new SAPHANA(auth, remoteHost, server);
			case Microsoft_Exchange_Server:
				return new Exchange(auth, remoteHost, server);
			case NDMP:
				// NDMP is the one constructor-plus-credentials case; the user name and password
				// come straight from the body.
				NDMP ndmpRes = new NDMP(auth, remoteHost, server);
				ndmpRes.setUserName(item.getUserName());
				ndmpRes.setPassword(item.getPassword());
				return ndmpRes;
            case NAS:
                NAS nas = new NAS(auth, remoteHost, server);
                nas.setNasManagementUser(item.getNasManagementUser());
                nas.setNasManagementPassword(item.getNasManagementPassword());
                // Unlike the other setters, setNdmpDetails receives the whole body.
                nas.setNdmpDetails(item);
                nas.setNasSaveSet(item.getNasSaveSet());
                return nas;
			case DataDomain:
				// DataDomain is built without auth and receives it through setAuth. It also gets
				// the certificate, management-endpoint and performHidden settings, which only the
				// datadomain sub-resource supplies as non-null.
				DataDomain ddRes = new DataDomain(remoteHost, server);
				ddRes.setUserName(item.getUserName());
				ddRes.setPassword(item.getPassword());
				ddRes.setAuth(auth);
				ddRes.setFetchCertificates(item.getFetchCertificates());
				ddRes.setManagementHost(item.getManagementHost());
				ddRes.setManagementPort(item.getManagementPort());
				ddRes.setPerformHidden(performHidden);
				return ddRes;
			// Any enum constant not listed above ends here as a 400 error.
			default:
				throw BadRequestException.create("i18n_webapi_0245","Unsupported agent type: {0}. Supported agent types are: {1}, {2}, {3}, {4}, {5}", item.getRemoteAgentType().getXmlValue(),
						XmlEnumRemoteAgentBackupType.SQL_VDI.getXmlValue(), XmlEnumRemoteAgentBackupType.SAP_HANA.getXmlValue(), 
						XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server.getXmlValue(),
						XmlEnumRemoteAgentBackupType.DataDomain.getXmlValue(),
						XmlEnumRemoteAgentBackupType.NDMP.getXmlValue());	
		}
	}
	
	/**
	 * Sub-resource locator: because the version check runs before the nested resource is returned,
	 * old URL versions get 404 for both its GET and its POST.
	 */
	@Path("/datadomain")
	public InspectDataDomain inspectDataDomain(@Context UriInfo uriInfo) throws NotFoundException {
	    checkApiVersion();
		return new InspectDataDomain();
	}
	
	public class InspectDataDomain {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws WebApiException {
			return getMessage();
		}
		
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui,@HeaderParam("X-NW-UI-INTERNAL") boolean performHidden, XmlBrowse item) throws WebApiException {
			return getInspect(item, XmlEnumRemoteAgentBackupType.DataDomain, true, performHidden);
		}
	}
	
	@Path("/saphana")
	public InspectSapHana inspectSapHana(@Context UriInfo uriInfo) throws NotFoundException {
	    checkApiVersion();
		return new InspectSapHana();
	}
	
	public class InspectSapHana {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws WebApiException {
			return getMessage();
		}
		
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlBrowse item) throws WebApiException {
			// isVerify is false, so the host must report a SAP HANA agent before inspection runs.
			return getInspect(item, XmlEnumRemoteAgentBackupType.SAP_HANA, false, false);
		}
	}
	
	@Path("/exchange")
	public InspectExchange inspectExchange(@Context UriInfo uriInfo) throws NotFoundException {
	    checkApiVersion();
		return new InspectExchange();
	}
	
	public class InspectExchange {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws WebApiException {
			return getMessage();
		}
		
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlBrowse item) throws WebApiException {
			return getInspect(item, XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server, false, false);
		}
	}
	
	@Path("/sqlvdi")
	public InspectSQLVDI inspectSQLVdi(@Context UriInfo uriInfo) throws NotFoundException {
	    checkApiVersion();
		return new InspectSQLVDI();
	}
	
	public class InspectSQLVDI {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws WebApiException {
			return getMessage();
		}
		
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlBrowse item) throws WebApiException {
			return getInspect(item, XmlEnumRemoteAgentBackupType.SQL_VDI, false, false);
		}
	}
	
	@Path("/ndmp")
	public InspectNDMP InspectNDMP(@Context UriInfo uriInfo) throws NotFoundException {
	    checkApiVersion();
		return new InspectNDMP();
	}
	
	public class InspectNDMP {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws WebApiException {
			return getMessage();
		}
		
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlBrowse item) throws WebApiException {
			// Passing true skips the agent-list check for NDMP, as for NAS and DataDomain.
			return getInspect(item, XmlEnumRemoteAgentBackupType.NDMP, true, false);
		}
	}
	
	@Path("/nas")
	public InspectNAS InspectNAS(@Context UriInfo uriInfo) throws NotFoundException {
	    checkApiVersion();
	    return new InspectNAS();
	}
	
	public class InspectNAS {
	    @GET
	    @Produces(MediaType.APPLICATION_JSON)
	    public XmlMsg get() throws WebApiException {
	        return getMessage();
	    }
	    
	    @POST
	    @Consumes(MediaType.APPLICATION_JSON)
	    @Produces(MediaType.APPLICATION_JSON)
	    public Response post(@Context UriInfo ui, XmlBrowse item) throws WebApiException {
	        return getInspect(item, XmlEnumRemoteAgentBackupType.NAS, true, false);
	    }
	}

	/**
	 * Setting the type comes first so that validatePost and the switch see a non-null type. The
	 * instance is then built before the agent list is checked, so an unsupported type fails before
	 * any remote query. Only isVerify false triggers verifyAgentList: SAP HANA, Exchange and SQL
	 * VDI pass false; NDMP, NAS and DataDomain pass true.
	 */
	private Response getInspect(XmlBrowse item, XmlEnumRemoteAgentBackupType agentType, Boolean isVerify, Boolean performHidden) throws WebApiException {
		populateRemoteAgentType(item, agentType);
		item.validatePost();
		Inspectable<?> inspect = getInspectableInstance(item, performHidden);
		if (!isVerify) {
			verifyAgentList(item);
		}
		
		return Response.ok(inspect.inspect()).build();
	}
	
	/**
	 * Same backupType filter and zero-count rule as the top-level post, but built through
	 * getItemListNoLink, which takes no UriInfo.
	 */
	private void verifyAgentList(XmlBrowse item) throws WebApiException {
		List<QueryFilter> qf = new ArrayList<QueryFilter>();
		qf.add(new QueryFilter("backupType", Arrays.asList(item.getRemoteAgentType().getAttrValue())));
		QueryFilterParser qfp = new QueryFilterParser(qf);
		
		XmlRemoteAgentList agentList = WebLogic.getItemListNoLink(qfp, null, auth,  
				new RemoteAgentDataAdapter(WebApiSessions.getLadb(auth, item.getRemoteHostname())), new XmlRemoteAgentList());

		if (agentList == null || agentList.getCount().intValue() < 1) {
			throw BadRequestException.create("i18n_webapi_0243","Unsupported agent type {0} for the hostname {1}.", 
					item.getRemoteAgentType(),item.getRemoteHostname());
		}
	}

	/**
	 * Lets the URL supply the type when the body omits it. For example, a body with type SAP_HANA
	 * posted to /sqlvdi differs in attribute value and gets a 400 naming the required value.
	 */
	private void populateRemoteAgentType(XmlBrowse item, XmlEnumRemoteAgentBackupType agentType) throws BadRequestException {
		if (item.getRemoteAgentType() == null) {
			item.setRemoteAgentType(agentType);
		} else if (!item.getRemoteAgentType().getAttrValue().equals(agentType.getAttrValue())) {
			throw BadRequestException.create("i18n_webapi_0246","The value of {0} attribute must be {1}.", "type", agentType.getAttrValue());
		}
	}
	
	private XmlMsg getMessage(){
        return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0247","To inspect remote client, issue an HTTP POST request to this URL with 'hostname' in body.");
	}
    
    private void checkApiVersion() throws NotFoundException {
        // Any URL version at or below V2.API_VERSION makes every sub-resource appear absent with a
        // 404.
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
    }
}
