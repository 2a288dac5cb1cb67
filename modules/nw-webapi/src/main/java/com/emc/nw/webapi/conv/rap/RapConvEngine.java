/*
 * Converts between annotated client objects of type T and RAP resources, which carry lists of
 * named Attr values. The constructor reflects once over the class's public methods, keeps each
 * that has both XmlElement and RapFieldInfo and is not Deprecated in a case-insensitive map keyed
 * by element name, and collects default attributes to show. convertToRap reads each field's getter
 * and lets its RapConv append attributes, while convertToXml builds a new instance and lets each
 * RapConv call the setter from the resource. Query and show builders check names against the same
 * map, which is only read after construction.
 */
package com.emc.nw.webapi.conv.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.conv.common.CompStringIgnoreCase;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;

import jakarta.xml.bind.annotation.XmlElement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The conversion engine between RAP and client objects. It scans the client object per XmlElement annotation and
 * determines how the conversion should be made between RAP and client objects per RapFieldInfo annotation.
 *
 * @param <T> the client object type.
 */
public class RapConvEngine<T> {
    /** SLF4J logger. */
    private static final Logger logger = LoggerFactory.getLogger(RapConvEngine.class);

    /** Client element. */
    private Class<T> clazz;
    /** Map of client element field name to its field item. */
    private TreeMap<String, FieldItem> map;
    /** Attributes to show for a single item. */
    private List<Attr> itemShowAttrs;
    /** Attributes that are to show in list. */
    private List<Attr> listShowAttrs;

    /**
     * Constructs the conversion engine bases on the attributes annotated in the client element class.
     *
     * @param clazz the client element class to parse.
     */
    public RapConvEngine(Class<T> clazz) {
        this.clazz = clazz;
        // The case-insensitive comparator makes "Name" and "name" one key, so a later match
        // replaces an earlier one, and iteration runs in case-insensitive alphabetical order of
        // element name.
        map = new TreeMap<String, FieldItem>(new CompStringIgnoreCase());
        itemShowAttrs = new ArrayList<Attr>();
        listShowAttrs = new ArrayList<Attr>();

        // Loop through all methods to find annotations:
        logger.trace("Parse class '{}'.", clazz.getName());
        // getMethods returns only public methods, inherited ones included, in no set order, so
        // annotations on non-public methods are never seen and the order of the show lists can
        // vary.
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            // Find the XmlElement annotation, which identifies the client object element.
            XmlElement xml = m.getAnnotation(XmlElement.class);
            RapFieldInfo fi = m.getAnnotation(RapFieldInfo.class);       // Find RapFieldInfo for the attribute.
            Deprecated deprecated = m.getAnnotation(Deprecated.class);  // Ignore @Deprecated fields
            // A field becomes convertible only with both annotations and no Deprecated; any other
            // combination is left out of the map.
            if ((xml != null) && (fi != null) && (deprecated == null)) {
                addItemInMap(m, methods, xml, fi);
            }

            // Add the attributes that are to be output by default.
            if (fi != null) {
                // Show attributes are collected whenever RapFieldInfo is present, even without
                // XmlElement or with Deprecated, so such attributes are still requested by
                // default.
                addShowAttr(fi.attr(), fi.inList());
                for (String a : fi.auxattrs()) {
                    addShowAttr(a, fi.inList());
                }
            }
        }

