/*
 * Request naming one DDR by its NwReferenceId. Through NwBase.toString it logs as "Class:
 * DdrGetInfoInput NwReferenceId:" followed by that id's own toString.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrGetInfoInput extends NwBase {

    NwReferenceId nwReferenceId;

    public NwReferenceId getNwReferenceId() {
        return nwReferenceId;
    }

    public void setNwReferenceId(NwReferenceId nwReferenceId) {
        this.nwReferenceId = nwReferenceId;
    }
}
