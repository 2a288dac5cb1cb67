/*
 * Jackson-bound request for an application-level recover from a VMware VM. It carries the recover
 * mode, an optional earlier mount job id, the VM's name and moref, the application name and data,
 * a list of VMwareApplicationRecoverSavesetInfo entries, and a VMwareVmGuestInfo login for the
 * guest.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmOpAppRecover {
    /**
     * The JAXB required flag is the only marker that this field is mandatory; nothing here checks
     * it, and JSON without recoverMode leaves it null.
     */
    @JsonProperty("recoverMode")
    @XmlElement(required = true)
    private RecoverMode recoverMode;
	@JsonProperty("mountJobId")
    private String mountJobId;

    @JsonProperty("vmName")
    private String vmName;
    @JsonProperty("vmMoref")
    private String vmMoref;
    @JsonProperty("applicationName")
    private String applicationName;
    @JsonProperty("applicationData")
    private String applicationData;

    /**
     * Each entry ties application data to a backup id and an instance id. The getter returns the
     * stored list itself, which is null when the key is absent.
     */
    @JsonProperty("applicationRestoreSavesets")
    private List<VMwareApplicationRecoverSavesetInfo> applicationRestoreSavesets;
    /**
     * The field is package-private rather than private, but the annotation still makes Jackson
     * bind it under vmGuestLogin.
     */
    @JsonProperty("vmGuestLogin")
    VMwareVmGuestInfo vmGuestLogin;
    public RecoverMode getRecoverMode() {
		return recoverMode;
	}
	public void setRecoverMode(RecoverMode recoverMode) {
		this.recoverMode = recoverMode;
	}
	public String getMountJobId() {
      return mountJobId;
  }
    public void setMountJobId(String mountJobId) {
		this.mountJobId = mountJobId;
	}
	public String getVmName() {
		return vmName;
	}
	public void setVmName(String vmName) {
		this.vmName = vmName;
	}
	public String getVmMoref() {
		return vmMoref;
	}
	public void setVmMoref(String vmMoref) {
		this.vmMoref = vmMoref;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getApplicationData() {
		return applicationData;
	}
	public void setApplicationData(String applicationData) {
		this.applicationData = applicationData;
	}
	public List<VMwareApplicationRecoverSavesetInfo> getApplicationRestoreSavesets() {
		return applicationRestoreSavesets;
	}
	public void setApplicationRestoreSavesets(
			List<VMwareApplicationRecoverSavesetInfo> applicationRestoreSavesets) {
		this.applicationRestoreSavesets = applicationRestoreSavesets;
	}
	public VMwareVmGuestInfo getVmGuestLogin() {
		return vmGuestLogin;
	}
	public void setVmGuestLogin(VMwareVmGuestInfo vmGuestLogin) {
		this.vmGuestLogin = vmGuestLogin;
	}
}
