/*
 * One node of a form schema the UI renders: a page, a section or a field with its value, choices
 * and limits.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Models one node of a form schema tree. A node may hold child nodes of the same class, so a page
 * nests sections and sections nest fields. Jackson binds the node through its fields (visibility
 * ANY), so choices, help, label, max and min travel in JSON although they have setters only.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DynamicSchema {
    private List<DynamicSchema> children;
    private String name;
    private String type;
    /**
     * Typed Object, so Jackson's untyped reading yields a String, a number, a Boolean, a Map or a
     * List, depending on the JSON value.
     */
    private Object value;
    /**
     * Primitive, so a node whose JSON omits this value reads as false; max and min, being Integer,
     * read as null instead.
     */
    private boolean readOnly;
    private List<String> choices;
    private String help;
    private String label;
    private Integer max;
    private Integer min;

    public List<DynamicSchema> getChildren() {
        return children;
    }

    public void setChildren(List<DynamicSchema> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setMin(Integer min) {
        this.min = min;
    }
}
