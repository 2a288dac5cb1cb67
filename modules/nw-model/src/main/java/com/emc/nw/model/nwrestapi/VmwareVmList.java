/*
 * Wraps a list of VmwareVm entries on top of ListBase for XML binding. JAXB reads the vms field
 * directly and writes it as the only ordered property.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "vmwareVmList", propOrder = {
        "vms"
})


public class VmwareVmList extends ListBase  {

    protected List<VmwareVm> vms;

	public void setVms(List<VmwareVm> vms)
        {
            this.vms = vms;
        }

        // Replaces a null field with an empty list, so callers always get a list they can add to.
        public List<VmwareVm> getVms() {
            if (vms == null) {
                vms = new ArrayList<>();
            }
            return this.vms;
        }

}
