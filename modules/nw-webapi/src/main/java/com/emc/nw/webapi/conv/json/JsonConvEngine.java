/*
 * Converts between JSON text and JAXB-annotated bean classes by reflecting over public methods
 * that pair XmlElement, XmlTransient or XmlElements annotations with JsonFieldInfo or
 * JsonFieldInfos. The constructor fills case-insensitive maps from JSON key to field descriptors,
 * eagerly builds one child engine per referenced type, and collects dotted show names used to
 * filter which fields are set. Reading JSON goes convert, convertToXmlElm, convertToXmlPlain or
 * convertToXmlChoice, then convertValue, which calls setters and recurses into child engines with
 * a growing prefix. Writing JSON walks transient, plain, then choice descriptors through getters
 * and convertToJsonValue, and updateJson merges such a tree over an existing JSON object.
 */
package com.emc.nw.webapi.conv.json;

import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.conv.common.CompStringIgnoreCase;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionBackupType;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionClientOverrideType;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionDiscoverType;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionFailureImpact;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionGenerateIndexType;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionType;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionWorkItemFilterType;
import com.emc.nw.webapi.xml.XmlEnumPolicyNotificationTrigger;
import com.emc.nw.webapi.xml.XmlEnumPolicySchedulePeriod;
import com.emc.nw.webapi.xml.XmlEnumPolicySuccessThreshold;
import com.emc.nw.webapi.xml.XmlEnumPolicyTimestampFormat;
import com.emc.nw.webapi.xml.XmlEnumPolicyVbaSaveType;
import com.emc.nw.webapi.xml.XmlEnumPolicyVproxyAppConsistentQuiesceType;
import com.emc.nw.webapi.xml.XmlEnumPolicyVProxyTransportMode;
import com.emc.nw.webapi.xml.XmlEnumRuleDataSourceType;
import com.emc.nw.webapi.xml.XmlEnumRuleItemDefinitionOperator;
import com.emc.nw.webapi.xml.XmlEnumRuleItemDefinitionProperty;
import com.emc.nw.webapi.xml.XmlEnumRuleItemDefinitionType;
import com.emc.nw.webapi.xml.XmlEnumRuleMatchType;
import com.emc.nw.webapi.xml.XmlEnumVmdkDiskMode;
import com.emc.nw.webapi.xml.XmlPolicyAction;
import com.emc.nw.webapi.xml.XmlPolicyActionBackupVMwareVProxy;
import com.emc.nw.webapi.xml.XmlPolicyActionWorkItemFilter;
import com.emc.nw.webapi.xml.XmlPolicyWorkflow;
import com.emc.nw.webapi.xml.XmlRuleItemDefinition;
import com.emc.nw.webapi.xml.XmlVMwareVmdkBackupInfo;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.ValueNode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Engine for one bean type; an instance is fully built by its constructor and afterwards only
 * reads its maps, so one engine can serve many conversions.
 */
public class JsonConvEngine<T> {
    private static final Logger logger = LoggerFactory.getLogger(JsonConvEngine.class);
    /**
     * Bean type instantiated afresh for every JSON object read by this engine.
     */
    private Class<T> clazz; // xml
    /**
     * Plain fields keyed by JsonFieldInfo key; CompStringIgnoreCase makes lookups
     * case-insensitive, so "Name" and "name" collide and the later registration replaces the
     * earlier.
     */
    private TreeMap<String, FieldItem> mapByJson;
    /**
     * Choice fields keyed by JsonFieldInfos.containerKey, the JSON key whose object carries the
     * discriminator.
     */
    private TreeMap<String, ContainerFieldItem> cmapByJson;
    /**
     * Getter-only fields; they are written to JSON and, on input, only stop their keys from being
     * logged as unknown.
     */
    private TreeMap<String, TransientFieldItem> tmapByJson;
    /**
     * Child engines keyed by canonical class name with case-sensitive ordering; every registered
     * field type gets one, including scalar types such as String, whose engines simply have no
     * fields.
     */
    private TreeMap<String, JsonConvEngine<?>> converters;
    /**
     * XML field names allowed to be set, plus dotted paths such as "a.b" collected from child
     * engines; becomes unmodifiable at the end of construction.
     */
    private SortedSet<String> itemShowNames;
    /**
     * Subset of the show names whose JsonFieldInfo has inList set, with the same dotted extension.
     */
    private SortedSet<String> listShowNames;
    private ObjectMapper jmapper;

