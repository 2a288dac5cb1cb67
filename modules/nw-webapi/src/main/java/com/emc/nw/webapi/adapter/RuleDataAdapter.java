/*
 * Stores and reads rules as resources of type NSR Rule through an NsrdbRdzAware accessor, with
 * each operation offered with and without a tenant that is passed on to the accessor. An XmlRule
 * is serialized to JSON by the shared RuleJsonConversion and kept in the rule definition
 * attribute, while its comment and tenant are kept as separate attributes; reads ask only for the
 * definition and data zone and convert them back. Updates read the stored resource, merge the
 * incoming rule into its existing JSON and write the new attribute list back.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RuleDataAdapter extends DataAdapter<XmlRule, XmlRule> {

	/**
	 * Static so that the static updateRuleResource can use it as well as the instance methods.
	 */
	private static final RuleJsonConversion json = new RuleJsonConversion();

	private NsrdbRdzAware rap = null;

	public RuleDataAdapter(NsrdbWrapper nsrdb) {
		rap = new NsrdbRdzAware(nsrdb, "NSR Rule", "Rule");
	}

	@Override
	public void checkItemExist(String id) throws WebApiException {
		// The returned id is discarded; only the lookup itself matters here.
		rap.getResourceId(id);
	}
	
	@Override
	public void checkItemExist(String tenant, String id) throws WebApiException {
		rap.getResourceId(tenant, id);
	}

	@Override
	public List<XmlRule> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
		// Filters come from qparam, with a tenant filter renamed to restricted data zone by
		// getRapQuery.
		ArrayList<Attr> q = getRapQuery(qparam);
		List<Resource> rlist = rap.getResources(q, getRuleShowFields());
		return json.convert(rlist, qparam);
	}

	@Override
	public List<XmlRule> getItems(String tenant, Collection<Attr> query, QueryParam aq) throws WebApiException {
		// A tenant filter is rejected because the tenant is already given, and the result is
		// sorted by item id, which the variant without a tenant does not do.
		verifyNoTenantFilter(aq);
		ArrayList<Attr> q = getRapQuery(aq);
		List<Resource> rlist = rap.getResources(tenant, q, getRuleShowFields());
		List<XmlRule> result = json.convert(rlist, aq);

		AdapterUtils.sortByItemId(result);
		return result;
	}

	@Override
	public XmlRule getItem(String id) throws WebApiException {
		Resource resource = rap.getResource(id, getRuleShowFields());
		return json.convert(resource);
	}

	@Override
	public XmlRule getItem(String tenant, String id) throws WebApiException {
		Resource res = rap.getResource(tenant, id, getRuleShowFields());
		return json.convert(res);
	}

	@Override
	public String createItem(XmlRule rule) throws WebApiException {
		Resource resource = convertRuleToResource(rule);
		rap.createResource(resource);
		// The rule name is returned as the new item's id, matching the name attribute stored on
		// the resource.
		return rule.getName();
	}

	@Override
	public String createItem(String tenant, XmlRule rule) throws WebApiException {
		Resource res = convertRuleToResource(rule);
		rap.createResource(tenant, res);
		return rule.getName();
	}

	@Override
	public void updateItem(String id, XmlRule item) throws WebApiException {
		// Reads the stored resource first so the new rule is merged into its existing JSON
		// definition rather than replacing it outright.
		Resource resource = rap.getResource(id, null);
		updateRuleResource(resource, item);
		rap.updateResource(id, resource);
	}

	@Override
	public void updateItem(String tenant, String id, XmlRule item) throws WebApiException {
		Resource res = rap.getResource(tenant, id, null);
		updateRuleResource(res, item);
		rap.updateResource(tenant, id, res);
	}

	/**
	 * A failed merge becomes BadRequestException, and a stored resource without a rule definition
	 * gives an internal server error. The attribute list set on the resource holds the new
	 * definition plus the comment and tenant only when the rule has them.
	 */
	private static void updateRuleResource(Resource resource, XmlRule rule) throws WebApiException {
		// Replace the rule definition of the resource with the updated one
		String ruleDef = resource.getString("rule definition");
		if (null != ruleDef) {
			String newRuleDef = null;
			try {
				newRuleDef = json.updateJson(rule, ruleDef);
			} catch (ConversionException e) {
				throw new BadRequestException(e.getMessage());
			}
			ArrayList<Attr> attrs = new ArrayList<Attr>();
			attrs.add(new Attr("rule definition", newRuleDef));
			setRapAttrs(attrs, rule);
			resource.setAttrs(CommUtils.toArray(attrs));
		} else {
			throw InternalServerErrorException.create("i18n_webapi_0043", "Unable to read rule definition. RAP resource: {0}",
					resource.toString());
		}
	}

	@Override
	public void deleteItem(String id) throws WebApiException {
		rap.deleteResource(id);
	}

	@Override
	public void deleteItem(String tenant, String id) throws WebApiException {
		rap.deleteResource(tenant, id);
	}

	private void verifyNoTenantFilter(QueryParam aq) throws BadRequestException {
		if (aq != null && aq.hasFilter("tenant")) {
			throw BadRequestException.create("i18n_webapi_0035", "{0} query filter cannot be used against datazone or tenant URLs.",
					"tenant");
		}
	}

	private Resource convertRuleToResource(XmlRule rule) throws BadRequestException {
		String jsonString = null;
		try {
			// A JSON conversion failure is reported as BadRequestException, so bad rule input is
			// treated as a client error.
			jsonString = json.convertToJson(rule);
		} catch (ConversionException e) {
			throw new BadRequestException(e.getMessage());
		}
		ArrayList<Attr> attrs = new ArrayList<Attr>();
		attrs.add(new Attr("type", "NSR Rule"));
		attrs.add(new Attr("name", rule.getName()));
		attrs.add(new Attr("rule definition", jsonString));
		setRapAttrs(attrs, rule);
		return new Resource(null, attrs);
	}

	/**
	 * A null comment or tenant adds no attribute, so on update that attribute is absent from the
	 * new list.
	 */
	private static void setRapAttrs(ArrayList<Attr> attrs, XmlRule rule) {
		String comment = rule.getComment();
		if (null != comment) {
			attrs.add(new Attr("comment", comment));
		}
		String tenant = rule.getTenant();
		if (null != tenant) {
			attrs.add(new Attr("restricted data zone", tenant));
		}
	}

	private Collection<Attr> getRuleShowFields() {
		Collection<Attr> show = new ArrayList<Attr>();
		show.add(new Attr("rule definition"));
		show.add(new Attr("restricted data zone"));
		return show;
	}

	/**
	 * Returns null for a null qparam or one without filters, and otherwise one attribute per
	 * filter carrying the filter's values, with the tenant filter renamed to restricted data zone.
	 */
	private ArrayList<Attr> getRapQuery(QueryParam qparam) {
		if (qparam == null) {
			return null;
		}
		ArrayList<Attr> result = null;
		if (qparam.getFilters() != null) {
			result = new ArrayList<Attr>();
			Iterator<QueryFilter> qFilters = qparam.getFilters().iterator();
			while (qFilters.hasNext()) {
				QueryFilter qf = qFilters.next();
				if (qf.getName().equals("tenant")) {
					result.add(new Attr("restricted data zone", qf.getValues()));
				} else {
					result.add(new Attr(qf.getName(), qf.getValues()));
				}
			}
		}
		return result;
	}
}
