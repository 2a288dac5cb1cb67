/*
 * Binds the SaveSetVolume XML type: name, family, type and an availability flag, followed by any
 * extra elements. Instances are gathered in SaveSetVolumeArray.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSetVolume", propOrder = {
    "name",
    "family",
    "type",
    "available",
    "any"
})
public class SaveSetVolume {

    // The three strings are required and nillable: null becomes an element marked nil, never an
    // omitted one.
    @XmlElement(required = true, nillable = true)
    protected String name;
    @XmlElement(required = true, nillable = true)
    protected String family;
    @XmlElement(required = true, nillable = true)
    protected String type;
    // Primitive boolean, defaulting to false when the element is missing.
    protected boolean available;
    // Catches trailing unknown elements, as bound objects when the context knows them under lax
    // mode and as DOM elements otherwise.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String value) {
        this.family = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean value) {
        this.available = value;
    }

    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
