/*
 * Static helpers for the web API adapters: null-tolerant collection and comparison utilities,
 * sorting of XML result lists by item id, small resource lookups through NsrdbWrapper, and
 * reflection-based filtering and projection of XmlLinkList objects. The reflection part is driven
 * by annotations. getValidAttributes collects the names of XmlElement getters and JsonProperty
 * fields that are not marked JsonIgnore. queryData keeps the objects whose matching member values
 * equal a query value, ignoring case. filterData nulls every member that is not listed in the show
 * fields. Both check requested names against the valid set, report unknown ones as
 * BadRequestException, and turn reflection failures into the jakarta.ws.rs
 * InternalServerErrorException.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.LgUid;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.ItemIdLong;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;

import jakarta.ws.rs.InternalServerErrorException;
import jakarta.xml.bind.annotation.XmlElement;

public class AdapterUtils {

    /**
     * Always builds a new list: the array's elements followed by elm. A null array gives a
     * one-element list; for example, ([a, b], c) gives [a, b, c].
     */
    public static <T> ArrayList<T> add(T[] array, T elm) {
        ArrayList<T> result = new ArrayList<>();
        if (array != null) result.addAll(Arrays.asList(array));
        result.add(elm);
        return result;
    }

    public static <T> Collection<T> combine(Collection<T> c1, Collection<T> c2) {
        // When one side is null, the other collection itself is returned rather than a copy, and
        // two nulls give null; otherwise a new list holds c1's elements followed by c2's.
        if (c1 == null) return c2;
        if (c2 == null) return c1;
        ArrayList<T> result = new ArrayList<>(c1);
        result.addAll(c2);
        return result;
    }

    public static <T extends Comparable<T>> int compareTo(T o1, T o2) {
        // Null sorts before any value: (null, 5) gives -1, (5, null) gives 1, and two nulls
        // compare equal.
        if (o1 == null && o2 == null) return 0;
        if (o1 == null && o2 != null) return -1;
        if (o1 != null && o2 == null) return 1;
        return o1.compareTo(o2);
    }
    
    /**
     * The separator goes only between elements; {"a","b","c"} with ", " gives "a, b, c". An empty
     * array gives an empty string, and a null array throws NullPointerException.
     */
    public static String concat(String[] array, String sep) {
        StringBuilder b = new StringBuilder();
        for (int i=0; i < array.length; i++) {
            if (i > 0) b.append(sep);
            b.append(array[i]);
        }
        return b.toString();
    }

    public static String concat(String[] array) {
        return concat(array, ", ");
    }

    public static int count(Object[] list) {
        // Null-safe length; a null array counts as zero elements.
        return list != null ? list.length : 0;
    }

    public static String getHostnameByResNum(NsrdbWrapper nsrdb, String id) throws WebApiException {
        ArrayList<Attr> s = new ArrayList<Attr>(1);
        s.add(new Attr("name"));
        // The resource with this id is queried with only the name attribute selected; a null query
        // result yields null.
        Resource r = nsrdb.query(new ResourceId(id), s);
        return r != null ? r.getString("name") : null;
    }

    public static String getShortId(LgUid id) {
        return id != null ? id.getShortId() : null;
    }

    public static List<String> getHypervisors(NsrdbWrapper nsrdb) throws WebApiException {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<Attr> q = new ArrayList<>(1);
        // Each resource of the hypervisor type contributes its name, and resources without a name
        // are skipped.
        q.add(new Attr("type", "NSR hypervisor"));
        ArrayList<Attr> s = new ArrayList<>(1);
        s.add(new Attr("name"));
        List<Resource> list = nsrdb.query(q, s, -1);
        for (Resource r : list) {
            String name = r.getString("name");
            if (name != null) result.add(name);
        }
        return result;
    }

    public static List<String> getVbaServers(NsrdbWrapper nsrdb, String vCenterHostName) throws WebApiException {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<Attr> queryAttributes = new ArrayList<>(2);
        queryAttributes.add(new Attr("type", "NSR VBA Server"));
        // Both attributes must match, so only VBA servers registered for the given vCenter host
        // are returned.
        queryAttributes.add(new Attr("vCenter Host", vCenterHostName));
        ArrayList<Attr> showAttributes = new ArrayList<>(1);
        showAttributes.add(new Attr("name"));
        List<Resource> list = nsrdb.query(queryAttributes, showAttributes, -1);
        for (Resource r : list) {
            String name = r.getString("name");
            if (name != null) result.add(name);
        }
        return result;
    }

    public static boolean isTrue(Boolean val) {
        // A null Boolean is neither true nor false: isTrue and isFalse both return false for it.
        return val != null && val;
    }

    public static boolean isFalse(Boolean val) {
        return val != null && !val;
    }
    
    public static <T> int len(T[] array) {
        return array != null ? array.length : 0;
    }

    public static boolean showField(SortedSet<String> showfields, String xkey) {
        // A null set means no projection was requested, and "*" selects every field.
        return showfields == null || showfields.contains("*") || showfields.contains(xkey);
    }
    
    public static <T extends ItemId> void sortByItemId(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Ascending order, with null item ids first.
                return AdapterUtils.compareTo(o1.getItemId(), o2.getItemId());
            }
        });
    }
    
    public static <T extends ItemId> void sortBackwardsByItemId(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // The arguments are swapped to get descending order, which also places null ids
                // last.
                return AdapterUtils.compareTo(o2.getItemId(), o1.getItemId());
            }
        });
    }
    
    public static <T extends ItemIdLong> void sortByItemIdLong(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Same as sortByItemId, but for numeric ids.
                return AdapterUtils.compareTo(o1.getItemIdLong(), o2.getItemIdLong());
            }
        });
    }
    
    public static <T extends ItemIdLong> void sortBackwardsByItemIdLong(List<T> list) {
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return AdapterUtils.compareTo(o2.getItemIdLong(), o1.getItemIdLong());
            }
        });
    }
    
    public static void sortVmItemList(List<XmlVMwareVm> list) {
        Collections.sort(list, new Comparator<XmlVMwareVm>() {
            @Override
            public int compare(XmlVMwareVm o1, XmlVMwareVm o2) {
                // Groups by vCenter hostname first and then by item id within a host, with nulls
                // first at both levels.
                int rc = AdapterUtils.compareTo(o1.getRev1VCenterHostname(), o2.getRev1VCenterHostname());
                if (rc != 0) return rc;
                return AdapterUtils.compareTo(o1.getItemId(), o2.getItemId());
            }
        });
    }
    
    public static void sortProtectedVmItemList(List<XmlVMwareProtectedVm> list) {
        Collections.sort(list, new Comparator<XmlVMwareProtectedVm>() {
            @Override
            public int compare(XmlVMwareProtectedVm o1, XmlVMwareProtectedVm o2) {
                // Same ordering as sortVmItemList, applied to protected VMs.
                int rc = AdapterUtils.compareTo(o1.getRev1VCenterHostname(), o2.getRev1VCenterHostname());
                if (rc != 0) return rc;
                return AdapterUtils.compareTo(o1.getItemId(), o2.getItemId());
            }
        });
    }

    
    /**
     * Method to check whether an XmlElement getter matching the query name exists and if its value is matched.
     * @param methodList holds the declared methods of the object's class
     * @param query  holds the QueryFilter to match
     * @param e      holds the XmlLinkList object
     * @return Returns the boolean value based on the element exist and value matched
     */
    private static boolean queryXmlElements(List<Method> methodList, QueryFilter query, XmlLinkList e) {
        boolean flag =false;
        for (Method m : methodList) {
            // Only getters serialized as XML elements and not ignored for JSON are candidates;
            // inherited getters are never seen, because the list comes from getDeclaredMethods.
            if (!m.isAnnotationPresent(JsonIgnore.class) && m.isAnnotationPresent(XmlElement.class)) {
                XmlElement annotInstance = m.getAnnotation(XmlElement.class);
                // The XmlElement name is compared with the filter name ignoring case.
                if (annotInstance.name().equalsIgnoreCase(query.getName())) {
                    try {
                        // convert the filters to lower case
                        List<String> values = query.getValues();
                        // The query values are lower-cased so that comparing them with the
                        // lower-cased member value ignores case.
                        values.replaceAll(String::toLowerCase);
                        // A null member value does not decide the match; the loop moves on to the
                        // remaining methods.
                        if (m.invoke(e,(Object[]) null) == null) {
                            continue;
                        } else if(m.getReturnType().isEnum() && (m.invoke(e).getClass().getMethod("getXmlValue")!=null)){
                            return values.contains(m.invoke(e).getClass().getMethod("getXmlValue").invoke(m.invoke(e)).toString().toLowerCase());

                        } else
                            return values.contains(m.invoke(e,(Object[]) null).toString().toLowerCase());
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                            | NoSuchMethodException | SecurityException ex) {
                        // Throw InternalServerException if fields are not accessible
                        throw new InternalServerErrorException("Unable to access fields");
                    }
                } 
            }
        }
        // Reached when no getter has the filter's name, or when every matching getter returned
        // null.
        return flag;
    }
    
    /**
     * Method to check whether a JsonProperty field's value is matched by the query.
     * @param field  holds the declared field to check
     * @param query  holds the QueryFilter to match
     * @param e      holds the XmlLinkList object
     * @return Returns the boolean value based on the value matched
     */
    private static boolean queryDeclaredField(Field field, QueryFilter query, XmlLinkList e) throws IllegalArgumentException, IllegalAccessException {
        boolean flag =false;
        // only fields annotated with JsonProperty are compared
        if (field.isAnnotationPresent(JsonProperty.class)) {
            // An annotated field decides the result by itself; a field without JsonProperty gives
            // false.
            flag = true;
            field.setAccessible(true);
            List<String> values = query.getValues();
            // Here both sides are upper-cased instead, so a value "Full" matches the filter value
            // "full".
            values.replaceAll(String::toUpperCase);
            Object value = field.get(e);
            // A null field value never matches.
            return value != null && values.contains(value.toString().toUpperCase());

        }
        return flag;
    }

    /**
     * Method to filter the given XML objects by the query filters using stream API.
     * @param object  holds the list of objects to filter
     * @param queryFilter  holds the Collection object of QueryFilters
     * @param validAttributes  the set of valid attributes in the query.
     */
    public static <T extends XmlLinkList> List<T> queryData(List<T> object,
                                               Collection<QueryFilter> queryFilter,
                                               Set<String> validAttributes) throws BadRequestException, InternalServerErrorException {

        // create a copy of the given list
        List<T> list = new ArrayList<>(object);
        // With no filters, the copy of the input is returned unchanged.
        if (queryFilter != null) {
            List<String> propertyNames = new ArrayList<>();

            // An element is kept only when every filter with a valid name matches. Filters are
            // combined with AND, while the values within one filter are alternatives; for example,
            // a=[x, y] and b=[z] keeps elements whose a is x or y and whose b is z.
            list = object.stream().filter(e -> {
                boolean foundFlag = false;
                for (QueryFilter val : queryFilter) {
                // Filter names not in validAttributes are not evaluated; they are collected for
                // the error raised after filtering.
                if(validAttributes.contains(val.getName())) {

                    // get the declared methods of the class
                    List<Method> allMethods = new ArrayList<>(Arrays.asList(e.getClass().getDeclaredMethods()));
                    // XmlElement getters are tried first; the declared field is consulted only
                    // when no getter produced a match.
                    foundFlag = queryXmlElements(allMethods, val, e);

                    if (!foundFlag) {
                        // check the declared field of the same name
                        try {
                            // The field is looked up by the exact filter name; when no such
                            // field exists, the element does not match.
                            Field field = e.getClass().getDeclaredField(val.getName());
                            foundFlag = queryDeclaredField(field, val, e);
                        } catch (NoSuchFieldException ex) {
                            foundFlag = false;
                        } catch (IllegalAccessException | SecurityException ex) {
                            // Throw InternalServerException if fields are not accessible
                            throw new InternalServerErrorException("Unable to access fields");
                        }
                    }
                }else if (!propertyNames.contains(val.getName())) {
                    propertyNames.add(val.getName());
                }
                // return a false from the stream if the given value is not found for the attribute
                if(!foundFlag) { return false;}
                }
                return true;
            }).collect(Collectors.toList());
            // Unknown names reached during filtering are reported together in one
            // BadRequestException after the stream has run.
            if(!propertyNames.isEmpty()) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Query filter field {0} is not valid.", propertyNames);
            }
        }
        return list;
    }

    /**
     * Method to set all the XmlElement properties to null which are not required as per the query,
     * by invoking the matching setters.
     * @param methodArray holds the declared methods of the object's class
     * @param showFields The Set object of adapter QueryFilter attribute names
     * @param u holds the XmlLinkList object
     */
    private static void filterXmlElements(Method[] methodArray, Set<String> showFields, XmlLinkList u) {
        // Only members declared on the object's own class are visited, since the array comes from
        // getDeclaredMethods.
        for (Method method : methodArray) {
            if (!method.isAnnotationPresent(JsonIgnore.class) && method.isAnnotationPresent(XmlElement.class)) {
                XmlElement annotInstance = method.getAnnotation(XmlElement.class);
                // If show filter is added, other fields which are not added in show filter are set to null 
                if (method.getName().startsWith("get") && !showFields.contains(annotInstance.name())) {
                    String setterName = ConvUtils.getSetterName(method.getName());
                    try {
                        // store the return type of the method
                        Class<?> returnType = method.getReturnType();
                        // A missing setter throws NoSuchMethodException, which becomes
                        // InternalServerErrorException.
                        Method setter = u.getClass().getMethod(setterName, returnType);
                        setter.setAccessible(true);
                        // set the property to null
                        setter.invoke(u, (String) null);
                    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                        // Throw InternalServerException if method is not accessible
                        throw new InternalServerErrorException("Unable to access fields");
                    }
                }

            }
        }
    }


    /** Method to set all the JsonProperty fields to null which are not required as per the query.
     * @param fieldArray holds the declared fields of the object's class
     * @param showFields The Set object of adapter QueryFilter attribute names
     * @param u holds the XmlLinkList object
     */
    private static void filterDeclaredFields(Field[] fieldArray, Set<String> showFields, XmlLinkList u) {
        // Get the annotated members and process as per show fields
        for (Field field : fieldArray) {
            // Static fields, fields without JsonProperty, and JsonIgnore fields are left
            // untouched.
            if (!Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(JsonProperty.class)
                    && !field.isAnnotationPresent(JsonIgnore.class)) {
                JsonProperty annotInstance = field.getAnnotation(JsonProperty.class);
                // If show filter is added, other fields which are not added in show filter are set to null
                if (!showFields.contains(field.getName()) && !showFields.contains(annotInstance.value())) {

                    field.setAccessible(true);
                    try {
                        // A primitive field cannot be set to null; the resulting
                        // IllegalArgumentException is reported as InternalServerErrorException.
                        field.set(u, null);
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        // Throw InternalServerException if field is not accessible
                        throw new InternalServerErrorException("Unable to access fields");
                    }
                }
            }
        }
    }
    
    /** Method to project the given XML objects to the show fields using stream API.
     * validAttributes is used to check if the user entered valid show fields.
     * Properties not in the show fields are set to null.
     * @param object    holds the list of objects
     * @param showFields  holds the String set of show fields
     * @param  validAttributes  the set of valid attributes in the query.
     */
    public static <T extends XmlLinkList> List<T> filterData(List<T> object, Set<String> showFields, Set<String> validAttributes) throws BadRequestException, InternalServerErrorException {
        // A shallow copy: the objects inside are the same ones modified below, so callers holding
        // the input list also see the nulled members.
        List<T> returnObject = new ArrayList<>(object);

        // Null or empty show fields mean no projection, and the unchanged copy is returned.
        if (showFields == null || showFields.isEmpty()) {
            return returnObject;
        }

        // Throw Bad Request Exception if a filter field is not found in the attribute list.
        if (!validAttributes.containsAll(new ArrayList<>(showFields))) {
            // Removes the valid names from the caller's set so that the message lists only the
            // unknown ones; for example, {name, foo} becomes {foo}.
            showFields.removeAll(validAttributes);
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Query show field {0} is not valid.", showFields);
        }
        // set all the properties that are not present in show field filter to null.
        returnObject.stream().forEach(u -> {

            // filter all the declared elements having anotation XmlElement is present
            Method[] methodArray = u.getClass().getDeclaredMethods();
            // Getter-backed elements are cleared through their setters first, and then annotated
            // fields are cleared directly.
            filterXmlElements(methodArray, showFields, u);
            Field[] fieldArray = u.getClass().getDeclaredFields();
            filterDeclaredFields(fieldArray, showFields, u);

        });
        return returnObject;

    }
  
    /** Method to get all the valid element names of the entity class. A method is considered valid if it has
     * the XmlElement annotation and does not have the JsonIgnore annotation
     * @param set  holds the String set of valid names in the class
     * @param methodsList    holds the list of declared methods
     * 
     */
    private static void getValidXmlElementNames(Set<String> set, List<Method> methodsList) {
        for (Method method : methodsList) {
            // Uses the same selection rule as queryXmlElements and filterXmlElements, so
            // validation, filtering and projection agree on which getters count.
            if (!method.isAnnotationPresent(JsonIgnore.class) && method.isAnnotationPresent(XmlElement.class)) {
                XmlElement annotInstance = method.getAnnotation(XmlElement.class);
                set.add(annotInstance.name());
            }
        }
    }
    
    /** Method to get all the valid declared fields of the entity class. A declared field is considered valid if the
     * field has the JsonProperty annotation, is not a JsonIgnore field and is not a static field.
     * @param set  holds the String set of valid names in the class
     * @param fieldsArray    holds the declared fields
     * 
     */
    private static void getValidDeclaredFields(Set<String> set, Field[] fieldsArray) {
        for (Field fl : fieldsArray) {
            // Fields are added under their Java field name; the contains check skips a name
            // already present, and in the case-insensitive set that also covers a getter name that
            // differs only in case.
            if (!set.contains(fl.getName()) && !Modifier.isStatic(fl.getModifiers())
                    && fl.isAnnotationPresent(JsonProperty.class) && !fl.isAnnotationPresent(JsonIgnore.class)) {
                set.add(fl.getName());
            }
        }
    }
    
    /** Method to get all the valid member names of the entity class, compared case-insensitively.
     * Valid members are XmlElement methods and JsonProperty fields not marked with JsonIgnore.
     * @param  clas    holds the class object
     * 
     */
    public static Set<String> getValidAttributes(Class<?> clas) {
        // Case-insensitive ordering makes contains ignore case, so a request for "Name" is valid
        // when the element is named "name".
        Set<String> returnSet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        
        // Only members declared on clas itself are considered, not inherited ones.
        List<Method> allMethods = new ArrayList<Method>(Arrays.asList(clas.getDeclaredMethods()));
        // filter all the declared methods having anotation XmlElement is present
        getValidXmlElementNames(returnSet, allMethods);
       
        // fetch all the declared fields of the class
        Field[] fieldsArray = clas.getDeclaredFields();
        // Fields are added after getter names, so a field whose name equals a getter's element
        // name adds nothing new.
        getValidDeclaredFields(returnSet, fieldsArray);
        return returnSet;

    }
    
}