    public JsonConvEngine(Class<T> clazz) {
        this.clazz = clazz;
        this.mapByJson = new TreeMap<String, FieldItem>(new CompStringIgnoreCase());
        this.cmapByJson = new TreeMap<String, ContainerFieldItem>(new CompStringIgnoreCase());
        this.tmapByJson = new TreeMap<String, TransientFieldItem>(new CompStringIgnoreCase());
        this.converters = new TreeMap<String, JsonConvEngine<?>>();
        this.itemShowNames = new TreeSet<String>();
        this.listShowNames = new TreeSet<String>();
        this.jmapper = new ObjectMapper();

        logger.trace("Begin: Parse class: '{}'.", clazz.getName());
        // getMethods includes inherited public methods and returns them in no fixed order, so
        // which of two methods sharing a JSON key wins is not fixed.
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            XmlElement xml = m.getAnnotation(XmlElement.class);
            XmlTransient xmltransient = m.getAnnotation(XmlTransient.class);
            JsonFieldInfo fi = m.getAnnotation(JsonFieldInfo.class);
            // A method with both XmlElement and XmlTransient is registered as a plain field
            // because this branch is tested first; methods lacking JsonFieldInfo(s) are ignored.
            if (xml != null && fi != null) {
                registerFieldItem(m, methods, xml.name(), fi);
            } else if (xmltransient != null && fi != null) {
                registerTransientFieldItem(m, methods, fi);
            } else {
                XmlElements xmls = m.getAnnotation(XmlElements.class);
                JsonFieldInfos jsons = m.getAnnotation(JsonFieldInfos.class);
                if (xmls != null && jsons != null) {
                    // Choice fields need both the plural XML and plural JSON annotations on the
                    // same method.
                    registerContainerFieldItem(m, methods, xmls, jsons);
                }
            }
        }
        // Runs only after every field is registered; child engines are already complete because
        // addConverter constructs them during registration.
        addShowNamesOfChildren();
        // The unmodifiable views are what the public getters hand out, so callers cannot alter the
        // filter sets.
        this.itemShowNames = Collections.unmodifiableSortedSet(itemShowNames);
        this.listShowNames = Collections.unmodifiableSortedSet(listShowNames);
        logger.trace("itemShowNames: '{}'.", itemShowNames); // toString for a set return all elements
        logger.trace("listShowNames: '{}'.", listShowNames);
        logger.trace("End: Parse class: '{}'.", clazz.getName());
    }

    // for general conversion
    public T convert(String json) throws InternalServerErrorException {
        // Passes the engine's full show-name set as the filter, so every registered field and
        // nested dotted field is set; parse and conversion failures surface as
        // InternalServerErrorException.
        try {
            return convert(parseJsonString(json), itemShowNames, "");
        } catch (ConversionException cae) {
            throw new InternalServerErrorException(cae.getMessage());
        }
    }

    /**
     * Sets only fields whose dotted name is in showfields; a null set disables filtering, and
     * ConversionException is passed on to the caller rather than wrapped.
     */
    public T convert(String json, SortedSet<String> showfields) throws ConversionException, InternalServerErrorException {
        return convert(parseJsonString(json), showfields, "");
    }

    /**
     * Output includes transient fields and emits no key for most null getters; see
     * convertToJsonNodeValue for the exceptions.
     */
    public String convertToJson(Object obj) throws ConversionException {
        return convertToJsonNode(obj).toString();
    }

    public SortedSet<String> getItemShowNames() {
        return itemShowNames;
    }

    public SortedSet<String> getListShowNames() {
        return listShowNames;
    }

    // Arrays and collections are never considered empty; nested objects are
    // checked by their own converter.
    private boolean isEmptyHelper(Object val) throws WebApiException {
        // A non-null scalar counts as content: its engine (for example the one for String) has no
        // fields, so its isEmpty returns false. A value whose class has no engine is likewise
        // treated as content.
        if (val instanceof Object[] || val instanceof Collection) {
            return false;
        }
        String cname = val.getClass().getCanonicalName();
        JsonConvEngine<?> conv = converters.get(cname);
        if (conv != null) {
            return conv.isEmpty(val);
        }
        return false;
    }

    /**
     * An object is empty when every plain and choice getter returns null or a nested object whose
     * own engine reports empty; transient fields are not consulted. An engine with no plain or
     * choice fields reports every object as non-empty.
     */
    public boolean isEmpty(Object o) throws WebApiException {
        boolean result = true;
        logger.trace("Testing value: object '{}'.", o);
        if (mapByJson.isEmpty() && cmapByJson.isEmpty()) {
            result = false;
        } else {
            try {
                // Stops at the first non-empty plain field, so choice fields are checked only
                // while the object still looks empty.
                for (FieldItem fi : mapByJson.values()) {
                    Object val = invoke(fi.getGetter(), o);
                    if (val == null) {
                        continue;
                    }
                    if (isEmptyHelper(val)) {
                        continue;
                    }
                    result = false;
                    break;
                }
                if (result) {
                    for (ContainerFieldItem cfi : cmapByJson.values()) {
                        Object val = invoke(cfi.getGetter(), o);
                        if (val != null && !isEmptyHelper(val)) {
                            result = false;
                        }
                    } // for
                } // if
            } catch (ConversionException e) {
                // Reflection failures while reading getters are reported as a server error, not as
                // a conversion error.
                throw new InternalServerErrorException(String.format("Unable to read request data: %s", e.getMessage()));
            }
        }
        logger.trace("Tested value: object '{}', empty '{}'.", o, result);
        return result;
    }

    // Update json string with non-null values in obj. Empty containers are also treated
    // as non-null.
    public String updateJson(Object obj, String json) throws ConversionException {
        // parse delta
        ObjectNode delta = convertToJsonNode(obj);
        // Delta holds keys only for values convertToJsonNode chose to emit; the base must parse to
        // a JSON object, otherwise parseJsonString throws ConversionException. Example: a bean
        // with only the name set to "x" over {"name":"a","comment":"c"} gives
        // {"name":"x","comment":"c"}.
        ObjectNode base = parseJsonString(json);
        // Mutates base in place, which is why base, not delta, is serialized and returned.
        updateJsonNode(delta, base);
        return base.toString();
    }

    /**
     * Alternatives are paired by array position: the i-th XmlElement goes with the i-th
     * JsonFieldInfo, whose value() is the discriminator text that selects it.
     */
    private void registerContainerFieldItem(Method m, Method[] methods, XmlElements xmls, JsonFieldInfos jsons) {
        XmlElement[] xarray = xmls.value();
        JsonFieldInfo[] jarray = jsons.value();
        int xlength = getLength(xarray);
        int jlength = getLength(jarray);
        logger.trace("Found choice conversion: XML '{}', JSON '{}', length '{}'.", xmls, jsons, xlength);
        // A count mismatch would pair the wrong elements, so the whole choice field is dropped
        // with a warning instead.
        if (xlength != jlength) {
            logger.warn("Fields '{}' have mismatched number of annotaions.", (Object) getNames(xarray));
            return;
        }
        // Getter and setter names come from the annotated method's name; every alternative shares
        // this one getter and setter pair.
        Method getter = ConvUtils.getMethod(ConvUtils.getGetterName(m.getName()), methods);
        Method setter = ConvUtils.getMethod(ConvUtils.getSetterName(m.getName()), methods);
        if (getter == null || setter == null) {
            logger.warn("Unable to convert fields '{}': getter or setter method is not found.", (Object) getNames(xarray));
            return;
        }
        // The ContainerFieldItem stores jsons.key(), the discriminator key read inside the
        // container object, while the map below is keyed by the outer containerKey.
        ContainerFieldItem cfi = new ContainerFieldItem(jsons.key(), getter, setter);
        for (int i = 0; i < jlength; i++) {
            XmlElement x = xarray[i];
            JsonFieldInfo j = jarray[i];
            Class<?> c = x.type();
            String cname = c.getCanonicalName();
            String fname = x.name();

            cfi.addFieldItem(j.value(), new FieldItem(fname, j, getter, setter, cname));
            addConverter(j.conv(), c);
            // Show names use the XML element name of each alternative, not its JSON key.
            addShowName(fname, j.inList());
        }
        cmapByJson.put(jsons.containerKey(), cfi);
    }

    // XXX: why is this separated from addShowName
    private <S> void addConverter(JsonConv toXml, Class<S> c) {
        // Builds a child engine at most once per canonical class name within this engine; each
        // engine has its own cache, so a type referenced under two different parents is built once
        // per parent.
        String name = c.getCanonicalName();
        if (converters.get(name) == null) {
            JsonConvEngine<S> engine = new JsonConvEngine<S>(c);
            converters.put(name, engine);
        }
    }

    /**
     * Array return types register under their element type, so a getter returning an array of some
     * bean class links to that bean's engine and returnClassName names the element class.
     */
    private void registerFieldItem(Method m, Method[] methods, String fieldName, JsonFieldInfo json) {
        Method getter = ConvUtils.getMethod(ConvUtils.getGetterName(m.getName()), methods);
        Method setter = ConvUtils.getMethod(ConvUtils.getSetterName(m.getName()), methods);
        if (getter == null || setter == null) {
            logger.warn("Unable to register field '{}': getter or setter method is not found.", fieldName);
            return;
        }
        Class<?> c = getComponentType(getter.getReturnType());
        logger.trace("Found field conversion: XML '{}', JSON '{}', convert '{}', getter '{}', setter '{}'.", fieldName, json.key(), json.conv(), getter.getName(),
                setter.getName());
        // Registered under the JSON key for lookup on input, while the show name below uses the
        // XML field name.
        mapByJson.put(json.key(), new FieldItem(fieldName, json, getter, setter, c.getCanonicalName()));
        addConverter(json.conv(), c);
        addShowName(fieldName, json.inList());
    }

    /**
     * An empty XML name never becomes a show name; every non-empty name enters the item set, and
     * inList names also enter the list set.
     */
    private void addShowName(String name, boolean inList) {
        if (name.equals("")) {
            return;
        }
        if (!itemShowNames.contains(name)) {
            itemShowNames.add(name);
        }
        if (inList && !listShowNames.contains(name)) {
            listShowNames.add(name);
        }
    }

    private void addShowNamesOfChildren() {
        // assume that references of class types always occur after definition. i.e. the class doesn't reference itself or its parent.
        for (FieldItem i : mapByJson.values()) {
            addShowNamesOfChildren(i);
        }
        for (ContainerFieldItem ci : cmapByJson.values()) {
            for (FieldItem i : ci.getAllFieldItems()) {
                addShowNamesOfChildren(i);
            }
        }
    }

    /**
     * Prefixes each child show name with this field's XML name, e.g. field "actions" and child
     * name "name" give "actions.name"; child sets already contain their own dotted paths, so
     * nesting depth accumulates.
     */
    private void addShowNamesOfChildren(FieldItem fi) {
        JsonConvEngine<?> c = converters.get(fi.getReturnClassName());
        if (c != null) {
            String name = fi.getFieldName();
            for (String n : c.itemShowNames) {
                itemShowNames.add(String.format("%s.%s", name, n));
            }
            for (String n : c.listShowNames) {
                listShowNames.add(String.format("%s.%s", name, n));
            }
        }
    }

    // register transient json fields
    private void registerTransientFieldItem(Method m, Method[] methods, JsonFieldInfo json) {
        // Transient fields need only a getter since they are never set from JSON, and they add no
        // show names.
        Method getter = ConvUtils.getMethod(ConvUtils.getGetterName(m.getName()), methods);
        if (getter == null) {
            logger.warn("Unable to register transient JSON key '{}': getter method is not found.", json.key());
            return;
        }
        Class<?> c = getComponentType(getter.getReturnType());
        logger.trace("Found transient field conversion: JSON '{}', convert '{}', getter '{}'.", json.key(), json.conv(), getter.getName());
        tmapByJson.put(json.key(), new TransientFieldItem(json, getter, c.getCanonicalName()));
        addConverter(json.conv(), c);
    }

    /**
     * Creates a new bean via ConvUtils.newInstance and dispatches each JSON field; a non-object
     * node yields no fields, so an empty bean is returned.
     */
    private T convert(JsonNode jn, SortedSet<String> showfields, String prefix) throws ConversionException, InternalServerErrorException {
        T output = ConvUtils.newInstance(clazz);
        Iterator<Map.Entry<String, JsonNode>> i = jn.fields();
        while (i.hasNext()) {
            Map.Entry<String, JsonNode> e = i.next();
            String key = e.getKey();
            JsonNode val = e.getValue();
            int result = convertToXmlElm(output, key, val, showfields, prefix);
            // Keys known as transient are skipped silently; all other unmatched keys are logged
            // and dropped, never treated as errors.
            if (result != 0 && !tmapByJson.containsKey(key)) {
                logger.warn("Discarded unknown JSON key: '{}'.", key);
                // ignore
            }
        }
        return output;
    }

    /**
     * Creates a fresh object node and fills it from all three descriptor maps.
     */
    private ObjectNode convertToJsonNode(Object obj) throws ConversionException {
        ObjectNode node = jmapper.createObjectNode();
        convertToJsonNode(node, obj);
        return node;
    }

    /**
     * Writing order is transient, plain, then choice; ObjectNode.put replaces an existing key, so
     * a plain field overrides a transient field with the same JSON key.
     */
    private void convertToJsonNode(ObjectNode node, Object obj) throws ConversionException {
        // XXX: transient values may not support updates (empty => null). Not sure if they should be changed.
        convertToJsonNodeValue(node, obj, tmapByJson.values());
        convertToJsonNodeValue(node, obj, mapByJson.values());
        for (Map.Entry<String, ContainerFieldItem> m : cmapByJson.entrySet()) {
            convertToJsonNodeValue(node, obj, m.getKey(), m.getValue());
        }
    }

    /**
     * Non-null getter values are always written; a null is written as JSON null for getters named
     * in the vproxy quiesce list or the work-item filter list, and otherwise the key is left out.
     */
    private void convertToJsonNodeValue(ObjectNode node, Object obj, Collection<? extends TransientFieldItem> c) throws ConversionException {
        for (TransientFieldItem tfi : c) {
            Object val = invoke(tfi.getGetter(), obj);
            if (val != null || (obj instanceof XmlPolicyActionBackupVMwareVProxy
                    && XmlPolicyActionBackupVMwareVProxy.quiesceFieldNames.contains(tfi.getGetter().getName()))
                    || (obj instanceof XmlPolicyActionWorkItemFilter
                            && XmlPolicyActionWorkItemFilter.getfilterField().contains(tfi.getGetter().getName()))
                    || ("NONE_TRIM".equals(tfi.getConverter().toString()) && "None".equalsIgnoreCase((String) val))) {
                convertToJsonValue(node, tfi, val);
            }
        }
    }

    /**
     * The getter returns the chosen alternative; its runtime class, reduced to the element type
     * for arrays, picks the child engine, and that engine writes its fields into a nested object
     * under the container key.
     */
    private void convertToJsonNodeValue(ObjectNode node, Object obj, String containerKey, ContainerFieldItem cfi) throws ConversionException {
        Object val = invoke(cfi.getGetter(), obj);
        // XXX: not sure copying to subnode would work. Didn't work for single field, need further investigations.
        if (val != null) {
            Class<?> c = getComponentType(val.getClass());
            JsonConvEngine<?> conv = converters.get(c.getCanonicalName());
            // An alternative class without an engine leaves the container key out of the output
            // instead of failing the whole conversion.
            if (conv == null) {
                logger.warn("Unable to convert choice field '{}': Class '{}' is not registered.", containerKey, c);
                return;
            }
            ObjectNode vnode = node.putObject(containerKey);
            conv.convertToJsonNode(vnode, val);
        }
    }

    /**
     * Null values become JSON null whatever the converter type; for other values each case
     * returns, and cases that break end in the UnsupportedOperationException at the bottom.
     */
    private void convertToJsonValue(ObjectNode node, TransientFieldItem tfi, Object val) throws ConversionException {
        JsonConv type = tfi.getConverter();
        String key = tfi.getJsonKey();
        if (val == null) {
            // XXX: type doesn't matter for putNull
            node.putNull(key);
            return;
        }
        switch (type) {
            case NOTSUPPORTED:
                throw new UnsupportedOperationException(String.format("JSON attribute '%s' is not supported.", key));
            case IGNORE:
                return;
            case DATE_ISO8601:
                node.put(key, NsrUtils.toISO8601DateString((Date) val));
                return;
            case DATE_NSR:
                // Only these two keys are written as 24-hour hour and minute, e.g. a time of 2:05
                // pm becomes "14:05"; a new formatter is created per call.
                if (key.equals("actionWorkItemFilterTimeRangeStart") || key.equals("actionWorkItemFilterTimeRangeEnd")) {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                    node.put(key, format.format(val));
                } else {
                    node.put(key, NsrUtils.toNsrDateString((Date) val));
                }
                return;
            case STRING:
                node.put(key, (String) val);
                return;
            case STRING_ARRAY:
                ArrayNode array = node.putArray(key);
                for (String s : (String[]) val) {
                    array.add(s);
                }
                return;
            case STRING_TRIM:
                node.put(key, ((String) val).trim());
                return;
            case NONE_TRIM:
                // "None" in any letter case becomes JSON null; other values are trimmed, e.g. "
                // daily " becomes "daily".
                if (!((String) val).equalsIgnoreCase("None")) {
                    node.put(key, ((String) val).trim());
                } else node.putNull(key);
                return;
            case STRING_TRIM_ARRAY:
                array = node.putArray(key);
                for (String s : (String[]) val) {
                    array.add(s.trim());
                }
                return;
            case STRING_EMPTY_TO_NULL:
                // Only the exact empty string becomes JSON null; " " is written unchanged.
                if (val.equals("")) {
                    node.put(key, (String) null);
                } else {
                    node.put(key, (String) val);
                }
                return;
            case POJO: // XXX: rename to INNER_OBJECT?
                {
                    // The engine comes from the declared return class, so a nested object of a
                    // subtype is written with the declared type's fields; a missing engine breaks
                    // out to the final throw.
                    JsonConvEngine<?> c = converters.get(tfi.getReturnClassName());
                    if (c != null) {
                        node.set(key, c.convertToJsonNode(val));
                        return;
                    }
                }
                break;
            case XML_RULE_ITEM_DEFINITION_ARRAY:
            case XML_BACKUP_CONFIG_HANA_DATABASE_ARRAY:
            case XML_POLICY_ACTION_ARRAY:
            case XML_POLICY_WORKFLOW_ARRAY:
            case VMWARE_WORKITEM_CLIENT_ARRAY:
            case XML_DISK_ARRAY:
                {
                    // The value must be an object array whose elements the declared element-type
                    // engine can read; each element becomes one object in the JSON array.
                    JsonConvEngine<?> c = converters.get(tfi.getReturnClassName());
                    if (c != null) {
                        array = node.putArray(key);
                        for (Object v : (Object[]) val) {
                            array.add(c.convertToJsonNode(v));
                        }
                        return;
                    }
                }
                break;
            case LONG:
                // Unboxing casts expect the getter to return exactly this wrapper type, otherwise
                // a ClassCastException is thrown.
                node.put(key, (Long) val);
                return;
            case INTEGER:
                node.put(key, (Integer) val);
                return;
            case BOOLEAN:
                node.put(key, (Boolean) val);
                return;
            case ENUM_XML_POLICY_ACTION_BACKUP_TYPE:
            case ENUM_XML_POLICY_ACTION_CLIENT_OVERRIDE_TYPE:
            case ENUM_XML_POLICY_ACTION_DISCOVER_TYPE:
            case ENUM_XML_POLICY_ACTION_FAILURE_IMPACT:
            case ENUM_XML_POLICY_ACTION_GENERATE_INDEX_TYPE:
            case ENUM_XML_POLICY_ACTION_TYPE:
            case ENUM_XML_POLICY_NOTIFICATION_TRIGGER_TYPE:
            case ENUM_XML_POLICY_SCHEDULE_PERIOD:
            case ENUM_XML_POLICY_SUCCESS_THRESHOLD:
            case ENUM_XML_POLICY_TIMESTAMP_FORMAT:
            case ENUM_XML_POLICY_VBA_SAVE_TYPE:
            case ENUM_XML_POLICY_VPROXY_TRANSPORT_MODE:
            case ENUM_XML_RULE_DATASOURCE_TYPE:
            case ENUM_XML_RULE_MATCH_TYPE:
            case ENUM_XML_RULE_ITEM_DEFINITION_TYPE:
            case ENUM_XML_RULE_ITEM_DEFINITION_PROPERTY:
            case ENUM_XML_RULE_ITEM_DEFINITION_OPERATOR:
            case ENUM_XML_VMDK_DISK_MODE:
                // Enums are written as their attribute value string from EnumInterface.
                node.put(key, convertToJsonValueInEnum(val));
                return;
            case ENUM_XML_POLICY_VPROXY_APP_CONSISTENT_QUIESCE_TYPE:
                // Boolean.valueOf maps the attribute value to true only for "true" in any case;
                // every other value becomes false.
                node.put(key, Boolean.valueOf(convertToJsonValueInEnum(val)));
                return;
            case ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE:
                // Attribute values exactly "true" or "false" become JSON booleans; any other value
                // writes null for keys in the filter list and leaves other keys out.
                if (convertToJsonValueInEnum(val).equals("true") || convertToJsonValueInEnum(val).equals("false")) {
                    node.put(key, Boolean.valueOf(convertToJsonValueInEnum(val)));
                } else {
                    if (XmlPolicyActionWorkItemFilter.getfilterField().contains(key)) node.put(key, (Boolean) null);
                }
                return;
            default:
                break;
        }
        throw new UnsupportedOperationException(String.format("Conversion '%s' is not implemented.", type));
    }

    private String convertToJsonValueInEnum(Object val) throws ConversionException {
        // The value must implement EnumInterface, otherwise the cast throws ClassCastException.
        EnumInterface result = (EnumInterface) val;
        return result.getAttrValue();
    }

    /**
     * Returns 0 when the key is handled and -1 when unknown; plain fields are looked up before
     * choice fields, both case-insensitively.
     */
    private int convertToXmlElm(T output, String key, JsonNode value, SortedSet<String> showfields, String prefix) throws ConversionException, InternalServerErrorException {
        // Plain fields
        FieldItem fi = mapByJson.get(key);
        if (fi != null) {
            convertToXmlPlain(output, fi, value, showfields, prefix);
            return 0;
        }
        // Choice container fields
        ContainerFieldItem cfi = cmapByJson.get(key);
        if (cfi != null) {
            convertToXmlChoice(output, cfi, value, showfields, prefix);
            return 0;
        }
        return -1;
    }

    private void convertToXmlChoice(T output, ContainerFieldItem cfi, JsonNode value, SortedSet<String> showfields,
            String prefix) throws ConversionException, InternalServerErrorException {
        // findValue searches the whole subtree, so the first discriminator key found at any depth
        // is used; matching of its text against alternatives is case-sensitive.
        JsonNode vnode = value.findValue(cfi.getJsonKey());
        if (vnode != null) {
            String v = vnode.asText();
            FieldItem fi = cfi.getFieldItem(v);
            if (fi != null) {
                // The whole container object, discriminator included, is passed on, so the chosen
                // alternative reads its own fields from that same object.
                convertToXmlPlain(output, fi, value, showfields, prefix);
            } else {
                // Unknown or missing discriminators only log a warning and leave the field unset.
                logger.warn("Found unknown JSON choice attribute '{}'.", value.findParent(cfi.getJsonKey()));
            }
        } else {
            logger.warn("Unable to find JSON choice attribute key '{}'. JSON: '{}'.", cfi.getJsonKey(), value.toString());
        }
    }

    private void convertToXmlPlain(T output, FieldItem fi, JsonNode value, SortedSet<String> showfields,
            String prefix) throws ConversionException, InternalServerErrorException {
        String xname = fi.getFieldName();
        logger.trace("Convert field: prefix '{}', xname '{}'.", prefix, xname);
        // Skipped entirely unless the dotted name is allowed, e.g. prefix "actions." and field
        // "name" must match "actions.name".
        if (isToShow(showfields, prefix, xname)) {
            Object o = null;
            if (!value.isNull()) {
                o = convertValue(fi, value, showfields, prefix);
            }
            logger.trace("Setter '{}', XML '{}', JSON '{}', Value '{}'.", fi.getSetter(), fi.getFieldName(), fi.getJsonKey(), o);
            // The setter is called even when the converted value is null, so IGNORE and similar
            // cases explicitly clear the property.
            invoke(fi.getSetter(), output, o);
        }
    }

    /**
     * Maps one JSON node to the Java value for a field's converter type; types without a case
     * here, such as the HANA database and VMware work-item client arrays, reach the final throw on
     * input.
     */
    private Object convertValue(FieldItem fi, JsonNode value, SortedSet<String> showfields,
            String prefix) throws ConversionException, InternalServerErrorException {
        JsonConv type = fi.getConverter();

        switch (type) {
            case NOTSUPPORTED:
                throw new UnsupportedOperationException(String.format("Field '%s' is not supported.", fi.getFieldName()));
            case IGNORE:
                return null;
            case DATE_ISO8601:
                {
                    String val = value.asText();
                    // "Disabled" in any case means no date; other text falls through to the shared
                    // parsing case below.
                    if (val.compareToIgnoreCase("Disabled") == 0) {
                        return null;
                    }
                    //$FALL-THROUGH$
                }
            case DATE_NSR:
                try {
                    // The converter type, still DATE_ISO8601 after the fall-through, picks the
                    // parser; a ParseException becomes a ConversionException that names the value
                    // and field.
                    return (type == JsonConv.DATE_ISO8601) ? NsrUtils.parseISO8601Date(value.asText()) : NsrUtils.parseNsrDate(value.asText());
                } catch (ParseException e) {
                    throw new ConversionException(String.format("Unable to parse value '%s' for field '%s': %s",
                            value.asText(),
                            fi.getFieldName(), e.getMessage()));
                }
            case STRING:
                return value.asText();
            case STRING_ARRAY:
                {
                    // size() is 0 for a non-array node, so a scalar yields an empty array;
                    // ["a","b"] yields a two-element String array.
                    int size = value.size();
                    ArrayList<String> result = new ArrayList<String>(size);
                    for (int i = 0; i < size; i++) {
                        result.add(value.get(i).asText());
                    }
                    return result.toArray(new String[size]);
                }
            case STRING_TRIM:
                return value.asText().trim();
            case NONE_TRIM:
                // On input "None" is only trimmed and kept, unlike output, where it becomes null.
                return value.asText().trim();
            case STRING_TRIM_ARRAY:
                {
                    int size = value.size();
                    ArrayList<String> result = new ArrayList<String>(size);
                    for (int i = 0; i < size; i++) {
                        result.add(value.get(i).asText().trim());
                    }
                    return result.toArray(new String[size]);
                }
            case STRING_EMPTY_TO_NULL:
                // On input the empty string is kept as "", so only output maps it to null.
                return value.asText();
            case POJO: // XXX: RENAME POJO to something else?
                {
                    JsonConvEngine<?> c = converters.get(fi.getReturnClassName());
                    if (c != null) {
                        // prefix is for nested object's subfields only. not combined with object name.
                        prefix = prefix + fi.getFieldName() + ".";
                        return c.convert(value, showfields, prefix);
                    }
                }
                //$FALL-THROUGH$
            case XML_RULE_ITEM_DEFINITION_ARRAY:
                // A POJO field without an engine falls through here; convertValueInPojoArray looks
                // up the same missing engine and throws, naming the POJO converter type.
                return convertValueInPojoArray(new XmlRuleItemDefinition[0], fi, value, showfields, prefix);
            case XML_POLICY_ACTION_ARRAY:
                return convertValueInPojoArray(new XmlPolicyAction[0], fi, value, showfields, prefix);
            case XML_POLICY_WORKFLOW_ARRAY:
                return convertValueInPojoArray(new XmlPolicyWorkflow[0], fi, value, showfields, prefix);
            case XML_DISK_ARRAY:
                return convertValueInPojoArray(new XmlVMwareVmdkBackupInfo[0], fi, value, showfields, prefix);
            case LONG:
                // Jackson's asLong and asInt return 0 for text that is not a number instead of
                // failing.
                return value.asLong();
            case INTEGER:
                return value.asInt();
            case BOOLEAN:
                // Boolean(String) yields true only for "true" in any case; every other text,
                // including "yes", yields false.
                return new Boolean(value.asText());
            case ENUM_XML_POLICY_ACTION_BACKUP_TYPE:
                return convertValueInEnum(XmlEnumPolicyActionBackupType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_ACTION_CLIENT_OVERRIDE_TYPE:
                return convertValueInEnum(XmlEnumPolicyActionClientOverrideType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_ACTION_DISCOVER_TYPE:
                return convertValueInEnum(XmlEnumPolicyActionDiscoverType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_ACTION_FAILURE_IMPACT:
                return convertValueInEnum(XmlEnumPolicyActionFailureImpact.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_ACTION_GENERATE_INDEX_TYPE:
                return convertValueInEnum(XmlEnumPolicyActionGenerateIndexType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_ACTION_TYPE:
                return convertValueInEnum(XmlEnumPolicyActionType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_NOTIFICATION_TRIGGER_TYPE:
                return convertValueInEnum(XmlEnumPolicyNotificationTrigger.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_SCHEDULE_PERIOD:
                return convertValueInEnum(XmlEnumPolicySchedulePeriod.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_SUCCESS_THRESHOLD:
                return convertValueInEnum(XmlEnumPolicySuccessThreshold.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_TIMESTAMP_FORMAT:
                return convertValueInEnum(XmlEnumPolicyTimestampFormat.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_VBA_SAVE_TYPE:
                return convertValueInEnum(XmlEnumPolicyVbaSaveType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_VPROXY_TRANSPORT_MODE:
                return convertValueInEnum(XmlEnumPolicyVProxyTransportMode.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_VPROXY_APP_CONSISTENT_QUIESCE_TYPE:
                return convertValueInEnum(XmlEnumPolicyVproxyAppConsistentQuiesceType.dict, fi, value, showfields, prefix);
            case ENUM_XML_POLICY_ACTION_WORKITEM_FILTER_TYPE:
                // Only the exact lowercase texts are looked up; anything else sets the property to
                // null without an error.
                if (value.asText().equals("true") || value.asText().equals("false")) {
                    return convertValueInEnum(XmlEnumPolicyActionWorkItemFilterType.dict, fi, value, showfields, prefix);
                } else {
                    return null;
                }
            case ENUM_XML_RULE_DATASOURCE_TYPE:
                return convertValueInEnum(XmlEnumRuleDataSourceType.dict, fi, value, showfields, prefix);
            case ENUM_XML_RULE_MATCH_TYPE:
                return convertValueInEnum(XmlEnumRuleMatchType.dict, fi, value, showfields, prefix);
            case ENUM_XML_RULE_ITEM_DEFINITION_TYPE:
                return convertValueInEnum(XmlEnumRuleItemDefinitionType.dict, fi, value, showfields, prefix);
            case ENUM_XML_RULE_ITEM_DEFINITION_PROPERTY:
                return convertValueInEnum(XmlEnumRuleItemDefinitionProperty.dict, fi, value, showfields, prefix);
            case ENUM_XML_RULE_ITEM_DEFINITION_OPERATOR:
                return convertValueInEnum(XmlEnumRuleItemDefinitionOperator.dict, fi, value, showfields, prefix);
            case ENUM_XML_VMDK_DISK_MODE:
                return convertValueInEnum(XmlEnumVmdkDiskMode.dict, fi, value, showfields, prefix);
            default:
                break;
        }

        throw new UnsupportedOperationException(String.format("Conversion '%s' is not implemented.", type));
    }

    /**
     * The zero-length typed array only fixes the runtime type of the result, so toArray allocates
     * a right-sized array of that type; a non-array node gives an empty result.
     */
    private <S> Object convertValueInPojoArray(S[] array, FieldItem fi, JsonNode value,
            SortedSet<String> showfields, String prefix) throws ConversionException, InternalServerErrorException {
        JsonConv type = fi.getConverter();
        JsonConvEngine<?> c = converters.get(fi.getReturnClassName());
        if (c != null) {
            int size = value.size();
            ArrayList<S> result = new ArrayList<S>(size);
            // Elements share one prefix of the field name plus "."; the index is not part of the
            // show-name path.
            prefix = prefix + fi.getFieldName() + ".";
            for (int i = 0; i < size; i++) {
                Object o = c.convert(value.get(i), showfields, prefix);
                @SuppressWarnings("unchecked")
                S val = (S) o;
                result.add(val);
            }
            return result.toArray(array);
        }

        throw new UnsupportedOperationException(String.format("Conversion '%s' is not implemented.", type));
    }

    private static <T extends EnumInterface> T convertValueInEnum(EnumDictionary<T> dict, FieldItem fi, JsonNode value,
            SortedSet<String> showfields, String prefix) throws ConversionException {
        String attrValue = value.asText();
        // Lookup uses the raw JSON text, so the text must match an attribute value exactly as the
        // dictionary stores it; no match is a ConversionException naming the JSON key.
        T result = dict.getByAttr(attrValue);
        if (result == null) {
            throw new ConversionException(String.format("Found unknown value '%s' in JSON attribute '%s'.", attrValue,
                    fi.getJsonKey()));
        }
        return result;

    }

    // Utils:

    private static Class<?> getComponentType(Class<?> c) {
        // Unwraps one array level only, e.g. String[] becomes String while String[][] becomes
        // String[].
        return c.isArray() ? c.getComponentType() : c;
    }

    private static <T> int getLength(T[] array) {
        // A null annotation array counts as length 0, keeping callers free of null checks.
        return (array != null) ? array.length : 0;
    }

    private static String[] getNames(XmlElement[] xarray) {
        int len = getLength(xarray);
        String[] result = new String[len];
        for (int i = 0; i < len; i++) {
            result[i] = xarray[i].name();
        }
        return result;
    }

    /**
     * Wraps reflective access and target exceptions in ConversionException; the message comes from
     * the reflective exception itself, not its cause, and IllegalArgumentException from wrong
     * argument types is not caught.
     */
    private static Object invoke(Method m, Object obj, Object... args) throws ConversionException {
        Object result = null;
        Exception e = null;
        logger.trace("Invoke method '{}', obj '{}'.", m, obj);
        try {
            result = m.invoke(obj, args);
        } catch (IllegalAccessException | InvocationTargetException ie) {
            e = ie;
        }
        if (e != null) {
            throw new ConversionException(String.format("Unable to invoke method '%s': %s", m.toString(), e.getMessage()));
        }
        return result;
    }

    // XXX: for POLICY testing empty arrays and objects are considered empty.
    // Make sure this is correct
    private static boolean isContainerNodeEmpty(ContainerNode<?> node) {
        // An array is empty when it has no elements or exactly one element that is itself an empty
        // container, recursively, e.g. [], [{}] and [[{}]]; [1] and [{},{}] are not empty. An
        // object is empty when it has no fields.
        boolean result = false;
        if (node instanceof ArrayNode) {
            int size = node.size();
            if (size == 0) {
                result = true;
            } else if (size == 1) {
                JsonNode elm = node.get(0);
                if (elm instanceof ContainerNode<?>) {
                    result = isContainerNodeEmpty((ContainerNode<?>) elm);
                }
            }
        } else {
            result = !node.fieldNames().hasNext();
        }
        logger.trace("isContainerNodeEmpty: node '{}', result '{}'.", node, result);
        return result;
    }

    private static boolean isToShow(SortedSet<String> showfields, String prefix, String xname) {
        // A null filter means every field is shown.
        return showfields == null || showfields.contains(prefix + xname);
    }

    private ObjectNode parseJsonString(String json) throws ConversionException {
        logger.trace("Parse json '{}'.", json);
        try {
            // Any IOException, including malformed text or JSON that is not an object, becomes a
            // ConversionException carrying the whole input string.
            return jmapper.readValue(json, ObjectNode.class);
        } catch (IOException ioe) {
            throw new ConversionException(String.format("Unable to parse JSON: %s. JSON string: '%s'", ioe.getMessage(), json));
        }
    }

    /**
     * Merges delta into base key by key: JSON null removes the key, scalars replace, and
     * containers are added when absent or merged recursively. Example: delta
     * {"a":1,"b":null,"c":{"d":2}} over {"a":0,"b":5,"c":{"d":1,"e":3}} gives
     * {"a":1,"c":{"d":2,"e":3}}.
     */
    private void updateJsonNode(ObjectNode delta, ObjectNode base) throws ConversionException {
        logger.trace("Delta '{}', base '{}'.", delta, base);
        Iterator<String> it = delta.fieldNames();
        while (it.hasNext()) {
            String key = it.next();
            JsonNode deltaValue = delta.get(key);
            JsonNode baseValue = base.get(key);

            logger.trace("DeltaValue '{}', baseValue '{}'.", deltaValue, baseValue);
            // TODO: need to check type-specific behavior. Especially for boolean.
            if (deltaValue == null) {
                // This is most likely difference of null and missing.
                // Update the field in base
                base.remove(key);
            } else if (deltaValue instanceof NullNode) {
                // simple remove here
                base.remove(key);
            } else if (deltaValue instanceof ValueNode) {
                // Scalar delta values replace the base value whatever its type, including a base
                // object or array.
                base.set(key, deltaValue);
            } else {
                // base value is null or has different type
                if (baseValue == null) {
                    base.set(key, deltaValue);
                } else if (deltaValue instanceof ArrayNode) {
                    // When base already holds a value, it must be the same container type as the
                    // delta, otherwise this cast or the one below throws ClassCastException.
                    updateJsonArrayNode((ArrayNode) deltaValue, (ArrayNode) baseValue);
                } else {
                    updateJsonNode((ObjectNode) deltaValue, (ObjectNode) baseValue);
                }
            }
        }
        logger.trace("Resuling base '{}'.", base);
    }

    /**
     * Replaces the base array element by element: objects at the same index merge, other elements
     * replace, extra delta elements are appended and extra base elements are dropped, e.g. delta
     * [x,y] over [a,b,c] gives [x,y].
     */
    private void updateJsonArrayNode(ArrayNode delta, ArrayNode base) throws ConversionException {
        int deltaSize = delta.size();
        int baseSize = base.size();
        logger.trace("Array: deltaSize '{}', baseSize '{}'.", deltaSize, baseSize);
        logger.trace("Array: delta '{}', base '{}'.", delta, base); // XXX: remove excessive logging
        // Check for [{}] and []
        if (deltaSize == 1) {
            // A single empty container element, as in [{}], counts as an empty delta and clears
            // base, the same as [].
            JsonNode n = delta.get(0);
            if (n != null && n instanceof ContainerNode) {
                if (isContainerNodeEmpty((ContainerNode<?>) n)) {
                    deltaSize = 0;
                }
            }
        }
        if (deltaSize == 0) {
            base.removeAll();
        } else {
            for (int i = 0; i < deltaSize; i++) {
                JsonNode deltaElm = delta.get(i);
                if (i < baseSize) {
                    // XXX: can ArrayNode.get(i) return null?
                    // We can have the following combinations (base element, delta element)
                    // ( object, object ) => should recursively update
                    // ( object or array, value )
                    // ( value, object or array)
                    // except for object replace. Should check
                    // that value type is compatible with base value?
                    JsonNode baseElm = base.get(i);
                    if (deltaElm instanceof ObjectNode) {
                        // A delta object at an index where base holds a non-object element throws
                        // ClassCastException.
                        updateJsonNode((ObjectNode) deltaElm, (ObjectNode) baseElm);
                    } else {
                        base.set(i, deltaElm);
                    }
                } else {
                    base.add(deltaElm);
                }
            }
            // Clean array base if delta has shorter array
            // Assuming list picker and checkbox picker don't allow to
            // add empty fields
            while (baseSize > deltaSize) {
                // Removes from the end so the remaining indices stay valid; baseSize is
                // decremented before use because indices are zero-based.
                logger.trace("Array: remove #{} in base.", baseSize);
                baseSize--;
                base.remove(baseSize);
            }
        }
        // TODO: maybe cannot blindly rely on size. If some elements in the
        // containers are "empty" they can be silently removed from the new
        // one, but stay in the old one.
    }

    /**
     * Read-only field descriptor; key and converter type are read from the annotation on each call
     * instead of being copied.
     */
    private static class TransientFieldItem {
        private JsonFieldInfo json;
        private Method getter;
        // for checking complex objects
        private String returnClassName;

        public TransientFieldItem(JsonFieldInfo json, Method getter, String returnClassName) {
            this.json = json;
            this.getter = getter;
            this.returnClassName = returnClassName;
        }

        public String getReturnClassName() {
            return returnClassName;
        }

        public String getJsonKey() {
            return json.key();
        }

        public JsonConv getConverter() {
            return json.conv();
        }

        public Method getGetter() {
            return getter;
        }
    }

    /**
     * Adds the XML field name, used for show-name filtering and nested prefixes, and the setter
     * called when reading JSON.
     */
    private static class FieldItem extends TransientFieldItem {
        private String fieldName;
        private Method setter;

        public FieldItem(String fieldName, JsonFieldInfo json, Method getter, Method setter, String returnClassName) {
            super(json, getter, returnClassName);
            this.fieldName = fieldName;
            this.setter = setter;
        }

        public String getFieldName() {
            return fieldName;
        }

        public Method getSetter() {
            return setter;
        }
    }

    /**
     * Choice descriptor holding the discriminator key and the alternatives keyed by discriminator
     * value; the getter returns whichever alternative object the bean currently holds.
     */
    private static class ContainerFieldItem {
        private String key;
        private TreeMap<String, FieldItem> mapByValue;
        private Method getter;

        public ContainerFieldItem(String key, Method getter, Method setter) {
            this.key = key;
            // Case-sensitive natural ordering, unlike the engine's maps, so discriminator values
            // must match in case.
            this.mapByValue = new TreeMap<String, FieldItem>();
            this.getter = getter;
        }

        public void addFieldItem(String key, FieldItem fi) {
            // A repeated discriminator value replaces the earlier alternative.
            mapByValue.put(key, fi);
        }

        // for checking complex objects
        public Collection<FieldItem> getAllFieldItems() {
            // Used when gathering child show names, so every alternative contributes its dotted
            // names.
            return mapByValue.values();
        }

        public FieldItem getFieldItem(String key) {
            return mapByValue.get(key);
        }

        public String getJsonKey() {
            return key;
        }

        public Method getGetter() {
            return getter;
        }
    }
}
