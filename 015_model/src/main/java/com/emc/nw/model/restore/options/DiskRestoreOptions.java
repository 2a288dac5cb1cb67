/*
 * Virtual machine restore options narrowed to a single disk, chosen by an int key that reads 0
 * until it is set.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;

/*
 * Options for restoring a disk, identified by its disk key
 */
@XmlRootElement
public class DiskRestoreOptions extends VirtualMachineRestoreOptions
{
	private int diskKey;

	public int getDiskKey() {
		return diskKey;
	}

	public void setDiskKey(int key) {
		diskKey = key;
	}
}
