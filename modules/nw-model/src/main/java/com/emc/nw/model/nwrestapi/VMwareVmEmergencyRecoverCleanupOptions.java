package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmEmergencyRecoverCleanupOptions {
    /**
     * If the flag is true, delete the NMM/ESX client VM.
     * If the flag is false, delete the temporary volumes which are beneath,
     *   but related to this VCentre. Temporary volumes related to other VCentre’s will not be removed.
     * To delete ESX client VMs and staging pool volumes related to all VCentre’s, use null.
     */
    @JsonProperty("deleteEsxClient")
    protected Boolean deleteEsxClient;	
    /**
     * If the flag is true, JSON will start with 'esxclient' and remove mounted test log from ESX server.
     * If the flag is false, JSON will start with 'esxclienvob' and remove mounted test log from ESX server.
     */
    @JsonProperty("deleteEsxHypervisor")
    protected Boolean deleteEsxHypervisor;	
    /**
     * If the flag is true then the NMM will deregister any vProxy that has this vCenter as a parent.
     * If the flag is false then the NMM will only deregister any pseudo-vProxy that has this vCenter as a parent.
     * If the flag is null then NMM will attempt to deregister any pseudo-vProxy.
     */
    @JsonProperty("deleteVproxy")
    protected Boolean deleteVproxy;	
    /**
     * The hostname of the vCenter which the vProxy is associated with.
     */
    @JsonProperty("vCenterHostnameForVproxy")
    protected String vCenterHostnameForVproxy;

	public Boolean getDeleteEsxClient() {
		return deleteEsxClient;
	}
	public void setDeleteEsxClient(Boolean deleteEsxClient) {
		this.deleteEsxClient = deleteEsxClient;
	}
	public Boolean getDeleteEsxHypervisor() {
		return deleteEsxHypervisor;
	}
	public void setDeleteEsxHypervisor(Boolean deleteEsxHypervisor) {
		this.deleteEsxHypervisor = deleteEsxHypervisor;
	}
	public Boolean getDeleteVproxy() {
		return deleteVproxy;
	}
	public void setDeleteVproxy(Boolean deleteVproxy) {
		this.deleteVproxy = deleteVproxy;
	}
	public String getvCenterHostnameForVproxy() {
		return vCenterHostnameForVproxy;
	}
	public void setvCenterHostnameForVproxy(String vCenterHostnameForVproxy) {
		this.vCenterHostnameForVproxy = vCenterHostnameForVproxy;
	}
}
