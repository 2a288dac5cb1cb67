/*
 * Root element VbaInfoArray holding a repeated vbas element, one per VbaInfo, in list order.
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
    "vbas"
})
@XmlRootElement(name = "VbaInfoArray")
public class VbaInfoArray {

    protected List<VbaInfo> vbas;

    // Never returns null; an empty list marshals to a VbaInfoArray with no children.
    public List<VbaInfo> getVbas() {
        if (vbas == null) {
            vbas = new ArrayList<VbaInfo>();
        }
        return this.vbas;
    }

}
