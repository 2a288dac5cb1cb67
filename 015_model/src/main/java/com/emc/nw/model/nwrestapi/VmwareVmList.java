/*
 * Wraps a list of VmwareVm entries on top of ListBase, mapped for JAXB by field access with vms as
 * the only ordered element. The list is created on first read.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List of NW Containers (VM).
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vmwareVmList", propOrder = {
    "vms"
})
public class VmwareVmList extends ListBase {

    private static final Log log = LogFactory
            .getLog(VmwareVmList.class);

    protected List<VmwareVm> vms;

    public void setVms(List<VmwareVm> vms) {
        this.vms = vms;
    }

    public List<VmwareVm> getVms() {
        // Replaces a null list with an empty ArrayList so callers can add to it. setVms can still
        // store null, which the next call here then replaces.
        if (vms == null) {
            vms = new ArrayList<VmwareVm>();
        }
        return vms;
    }


    @Override
    public String toString() {
        try {
            return new ObjectToStringBuilder()
                    .append("vms", vms)
                    .toString();
        } catch (Exception ex) {
            log.warn(ex);
        }

        return "[Error in " + this.getClass().getName() + ".toString()]";
    }
}
