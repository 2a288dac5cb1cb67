/*
 * A label template as the UI shows and edits it.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Carries a label template between the UI and the server: name, comment, tenant, the list of
 * fields, the separator, the next value, and the pools using it. With field visibility ANY,
 * Jackson binds the fields directly, so pools travels in JSON although it has only a setter.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Label {
    private String comment;
    /**
     * Held as an ordered list; nothing here joins its entries with separator.
     */
    private List<String> fields;
    private String name;
    private String next;
    private String separator;
    private String tenant;
    private List<String> pools;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getTenant() {
        return tenant;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public void setPools(List<String> pools) {
        this.pools = pools;
    }
}
