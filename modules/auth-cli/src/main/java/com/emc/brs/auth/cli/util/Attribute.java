/*
 * A key and value pair of strings whose getters never return null.
 */
package com.emc.brs.auth.cli.util;

public class Attribute {
    private String _key;
    private String _value;
    
    public Attribute(String key, String value) {
        _key = key;
        _value = value;
    }
    
    public String getKey() {
        // A null key is replaced by an empty string and stored, so the field stays "" until setKey
        // changes it. getValue handles a null value the same way.
        if (_key == null) {
            return _key = "";
        } else {
            return _key;
        }
    }
    
    public void setKey(final String key) {
        _key = key;
    }
    
    public String getValue() {
        if (_value == null) {
            return _value = "";
        } else {
            return _value;
        }
    }
    
    public void setValue(final String value) {
        _value = value;
    }
}
