/*
 * Holds one request attribute's schema description: its Java type and list element type, its
 * default, labels and flags, and the command-line options that render it. RecoverSchemaManagerImpl
 * fills it from a schema property's api section, and convertToTargetType turns a request value
 * into the form a command is built from.
 */
package com.emc.nw.webapi.schema;

import java.util.List;
import java.util.Map;

public class SchemaAttribute {

    private String name;
    /**
     * The Java class for the schema type; List marks a list attribute whose element class is held
     * in subType.
     */
    private Class<?> type;
    private Class<?> subType;
    private String defaultValue;
    private AttributeApiVersion version;
    private String rapField;
    /**
     * Filled from the api key "readable".
     */
    private boolean hideOnGet;
    /**
     * Stays null until set; hasOptions treats null and empty alike.
     */
    private CommandOption[] options;
    private boolean marker;
    private boolean stdIn;
    /**
     * When set, convertToTargetType sends values through Converters.toInternalType.
     */
    private Class<?> internalType;
    private Map<String, String> internalTypeMapping;
    private String appInfoLabel;
    private String appInfoTransformer;


    public String getAppInfoTransformer() {
        return appInfoTransformer;
    }

    public void setAppInfoTransformer(String appInfoTransformer) {
        this.appInfoTransformer = appInfoTransformer;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    public boolean isMarker() {
        return this.marker;
    }

    public Class<?> getType() {
        return type;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public AttributeApiVersion getVersion() {
        return version;
    }

    public void setVersion(AttributeApiVersion version) {
        this.version = version;
    }

    public String getRapField() {
        return rapField;
    }

    public void setRapField(String rapField) {
        this.rapField = rapField;
    }

    public boolean isHideOnGet() {
        return hideOnGet;
    }

    public void setHideOnGet(boolean hideOnGet) {
        this.hideOnGet = hideOnGet;
    }

    public Class<?> getSubType() {
        return subType;
    }

    public void setSubType(Class<?> subType) {
        this.subType = subType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStdIn() {
        return stdIn;
    }

    public void setStdIn(boolean stdIn) {
        this.stdIn = stdIn;
    }

    public Class<?> getInternalType() {
        return internalType;
    }

    public void setInternalType(Class<?> internalType) {
        this.internalType = internalType;
    }

    public Map<String, String> getInternalTypeMapping() {
        return internalTypeMapping;
    }

    public void setInternalTypeMapping(Map<String, String> internalTypeMapping) {
        this.internalTypeMapping = internalTypeMapping;
    }

    public CommandOption[] getOptions() {
        return options;
    }

    public void setOptions(CommandOption[] options) {
        this.options = options;
    }

    public String getAppInfoLabel() {
        return appInfoLabel;
    }

    public void setAppInfoLabel(String appInfoLabel) {
        this.appInfoLabel = appInfoLabel;
    }

    public Object convertToTargetType(Object attrValue) throws SchemaProcessingException {
        // A list converts only when the attribute type is List; a list given for a non-list
        // attribute falls through to the later branches.
        if (List.class.equals(getType()) && attrValue instanceof List) {
            // Only string elements are accepted; a List with any other or unset subType throws.
            if (!String.class.equals(getSubType())) {
                throw new SchemaProcessingException("Sub type cannot be a non string type.");
            }
            // For example, [a, b] becomes a two-element String array; the unchecked cast assumes
            // the elements are strings.
            return ((List<String>) attrValue).toArray(new String[((List<String>) attrValue).size()]);
        }
        Class<?> internalType = getInternalType();
        if (internalType != null) {
            // Internal types convert from the value's text, and this attribute is passed along
            // with it.
            return Converters.toInternalType(attrValue.toString(), this);
        }
        // Every other value becomes text, so 7 becomes "7" and null becomes "null".
        return String.valueOf(attrValue);
    }

    public boolean hasOptions() {
        return (this.options != null && this.options.length != 0);
    }
    
    public boolean hasAppInfoLabel() {
        return appInfoLabel != null;
    }
}
