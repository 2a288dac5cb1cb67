/*
 * Binds the SaveSetVolumeArray type, a sequence of volumes elements; it has no root element, so it
 * is written only inside a containing type such as SaveSetClone.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSetVolumeArray", propOrder = {
    "volumes"
})
public class SaveSetVolumeArray {

    protected List<SaveSetVolume> volumes;

    // Never null; the list is created on first access, and edits go straight into this object.
    public List<SaveSetVolume> getVolumes() {
        if (volumes == null) {
            volumes = new ArrayList<SaveSetVolume>();
        }
        return this.volumes;
    }

}
