/*
 * Converts policy RAP resources into XmlPolicy objects by parsing the JSON in their policy
 * definition attribute, then filling the resource id and tenant from the resource itself. Show
 * fields from a query decide which properties are filled. No show fields means the list defaults,
 * * means every item field, and named fields are checked against the item field set. Both name
 * sets add tenant, which is read from the resource's restricted data zone attribute rather than
 * from the JSON.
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
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlResourceId;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PolicyJsonConversion extends JsonConvEngine<XmlPolicy> {

    private static final Logger logger = LoggerFactory.getLogger(PolicyJsonConversion.class);

    /**
     * Initialized after the superclass constructor has run, so the inherited list names are
     * available; tenant is added in the constructor body.
     */
    private TreeSet<String> listShowNames = new TreeSet<String>(this
            .getListShowNames());

    private TreeSet<String> itemShowNames;

    public PolicyJsonConversion() {
        super(XmlPolicy.class);
        listShowNames.add("tenant");

        itemShowNames = new TreeSet<String>(this.getItemShowNames());
        itemShowNames.add("tenant"); 
    }

    public XmlPolicy convert(Resource r) throws InternalServerErrorException {
        // Null show fields mean every field is shown, including resourceId and tenant.
        return convertHelper(r, null);
    }

    public XmlPolicy convert(Resource r, QueryParam aq, String prefix)
            throws WebApiException {
        SortedSet<String> showfields = getListShowFields(aq, prefix);
        return convertHelper(r, showfields);

    }

    /**
     * rlist must not be null. Resources without a definition are skipped, and those whose JSON
     * fails to parse are logged and dropped, so the result can be shorter than the input.
     */
    public List<XmlPolicy> convert(List<Resource> rlist, QueryParam aq)
            throws WebApiException {
        SortedSet<String> showfields = getListShowFields(aq);
        int size = rlist.size();

        ArrayList<XmlPolicy> result = new ArrayList<XmlPolicy>(size);

        for (int i = 0; i < size; i++) {
            Resource resource = rlist.get(i);

            String definition = resource.getString("policy definition");
            if (definition != null) {
                XmlPolicy policy = null;

                try {
                    policy = convert(definition, showfields);
                } catch (ConversionException cae) {
                    logger.warn(
                            "Unable to parse entry. The entry is dropped. Error: {}",
                            cae.getMessage());

                    continue;
                }

                setXmlElements(policy, showfields, resource);

                result.add(policy);
            }
        }
        return result;
    }

    /**
     * Returns null when the resource has no policy definition; unlike the list conversion, a parse
     * failure here becomes a 500.
     */
    private XmlPolicy convertHelper(Resource resource,
            SortedSet<String> showfields) throws InternalServerErrorException {
        XmlPolicy result = null;
        String definition = resource.getString("policy definition");
        if (definition != null) {
            try {
                result = convert(definition, showfields);
            } catch (ConversionException e) {
                throw new InternalServerErrorException(e.getMessage());
            }
            setXmlElements(result, showfields, resource);
        }

        return result;
    }

    /**
     * No query or no show fields gives the list defaults, and * gives all item fields. Otherwise
     * each name, prefixed with prefix and a dot when prefix is non-empty, must be an item field or
     * a 400 follows. With prefix workflows and fields {name}, workflows.name is checked and
     * {workflows, workflows.name} is returned; with no prefix the caller's own set is returned.
     */
    private SortedSet<String> getListShowFields(QueryParam aq, String prefix)
            throws BadRequestException {
        SortedSet<String> xnames = aq != null ? aq.getShowFields() : null;
        
        if (xnames == null) {
            return listShowNames;
        } else if (xnames.contains("*")) {
            return itemShowNames;
        }

        SortedSet<String> allNames = itemShowNames;
        SortedSet<String> xnamesPrefixed = null;

        boolean prefixed = prefix != null && prefix.length() > 0;
        if (prefixed) {
            xnamesPrefixed = new TreeSet<String>();
            xnamesPrefixed.add(prefix);
            prefix = prefix + ".";
        }

        for (String name : xnames) {
            String fullName = name;
            if (prefixed) {
                fullName = prefix + name;
                xnamesPrefixed.add(fullName);
            }

            if (!allNames.contains(fullName)) { // Unrecognized show field.
                throw BadRequestException.create(
                        "i18n_webapi_0036",
                        "Query show field {0} is not valid.",
                        name);
            }
        }

        return prefixed ? xnamesPrefixed : xnames;

    }

    private SortedSet<String> getListShowFields(QueryParam aq)
            throws BadRequestException {
        return getListShowFields(aq, "");
    }

    /**
     * Resource id and tenant come from the RAP resource, not the JSON, and are set only when
     * shown.
     */
    private static void setXmlElements(XmlPolicy policy,
            SortedSet<String> showfields, Resource resource) {
        if (show(showfields, "resourceId")) {
            ResourceId resId = resource.getResId();
            policy.setRev1ResourceId(new XmlResourceId(resId.getResNum(),
                    resId.getSeqNum()));
        }
        
        if (show(showfields, "tenant")) {
            policy.setRev1Tenant(resource.getString("restricted data zone"));
        }
    }
    
    /**
     * Null show fields mean all fields are shown.
     */
    private static boolean show(SortedSet<String> showfields, String field) {
        return showfields == null || showfields.contains(field);
    }

}
