/*
 * Extends the VMware VM record with two protection details, whether an application-consistent
 * backup exists and which vProxy ran the last backup. Each getter carries a GenericFieldInfo
 * converter, as the inherited fields do, and the item id is still the inherited uuid.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Protected VMware VM. Derives all the common attributes from XmlVMwareVm.
 * Contains the attributes which are specific to protected VMs, like hasAppConsistencyBackup and
 * vProxyUsedForLastBackup.
 */
@XmlRootElement(name = "vmwareProtectedVm", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareProtectedVm", namespace = "urn:com.emc.nw.restapi")
public class XmlVMwareProtectedVm extends XmlVMwareVm {

    /**
     * Public element names, kept as constants so the XmlElement annotations below and any other
     * users share one spelling.
     */
    public static final String HAS_APP_CONSISTENCY_BACKUP = "hasAppConsistencyBackup";
    public static final String VPROXY_USED_FOR_LAST_SUCCESSFUL_BACKUP = "vProxyUsedForLastBackup";

    private Boolean hasAppConsistencyBackup;
    /**
     * Holds the value exposed as vProxyUsedForLastBackup through the
     * getVproxyUsedForLastSuccessfulBackup and setVproxyUsedForLastSuccessfulBackup pair; the
     * field, getter and element names all differ.
     */
    private String vProxyHostnameForLastBackup;

    @XmlElement(name = XmlVMwareProtectedVm.HAS_APP_CONSISTENCY_BACKUP)
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_HAS_APP_CONSISTENCY_BACKUP)
    public Boolean getHasAppConsistencyBackup() {
        return this.hasAppConsistencyBackup;
    }

    public void setHasAppConsistencyBackup(Boolean hasAppConsistencyBackup) {
        this.hasAppConsistencyBackup = hasAppConsistencyBackup;
    }

    @XmlElement(name = XmlVMwareProtectedVm.VPROXY_USED_FOR_LAST_SUCCESSFUL_BACKUP)
    @GenericFieldInfo(conv = GenericConv.VMWARE_VM_VPROXY_USED_FOR_LAST_SUCCESSFUL_BACKUP)
    public String getVproxyUsedForLastSuccessfulBackup() {
        return this.vProxyHostnameForLastBackup;
    }

    public void setVproxyUsedForLastSuccessfulBackup(String vProxyHostnameForLastBackup) {
        this.vProxyHostnameForLastBackup = vProxyHostnameForLastBackup;
    }
}
