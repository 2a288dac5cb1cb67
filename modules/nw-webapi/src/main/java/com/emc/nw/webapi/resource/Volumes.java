/*
 * Exposes backup volumes: a GET on the collection lists them, a GET on an id returns one volume,
 * DELETE removes it, and each /op/... sub-path runs one volume operation. All inner resources are
 * non-static, so they share the outer instance's auth and the VolumeDataAdapter built over the
 * mmdb and nsrdb sessions. Saveset details are not part of the item query; they are fetched per
 * volume afterwards and attached to each result. Every operation resource checks the volume in its
 * constructor, answers GET with a hint to use POST, and on POST validates the body, checks the
 * operation value and calls performVolumeOperation.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.SavesetData;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.VolumeDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlEnumVolOperation;
import com.emc.nw.webapi.xml.XmlEnumVolOperationValue;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlSavesetData;
import com.emc.nw.webapi.xml.XmlVolume;
import com.emc.nw.webapi.xml.XmlVolumeList;
import com.emc.nw.webapi.xml.XmlVolumeOperation;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Volumes {
	/**
	 * One converter for all instances, turning each SavesetData from the adapter into the
	 * XmlSavesetData placed on a volume.
	 */
	private static final GenericConvEngine<SavesetData, XmlSavesetData> savesetDataconv = new GenericConvEngine<>(
			XmlSavesetData.class);
	private static final Logger logger = LoggerFactory.getLogger(Volumes.class);
	private WebAuth auth;
    private VolumeDataAdapter adapter;

    /**
     * Both the media database session and the nsrdb session are opened for every Volumes instance,
     * because the adapter is built over both.
     */
    public Volumes(WebAuth auth) throws InternalServerErrorException{
        this.auth = auth;
        this.adapter = new VolumeDataAdapter(WebApiSessions.getMmdb(auth), WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces("application/json")
    public XmlVolumeList get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException {
    	XmlVolumeList volumes = null;
    	// Saveset data is needed when no field list is given or when fl asks for it
		boolean noFilter = (fl == null || fl.getFields() == null || fl.getFields().isEmpty());
		// This must be computed before processFilterList runs, because that call removes
		// "savesetData" from the same field list. Example: fl=name,savesetData gives true, while
		// fl=name gives false and no saveset lookups are made.
		boolean needSavesetData = noFilter
				|| (!noFilter && fl.getFields().contains("savesetData"));

		// The returned parser is the same object as fl, changed in place, so the item query never
		// sees the savesetData field.
		fl = processFilterList(fl);

		volumes = WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlVolumeList());
		if (needSavesetData) {
			// One saveset lookup runs per listed volume, keyed by its getRev1Id value. A null
			// value yields an empty saveset list rather than an error.
			for (XmlVolume volume : volumes.getItems()) {
				volume.setSavesetData(retrieveSavesetDetails(ui, volume.getRev1Id()));
			}
		}
        return volumes;
    }

	/**
	 * Returns its argument, not a copy. When fl names savesetData, that name is removed from fl's
	 * own field list and id is added if absent. Null, field-less or empty lists, and lists without
	 * savesetData, pass through untouched. Example: [name, savesetData] ends up holding name and
	 * id.
	 */
	private QueryFieldParser processFilterList(QueryFieldParser fl) {
		QueryFieldParser processedList = fl;
		if (fl != null && fl.getFields() != null && !fl.getFields().isEmpty()
				&& fl.getFields().contains("savesetData")) {

			// savesetData is filled in separately, not by the item query
			processedList.getFields().remove("savesetData");
			// id is needed to look up the saveset data of each volume
			if (!fl.getFields().contains("id")) {
				processedList.getFields().add("id");
			}
		}
		return processedList;
	}

	/**
	 * Never throws and never returns null. A null id is logged and gives an empty list. Any
	 * exception from the adapter or the conversion is logged and leaves whatever was converted
	 * before it. The host of the request's base URI is passed to the adapter together with the
	 * encoded id.
	 */
	private List<XmlSavesetData> retrieveSavesetDetails(UriInfo ui, String encId) {
		List<XmlSavesetData> savesetsDetails = new ArrayList<XmlSavesetData>();		
		if(encId == null) {
			logger.error("Unable to retrieve saveset data for volume as mandatory attribute id is not present in the resource.");
			return savesetsDetails;
		} else {
			try {
				List<SavesetData> savesetsData = adapter.getSavesetsForVolume(ui.getBaseUri().getHost(), encId);
				// A null or empty result from the adapter simply leaves the list empty.
				if (savesetsData != null && !savesetsData.isEmpty()) {
					for (SavesetData savsetData : savesetsData) {
						savesetsDetails.add(savesetDataconv.convertToXml(savsetData));
					}
				}
			} catch (Exception e) {
				logger.error("Unable to retrieve saveset data for volume ID - {}", encId);
			}
		}
		return savesetsDetails;
	}

    @Path("{id}")
    public Volume volume() {
        return new Volume();
    }

    public class Volume {
        @GET
        @Produces("application/json")
        public XmlVolume get(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId)
                	throws WebApiException {
            // WebLogic.getItem resolves the encoded id through the shared adapter. Saveset details
            // are attached on every single-volume GET, whatever the verbose setting.
            XmlVolume result = WebLogic.getItem(encId, auth, adapter);
            result.setSavesetData(retrieveSavesetDetails(ui, encId));
            if (WebUtils.isVerbose(verbose)) {
            	// Operation links are added only for verbose requests at URL version 3 or higher;
            	// older versions get the item without them. These paths match the @Path locators
            	// below and are appended to the links already on the result.
            	if (auth.getUrlVersion() >= V3.API_VERSION) {
	                Collection<XmlLink> links = result.getLinks();
	                List<LocalizerMessage> localizerMessages = new ArrayList<>();
	                localizerMessages.add(new LocalizerMessage("/op/state", "i18n_webapi_0074",
	                        "Changes state/mode of the volume"));
	                localizerMessages.add(new LocalizerMessage("/op/scan",  "i18n_webapi_0075",
	                        "Mark volume for scan"));
	                localizerMessages.add(new LocalizerMessage("/op/recycle",  "i18n_webapi_0076",
	                        "Apply recycling policy to volume"));
	                localizerMessages.add(new LocalizerMessage("/op/location",  "i18n_webapi_0077",
	                        "Set Location"));
	                localizerMessages.add(new LocalizerMessage("/op/indexpurge",  "i18n_webapi_0078",
	                		"Remove volume from file index"));
	                localizerMessages.add(new LocalizerMessage("/op/mediaindexpurge", "i18n_webapi_0078",
	                		"Remove volume from media index"));
	                links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
            	}
            }
            return result;
        }

        @DELETE
        @Produces("application/json")
        public Response delete(@PathParam("id") String encId)
                throws WebApiException {
            // Deletion goes straight to WebLogic.delete with the raw path id; this method makes no
            // existence check of its own, unlike the operation locators.
            return WebLogic.delete(encId, auth, adapter);
        }

        /**
         * Each locator builds a fresh operation resource whose constructor calls
         * WebLogic.checkItemExist. That check therefore runs while the path is resolved, before
         * the GET or POST method.
         */
        @Path("/op/state")
        public VolumeOpState volumeOpState(@PathParam("id") String encId)
                throws WebApiException {
            return new VolumeOpState(encId);
        }

        @Path("/op/scan")
        public VolumeOpScan volumeOpScan(@PathParam("id") String encId)
                throws WebApiException {
            return new VolumeOpScan(encId);
        }

        @Path("/op/recycle")
        public VolumeOpRecycle volumeOpRecycle(@PathParam("id") String encId)
                throws WebApiException {
            return new VolumeOpRecycle(encId);
        }

        @Path("/op/location")
        public VolumeOpLocation volumeOpLocation(@PathParam("id") String encId)
                throws WebApiException {
            return new VolumeOpLocation(encId);
        }
        
        @Path("/op/indexpurge")
        public VolumeOpRemoveFileIndex volumeOpRemoveFileIndex(@PathParam("id") String encId)
        		throws WebApiException {
        	return new VolumeOpRemoveFileIndex(encId);
        }

        @Path("/op/mediaindexpurge")
        public VolumeOpRemoveMediaIndex volumeOpRemoveMediaIndex(@PathParam("id") String encId)
                throws WebApiException {
            return new VolumeOpRemoveMediaIndex(encId);
        }
    }

    /**
     * Holds the volume id as returned by WebLogic.checkItemExist rather than the raw path value,
     * and uses it for every POST on /op/state.
     */
    public class VolumeOpState {
        private String volumeId;

        public VolumeOpState(String volumeId)
                throws WebApiException {
            this.volumeId = WebLogic.checkItemExist(volumeId, auth, adapter);
        }

        @GET
        @Produces("application/json")
        public XmlMsg get() {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0323",
                    "To change the mode/state of the volume, issue the HTTP POST request to this URL.");
        }

        /**
         * Steps run in order. validatePost checks the body against the URL version,
         * allowedOperationValueCheck confirms the requested value fits VO_CHANGE_MODE, and then
         * the adapter performs the change on the request's host. A WebApiException from any step
         * propagates; otherwise the shared success message is returned with status 200.
         */
        @POST
        @Consumes("application/json")
        @Produces("application/json")
        public Response post(@Context UriInfo ui, XmlVolumeOperation item)
                throws WebApiException {
            WebUtils.validatePost(item, auth.getUrlVersion());
            item.allowedOperationValueCheck(
            		XmlEnumVolOperation.VO_CHANGE_MODE, item.getOperationValue());
        	adapter.performVolumeOperation(
        			ui.getBaseUri().getHost(), volumeId,
        			XmlEnumVolOperation.VO_CHANGE_MODE, item);
            return getVolumeOpResponse();
        }
    }

    public class VolumeOpScan {
        private String volumeId;

        public VolumeOpScan(String volumeId)
                throws WebApiException {
            this.volumeId = WebLogic.checkItemExist(volumeId, auth, adapter);
        }

        @GET
        @Produces("application/json")
        public XmlMsg get() {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0324",
                    "To mark this volume as scan needed or scan not needed, issue the HTTP POST request to this URL.");
        }

        /**
         * Same sequence as VolumeOpState.post, with VO_MARK_SCAN as the fixed operation.
         */
        @POST
        @Consumes("application/json")
        @Produces("application/json")
        public Response post(@Context UriInfo ui, XmlVolumeOperation item)
                throws WebApiException {
            WebUtils.validatePost(item, auth.getUrlVersion());
            item.allowedOperationValueCheck(
            		XmlEnumVolOperation.VO_MARK_SCAN, item.getOperationValue());
        	adapter.performVolumeOperation(
        			ui.getBaseUri().getHost(), volumeId,
        			XmlEnumVolOperation.VO_MARK_SCAN, item);
            return getVolumeOpResponse();
        }
    }

    public class VolumeOpRecycle {
        private String volumeId;

        public VolumeOpRecycle(String volumeId)
                throws WebApiException {
            this.volumeId = WebLogic.checkItemExist(volumeId, auth, adapter);
        }

        @GET
        @Produces("application/json")
        public XmlMsg get() {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0325",
                    "To Change the recycling policy of the volume, issue the HTTP POST request to this URL.");
        }

        /**
         * Same sequence with VO_RECYCLE; the body supplies only the value, while the path fixes
         * the operation.
         */
        @POST
        @Consumes("application/json")
        @Produces("application/json")
        public Response post(@Context UriInfo ui, XmlVolumeOperation item)
                throws WebApiException {
            WebUtils.validatePost(item, auth.getUrlVersion());
            item.allowedOperationValueCheck(
            		XmlEnumVolOperation.VO_RECYCLE, item.getOperationValue());
        	adapter.performVolumeOperation(
        			ui.getBaseUri().getHost(), volumeId,
        			XmlEnumVolOperation.VO_RECYCLE, item);
            return getVolumeOpResponse();
        }
    }

    public class VolumeOpLocation {
        private String volumeId;

        public VolumeOpLocation(String volumeId)
                throws WebApiException {
            this.volumeId = WebLogic.checkItemExist(volumeId, auth, adapter);
        }

        @GET
        @Produces("application/json")
        public XmlMsg get() {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0326",
                    "To Change the location, issue the HTTP POST request to this URL.");
        }

        /**
         * Same sequence with VO_CHANGE_LOCATION as the fixed operation.
         */
        @POST
        @Consumes("application/json")
        @Produces("application/json")
        public Response post(@Context UriInfo ui, XmlVolumeOperation item)
                throws WebApiException {
            WebUtils.validatePost(item, auth.getUrlVersion());
            item.allowedOperationValueCheck(
            		XmlEnumVolOperation.VO_CHANGE_LOCATION, item.getOperationValue());
        	adapter.performVolumeOperation(
        			ui.getBaseUri().getHost(), volumeId,
        			XmlEnumVolOperation.VO_CHANGE_LOCATION, item);
            return getVolumeOpResponse();
        }        
    }

    public class VolumeOpRemoveFileIndex {
    	private String volumeId;
    	
    	public VolumeOpRemoveFileIndex(String volumeId) throws WebApiException {
    		this.volumeId = WebLogic.checkItemExist(volumeId, auth, adapter);
    	}
    	
    	@GET
    	@Produces("application/json")
    	public XmlMsg get() {
    		return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0327",
                "To remove the volume from file index, issue the HTTP POST request to this URL.");
    	}
    	
    	/**
    	 * Same sequence with VO_REMOVE_FROM_FILE_INDEX; unlike the media-index POST, a missing
    	 * operation value is not defaulted here.
    	 */
    	@POST
    	@Consumes("application/json")
    	@Produces("application/json")
    	public Response post(@Context UriInfo ui, XmlVolumeOperation item)
    			throws WebApiException {
            WebUtils.validatePost(item, auth.getUrlVersion());
            item.allowedOperationValueCheck(
            		XmlEnumVolOperation.VO_REMOVE_FROM_FILE_INDEX, item.getOperationValue());
        	adapter.performVolumeOperation(
        			ui.getBaseUri().getHost(), volumeId,
        			XmlEnumVolOperation.VO_REMOVE_FROM_FILE_INDEX, item);
            return getVolumeOpResponse();
    	}

    }

    public class VolumeOpRemoveMediaIndex {
        private String volumeId;

        public VolumeOpRemoveMediaIndex(String volumeId) throws WebApiException {
            this.volumeId = WebLogic.checkItemExist(volumeId, auth, adapter);
        }

        @GET
        @Produces("application/json")
        public XmlMsg get() {
            return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0327",
                "To remove the volume from media index, issue the HTTP POST request to this URL.");
        }

        @POST
        @Consumes("application/json")
        @Produces("application/json")
        public Response post(@Context UriInfo ui, XmlVolumeOperation item)
                throws WebApiException {

            // The operation value is optional here and defaults to none
            if (item.getOperationValue() == null) {
                // The default must be set before validatePost and allowedOperationValueCheck, so
                // that a body without an operation value reaches them as VOV_NONE instead of null.
                item.setOperationValue(XmlEnumVolOperationValue.VOV_NONE);
            }

            WebUtils.validatePost(item, auth.getUrlVersion());
            item.allowedOperationValueCheck(
                XmlEnumVolOperation.VO_REMOVE_FROM_MEDIA_INDEX, item.getOperationValue());
            adapter.performVolumeOperation(
                ui.getBaseUri().getHost(), volumeId,
                XmlEnumVolOperation.VO_REMOVE_FROM_MEDIA_INDEX, item);
            return getVolumeOpResponse();
        }

    }

    /**
     * Static and shared by all operation POSTs: every successful operation yields HTTP 200 with
     * the same localized message, never a per-operation result.
     */
    private static Response getVolumeOpResponse() {
        XmlMsg msg = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0328",
                "Volume operation is performed successfully.");
        return Response.status(Response.Status.OK).entity(msg).build();
    }
}
