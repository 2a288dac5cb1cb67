/*
 * Serves schedules as a REST collection backed by an adapter on the caller's nsrdb session.
 * Listing fetches every schedule unfiltered and then applies the q filters and fl fields locally.
 * Create, read, update and delete go through WebLogic. The {id} segment leads to a Schedule
 * object, and {id}/associatedpolicies leads to a ScheduleToPolicy object. That object first checks
 * the schedule exists, then asks the native layer which policy, workflow and action entries use
 * it.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ScheduleDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlSchedule;
import com.emc.nw.webapi.xml.XmlScheduleToPolicy;
import com.emc.nw.webapi.xml.XmlScheduleToPolicyList;
import com.emc.nw.webapi.xml.XmlSchedulesList;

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
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class Schedules {

	private ScheduleDataAdapter adapter;
	private WebAuth auth;
	private NsrdbWrapper nsrdb;

	/**
	 * The nsrdb session is fetched once per resource instance and bound into the adapter used by
	 * every handler, including the inner classes.
	 */
	public Schedules(WebAuth auth) throws WebApiException {
		this.auth = auth;
		nsrdb = WebApiSessions.getNsrdb(auth);
		adapter = new ScheduleDataAdapter(nsrdb);
	}

	@GET
	@Produces("application/json")
	public XmlSchedulesList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
		XmlSchedulesList items = new XmlSchedulesList();

		Set<String> validAttribs = AdapterUtils.getValidAttributes(XmlSchedule.class);
		// Case-insensitive ordering makes "Name" and "name" one field. With no fl the set stays
		// empty and is passed on as is.
		Set<String> showFieldsSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

		if (fl != null)
			showFieldsSet.addAll(fl.getFields());
		// WebLogic is called with null filter and fields so it returns every schedule. The q
		// filters are then applied to that full list, and the fl projection after them, both
		// checked against the attributes valid for XmlSchedule.
		List<XmlSchedule> result = AdapterUtils.filterData(
												AdapterUtils.queryData(WebLogic.getItemList(ui, verbose, null, null, auth, adapter, new XmlSchedulesList()).getItems(),
												q!=null?q.getFilters():null,
												validAttribs), showFieldsSet, validAttribs);
		// A fresh list object carries the result, not the one WebLogic filled.
		WebUtils.setListBase(items, result);
		return items;
	}

	@POST
	@Consumes("application/json")
	@Produces("application/json")
	public Response post(@Context UriInfo ui, XmlSchedule item) throws WebApiException {
		return WebLogic.post(ui, item, auth, adapter);
	}

	@Path("{id}")
	public Schedule schedule() {
		return new Schedule();
	}
	
	/**
	 * The existence check runs first, so an unknown schedule fails before any native call. The id
	 * it returns, not the raw path value, is stored for the lookup.
	 */
	@Path("{id}/associatedpolicies")
    public ScheduleToPolicy nsrScheduleToPolicies(@PathParam("id") String scheduleName) throws WebApiException {
        // check that the requested schedule exists
        String id = WebLogic.checkItemExist(scheduleName, auth, adapter);
        return new ScheduleToPolicy(id);
    }

	public class Schedule {
		@GET
		@Produces("application/json")
		public XmlSchedule get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId) throws WebApiException {
		    XmlSchedule result = WebLogic.getItem(encId, auth, adapter);
	          // In verbose mode an "/associatedpolicies" title link is added to the item's own
	          // links collection, changing it in place before it is returned.
	          if (WebUtils.isVerbose(verbose)) {
	              Collection<XmlLink> links = result.getLinks();
	              List<LocalizerMessage> localizerMessages = new ArrayList<>();
	              localizerMessages.add(new LocalizerMessage("/associatedpolicies", "i18n_webapi_0085",
	                        "List of associated polices"));
	              links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
	          }
	          return result;
		}

		@DELETE
		@Produces("application/json")
		public Response delete(@PathParam("id") String encId) throws WebApiException {
			return WebLogic.delete(encId, auth, adapter);
		}

		@PUT
		@Consumes("application/json")
		@Produces("application/json")
		public Response put(@PathParam("id") String encId, XmlSchedule item) throws WebApiException {
			return WebLogic.put(encId, item, auth, adapter);
		}
	}

	/**
	 * Holds the schedule id checked by the locator. Its GET handler is named post but serves reads
	 * only.
	 */
	public class ScheduleToPolicy {
        String scheduleName;

        ScheduleToPolicy(String scheduleName) {
            this.scheduleName = scheduleName;
        }

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public Response post(@Context UriInfo uriInfo,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
                throws WebApiException {
            XmlScheduleToPolicyList list = new XmlScheduleToPolicyList();
            List<XmlScheduleToPolicy> associationList = new ArrayList<>();
            Attr[] attrArray=null;
            try {
                // The host of the request URI is used as the server to query, and the caller's
                // SAML token authorises the native call.
                attrArray = NsrUtils.getNsrScheduleToPolicy(uriInfo.getRequestUri().getHost(), scheduleName,
                        auth.getSamlToken());
            } catch (JniErrorinfoException e) {
                // Native errors are converted to the API's exception types and are not passed
                // through raw.
                throw ExceptionTranslatorUtils.getTranslatedException(e);
            }
            if (attrArray != null && attrArray.length > 0) {
               Arrays.asList(Arrays.stream(attrArray).map(Attr::getName).
                    toArray(String[]::new)).forEach(attr -> {
                        XmlScheduleToPolicy association = new XmlScheduleToPolicy();
                        // each entry holds policy, workflow and action separated by slashes
                        StringTokenizer tokens = new StringTokenizer(attr, "//");
                        // StringTokenizer treats each '/' as a delimiter and skips empty tokens,
                        // so "Gold/Backup/full" and "Gold//Backup/full" both give three tokens.
                        // Any entry that does not split into exactly three parts is dropped
                        // without an error.
                        if (tokens.countTokens() == 3) {
                            association.setPolicy(tokens.nextToken());
                            association.setWorkflow(tokens.nextToken());
                            association.setAction(tokens.nextToken());
                            associationList.add(association);
                        }
                    });
            }
            // If the native call returns null or nothing, the response is an OK list with no
            // entries.
            WebUtils.setListBase(list, associationList);
            return Response.status(Response.Status.OK.getStatusCode()).entity(list).build();
        }
    }
}
