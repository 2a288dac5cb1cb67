/*
 * Result of adding a DDR: an Integer index plus an NwReferenceId, the same type that the get-info,
 * update and remove inputs take. Both are null until set.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrAddOutput {

    NwReferenceId nwReferenceId;
    Integer index;

    public NwReferenceId getNwReferenceId() {
        return nwReferenceId;
    }

    public void setNwReferenceId(NwReferenceId nwReferenceId) {
        this.nwReferenceId = nwReferenceId;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

}
