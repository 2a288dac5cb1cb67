/*
 * Request naming the DDR to remove by its NwReferenceId. NwBase.toString prints it as
 * NwReferenceId: followed by the id's own toString, or null if unset.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrRemoveInput extends NwBase {

    NwReferenceId nwReferenceId;

    public NwReferenceId getNwReferenceId() {
        return nwReferenceId;
    }

    public void setNwReferenceId(NwReferenceId nwReferenceId) {
        this.nwReferenceId = nwReferenceId;
    }

}
