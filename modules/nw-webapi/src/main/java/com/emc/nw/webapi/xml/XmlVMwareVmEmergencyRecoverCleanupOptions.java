/*
 * Carries optional cleanup switches for an emergency VMware VM recovery: whether to delete the ESX
 * client, the ESX hypervisor and the vProxy, plus a vCenter host name for the vProxy. The public
 * constants double as the XML element names, so other code can refer to the same strings. Every
 * getter is tagged AvailableFromVersion(3).
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;

import jakarta.xml.bind.annotation.XmlElement;

public class XmlVMwareVmEmergencyRecoverCleanupOptions {
    public static final String DELETE_ESX_CLIENT = "deleteEsxClient";
    public static final String DELETE_ESX_HYPERVISOR = "deleteEsxHypervisor";
    public static final String DELETE_VPROXY = "deleteVproxy";
    public static final String VCENTER_HOSTNAME_FOR_VPROXY = "vCenterHostnameForVproxy";

    /**
     * Boolean wrappers rather than primitives, so an omitted element stays null and can be told
     * apart from an explicit false.
     */
    private Boolean deleteEsxClient;
    private Boolean deleteEsxHypervisor;
    private Boolean deleteVproxy;
    private String vCenterHostnameForVproxy;

    @AvailableFromVersion(3)
    @XmlElement(name = DELETE_ESX_CLIENT)
    public Boolean getDeleteEsxClient() {
        return this.deleteEsxClient;
    }

    public void setDeleteEsxClient(Boolean deleteEsxClient) {
        this.deleteEsxClient = deleteEsxClient;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DELETE_ESX_HYPERVISOR)
    public Boolean getDeleteEsxHypervisor() {
        return deleteEsxHypervisor;
    }

    public void setDeleteEsxHypervisor(Boolean deleteEsxHypervisor) {
        this.deleteEsxHypervisor = deleteEsxHypervisor;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DELETE_VPROXY)
    public Boolean getDeleteVproxy() {
        return deleteVproxy;
    }

    public void setDeleteVproxy(Boolean deleteVproxy) {
        this.deleteVproxy = deleteVproxy;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = VCENTER_HOSTNAME_FOR_VPROXY)
    public String getVcenterHostnameForVproxy() {
        return vCenterHostnameForVproxy;
    }

    public void setVcenterHostnameForVproxy(String vcenterHostnameForVproxy) {
        this.vCenterHostnameForVproxy = vcenterHostnameForVproxy;
    }
}
