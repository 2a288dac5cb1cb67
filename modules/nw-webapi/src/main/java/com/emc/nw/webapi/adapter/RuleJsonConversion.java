/*
 * Converts stored rule resources, whose "rule definition" attribute holds JSON, into XmlRule items
 * for single-item and list requests. Both paths parse that definition through the inherited JSON
 * engine. They then copy the resource id and the "restricted data zone" value onto the rule,
 * filtered by a set of requested show fields; a null set means every field. The list path resolves
 * that set from the query parameters against name sets built once per instance, each extended with
 * "tenant" so the zone value can be asked for.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.json.JsonConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlResourceId;
import com.emc.nw.webapi.xml.XmlRule;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON conversion of rule resources into XmlRule items.
 */
class RuleJsonConversion extends JsonConvEngine<XmlRule> {

    private static final Logger logger = LoggerFactory.getLogger(RuleJsonConversion.class);
    /**
     * A new TreeSet copied from the inherited defaults, so adding "tenant" in the constructor
     * changes only this instance's set.
     */
    private TreeSet<String> listShowNames = new TreeSet<>(getListShowNames());
    private TreeSet<String> itemShowNames;

    public RuleJsonConversion() {
        super(XmlRule.class);
        listShowNames.add("tenant");
        itemShowNames = new TreeSet<>(getItemShowNames());
        itemShowNames.add("tenant");
    }

    /**
     * Passes a null show set, so both extra fields are filled in; returns null when the resource
     * has no rule definition.
     */
    public XmlRule convert(Resource resource) throws InternalServerErrorException {
        return convertHelper(resource, null);
    }

    private XmlRule convertHelper(Resource resource, SortedSet<String> showfields) throws InternalServerErrorException {

        XmlRule rule = null;
        String ruleDef = resource.getString("rule definition");
        if (null != ruleDef) {
        	
        	try {
        		// A parse failure is turned into a server error here, while the list path drops
        		// the entry instead.
        		rule = convert(ruleDef, showfields);
            } catch (ConversionException e) {
                throw new InternalServerErrorException(e.getMessage());
            }
        	
            setXmlElements(rule, showfields, resource);
        }

        return rule;
    }

    /**
     * Resources without a rule definition are skipped silently, and entries that fail to parse are
     * logged and dropped, so the result can be shorter than rlist; surviving entries keep rlist's
     * order.
     */
    public List<XmlRule> convert(List<Resource> rlist, QueryParam qparam) throws WebApiException {

        SortedSet<String> showfields = getListShowFields(qparam);
        ArrayList<XmlRule> result = new ArrayList<>(rlist.size());

        // convert items and add sequentially into result.
        for (Resource resource : rlist) {
            String ruleDef = resource.getString("rule definition");
            if (null != ruleDef) {
                XmlRule rule = null;
                try {
                	rule = convert(ruleDef, showfields);
                } catch (ConversionException e) {
                    logger.warn("Unable to parse entry. The entry is dropped. Error: {}", e.getMessage());
                    continue;
                }
                setXmlElements(rule, showfields, resource);
            	result.add(rule);
            }
        }
        return result;
    }

    /**
     * The resource id is copied as its resource number and sequence number pair, and the
     * restricted data zone becomes the tenant.
     */
    private static void setXmlElements(XmlRule rule, SortedSet<String> showfields, Resource resource) {
    	
    	if (show(showfields, "resourceId")) {
            ResourceId resId = resource.getResId();
            rule.setResId(new XmlResourceId(resId.getResNum(), resId.getSeqNum()));
        }
    	
    	if (show(showfields, "tenant")) {
        	rule.setTenant(resource.getString("restricted data zone"));
        }
    }

    /**
     * Example: show(null, "tenant") is true, show({"name"}, "tenant") is false.
     */
    private static boolean show(SortedSet<String> showfields, String field) {
        return showfields == null || showfields.contains(field);
    }

    private SortedSet<String> getListShowFields(QueryParam qparam) throws BadRequestException {
        return getListShowFields(qparam, "");
    }

    /**
     * With no query or no show fields, the default list names are returned; "*" returns the full
     * item names. Otherwise every requested name must be an item name or a BadRequestException
     * names the first bad one. With prefix "rule" and request {"name"}, "rule.name" is checked and
     * {"rule", "rule.name"} is returned; without a prefix, the caller's own set comes back.
     */
    private SortedSet<String> getListShowFields(QueryParam aq, String prefix) throws BadRequestException {

        SortedSet<String> xnames = (aq != null) ? aq.getShowFields() : null;
        if (xnames == null) {
            return listShowNames;
        }
        // "*" wins even when other names are listed beside it.
        if (xnames.contains("*")) {
            return itemShowNames;
        }

        SortedSet<String> allNames = itemShowNames;
        SortedSet<String> xnamesPrefixed = null;

        boolean prefixed = (prefix != null && prefix.length() > 0);
        if (prefixed) {
            xnamesPrefixed = new TreeSet<String>();
            xnamesPrefixed.add(prefix);
            prefix += ".";
        }

        for (String s : xnames) {
            String t = s;
            if (prefixed) {
                t = prefix + s;
                xnamesPrefixed.add(t);
            }
            if (!allNames.contains(t)) {
                throw BadRequestException.create("i18n_webapi_0036",
                        "Query show field {0} is not valid.",
                        s);
            }
        }

        return (prefixed) ? xnamesPrefixed : xnames;
    }
}
