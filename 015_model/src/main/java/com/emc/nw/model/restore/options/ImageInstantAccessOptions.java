/*
 * Instant-access settings on top of the virtual machine restore options. powerOnVm starts false
 * and reconnectNic starts true, and each is stored and read back unchanged.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ImageInstantAccessOptions extends VirtualMachineRestoreOptions
{
	private boolean powerOnVm = false;
    private boolean reconnectNic = true;

    public boolean isPowerOnVm() {
		return powerOnVm;
	}

	public boolean isReconnectNic() {
		return reconnectNic;
	}

	public void setPowerOnVm(boolean value) {
		this.powerOnVm = value;
	}
	
	public void setReconnectNic(boolean value) {
		this.reconnectNic = value;
	}	
}
