/*
 * Has the same two flags and defaults as ImageInstantAccessOptions, so the two types can be told
 * apart only by their class.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ImageRestoreOptions extends VirtualMachineRestoreOptions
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
