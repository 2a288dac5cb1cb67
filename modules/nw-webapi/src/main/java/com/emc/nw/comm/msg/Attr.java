/*
 * Holds one named attribute with zero or more string values, kept in an array. Each constructor
 * turns a single value or a collection into that array, getValue reads only the first entry, and
 * toString lists all values after the name.
 */
package com.emc.nw.comm.msg;

import java.util.Collection;

public class Attr {
    private String name;
    private String[] values;

    public Attr() {
    }

    public Attr(String name) {
        this.name = name;
        this.values = null;
    }

    /**
     * A null value leaves values null rather than making a one-element array that holds null.
     */
    public Attr(String name, String value) {
        this.name = name;
        if (value != null) {
            this.values = new String[] {value};
        }
    }

    public Attr(String name, String[] values) {
        this.name = name;
        // The caller's array itself is stored, so later changes to it show through this object.
        this.values = values;
    }

    public Attr(String name, Collection<String> values) {
        this.name = name;
        if (values != null) {
            this.values = new String[values.size()];
            // The array is sized to the collection, so toArray fills it in place.
            this.values = values.toArray(this.values);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gives null both when values is null and when it is an empty array.
     */
    public String getValue() {
        if (values != null && values.length >= 1) {
            return values[0];
        }
        return null;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    /**
     * The separator starts empty so there is no leading comma: name "a" with values {"x","y"}
     * gives "a: x, y", and null values give "a: ".
     */
    public String toString() {
        String sep = "";
        StringBuffer result = new StringBuffer(name + ": ");
        if (values != null) {
            for (String value: values) {
                result.append(sep + value);
                sep = ", ";
            }
        }
        return result.toString();
    }
}
