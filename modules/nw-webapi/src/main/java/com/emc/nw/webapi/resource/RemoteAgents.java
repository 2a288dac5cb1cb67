/*
 * Serves the remote agents of one host, read through a RemoteAgentDataAdapter on that host's
 * session, plus a browse operation for the SAP HANA agent. The {id} locator hands off to
 * RemoteAgentToInspect. It either returns the SAP HANA backup config of the client found in the
 * URL, or maps friendly agent labels to backup-type values before the generic lookup. The browse
 * endpoints read the client passed to the three-argument constructor, so they rely on it being
 * set.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.RemoteAgentDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.SAPHANA;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlHanaCatalogEntity;
import com.emc.nw.webapi.xml.XmlHanaOpBrowse;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlRemoteAgent;
import com.emc.nw.webapi.xml.XmlRemoteAgentList;
import com.emc.nw.webapi.xml.XmlSAPBackupConfig;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteAgents {


	/**
	 * Compared with the client's Rev1 backup type, while the label constants below are compared
	 * with the decoded {id} segment.
	 */
	private static final String SAP_BACKUP_TYPE = "SAP HANA";

	private static final String SAP_BACKUP_LABEL = "SAPHANA";

	private static final String SQLVDI_LABEL = "SQLServer";

	private static final String SMART_SNAP_LABEL = "SmartSnap";

	private static final String EXCHANGE_LABEL = "MicrosoftExchangeServer";

	private WebAuth auth;
	private RemoteAgentDataAdapter adapter;
	private XmlClient client;

	public RemoteAgents(WebAuth auth, String hostname) throws WebApiException {
		this(auth, hostname,null);
	}

	public RemoteAgents(WebAuth auth, String hostname, XmlClient client) throws WebApiException {
		this.auth = auth;
		this.client = client;
		this.adapter = new RemoteAgentDataAdapter(WebApiSessions.getLadb(auth, hostname));
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlRemoteAgentList get(@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl,
			@QueryParam("type") String type)
			throws WebApiException {
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlRemoteAgentList());
	}

	@Path("{id}")
	public RemoteAgentToInspect remoteAgentToInspect(@PathParam("id") String encId) throws InternalServerErrorException {
		return new RemoteAgentToInspect();
	}

	@GET
	@Path("{id}/op/browse")
	@Produces(MediaType.APPLICATION_JSON)
	public XmlMsg getBackups(@Context UriInfo ui) throws WebApiException {
		// For URL versions up to V2.API_VERSION, the browse path answers as not found.
		if (this.auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		if(!SAP_BACKUP_TYPE.equals(client.getRev1BackupType())){
			throw BadRequestException.create("i18n_webapi_0275", "Invalid operation for the backup type: {0}", client.getRev1BackupType()); 
		}
		// GET only explains the operation; the browse itself needs the POST below.
		return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0276","To browse the backups, issue the POST request.");
	}

	@POST
	@Produces(MediaType.APPLICATION_JSON)
	@Path("{id}/op/browse")
	public XmlListGeneric<XmlHanaCatalogEntity> browseBackups(@Context UriInfo ui, @PathParam("id") String encId, XmlHanaOpBrowse browseParams) throws WebApiException {

    if (this.auth.getUrlVersion() <= V2.API_VERSION) {
      throw NotFoundException.create();
    }

		String id = UriUtils.decode(encId);
		// Only the SAPHANA agent id, after URL decoding, can browse, and its client must also have
		// the SAP HANA backup type.
		if(!SAP_BACKUP_LABEL.equals(id)){ 
			throw BadRequestException.create("i18n_webapi_0277","Invalid operation for remote agent: {0}", id); 
		}
		
		if(!SAP_BACKUP_TYPE.equals(client.getRev1BackupType())){
			throw BadRequestException.create("i18n_webapi_0278","Invalid operation for client backupType: {0}", client.getRev1BackupType()); 
		}
		// SAPHANA gets the client's Rev1 hostname and the host the request was sent to, then
		// browses with the posted parameters.
		return new SAPHANA(this.auth,client.getRev1Hostname(), ui.getRequestUri().getHost()).browseHanaCatalog(client,browseParams);
	}

	public class RemoteAgentToInspect {

		private DataAdapter<XmlClient, XmlClient> clientadapter;

		/**
		 * Client lookups go through the NSR database session of the outer auth, not the host
		 * session used by adapter.
		 */
		public RemoteAgentToInspect() throws InternalServerErrorException {
			this.clientadapter = new ClientDataAdapter(WebApiSessions.getNsrdb(auth));
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public Response get(@Context UriInfo ui,
				@PathParam("id") String encId,
				@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
				throws WebApiException {

			String id = UriUtils.decode(encId);

			if(SAP_BACKUP_LABEL.equals(id)){
				String url = UriUtils.getUrlStringNoTrailingSlash(ui);
				// The client id is cut from the URL. For
				// .../clients/abc/agents/x/remoteagents/SAPHANA, dropping everything from
				// /remoteagents leaves .../clients/abc/agents/x. Starting 9 characters past
				// /clients skips /clients/, and the text up to /agents is abc.
				String agentsurl = url.substring(0, url.lastIndexOf("/remoteagents"));
				String clientId = agentsurl.substring(agentsurl.lastIndexOf("/clients")+9, agentsurl.lastIndexOf("/agents"));
				XmlClient client = clientadapter.getItem(clientId);
				if(client.getBackupConfig() != null){
					ObjectMapper mapper = new ObjectMapper();
			    	// The backup config is converted to XmlSAPBackupConfig and given a link to
			    	// /op/browse; a null Response return makes JAX-RS send 204 No Content.
			    	XmlSAPBackupConfig config = mapper.convertValue(client.getBackupConfig(), XmlSAPBackupConfig.class);
						List<LocalizerMessage> localizerMessages = new ArrayList<>();
						if (null != config){
							localizerMessages.add(new LocalizerMessage("/op/browse", "i18n_webapi_0120", "To browse the SAP HANA catalog"));
							config.setLinks(WebUtils.makeTitleLinks(ui, localizerMessages));
						}else{
							return null;
						}
						return Response.ok(config).build();
				}else{
					return null;
				}				
			}
			else if (XmlEnumRemoteAgentBackupType.SYBASE.getAttrValue().equals(id)){
				return null;
			}else if(SQLVDI_LABEL.equals(id)){
				id=XmlEnumRemoteAgentBackupType.SQL_VDI.getAttrValue();
			}else if(SMART_SNAP_LABEL.equals(id)){
				id=XmlEnumRemoteAgentBackupType.SMARTSNAP.getAttrValue();
			}else if(EXCHANGE_LABEL.equals(id)){
				id= XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server.getAttrValue();
			}
			// Looked up on the host-session adapter of the outer instance.
			XmlRemoteAgent remoteAgent = WebLogic.getItem(id, auth, adapter);

			return Response.ok().entity(remoteAgent).build();
		}
	}

}
