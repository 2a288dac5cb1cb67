/*
 * Item carrying only an NwReferenceId. Unlike the input classes it has no NwBase parent, so
 * toString does not list its field.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrGetAllOutput {

    private NwReferenceId nwReferenceId;

    public NwReferenceId getNwReferenceId() {
        return nwReferenceId;
    }

    public void setNwReferenceId(NwReferenceId nwReferenceId) {
        this.nwReferenceId = nwReferenceId;
    }

}
