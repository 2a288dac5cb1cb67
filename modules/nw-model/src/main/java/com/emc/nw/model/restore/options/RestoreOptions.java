/*
 * Base restore options holding one free-form advanced-options string. @XmlSeeAlso registers
 * VirtualMachineRestoreOptions with JAXB, so subclass instances bound through this type can be
 * handled.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso({VirtualMachineRestoreOptions.class})
public class RestoreOptions {
    private String _advancedOptions;

    public void setAdvancedOptions(String advancedOptions) {
        this._advancedOptions = advancedOptions;
    }

    public String getAdvancedOptions() {
        return _advancedOptions;
    }
}
