package com.emc.nw.common.vi.util;

import com.vmware.vim25.mo.VirtualMachine;

import java.util.List;

public class ViJavaUtil {

    /**
     * Adds vm to vms unless a VM with the same managed object id is already there.
     */
    public static void addVmIfNotDuplicated(VirtualMachine vm, List<VirtualMachine> vms) {
        for (VirtualMachine curVm : vms) {
            if (curVm.getMOR().getVal().equals(vm.getMOR().getVal())) {
                return;
            }
        }
        vms.add(vm);
    }
}
