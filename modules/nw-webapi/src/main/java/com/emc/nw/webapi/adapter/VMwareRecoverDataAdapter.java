/*
 * Creates the recovery resource that runs a file level or application recovery from a VMware VM
 * backup. The request has already been mapped to an XmlVMwareRecoverFlr carrying the recover
 * command, its options and the clients; this adapter adds the name, made from the recover mode,
 * the recovery type and a schedule to start now, and does not keep the resource afterwards.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRecover;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlEnumVMwareVmRecoverMode;
import com.emc.nw.webapi.xml.XmlVMwareRecoverFlr;

public class VMwareRecoverDataAdapter extends RecoverDataAdapter<XmlVMwareRecoverFlr> {
    private static final RapConvEngine<XmlVMwareRecoverFlr> conv =
            new RapConvEngine<XmlVMwareRecoverFlr>(XmlVMwareRecoverFlr.class);

    private XmlEnumVMwareVmRecoverMode mode;

    public VMwareRecoverDataAdapter(NsrdbWrapper nsrdb, XmlEnumVMwareVmRecoverMode mode) {
        super(conv, new NsrdbRecover(nsrdb));
        this.mode = mode;
    }

    @Override
    public String createItem(XmlVMwareRecoverFlr item) throws WebApiException {
        return createItem(null, item);
    }

    @Override
    public String createItem(String tenant, XmlVMwareRecoverFlr item) throws WebApiException {
        item.setName(generateRecoverResourceName(mode.getXmlValue().toUpperCase()));
        item.setRecoveryType(XmlEnumRecoverType.VMWARE_FLR);
        item.setRecoverySchedule("Start now");
        item.setPersistResource(false);
        return tenant == null ? super.createItem(item) : super.createItem(tenant, item);
    }
}
