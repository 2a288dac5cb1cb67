/*
 * Wrapper type VCenterClientRefArray with no root element, holding a repeated clientRefs element;
 * UpdateVbaPolicyClients uses it for the clients to add and to delete.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VCenterClientRefArray", propOrder = {
    "clientRefs"
})
public class VCenterClientRefArray {

    protected List<VCenterClientRef> clientRefs;

    // Lazily created and never null; add refs to this list directly.
    public List<VCenterClientRef> getClientRefs() {
        if (clientRefs == null) {
            clientRefs = new ArrayList<VCenterClientRef>();
        }
        return this.clientRefs;
    }

}
