/*
 * One node of a tree shown by the UI (backup contents, schedule associations, vCenter
 * inventory): an id, a display name, a node type and a path, whether it starts expanded, string
 * attributes, and its child nodes.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;
import java.util.Map;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class TreeModel {
    private String id;
    private String name;
    private String type;
    private String path;
    private boolean expanded;
    private Map<String, String> attrs;
    private List<TreeModel> children;

    public TreeModel() {
    }

    public TreeModel(String id, String name, String type, String path) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.path = path;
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

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs;
    }

    public List<TreeModel> getChildren() {
        return children;
    }

    public void setChildren(List<TreeModel> children) {
        this.children = children;
    }
}
