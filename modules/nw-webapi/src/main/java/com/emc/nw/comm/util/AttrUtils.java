package com.emc.nw.comm.util;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * Attr collection helpers.
 * 
 */
public class AttrUtils {

    /**
     * Adds a single attribute to the resource.
     * 
     * @param res
     *            Resource to receive new attribute.
     * 
     * @param attr
     *            New attribute to append to the resource's attributes.
     */
    public static void addAttr(Resource res, Attr attr) {
        ArrayList<Attr> newattrs = null;
        Attr[] array = res.getAttrs();

        if (array == null) {
            newattrs = new ArrayList<Attr>(1);
        } else {
            newattrs = new ArrayList<Attr>(array.length + 1);
            newattrs.addAll(Arrays.asList(array));
        }
        newattrs.add(attr);
        res.setAttrs(newattrs.toArray(new Attr[newattrs.size()]));
    }

    /**
     * Adds a single attribute without values. If an attribute with the same
     * name already exists, its values are cleared.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     */
    public static void addAttr(Collection<Attr> attrs, String name) {

        for (Attr a : attrs) {
            if (name.equals(a.getName())) {
                a.setValues(null);
                return;
            }
        }
        attrs.add(new Attr(name));
    }

    /**
     * Adds a single-value attribute.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param val
     *            Attribute value.
     */
    public static void addAttr(Collection<Attr> attrs, String name, String val) {

        if (val == null) {
            addAttr(attrs, name);
        } else {
            String[] vals = { val };

            addAttr(attrs, name, vals);
        }
    }

    /**
     * Adds multi-value attributes.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param vals
     *            Attribute values.
     */
    public static void addAttr(Collection<Attr> attrs, String name,
            String[] vals) {

        if (vals == null) {
            addAttr(attrs, name);
        } else {
            for (Attr a : attrs) {
                if (name.equals(a.getName())) {
                    a.setValues(vals);
                    return;
                }
            }
            attrs.add(new Attr(name, vals));
        }
    }

    /**
     * Adds number attribute. Note: We want to have a separate method for adding
     * a single value vs. multiple values in order to avoid ambiguity/confusion.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param val
     *            Attribute value.
     */
    public static void addAttr(Collection<Attr> attrs, String name, Number val) {

        if (val == null) {
            addAttr(attrs, name);
        } else {
            String[] vals = { val.toString() };

            addAttr(attrs, name, vals);
        }
    }

    /**
     * Adds number attribute.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param vals
     *            Attribute values.
     */
    public static void addAttr(Collection<Attr> attrs, String name,
            Number[] vals) {

        if (vals == null) {
            addAttr(attrs, name);
        } else {
            String[] array = new String[vals.length];

            for (int i = 0; i < vals.length; i++) {
                array[i] = vals[i].toString();
            }
            addAttr(attrs, name, array);
        }
    }

    /**
     * Adds a Enabled/Disabled boolean attribute.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param val
     *            Attribute values. If null, the attribute will have no values.
     *            If true, the attribute will get "Enabled" as value. If false,
     *            it will get "Disabled" as value.
     */
    public static void addAttrEnabled(Collection<Attr> attrs, String name,
            Boolean val) {

        if (val == null) {
            addAttr(attrs, name);
        } else {
            addAttr(attrs, name, val ? "Enabled" : "Disabled");
        }
    }

    /**
     * Adds a True/False boolean attribute.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param val
     *            Attribute values. If null, the attribute will have no values.
     *            If true, the attribute will get "True" as value. If false, it
     *            will get "False" as value.
     */
    public static void addAttrTrueFalse(Collection<Attr> attrs, String name,
            Boolean val) {

        if (val == null) {
            addAttr(attrs, name);
        } else {
            addAttr(attrs, name, val ? "True" : "False");
        }
    }

    /**
     * Adds a Yes/No boolean attribute.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * @param val
     *            Attribute values. If null, the attribute will have no values.
     *            If true, the attribute will get "Yes" as value. If false, it
     *            will get "No" as value.
     */
    public static void addAttrYesNo(Collection<Attr> attrs, String name,
            Boolean val) {
        if (val == null) {
            addAttr(attrs, name);
        } else {
            addAttr(attrs, name, val ? "Yes" : "No");
        }
    }

    /**
     * Adds a list of attribute to another list of attributes.
     * 
     * @param to
     *            List to add to. Must not be null.
     * @param from
     *            List to add from. If it is null, nothing is added.
     */
    public static void append(Collection<Attr> to, Collection<Attr> from) {

        assert to != null;
        if (from != null) {
            to.addAll(from);
        }
    }

    /**
     * Finds an attribute in a list of attributes.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * 
     * @return Attr matching name if found, otherwise null.
     */
    public static Attr findAttr(Collection<Attr> attrs, String name) {

        if (attrs != null) {
            for (Attr a : attrs) {
                if (name.equals(a.getName())) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Finds an attribute in a list of attributes.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * 
     * @return Attr matching name if found, otherwise null.
     */
    public static Attr findAttr(Attr[] attrs, String name) {

        if (attrs != null) {
            for (Attr a : attrs) {
                if (name.equals(a.getName())) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Determines if an attribute exists in a list of attributes.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * 
     * @return True if attribute matching name is found, otherwise false.
     */
    public static boolean hasAttr(Collection<Attr> attrs, String name) {
        return (findAttr(attrs, name) != null);
    }

    /**
     * Determines if an attribute exists in a list of attributes.
     * 
     * @param attrs
     *            Collection which stores attributes.
     * @param name
     *            Attribute name.
     * 
     * @return True if attribute matching name is found, otherwise false.
     */
    public static boolean hasAttr(Attr[] attrs, String name) {
        return (findAttr(attrs, name) != null);
    }

    /**
     * First value of an attribute in a list of attributes.
     *
     * @return the first value, or null if the attribute is missing or has no value.
     */
    public static String getAttrValue(Attr[] attrs, String name) {
        Attr a = findAttr(attrs, name);
        return (a != null) ? a.getValue() : null;
    }

    /**
     * Values of an attribute in a list of attributes.
     *
     * @return the values, or null if the attribute is missing.
     */
    public static String[] getAttrValues(Attr[] attrs, String name) {
        Attr a = findAttr(attrs, name);
        return (a != null) ? a.getValues() : null;
    }
}
