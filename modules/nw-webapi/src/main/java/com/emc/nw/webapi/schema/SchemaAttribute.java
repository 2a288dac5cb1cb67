/*
 * Holds one attribute definition built from the schema by RecoverSchemaManagerImpl: its Java type,
 * command-line options and flags read from the api section, and the string the request supplied
 * for it. The manager fills it through the setters during extraction and may later overwrite
 * stdIn, appInfoTransformer and option settings from allOf overrides. convertToTargetType then
 * turns a request value into the form the command needs.
 */
package com.emc.nw.webapi.schema;

import java.util.List;
import java.util.Map;

/**
 * Represents the schema attribute definition as parsed from JSON schema file.
 */
public class SchemaAttribute {
    private String name;
    /**
     * Java class mapped from the JSON type; unknown types become String.
     */
    private Class<?> type;
    /**
     * Set only for array attributes, from the first items entry.
     */
    private Class<?> subType;
    private String defaultValue;
    private AttributeApiVersion version;
    private String rapField;
    private boolean hideOnGet;
    /**
     * Zero-length array when the schema has no cliOption, so hasOptions is false.
     */
    private CommandOption[] options;
    private boolean marker;
    private boolean stdIn;
    private Class<?> internalType;
    private Map<String, String> internalTypeMapping;
    private String appInfoLabel;
    private String appInfoTransformer;
    /**
     * String value the request gave for this attribute; it is matched against allOf if clauses to
     * decide whether overrides apply.
     */
    private String jsonVal;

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
        return marker;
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

    public void setInternalType(final Class<?> targetType) {
        this.internalType = targetType;
    }

    public Map<String, String> getInternalTypeMapping() {
        return internalTypeMapping;
    }

    public void setInternalTypeMapping(final Map<String, String> targetTypeMapping) {
        this.internalTypeMapping = targetTypeMapping;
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

    /**
     * Lists become String[] and require a String subtype, so ["a","b"] becomes {"a","b"}; with an
     * internal type the value is handed to Converters; anything else becomes its String.valueOf
     * text.
     */
    public Object convertToTargetType(Object value) throws SchemaProcessingException {
        if (List.class.equals(getType())) {
            if (! String.class.equals(getSubType())) {
                throw new SchemaProcessingException("Sub type cannot be a non string type.");
            }

            return ((List<?>) value).toArray(new String[((List<?>) value).size()]);
        }

        Class<?> internalType = getInternalType();
        if (internalType != null) {
            return Converters.toInternalType(value.toString(), this);
        }

        return String.valueOf(value);
    }

    public boolean hasOptions() {
        return options != null && options.length != 0;
    }

    public boolean hasAppInfoLabel() {
        return appInfoLabel != null ? true : false;
    }

    public String getJsonVal() {
        return jsonVal;
    }

    public void setJsonVal(String jsonVal) {
        this.jsonVal = jsonVal;
    }
}
