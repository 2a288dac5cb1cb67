/*
 * Base restore options holding one advancedOptions string, which is null until set.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso( { VirtualMachineRestoreOptions.class, ExchangeRestoreOptions.class, SqlServerRestoreOptions.class, SharePointRestoreOptions.class })
public class RestoreOptions {
	private String _advancedOptions;

	public RestoreOptions() {
	}

	public void setAdvancedOptions(String advancedOptions) {
		this._advancedOptions = advancedOptions;
	}

	public String getAdvancedOptions() {
		return this._advancedOptions;
	}
}
