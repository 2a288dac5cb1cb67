package com.emc.nw.model.nwrestapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VMwareVmFlrOptions {
    /**
     * Additional files to recover.
     */
    @JsonProperty("itemsToRecover")
    protected List<String> itemsToRecover;
    /**
     * Destination of the files.
     */
    @JsonProperty("recoveryDestination")
    protected String recoveryDestination;
    /**
     * If the flag is set to true, then the mounted session for the backup image will be terminated at conclusion of recovery operation.
     * If false then the mount session will continue for future use.
     */
    @JsonProperty("terminateMountSession")
    protected Boolean terminateMountSession;
    /**
     * If set to true, use Overwrite for the recoveredItemOptions.
     */
    @JsonProperty("overwrite")
    protected Boolean overwrite;
    /**
     * If set to true, use Elevate User for the recoveredItemOptions.
     */
    @JsonProperty("elevateUser")
    protected Boolean elevateUser;

	public List<String> getItemsToRecover() {
		return itemsToRecover;
	}
	public void setItemsToRecover(List<String> itemsToRecover) {
		this.itemsToRecover = itemsToRecover;
	}
	public String getRecoveryDestination() {
		return recoveryDestination;
	}
	public void setRecoveryDestination(String recoveryDestination) {
		this.recoveryDestination = recoveryDestination;
	}
	public Boolean getTerminateMountSession() {
		return terminateMountSession;
	}
	public void setTerminateMountSession(Boolean terminateMountSession) {
		this.terminateMountSession = terminateMountSession;
	}
	public Boolean getOverwrite() {
		return overwrite;
	}
	public void setOverwrite(Boolean overwrite) {
		this.overwrite = overwrite;
	}
	public Boolean getElevateUser() {
		return elevateUser;
	}
	public void setElevateUser(Boolean elevateUser) {
		this.elevateUser = elevateUser;
	}
}
