/*
 * Wraps a list of disk expansion specs as the one property of an XML root element, so JAXB can
 * bind the parameters of a storage analysis request.
 */
package com.emc.nw.model;

import com.emc.nw.model.wrapper.DiskExpansionSpecListWrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StorageAnalysisParameters {
    private DiskExpansionSpecListWrapper diskExpansionSpecs;

    public DiskExpansionSpecListWrapper getDiskExpansionSpecs() {
        return diskExpansionSpecs;
    }

    public void setDiskExpansionSpecs(
            DiskExpansionSpecListWrapper theDiskExpansions) {
        diskExpansionSpecs = theDiskExpansions;
    }
}
