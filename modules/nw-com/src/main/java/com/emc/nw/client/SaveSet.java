/*
 * Describes one save set bound to the SaveSet XML type: identifier, name, creation time, a list of
 * attributes and a list of clones, written in that propOrder. JAXB reads and writes the fields
 * directly, and the two lists have no setters, so they are filled through their getters.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSet", propOrder = {
    "saveSetId",
    "saveSetName",
    "createTime",
    "attrs",
    "clones"
})
public class SaveSet {

    // Required and nillable, so a null id is written as an element marked nil rather than left
    // out; saveSetName behaves the same way.
    @XmlElement(required = true, nillable = true)
    protected String saveSetId;
    @XmlElement(required = true, nillable = true)
    protected String saveSetName;
    // Primitive, so a missing element reads back as 0 and cannot be told apart from an explicit
    // zero.
    protected long createTime;
    protected List<Attr> attrs;
    protected List<SaveSetClone> clones;

    public String getSaveSetId() {
        return saveSetId;
    }

    public void setSaveSetId(String value) {
        this.saveSetId = value;
    }

    public String getSaveSetName() {
        return saveSetName;
    }

    public void setSaveSetName(String value) {
        this.saveSetName = value;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long value) {
        this.createTime = value;
    }

    // Returns the live list, created empty on first call; add to it rather than replacing it.
    public List<Attr> getAttrs() {
        if (attrs == null) {
            attrs = new ArrayList<Attr>();
        }
        return this.attrs;
    }

    public List<SaveSetClone> getClones() {
        if (clones == null) {
            clones = new ArrayList<SaveSetClone>();
        }
        return this.clones;
    }

}
