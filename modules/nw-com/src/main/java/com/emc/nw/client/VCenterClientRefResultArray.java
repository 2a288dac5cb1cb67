/*
 * Root element VCenterClientRefResultArray holding the same repeated clientRefs as
 * VCenterClientRefArray, but with an anonymous type and its own root element, so it can be
 * marshalled on its own.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "clientRefs"
})
@XmlRootElement(name = "VCenterClientRefResultArray")
public class VCenterClientRefResultArray {

    protected List<VCenterClientRef> clientRefs;

    // Returns the live list, empty rather than null when no refs were read.
    public List<VCenterClientRef> getClientRefs() {
        if (clientRefs == null) {
            clientRefs = new ArrayList<VCenterClientRef>();
        }
        return this.clientRefs;
    }

}
