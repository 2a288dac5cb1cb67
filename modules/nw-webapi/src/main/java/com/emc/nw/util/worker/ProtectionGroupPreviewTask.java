/*
 * A flow whose result type is an unbound type parameter with a list-like name; call and toString
 * return null and isIdle is always false.
 */
package com.emc.nw.util.worker;

public class ProtectionGroupPreviewTask<XmlVMwareProtectedVmList> extends AsyncFlow<String, XmlVMwareProtectedVmList> {

    public ProtectionGroupPreviewTask(String req, WorkerType type) {

        super(req, type);
    }

    @Override
    public XmlVMwareProtectedVmList call() throws Exception {
        return null;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public String toString() {
        return null;
    }
}