        // Wrapping makes the defaults read-only; buildShowAttrs and the getters hand out these
        // same lists, so callers cannot change them.
        itemShowAttrs = Collections.unmodifiableList(itemShowAttrs);
        listShowAttrs = Collections.unmodifiableList(listShowAttrs);
    }

    /**
     * Build querying attribute list per HTTP query parameters and query filters.
     * <p>
     * <li> query parameter name is the field name in the xml element.
     * <li> query parameters are the initial values that are added to return without further validation.
     * <li> Request object is checked/converted to RAP attributes/values, which are added to the querying attribute
     * list as well.
     *
     * @param query query parameters, presented in a URI.
     * @param filters the filters in request object.
     * @return the attribute list.
     */
    public List<Attr> buildQueryAttrs(Collection<Attr> query,
                                      Collection<QueryFilter> filters) throws BadRequestException,
            InternalServerErrorException {
        // Filter attributes are appended first and URI query attributes last, so for filter "name"
        // and query [type=x] the result is [name-attr..., type=x].
        ArrayList<Attr> result = new ArrayList<Attr>();

        // Check and convert request filters first.
        if (filters != null) {
            for (QueryFilter q : filters) {
                // Throws if the filter's RAP attribute already appears in query, so one attribute
                // cannot be set both in the URI and in a filter.
                convertToQueryAttrs(result, q, query);
            }
        }
        // The query parameters are added to the end.
        if (query != null) {
            // URI attributes are added as given, with no lookup in the field map.
            result.addAll(query);
        }

        return result;
    }

    /**
     * Build the list of attributes to show.
     *
     * @param xkeys the list of fields to show; null or from queries.
     * @return the list of attributes to show.
     */
    public List<Attr> buildShowAttrs(SortedSet<String> xkeys) throws BadRequestException {
        List<Attr> attrs;
        // Null selects the list defaults; "*" anywhere in the set selects the item defaults and
        // ignores every other name given with it.
        if (xkeys == null) {
            attrs = listShowAttrs;
        } else if (xkeys.contains("*")) {
            attrs = itemShowAttrs;
        } else {
            // Duplicates are not removed here: two fields sharing an auxiliary attribute add it
            // twice.
            attrs = new ArrayList<Attr>(xkeys.size());
            for (String xkey : xkeys) {
                // Lookup goes through the case-insensitive map, so "NAME" finds field "name".
                FieldItem i = map.get(xkey);
                if (i == null) {
                    throw BadRequestException.create("i18n_webapi_0036",
                            "Query show field {0} is not valid.", xkey);
                }

                String rkey = i.getRapAttrName();
                String[] auxattrs = i.getRapAuxAttrNames();
                // An empty primary name means the field maps only to auxiliary attributes, so
                // nothing is added for it.
                if (!rkey.isEmpty()) {
                    attrs.add(new Attr(rkey));
                }
                // Only the first auxiliary name is tested, so a single empty entry adds nothing
                // while {"a","b"} adds both.
                if ((auxattrs.length > 0) && !auxattrs[0].isEmpty()) {
                    for(String name : auxattrs) {
                        attrs.add(new Attr(name));
                    }
                }
            }
            attrs = Collections.unmodifiableList(attrs);
        }

        return attrs;
    }

    /**
     * Converts the fields in request object to a type specific RAP attribute list.
     *
     * @param attrs the RAP attribute list to fill.
     * @param type the RAP class.
     * @param xml the xml.
     */
    public void convertToRap(List<Attr> attrs, String type, T xml) throws WebApiException {
        // The "type" attribute always comes first, ahead of every field attribute.
        AttrUtils.addAttr(attrs, "type", type);

        // Fields are visited in the map's case-insensitive order of element name, which fixes the
        // order of the appended attributes.
        for (FieldItem i : map.values()) {
            RapConv convert = i.getConv();
            if (convert == null) {
                continue;
            }

            String err = null;
            Exception e = null;
            try {
                // A null property value is skipped, so unset fields add no attribute at all.
                Object val = i.getGetter().invoke(xml);
                if (val == null) {
                    continue;
                }
                // The converter returns null on success or a message; any message ends the loop
                // with attrs already holding the earlier fields.
                err = convert.setRapAttrFromXmlValue(i.getRapAttrName(),
                        i.getRapAuxAttrNames(), val, attrs);
            } catch (IllegalAccessException | IllegalArgumentException |
                     InvocationTargetException ie) {
                e = ie;
            }
            // Reflection failures become a message naming the RAP attribute and are thrown the
            // same way as converter errors.
            if (e != null) {
                err = String.format("Unable to convert XML element to RAP attribute '%s': %s",
                        i.getRapAttrName(), e.getMessage());
            }
            if (err != null) {
                throw new InternalServerErrorException(err);
            }
        }
    }

    /**
     * Build the request objects for a type specific RAP object.
     *
     * @param type the RAP class.
     * @param item the xml.
     * @param resId the RAP resource id.
     * @return the request object.
     */
    public Resource convertToRap(String type, T item, ResourceId resId) throws WebApiException {
        List<Attr> attrs = new ArrayList<Attr>();
        // A fresh list per call, so attributes never leak between resources.
        convertToRap(attrs, type, item);

        return new Resource(resId, attrs);
    }

    /**
     * Converts the RAP resource to an output object.
     *
     * @param r the RAP configuration.
     * @return the xml object.
     */
    public T convertToXml(Resource r) throws InternalServerErrorException {
        // Converts every mapped field, ignoring any show selection.
        return convertToXml(r, map.values());
    }

    /**
     * Converts the RAP resources to output objects.
     *
     * @param rlist the list of RAP configuration.
     * @param showfields shown fields.
     * @return the list of xml objects.
     */
    public List<T> convertToXmlList(List<Resource> rlist,
                                    SortedSet<String> showfields) throws WebApiException {
        ArrayList<T> result = new ArrayList<T>(rlist.size());
        // Show fields are resolved before the loop, so an unknown name fails with
        // BadRequestException before any resource is converted.
        Collection<FieldItem> items = getShowItems(showfields);

        for (Resource r : rlist) {
            try {
                // A resource that fails to convert is logged and dropped, so the result can be
                // shorter than rlist: three resources with one bad one give two objects.
                T xml = convertToXml(r, items);
                result.add(xml);
            } catch (InternalServerErrorException e) {
                logger.warn("Unable to parse RAP resource '{}', RAP '{}'.",
                        e.getMessage(), r);
            }
        }

        return result;
    }

    /**
     * Gets all the client element field names.
     *
     * @return the field names.
     */
    public Set<String> getFieldNames() {
        // A live view of a sorted, case-insensitive map, so contains("NAME") matches "name".
        return map.keySet();
    }

    /**
     * Holds every non-empty attribute and auxiliary attribute from any RapFieldInfo, each once by
     * exact name, and is read-only.
     */
    public List<Attr> getItemShowAttrs() {
        return itemShowAttrs;
    }

    /**
     * A subset of the item list, holding only attributes whose RapFieldInfo has inList set.
     */
    public List<Attr> getListShowAttrs() {
        return listShowAttrs;
    }

    /**
     * Adds the {@link FieldItem} for the specified XmlElement field.
     *
     * @param m the field method.
     * @param methods the defined class methods.
     * @param xml the XmlElement annotation in this field.
     * @param rap the RapFieldInfo annotation in this field.
     */
    private void addItemInMap(Method m, Method[] methods, XmlElement xml, RapFieldInfo rap) {
        // Accessor names come from the annotated method's name and are looked up among the same
        // public methods, so the annotated method can be the getter itself.
        Method getter = ConvUtils.getMethod(ConvUtils.getGetterName(m.getName()), methods);
        Method setter = ConvUtils.getMethod(ConvUtils.getSetterName(m.getName()), methods);

        if ((getter != null) && (setter != null)) {
            logger.trace("Found XML field conversion: XML '{}', getter '{}', setter '{}'.",
                    xml.name(), getter.getName(), setter.getName());
            // An existing key with the same name in any case is overwritten.
            map.put(xml.name(), new FieldItem(xml, rap, getter, setter));
        } else {
            // A field missing either accessor is not mapped, so naming it in a query or show list
            // later fails with BadRequestException.
            logger.warn("Unable to find conversion method for XML field '{}'.",
                    xml.name());
        }
    }

    /**
     * Adds the attribute to the list of RAP attributes.
     *
     * @param name the attribute name.
     * @param inList true if the attribute should be included in the list.
     */
    private void addShowAttr(String name, boolean inList) {
        // The empty check lets a field with only auxiliary attributes leave attr unset without
        // adding a blank Attr.
        if (!name.equals("")) {
            // Duplicates are found by exact, case-sensitive name with a linear scan.
            if (!contains(itemShowAttrs, name)) {
                itemShowAttrs.add(new Attr(name));
            }
            if (inList && !contains(listShowAttrs, name)) {
                listShowAttrs.add(new Attr(name));
            }
        }
    }

    /**
     * Checks if the attribute is in the specified list.
     *
     * @param attrs the attributes to search.
     * @param name the attribute name.
     * @return true if the attribute is found.
     */
    private static boolean contains(Collection<Attr> attrs, String name) {
        // Tolerates null so convertToQueryAttrs works when no URI query was given.
        if (attrs != null) {
            for (Attr a : attrs) {
                if (name.equals(a.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts the RAP resource to an output object.
     *
     * @param r the RAP configuration.
     * @param items the converting items/fields.
     * @return the xml object.
     */
    private T convertToXml(Resource r, Collection<FieldItem> items)
            throws InternalServerErrorException {
        // Every call makes a new instance, and fields outside items keep whatever the new instance
        // holds.
        T output = ConvUtils.newInstance(clazz);
        if (items != null) {
            for (FieldItem i : items) {
                convertToXmlElement(output, r, i);
            }
        }

        return output;
    }

    /**
     * Sets the query attribute from the specified query filter.
     *
     * @param attrs the list to return. Query attribute, if set, is appended to the end of the list.
     * @param filter the query filter, constructed from a request JSON object.
     * @param knownAttrs the known attributes, from URI query parameters. Query filter shall not be in the list.
     */
    private void convertToQueryAttrs(Collection<Attr> attrs, QueryFilter filter,
                                     Collection<Attr> knownAttrs) throws BadRequestException, InternalServerErrorException {
        // A filter without a name is skipped silently rather than rejected.
        if ((filter == null) || (filter.getName() == null)) {
            return;
        }

        String xkey = filter.getName();
        FieldItem i = map.get(xkey);
        if (i == null) {
            throw BadRequestException.create("i18n_webapi_0113",
                    "Query field {0} is not valid.", xkey);
        }

        String rkey = i.getRapAttrName();
        // Rejects for three reasons: the field is not queryable, it has no primary RAP attribute,
        // or that attribute is already a URI query attribute.
        if (!i.isQueryable() || rkey.isEmpty() || contains(knownAttrs, rkey)) {
            throw BadRequestException.create("i18n_webapi_0114",
                    "Field {0} cannot be used in query.", xkey);
        }

        convertToQueryAttr(attrs, xkey, filter.getValues(), i);
    }

    /**
     * Converts the xml element in the query object to a RAP query parameter and appends it to the attribute list.
     *
     * @param output the attribute list, where the new attribute will be appended.
     * @param xkey the query key.
     * @param values the query values.
     * @param i the field item that matches the query key.
     */
    private void convertToQueryAttr(Collection<Attr> output, String xkey, List<String> values,
                                    FieldItem i) throws BadRequestException, InternalServerErrorException {
        String serverErr = null;
        try {
            RapConv convert = i.getConv();
            // The values become a string array, and the converter appends the query attribute to
            // output or returns a message.
            String err = convert.setRapAttrFromQueryValue(
                    i.getRapAttrName(), i.getRapAuxAttrNames(),
                    CommUtils.toStringArray(values), output);
            if (err != null) {
                // This BadRequestException is not caught by the catch below, which takes only
                // reflection failures, so it reaches the caller unchanged.
                throw new BadRequestException(err);
            }
        } catch (IllegalAccessException | InvocationTargetException ie) {
            serverErr = ie.getMessage();
        }
        if (serverErr != null) {
            // Reflection failures are server errors and name the client field, not the RAP
            // attribute.
            throw InternalServerErrorException.create("i18n_webapi_0115",
                    "Unable to process query request for field {0}: {1}", xkey,
                    serverErr);
        }
    }

    /**
     * Converts a RAP attribute to an field in the XML element.
     *
     * @param output the xml element.
     * @param r the RAP resource.
     * @param i the field that the conversion is being done.
     */
    private void convertToXmlElement(T output, Resource r, FieldItem i)
            throws InternalServerErrorException {
        String err = null;
        try {
            logger.trace("{} is getting set.", i.getRapAttrName());
            RapConv conv = i.getConv();
            // The converter reads the attribute and its auxiliaries from r and calls the setter on
            // output, returning null or a message.
            err = conv.setXmlElement(output, i.getSetter(), r, i.getRapAttrName(),
                    i.getRapAuxAttrNames());
            logger.trace("{} is set.", i.getRapAttrName());
        } catch (IllegalAccessException | InvocationTargetException ie) {
            logger.error("Error during conversion.", ie);
            err = ie.getMessage();
        }

        if (err != null) {
            // Reports the XML element name, so a failing resource is described by the client
            // field.
            throw InternalServerErrorException.create("i18n_webapi_0103",
                    "Unable to convert field {0}: {1}", i.getXmlElementName(), err);
        }
    }

    /**
     * Find the conversions for the specified fields.
     *
     * @param showfields the set of fields.
     * @return the set of conversions.
     */
    private Collection<FieldItem> getShowItems(Collection<String> showfields)
            throws BadRequestException {
        // Unlike buildShowAttrs, null here means every field rather than the list defaults; "*"
        // still means every field.
        if ((showfields == null) || showfields.contains("*")) {
            return map.values();
        }

        ArrayList<FieldItem> result = new ArrayList<FieldItem>(showfields.size());
        for (String s : showfields) {
            FieldItem i = map.get(s);
            if (i == null) {
                // An unknown name fails the whole call, with a different message id than
                // buildShowAttrs uses.
                throw BadRequestException.create("i18n_webapi_0106", "Field {0} is not found.", s);
            }
            result.add(i);
        }

        return result;
    }

    /**
     * The element for a XML field. It contains the annotations on the Xml field and the RAP field.
     */
    private static class FieldItem {
        /**
         * Annotation instances are kept, so each accessor below reads the annotation value on
         * every call.
         */
        private XmlElement xml;
        private RapFieldInfo rap;

        private Method getter;
        private Method setter;

        public FieldItem(XmlElement xml, RapFieldInfo rap, Method getter, Method setter) {
            this.xml = xml;
            this.rap = rap;

            this.getter = getter;
            this.setter = setter;
        }

        /**
         * Selects the RapConv that does both directions of conversion and query handling for this
         * field.
         */
        public RapConv getConv() {
            return rap.conv();
        }
        public String getRapAttrName() {
            return rap.attr();
        }
        public String[] getRapAuxAttrNames() {
            return rap.auxattrs();
        }
        public String getXmlElementName() {
            return xml.name();
        }
        public Method getGetter() {
            return getter;
        }
        public Method getSetter() {
            return setter;
        }

        public boolean isQueryable() {
            return rap.queryable();
        }
    }

    /**
     * Scans the methods again instead of using the field map, keys by RAP attribute name, and the
     * local map hides the field of the same name.
     */
    public Map<String,String> getMapping() {
        Map<String,String> map = new HashMap<String,String>();
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            // Find the XmlElement annotation, which identifies the client object element.
            XmlElement xml = m.getAnnotation(XmlElement.class);
            RapFieldInfo fi = m.getAnnotation(RapFieldInfo.class);       // Find RapFieldInfo for the attribute.
            // Unlike the constructor there is no Deprecated check and no accessor check, and
            // fields sharing a RAP attribute overwrite each other in getMethods order.
            if((xml != null) && (fi != null)) {
                map.put(fi.attr(), xml.name());
            }
        }
        return map;
    }
}
