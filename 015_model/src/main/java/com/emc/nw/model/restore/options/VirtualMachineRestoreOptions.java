/*
 * Adds a vmOverwrite flag, false by default, to the base restore options. It is the parent of the
 * disk, image restore and instant-access option types.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso({DiskRestoreOptions.class, ImageRestoreOptions.class, ImageInstantAccessOptions.class})
public class VirtualMachineRestoreOptions extends RestoreOptions
{
	private boolean vmOverwrite = false;
	
	public boolean isVmOverwrite() {
		return vmOverwrite;
	}

	public void setVmOverwrite(boolean value) {
		this.vmOverwrite = value;
	}
}
