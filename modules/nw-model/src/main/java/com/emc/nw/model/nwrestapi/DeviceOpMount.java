/*
 * Holds the options of a device mount operation for JAXB: the volume name, a write-enable flag and
 * a lax catch-all list, written in that order.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deviceOpMount", propOrder = {
        "volume",
        "writeEnabled",
        "any"
})
public class DeviceOpMount {

    protected String volume;
    // Null omits the writeEnabled element, which is distinct from an explicit false.
    protected Boolean writeEnabled;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    public Boolean isWriteEnabled() {
        return writeEnabled;
    }

    public void setWriteEnabled(Boolean value) {
        this.writeEnabled = value;
    }

    // Lazily created and returned live; adding to it is the only way to attach extra elements.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
