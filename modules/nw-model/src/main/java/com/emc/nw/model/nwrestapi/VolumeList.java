/*
 * Wraps a list of volumes for XML on top of ListBase; getVolumes never returns null, creating and
 * keeping an empty list on first call so callers can add to it.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "volumeList", propOrder = {
        "volumes"
})
public class VolumeList
        extends ListBase {

    protected List<Volume> volumes;

    public List<Volume> getVolumes() {
        if (volumes == null) {
            volumes = new ArrayList<Volume>();
        }
        return this.volumes;
    }

}
