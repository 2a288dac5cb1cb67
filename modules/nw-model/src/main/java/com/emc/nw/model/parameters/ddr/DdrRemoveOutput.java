/*
 * Result of a remove, carrying the NwReferenceId. With no NwBase parent, its toString is Object's
 * default.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrRemoveOutput {

    NwReferenceId nwReferenceId;

    public NwReferenceId getNwReferenceId() {
        return nwReferenceId;
    }

    public void setNwReferenceId(NwReferenceId nwReferenceId) {
        this.nwReferenceId = nwReferenceId;
    }

}
